/*
 * Binds each tour plan detail entry to a one-line list row showing its sub-market name, reading
 * directly from the list passed to the constructor. Rows are inflated once and recycled, with the
 * name view cached in a holder kept as the view tag, and a null list yields zero rows.
 */
package com.calveto.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.TourPlanDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class TodaysTourPlanAdapter extends
		ArrayAdapter<TourPlanDetailsBean> {

	private List<TourPlanDetailsBean> tourPlanList = new ArrayList<TourPlanDetailsBean>();

	private LayoutInflater inflater;
	private ViewHolder holder;
	
	static class ViewHolder {
		TextView tv_TodaysTourPlanAdapter_name;
	}

	private Context context;

	public TodaysTourPlanAdapter(Context context,
			List<TourPlanDetailsBean> tourPlanList) {
		super(context, R.layout.listitem_todays_tour_plan, tourPlanList);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.tourPlanList = tourPlanList;
	}

	@Override
	public int getCount() {
		return (tourPlanList == null) ? 0 : tourPlanList.size();
	}

	@Override
	public TourPlanDetailsBean getItem(int position) {
		return (tourPlanList == null) ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only a fresh row needs inflating and the view lookup; a recycled row already carries its
		// holder.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.listitem_todays_tour_plan, null);
			holder = new ViewHolder();
			holder.tv_TodaysTourPlanAdapter_name = (TextView) vi
					.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name);
			
			vi.setTag(holder);
			
			
		} else {
			holder = (ViewHolder) vi.getTag();
			
		}
		
		// The text is set on every call because a recycled row still shows the name from its
		// previous position.
		holder.tv_TodaysTourPlanAdapter_name.setText(tourPlanList.get(position).getSubMarketName());
		
		return vi;
	}

}
