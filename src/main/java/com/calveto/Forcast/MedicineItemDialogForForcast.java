/*
 * Runs a full-screen product picker for one forecast table row and, on Done, writes the chosen
 * product into that row and recomputes the totals row. Products are limited to the user's
 * department type from SharedPrefManager and narrowed further by the search box. They are shown
 * through MedicineItemForForcastAdapter, which is rebuilt on each keystroke and shares the
 * selection list and the ViewHolder values this class reads back. handleDoneButton updates the
 * row's name, type, quantity, product id and value cells, sums the value column over table D, and
 * derives achievement and deviation. A dialog restored after rotation has none of the
 * constructor's inputs and closes itself.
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
import android.view.ViewGroup.LayoutParams;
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
public class MedicineItemDialogForForcast extends DialogFragment {
	private LinearLayout outerLayout;
	private EditText autoCompleteField;
	MedicineItemForForcastAdapter medItemAdapter;
	private MedicineItemSelectionListener misListener;
	private Spinner selectOption;
	private ArrayAdapter<String> arrayAdapter;
	private boolean isWithAmount;
	private List<ProductBean> productList = new ArrayList<ProductBean>();
	/**
	 * The same list is given to every adapter instance, and Done acts only when it is non-empty.
	 */
	private List<KeyValuePair<Long, String>> selectedMedicineList;
	private int tag;
	private TableRow taleRowForTableD;
	private String sType;
	private Double boxRx;
	private TableLayout tableD;
	private TableRow componentAAAHVTableRow;
	/**
	 * Built in onCreateView and searched by makeList. handleDoneButton looks products up in the
	 * full productList instead.
	 */
	List<ProductBean> deptTypeWiseProductList = new ArrayList<ProductBean>();
	List<ProductBean>productList1;
	Context context;
	Integer tabNo = 1;
	/** The framework's way to make the picker again after a rotation; it then closes. */
	public MedicineItemDialogForForcast() {
	}

	@SuppressLint("ValidFragment")
	public MedicineItemDialogForForcast(
			MedicineItemSelectionListener misl, boolean isWithAmount,
			List<ProductBean> productList,
			List<KeyValuePair<Long, String>> selectedMedicineList, int tag,TableRow taleRowForTableD,String sType,Double boxRx, TableLayout tableD, TableRow componentAAAHVTableRow,Context cntxt) {
		this.misListener = misl;
		this.productList = productList;
		this.isWithAmount = isWithAmount;
		this.selectedMedicineList = selectedMedicineList;
		// A non-empty incoming list is swapped for a new empty one, so the picker opens with
		// nothing selected. An empty incoming list is kept as the same object.
		if (this.selectedMedicineList.size() > 0) {
			this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
		}
		this.tag = tag;
		this.taleRowForTableD = taleRowForTableD;
		this.sType=sType;
		this.boxRx = boxRx;
		this.tableD = tableD;
		this.componentAAAHVTableRow = componentAAAHVTableRow;
		this.context = cntxt;
		
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This is an empty placeholder; the visible content comes from the view built in
		// onCreateView.
		RelativeLayout outerLayout = new RelativeLayout(getActivity());
		outerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(outerLayout);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Stretching the window to match its parent makes the picker full-screen.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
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
		View layout = inflater.inflate(R.layout.dialog_medicine_item, container,
				false);
		autoCompleteField = (EditText) layout.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				makeList(autoCompleteField.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		layout.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
							handleDoneButton();
						}
					}
				});

		layout.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleCancelButton();
					}
				});

		ListView listView = (ListView) layout.findViewById(R.id.listView);
		for(ProductBean pb : productList){
			
			// Only products whose department type equals the stored one are offered.
			if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType())){
				deptTypeWiseProductList.add(pb) ;
			}
		}
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
				deptTypeWiseProductList, onMedicineItemCheckedListener, selectedMedicineList ,tag,sType,boxRx,tabNo);
		listView.setAdapter(medItemAdapter);

		return layout;
	}

	MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {
		@Override
		public void onMedicineItemSelected(int position, boolean onItemSelected) {
			// Selecting notifies the listener only when isWithAmount is false, while unselecting
			// always notifies; both pass an amount of 0.
			if (onItemSelected) {
				if (!isWithAmount) {
					misListener.medicineSelected(
							medItemAdapter.getItem(position), 0);
				}
			} else {
				misListener.medicineUnselected(
						medItemAdapter.getItem(position), 0);
			}
		}
	};

	private static class ViewHolder {
		private CheckBox checkBox;
		private Spinner dropDownSpinner;
	}

	private void makeList(String text) {

		List<ProductBean> templist = new ArrayList<ProductBean>();
		for (int i = 0; i < deptTypeWiseProductList.size(); i++) {
			ProductBean c = deptTypeWiseProductList.get(i);
			// A product matches when its name starts with the text, when a word after a space
			// starts with it, or when its code starts with it. The name tests ignore case but the
			// code test does not. For "PARA", "Tab Paracetamol" matches by the second rule.
			if (c.getName().toUpperCase().startsWith(text.toUpperCase())
					|| c.getName().toUpperCase()
							.contains(" " + text.toUpperCase())
					|| c.getCode().startsWith(text))
				templist.add(c);
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		listView.getTag();
		// Each new adapter gets the same selectedMedicineList, tag, sType, boxRx and tabNo, so
		// these carry over between searches.
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
				templist, onMedicineItemCheckedListener, selectedMedicineList,this.tag,sType,boxRx,tabNo);
		listView.setAdapter(medItemAdapter);
	}
	
