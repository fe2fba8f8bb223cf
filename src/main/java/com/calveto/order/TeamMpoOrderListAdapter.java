/*
 * Backs the team order list: each row shows an order's chemist, field force member, total, payment
 * type and approval status with a selection checkbox, and a filter narrows rows by chemist name.
 * Two list references are kept: allOrders, the full list passed in, and orderListInfo, which
 * starts as that same list and is replaced by each filter result. getCount, getItem and getView
 * all read orderListInfo, so positions refer to visible rows. Checkbox changes are passed to the
 * listener by row position.
 */
package com.calveto.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class TeamMpoOrderListAdapter extends ArrayAdapter<OrderSummaryBean> implements Filterable {
	private List<OrderSummaryBean> orderListInfo = new ArrayList<OrderSummaryBean>();
	// unfiltered list, the source for every filter pass
	private List<OrderSummaryBean> allOrders;
	private ViewHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private DoctorsListFilter doctorslistFilter;
	private OrderItemSelectedListener orderSelectedListener;
	
	public TeamMpoOrderListAdapter(Context context, List<OrderSummaryBean> dli, OrderItemSelectedListener orderSelectedListener) {
		super(context, R.layout.get_orders_list, dli);
		this.context = context;
		// Both fields start as the caller's list, so the caller's own changes to that list are
		// seen here until a filter replaces orderListInfo.
		this.orderListInfo = dli;
		this.allOrders = dli;
		this.orderSelectedListener = orderSelectedListener;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.layout_mpo_orders_list, null);
			holder = new ViewHolder();
		
			holder.tvChemistName = (TextView) vi.findViewById(R.id.chemist_name_tv);
			holder.tvFieldForceName = (TextView) vi.findViewById(R.id.ff_name_tv);
			holder.tvTotalPrice = (TextView) vi.findViewById(R.id.total_price_tv);
			holder.tvStatus = (TextView) vi.findViewById(R.id.status_tv);
			holder.tvPaymentType = (TextView) vi.findViewById(R.id.payment_type_tv);
			holder.cbSelectOrder = (CheckBox) vi.findViewById(R.id.cbSelectOrder);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// The position is stored on the checkbox because the row view is recycled; the listener
		// reads it back when the box changes instead of capturing a fixed position.
		holder.cbSelectOrder.setTag(position);
		holder.cbSelectOrder.setChecked(orderListInfo.get(position).isSelected());
		holder.tvChemistName.setText(orderListInfo.get(position).getChemistName());
		holder.tvFieldForceName.setText(orderListInfo.get(position).getFieldForceName());
		// Two decimals after a fixed currency sign, e.g. a total of 1234.5 shows as the sign
		// followed by 1234.50.
		holder.tvTotalPrice.setText(String.format("\u09f3%.2f", orderListInfo.get(position).getTotalAmount()));
		holder.tvPaymentType.setText(orderListInfo.get(position).getPaymentType());
	
		// A null approval flag means the order is still pending; true and false map to approved
		// and cancelled, each with its own colour.
		if(orderListInfo.get(position).getIsApproved()!=null){
			holder.tvStatus.setText((orderListInfo.get(position).getIsApproved()==true) ? "Approved" : "Cancelled");
			holder.tvStatus.setTextColor((orderListInfo.get(position).getIsApproved()==true) ? 
					context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));
		}else{
			holder.tvStatus.setText("Not process yet");
			holder.tvStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}
		
		
		// Each bind attaches a fresh listener, replacing the one from the row's previous binding.
		holder.cbSelectOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int pos = (Integer) buttonView.getTag();
				if(orderSelectedListener != null) {
					orderSelectedListener.orderItemSelected(pos, isChecked);
				}
			}
		});
		return vi;
	}
	
	static class ViewHolder {
		TextView tvChemistName;
		CheckBox cbSelectOrder;
		TextView tvFieldForceName;
		TextView tvTotalPrice;
		TextView tvStatus;
		TextView tvPaymentType;
	}
	
	@Override
	public Filter getFilter()  {
		// One filter instance is created lazily and reused for every search.
		if (doctorslistFilter == null)
			doctorslistFilter = new DoctorsListFilter();

		return doctorslistFilter;
	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Null or empty text restores the full list; otherwise matching is a case-insensitive
			// substring test on the chemist name, e.g. "ab" matches "Cabin Store".
			if (constraint != null && constraint.length() != 0) {
				List<OrderSummaryBean> nDoctorListInfo = new ArrayList<OrderSummaryBean>();

				for (OrderSummaryBean o : allOrders) {
					if (o.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						nDoctorListInfo.add(o);
					}
				}

				results.values = nDoctorListInfo;
				results.count = nDoctorListInfo.size();
			} else {
				results.values = allOrders;
				results.count = allOrders.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// When nothing matches, orderListInfo becomes the empty result and the view is only
			// invalidated.
			if (results.count == 0) {
				orderListInfo = (List<OrderSummaryBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				// Replacing orderListInfo changes what getCount and getItem report, while
				// allOrders stays the unfiltered source.
				orderListInfo = (List<OrderSummaryBean>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
