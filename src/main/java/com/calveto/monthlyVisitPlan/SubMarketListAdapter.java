/*
 * Lists sub-markets, each with a checkbox, and gives ticked rows a drop-down to pick HQ, EX_HQ or
 * OS; every choice is written straight onto the bean lists. getView binds a recycled row and asks
 * isSelected whether the selected list holds a bean with an equal ID. For ticked rows it shows the
 * spinner, preset from the type stored on that selected bean. Ticking adds the bean and unticking
 * removes the first entry with the same ID; both also set the bean's active flag, and
 * notifyDataSetChanged then redraws the rows so the spinner appears or hides. A spinner pick
 * stores the type name on the beans, and callers read both lists back through the two getters.
 */
package com.calveto.monthlyVisitPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.Logger;
import com.calveto.utils.SubMarketType;
import com.calveto.utils.TourPlanQuarterType;

import java.util.List;

public class SubMarketListAdapter extends BaseAdapter {

    private List<SubMarketBean> selectedSubMarketBeanList;
    private List<SubMarketBean> allSubMarketBeanListForAdapter;
    private LayoutInflater mInflater;
    private TourPlanQuarterType quarterType;
    private int tag;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Spinner labels by index: 0 is the placeholder, 1 is HQ, 2 is EX_HQ and 3 is OS.
     * getSubMarketTypeFromPos and getSelectedSubMarketPosition rely on these same indices, so
     * reordering this array means changing both.
     */
    String[] items = {"Select Option", "HQ", "EX_HQ", "OS"};

