/*
 * Feeds a grid with one image cell per survey, loading each picture from its URL through Picasso.
 * Cells are reused through a ViewHolder kept in the view's tag, and the text label in each cell is
 * always hidden.
 */
package com.calveto.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SurveyBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SurveyGridViewAdapter extends BaseAdapter {

    Context context;
    List<SurveyBean>surveyBeanList;

    public SurveyGridViewAdapter(Context context, List<SurveyBean>surveyBeanList)
    {
        this.context = context;
        this.surveyBeanList= surveyBeanList;
        // A null or empty list is swapped for a new empty list, so getCount and getItem never run
        // on null.
        if(surveyBeanList == null || surveyBeanList.size()==0 )
            this.surveyBeanList = new ArrayList<SurveyBean>();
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
        return 0;
    }

    /**
     * Caches the cell's image and label views so recycled cells skip findViewById.
     */
    class ViewHolder
    {
        ImageView iv_griditem_image_lable;
        TextView tv_griditem_image_lable;

        ViewHolder(View v) {
            iv_griditem_image_lable = (ImageView) v.findViewById(R.id.iv_griditem_image_lable);
            tv_griditem_image_lable = (TextView) v.findViewById(R.id.tv_griditem_image_lable);
        }
    }

    private void loadImage(ViewHolder viewHolder, String imageURL)
    {
        // Shows the refresh drawable while loading and the not-found drawable if loading fails;
        // noFade sets the image without a fade-in.
        Picasso
                .with(context)
                .load(imageURL)
                .placeholder(context.getResources().getDrawable(R.drawable.refresh))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .noFade().into(viewHolder.iv_griditem_image_lable);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v=convertView;
        SurveyBean surveyBean = surveyBeanList.get(position);
        ViewHolder viewHolder;
        // Inflates only when no recycled view is given; otherwise it reuses the holder stored in
        // that view's tag.
        if(convertView == null)
        {
            LayoutInflater vi= LayoutInflater.from(context);
            v = vi.inflate(R.layout.griditem_image_lable, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)v.getTag();
        }

        loadImage(viewHolder, surveyBean.getImageURL());

        viewHolder.tv_griditem_image_lable.setVisibility(View.GONE);
        return v;
    }

}
