/*
 * Shows a full-screen, searchable checklist of products from the user's department, then writes
 * the last checked product into a fixed row of table D and recomputes that table's totals. The
 * caller passes in the list, the listener, the target rows and the shared selection list through
 * the constructor. onCreateView filters the products and binds a MedicineItemForForcastAdapter to
 * them, and each keystroke in the search field rebuilds that adapter via makeList. Check changes
 * go to misListener, and the adapter adds ids to selectedMedicineList. Done (handleDoneButton)
 * then reads that list, plus the values the adapter kept on its last bound holder, to update the
 * rows.
 */
package com.calveto.Forcast;

import android.annotation.SuppressLint;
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
public class MedicineItemDialogForForcastB5 extends DialogFragment {

    private MedicineItemSelectionListener misListener;
    private EditText autoCompleteField;
    private LinearLayout outerLayout;
    private List<ProductBean> productList=new ArrayList<>();

    MedicineItemForForcastAdapter medItemAdapter;
    private ArrayAdapter<String> arrayAdapter;
    private Spinner selectOption;

    private boolean isWithAmount;
    private List<KeyValuePair<Long, String>> selectedMedicineList;

    List<ProductBean> deptTypeWiseProductList=new ArrayList<>();

    private int tag;
    private TableRow taleRowForTableD;
    private TableLayout tableD;
    Context context;

    /**
     * Passed to every adapter this dialog builds; with 5 the adapter hides the spinner and rx
     * field on every row.
     */
    Integer tabNo=5;

    private String sType;
    private Double boxRx;
    private TableRow componentAAAHVTableRow;

    /**
     * position refers to whichever adapter is currently set, which is the filtered list after any
     * search. An uncheck is always reported, but a check is reported only when isWithAmount is
     * false; both report an amount of 0.
     */
    MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {

        @Override
        public void onMedicineItemSelected(int position, boolean onItemSelected) {
            if(onItemSelected==false)
            {
                misListener.medicineUnselected(medItemAdapter.getItem(position), 0);
            }
            else {
                if (!isWithAmount)
                    misListener.medicineSelected(medItemAdapter.getItem(position), 0);
            }
        }
    };

    /** The framework's way to make the picker again after a rotation; it then closes. */
    public MedicineItemDialogForForcastB5() {
    }

    /**
     * selectedMedicineList must be non-null because its size is read. taleRowForTableD is the row
     * Done writes into, tableD is the table whose column 25 is summed, and componentAAAHVTableRow
     * is the totals row.
     */
    @SuppressLint("ValidFragment")
    public MedicineItemDialogForForcastB5(MedicineItemSelectionListener misl, boolean isWithAmount, List<ProductBean> productList,
                          List<KeyValuePair<Long, String>> selectedMedicineList,
                          int tag,TableRow taleRowForTableD, String sType, Double boxRx, TableLayout tableD,TableRow componentAAAHVTableRow,Context cntxt)
    {
        misListener = misl;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
        // A non-empty list from the caller is swapped for a new empty one, so the picker opens
        // with nothing checked. Only an empty list stays shared with the caller.
        if(this.selectedMedicineList.size()>0)
        {
            this.selectedMedicineList=new ArrayList<KeyValuePair<Long, String>>();
        }
        this.tag = tag;
        this.taleRowForTableD=taleRowForTableD;
        this.sType=sType;
        this.boxRx=boxRx;
        this.tableD=tableD;
        this.componentAAAHVTableRow=componentAAAHVTableRow;
        this.context=cntxt;

    }