private void handleDoneButton() {
	// A box value the adapter never set counts as "0", which keeps Double.valueOf below from
	// failing on null.
	medItemAdapter.viewHolder.etBoxValue = (medItemAdapter.viewHolder.etBoxValue == null ) ? "0" : medItemAdapter.viewHolder.etBoxValue;
	
	ProductBean selectedProduct = null;
	int i = 0;
	// For each selected key, the full productList is scanned by id text. After the loop,
	// selectedProduct is the match for the last entry that had one.
	for (KeyValuePair<Long, String> selectedMedicine : selectedMedicineList) {
		
		
		for(ProductBean pb : productList){
			if(selectedMedicine.getKey().toString().equals(pb.getProductId().toString())){
				selectedProduct = pb;
				break;
			}
			
		}
		i++;
	}
	
	TextView prodName = (TextView) taleRowForTableD.getChildAt(0);
	prodName.setText(selectedProduct.getName());
	
	TextView type = (TextView) taleRowForTableD.getChildAt(1);
	type.setText(medItemAdapter.viewHolder.comboBoxValue);
	
	TextView rx = (TextView) taleRowForTableD.getChildAt(2);
	// The old quantity is read before the cell is overwritten, because it is needed to subtract
	// the old value.
	Double rxVal = 0.0;
	if(rx.getText() != null && rx.getText().length() > 0){
		rxVal = Double.parseDouble(rx.getText().toString());
	}
	
	rx.setText(medItemAdapter.viewHolder.etBoxValue);
	
	TextView p1Id = (TextView) taleRowForTableD.getChildAt(4);
	// The product previously in the row is found through the id in column 4. When no product
	// matches, the new product stands in for it.
	ProductBean oldProduct = selectedProduct;
	for(ProductBean pb : productList){
		if(pb.getProductId().toString().equals(p1Id.getText().toString())){
			oldProduct = pb;
			break;
		}
	}
	p1Id.setText(selectedProduct.getProductId().toString());
	
	
	TextView tvpTextView = (TextView) taleRowForTableD.getChildAt(25);
	
	Double tmpB1 = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
	Double rxB1 = tmpB1.doubleValue() ;
	
	TextView hitRxPercentField = (TextView) taleRowForTableD.getChildAt(30);
	// An empty hit percent, or one not above 0, counts as 100, which leaves the values unscaled.
	Double hitRxPercent = hitRxPercentField.getText() == null || hitRxPercentField.getText().length() == 0 || !(Double.parseDouble(hitRxPercentField.getText().toString())>0)?100:Double.parseDouble(hitRxPercentField.getText().toString());
	
	Double tvpB1 = selectedProduct.getTP()*selectedProduct.getBoxRx();
	// The old value is TP × boxRx × old quantity × hit% / 100. For example, TP 5, boxRx 4,
	// quantity 2 and hit 100 give 40.
	Double oldTpvVal = oldProduct.getTP()*oldProduct.getBoxRx()*rxVal;
	oldTpvVal = oldTpvVal*hitRxPercent/100;
	
	// The new value uses the entered quantity: TP 10, boxRx 2, quantity "3" and hit 100 give 3 ×
	// 20 = 60.
	Double tvpTB1 = rxB1*tvpB1;
	tvpTB1 = tvpTB1*hitRxPercent/100;
	
	Double tvpVal = 0.0;
	
	if(tvpTextView.getText() != null && tvpTextView.getText().length() > 0){
		
		tvpVal = Double.parseDouble(tvpTextView.getText().toString());
		
	}
	
	
	// The value cell becomes new + current − old. With a current 40 and the numbers above, that is
	// 60 + 40 − 40 = 60.00. It is written before the table is summed so that the sum includes it.
	tvpTextView.setText(String.format(Locale.US, "%.2f", tvpTB1+tvpVal-oldTpvVal));
	Double visVal = Double.valueOf(String.format(Locale.US, "%.2f", tvpTB1+tvpVal-oldTpvVal));
	Double totalTVD = 0.0;

	// Sum the value column of every row in table D
	for( int x= 0; x<tableD.getChildCount(); x++){
		View child = tableD.getChildAt(x);
		if(child != null && child instanceof TableRow){
			TableRow row = (TableRow) child;
			// Children that are not TableRows are skipped, and rows with an empty value cell add
			// nothing.
			TextView rowTvVal = (TextView) row.getChildAt(25);
			if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
				
				Double val = Double.parseDouble(rowTvVal.getText().toString());
				totalTVD = totalTVD + val;
			}
		}
		
		
	}
	TextView  totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
	// The total is shown rounded to a whole number by doubleToIntRound.
	totalVal.setText(doubleToIntRound(totalTVD) + "");
	
	double targetVal = 0.0;
	TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
	if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
		targetVal = Double.parseDouble(rxTotal.getText().toString());
	}
	
	double soVal = 0.0;
	TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
	if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
		soVal = Double.parseDouble(salesPromot.getText().toString());
	}
	Double achValue = 0.0;
	// Achievement stays 0 unless the target in column 1 is positive. For example, a sum of 800, a
	// column 9 value of 200 and a target of 2000 give (1000 / 2000) × 100 = 50.
	if (targetVal > 0.0) {
		achValue = ((totalTVD + soVal) / targetVal) * 100.0;
	}

	TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
	acvField.setText(doubleToIntRound(achValue) + "");
	
	
	// With the same numbers, deviation is 800 − 2000 + 200 = −1000.
	double deviationValue = (totalTVD - targetVal) + soVal;
	TextView deviation = (TextView) componentAAAHVTableRow.getChildAt(7);
	deviation.setText(doubleToIntRound(deviationValue) + "");
	
	
	

	
	TextView changedField = (TextView) taleRowForTableD.getChildAt(31);
	
	if(changedField != null){
		// Column 31, when present, is set to "1" for the edited row.
		changedField.setText("1");
	}
	
	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden while the view still exists, before dismiss.
    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    
	
	
	dismiss();
}

private static Long doubleToIntRound(Double val){
	
	// Null becomes 0, and Math.round rounds halves upward, so 2.5 gives 3 and −2.5 gives −2.
	val=val==null?0:val;
	return Math.round(val);
	
}
	
private void handleCancelButton(){
	// Cancel closes the picker without touching the row or the totals.
	dismiss();
	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
}
}
