/*
 * Binds chemist visit beans to rows showing chemist name, field force name, visit date converted
 * from server to client format, a three-way approval status and a selection checkbox whose changes
 * go to the listener. fullCcrList is the caller's list and the filter source; ccrList is what the
 * rows show, starting as the same list and replaced by each filter result. getCount, getItem and
 * getView all read ccrList, so every position refers to the filtered list.
 */
package com.calveto.chemist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistVisitBeanMobile;
import com.calveto.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MpoCcrListAdapter extends ArrayAdapter<ChemistVisitBeanMobile> implements Filterable {

    private List<ChemistVisitBeanMobile> ccrList = new ArrayList<ChemistVisitBeanMobile>();
    private List<ChemistVisitBeanMobile> fullCcrList = new ArrayList<ChemistVisitBeanMobile>();
    private LayoutInflater inflater;
    private Context context;
    private ViewHolder holder;
	private CcrItemSelectedListener ccrItemSelectedListener;


    /**
     * Both fields point at the caller's list rather than a copy, so filter results contain the
     * caller's own bean objects.
     */
    public MpoCcrListAdapter(Context context, List<ChemistVisitBeanMobile> ccrList, CcrItemSelectedListener listener) {
        super(context, R.layout.mpo_ccr_list, ccrList);
        this.context = context;
        this.fullCcrList = ccrList;
        this.ccrList = ccrList;
        this.ccrItemSelectedListener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ccrList.size();
    }

    @Override
    public ChemistVisitBeanMobile getItem(int position) {
        return ccrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ID is the position, not the visit ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Views are inflated once and their children cached in a ViewHolder kept as the tag; the
        // holder field is overwritten on every call.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.mpo_ccr_list, null);

            holder = new ViewHolder();
            holder.tvName = (TextView) vi.findViewById(R.id.name_tv);
            holder.tvVisitedBy = (TextView) vi.findViewById(R.id.visited_by_tv);
            holder.tvDate = (TextView) vi.findViewById(R.id.date_tv);
            holder.tvApproveStatus = (TextView) vi.findViewById(R.id.approve_status_tv);
            holder.cbSelectCcr = (CheckBox) vi.findViewById(R.id.selectCcrCB);
            vi.setTag(holder);

        } else {

            holder = (ViewHolder) vi.getTag();
        }
        // The tag is set before setChecked, so a listener left on a recycled checkbox that fires
        // during setChecked reports the new position with that bean's own value, leaving its flag
        // unchanged.
        holder.cbSelectCcr.setTag(position);
        holder.cbSelectCcr.setChecked(ccrList.get(position).isSelected());
        holder.tvName.setText(ccrList.get(position).getChemistName());
        holder.tvVisitedBy.setText(ccrList.get(position).getFieldForceName());
		try {

			String dateStr;
			Date dateObj;
			// Any failure, including a null or unparsable date, empties the date text instead of
			// leaving the recycled row's old date.
			dateObj = Constants.SERVER_DATE_FORMAT.parse(ccrList.get(position).getVisitDate());

			dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);

			holder.tvDate.setText(dateStr);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}

		// Null means not yet processed; true and false map to Approved and Cancelled, each with
		// its own color.
		if(ccrList.get(position).getIsApproved() != null){

			holder.tvApproveStatus.setText(ccrList.get(position).getIsApproved() ? "Approved" : "Cancelled");
			holder.tvApproveStatus.setTextColor(ccrList.get(position).getIsApproved() ? context.getResources().getColor(R.color.approve_color) : context.getResources().getColor(R.color.cancel_color));
		}else {
			holder.tvApproveStatus.setText("Not process yet");
			holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}

		holder.cbSelectCcr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int pos = (Integer) buttonView.getTag();
				if(ccrItemSelectedListener != null)
					ccrItemSelectedListener.ccrItemSelected(pos, isChecked);
			}
		});

        return vi;
    }

    static class ViewHolder {
        TextView tvName, tvVisitedBy, tvDate, tvApproveStatus;
        CheckBox cbSelectCcr;
    }


    /**
     * Created on first use and reused afterwards.
     */
    private DoctorCallListFilter prescriptionlistFilter;


    @Override
    public Filter getFilter() {
        if (prescriptionlistFilter == null)
            prescriptionlistFilter = new DoctorCallListFilter();
        return prescriptionlistFilter;
    }

    public class DoctorCallListFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // Case-insensitive substring match on chemist name over the full list, so "pha"
            // matches "City Pharma"; a null or empty constraint restores the full list.
            if (constraint != null && constraint.length() != 0) {
                List<ChemistVisitBeanMobile> nFieldForceListInfo = new ArrayList<>();

                for (ChemistVisitBeanMobile p : fullCcrList) {
                    if (p.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase()))
                        nFieldForceListInfo.add(p);
                }

                results.values = nFieldForceListInfo;
                results.count = nFieldForceListInfo.size();
            } else {
                results.values = fullCcrList;
                results.count = fullCcrList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // With no matches, ccrList becomes the empty result and the list is only
            // invalidated.
            ccrList = (List<ChemistVisitBeanMobile>) results.values;
            if (results.count == 0)
                notifyDataSetInvalidated();
            else {
                notifyDataSetChanged();
            }
        }
    }
}
