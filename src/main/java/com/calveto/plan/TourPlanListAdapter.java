/*
 * Lists monthly tour plans with the person's name, a reformatted date and a coloured approval
 * status, and filters them by name. Two lists are kept: the full list given at construction and
 * the list currently shown. The filter builds matches from the full list and swaps them in as the
 * shown list, so counts, items and rows follow the latest filter result.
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
import com.calveto.response.beans.MonthlyFFTourPlanBean;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TourPlanListAdapter extends
		ArrayAdapter<MonthlyFFTourPlanBean> implements Filterable {

	/**
	 * The list that getCount, getItem and getView read; each filter result replaces it.
	 */
	private List<MonthlyFFTourPlanBean> tourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
	/**
	 * Source for every filter pass, so clearing the search restores all plans.
	 */
	private List<MonthlyFFTourPlanBean> fullTourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
	
	private LayoutInflater inflater;
	private ViewHolder holder;
	
	static class ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatus;
	}

	private Context context;

	public TourPlanListAdapter(Context context,
			List<MonthlyFFTourPlanBean> tourPlanList) {
		super(context, R.layout.tour_plan_list, tourPlanList);
		this.fullTourPlanList	= tourPlanList;
		this.tourPlanList = tourPlanList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (tourPlanList == null) ? 0 : tourPlanList.size();
	}

	@Override
	public MonthlyFFTourPlanBean getItem(int position) {
		return (tourPlanList == null) ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the shown list, so they shift when the filter changes it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.tour_plan_list, null);

			holder = new ViewHolder();
			holder.tvName = ((TextView) vi.findViewById(R.id.name_tv));
			holder.tvDate = ((TextView) vi.findViewById(R.id.date_tv));
			holder.tvStatus = ((TextView) vi.findViewById(R.id.status_tv));

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		try {
			
			// Dates arrive in the server format and are shown in the client format; on a parse
			// failure the trace is printed and the date text is not set.
			Date dateObj	= Constants.SERVER_DATE_FORMAT.parse(tourPlanList.get(position).getTourPlanForDate());
			String	newDateStr	= Constants.CLIENT_DATE_FORMAT.format(dateObj);
			
			holder.tvDate.setText(newDateStr);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Change Status
		if(!tourPlanList.get(position).getIsApproved()){
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");	
		}
		else{
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}
		
		holder.tvName.setText(tourPlanList.get(position).getFieldForceName());

		return vi;
	}

	private TourPlanListFilter tourPlanListFilter;
	
	@Override
	public Filter getFilter() {

		// Created on first use and then reused, so all filter calls go through the same instance.
		if (tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}

		return tourPlanListFilter;
	}
	
	
	
	public class TourPlanListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults results 	= new FilterResults();
			
			// A null or empty query returns the full list.
			if (constraint == null || constraint.length() == 0) {
				
				results.values 			= fullTourPlanList;
				results.count 			= fullTourPlanList.size();
				
			} else {
				List<MonthlyFFTourPlanBean> nDoctorListInfo 		= new ArrayList<MonthlyFFTourPlanBean>();
				
				for (MonthlyFFTourPlanBean p : fullTourPlanList) {
					
					// Matching is a case-insensitive substring test on the name, so "ali" matches
					// both "Alim" and "KALIA".
					if (p.getFieldForceName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						nDoctorListInfo.add(p);
					}
				}
				results.values 	= nDoctorListInfo;
				results.count 	= nDoctorListInfo.size();
			}
			
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// When nothing matches, tourPlanList becomes the empty result and the view is only
			// invalidated.
			tourPlanList = (List<MonthlyFFTourPlanBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				tourPlanList = (List<MonthlyFFTourPlanBean>) results.values;
				notifyDataSetChanged();
			}
		}

	}
}
