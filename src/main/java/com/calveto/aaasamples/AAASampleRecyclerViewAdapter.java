/*
 * Shows SurveyorBean rows in a RecyclerView using a five-text layout and makes them searchable
 * through Filterable. beanList is the list currently on screen and fullBeanList is the unfiltered
 * source, and both start as the same list object. RVFilter builds a new matching list from
 * fullBeanList in performFiltering, which Filter runs on a worker thread, and publishResults swaps
 * it into beanList before refreshing. The context comes from the parent in onCreateViewHolder, so
 * loadImage can only work after the first holder has been created.
 */
package com.calveto.aaasamples;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SurveyorBean;
import com.calveto.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AAASampleRecyclerViewAdapter extends RecyclerView.Adapter<AAASampleRecyclerViewAdapter.ViewHolder> implements Filterable {
    private final String TAG = getClass().getSimpleName();
    /**
     * Stays null until onCreateViewHolder sets it.
     */
    private Context context;
    private List<SurveyorBean> beanList;
    private List<SurveyorBean> fullBeanList;
    private RVFilter rvFilter;
    private RVItemClickListener rvItemClickListener;

    public AAASampleRecyclerViewAdapter(List<SurveyorBean> surveyorBeanList) {
        beanList = surveyorBeanList;
        // Filtering never changes this list; it only points beanList at a new list, so
        // fullBeanList remains the complete source for every later search.
        fullBeanList = surveyorBeanList;
        rvFilter = new RVFilter(this);
    }

    @Override
    public int getItemCount() {
        // The constructor does not check its list, so it must not be null.
        return beanList.size();
    }

    @Override
    public android.widget.Filter getFilter() {
        return rvFilter;
    }

    public void setItemClickListener(RVItemClickListener RVItemClickListener) {
        this.rvItemClickListener = RVItemClickListener;
    }

    private void loadImage(final ViewHolder holder, String imageURL) {
        Picasso.with(context).
                load(imageURL).
                placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion)).
                error(context.getResources().getDrawable(R.drawable.image_not_found2)).
                transform(new CircleTransform()).
                into(holder.iv_image5texts);
        // The view is made visible only once the request has been started, because each bind hides
        // it.
        holder.iv_image5texts.setVisibility(ImageView.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // create a new view
        context = parent.getContext();
        // Passing the parent with attachToRoot false gives the root layout params that fit the
        // RecyclerView, and leaves attaching the view to the RecyclerView itself.
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_5_texts_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hiding the image on each bind stops a recycled holder from keeping an image shown for
        // another row.
        holder.iv_image5texts.setVisibility(ImageView.GONE);
        // All five text fields get the same surveyor name.
        holder.tv_image5texts_a.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_b.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_c.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_d.setText(beanList.get(position).getSurveyorName());
        holder.tv_image5texts_e.setText(beanList.get(position).getSurveyorName());
    }

    public interface RVItemClickListener {
        public void onRVItemClick(View view, Integer position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_image5texts;
        final TextView tv_image5texts_a;
        final TextView tv_image5texts_b;
        final TextView tv_image5texts_c;
        final TextView tv_image5texts_d;
        final TextView tv_image5texts_e;

        public ViewHolder(View v) {
            super(v);
            iv_image5texts = (ImageView) v.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) v.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) v.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) v.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) v.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) v.findViewById(R.id.tv_image5texts_e);
        }
    }

    public class RVFilter extends Filter {
        private AAASampleRecyclerViewAdapter adapter;

        private RVFilter(AAASampleRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list on each call, so the list last shown is never changed while this runs
            // on the worker thread.
            List<SurveyorBean> filteredBeanList = new ArrayList<>();
            filteredBeanList.clear();
            final FilterResults results = new FilterResults();
            // The constraint must not be null; an empty constraint brings back the full list.
            if (constraint.length() == 0) {
                filteredBeanList.addAll(fullBeanList);
            } else {
                // Lowercased and trimmed, so " Ab " becomes "ab".
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final SurveyorBean mWords : fullBeanList) {
                    // Name and code are joined before matching, so a match may span both: name
                    // "Ka" and code "B1" give "kab1", which contains "ab". A null name or code
                    // becomes the text "null" in the joined string.
                    if ((mWords.getSurveyorName() + mWords.getSurveyorCode()).toLowerCase().contains(filterPattern.toLowerCase())) {
                        filteredBeanList.add(mWords);
                    }
                }
            }
            results.values = filteredBeanList;
            results.count = filteredBeanList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; from now on getItemCount and onBindViewHolder read the
            // filtered list.
            beanList = (List<SurveyorBean>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
