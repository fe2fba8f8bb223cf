/*
 * Displays visit beans as rows showing doctor name, field force name, reformatted visit date, a
 * three-way approval status, and a selection checkbox. fullDcrList keeps the list given at
 * construction, while dcrList is whatever is currently shown; getCount and getItem read dcrList,
 * so positions always refer to the filtered rows. The name filter swaps dcrList for a matching
 * sublist, and checkbox changes are reported with the row position to the DcrItemSelectedListener.
 */
package com.calveto.doctors;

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
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MpoDcrListAdapter extends ArrayAdapter<DoctorVisitBeanMobile> implements Filterable {
	static class ViewHolder {
		TextView tvName;
		TextView tvVisitedBy;
		TextView tvDate;
		TextView tvApproveStatus;
		CheckBox cbSelectDcr;
	}

	/**
	 * Both initial lists are replaced in the constructor by the same passed-in list, which is also
	 * given to ArrayAdapter.
	 */
	private List<DoctorVisitBeanMobile> dcrList = new ArrayList<DoctorVisitBeanMobile>();
	private List<DoctorVisitBeanMobile> fullDcrList = new ArrayList<DoctorVisitBeanMobile>();
	private Context context;
	private DcrItemSelectedListener dcrItemSelectedListener;
	private DoctorCallListFilter prescriptionlistFilter;
	/**
	 * A single holder field is reassigned on every getView call, so it is only valid during that
	 * call.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;

	public MpoDcrListAdapter(Context context,
			List<DoctorVisitBeanMobile> dcrList, DcrItemSelectedListener listener) {
		super(context, R.layout.mpo_dcr_list, dcrList);        
		this.context = context;
		this.fullDcrList = dcrList;
		this.dcrList = dcrList;
		this.dcrItemSelectedListener = listener;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return dcrList.size();
	}

	@Override
	public DoctorVisitBeanMobile getItem(int position) {
		return dcrList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in the view's tag is reused.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.mpo_dcr_list, null);

			holder = new ViewHolder();

			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvVisitedBy = (TextView) vi.findViewById(R.id.visited_by_tv);
			holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
			holder.tvApproveStatus = (TextView) vi.findViewById(R.id.approve_status_tv);
			holder.cbSelectDcr = (CheckBox) vi.findViewById(R.id.selectDcrCB);
			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		// The tag is set before setChecked, so if a recycled view's old listener fires it reads
		// this row's position and writes back this bean's own state, leaving it unchanged.
		holder.cbSelectDcr.setTag(position);
		holder.cbSelectDcr.setChecked(dcrList.get(position).isSelected());
		
		holder.tvName.setText(dcrList.get(position).getDoctorName());
		holder.tvVisitedBy.setText(dcrList.get(position).getFieldForceName());
		
		try {
			// Converts from the server date format to the client format; any failure, including a
			// missing date, leaves the date text blank.
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(dcrList.get(position).getVisitDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			holder.tvDate.setText(dateStr);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		
		// null means not yet processed, true means approved and false means cancelled; each case
		// has its own color.
		if (dcrList.get(position).getIsApproved() != null) {
			holder.tvApproveStatus.setText(dcrList.get(position).getIsApproved() ? 
					"Approved" : "Cancelled");
			holder.tvApproveStatus.setTextColor(dcrList.get(position).getIsApproved() ? 
					context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));
		} else {
			holder.tvApproveStatus.setText("Not process yet");
			holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}
		
		// A new listener is attached every time a row is bound, replacing the one from the row's
		// previous use.
		holder.cbSelectDcr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int pos = (Integer) buttonView.getTag();
				if (dcrItemSelectedListener != null) {
					dcrItemSelectedListener.dcrItemSelected(pos, isChecked);
				}
			}
		});

		return vi;
	}

	@Override
	public Filter getFilter() {
		// Created lazily, and the same instance is reused for all later filter calls.
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}

		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Matching ignores case by upper-casing both strings, so "ali" matches "ALI KHAN". An
			// empty or null constraint returns the full list object itself, not a copy.
			if (constraint != null && constraint.length() != 0) {
				List<DoctorVisitBeanMobile> nFieldForceListInfo = new ArrayList<DoctorVisitBeanMobile>();
				// Filtering always starts from fullDcrList, so narrowing and widening the text
				// both work from all rows.
				for (DoctorVisitBeanMobile p : fullDcrList) {
					if (p.getDoctorName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						nFieldForceListInfo.add(p);
					}
				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();
			} else {
				results.values = fullDcrList;
				results.count = fullDcrList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// With zero matches, dcrList becomes the empty result so no rows are shown.
			if (results.count == 0) {
				dcrList = (List<DoctorVisitBeanMobile>) results.values;
				notifyDataSetChanged();
			} else {
				// Android's Filter calls performFiltering off the UI thread and this method on it,
				// so dcrList is only swapped on the UI thread.
				dcrList = (List<DoctorVisitBeanMobile>) results.values;
				notifyDataSetChanged();
			}
		}
	}
	

}
