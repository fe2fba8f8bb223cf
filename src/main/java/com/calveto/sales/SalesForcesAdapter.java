/*
 * Backs a searchable list of field-force summaries, showing each person's name, order count with
 * total order money, and due amount. Two list references are kept: fullFieldForceListInfo for
 * every entry and fieldForceListInfo for the entries shown now, and getCount, getItem and getView
 * read only the shown list. The nested filter matches names against the full list without regard
 * to case, and publishResults swaps the result in as the shown list.
 */
package com.calveto.sales;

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

public class SalesForcesAdapter extends ArrayAdapter<FieldForceSummaryBean>	implements Filterable{
	private List<FieldForceSummaryBean> fieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	private List<FieldForceSummaryBean> fullFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
	private FieldForceListFilter fieldForcelistFilter;

	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;
	
	public SalesForcesAdapter(Context context, List<FieldForceSummaryBean> fieldForceList) {
		super(context, R.layout.fieldforce_list, fieldForceList);
		// Both fields and the ArrayAdapter base share the caller's list object. Filtering never
		// changes that list; it only points fieldForceListInfo at another one.
		this.fullFieldForceListInfo = fieldForceList;
		this.fieldForceListInfo = fieldForceList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null or empty shown list gives zero rows.
	 */
	public int getCount() {
		if (fieldForceListInfo == null || fieldForceListInfo.size() == 0)
			return 0;
		return fieldForceListInfo.size();
	}

	/**
	 * Positions index the filtered list, so after a filter the same position can map to a
	 * different bean.
	 */
	public FieldForceSummaryBean getItem(int position) {
		return fieldForceListInfo.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView tvName;
		TextView dueAmountTextView;
		TextView tvCount;
		ImageView ivPhoto;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// New rows are inflated and their views cached in a ViewHolder stored as the row's tag;
		// recycled rows get that holder back instead of searching again.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.fieldforce_list, null);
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
		// For example, 5 orders worth 1234.5 show as "5 / ৳1234.50".
		holder.tvCount.setText(""	+ fieldForceListInfo.get(position).getTotalOrderCount()+" / "
				+ String.format("৳%.2f", fieldForceListInfo.get(position).getTotalOrderMoney()));
		
		holder.dueAmountTextView.setText("Due: "+fieldForceListInfo.get(position).getDueAmount());
		return vi;
	}
	@Override
	public Filter getFilter() {
		if(fieldForcelistFilter==null){
			fieldForcelistFilter = new FieldForceListFilter();
		}
		return fieldForcelistFilter;
	}

	public class FieldForceListFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint restores the full list. Otherwise both the name and the
			// constraint are upper-cased, so "ab" matches names containing "AB", "Ab" or "ab".
			if(constraint != null && constraint.length() != 0) {
				List<FieldForceSummaryBean> nFieldForceListInfo = new ArrayList<FieldForceSummaryBean>();
				for (FieldForceSummaryBean p : fullFieldForceListInfo){
					if (p.getFullName().toUpperCase().contains(constraint.toString().toUpperCase())){
						nFieldForceListInfo.add(p);
					}
				}
				results.values = nFieldForceListInfo;
				results.count = nFieldForceListInfo.size();
			} else {
				results.values = fullFieldForceListInfo;
				results.count = fullFieldForceListInfo.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// An empty result invalidates the data set instead of reporting a change; both
			// branches still replace the shown list.
			if(results.count== 0) {
				fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
				notifyDataSetInvalidated();
			}
			else{
				fieldForceListInfo = (List<FieldForceSummaryBean>) results.values;
				notifyDataSetChanged();
			}
		}
		
	}
}
