/*
 * Shows orders grouped by chemist as rows of chemist name, field force name and total amount, and
 * narrows them by chemist name. The list passed in becomes both the visible list and the original
 * list; getCount, getItem and getView read the visible one. The filter is created on first request
 * and builds a new list of matches from the original. publishResults then replaces the visible
 * list with it, so an empty search restores the original.
 */
package com.calveto.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.OrderByChemistResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderByChemistListAdapter extends ArrayAdapter<OrderByChemistResponseBean> implements Filterable {

	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder ;
	private List<OrderByChemistResponseBean> orderListInfo = new ArrayList<OrderByChemistResponseBean>();
	private List<OrderByChemistResponseBean> originalListInfo;
	private DoctorsListFilter doctorslistFilter;

	public GetOrderByChemistListAdapter(Context context, List<OrderByChemistResponseBean> dli) {
		// The superclass's layout isn't used for rows, because getView below inflates its own
		// layout.
		super(context, R.layout.get_orders_list, dli);
		this.context = context;
		this.orderListInfo= dli;
		this.originalListInfo = dli;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return orderListInfo.size();
	}

	@Override
	public OrderByChemistResponseBean getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the current list, which may be filtered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;


		// Only a newly inflated row looks up its views; a recycled row takes the holder from its
		// tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.get_order_by_chemist_list, null);
			holder = new ViewHolder();
			holder.tvChemistName = (TextView) vi.findViewById(R.id.chemist_name_tv);
			holder.tvFieldForceName = (TextView) vi.findViewById(R.id.ff_name_tv);
			holder.tvTotalPrice = (TextView) vi.findViewById(R.id.total_price_tv);
			holder.tvStatus = (TextView) vi.findViewById(R.id.status_tv);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
		holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
		// The amount has two decimals after the ৳ sign, so 1234.5 shows as ৳1234.50. String.format
		// without a locale uses the device's default one.
		holder.tvTotalPrice.setText(String.format("৳%.2f", orderListInfo.get(position).getTotalAmount()));

		return vi;
	}

	@Override
	public Filter getFilter() {
		if (doctorslistFilter == null) {
			doctorslistFilter = new DoctorsListFilter();
		}
		return doctorslistFilter;
	}

	static class ViewHolder {
		TextView tvChemistName, tvFieldForceName,tvTotalPrice, tvStatus;

	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Null or empty text returns the full original list.
			if (constraint == null || constraint.length() == 0) {
				results.values = originalListInfo;
				results.count = originalListInfo.size();
			} else {
				List<OrderByChemistResponseBean> nDoctorListInfo = new ArrayList<OrderByChemistResponseBean>();
				for (OrderByChemistResponseBean o : originalListInfo) {

					// This is a case-insensitive substring match on the chemist name. Each search
					// scans the whole original list again, not the previous result.
					if (o.getChemistName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {

						nDoctorListInfo.add(o);
					}
				}
				results.values = nDoctorListInfo;
				results.count = nDoctorListInfo.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// With no matches the list becomes the empty result and the view is only invalidated.
			orderListInfo = (List<OrderByChemistResponseBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}

	}

}
