/*
 * Fills a six-text list row for each DepotBasedSurveyorReportBean, showing depot name, surveyor
 * name and four survey counts. getView inflates a row only when none is recycled, caches its views
 * in a ViewHolder stored as the row's tag, then writes the six strings, using "---" where a name
 * is empty. Filtering is ArrayAdapter's own. A Picasso helper can load a circular image into the
 * row's image view.
 */
package com.calveto.rx;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DepotBasedSurveyorReportBean;
import com.calveto.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DepotBasedSurveyorReportAdapter extends ArrayAdapter implements Filterable{

    Integer viewResource;
	Context context;
	/**
	 * Holds the same list passed to the superclass, which ArrayAdapter reads items from.
	 */
	List<DepotBasedSurveyorReportBean> surveyBeanList;

	public DepotBasedSurveyorReportAdapter(@NonNull Context context, @NonNull List<DepotBasedSurveyorReportBean> objects) {
		super(context, R.layout.listitem_6_texts, objects);
		this.context = context;
		this.surveyBeanList = objects;
	}

	@NonNull
	@Override
	public Filter getFilter() {
		// Returns ArrayAdapter's default filter, which matches items by their toString text.
		return super.getFilter();
	}
	
	private void loadImage(ViewHolder viewHolder, String imageURL) {
		// Picasso loads asynchronously: the launcher drawable shows while loading,
		// image_not_found2 on failure, and the result is cropped to a circle.
		Picasso.with(this.context)
		.load(imageURL)
		.placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion))
		.error(context.getResources().getDrawable(R.drawable.image_not_found2))
		.transform(new CircleTransform())
		.into(viewHolder.iv_image5texts);

		viewHolder.iv_image5texts.setVisibility(View.VISIBLE);

	}

	@SuppressWarnings("ResourceType")
	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

		View listItemView = convertView;
		DepotBasedSurveyorReportBean   depotBasedSurveyorReportBean = (DepotBasedSurveyorReportBean) getItem(position);
		ViewHolder viewHolderTag = null;

		// Only a fresh row gets inflated and its views looked up; the holder is kept as the tag so
		// later reuse skips findViewById.
		if (convertView == null)
		{
			listItemView = LayoutInflater.from(this.context).inflate(R.layout.listitem_6_texts, null);
			viewHolderTag = new ViewHolder(listItemView);
			listItemView.setTag(viewHolderTag);
		}
		else{
			// A recycled row already carries the ViewHolder set when it was first inflated.
			viewHolderTag = (ViewHolder) listItemView.getTag();
		}


		String tv_depotName = null,
				tv_surveyorName =null,
				tv_uniqueSiteCount = null,
				tv_uniqueInstituteCount = null,
				tv_totalSiteCount = null,
				tv_totalInstituteCount = null;

		// TextUtils.isEmpty is true for null and for "", so a missing name shows "---".
		tv_depotName = (TextUtils.isEmpty(depotBasedSurveyorReportBean.getDepotName()))? "---":
				depotBasedSurveyorReportBean.getDepotName();
		tv_surveyorName = (TextUtils.isEmpty(depotBasedSurveyorReportBean.getSurveyorName()))? "---":
				depotBasedSurveyorReportBean.getSurveyorName();
		// String.valueOf always returns at least one character, so this check does not pick "---";
		// a count of 7 shows as "7".
		tv_uniqueSiteCount = (TextUtils.isEmpty(String.valueOf(depotBasedSurveyorReportBean.getUniqueSurveySiteCount())))? "---":
				String.valueOf(depotBasedSurveyorReportBean.getUniqueSurveySiteCount());
		tv_uniqueInstituteCount = (TextUtils.isEmpty(String.valueOf(depotBasedSurveyorReportBean.getUniqueInstituteCount())))? "---":
				String.valueOf(depotBasedSurveyorReportBean.getUniqueInstituteCount());
		tv_totalSiteCount = (TextUtils.isEmpty(String.valueOf(depotBasedSurveyorReportBean.getTotalSurveySiteCount())))? "---":
				String.valueOf(depotBasedSurveyorReportBean.getTotalSurveySiteCount());
		tv_totalInstituteCount = (TextUtils.isEmpty(String.valueOf(depotBasedSurveyorReportBean.getTotalInstituteCount())))? "---":
				String.valueOf(depotBasedSurveyorReportBean.getTotalInstituteCount());

		// Holder fields a to f map to layout ids tv_listitem6items_1 to _6 in that order, so this
		// order fixes the column order.
		viewHolderTag.tv_image5texts_a.setText(tv_depotName);
		viewHolderTag.tv_image5texts_b.setText(tv_surveyorName);
		viewHolderTag.tv_image5texts_c.setText(tv_uniqueSiteCount);
		viewHolderTag.tv_image5texts_d.setText(tv_uniqueInstituteCount);
		viewHolderTag.tv_image5texts_e.setText(tv_totalSiteCount);
		viewHolderTag.tv_image5texts_f.setText(tv_totalInstituteCount);

		return listItemView;
	}

	class ViewHolder {
		TextView tv_image5texts_a, tv_image5texts_b, tv_image5texts_c, tv_image5texts_d, tv_image5texts_e, tv_image5texts_f;
		ImageView iv_image5texts;
		/**
		 * Looks up the image view and six text views once per inflated row.
		 */
		ViewHolder(View v) {
			iv_image5texts   = (ImageView)v.findViewById(R.id.iv_image5texts);
			tv_image5texts_a = (TextView)v.findViewById(R.id.tv_listitem6items_1);
			tv_image5texts_b = (TextView)v.findViewById(R.id.tv_listitem6items_2);
			tv_image5texts_c = (TextView)v.findViewById(R.id.tv_listitem6items_3);
			tv_image5texts_d = (TextView)v.findViewById(R.id.tv_listitem6items_4);
			tv_image5texts_e = (TextView)v.findViewById(R.id.tv_listitem6items_5);
			tv_image5texts_f = (TextView)v.findViewById(R.id.tv_listitem6items_6);
		}
	}

}
