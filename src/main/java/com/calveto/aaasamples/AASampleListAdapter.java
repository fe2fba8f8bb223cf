/*
 * Shows SurveyBean rows in a five-text layout with a circular image, built on ArrayAdapter.
 * getView writes a doctor line, a market line and a reformatted prescription date, using "---"
 * when a value is empty, and hides two of the text fields. Items are read through ArrayAdapter's
 * getItem, so the rows follow ArrayAdapter's own filtering.
 */
package com.calveto.aaasamples;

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
import com.calveto.response.beans.SurveyBean;
import com.calveto.utils.CircleTransform;
import com.calveto.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AASampleListAdapter extends ArrayAdapter implements Filterable {
    Integer viewResource;
    Context context;
    List<SurveyBean> surveyBeanList;

    public AASampleListAdapter(@NonNull Context context, @NonNull List<SurveyBean> surveyBeanList) {
        // The list goes to ArrayAdapter, which getItem and the built-in filter use.
        super(context, R.layout.listitem_5_texts_image, surveyBeanList);
        this.context = context;
        this.surveyBeanList = surveyBeanList;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        // Returns ArrayAdapter's built-in filter, which matches against each item's toString text.
        return super.getFilter();
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // Read through ArrayAdapter, so after filtering the position refers to the filtered items,
        // not to surveyBeanList.
        SurveyBean surveyBean = (SurveyBean) getItem(position);
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_5_texts_image, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Stays empty if the date is null or fails to parse; a non-empty date that cannot be
        // parsed then shows as "Date: " with nothing after it.
        String dateS = "";
        try {
            // Parses with the server format, then formats the result with the client format.
            dateS = Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(surveyBean.getPrescriptionDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and "" the same, so both give the "---" text.
        String sa = TextUtils.isEmpty(surveyBean.getDoctorName()) ? "Doctor: ---" : "Doctor: " + surveyBean.getDoctorName();
        String sb = TextUtils.isEmpty(surveyBean.getMarketName()) ? "Market: ---" : "Market: " + surveyBean.getMarketName();
        String sd = TextUtils.isEmpty(surveyBean.getPrescriptionDate()) ? "Date: ---" : "Date: " + dateS;
        loadImage(viewHolder, surveyBean.getImageURL());
        viewHolder.tv_image5texts_a.setText(sa);
        viewHolder.tv_image5texts_b.setText(sb);
        // Fields c and e are hidden on every bind and never shown here, so recycled rows keep them
        // hidden.
        viewHolder.tv_image5texts_c.setVisibility(TextView.GONE);
        viewHolder.tv_image5texts_d.setText(sd);
        viewHolder.tv_image5texts_e.setVisibility(TextView.GONE);
        return view;
    }

    private void loadImage(ViewHolder viewHolder, String imageURL) {
        Picasso.with(context).
                load(TextUtils.isEmpty(imageURL) ? null : imageURL).
                placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion)).
                error(context.getResources().getDrawable(R.drawable.image_not_found2)).
                transform(new CircleTransform()).
                into(viewHolder.iv_image5texts);
        // Visible set after the request starts, matching how the layout's other adapter uses this
        // view.
        viewHolder.iv_image5texts.setVisibility(ImageView.VISIBLE);
    }

    class ViewHolder {
        ImageView iv_image5texts;
        TextView tv_image5texts_a;
        TextView tv_image5texts_b;
        TextView tv_image5texts_c;
        TextView tv_image5texts_d;
        TextView tv_image5texts_e;

        ViewHolder(View view) {
            iv_image5texts = (ImageView) view.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) view.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) view.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) view.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) view.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) view.findViewById(R.id.tv_image5texts_e);
        }
    }
}
