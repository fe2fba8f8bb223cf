/*
 * Shows sub-market rows (name, code, checkbox and a type spinner) and turns checkbox and spinner
 * changes into TourPlanDetailsBean entries for one quarter of one tour plan, the element at index
 * tag of a shared tour plan list. getView wires fresh listeners on each row. Checking a row adds
 * an entry and clears the rows and entries that cannot coexist with it. Unchecking removes the
 * matching entry, and a spinner choice sets that entry's SubMarketType. Rows with a sub-market id
 * are production rows and get the spinner; rows without an id are default rows, matched by name.
 * The edited list is read back through getTourPlanList.
 */
package com.calveto.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.utils.Logger;
import com.calveto.utils.SubMarketType;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.utils.TourPlanType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Rows to show; each bean's isActive flag is the row's checked state, written by the
     * listeners, so it survives view recycling.
     */
    private List<SubMarketBean> subMarketList;
    /**
     * Shared by every row's spinner; positions 0 to 3 stand for no choice, HQ, EX_HQ and OS, as
     * converted by getSelectedSubMarketPosition and getSubMarketTypeFromPos.
     */
    private ArrayAdapter<String> arrayAdapter;
    private TourPlanQuarterType quarterType;

    public List<TourPlanBean> getTourPlanList() {
        return updatedTourPlanList;
    }

    /**
     * The list passed in, changed in place; only the element at index tag is read or modified.
     */
    private List<TourPlanBean> updatedTourPlanList;
    /**
     * Index into updatedTourPlanList of the plan being edited; every access goes through get(tag),
     * so it must be a valid index.
     */
    private int tag;

    public SubMarketListAdapter(Context context, List<SubMarketBean> producList, List<TourPlanBean> list,
                                TourPlanQuarterType quarterType, int tag) {
        this.quarterType = quarterType;
        this.tag = tag;
        updatedTourPlanList = list;
        subMarketList = producList;
        mInflater = LayoutInflater.from(context);

        String[] items = new String[] {"Select Option", "HQ", "EX_HQ", "OS"};
        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
    }

    @Override
    public int getCount() {
        return subMarketList.size();
    }

    @Override
    public SubMarketBean getItem(int i) {
        return subMarketList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row caches its child views in a ViewHolder stored as the view's tag; a recycled
        // row reuses them.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.medicine_item_list, null);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
            holder.dropDownSpinner = (Spinner) convertView.findViewById(R.id.spinnerDropDown);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTextView.setText(subMarketList.get(position).getSubMarketName());
        // A null display code shows as an empty string; any other value is turned into text by
        // concatenation.
        holder.subTitleTextView.setText(subMarketList.get(position).getDisplayCode() == null ? "" : "" + subMarketList.get(position).getDisplayCode());

        Logger.consolePrint(getClass().getSimpleName(), "SubMarket ID :: " + (subMarketList.get(position).getSubMarketId() != null ? subMarketList.get(position).getSubMarketId() : ""));

        // Default rows never show the spinner; unchecked production rows are hidden in the else
        // branch below.
        if (subMarketList.get(position).getSubMarketId() == null) {
            holder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }

        // A recycled row still carries the listener of the position it showed before, and
        // setChecked below would fire it and edit the tour plan for the wrong row, so it is
        // detached first.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (subMarketList.get(position).getIsActive() != null && subMarketList.get(position).getIsActive()) {
            holder.checkBox.setChecked(true);

            if (subMarketList.get(position).getSubMarketId() != null) { // only for production list
                holder.dropDownSpinner.setVisibility(View.VISIBLE);
                holder.dropDownSpinner.setAdapter(arrayAdapter);

                // Restores the spinner from this quarter's existing entry, e.g. a stored EX_HQ
                // gives position 2; no entry or no type gives position 0.
                SubMarketType subMarketType = getSelectedSubMarketType(subMarketList.get(position));
                int spinnerActivePos = getSelectedSubMarketPosition(subMarketType);

                holder.dropDownSpinner.setSelection(spinnerActivePos);
                // A choice is written into the matching entry of this quarter; choosing "Select
                // Option" (position 0) stores a null type.
                holder.dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int positionOfTextArray, long id) {
                        addSubMarketTypeToTourPlans(subMarketList.get(position), positionOfTextArray);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        } else {
            holder.checkBox.setChecked(false);
            holder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }

        // The listener captures this call's position, so it must be set after the old one is
        // detached and the checked state is restored.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The details list is created on demand so the removals and the add below always
                // have a list to work on.
                if (updatedTourPlanList.get(tag).getTourPlanDetails() == null)
                    updatedTourPlanList.get(tag).setTourPlanDetails(new ArrayList<TourPlanDetailsBean>());
                // The flag is set before any clearing, so the redraw at the end shows this row's
                // new state.
                subMarketList.get(position).setIsActive(isChecked);

                if (isChecked) {
                    // A quarter holds either one default entry or any number of production
                    // entries. Checking a default row removes this quarter's existing entries
                    // and unchecks every other row.
                    if (subMarketList.get(position).getSubMarketId() == null) { // clear production and default SubMarkets of this quarter
                        // Walks backwards so removing an element does not shift the indexes still
                        // to be visited.
                        for (int i = updatedTourPlanList.get(tag).getTourPlanDetails().size() - 1; i >= 0; i--) {
                            TourPlanDetailsBean detailsBean = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);
                            if (detailsBean.getTourPlanQuarterType() != null && detailsBean.getTourPlanQuarterType() == quarterType)
                                updatedTourPlanList.get(tag).getTourPlanDetails().remove(detailsBean);
                        }
                        clearAllSubMarkets(position);
                    } else {
                        clearDefaultSubMarkets(); // only clear default SubMarkets. Not Production marketList
                        // Removes only this quarter's default entries; production entries of this
                        // quarter and all entries of other quarters are kept.
                        for (int i = updatedTourPlanList.get(tag).getTourPlanDetails().size() - 1; i >= 0; i--) {
                            TourPlanDetailsBean detailsBean = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);
                            if (detailsBean.getSubMarketId() == null && detailsBean.getTourPlanQuarterType() != null && detailsBean.getTourPlanQuarterType() == quarterType)
                                updatedTourPlanList.get(tag).getTourPlanDetails().remove(detailsBean);
                        }
                    }

                    // The new entry has no SubMarketType yet; the spinner appears on the redraw
                    // because the row is now active, and a choice there fills the type in.
                    TourPlanDetailsBean detailsBean = new TourPlanDetailsBean();
                    detailsBean.setSubMarketId(subMarketList.get(position).getSubMarketId());
                    detailsBean.setSubMarketName(subMarketList.get(position).getSubMarketName());
                    detailsBean.setTourPlanQuarterType(quarterType);
                    detailsBean.setTourPlanType(getTourPlanType(subMarketList.get(position)));
                    updatedTourPlanList.get(tag).getTourPlanDetails().add(detailsBean);
                } else
                    removeExistingItmeFromTouPlans(subMarketList.get(position));

                // Redraws all rows so the flags cleared above and the spinner visibility match the
                // new state.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Inverse of getSelectedSubMarketPosition's counterpart getSubMarketTypeFromPos: HQ gives 1,
     * EX_HQ gives 2, OS gives 3, null gives 0.
     */
    private int getSelectedSubMarketPosition(SubMarketType subMarketType) {
        int position = 0;
        if (subMarketType == null) return position;
        if (subMarketType == SubMarketType.HQ) position = 1;
        else if (subMarketType == SubMarketType.EX_HQ) position = 2;
        else if (subMarketType == SubMarketType.OS) position = 3;
        return position;

    }

    /**
     * Returns the type of the first entry in this quarter that matches the bean: a production row
     * matches by numeric id, a default row matches by name ignoring case. Returns null when the
     * plan has no details, the bean is null or nothing matches.
     */
    private SubMarketType getSelectedSubMarketType(SubMarketBean subMarketBean) {

        if (updatedTourPlanList.get(tag).getTourPlanDetails() != null && updatedTourPlanList.get(tag).getTourPlanDetails().size() > 0 && subMarketBean != null) {
            SubMarketType subMarketType = null;

            for (TourPlanDetailsBean tourPlanDetailsBean : updatedTourPlanList.get(tag).getTourPlanDetails()) {
                if (tourPlanDetailsBean.getTourPlanQuarterType() == null) continue;
                if (tourPlanDetailsBean.getTourPlanQuarterType() != quarterType) continue;

                // Check default marketList with Sub Market ID. If not, match it with sub market name
                if (tourPlanDetailsBean.getSubMarketId() != null && subMarketBean.getSubMarketId() != null
                        && tourPlanDetailsBean.getSubMarketId().longValue() == subMarketBean.getSubMarketId().longValue()) {
                    subMarketType = tourPlanDetailsBean.getSubMarketType();
                    break;
                }
                if (tourPlanDetailsBean.getSubMarketId() == null && subMarketBean.getSubMarketId() == null
                        && tourPlanDetailsBean.getSubMarketName().equalsIgnoreCase(subMarketBean.getSubMarketName())) {
                    subMarketType = tourPlanDetailsBean.getSubMarketType();
                    break;
                }
            }
            return subMarketType;
        } else return null;
    }

    /**
     * Unchecks every row of this adapter's list except the one at index activateNo.
     */
    private void clearAllSubMarkets(int activateNo) {
        for (int i = 0; i < subMarketList.size(); i++) {
            if (i != activateNo) subMarketList.get(i).setIsActive(false);
        }
    }

    /**
     * Unchecks each default row (no sub-market id); production rows keep their state.
     */
    private void clearDefaultSubMarkets() {
        for (int i = 0; i < subMarketList.size(); i++) {
            if (subMarketList.get(i).getSubMarketId() == null) subMarketList.get(i).setIsActive(false);
        }
    }

    /**
     * A row with an id is a MARKET_VISIT; otherwise its name is compared with the enum names
     * ignoring case, e.g. "Holiday" gives HOLIDAY, and any other name gives null.
     */
    private TourPlanType getTourPlanType(SubMarketBean subMarketBean) {
        TourPlanType tourPlanType = null;
        if (subMarketBean.getSubMarketId() != null) tourPlanType = TourPlanType.MARKET_VISIT;
        else if (subMarketBean.getSubMarketName().equalsIgnoreCase(TourPlanType.HOLIDAY.name()))
            tourPlanType = TourPlanType.HOLIDAY;
        else if (subMarketBean.getSubMarketName().equalsIgnoreCase(TourPlanType.MEETING.name()))
            tourPlanType = TourPlanType.MEETING;
        else if (subMarketBean.getSubMarketName().equalsIgnoreCase(TourPlanType.OTHERS.name()))
            tourPlanType = TourPlanType.OTHERS;
        else if (subMarketBean.getSubMarketName().equalsIgnoreCase(TourPlanType.WEEKEND.name()))
            tourPlanType = TourPlanType.WEEKEND;

        return tourPlanType;
    }

    /**
     * Removes the first entry in this quarter whose id matches (both null or equal) and whose name
     * matches ignoring case. The break after the removal ends the for-each, which would otherwise
     * fail on the next step over the changed list.
     */
    private void removeExistingItmeFromTouPlans(SubMarketBean subMarketBean) {
        if (updatedTourPlanList == null || updatedTourPlanList.size() < 0)
            return;
        // Nothing can be removed when the plan has no details.
        if (updatedTourPlanList.get(tag).getTourPlanDetails() == null || updatedTourPlanList.get(tag).getTourPlanDetails().size() <= 0)
            return;

        for (TourPlanDetailsBean detailsBean : updatedTourPlanList.get(tag).getTourPlanDetails()) {
            if (detailsBean.getTourPlanQuarterType() == quarterType && (detailsBean.getSubMarketId() == null ? subMarketBean.getSubMarketId() == null : detailsBean.getSubMarketId().equals(subMarketBean.getSubMarketId())) && detailsBean.getSubMarketName().equalsIgnoreCase(subMarketBean.getSubMarketName())) {
                updatedTourPlanList.get(tag).getTourPlanDetails().remove(detailsBean);
                break;
            }
        }
    }

    /**
     * Uses the same match rule as removeExistingItmeFromTouPlans and sets the spinner's type on
     * the first match; nothing changes when there are no details or no match.
     */
    private void addSubMarketTypeToTourPlans(SubMarketBean subMarketBean, int positionOfTextArray) {
        if (updatedTourPlanList == null || updatedTourPlanList.size() < 0) return;
        if (updatedTourPlanList.get(tag).getTourPlanDetails() == null || updatedTourPlanList.get(tag).getTourPlanDetails().size() <= 0)
            return;

        for (int i = 0; i < updatedTourPlanList.get(tag).getTourPlanDetails().size(); i++) {
            TourPlanDetailsBean detailsBean = updatedTourPlanList.get(tag).getTourPlanDetails().get(i);

            if (detailsBean.getTourPlanQuarterType() == quarterType && (detailsBean.getSubMarketId() == null ? subMarketBean.getSubMarketId() == null : detailsBean.getSubMarketId().equals(subMarketBean.getSubMarketId())) && detailsBean.getSubMarketName().equalsIgnoreCase(subMarketBean.getSubMarketName())) {
                updatedTourPlanList.get(tag).getTourPlanDetails().get(i).setSubMarketType(getSubMarketTypeFromPos(positionOfTextArray));
                break;
            }
        }
    }

    /**
     * Maps a spinner position to a type: 1 gives HQ, 2 gives EX_HQ, 3 gives OS, and 0 ("Select
     * Option") or any out-of-range value gives null.
     */
    private SubMarketType getSubMarketTypeFromPos(int positionOfTextArray) {
        SubMarketType subMarketType = null;
        if (positionOfTextArray <= 0 || positionOfTextArray > 3) subMarketType = null;
        else if (positionOfTextArray == 1) subMarketType = SubMarketType.HQ;
        else if (positionOfTextArray == 2) subMarketType = SubMarketType.EX_HQ;
        else subMarketType = SubMarketType.OS;
        return subMarketType;
    }

    /**
     * Child views of one row, cached so getView does not look them up again on recycled rows.
     */
    private static class ViewHolder {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }
}
