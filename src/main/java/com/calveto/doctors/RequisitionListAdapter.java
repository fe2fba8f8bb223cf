package com.calveto.doctors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.RequisitionBean;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one row per requisition: doctor name, item, quantity, the doctor's 4p value and a
 * needed-by date. Approved rows get a green background. Row views are recycled through a
 * ViewHolder kept in the view's tag, so each bind must set every field and the background again.
 */
public class RequisitionListAdapter extends ArrayAdapter<RequisitionBean> implements Filterable {
	private List<RequisitionBean> requisitionBeanList = new ArrayList<>();

	private Context context;
	private LayoutInflater inflater;

	public RequisitionListAdapter(Context context, List<RequisitionBean> requisitionBeanList) {
		super(context, R.layout.layout_requisition_list, requisitionBeanList);
		// Count, items and row contents are read from this field rather than from ArrayAdapter's
		// own copy.
		this.requisitionBeanList = (List<RequisitionBean>) requisitionBeanList;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list yields zero rows.
		return requisitionBeanList == null ? 0 : requisitionBeanList.size();
	}

	public RequisitionBean getItem(int position) {
		return requisitionBeanList == null ? null : requisitionBeanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// Views are looked up only when a row is first inflated; a recycled row takes them from
		// its tag.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.layout_requisition_list, null);

			holder = new ViewHolder();
			holder.tv_RequisitionList_doctorname = (TextView) vi.findViewById(R.id.tv_RequisitionList_doctorname);
			holder.tv_RequisitionList_item = (TextView) vi.findViewById(R.id.tv_RequisitionList_item);
			holder.tv_RequisitionList_quantity = (TextView) vi.findViewById(R.id.tv_RequisitionList_quantity);
			holder.tv_RequisitionList_needWithin = (TextView) vi.findViewById(R.id.tv_RequisitionList_needWithin);
			holder.tv_RequisitionList_4p = (TextView) vi.findViewById(R.id.tv_RequisitionList_4p);
			holder.ll_requisition_wrapper = (LinearLayout) vi.findViewById(R.id.ll_requisition_wrapper);
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.tv_RequisitionList_doctorname.setText(requisitionBeanList.get(position).getDoctorName());
		holder.tv_RequisitionList_item.setText(requisitionBeanList.get(position).getItemName());
		holder.tv_RequisitionList_quantity.setText(String.valueOf(requisitionBeanList.get(position).getQuantity()));
		// Numbers pass through String.valueOf, so they are shown as text.
		holder.tv_RequisitionList_4p.setText(String.valueOf(requisitionBeanList.get(position).getDoctor4p()));

		// If the date can't be parsed, this empty string is what the row shows.
		String strNeededWithin = "";
		// A null approval flag counts as not approved. Both branches set the background, so a
		// recycled row never keeps another row's green.
		if (requisitionBeanList.get(position).getApproved() != null && requisitionBeanList.get(position).getApproved()) {
			holder.ll_requisition_wrapper.setBackgroundColor(Color.parseColor("#00FF7F"));
		} else {
			holder.ll_requisition_wrapper.setBackgroundColor(Color.TRANSPARENT);
		}
		try {
			// Reads the server-format date and rewrites it as a two-digit day, the full month name
			// in the device's default locale, a comma and a four-digit year.
			Date dateSentTime = Constants.SERVER_DATE_FORMAT.parse(requisitionBeanList.get(position).getNeededWithin());
			strNeededWithin = new SimpleDateFormat("dd MMMM, yyyy").format(dateSentTime);
		} catch (ParseException e) {
			// On a parse failure the stack trace is printed and the date cell is left blank.
			e.printStackTrace();
		}

		holder.tv_RequisitionList_needWithin.setText(strNeededWithin);

		return vi;
	}

	/**
	 * Holds the row's views so rebinding a recycled row needs no further lookups.
	 */
	static class ViewHolder {
		LinearLayout ll_requisition_wrapper;
		TextView tv_RequisitionList_doctorname, tv_RequisitionList_item, tv_RequisitionList_quantity,
				tv_RequisitionList_needWithin, tv_RequisitionList_4p;
	}
}
