/*
 * Binds order summaries to rows showing chemist name, field force name, a price coloured by
 * invoice state and a status label coloured by approval state. The caller's list serves as both
 * the visible and the original list, and getCount, getItem and getView read the visible list. The
 * filter is created once on demand and collects, from the original list, the orders whose chemist
 * name contains the search text. publishResults makes that result the visible list, so clearing
 * the text restores everything.
 */
package com.calveto.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class GetOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {

	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder ;
	private List<OrderSummaryBean> orderListInfo = new ArrayList<OrderSummaryBean>();
	/**
	 * This list is never reassigned, so every search starts from the complete list.
	 */
	private List<OrderSummaryBean> originalListInfo;
	private DoctorsListFilter doctorslistFilter;

	public GetOrderListAdapter(Context context, List<OrderSummaryBean> dli) {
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
	public OrderSummaryBean getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the visible list and change when the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;


		if (convertView == null) {
			vi = inflater.inflate(R.layout.get_orders_list, null);
			holder = new ViewHolder();
			holder.tvChemistName = (TextView) vi.findViewById(R.id.chemist_name_tv);
			holder.tvFieldForceName = (TextView) vi.findViewById(R.id.ff_name_tv);
			holder.tvTotalPrice = (TextView) vi.findViewById(R.id.total_price_tv);
			// The price view's original colours are captured once per inflated row, so a recycled
			// row that was tinted can be reset.
			holder.totalPriceDefaultColors = holder.tvTotalPrice.getTextColors();
			holder.tvStatus = (TextView) vi.findViewById(R.id.status_tv);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
		holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
		// The amount has two decimals after the ৳ sign, so 99.5 shows as ৳99.50, formatted in the
		// default locale.
		holder.tvTotalPrice.setText(String.format("৳%.2f", orderListInfo.get(position).getTotalAmount()));

		// Any invoice id gives the price the approve colour. Otherwise the saved colours are
		// restored, because the reused row may still carry the previous order's tint.
		if(orderListInfo.get(position).getInvoiceId()!=null){
			holder.tvTotalPrice.setTextColor(context.getResources().getColor(R.color.approve_color));
		} else {
			holder.tvTotalPrice.setTextColor(holder.totalPriceDefaultColors);
		}

		// isApproved has three states. True shows "Approved" and false shows "Cancelled", each in
		// its own colour, and null shows "Not process yet".
		if(orderListInfo.get(position).getIsApproved()!=null) {
			holder.tvStatus.setText(orderListInfo.get(position).getIsApproved().booleanValue()?"Approved":"Cancelled");

			holder.tvStatus.setTextColor(orderListInfo.get(position).getIsApproved().booleanValue()?context.getResources().getColor(R.color.approve_color):
					context.getResources().getColor(R.color.cancel_color));
		} else{

			holder.tvStatus.setText("Not process yet");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}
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
		ColorStateList totalPriceDefaultColors;

	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Null or empty text matches the whole original list.
			if (constraint == null || constraint.length() == 0) {
				results.values = originalListInfo;
				results.count = originalListInfo.size();
			} else {
				List<OrderSummaryBean> nDoctorListInfo = new ArrayList<OrderSummaryBean>();
				for (OrderSummaryBean o : originalListInfo) {

					// Matching is a case-insensitive substring test, so typing "rth" keeps a
					// chemist named "North Store".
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
			// Zero matches make orderListInfo the empty result and only invalidate the view.
			orderListInfo = (List<OrderSummaryBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}

	}

}