    public SubMarketListAdapter(Context context, List<SubMarketBean> allSubMarketBeanList, List<SubMarketBean> selectedSubMarketBeanList, TourPlanQuarterType quarterType, int tag) {
        this.quarterType = quarterType;
        this.tag = tag;
        this.selectedSubMarketBeanList = selectedSubMarketBeanList;
        allSubMarketBeanListForAdapter = allSubMarketBeanList;
        mInflater = LayoutInflater.from(context);

        // One array adapter serves the spinner of every ticked row.
        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);

    }

    @Override
    public int getCount() {
        return allSubMarketBeanListForAdapter.size();
    }

    @Override
    public SubMarketBean getItem(int position) {
        return allSubMarketBeanListForAdapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list, so type and active flags set by row events are visible to
     * the caller.
     */
    public List<SubMarketBean> getAllSubMarketBeanList() {
        return allSubMarketBeanListForAdapter;
    }

    /**
     * Returns the live selected list, which every checkbox tap changes.
     */
    public List<SubMarketBean> getSelectedSubMarketBeanList() {
        return selectedSubMarketBeanList;
    }

    private static class ViewHolder {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Child views are looked up only when a row is inflated. Recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.medicine_item_list, null);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
            viewHolder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
            viewHolder.dropDownSpinner = (Spinner) convertView.findViewById(R.id.spinnerDropDown);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleTextView.setText(allSubMarketBeanListForAdapter.get(position).getSubMarketName());
        viewHolder.subTitleTextView.setText(allSubMarketBeanListForAdapter.get(position).getCode() == null ? "" : "" + allSubMarketBeanListForAdapter.get(position).getCode());

        Logger.consolePrint(getClass().getSimpleName(), "SubMarket ID :: " + (allSubMarketBeanListForAdapter.get(position).getSubMarketId() != null ? allSubMarketBeanListForAdapter.get(position).getSubMarketId() : ""));

        //hide dropdown for default subMarket
        if (allSubMarketBeanListForAdapter.get(position).getSubMarketId() == null)
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);


        // This check runs after the hide above, so a row with a null ID still shows its spinner if
        // the selected list holds an entry whose ID is also null, because sameId treats two nulls
        // as equal.
        if (isSelected(allSubMarketBeanListForAdapter.get(position))) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
            viewHolder.dropDownSpinner.setAdapter(arrayAdapter);
            // The preset comes from the type stored on the selected bean. For example, a type that
            // resolves to EX_HQ selects index 2, and no type selects index 0, the placeholder.
            SubMarketType subMarketType = getSelectedSubMarketType(allSubMarketBeanListForAdapter.get(position));
            int spinnerActivePos = getSelectedSubMarketPosition(subMarketType);
            viewHolder.dropDownSpinner.setSelection(spinnerActivePos);


            // The listener captures the position of this bind, so a pick lands on the bean the row
            // shows now.
            viewHolder.dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int positionOfTextArray, long l) {


                    // Stores the enum name, or null for the placeholder, on the full-list bean and
                    // on every selected bean with the same ID, so getSelectedSubMarketType reads
                    // the type back.
                    String type = getSubMarketTypeFromPos(positionOfTextArray) == null ? null : getSubMarketTypeFromPos(positionOfTextArray).name();
                    allSubMarketBeanListForAdapter.get(position).setType(type);
                    for (SubMarketBean sm : selectedSubMarketBeanList) {
                        if (sameId(sm.getSubMarketId(), allSubMarketBeanListForAdapter.get(position).getSubMarketId())) {
                            sm.setType(type);
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }


        // The listener is set again on every bind so that a recycled row acts on its current
        // position.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();

                // The active flag on the full-list bean follows the box before the selected list
                // changes.
                allSubMarketBeanListForAdapter.get(position).setIsActive(isChecked);


                if (isChecked == false) {



                    //remove from the selected list
                    SubMarketBean smb = allSubMarketBeanListForAdapter.get(position);
                    SubMarketBean selected = null;
                    for (SubMarketBean sm : selectedSubMarketBeanList) {
                        // IDs are compared by their string forms, and only the first match is
                        // removed.
                        if (sm.getSubMarketId().toString().equals(smb.getSubMarketId().toString())) {
                            selected = sm;
                            break;
                        }
                    }
                    if (selected != null) {
                        selectedSubMarketBeanList.remove(selected);
                    }

                } else {


                    //add to the selected list
                    selectedSubMarketBeanList.add(allSubMarketBeanListForAdapter.get(position));

                }


                // The redraw shows the spinner on a newly ticked row, preset from that bean's
                // stored type, and hides it on a cleared row.
                notifyDataSetChanged();

            }
        });


        return convertView;
    }

    /**
     * Compares through sameId, so a bean with a null ID counts as selected when a selected entry
     * also has a null ID.
     */
    private boolean isSelected(SubMarketBean subMarketBean) {
        for (SubMarketBean selectedSubMarketBean : selectedSubMarketBeanList) {

            if (sameId(subMarketBean.getSubMarketId(), selectedSubMarketBean.getSubMarketId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-aware equality: two null IDs are equal, while a null and a non-null ID are not.
     */
    private static boolean sameId(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }


    /**
     * Does the reverse of getSubMarketTypeFromPos: HQ gives 1, EX_HQ gives 2, OS gives 3, and null
     * or any other value gives 0, the placeholder.
     */
    private int getSelectedSubMarketPosition(SubMarketType subMarketType) {
        int position = 0;
        if (subMarketType == null) {
            return position;
        }

        if (subMarketType == SubMarketType.HQ) {
            position = 1;
        } else if (subMarketType == SubMarketType.EX_HQ) {
            position = 2;
        } else if (subMarketType == SubMarketType.OS) {
            position = 3;
        }

        return position;
    }

    /**
     * The loop has no break, so if several selected beans share the ID, the type of the last one
     * wins.
     */
    private SubMarketType getSelectedSubMarketType(SubMarketBean subMarketBean) {
        SubMarketType subMarketType = null;
        for (SubMarketBean selectedMarketBean : selectedSubMarketBeanList) {

            if (selectedMarketBean.getSubMarketId().equals(subMarketBean.getSubMarketId())) {
                subMarketType = SubMarketType.findByName(selectedMarketBean.getType());
            }
        }
        return subMarketType;
    }

    /**
     * Sets every bean inactive except the one at index activateNo. With four beans and activateNo
     * 2, indices 0, 1 and 3 are cleared, and a negative or too-large index clears them all.
     */
    private void clearAllSubMarkets(int activateNo) {

        for (int i = 0; i < allSubMarketBeanListForAdapter.size(); i++) {
            if (i != activateNo) {
                allSubMarketBeanListForAdapter.get(i).setIsActive(false);

            }
        }
    }

    /**
     * Clears the active flag only on beans whose sub-market ID is null.
     */
    private void clearDefaultSubMarkets() {

        for (int i = 0; i < allSubMarketBeanListForAdapter.size(); i++) {
            if (allSubMarketBeanListForAdapter.get(i).getSubMarketId() == null) {
                allSubMarketBeanListForAdapter.get(i).setIsActive(false);

            }
        }
    }

    private void removeExistingItmeFromTouPlans(SubMarketBean bean) {
    }

    /**
     * Positions 1 to 3 map to HQ, EX_HQ and OS. Position 0, the placeholder, and anything outside
     * 1 to 3 give null, which the spinner listener stores as a null type.
     */
    private SubMarketType getSubMarketTypeFromPos(int positionOfTextArray) {


        SubMarketType subMarketType = null;
        if (positionOfTextArray > 0 && positionOfTextArray <= 3) {

            if (positionOfTextArray == 1) {
                subMarketType = SubMarketType.HQ;
            } else if (positionOfTextArray == 2) {
                subMarketType = SubMarketType.EX_HQ;
            } else {
                subMarketType = SubMarketType.OS;
            }
        }

        return subMarketType;
    }
}
