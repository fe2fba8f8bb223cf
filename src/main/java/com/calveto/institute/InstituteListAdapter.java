/*
 * Renders InstituteBean rows, each with a name and an "Institute Code:" line, and can narrow them
 * by search text through its Filter. It keeps two references: fullInstituteBeanList is the list
 * passed in and is the source every filter run scans; instituteBeanList is the list currently
 * shown and is what getCount, getItem and getView read. Both start as the same object, so in-place
 * changes made by that list's owner show through until a filter result replaces instituteBeanList.
 */
package com.calveto.institute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteListAdapter extends ArrayAdapter<InstituteBean> implements
        Filterable {
    /**
     * The displayed rows. After publishResults this may be a new list built by the filter, or the
     * full list again.
     */
    private List<InstituteBean> instituteBeanList = new ArrayList<InstituteBean>();

    private List<InstituteBean> fullInstituteBeanList = new ArrayList<InstituteBean>();
    private DoctorsListFilter doctorslistFilter;
    private Context context;
    private ViewHolder holder;

    private LayoutInflater inflater;

    public InstituteListAdapter(Context context, List<InstituteBean> instituteList) {
        super(context, R.layout.institute_list, instituteList);
        this.fullInstituteBeanList = instituteList;
        this.instituteBeanList = instituteList;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return instituteBeanList.size();
    }

    @Override
    public InstituteBean getItem(int position) {
        return instituteBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions in the displayed list, so they shift whenever filtering drops
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Rows are recycled. A view is inflated only when no convertView is offered, and its
        // TextViews are cached in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.institute_list, null);
            holder = new ViewHolder();
            holder.tvDoctorName = (TextView) vi.findViewById(R.id.doctor_name_tv);
            holder.tvDoctorCode = (TextView) vi.findViewById(R.id.doctor_code_tv);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // A null or empty name hides the name line. GONE also frees the space that line would
        // take.
        if (instituteBeanList.get(position).getInstituteName() != null
                && instituteBeanList.get(position).getInstituteName().toString().length() > 0) {
            holder.tvDoctorName.setVisibility(View.VISIBLE);
            holder.tvDoctorName.setText(instituteBeanList.get(position).getInstituteName());
        } else {
            holder.tvDoctorName.setVisibility(View.GONE);
        }
        // String concatenation prints a null code as "Institute Code: null".
        holder.tvDoctorCode.setText("Institute Code: "+instituteBeanList.get(position).getCode());
        return vi;
    }

    static class ViewHolder {
        TextView tvDoctorName;
        TextView tvDoctorCode;

    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily on first use and reused for every later search.
        if (doctorslistFilter == null)
            doctorslistFilter = new DoctorsListFilter();

        return doctorslistFilter;
    }

    public class DoctorsListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // performFiltering runs on a worker thread. A null or empty constraint returns the
            // full list, which undoes any earlier narrowing.
            if (constraint != null && constraint.length() != 0) {

                List<InstituteBean> nDoctorListInfo = new ArrayList<InstituteBean>();

                for (InstituteBean p : fullInstituteBeanList) {
                    // The name match is a case-insensitive substring test, but the code match
                    // needs the exact text. For example, "city" matches the name "City Clinic",
                    // while the code "C01" is matched only by "C01" and not by "c01".
                    if (p.getInstituteName().toUpperCase().contains(constraint.toString().toUpperCase()) || p.getCode().equals(constraint.toString())) {
                        nDoctorListInfo.add(p);
                    }
                }

                results.values = nDoctorListInfo;
                results.count = nDoctorListInfo.size();
            } else {
                results.values = fullInstituteBeanList;
                results.count = fullInstituteBeanList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // With no matches, the displayed list becomes the empty result and the view is only
            // invalidated.
            instituteBeanList = (List<InstituteBean>) results.values;
            if (results.count == 0)
                notifyDataSetInvalidated();

            else {
                notifyDataSetChanged();
            }

        }
    }
}
