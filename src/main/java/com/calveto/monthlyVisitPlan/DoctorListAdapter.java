/*
 * Shows a list of doctors and keeps a second, caller-supplied list of chosen doctors in step with
 * each row's checkbox. getView binds a recycled row through a ViewHolder, shows the name and
 * display code, and ticks the box when isSelected finds a chosen doctor with the same doctor ID.
 * Ticking a box appends that doctor to the chosen list, and unticking removes the first entry with
 * a matching ID. notifyDataSetChanged then redraws every row from the updated list. The adapter
 * holds the chosen list by reference, so the caller sees these edits without any callback.
 */
package com.calveto.monthlyVisitPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.utils.Logger;
import com.calveto.utils.TourPlanQuarterType;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {

    private List<DoctorSmallBean> selectedDoctorList;
    private List<DoctorSmallBean> allDoctorList;
    private LayoutInflater mInflater;
    private TourPlanQuarterType quarterType;
    private int tag;
    private ArrayAdapter<String> arrayAdapter;

    public DoctorListAdapter(Context context, List<DoctorSmallBean> allDoctorList, List<DoctorSmallBean> selectedDoctorList, TourPlanQuarterType quarterType, int tag) {
        this.quarterType = quarterType;
        this.tag = tag;
        this.allDoctorList = allDoctorList;
        this.selectedDoctorList = selectedDoctorList;
        mInflater = LayoutInflater.from(context);

        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item);

    }

    @Override
    public int getCount() {
        return allDoctorList.size();
    }

    @Override
    public DoctorSmallBean getItem(int position) {
        return allDoctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row most recently bound. Each getView call replaces it, so it only means something
     * inside that call.
     */
    ViewHolder viewHolder;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // A null convertView means no row can be reused, so the layout is inflated and its child
        // views are looked up once and kept in the tag. Recycled rows skip these lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            vi = mInflater.inflate(R.layout.medicine_item_list, null);
            viewHolder.titleTextView = (TextView) vi.findViewById(R.id.txtTitle);
            viewHolder.subTitleTextView = (TextView) vi.findViewById(R.id.txtCode);
            viewHolder.checkBox = (CheckBox) vi.findViewById(R.id.chk_selection);
            viewHolder.dropDownSpinner = (Spinner) vi.findViewById(R.id.spinnerDropDown);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        viewHolder.titleTextView.setText(allDoctorList.get(position).getName());
        // A null display code shows as an empty string, so a row never shows the text "null".
        viewHolder.subTitleTextView.setText(allDoctorList.get(position).getDisplayCode() == null ? "" : "" + allDoctorList.get(position).getDisplayCode());

        // Logs the ID of each bound doctor, or an empty string when the ID is null.
        Logger.consolePrint(getClass().getSimpleName(), "Doctor ID :: " + (allDoctorList.get(position).getDoctorId() != null ? allDoctorList.get(position).getDoctorId() : ""));


        // Both branches hide the drop-down, so for doctors only the checkbox state differs from
        // row to row.
        if (isSelected(allDoctorList.get(position))) {
            viewHolder.checkBox.setChecked(true);


            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }


        // A new listener is set on every bind so that a click acts on the position this row shows
        // now, not the one it showed before it was recycled.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();


                // The state read here is already the toggled one, so false means the user has just
                // cleared the box.
                if (isChecked == false) {

                    //remove from the selected list
                    DoctorSmallBean smb = allDoctorList.get(position);
                    DoctorSmallBean selected = null;
                    // Matching is by doctor ID rather than by object, so any entry with an equal
                    // ID counts as this doctor. Only the first match is removed.
                    for (DoctorSmallBean sm : selectedDoctorList) {
                        if (sm.getDoctorId().equals(smb.getDoctorId())) {
                            selected = sm;
                            break;
                        }
                    }
                    if (selected != null)
                        selectedDoctorList.remove(selected);

                } else {


                    //add to the selected list
                    selectedDoctorList.add(allDoctorList.get(position));

                }
                notifyDataSetChanged();

            }
        });


        return vi;
    }

    /**
     * Scans the chosen list by doctor ID, so each row bind costs one pass over that list.
     */
    private boolean isSelected(DoctorSmallBean doctorSmallBean) {
        for (DoctorSmallBean doctorBean : selectedDoctorList) {

            if (doctorBean.getDoctorId().equals(doctorSmallBean.getDoctorId())) {
                return true;
            }


        }
        return false;
    }

    private static class ViewHolder {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }


}
