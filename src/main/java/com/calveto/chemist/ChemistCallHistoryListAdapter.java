/*
 * Adapts a list of chemist visits to rows showing chemist name, field force name, visit status, a
 * reformatted visit date and an approval label, and adds a name search. Two list fields start as
 * the same list: fullAppointmentList stays the source for every search, while appointmentList is
 * what getCount, getItem and getView read. The filter swaps appointmentList for each search
 * result.
 */
package com.calveto.chemist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistVisitBeanMobile;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistCallHistoryListAdapter extends ArrayAdapter<ChemistVisitBeanMobile> implements Filterable {
	private Context context;
	/**
	 * Rows currently shown; replaced by each filter result.
	 */
	private List<ChemistVisitBeanMobile> appointmentList=new ArrayList<ChemistVisitBeanMobile>();
	/**
	 * Every row given to the constructor; each search scans this list, and an empty search
	 * restores it.
	 */
	private List<ChemistVisitBeanMobile> fullAppointmentList=new ArrayList<ChemistVisitBeanMobile>();
	private LayoutInflater inflater;
	private DoctorCallListFilter prescriptionlistFilter;
	
	public ChemistCallHistoryListAdapter(Context context, List<ChemistVisitBeanMobile> fieldForceList) {
		super(context, R.layout.prescription_list, fieldForceList);
		// Both fields point to the same list, so until a search runs the displayed and full lists
		// are one.
		this.fullAppointmentList = fieldForceList;
		this.appointmentList = fieldForceList;
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return appointmentList.size();
	}
	
	public ChemistVisitBeanMobile getItem(int position) {
		return appointmentList.get(position);
	}
	
	/**
	 * Ids are just positions, so they refer to the filtered list and change when a search changes
	 * it.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvVisitedBy;
		TextView tvDegree;
		TextView tvDate;
		TextView tvApproveStatus;
	}
	
	/**
	 * One holder field shared across calls; each getView sets it before use, either from a new
	 * inflation or from the recycled view's tag.
	 */
	private ViewHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(convertView==null) {
			vi = inflater.inflate(R.layout.dcr_history_list, null);
			holder = new ViewHolder();
			
			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvVisitedBy = (TextView) vi.findViewById(R.id.visited_by_tv);
			holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
			holder.tvApproveStatus = (TextView) vi.findViewById(R.id.approve_status_tv);
			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		holder.tvName.setText(appointmentList.get(position).getChemistName());
		holder.tvVisitedBy.setText(appointmentList.get(position).getFieldForceName());
		holder.tvDegree.setText(appointmentList.get(position).getVisitStatus());
		
		try {
			// Any exception while parsing or formatting, including a malformed date, leaves the
			// date blank instead of failing the row.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getVisitDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			holder.tvDate.setText(dateStr);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}	
		
		// A null approval flag means the visit is not processed yet; true shows "Approved" and
		// false shows "Cancelled", each with its own color.
		if(appointmentList.get(position).getIsApproved() != null) {
			holder.tvApproveStatus.setText(appointmentList.get(position).getIsApproved() ? "Approved" : "Cancelled");
			holder.tvApproveStatus.setTextColor(appointmentList.get(position).getIsApproved() ? 
					context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));
		} else {
			holder.tvApproveStatus.setText("Not process yet");
			holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}
		
		return vi;
	}
	
	@Override
	public Filter getFilter() {
		// Created once and reused for all later searches.
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();

		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Matching is a case-insensitive substring test on chemist name, so "lab" matches a
			// chemist named "City Lab"; null or empty text returns the full list.
			if (constraint != null && constraint.length() != 0) {
				List<ChemistVisitBeanMobile> nFieldForceListInfo = new ArrayList<ChemistVisitBeanMobile>();
				for (ChemistVisitBeanMobile p : fullAppointmentList) {
					if (p.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						nFieldForceListInfo.add(p);
					}
				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();
			} else {
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			appointmentList = (List<ChemistVisitBeanMobile>) results.values;
			// An empty result invalidates the data set rather than only signalling a change.
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}
	}
}
