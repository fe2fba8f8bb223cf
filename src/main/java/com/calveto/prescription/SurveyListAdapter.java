/*
 * Shows surveys as list rows with a round image and lines for doctor, market and date. It extends
 * ArrayAdapter over the given list, so getItem and filtering come from ArrayAdapter. getView fills
 * a cached ViewHolder for each row and loads the picture with Picasso.
 */
package com.calveto.prescription;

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

public class SurveyListAdapter extends ArrayAdapter implements Filterable
{
    Context context;
    List<SurveyBean>surveyBeanList;
    Integer viewResource;

    public SurveyListAdapter(@NonNull Context context, @NonNull List<SurveyBean>surveyBeanList)
    {
        super(context, R.layout.listitem_5_texts_image, surveyBeanList);
        this.context = context;
        this.surveyBeanList= surveyBeanList;

    }

    @NonNull
    @Override
    public Filter getFilter() {

        // Returns ArrayAdapter's own filter, which matches items against the text of their
        // toString().
        return super.getFilter();
    }

    /**
     * Holds the row's image and five text views so recycled rows skip findViewById.
     */
    class ViewHolder
    {
        ImageView iv_image5texts;
        TextView tv_image5texts_a;
        TextView tv_image5texts_b;
        TextView tv_image5texts_c;
        TextView tv_image5texts_d;
        TextView tv_image5texts_e;

        ViewHolder(View v){
            iv_image5texts = (ImageView) v.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) v.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) v.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) v.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) v.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) v.findViewById(R.id.tv_image5texts_e);
        }
    }

    private void loadImage(ViewHolder viewHolder, String imageURL){

        // The launcher icon is shown while loading and the not-found image on failure;
        // CircleTransform crops the loaded image to a circle.
        int pic=R.drawable.ic_launcher_biz_motion;
        Picasso
                .with(context)
                .load(imageURL)
                .placeholder(context.getResources().getDrawable(pic))
                .error(context.getResources().getDrawable(R.drawable.image_not_found2))
                .transform(new CircleTransform())
                .into(viewHolder.iv_image5texts);

        viewHolder.iv_image5texts.setVisibility(View.VISIBLE);

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)   {

        View v=convertView;
        // getItem reads ArrayAdapter's current data, which follows any active filter, so position
        // refers to the filtered rows.
        SurveyBean surveyBean=(SurveyBean)getItem(position);
        ViewHolder viewHolder;

        // Inflates only when no recycled row is given; otherwise it reuses the holder from the
        // row's tag.
        if(convertView == null)
        {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.listitem_5_texts_image, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)v.getTag();
        }
        String dateS = "";
        try
        {
            // Converts the server date string to the client display format; if parsing fails,
            // dateS stays empty.
            dateS = Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(surveyBean.getPrescriptionDate()));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String a = "Doctor: ---";
        if(!TextUtils.isEmpty(surveyBean.getDoctorName()))
            a = "Doctor: " + surveyBean.getDoctorName();

        String b = "Market: ---";
        if(!TextUtils.isEmpty(surveyBean.getMarketName()))
            b = "Market: " + surveyBean.getMarketName();

        // A missing date shows "Date: ---", but a date that fails to parse shows "Date: " with
        // nothing after it, since dateS is still empty.
        String d = "Date: ---";
        if(!TextUtils.isEmpty(surveyBean.getPrescriptionDate()))
            d = "Date: " + dateS;

        loadImage(viewHolder, surveyBean.getImageURL());

        viewHolder.tv_image5texts_a.setText(a);
        viewHolder.tv_image5texts_b.setText(b);
        // Only lines a, b and d are used; c and e are hidden on every row.
        viewHolder.tv_image5texts_c.setVisibility(View.GONE);
        viewHolder.tv_image5texts_d.setText(d);
        viewHolder.tv_image5texts_e.setVisibility(View.GONE);
        return v;
    }
}
