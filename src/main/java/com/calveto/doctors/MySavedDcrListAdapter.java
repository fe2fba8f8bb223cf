/*
 * Shows saved doctor appointment records as rows with doctor name, degree and reformatted created
 * date, with a case-insensitive name filter. The list given to the constructor is kept as the full
 * list and as the displayed list; filtering replaces only the displayed list. getCount and getItem
 * read the displayed list, so positions refer to the filtered rows. There is no selection or
 * listener, so rows are display-only.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedDcrListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements Filterable{
	static class ViewHolder{
		
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}
	
	/**
	 * Both initial lists are replaced in the constructor by the caller's list, so until a filter
	 * runs they are the same object.
	 */
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private Context context;
	private DoctorCallListFilter prescriptionlistFilter;
	/**
	 * Shared across getView calls and reassigned each time, so it only describes the row currently
	 * being bound.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;

	public MySavedDcrListAdapter(Context context, List<DoctorAppoinmentDetails> fieldForceList) {
		// fieldForceList holds appointment records here; it becomes both the full and the
		// displayed list.
		super(context, R.layout.prescription_list, fieldForceList);
		this.fullAppointmentList = fieldForceList;
		this.appointmentList = fieldForceList;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return appointmentList.size();
	}

	@Override
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A new row is inflated only when no recycled view is supplied; otherwise its tagged
		// holder is reused.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();
			
			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Positions index the filtered appointmentList, not the full list.
		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());
		// Only ParseException is caught. On a parse failure the date text is cleared.
		try {
			// The created date is parsed with the server format and shown in the client format.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			holder.tvDate.setText(dateStr);
		} catch (ParseException e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		return vi;
	}

	public Filter getFilter() {
		// Created once on first request and reused afterwards.
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}

		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// We implement here the filter logic

			if (constraint != null && constraint.length() != 0) {

				// We perform filtering operation
				List<DoctorAppoinmentDetails> nFieldForceListInfo = new ArrayList<DoctorAppoinmentDetails>();
				// Each pass scans fullAppointmentList, so a shorter constraint brings back rows
				// hidden by a longer one.
				for (DoctorAppoinmentDetails p : fullAppointmentList) {
					if (p.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase()))
						nFieldForceListInfo.add(p);
				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();

			} else {
				// No filter implemented we return all the list
				results.values = fullAppointmentList;
				// The full list is returned as is, so after clearing the text appointmentList
				// refers back to the original object.
				results.count = fullAppointmentList.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// With zero matches, appointmentList is set to the empty result and the view is
			// invalidated.
			if (results.count == 0) {
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetInvalidated();
			}
			else {
				// Any non-empty result replaces the displayed list and triggers a normal refresh.
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetChanged();
			}

		}
	}
}
