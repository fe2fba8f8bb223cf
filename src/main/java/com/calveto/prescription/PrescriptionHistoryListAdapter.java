/*
 * Backs the prescription count list with two lists: the full data and the rows currently shown,
 * which start as the same list object. The filter searches the full list by name, ignoring case,
 * and replaces the shown list with the matches. getCount, getItem and getView all read the shown
 * list, so positions always refer to filtered rows. Each row shows a name, a designation and a
 * count.
 */
package com.calveto.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.PrescriptionCountBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListAdapter extends ArrayAdapter<PrescriptionCountBean> implements Filterable {
	private List<PrescriptionCountBean> surveyInfoList = new ArrayList<PrescriptionCountBean>();
	private List<PrescriptionCountBean> fullSurveyInfoList = new ArrayList<PrescriptionCountBean>();
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Context context;

	public PrescriptionHistoryListAdapter(Context context, List<PrescriptionCountBean> fieldForceList) {
		super(context, R.layout.prescription_history_list, fieldForceList);
		// The filter only reads fullSurveyInfoList and replaces the surveyInfoList reference, so
		// the full data stays available to rebuild the list after any search.
		this.fullSurveyInfoList = fieldForceList;
		this.surveyInfoList = fieldForceList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Any exception while reading the size is printed and the list counts as empty.
		try {
			return surveyInfoList.size();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public PrescriptionCountBean getItem(int position) {
		return surveyInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the current filtered list, so the same bean can get a
		// different id after each search.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A new row is inflated and its holder stored as the tag; a recycled row reuses the tag
		// and skips the findViewById lookups.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.prescription_history_list, null);

			holder = new ViewHolder();
			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.tvName.setText(surveyInfoList.get(position).getName());
		holder.tvDegree.setText(surveyInfoList.get(position).getDesignation());
		// date_tv shows the count with a label, for example a count of 7 shows "Count: 7".
		holder.tvDate.setText("Count: " + surveyInfoList.get(position).getPrescriptionCount());

		return vi;
	}

	private PrescriptionListFilter prescriptionlistFilter;

	@Override
	public Filter getFilter() {
		// Created on first use and reused after that, so all searches go through one filter.
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new PrescriptionListFilter();
		}
		return prescriptionlistFilter;
	}

	public class PrescriptionListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Empty text restores the full list; otherwise "an" keeps every name that contains
			// "AN" after both strings are uppercased.
			if (constraint == null || constraint.length() == 0) {
				results.values = fullSurveyInfoList;
				results.count = fullSurveyInfoList.size();
			} else {
				List<PrescriptionCountBean> nFieldForceListInfo = new ArrayList<>();
				for (PrescriptionCountBean p : fullSurveyInfoList) {
					if (p.getName().toUpperCase().contains(constraint.toString().toUpperCase()))
						nFieldForceListInfo.add(p);
				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A search with no matches makes surveyInfoList the empty result and only invalidates
			// the view.
			surveyInfoList = (List<PrescriptionCountBean>) results.values;
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Holds the three text views of one row so that getView can fill a recycled row without
	 * looking them up again.
	 */
	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}
}