    /**
     * Builds an empty white, title-less, full-screen window. DialogFragment later puts the view
     * from onCreateView into it as its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made again after a rotation, the picker has lost its list and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        getDialog().setTitle("Medicine");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_medicine_item,
                container, false);

        // Each text change rebuilds the list from deptTypeWiseProductList, so search works only
        // once onCreateView has filled that list.
        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void afterTextChanged(Editable s){}
        });



            view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Done does nothing until at least one medicine is checked, so
                    // handleDoneButton can read the last entry of the list.
                    if (selectedMedicineList != null && selectedMedicineList.size() > 0)
                    {
                        handleDoneButton();
                    }
                }
            });


        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                handleCancelButton();
            }
        });

        final ListView listView = (ListView) view.findViewById(R.id.listView);

        // Keeps only the products whose department type equals the one stored for the user. The
        // match is case-sensitive, and the lookup is repeated for each product.
        for(ProductBean pb:productList){
            if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType())){
                deptTypeWiseProductList.add(pb);
            }
        }



        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), deptTypeWiseProductList, onMedicineItemCheckedListener, selectedMedicineList,tag,sType,boxRx,tabNo);
        listView.setAdapter(medItemAdapter);
        return view;
    }

    /**
     * A product matches if its name starts with the text or has a word starting with it, ignoring
     * case, or if its code starts with the text exactly. For example, "par" matches "Paracetamol"
     * and "Tab Paracetamol" but not "Sparo". Empty text matches every product because
     * startsWith("") is true.
     */
    private void makeList(String text)
    {
        List<ProductBean> templist = new ArrayList<>();
        for (int i = 0; i < deptTypeWiseProductList.size(); i++)

        {
            ProductBean c = deptTypeWiseProductList.get(i);
            if (c.getName().toUpperCase().startsWith(text.toUpperCase()) || c.getName().toUpperCase().contains(" " + text.toUpperCase()) || c.getCode().startsWith(text))
            {
                templist.add(c);
            }
        }

        final ListView listView = (ListView) getView().findViewById(R.id.listView);
        listView.getTag();

        // A new adapter is built for each keystroke, but it gets the same selectedMedicineList, so
        // checks made before a search survive it.
        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), templist, onMedicineItemCheckedListener, selectedMedicineList, this.tag, sType, boxRx, tabNo);

        listView.setAdapter(medItemAdapter);
    }

    private static class ViewHolder {
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

    /**
     * Works only with a non-empty selectedMedicineList, which the Done click guarantees. The
     * spinner and rx values come from the adapter's most recently bound holder, not from a
     * particular row.
     */
    private void handleDoneButton()
    {
        // When nothing was typed, the later Double.valueOf reads "0" instead of failing on null.
        medItemAdapter.viewHolder.etBoxValue = medItemAdapter.viewHolder.etBoxValue == null ? "0" : medItemAdapter.viewHolder.etBoxValue;

        ProductBean selectedProduct=null;

        int i=0;
        // The inner loop breaks on the first id match, but the outer loop runs to the end, so
        // selectedProduct ends up as the product for the last entry in the list.
        for (KeyValuePair<Long, String> selectedMedicine : selectedMedicineList)
        {
            for (ProductBean pb : productList) {
                if (selectedMedicine.getKey().toString().equals(pb.getProductId().toString())) {
                    selectedProduct = pb;
                    break;
                }
            }
            i++;
        }

        // fixed column positions of the row in table D
        TextView prodBNameB3= (TextView) taleRowForTableD.getChildAt(20);
        // The name column gets the name of the last checked entry, which matches selectedProduct.
        prodBNameB3.setText(selectedMedicineList.get(selectedMedicineList.size()-1).getValue());

        TextView typeB3= (TextView) taleRowForTableD.getChildAt(21);
        typeB3.setText(medItemAdapter.viewHolder.comboBoxValue);

        TextView rxB3= (TextView) taleRowForTableD.getChildAt(22);
        Double rxValB3=0.0;
        // The row's old rx is read before it is overwritten, because the old contribution must be
        // taken out of the value column below.
        if(rxB3.getText()!=null && rxB3.getText().length()>0){
            rxValB3=Double.parseDouble(rxB3.getText().toString());
        }
        rxB3.setText(medItemAdapter.viewHolder.etBoxValue);

        TextView p3Id= (TextView) taleRowForTableD.getChildAt(24);
        // When the id in column 24 matches no product, the old product falls back to the new one,
        // so the old contribution is still computed from the old rx.
        ProductBean oldProduct = selectedProduct;
        for (ProductBean pb : productList) {
            if (pb.getProductId().toString().equals(p3Id.getText().toString())) {
                oldProduct = pb;
                break;
            }
        }
        p3Id.setText(selectedProduct.getProductId().toString());

        TextView tvpTextView= (TextView) taleRowForTableD.getChildAt(25);
        Double tmpB1=Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
        Double rxB1=tmpB1;

        TextView hitRxPercentField= (TextView) taleRowForTableD.getChildAt(30);
        Double hitRxPercent=100.0;
        // An empty or non-positive hit percentage counts as 100, which makes the scaling below a
        // factor of 1.
        if(hitRxPercentField.getText()!=null && hitRxPercentField.getText().length()>0 && Double.parseDouble(hitRxPercentField.getText().toString())>0.0){
            hitRxPercent=Double.parseDouble(hitRxPercentField.getText().toString());
        }

        Double tvpB1=0.0;

        tvpB1=selectedProduct.getTP()*selectedProduct.getBoxRx();
        // The value column swaps the old contribution for the new one. Example: new TP 10, box 2,
        // rx "3" and hit 50 give 3*20*0.5 = 30. Old TP 5, box 4 and rx 2 give 40*0.5 = 20. With 20
        // already in the column, it becomes 30+20-20 = "30.00".
        Double oldTpvVal=oldProduct.getTP()*oldProduct.getBoxRx()*rxValB3;
        oldTpvVal=oldTpvVal*hitRxPercent/100.00;

        Double tvpTB1=rxB1*tvpB1;
        tvpTB1=tvpTB1*hitRxPercent/100.00;

        Double tvpVal=0.0;
        if(tvpTextView.getText()!=null && tvpTextView.getText().length()>0){
            tvpVal=Double.parseDouble(tvpTextView.getText().toString());
        }
        tvpTextView.setText(String.format(Locale.US, "%.2f", tvpTB1+tvpVal-oldTpvVal));

        Double totalTVD=0.0;
        // Adds column 25 of every TableRow in table D, skipping empty cells, so the edited row is
        // counted with its new value.
        for(int x=0;x<tableD.getChildCount();x++){
            View child=tableD.getChildAt(x);

            if(child!=null && child instanceof TableRow){
                TableRow row=(TableRow)child;
                TextView rowTvVal=(TextView)row.getChildAt(25);
                if(rowTvVal.getText()!=null && rowTvVal.getText().length()>0){
                    Double val=Double.parseDouble(rowTvVal.getText().toString());
                    totalTVD+=val;
                }
            }
        }

        TextView totalVal=(TextView)componentAAAHVTableRow.getChildAt(3);
        totalVal.setText(""+doubleToIntRound(totalTVD));

        double rxTotalVal=0.0;
        TextView rxTotal=(TextView)componentAAAHVTableRow.getChildAt(1);
        if(rxTotal!=null && rxTotal.getText()!=null && rxTotal.getText().toString().length()>0){
            rxTotalVal=Double.parseDouble(rxTotal.getText().toString());
        }

        double soVal=0.0;
        TextView salesPromot=(TextView)componentAAAHVTableRow.getChildAt(9);
        if(salesPromot!=null && salesPromot.getText()!=null && salesPromot.getText().toString().length()>0){
            soVal=Double.parseDouble(salesPromot.getText().toString());
        }

        // Achievement is (total + sales promotion) / rx total * 100. Example: 450, 50 and 1000
        // give 50. It stays 0 when rx total is not positive, which avoids dividing by zero.
        Double achValue=0.0;
        if(rxTotalVal>0){
            achValue=((totalTVD+soVal)/rxTotalVal)*100.0;
        }

        TextView acvField=(TextView)componentAAAHVTableRow.getChildAt(5);
        acvField.setText(""+doubleToIntRound(achValue));


        // Example: 450 - 1000 + 50 gives -500.
        double deviationValue=totalTVD-rxTotalVal+soVal;
        TextView deviation=(TextView)componentAAAHVTableRow.getChildAt(7);
        deviation.setText(""+doubleToIntRound(deviationValue));

        // Sets the row's flag cell to "1" to show it was changed here.
        TextView changedField=(TextView)taleRowForTableD.getChildAt(31);
        if(changedField!=null){
            changedField.setText("1");
        }


        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }
    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. A null value gives 0.
     */
    private static Long doubleToIntRound(Double val) {
        return Math.round(val == null ? 0D : val.doubleValue());
    }

    private void handleCancelButton()
    {
        dismiss();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

}
