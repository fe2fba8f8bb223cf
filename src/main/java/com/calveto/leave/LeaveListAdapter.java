/*
 * Backs a list of leave records: setLeaveList swaps in the list and refreshes, getCount and
 * getItem read from it, and getView fills each row's date, status and remarks. Rows are recycled
 * through a ViewHolder stored as the view tag, and dates arrive in the server format and are
 * reformatted for display.
 */
package com.calveto.leave;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.PersonLeaveBean;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveListAdapter extends ArrayAdapter<PersonLeaveBean> implements Filterable {

	private Context context;
	/**
	 * Replaced by reference in setLeaveList and may become null, which getCount treats as an empty
	 * list.
	 */
	private List<PersonLeaveBean> leaveBeanList = new ArrayList<PersonLeaveBean>();
	private LayoutInflater inflater;
	private ViewHolder holder;

	public LeaveListAdapter(Context context) {
		super(context, R.layout.doctors_list);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setLeaveList(List<PersonLeaveBean> dli) {
		leaveBeanList = dli;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (leaveBeanList != null) {
			return leaveBeanList.size();
		} else {
			return 0;
		}
	}

	@Override
	public PersonLeaveBean getItem(int position) {
		if (leaveBeanList != null) {
			return leaveBeanList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
		if (convertView == null) {
			// A row is inflated only when no recycled view is given; its three text views are
			// looked up once and kept in the tag so reused rows skip the lookups.
			vi = inflater.inflate(R.layout.layout_leave_list_item, null);
			holder = new ViewHolder();
			
			holder.tvDate = (TextView)vi.findViewById(R.id.tv_date);
			holder.tvStatus = (TextView)vi.findViewById(R.id.tv_status);
			holder.tvRemarks = (TextView)vi.findViewById(R.id.tv_remarks);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		try {
			
				// Both ends go from server to client format; ends that display the same show as
				// one date, otherwise as two lines joined by to.
				Date dateObj =  Constants.SERVER_DATE_FORMAT.parse(leaveBeanList.get(position).getStartDate());
				String startDate = Constants.CLIENT_DATE_FORMAT.format(dateObj);
				dateObj =  Constants.SERVER_DATE_FORMAT.parse(leaveBeanList.get(position).getEndDate());
				String endDate = Constants.CLIENT_DATE_FORMAT.format(dateObj);
				if(startDate.equals(endDate))
					holder.tvDate.setText(""+startDate);
				else
					holder.tvDate.setText(startDate + " to \n"+ endDate);
		} catch (ParseException e) {
			holder.tvDate.setText("");
			Log.e("LeaveListAdapter","ParseException : "+e.toString());
		} catch (Exception e) {
			holder.tvDate.setText("");
			Log.e("LeaveListAdapter","Exception : "+e.toString());
		}
		
		holder.tvStatus.setText(leaveBeanList.get(position).getStatus());
		holder.tvRemarks.setText(leaveBeanList.get(position).getRemarks());

		return vi;
	}

	static class ViewHolder {
		TextView tvDate, tvStatus, tvRemarks; 
	}
	
}
