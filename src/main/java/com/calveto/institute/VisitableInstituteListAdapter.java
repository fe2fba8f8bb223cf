/*
 * Adapter for VisitableInstituteMobileBean rows that show the institute name and an "Institute
 * Code:" line, with a Filter that narrows the rows by name or exact code. The constructor's list
 * serves both as the full source every search scans and as the first displayed list. getCount,
 * getItem and getView read only the displayed list, which publishResults swaps for each filter
 * result, so positions from the ListView always refer to the filtered rows.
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
import com.calveto.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

public class VisitableInstituteListAdapter extends ArrayAdapter<VisitableInstituteMobileBean> implements
        Filterable {
    private List<VisitableInstituteMobileBean> instituteBeanList = new ArrayList<VisitableInstituteMobileBean>();

    /**
     * This list is never replaced after construction, so an empty search can restore every row.
     */
    private List<VisitableInstituteMobileBean> fullInstituteBeanList = new ArrayList<VisitableInstituteMobileBean>();
    private DoctorsListFilter doctorslistFilter;
    private Context context;
    private ViewHolder holder;

    private LayoutInflater inflater;

    public VisitableInstituteListAdapter(Context context, List<VisitableInstituteMobileBean> instituteList) {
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
    public VisitableInstituteMobileBean getItem(int position) {
        return instituteBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. It refers to the filtered list, so the same institute
        // can get different ids between searches.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A row view is inflated only when none is offered for recycling. Its TextViews are looked
        // up once and kept in a ViewHolder tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.institute_list, null);
            holder = new ViewHolder();
            holder.tvDoctorName = (TextView) vi.findViewById(R.id.doctor_name_tv);
            holder.tvDoctorCode = (TextView) vi.findViewById(R.id.doctor_code_tv);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // A null or empty name hides the name line with GONE, which also removes its space from
        // the row.
        if (instituteBeanList.get(position).getVisitableInstituteName() != null
                && instituteBeanList.get(position).getVisitableInstituteName().toString().length() > 0) {
            holder.tvDoctorName.setVisibility(View.VISIBLE);
            holder.tvDoctorName.setText(instituteBeanList.get(position).getVisitableInstituteName());
        } else {
            holder.tvDoctorName.setVisibility(View.GONE);
        }
        // String concatenation prints a null code as "Institute Code: null".
        holder.tvDoctorCode.setText("Institute Code: "+instituteBeanList.get(position).getVisitableInstituteCode());
        return vi;
    }

    static class ViewHolder {
        TextView tvDoctorName;
        TextView tvDoctorCode;

    }

    @Override
    public Filter getFilter() {
        // Built lazily on first use and reused for every later search.
        if (doctorslistFilter == null)
            doctorslistFilter = new DoctorsListFilter();

        return doctorslistFilter;
    }

    public class DoctorsListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // performFiltering runs off the UI thread. A null or empty constraint yields the full
            // list and its size.
            if (constraint != null && constraint.length() != 0) {

                List<VisitableInstituteMobileBean> nDoctorListInfo = new ArrayList<VisitableInstituteMobileBean>();

                for (VisitableInstituteMobileBean p : fullInstituteBeanList) {
                    // Name matching ignores case; code matching is exact and case-sensitive. For
                    // example, "ab" matches the name "Cab" but not the code "AB". A null name or
                    // code never matches.
                    if ((p.getVisitableInstituteName() != null && p.getVisitableInstituteName().toUpperCase().contains(constraint.toString().toUpperCase())) || constraint.toString().equals(p.getVisitableInstituteCode())) {
                        nDoctorListInfo.add(p);
                    }
                }

                // Each search builds a fresh list, so a later search never alters an earlier
                // result.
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

            // With no matches, the displayed list becomes empty.
            if (results.count == 0) {
                instituteBeanList = (List<VisitableInstituteMobileBean>) results.values;
                notifyDataSetChanged();
            }

            else {
                // publishResults runs on the UI thread, so replacing instituteBeanList here
                // happens on the same thread as getView.
                instituteBeanList = (List<VisitableInstituteMobileBean>) results.values;
                notifyDataSetChanged();
            }

        }
    }
}
