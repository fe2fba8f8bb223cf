/*
 * Shows products in a list, each with a checkbox, an R/I/N spinner and an rx box. It keeps the
 * shared list of checked product ids, as id and name pairs, in step with the checkboxes. getView
 * binds each row, reusing recycled rows through their tag. Only membership in selectedMedicineList
 * decides whether a row ends up checked, and tabNo 4 or 5 hides the spinner and rx box on every
 * row. The spinner, key and focus listeners write comboBoxValue and etBoxValue onto the viewHolder
 * field. getView moves those two values forward each time it binds a different holder, so the
 * latest ones survive row recycling.
 */
package com.calveto.Forcast;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of products. Checked products are tracked by product id in the shared
 * selectedMedicineList. The viewHolder field always points at the holder bound most recently,
 * which carries the last comboBoxValue and etBoxValue. The dialog reads them from it.
 */
public class MedicineItemForForcastAdapter extends BaseAdapter {

    private List<ProductBean> productList;
    private LayoutInflater mInflater;
    ViewHolder viewHolder;
    private OnMedicineItemCheckedListener listener;
    private DoctorVisitPlanBean doctorVisitInfo;
    private List<KeyValuePair<Long, String>> selectedMedicineList;
    private Spinner selectOption;
    ArrayAdapter arrayAdapter;
    private int tag;
    Context context;
    String strQuantity[];
    String sType;
    Double boxRx;
    List<ProductBean> selectedMedicineList1;
    Integer tabNo;

    public MedicineItemForForcastAdapter(Context context, List<ProductBean> producList, OnMedicineItemCheckedListener listener, List<KeyValuePair<Long, String>> selectedMedicineList,int tag,String sType,Double boxRx,Integer tabNo)
    {
        this.context = context;
        this.productList = producList;
        this.tag=tag;
        this.tabNo = tabNo;

        mInflater = LayoutInflater.from(context);

        // One spinner adapter is shared by every row's spinner.
        String[] items = new String[]{"R", "I","N"};
        arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);

        this.listener = listener;
        this.strQuantity=strQuantity;


        // A null list is replaced by a private one, so checks made then are not seen by the
        // caller.
        if (selectedMedicineList != null)
        {
            this.selectedMedicineList = selectedMedicineList;
        }
        else
        {
            this.selectedMedicineList = new ArrayList<>();
        }

