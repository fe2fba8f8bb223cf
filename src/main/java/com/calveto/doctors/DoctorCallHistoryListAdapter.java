/*
 * Adapter for DCR visit rows with a case-insensitive search on doctor name. It keeps two
 * references. fullAppointmentList is the source the filter searches, and appointmentList holds the
 * rows that getCount, getItem and getView read. Both start as the list passed to the constructor,
 * and publishResults replaces appointmentList with each filter result. getView reuses rows through
 * a ViewHolder stored in each view's tag, and reformats each visit date from server format to
 * client format.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorCallHistoryListAdapter extends ArrayAdapter<DoctorVisitBeanMobile>implements Filterable{

    /**
     * The visible rows; replaced by each filter result.
     */
    private List<DoctorVisitBeanMobile> appointmentList = new ArrayList<DoctorVisitBeanMobile>();
    private LayoutInflater inflater;
    private Context context;

    private DoctorCallListFilter prescriptionlistFilter;

    /**
     * The unfiltered rows. The filter always searches this list, so clearing the search text
     * brings every row back.
     */
    private List<DoctorVisitBeanMobile> fullAppointmentList = new ArrayList<DoctorVisitBeanMobile>();

    private ViewHolder holder;

    public DoctorCallHistoryListAdapter(Context context, List<DoctorVisitBeanMobile> fieldForceList){
        // The superclass receives the same list object, but counts and items come from the
        // overrides below.
        super(context, R.layout.prescription_list, fieldForceList);
        fullAppointmentList = fieldForceList;
        appointmentList = fieldForceList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return appointmentList.size();
    }

    @Override
    public DoctorVisitBeanMobile getItem(int position){
        return appointmentList.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position doubles as the id, so a row's id changes whenever filtering changes the
        // visible rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        View vi = convertView;
        // Only new rows are inflated and tagged; recycled rows reuse the holder in their tag, so
        // every field below must be set on every call.
        if(convertView == null){
            vi = inflater.inflate(R.layout.dcr_history_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
            holder.tvVisitedBy = (TextView) vi.findViewById(R.id.visited_by_tv);
            holder.tvDegree = (TextView) vi.findViewById(R.id.degree_tv);
            holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
            holder.tvApproveStatus = (TextView) vi.findViewById(R.id.approve_status_tv);
            vi.setTag(holder);
        }else{
            holder = (ViewHolder) vi.getTag();
        }

        holder.tvName.setText(appointmentList.get(position).getDoctorName());
        holder.tvVisitedBy.setText(appointmentList.get(position).getFieldForceName());
        holder.tvDegree.setText(appointmentList.get(position).getVisitStatus());
        // If parsing or formatting throws, the date is shown blank and the rest of the row still
        // binds.
        try{
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getVisitDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            holder.tvDate.setText(dateStr);
        }catch(Exception e){
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        // Three states: true shows "Approved" and false shows "Cancelled", each in its own color,
        // while null shows "Not process yet".
        if(appointmentList.get(position).getIsApproved() != null){
            holder.tvApproveStatus.setText(appointmentList.get(position).getIsApproved() ? "Approved" : "Cancelled");
            holder.tvApproveStatus.setTextColor(appointmentList.get(position).getIsApproved() ? context.getResources().getColor(R.color.approve_color) : context
                    .getResources().getColor(R.color.cancel_color));

        }else{
            holder.tvApproveStatus.setText("Not process yet");
            holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));

        }

        return vi;
    }

    @Override
    public Filter getFilter(){
        // Created on first use and then reused, so every getFilter call returns the same filter.
        if(prescriptionlistFilter == null){
            prescriptionlistFilter = new DoctorCallListFilter();
        }
        return prescriptionlistFilter;
    }

    public class DoctorCallListFilter extends Filter{

        /**
         * Runs on the Filter's worker thread; it only reads fullAppointmentList and builds a new
         * result list.
         */
        protected FilterResults performFiltering(CharSequence constraint){

            FilterResults results = new FilterResults();
            // Null or empty text returns fullAppointmentList itself, which restores every row.
            if(constraint != null && constraint.length() != 0){

                List<DoctorVisitBeanMobile> nFieldForceListInfo = new ArrayList<DoctorVisitBeanMobile>();

                for(DoctorVisitBeanMobile p : fullAppointmentList){
                    // Both sides are upper-cased before the contains check, so "abc" matches a
                    // name such as "XABCY".
                    if(p.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase())){
                        nFieldForceListInfo.add(p);
                    }
                }

                results.values = nFieldForceListInfo;
                results.count = nFieldForceListInfo.size();

            }else{
                results.values = fullAppointmentList;
                results.count = fullAppointmentList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results){

            // With no matches appointmentList becomes the empty result and the view is
            // invalidated.
            if(results.count == 0){
                appointmentList = (List<DoctorVisitBeanMobile>) results.values;
                notifyDataSetInvalidated();
            }else{
                appointmentList = (List<DoctorVisitBeanMobile>) results.values;
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Holds a row's TextViews in its tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder{

        TextView tvName;
        TextView tvVisitedBy;
        TextView tvDate;
        TextView tvDegree;
        TextView tvApproveStatus;

    }

}
