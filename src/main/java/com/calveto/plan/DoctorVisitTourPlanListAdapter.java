/*
 * Adapts a list of monthly doctor visit plans to rows showing the field-force name, the plan's
 * month and year, and whether it is approved, and filters them by name. Two list fields exist:
 * fullTourPlanList keeps the list handed to the constructor, while tourPlanList is the subset
 * currently shown and is what getCount, getItem and getView read. TourPlanListFilter searches
 * fullTourPlanList and swaps tourPlanList when it publishes, so clearing the query shows every
 * plan again.
 */
package com.calveto.plan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorVisitTourPlanListAdapter extends ArrayAdapter<MonthlyFFDoctorVisitPlanBean> implements Filterable{

	private LayoutInflater inflater;
	private TourPlanListFilter tourPlanListFilter;
	private List<MonthlyFFDoctorVisitPlanBean> tourPlanList = new ArrayList<MonthlyFFDoctorVisitPlanBean>();
	private List<MonthlyFFDoctorVisitPlanBean> fullTourPlanList = new ArrayList<MonthlyFFDoctorVisitPlanBean>();
	private Context context;
	private ViewHolder holder;
	
	public DoctorVisitTourPlanListAdapter(Context context, List<MonthlyFFDoctorVisitPlanBean> tourPlanList) {
		super(context, R.layout.tour_plan_list, tourPlanList);
		// Both fields start as the same list object, so until a filter runs the shown list is the
		// full list.
		fullTourPlanList = tourPlanList;
		this.tourPlanList = tourPlanList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty rather than failing.
		return tourPlanList == null ? 0 : tourPlanList.size();
	}

	@Override
	public MonthlyFFDoctorVisitPlanBean getItem(int position) {
		return tourPlanList == null ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		// Rows are recycled: a new view is inflated and its three text views cached in a
		// ViewHolder tag only when no view is supplied.
		if (convertView == null) {
			view = inflater
					.inflate(R.layout.tour_plan_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view
					.findViewById(R.id.name_tv);
			holder.tvDate = (TextView) view
					.findViewById(R.id.date_tv);
			holder.tvStatus = (TextView) view
					.findViewById(R.id.status_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		try {
			Calendar c = Calendar.getInstance();
			// The day is set to 1 first so a shorter month cannot roll over; on the 31st, setting
			// month 1 (February) with day 31 would resolve into March.
			c.set(Calendar.DAY_OF_MONTH, 1);
			// The bean's month counts from 1, as the request does; Calendar.MONTH counts from 0.
			c.set(Calendar.MONTH, tourPlanList.get(position).getScheduledForMonth() - 1);
			c.set(Calendar.YEAR, tourPlanList.get(position).getScheduledForYear());
			// %tB with Locale.US gives the full English month name, so a bean month of 3 shows as
			// "March, " followed by the year.
			String month = String.format(Locale.US, "%tB", c);
			holder.tvDate.setText(month+", "+tourPlanList.get(position).getScheduledForYear());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Status text and color are set in both branches on every bind, because a recycled view
		// keeps the previous row's values.
		if (!tourPlanList.get(position).getIsApproved()) {
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");
		} else {
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}
			
		holder.tvName.setText(tourPlanList.get(position).getFieldForceName());
		
		return view;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatus;
	}
	
	@Override
	public Filter getFilter() {
		if (tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}

		return tourPlanListFilter;
	}

	public class TourPlanListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();
			// A null or empty query returns the full list itself rather than a copy.
			if (constraint != null && constraint.length() != 0) {
				List<MonthlyFFDoctorVisitPlanBean> nDoctorListInfo = new ArrayList<MonthlyFFDoctorVisitPlanBean>();

				// Always filter from the complete list so widening the query brings items back
				for (MonthlyFFDoctorVisitPlanBean p : fullTourPlanList) {

					// Matching is a case-insensitive substring test on the field-force name: both
					// sides are upper-cased, so the query "an" matches a name containing "AN"
					// anywhere.
					if (p.getFieldForceName()
							.toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						nDoctorListInfo.add(p);
					}
				}
				results.values = nDoctorListInfo;
				results.count = nDoctorListInfo.size();

			} else {
				results.values = fullTourPlanList;
				results.count = fullTourPlanList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Both branches replace tourPlanList with the result list; an empty result calls
			// notifyDataSetInvalidated, any match calls notifyDataSetChanged.
			if (results.count == 0) {
				tourPlanList = (List<MonthlyFFDoctorVisitPlanBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				tourPlanList = (List<MonthlyFFDoctorVisitPlanBean>) results.values;
				notifyDataSetChanged();
			}
		}

	}

}
