/*
 * Shows one row per requisition feedback entry, with its description and expense amount. Row views
 * are recycled through a ViewHolder stored in each view's tag, so the text views are looked up
 * once per inflated row.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.RequisitionFeedbackBean;

import java.util.ArrayList;
import java.util.List;

public class RequisitionFeedbackListAdapter extends ArrayAdapter<RequisitionFeedbackBean> implements Filterable {
	private List<RequisitionFeedbackBean> requisitionBeanList = new ArrayList<>();

	private Context context;
	private LayoutInflater inflater;

	public RequisitionFeedbackListAdapter(Context context, List<RequisitionFeedbackBean> requisitionBeanList) {
		super(context, R.layout.listitem_requisition_feedback_bill, requisitionBeanList);
		// The same list is also given to ArrayAdapter, but the count, the items and the row
		// contents are all read from this field.
		this.requisitionBeanList = (List<RequisitionFeedbackBean>) requisitionBeanList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return requisitionBeanList == null ? 0 : requisitionBeanList.size();
	}

	public RequisitionFeedbackBean getItem(int position) {
		// With a null list, getItem returns null rather than throwing.
		return requisitionBeanList == null ? null : requisitionBeanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// A new row looks up its views once and stores them in the tag. A recycled row reads them
		// back from the tag and only rebinds the text.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.listitem_requisition_feedback_bill, null);

			holder = new ViewHolder();
			holder.tv_description = (TextView) vi.findViewById(R.id.tv_description);
			holder.tv_amount = (TextView) vi.findViewById(R.id.tv_amount);
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.tv_description.setText(requisitionBeanList.get(position).getDescription());
		// The expense is shown as String.valueOf renders it, with no currency or number
		// formatting.
		holder.tv_amount.setText(String.valueOf(requisitionBeanList.get(position).getExpense()));

		return vi;
	}

	static class ViewHolder {
		TextView tv_description, tv_amount;
	}
}
