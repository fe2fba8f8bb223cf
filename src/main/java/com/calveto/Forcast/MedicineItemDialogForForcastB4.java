/*
 * Lets the user pick a medicine for one forecast table row from the products of the department
 * type saved in SharedPrefManager. On Done it writes the choice and the entered box value into
 * that row, then recomputes the row's value and the summary row's total, achievement and
 * deviation. The caller passes the product list, the row, the whole table and the summary row
 * through the constructor. onCreateView filters the products and hands them to
 * MedicineItemForForcastAdapter, whose check callbacks go to the MedicineItemSelectionListener and
 * whose shared viewHolder carries the entered value and type to handleDoneButton. Done, once
 * something is selected, and Cancel both end by hiding the keyboard and dismissing.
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
import android.view.WindowManager;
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
public class MedicineItemDialogForForcastB4 extends DialogFragment {


	/**
	 * Used only to read the saved department type when the list is built.
	 */
	Context context;
    private EditText autoCompleteField;
    private Spinner selectOption;
    private ArrayAdapter<String> arrayAdapter;
    private LinearLayout outerLayout;
    private boolean isWithAmount;
    private List<ProductBean> productList = new ArrayList<>();
    MedicineItemForForcastAdapter medItemAdapter;
    private MedicineItemSelectionListener misListener;
    /**
     * Passed to every adapter as its selection list; Done reads its entries as (product id,
     * display name) pairs.
     */
    private List<KeyValuePair<Long, String>> selectedMedicineList;
    private int tag;
    private TableRow taleRowForTableD;
    private String sType;
    private Double boxRx;
    private TableLayout tableD;
    private TableRow componentAAAHVTableRow;

	/** The framework's way to make the picker again after a rotation; it then closes. */
	public MedicineItemDialogForForcastB4() {
	}

	@SuppressLint("ValidFragment")
    public MedicineItemDialogForForcastB4(
            MedicineItemSelectionListener misl,
            boolean isWithAmount,
            List<ProductBean> productList,
            List<KeyValuePair<Long, String>> selectedMedicineList,
            int tag, TableRow taleRowForTableD, String sType, Double boxRx,
            TableLayout tableD, TableRow componentAAAHVTableRow, Context cntxt) {
        this.misListener = misl;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
        // A non-empty incoming list is swapped for a new empty one, so the dialog starts with
        // nothing selected and never adds to that list; an empty list is kept and so shared with
        // the caller. A null list throws here.
        if(this.selectedMedicineList.size() > 0)
        {
            this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
        }
        this.tag = tag;
        this.taleRowForTableD = taleRowForTableD;
        this.sType = sType;
        this.boxRx = boxRx;
		this.tableD = tableD;
        this.componentAAAHVTableRow = componentAAAHVTableRow;
		context=cntxt;
    }

    /**
     * Builds a full-screen, white, untitled dialog around an empty RelativeLayout; DialogFragment
     * then sets the view from onCreateView as its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                makeList(autoCompleteField.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done does nothing until at least one entry is selected, because handleDoneButton
                // reads the first entry.
                if(selectedMedicineList != null && selectedMedicineList.size() > 0)
                {
                    handleDoneButton();
                }
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // Only products whose department type equals the saved one are shown, and makeList
        // searches this narrowed list, not productList. The field is appended to here without
        // being cleared first.
        for(ProductBean pb :productList)
        {
            if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType()))
            {
                deptTypeWiseProductList.add(pb);
            }
        }
        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
		        deptTypeWiseProductList, onMedicineItemCheckedListener,
                selectedMedicineList, tag, sType, boxRx, tabNo);
        listView.setAdapter(medItemAdapter);

        return view;
    }


    private static class ViewHolder {
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

    List<ProductBean> deptTypeWiseProductList = new ArrayList<>();
    Integer tabNo = 4;

    /**
     * Unchecking always reports medicineUnselected; checking reports medicineSelected only when
     * isWithAmount is false. Both pass 0 as the second argument.
     */
    MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {
        @Override
        public void onMedicineItemSelected(int position, boolean onItemSelected) {
            if (!onItemSelected) {
                misListener.medicineUnselected(medItemAdapter.getItem(position), 0);
            }
            else
            {
				if (!isWithAmount) {
					misListener.medicineSelected(medItemAdapter.getItem(position), 0);
				}

			}
        }
    };


    /**
     * Rebuilds the list for each keystroke. A product matches if its upper-cased name starts with
     * the text, or has the text right after a space, or its code starts with it; the code test is
     * case-sensitive. For "AM", "AMOXIL" and "CO AMOXICLAV" match. Empty text matches every
     * product. Each new adapter gets the same selection list.
     */
    private void makeList(String text){
        List<ProductBean> templist = new ArrayList<>();
        for(int i=0; i < deptTypeWiseProductList.size(); i++)
        {
            ProductBean c = deptTypeWiseProductList.get(i);
            if (c.getName().toUpperCase().startsWith(text.toUpperCase()) || (c.getName().toUpperCase().contains(" " + text.toUpperCase())) || c.getCode().startsWith(text)) {
                templist.add(c);
            }
        }
        ListView listView= (ListView)getView().findViewById(R.id.listView);
        listView.getTag();
        medItemAdapter= new MedicineItemForForcastAdapter(getActivity(), templist,
                onMedicineItemCheckedListener,
                selectedMedicineList, this.tag,sType, boxRx, tabNo);
        listView.setAdapter(medItemAdapter);
    }


    private void handleDoneButton() {
        // A missing box value becomes "0", so the rx cell and the later Double.valueOf always get
        // a number.
        medItemAdapter.viewHolder.etBoxValue = medItemAdapter.viewHolder.etBoxValue == null ? "0" :medItemAdapter.viewHolder.etBoxValue;
        ProductBean selectedProduct = null;
        int i =0;
        // Only the inner loop breaks, so selectedProduct ends as the match for the last selected
        // entry, and stays null if no entry matches a product.
        for(KeyValuePair<Long, String> selectedMedicine : selectedMedicineList)
        {
            for(ProductBean pb : productList)
            {
                if(selectedMedicine.getKey().toString().equals(pb.getProductId().toString()))
                {
                    selectedProduct = pb;
                    break;
                }
            }
            i++;
        }
        // Row cells used: 15 name, 16 type, 17 rx, 19 product id, 25 value, 30 hit percent, 31
        // changed flag. The name comes from the first selected entry.
        TextView prodBNameB3 = (TextView) taleRowForTableD.getChildAt(15);
        prodBNameB3.setText(selectedMedicineList.get(0).getValue());

        TextView typeB3 = (TextView) taleRowForTableD.getChildAt(16);
        typeB3.setText(medItemAdapter.viewHolder.comboBoxValue);

        TextView rxB3 = (TextView) taleRowForTableD.getChildAt(17);
        Double rxValB3 = 0.0;
        // The old rx is read before it is overwritten, because the old product's contribution must
        // be subtracted from the row value below.
        if (rxB3.getText() != null && rxB3.getText().length() > 0) {
            rxValB3 = Double.parseDouble(rxB3.getText().toString());
        }
        rxB3.setText(medItemAdapter.viewHolder.etBoxValue);

        TextView p3Id = (TextView) taleRowForTableD.getChildAt(19);
        ProductBean oldProduct = selectedProduct;
        // The product currently in the row is found by the id in cell 19; if none matches, the new
        // product's TP and box rx are used with the old rx.
        for (ProductBean pb : productList) {
            if (pb.getProductId().toString().equals(p3Id.getText().toString())) {
                oldProduct = pb;
                break;
            }
        }
        p3Id.setText(selectedProduct.getProductId().toString());

        // start : total avg value calculation
        TextView tvpTextView = (TextView) taleRowForTableD.getChildAt(25);
        Double tmpB1 = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
        Double rxB1 = tmpB1.doubleValue();
        // RX, B1 calculation
        TextView hitRxPercentField = (TextView) taleRowForTableD.getChildAt(30);
        // A blank, zero or negative cell 30 means 100 percent, so the values are not scaled down.
        Double hitRxPercent = (hitRxPercentField.getText() != null && hitRxPercentField.getText().length() > 0 && (Double.parseDouble(hitRxPercentField.getText().toString()) > 0)) ? Double.parseDouble(hitRxPercentField.getText().toString()) : 100.0;
        // Example: new TP 10, box rx 2, entered "3", hit 50 gives 3*20*50/100 = 30; old TP 5, box
        // rx 4, old rx 2 gives 40*50/100 = 20; cell 25 at 100 becomes "110.00".
        Double tvpB1 = selectedProduct.getTP() * selectedProduct.getBoxRx();
        Double oldTpvVal = oldProduct.getTP() * oldProduct.getBoxRx() * rxValB3;
        oldTpvVal = (oldTpvVal * hitRxPercent)/100;
        Double tvpTB1 = rxB1 * tvpB1;
        tvpTB1 = (tvpTB1 * hitRxPercent)/100;
        // tvp B1, Total TVP calculation
        Double tvpVal = 0.0;
        if (tvpTextView.getText() != null && tvpTextView.getText().length() > 0) {

            tvpVal = Double.parseDouble(tvpTextView.getText().toString());
        }
        tvpTextView.setText(String.format(Locale.US, "%.2f", ((tvpTB1 + tvpVal) - oldTpvVal)));

        //Achv.: Achievement Calculation(%)
        Double totalTVD = 0.0;
        // Sums cell 25 over every TableRow in tableD, including the row just updated; other
        // children are skipped and blank cells count as zero.
        for(int x = 0; x < tableD.getChildCount(); x++)
        {
            View child = tableD.getChildAt(x);
            if(child == null || !(child instanceof TableRow))
            {
                continue;
            }
            TableRow row = (TableRow)child;
            TextView rowTvVal = (TextView) row.getChildAt(25);
            if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0)
            {
                Double val = Double.parseDouble(rowTvVal.getText().toString());
                totalTVD = totalTVD + val;
            }
        }
        // total value
        TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
        totalVal.setText(""+doubleToIntRound(totalTVD));
        // ACMT Value
        double rxTotalVal = 0;
        TextView rxTotal = (TextView)componentAAAHVTableRow.getChildAt(1);
        if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length()> 0)
        {
            rxTotalVal = Double.parseDouble(rxTotal.getText().toString());
        }
        // SO Value
        double soVal = 0;
        TextView salesPromot = (TextView)componentAAAHVTableRow.getChildAt(9);
        if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length()> 0)
        {
            soVal = Double.parseDouble(salesPromot.getText().toString());
        }
        // ACV: Achievement (%)
        Double achValue = (rxTotalVal > 0) ? ((totalTVD + soVal)/rxTotalVal) * 100 : 0;
        TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
        acvField.setText(""+doubleToIntRound(achValue));
        // Deviation(Sales Coverage)
        double deviationValue = ((totalTVD - rxTotalVal) + soVal);
        TextView deviation = (TextView) componentAAAHVTableRow.getChildAt(7);
        deviation.setText(""+doubleToIntRound(Double.valueOf(deviationValue)));
        // end : total avg value calculation
        /** Doctor Product List isDirty Value**/
        TextView changedField = (TextView)taleRowForTableD.getChildAt(31);
        if(changedField != null)
        {
            // Set only after all cells are written, so the row is flagged as changed for later
            // saving.
            changedField.setText("1");
        }

        // The window token is taken from the dialog's view, so this must run before dismiss.
        InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }


    /**
     * Null counts as 0. Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    private static Long doubleToIntRound(Double val)
    {
        if(val == null)
        {
            val = 0.0;
        }
        return Math.round(val.doubleValue());
    }

    /**
     * Writes nothing to the row; selections already reported through the listener are not reversed
     * here.
     */
    private void handleCancelButton() {
    	InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    	dismiss();
    }
}
