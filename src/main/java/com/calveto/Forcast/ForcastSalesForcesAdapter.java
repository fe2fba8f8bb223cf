/*
 * Backs a searchable list of field-force members. The full list given at construction is kept
 * apart from the list shown, and the filter narrows the shown list by a case-insensitive match on
 * each member's full name. getView recycles row views and caches their child lookups in a
 * ViewHolder stored as the view's tag, and it binds only the name. getFilter returns one filter
 * instance, which swaps the shown list and notifies the list view.
 */
package com.calveto.Forcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class ForcastSalesForcesAdapter extends ArrayAdapter<FieldForceSummaryBean>
		implements Filterable {
	private List<FieldForceSummaryBean> fieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	/**
	 * Every filter pass reads from this list. The shown list is replaced by filter results, but
	 * this one is not reassigned after construction.
	 */
	private List<FieldForceSummaryBean> fullFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	private LayoutInflater inflater;
	private ViewHolder holder;
	private Context context;
	private FieldForceListFilter fieldForcelistFilter;

	static class ViewHolder {
		TextView tvName;
		TextView tvCount;
		TextView dueAmountTextView;
		ImageView ivPhoto;
	}

	public ForcastSalesForcesAdapter(Context context,
			List<FieldForceSummaryBean> fieldForceList) {
		super(context, R.layout.fieldforce_list, fieldForceList);
		// Both fields and the superclass start on the same list object, so before any filtering
		// the list is shown exactly as given.
		this.fullFieldForceListInfo = fieldForceList;
		this.fieldForceListInfo = fieldForceList;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// This guards against the null that publishResults could store. Otherwise the count is the
		// size of the shown, possibly filtered, list.
		if (fieldForceListInfo == null || fieldForceListInfo.size() == 0) {
			return 0;
		} else
			return fieldForceListInfo.size();
	}

	@Override
	public FieldForceSummaryBean getItem(int position) {
		return fieldForceListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only when a row is first inflated.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.forcastfieldforce_list, null);

			holder = new ViewHolder();

			holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
			holder.tvCount = (TextView) vi.findViewById(R.id.count_tv);
			holder.ivPhoto = (ImageView) vi.findViewById(R.id.image_iv);
			holder.dueAmountTextView = (TextView) vi.findViewById(R.id.tv_due);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.tvName.setText(fieldForceListInfo.get(position).getFullName());

		return vi;
	}

	@Override
	public Filter getFilter() {
		if (fieldForcelistFilter == null)
			fieldForcelistFilter = new FieldForceListFilter();
		return fieldForcelistFilter;
	}

	public class FieldForceListFilter extends Filter {
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Both sides are upper-cased before the substring test, so "am" matches "SAMPLE NAME".
			// A null or empty constraint returns the full list.
			if (constraint != null && constraint.length() != 0) {
				List<FieldForceSummaryBean> nFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
				for (FieldForceSummaryBean p : fullFieldForceListInfo) {
					if (p.getFullName().toUpperCase()
							.contains(constraint.toString().toUpperCase()))
						nFieldForceListInfo.add(p);
				}

				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();

			} else {
				results.values = fullFieldForceListInfo;
				results.count = fullFieldForceListInfo.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// NOTE: this function is *always* called from the UI thread.
			fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
			// An empty result invalidates the list view, while any other result only reports
			// changed data.
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}
	}

}