        if(viewHolder != null)
        {
            this.sType=viewHolder.dropDownSpinner.getSelectedItem().toString();
             this.boxRx = Double.parseDouble(viewHolder.etRxBox.getText().toString());
        }



    }

    @Override
    public int getCount()
    {
        return productList.size();
    }

    @Override
    public ProductBean getItem(int position)
    {
        return productList.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // The id is the position, so it changes when the list is filtered.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {


        View vi = convertView;
        // Saved before the rebinding below, so the values collected so far can be copied to the
        // holder that replaces it.
        ViewHolder lastViewHolder = viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            vi = mInflater.inflate(R.layout.medicine_item_list2, null);




            viewHolder.titleTextView = (TextView) vi.findViewById(R.id.txtTitle);
            viewHolder.subTitleTextView = (TextView) vi.findViewById(R.id.txtCode);

            viewHolder.etRxBox = (EditText) vi.findViewById(R.id.et_rx_box);

            viewHolder.checkBox = (CheckBox) vi.findViewById(R.id.chk_selection);

            viewHolder.dropDownSpinner = (Spinner) vi.findViewById(R.id.spinnerDropDown);



            viewHolder.dropDownSpinner.setAdapter(arrayAdapter);




            vi.setTag(viewHolder);

        }
        else
        {
            viewHolder = (ViewHolder) vi.getTag();

        }
        // The values picked or typed so far move on to the holder bound now, which the dialog
        // reads.
        if (lastViewHolder != null && lastViewHolder != viewHolder)
        {
            viewHolder.comboBoxValue = lastViewHolder.comboBoxValue;
            viewHolder.etBoxValue = lastViewHolder.etBoxValue;
        }

        final String name = productList.get(position).getName();
        String code = productList.get(position).getCode();

        viewHolder.titleTextView.setText(name);
        viewHolder.subTitleTextView.setText(code);

        if(productList.get(position).getProductId() == null)
        {
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
            viewHolder.etRxBox.setVisibility(View.INVISIBLE);
        }


        // Removes the change listener before setChecked, so setting the state on a reused view
        // does not fire a listener left from its earlier row.
        viewHolder.checkBox.setOnCheckedChangeListener(null);

        if(selectedMedicineList != null && selectedMedicineList.size()>0 && productList.get(position).getIsActive() != null && productList.get(position).getIsActive() == true)
        {
            viewHolder.checkBox.setChecked(true);

            if(productList.get(position).getProductId() != null)
            {
                viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
                viewHolder.dropDownSpinner.setAdapter(arrayAdapter);
                viewHolder.etRxBox.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            viewHolder.checkBox.setChecked(false);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
            viewHolder.etRxBox.setVisibility(View.INVISIBLE);
        }


        // Clicks, not check-state changes, drive selection, so the setChecked calls made while
        // binding do not change the list. The listener hears first, then isActive is stored and
        // the list is asked to rebind.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                boolean isChecked = ((CheckBox) view).isChecked();

                if (listener != null) {

                    listener.onMedicineItemSelected(position, isChecked);
                }

                productList.get(position).setIsActive(isChecked);
                notifyDataSetChanged();

                if (isChecked)
                {


                    viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
                    viewHolder.etRxBox.setVisibility(View.VISIBLE);

                    // A product already in the list is not added twice, and a row with no product
                    // id is never added.
                    if (selectedMedicineList != null && selectedMedicineList.size() > 0)
                    {
                        for (KeyValuePair<Long, String> pair : selectedMedicineList)
                        {
                            if (pair.getKey().equals(productList.get(position).getProductId()))
                            {
                                return;
                            }
                        }
                    }

                    if (productList.get(position).getProductId() == null)
                    {
                        return;
                    }

                    KeyValuePair<Long, String> pair = new KeyValuePair<Long, String>();
                    pair.setKey(productList.get(position).getProductId());
                    pair.setValue(productList.get(position).getName());
                    selectedMedicineList.add(pair);
                }
                else
                {
                    if (selectedMedicineList != null && selectedMedicineList.size() > 0)
                    {
                        int i = 0;
                        // Finds the index of the first pair whose key equals this product's id,
                        // then removes it.
                        for (KeyValuePair<Long, String> pair : selectedMedicineList)
                        {
                            if (pair.getKey().equals(productList.get(position).getProductId()))
                            {
                                break;
                            }
                            i++;
                        }
                        selectedMedicineList.remove(i);

                        // viewHolder here is the adapter field at click time, so these calls act
                        // on the most recently bound holder.
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
                        viewHolder.etRxBox.setVisibility(View.INVISIBLE);

                    }
                }
            }

        });
        viewHolder.dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // The value lands on whichever holder the viewHolder field points to when the
                // selection fires. The handler's position parameter hides the row position.
                viewHolder.comboBoxValue = adapterView.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        viewHolder.etRxBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Reads the text on key down, before this key's character is applied. The focus
                // listener below records the full text when focus leaves.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    viewHolder.etBoxValue = ((AppCompatEditText) view).getText().toString();
                }

                // Returning false lets the EditText handle the key as usual.
                return false;
            }
        });

        setOnFocusChangeListener(viewHolder.etRxBox);


        // The state set earlier from isActive is reset here. The final checked state and
        // visibility come only from whether this product's id is in selectedMedicineList.
        viewHolder.checkBox.setChecked(false);
        viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        viewHolder.etRxBox.setVisibility(View.INVISIBLE);


        // Example: with pairs for ids 7 and 12, the rows for products 7 and 12 end up checked and
        // every other row unchecked.
        if (selectedMedicineList != null && selectedMedicineList.size() > 0)
        {
            for (KeyValuePair<Long, String> pair : selectedMedicineList)
            {
                if (pair.getKey().equals(productList.get(position).getProductId()))
                {
                    CheckBox cb = (CheckBox) vi.findViewById(R.id.chk_selection);
                    cb.setChecked(true);
                    viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
                    viewHolder.etRxBox.setVisibility(View.VISIBLE);


                    break;
                }
            }
        }

        // Runs last, so on these tabs the spinner and rx box stay hidden even on checked rows.
        if(tabNo==5 || tabNo==4){
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
            viewHolder.etRxBox.setVisibility(View.INVISIBLE);
        }
        return vi;

    }

    /**
     * comboBoxValue and etBoxValue are the only fields the dialog reads. Both stay null until a
     * spinner selection, a key or a focus change sets them, or until getView copies them from an
     * earlier holder.
     */
    public static class ViewHolder
    {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private EditText etRxBox;
        private CheckBox checkBox;
        public Spinner dropDownSpinner;
        public String comboBoxValue;
        public String etBoxValue;

    }

    public interface OnMedicineItemCheckedListener
    {
        /**
         * position is in the adapter's current list, and onItemSelected is the new checked state.
         */
        void onMedicineItemSelected(int position, boolean onItemSelected);
    }

    /**
     * Saves the whole text into the viewHolder field's etBoxValue when the field loses focus.
     */
    private void setOnFocusChangeListener(final TextView tvx)
    {

        tvx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    viewHolder.etBoxValue = tvx.getText().toString();
                }
            }
        });
    }

}
