/*
 * Adapts doctor appointment records to rows of doctor name, degree and a reformatted created date,
 * and adds a name search. fullAppointmentList holds every row passed in and is the source for each
 * search, while appointmentList is the subset that getCount, getItem and getView read. Both start
 * as the same list.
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

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistCallListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements Filterable {
	private Context context;
	/**
	 * Rows currently shown; replaced by each filter result.
	 */
	private List<DoctorAppoinmentDetails> appointmentList=new ArrayList<DoctorAppoinmentDetails>();
	/**
	 * All rows from the constructor; searches scan it and an empty search restores it.
	 */
	private List<DoctorAppoinmentDetails> fullAppointmentList=new ArrayList<DoctorAppoinmentDetails>();
	private LayoutInflater inflater;
	private DoctorCallListFilter prescriptionlistFilter;
	
	public ChemistCallListAdapter(Context context, List<DoctorAppoinmentDetails> fieldForceList) {
		super(context, R.layout.prescription_list, fieldForceList);
		this.fullAppointmentList = fieldForceList;
		// Both fields reference one list until the first search runs.
		this.appointmentList = fieldForceList;
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return appointmentList.size();
	}
	
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}
	
	/**
	 * Positions double as ids, so an id is only meaningful against the current filtered list.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}
	
	/**
	 * Shared holder reassigned by each getView call, either freshly built or taken from the
	 * recycled view's tag.
	 */
	private ViewHolder holder;
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(convertView==null) {
			vi = inflater.inflate(R.layout.prescription_list, null);
			holder = new ViewHolder();
			
			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());
		
		try {
			// Converts the created date from server to client format. Only a ParseException is
			// caught, and on that path the date text is cleared.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			holder.tvDate.setText(dateStr);
		} catch (ParseException e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		
		return vi;
	}
	
	@Override
	public Filter getFilter() {
		// Built once and reused.
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();

		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Case-insensitive substring match on doctor name, so typing "ham" matches a name
			// containing "HAM" or "Ham"; null or empty text returns every row.
			if (constraint != null && constraint.length() != 0) {
				List<DoctorAppoinmentDetails> nFieldForceListInfo = new ArrayList<DoctorAppoinmentDetails>();
				for (DoctorAppoinmentDetails p : fullAppointmentList) {
					if (p.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase())) {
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
			// Both branches assign the result; an empty one invalidates the data set, and any
			// other only signals a change so the list redraws.
			if (results.count == 0) {
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetInvalidated();
			} else {
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
