/*
 * Binds chemist order records to list rows that show a formatted order date, the total amount and
 * the order id, with the row background tinted by approval state. The constructor stores the
 * caller's list as both the visible list and the full list, and getCount, getItem and getView all
 * read the visible one. The filter is created on first request and builds a new list of orders
 * whose chemist name contains the typed text. publishResults then makes that list the visible one,
 * and empty text puts the full list back.
 */
package com.calveto.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistOrderBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistsOrderListAdapter extends ArrayAdapter<ChemistOrderBean> implements Filterable {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The holder is reassigned on every getView call, so it refers to the current row's views only
	 * during that call.
	 */
	private ViewHolder holder ;
	private List<ChemistOrderBean> orderListInfo = new ArrayList<ChemistOrderBean>();
	/**
	 * Filtering never changes this list, so every search runs against all orders and clearing the
	 * text brings them all back.
	 */
	private List<ChemistOrderBean> allOrderListInfo = new ArrayList<ChemistOrderBean>();
	private DoctorsListFilter doctorslistFilter;

	public ChemistsOrderListAdapter(Context context, List<ChemistOrderBean> dli) {
		super(context, R.layout.listitem_chemist_order_list, dli);
		this.context = context;
		this.orderListInfo= dli;
		this.allOrderListInfo= dli;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return orderListInfo.size();
	}

	@Override
	public ChemistOrderBean getItem(int position) {
		return orderListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the visible list, so the same order gets a different id after
		// filtering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;


		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.listitem_chemist_order_list, null);
			holder = new ViewHolder();
			holder.li_date = (TextView) vi.findViewById(R.id.li_date);
			holder.li_amount = (TextView) vi.findViewById(R.id.li_amount);
			holder.li_depot = (TextView) vi.findViewById(R.id.li_depot);
			holder.li_bg=(LinearLayout)vi.findViewById(R.id.li_bg);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

	String strOutSentDate ="";

		// first get the time
		Date dateSentTime;
		try {
			// The stored date is expected as month:day:year:hour:minute with a 12-hour hour field.
			// Only the day part is shown, reformatted as abbreviated month, day and four-digit
			// year.
			dateSentTime = new SimpleDateFormat("MM:dd:yyyy:hh:mm").parse(orderListInfo.get(position).getOrderDate());
			strOutSentDate = new SimpleDateFormat("MMM dd, yyyy").format(dateSentTime);
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that doesn't fit the pattern shows dashes instead of a date, and the row still
			// renders.
			strOutSentDate="------";
		}

		holder.li_date.setText(strOutSentDate);
		holder.li_amount.setText(String.valueOf(orderListInfo.get(position).getTotalAmount()));
		holder.li_depot.setText(String.valueOf(orderListInfo.get(position).getOrderId()));

		// A null approval clears any tint. True tints the row green and false
		// tints it red.
		if(orderListInfo.get(position).getIsApproved()!=null) {

			holder.li_bg.setBackgroundColor( Color.parseColor(orderListInfo.get(position).getIsApproved().booleanValue()?"#bbffbb":"#ffbbbb"));
		} else {
			holder.li_bg.setBackgroundColor(Color.TRANSPARENT);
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
		TextView li_date,li_amount,li_depot;
		LinearLayout li_bg;

	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Null or empty text matches every row of the full list.
			if (constraint == null || constraint.length() == 0) {
				results.values = allOrderListInfo;
				results.count = allOrderListInfo.size();
			} else {
				List<ChemistOrderBean> nDoctorListInfo = new ArrayList<ChemistOrderBean>();
				for (ChemistOrderBean o : allOrderListInfo) {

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
			orderListInfo = (List<ChemistOrderBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}

	}

}
