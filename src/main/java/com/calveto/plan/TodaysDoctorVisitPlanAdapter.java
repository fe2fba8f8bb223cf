/*
 * Binds each of today's doctor visit plan entries to a list row showing the doctor name and a
 * comma-separated list of promoted product names. The adapter keeps the caller's list as its data
 * source, so getCount, getItem and getView all read the same list, and a null list shows no rows.
 * Rows are inflated once and then recycled, with their two text views cached in a holder stored as
 * the view tag.
 */
package com.calveto.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class TodaysDoctorVisitPlanAdapter extends ArrayAdapter<TodaysTaskDoctorVisitPlanBean> {

	private List<TodaysTaskDoctorVisitPlanBean> tourPlanList = new ArrayList<TodaysTaskDoctorVisitPlanBean>();

	private LayoutInflater inflater;
	private ViewHolder holder;
	
	static class ViewHolder {
		TextView tv_TodaysDoctorVisitPlanAdapter_name;
		TextView tv_TodaysDoctorVisitPlanAdapter_gift;

	}

	private Context context;

	/**
	 * Keeps a reference to the given list, so later changes to it show up on the next redraw.
	 */
	public TodaysDoctorVisitPlanAdapter(Context context,
			List<TodaysTaskDoctorVisitPlanBean> tourPlanList) {
		super(context, R.layout.listitem_todays_doctor_visit_plan, tourPlanList);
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
	public TodaysTaskDoctorVisitPlanBean getItem(int position) {
		return (tourPlanList == null) ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only a new row is inflated and has its text views looked up; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.listitem_todays_doctor_visit_plan,
					null);
			holder = new ViewHolder();
			holder.tv_TodaysDoctorVisitPlanAdapter_name = (TextView) vi
					.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name);
			holder.tv_TodaysDoctorVisitPlanAdapter_gift = (TextView) vi
					.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_gift);
	
			vi.setTag(holder);
			
			
		} else {
			holder = (ViewHolder) vi.getTag();
			
		}
		String promotodProductsName="";
		List<KeyValuePair<Long, ProductBean>> pproducts = tourPlanList.get(position).getPromotedProducts();
		// Each name is followed by ", " and the last two characters are then cut off, so products
		// A and B give "A, B"; a null or empty product list leaves the text empty.
		if(pproducts!=null && !pproducts.isEmpty()){
		for (KeyValuePair<Long, ProductBean> kvp : pproducts) {
			promotodProductsName += kvp.getValue().getName()  + ", ";
		}
		promotodProductsName = promotodProductsName.substring(0,(promotodProductsName.length()-2));
		}
		
		holder.tv_TodaysDoctorVisitPlanAdapter_name.setText(tourPlanList.get(position).getDoctorName());
		holder.tv_TodaysDoctorVisitPlanAdapter_gift.setText(promotodProductsName);
		
		
		return vi;
	}

}
