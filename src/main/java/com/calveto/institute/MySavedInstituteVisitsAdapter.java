/*
 * Shows saved institute visits, one row per InstituteVisitDetails with the institute name, the
 * visit comment and the created date reformatted for display. Its Filter narrows the rows by
 * institute name. The constructor's list is kept as the full source for filtering and is also the
 * first displayed list. getCount, getItem and getView read only the displayed list, which
 * publishResults replaces with each filter result.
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

import com.calveto.data.InstituteVisitDetails;
import com.calveto.gplmotion.R;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedInstituteVisitsAdapter extends ArrayAdapter<InstituteVisitDetails> implements
        Filterable {
    /**
     * The rows currently shown. This starts as the constructor's list and is swapped for a filter
     * result, or for the full list again after an empty search.
     */
    private List<InstituteVisitDetails> instituteVisitList = new ArrayList<InstituteVisitDetails>();

    private List<InstituteVisitDetails> fullInstituteVisitList = new ArrayList<InstituteVisitDetails>();
    private DoctorCallListFilter prescriptionlistFilter;
    private Context context;
    private ViewHolder holder;

    private LayoutInflater inflater;

    public MySavedInstituteVisitsAdapter(Context context, List<InstituteVisitDetails> visitDetailsList) {
        super(context, R.layout.listitem_institute_visit, visitDetailsList);
        // The filter never changes this list, so clearing the search can bring back every visit.
        this.fullInstituteVisitList = visitDetailsList;
        this.instituteVisitList = visitDetailsList;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return instituteVisitList.size();
    }

    @Override
    public InstituteVisitDetails getItem(int position) {
        return instituteVisitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the currently displayed list, not a stable identifier for the
        // visit.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A row view is inflated only when no recycled view is offered. Its three TextViews are
        // cached in a ViewHolder tag so later binds skip findViewById.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.listitem_institute_visit, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
            holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
            holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.tvName.setText(instituteVisitList.get(position).getInstituteName());
        // The degree_tv view holds the visit's comment text, not a degree.
        holder.tvDegree.setText(instituteVisitList.get(position).getComment());

        // Converts the created date from the server format to the client format. If parsing fails,
        // the date view is cleared.
        try {
            // Both date formats come from Constants. parse throws when the stored text does not
            // fit SERVER_DATE_FORMAT, and control then goes to the catch.
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(instituteVisitList.get(position).getCreatedDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            holder.tvDate.setText(dateStr);
        } catch (Exception e){
            // Clearing the text matters because the row view may be recycled and would otherwise
            // keep another visit's date.
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        return vi;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDegree;
        TextView tvDate;

    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every search goes through the same filter instance.
        if (prescriptionlistFilter == null)
            prescriptionlistFilter = new DoctorCallListFilter();

        return prescriptionlistFilter;
    }

    public class DoctorCallListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty constraint returns the full list together with its size.
            if (constraint != null && constraint.length() != 0) {

                List<InstituteVisitDetails> nFieldForceListInfo = new ArrayList<InstituteVisitDetails>();

                // This searches the full list, so each new search starts from all visits.
                for (InstituteVisitDetails p : fullInstituteVisitList) {
                    // Matching is on the institute name shown in the row and ignores case.
                    if (p.getInstituteName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        nFieldForceListInfo.add(p);
                    }
                }

                results.values = nFieldForceListInfo;
                // publishResults checks this count, and a count of zero takes the invalidate
                // branch.
                results.count = nFieldForceListInfo.size();
            } else {
                results.values = fullInstituteVisitList;
                results.count = fullInstituteVisitList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // With no matches, the displayed list is emptied and the view is invalidated.
            instituteVisitList = (List<InstituteVisitDetails>) results.values;
            if (results.count == 0)
                notifyDataSetInvalidated();

            else {
                notifyDataSetChanged();
            }

        }
    }
}
