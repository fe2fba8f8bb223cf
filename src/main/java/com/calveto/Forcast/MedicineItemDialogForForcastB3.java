/*
 * Shows a full-screen picker of products that belong to the user's department type, filters them
 * as the user types, and on Done writes the chosen product into one row of a table and recomputes
 * that row's value and a summary row. The constructor takes the product list, the selection
 * listener, the target row, the table and the summary row. onCreateView builds the department
 * subset and an adapter, makeList rebuilds the adapter on each keystroke, and handleDoneButton
 * reads the adapter's viewHolder and selectedMedicineList to update cells by child index. The same
 * selectedMedicineList object is handed to every adapter, and Done acts only when it is non-empty.
 */
package com.calveto.Forcast;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")
public class MedicineItemDialogForForcastB3 extends DialogFragment {


    private EditText autoCompleteField;
    private LinearLayout outerLayout;
    /**
     * Full product list, used in handleDoneButton to look products up by ID; only its department
     * subset is shown.
     */
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Subset of productList matching the stored department type, filled in onCreateView; makeList
     * filters this list.
     */
    List<ProductBean> deptTypeWiseProductList = new ArrayList<>();
    MedicineItemForForcastAdapter medItemAdapter;
    private boolean isWithAmount;
    private MedicineItemSelectionListener misListener;
    /**
     * Keys are product IDs, matched against ProductBean IDs by string comparison; values supply
     * the name written to the row.
     */
    private List<KeyValuePair<Long,String>> selectedMedicineList;
    private Spinner selectOption;

    private ArrayAdapter<String> arrayAdapter;
    private int tag;
    /**
     * Row being edited; handleDoneButton reads and writes its cells 10, 11, 12, 14, 25, 30 and 31
     * by child index.
     */
    private TableRow taleRowForTableD;
    private String sType;
    private Double boxRx;
    private TableLayout tableD;

    /**
     * Summary row: cell 1 holds the Rx total and cell 9 sales promo (read), while cells 3, 5 and 7
     * receive total, Ach% and deviation (written).
     */
    private TableRow componentAAAHVTableRow;
    Context context;
    Integer tabNo = 3;

    /** The framework's way to make the picker again after a rotation; it then closes. */
    public MedicineItemDialogForForcastB3() {
    }

    @SuppressLint("ValidFragment")
    public MedicineItemDialogForForcastB3(MedicineItemSelectionListener misl, boolean isWithAmount, List<ProductBean> productList, List<KeyValuePair<Long,String>> selectedMedicineList, int tag, TableRow taleRowForTableD, String sType, Double boxRx,TableLayout tableD,TableRow componentAAAHVTableRow,Context cntxt) {
        this.misListener = misl;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
        // A non-empty incoming list is swapped for a new empty one, so the picker starts with no
        // selection; an empty list is kept and stays shared with the caller.
        if(this.selectedMedicineList.size() >  0){
            this.selectedMedicineList = new ArrayList<>();
        }
        this.tag = tag;
        this.taleRowForTableD = taleRowForTableD;
        this.sType = sType;
        this.boxRx = boxRx;
        this.tableD = tableD;
        this.componentAAAHVTableRow = componentAAAHVTableRow;
        this.context = cntxt;
    }


    @Override   
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super.onActivityCreated places the view from onCreateView into the dialog, replacing the
        // placeholder root set in onCreateDialog.
        super.onActivityCreated(savedInstanceState);
        // Made again after a rotation, the picker has lost its list and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        getDialog().setTitle("Medicine");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = view.findViewById(R.id.test_edit);

        autoCompleteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters from the full text in the field, not from the inserted
                // characters.
                makeList(autoCompleteField.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is ignored while nothing is selected.
                if(selectedMedicineList!=null && selectedMedicineList.size()>0)
                    handleDoneButton();
            }


        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.listView);

        // show only those products which belong to the selected department type

        for (ProductBean pb:productList) {
            // Products whose department type differs from the stored one, or is null, are left
            // out.
            if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType())){
                deptTypeWiseProductList.add(pb);
            }

        }

        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), deptTypeWiseProductList,this.onMedicineItemCheckedListener,selectedMedicineList, this.tag,this.sType,this.boxRx,this.tabNo);
        listView.setAdapter(medItemAdapter);


        return view;
    }

    /**
     * A product matches if its name starts with the text, if any word in the name after a space
     * starts with it (both case-insensitive), or if its code starts with it (case-sensitive). For
     * example "par" matches "Paracetamol" and "Tab Paracetamol". Empty text matches every product.
     */
    private void makeList(String text){
        List<ProductBean> templist = new ArrayList<>();

        for (int i = 0; i < this.deptTypeWiseProductList.size(); i++) {
            ProductBean c = this.deptTypeWiseProductList.get(i);
            if (c.getName().toUpperCase().startsWith(text.toUpperCase())|| c.getName().toUpperCase().contains(" " + text.toUpperCase())||c.getCode().startsWith(text))
                templist.add(c);
        }

        ListView listView = (ListView) getView().findViewById(R.id.listView);
        listView.getTag();

        // A new adapter replaces the old one, so positions reported later refer to this filtered
        // list; the same selectedMedicineList is passed in each time.
        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), templist,this.onMedicineItemCheckedListener,selectedMedicineList, this.tag,this.sType,this.boxRx,this.tabNo);
        listView.setAdapter(medItemAdapter);

    }
    MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {



        @Override
        public void onMedicineItemSelected(int position, boolean onItemSelected) {
            if(!onItemSelected){
                misListener.medicineUnselected(medItemAdapter.getItem(position),0);
            } else if(!isWithAmount) {

                misListener.medicineSelected(medItemAdapter.getItem(position),0);
            }
        }
    };

    private static class ViewHolder {
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

    private void handleDoneButton() {




        // Defaults the entered Rx to "0" so the Double.valueOf call below cannot get null.
        medItemAdapter.viewHolder.etBoxValue = medItemAdapter.viewHolder.etBoxValue == null?"0":medItemAdapter.viewHolder.etBoxValue;

        ProductBean selectedProduct = null;
        int i=0;
        // selectedProduct ends as the product of the last selected entry that has a match; the
        // name written to cell 10 comes from the first entry.
        for (KeyValuePair<Long,String> selectedMedicine : this.selectedMedicineList){

            for (ProductBean pb:productList){
                if(selectedMedicine.getKey().toString().equals(pb.getProductId().toString())){
                    selectedProduct = pb;
                    break;
                }
            }
            i++;
        }

        TextView prodBNameB3 = (TextView)taleRowForTableD.getChildAt(10);
        prodBNameB3.setText(this.selectedMedicineList.get(0).getValue());
        TextView typeB3 = (TextView)taleRowForTableD.getChildAt(11);
        typeB3.setText(medItemAdapter.viewHolder.comboBoxValue);
        TextView rxB3 = (TextView)taleRowForTableD.getChildAt(12);
        // Old Rx is read before cell 12 is overwritten, because it is needed to remove the
        // previous product's share of cell 25.
        Double rxValB3 = 0.0;
        if(rxB3.getText() != null && rxB3.getText().length() > 0){
            rxValB3 = Double.parseDouble(rxB3.getText().toString());
        }
        rxB3.setText(medItemAdapter.viewHolder.etBoxValue);

        TextView p3Id = (TextView)taleRowForTableD.getChildAt(14);
        // Cell 14 still holds the previous product ID here; if no product has that ID, the new
        // product is used as the old one.
        ProductBean oldProduct = selectedProduct;
        for (ProductBean pb : productList) {
            if (pb.getProductId().toString().equals(p3Id.getText().toString())) {
                oldProduct = pb;
                break;
            }
        }
        p3Id.setText(selectedProduct.getProductId().toString());

        TextView tvpTextView = (TextView)taleRowForTableD.getChildAt(25);

        Double tmpB1 = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
        Double rxB1 = tmpB1;

        TextView hitRxPercentField = (TextView)taleRowForTableD.getChildAt(30);

        // An empty or non-positive hit percentage counts as 100, leaving values unscaled.
        Double hitRxPercent = 100.0;
        if(hitRxPercentField.getText() != null && hitRxPercentField.getText().length() > 0 && Double.parseDouble(hitRxPercentField.getText().toString()) > 0){
            hitRxPercent = Double.parseDouble(hitRxPercentField.getText().toString());
        }

        // Each share is TP × BoxRx × Rx × hit% / 100. With TP 10, BoxRx 2, Rx 5 and hit 50 the new
        // share is 50; an old product with TP 8, BoxRx 1 and old Rx 3 gave 12, so a cell 25
        // holding 12 becomes 12 + 50 − 12 = 50.
        Double tvpB1 = selectedProduct.getTP() * (selectedProduct.getBoxRx());
        //remove old value from d

        Double oldTpvVal = oldProduct.getTP() * oldProduct.getBoxRx() * rxValB3;
        oldTpvVal = oldTpvVal * hitRxPercent / 100;

        Double tvpTB1 = tvpB1 * rxB1;
        tvpTB1 = tvpTB1 * hitRxPercent / 100;

        Double tvpVal = 0.0;
        if(tvpTextView.getText() != null && tvpTextView.getText().length() > 0){
            tvpVal = Double.parseDouble(tvpTextView.getText().toString());
        }

        // Locale.US keeps a dot as the decimal mark, so Double.parseDouble can read this cell back
        // in the loop below.
        tvpTextView.setText(String.format(Locale.US, "%.2f",tvpTB1 + tvpVal - oldTpvVal));

        // total of column 25 over all rows of the table
        Double totalTVD = 0.0;
        // Sums cell 25 over every TableRow in the table, including the one just updated; non-row
        // children are skipped and empty cells add nothing.
        for(int x = 0;x < tableD.getChildCount();x++){

            View child = tableD.getChildAt(x);
            if(child != null && child instanceof TableRow){
                TableRow row = (TableRow) child;
                TextView rowTvVal = (TextView)row.getChildAt(25);

                if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
                    Double val = Double.parseDouble(rowTvVal.getText().toString());
                    totalTVD += val;
                }
            }
        }

        TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
        totalVal.setText("" + doubleToIntRound(totalTVD));


        // Rx total and sales promo each default to 0 when their cell is missing or empty.
        double rxTotalVal = 0.0;
        TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
        if(rxTotal != null){
            if(rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
                rxTotalVal += Double.parseDouble(rxTotal.getText().toString());
            }
         }
        double soVal = 0.0;
        TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
        if(salesPromot != null){
            if(salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
                soVal = Double.parseDouble(salesPromot.getText().toString());
            }
        }


        // Ach% -> (Total_val + SalesPromo) / RxTotal * 100
        Double achValue = 0.0;
        // With a zero Rx total Ach% stays 0 instead of dividing by zero. For example a total of
        // 900, promo 100 and Rx total 800 give 125.
        if(rxTotalVal > 0.0){
            achValue = (totalTVD.doubleValue()+soVal)/rxTotalVal * 100;
        }

        TextView acvField = (TextView)componentAAAHVTableRow.getChildAt(5);
        acvField.setText("" + doubleToIntRound(achValue));

        // deviation -> Total_Val - RxTotal + SalesPromo
        double deviationValue = totalTVD - rxTotalVal+soVal;


        // With the numbers above the deviation is 900 − 800 + 100 = 200.
        TextView deviation = (TextView)componentAAAHVTableRow.getChildAt(7);
        deviation.setText("" + doubleToIntRound(deviationValue));


        TextView changedField = (TextView)taleRowForTableD.getChildAt(31);
        if(changedField != null){
            // Marks the row as changed.
            changedField.setText("1");
        }


        // hide virtual keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before dismiss, while the view's window token is still available.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        this.dismiss();

    }

    /**
     * Null counts as 0; Math.round rounds halves upward, so 2.5 gives 3 and −2.5 gives −2.
     */
    private static Long doubleToIntRound(Double val){
        val = val == null?0:val;
        double xd = val;
        return Math.round(xd);
    }

    private void handleCancelButton() {
        // Only closes the picker and hides the keyboard; no table cell is touched, and listener
        // calls already made while checking items are not undone.
        this.dismiss();

        // hide virtual keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
