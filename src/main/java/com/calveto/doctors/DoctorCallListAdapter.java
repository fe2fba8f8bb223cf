/*
 * Backs a list of doctor appointments with rows showing the doctor's name, degree and a
 * reformatted created date, and lets the list be narrowed by doctor name. The adapter keeps two
 * references: the full list, which every filter pass searches, and the list currently shown, which
 * getCount, getItem and getView read. The nested filter builds a new list from the full one, and
 * publishResults swaps it in as the shown list. Because of that, later filters start from the full
 * data again rather than from an earlier result.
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

public class DoctorCallListAdapter  extends ArrayAdapter<DoctorAppoinmentDetails> implements Filterable
{
	private Context context;
	private LayoutInflater inflater;
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private DoctorCallListFilter prescriptionlistFilter;
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();

	public DoctorCallListAdapter(Context context,List<DoctorAppoinmentDetails> fieldForceList)
	{
		super(context, R.layout.prescription_list,fieldForceList);
		// Both fields start as the same list object the caller passed, so until a filter
		// publishes, the shown data and the full data are one list.
		fullAppointmentList = fieldForceList;
		appointmentList = fieldForceList;
		this.context = context;
		inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}

	private ViewHolder holder;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// A row is inflated only when no recycled view is offered. Recycled rows carry their
		// ViewHolder as the tag, so the three TextViews are looked up once per row view.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.prescription_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate=(TextView) vi.findViewById(R.id.date_tv);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());

		Date dateObj = null;
		try {
			// The created date is reparsed from the server format into the client format. If
			// parsing fails, the date view is cleared.
			dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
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
		// The filter is created on first request and reused for every later call.
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}
		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint restores the complete list rather than giving an empty
			// result.
			if (constraint == null || constraint.length() == 0) {
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			} else {
				List<DoctorAppoinmentDetails> nFieldForceListInfo = new ArrayList<DoctorAppoinmentDetails>();

				for (DoctorAppoinmentDetails p : fullAppointmentList) {
					// Matching is a case-insensitive substring search with both sides uppercased,
					// so the constraint "xY" becomes "XY" and matches a name "AXYZ".
					if (p.getDoctorName().
							toUpperCase().contains(constraint.toString().toUpperCase()))
						nFieldForceListInfo.add(p);

				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();

			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {


			// When nothing matches, appointmentList becomes the empty result and an invalidation is
			// signalled.
			appointmentList = (List<DoctorAppoinmentDetails>) results.values;
			// Any non-empty result triggers a normal refresh of the rows.
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}

		}

	}
}
