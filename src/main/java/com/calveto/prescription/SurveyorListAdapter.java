/*
 * RecyclerView adapter that shows each surveyor's name and code in a shared five-text-and-image
 * row, with the image and three lower texts hidden. It keeps two lists: the full list given to the
 * constructor and the list shown now. Its filter builds a new shown list from the full one and
 * swaps it in, so the item count, binding and getItem all follow the current search. Row taps go
 * to an optional listener with the row's adapter position.
 */
package com.calveto.prescription;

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

public class SurveyorListAdapter extends RecyclerView.Adapter<SurveyorListAdapter.ViewHolder> implements Filterable{
    private List<SurveyorBean> beanList;
    /**
     * Never reassigned after construction. Filtering always starts from it, so widening a search
     * brings back rows an earlier search removed.
     */
    private List<SurveyorBean> fullBeanList;
    private Context context;
    private RVItemClickListener rvItemClickListener;
    private RVFilter rvFilter;

    public SurveyorListAdapter(List<SurveyorBean> surveyorBeanList) {
        // Both fields start as the same list. The filter assigns a new list to beanList only,
        // leaving fullBeanList as it was.
        this.beanList = surveyorBeanList;
        this.fullBeanList = surveyorBeanList;
        rvFilter = new RVFilter(this);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row layout is shared, and only the first two texts are used here, so the rest are
        // hidden on every bind.
        holder.iv_image5texts.setVisibility(View.GONE);
        holder.tv_image5texts_a.setText(beanList.get(position).getSurveyorName());
        // For example, a surveyor code of A7 is shown as "Code: A7".
        holder.tv_image5texts_b.setText("Code: " + beanList.get(position).getSurveyorCode());

        holder.tv_image5texts_c.setVisibility(View.GONE);
        holder.tv_image5texts_d.setVisibility(View.GONE);
        holder.tv_image5texts_e.setVisibility(View.GONE);
    }

    /** The surveyor on a row of the list as it is shown now, filtered or not. */
    public SurveyorBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public Filter getFilter() {
        return rvFilter;
    }

    public interface RVItemClickListener {
        void onRVItemClick(View v, Integer position);
    }

    public void setItemClickListener(RVItemClickListener RVItemClickListener) {
        this.rvItemClickListener = RVItemClickListener;
    }

    private void loadImage(ViewHolder holder, String imageURL) {
        Picasso.with(context).load(imageURL).placeholder(context.getResources().getDrawable(R.drawable.ic_launcher_biz_motion)).error(context.getResources().getDrawable(R.drawable.image_not_found2)).transform(new CircleTransform()).into(holder.iv_image5texts);
        holder.iv_image5texts.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored from the parent so the adapter can reach resources outside this method.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_5_texts_image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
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
            // The listener is read at click time, so one set after holders exist still gets
            // clicks. With no listener set, taps do nothing.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rvItemClickListener != null) {
                        // getAdapterPosition is the row's index in beanList, the same index
                        // getItem uses.
                        rvItemClickListener.onRVItemClick(v, getAdapterPosition());
                    }
                }
            });
            iv_image5texts = (ImageView) v.findViewById(R.id.iv_image5texts);
            tv_image5texts_a = (TextView) v.findViewById(R.id.tv_image5texts_a);
            tv_image5texts_b = (TextView) v.findViewById(R.id.tv_image5texts_b);
            tv_image5texts_c = (TextView) v.findViewById(R.id.tv_image5texts_c);
            tv_image5texts_d = (TextView) v.findViewById(R.id.tv_image5texts_d);
            tv_image5texts_e = (TextView) v.findViewById(R.id.tv_image5texts_e);
        }
    }

    public class RVFilter extends Filter {
        private SurveyorListAdapter adapter;

        private RVFilter(SurveyorListAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SurveyorBean> filteredBeanList = new ArrayList<>();
            FilterResults results = new FilterResults();
            if (constraint.length() == 0) {
                filteredBeanList.addAll(fullBeanList);
            } else {
                // The constraint is lowercased and trimmed once. A constraint of only spaces trims
                // to empty, and every surveyor then matches.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (SurveyorBean mWords : fullBeanList) {
                    // Name and code are joined before matching, so a query can hit either one or
                    // span the join. Name "Alpha" with code "A7" gives "alphaa7", which matches
                    // "a7" and also "haa".
                    String quizTitle = mWords.getSurveyorName() + mWords.getSurveyorCode();
                    // Both sides are lowercased, so matching ignores case.
                    if (quizTitle.toLowerCase().contains(filterPattern.toLowerCase())) {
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
            // Replaces the shown list. notifyDataSetChanged then redraws every row, since no finer
            // change events are computed.
            beanList = (List<SurveyorBean>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
