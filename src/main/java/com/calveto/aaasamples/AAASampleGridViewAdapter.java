/*
 * Fills grid cells from a list of SurveyBean items, each cell showing a circular image that
 * Picasso loads in the background. getView reuses recycled cells through a ViewHolder kept in the
 * view's tag, so child views are looked up only when a cell is first inflated. The area-name label
 * is filled but then hidden, so only the image is seen.
 */
package com.calveto.aaasamples;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SurveyBean;
import com.calveto.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AAASampleGridViewAdapter extends BaseAdapter {
    Context context;
    List<SurveyBean> surveyBeanList;

    public AAASampleGridViewAdapter(Context context, List<SurveyBean> surveyBeanList) {
        this.context = context;
        this.surveyBeanList = surveyBeanList;
        // A null list is replaced by a new list, so getCount() never sees null. Items
        // added later to the caller's list are shown after a refresh.
        if (this.surveyBeanList == null) {
            this.surveyBeanList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return surveyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return surveyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        SurveyBean surveyBean = surveyBeanList.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied; the grid assigns its own.
            view = LayoutInflater.from(context).inflate(R.layout.griditem_image_lable, null);
            viewHolder = new ViewHolder(view);
            // Keeping the holder in the tag lets recycled cells skip findViewById.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Picasso cancels any earlier request into the same ImageView, so a recycled cell does not
        // end up showing the image of the item it held before.
        loadImage(viewHolder, surveyBean.getImageURL());
        viewHolder.tv_griditem_image_lable.setText(surveyBean.getAreaName());
        // The text is still set, so the label only needs to be made visible to appear.
        viewHolder.tv_griditem_image_lable.setVisibility(TextView.GONE);
        return view;
    }

    /**
     * The placeholder shows while loading and the error drawable shows on failure; both get the
     * circular crop.
     */
    private void loadImage(ViewHolder viewHolder, String imageURL) {
        Picasso.with(context).
                load(imageURL).
                placeholder(context.getResources().getDrawable(R.drawable.refresh)).
                error(context.getResources().getDrawable(R.drawable.image_not_found2)).
                transform(new CircleTransform()).
                into(viewHolder.iv_griditem_image_lable);
    }

    class ViewHolder {
        ImageView iv_griditem_image_lable;
        TextView tv_griditem_image_lable;

        ViewHolder(View view) {
            iv_griditem_image_lable = (ImageView) view.findViewById(R.id.iv_griditem_image_lable);
            tv_griditem_image_lable = (TextView) view.findViewById(R.id.tv_griditem_image_lable);
        }
    }
}
