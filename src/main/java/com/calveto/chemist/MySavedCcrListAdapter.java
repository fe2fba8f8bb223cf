/*
 * Binds saved chemist appointment details to rows showing the chemist name, the chemist address in
 * the degree view, and the created date converted from server to client format.
 * fullAppointmentList is the caller's list and the filter source, while appointmentList is what
 * the rows show. Both start as the same list and the filter replaces appointmentList, so positions
 * used by getItem and getView refer to the filtered list.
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

import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedCcrListAdapter extends ArrayAdapter<ChemistAppoinmentDetails> implements Filterable {

	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;

	static class ViewHolder {
		TextView tvName, tvDegree, tvDate;
	}

	private List<ChemistAppoinmentDetails> appointmentList = new ArrayList<ChemistAppoinmentDetails>();
	private List<ChemistAppoinmentDetails> fullAppointmentList = new ArrayList<ChemistAppoinmentDetails>();

	public MySavedCcrListAdapter(Context context, List<ChemistAppoinmentDetails> fieldForceList) {

		super(context, R.layout.prescription_list, fieldForceList);
		// Both references point to the caller's list, not a copy.
		fullAppointmentList = fieldForceList;
		this.appointmentList = fieldForceList;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return appointmentList.size();
	}

	@Override
	public ChemistAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ID is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// Rows are inflated once and their child views cached in a ViewHolder kept as the tag.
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

		holder.tvName.setText(appointmentList.get(position).getChemistName());
		holder.tvDegree.setText(appointmentList.get(position).getChemistAddress());
		// Cleared first so a recycled row never keeps an earlier row's date when this entry has no
		// created date or it fails to parse.
		holder.tvDate.setText("");
		if (appointmentList.get(position).getCreatedDate() == null)
			return vi;
		try {

			String dateStr;
			Date dateObj;
			// Converts the created date from server to client format. On ParseException the date
			// view is left empty and the error is only logged.
			dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());

			dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);

			holder.tvDate.setText(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return vi;
	}

	private ChemsitCallListFilter prescriptionlistFilter;

	@Override
	public Filter getFilter() {
		// Built lazily and reused by later calls.
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new ChemsitCallListFilter();
		return prescriptionlistFilter;
	}

	public class ChemsitCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();
			// Matches the constraint anywhere in the chemist name ignoring case, scanning the full
			// list, so "pha" matches "City Pharma"; a null or empty constraint returns the full
			// list.
			if (constraint != null && constraint.length() != 0) {
				List<ChemistAppoinmentDetails> nFieldForceListInfo = new ArrayList<ChemistAppoinmentDetails>();

				for (ChemistAppoinmentDetails p : fullAppointmentList) {
					if (p.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase()))
						nFieldForceListInfo.add(p);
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

			// With no matches, appointmentList becomes the empty result and the list is only
			// invalidated.
			appointmentList = (List<ChemistAppoinmentDetails>) results.values;
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}
	}
}
