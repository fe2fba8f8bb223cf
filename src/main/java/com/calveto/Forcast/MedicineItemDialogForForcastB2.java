/*
 * Shows a full-screen picker of products for one row of a forecast table. The list holds only
 * products whose department type matches the one stored in SharedPrefManager, and typing in the
 * search field narrows it further. Checking or unchecking an item is reported to a
 * MedicineItemSelectionListener, while the chosen keys live in a list handed to
 * MedicineItemForForcastAdapter. On Done, the chosen product, type and Rx are written into fixed
 * cells of the row, the row's TVP swaps its old contribution for the new one, and the summary
 * row's TVP total, achievement and deviation are recomputed.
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
import android.view.View.OnClickListener;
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

import com.calveto.Forcast.MedicineItemForForcastAdapter.OnMedicineItemCheckedListener;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")

public class MedicineItemDialogForForcastB2 extends DialogFragment {

	private EditText autoCompleteField;
	private Spinner selectOption;
	private LinearLayout outerLayout;
	private ArrayAdapter<String> arrayAdapter;
	private MedicineItemSelectionListener misListener;
	private List<ProductBean> productList = new ArrayList<ProductBean>();
	/**
	 * Key-value pairs of product id and name for the current selection; it is handed to every
	 * adapter built here and read by the Done handler.
	 */
	private List<KeyValuePair<Long, String>> selectedMedicineList;
	MedicineItemForForcastAdapter medItemAdapter;

	private int tag;
	/**
	 * The forecast row being edited; its cells are read and written by position (5, 6, 7, 9, 25,
	 * 30, 31).
	 */
	private TableRow taleRowForTableD;
	private String sType;
	private Double boxRx;
	private TableLayout tableD;
	/**
	 * Summary row whose cells hold Rx total (1), TVP total (3), achievement (5), deviation (7) and
	 * sales promotion (9).
	 */
	private TableRow componentAAAHVTableRow;

	private boolean isWithAmount;
	Context context;
	/**
	 * Filled once in onCreateView; each search filters this list rather than the full productList.
	 */
	List<ProductBean> deptTypeWiseProductList= new ArrayList<ProductBean>();
	Integer tabNo=2;

	/** The framework's way to make the picker again after a rotation; it then closes. */
	public MedicineItemDialogForForcastB2() {
	}

	@SuppressLint("ValidFragment")
	public MedicineItemDialogForForcastB2(MedicineItemSelectionListener misl,
			boolean isWithAmount, List<ProductBean> productList,
			List<KeyValuePair<Long, String>> selectedMedicineList, int tag,
			TableRow taleRowForTableD, String sType, Double boxRx, TableLayout tableD,
			TableRow componentAAAHVTableRow, Context cntxt) {
		this.misListener = misl;
		this.productList = productList;
		this.isWithAmount = isWithAmount;
		this.selectedMedicineList = selectedMedicineList;
		// A caller list that already has entries is swapped for a fresh empty one, so the picker
		// starts with nothing chosen. An empty caller list is kept and stays shared with the
		// caller; a null list fails here.
		if (this.selectedMedicineList.size() > 0) {
			this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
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
		// Full-screen root layout for the dialog
		RelativeLayout linearLayout = new RelativeLayout(getActivity());
		linearLayout.setLayoutParams(new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Use that layout as a content view to build a dialog
		Dialog d = new Dialog(getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(linearLayout);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		d.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return d;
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
		View view = inflater.inflate(R.layout.dialog_medicine_item, container,
				false);
		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		// Each keystroke rebuilds the list through makeList, using the whole field text rather
		// than the changed range.
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				makeList(autoCompleteField.getText().toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		view.findViewById(R.id.done_button).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						// Done does nothing until at least one item is selected, so the row is
						// never written with an empty selection.
						if (selectedMedicineList != null
								&& selectedMedicineList.size() > 0) {
							handleDoneButton();
						}

					}
				});

		view.findViewById(R.id.cancel_button).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						handleCancelButton();
					}
				});

		ListView listView = (ListView) view.findViewById(R.id.listView);
        for(ProductBean pb:productList ) {
        	// The department type is fetched again for every product and compared with equals, so
        	// a product with a null department type is simply skipped.
        	if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType())) {	
                deptTypeWiseProductList.add(pb);
        	}
        }
		
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
				deptTypeWiseProductList, onMedicineItemCheckedListener,
				selectedMedicineList, this.tag, sType,this.boxRx,tabNo);
		listView.setAdapter(medItemAdapter);
		return view;
	}

	private void makeList(String text) {

		List<ProductBean> templist = new ArrayList<ProductBean>();

		for (int i = 0; i < deptTypeWiseProductList.size(); i++) {

			ProductBean c = deptTypeWiseProductList.get(i);

			// A product matches when its name starts with the text, when any later word in the
			// name starts with it (the leading space), or when its code starts with it. Names
			// compare in upper case, codes exactly. For "par", "PARA 500" and "ACE PARA" both
			// match. Empty text matches everything.
			if (c.getName().toUpperCase().startsWith(text.toUpperCase())
					|| c.getName().toUpperCase().contains(" "+text.toUpperCase())
					|| c.getCode().startsWith(text)) {

				templist.add(c);

			}

		}

		ListView listView = (ListView) getView().findViewById(R.id.listView);

		listView.getTag();

		// A new adapter is built for each search but gets the same selection list object, so
		// positions reported afterwards refer to the filtered list.
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
				templist, onMedicineItemCheckedListener, selectedMedicineList,
				this.tag, sType,this.boxRx,tabNo);
		listView.setAdapter(medItemAdapter);
	}

	OnMedicineItemCheckedListener onMedicineItemCheckedListener = new OnMedicineItemCheckedListener() {

		public void onMedicineItemSelected(int position,
				boolean onItemSelected) {
			// With isWithAmount set, checking an item is not reported to the listener, but
			// unchecking always is; both calls pass 0 as the amount.
			if (onItemSelected == false) {
				misListener.medicineUnselected(
						medItemAdapter.getItem(position), 0);
			} else {
				if (isWithAmount == false) {
					misListener.medicineSelected(
							medItemAdapter.getItem(position), 0);
				}
			}

		}
	};

	@SuppressWarnings("unused")
	private static class ViewHolder {

		private CheckBox checkBox;
		private Spinner dropDownSpinner;
	}

	private void handleDoneButton() {

		// A missing box value becomes "0" so the Rx cell and the Double.valueOf below always get a
		// number.
		medItemAdapter.viewHolder.etBoxValue = medItemAdapter.viewHolder.etBoxValue == null ? "0"
				: medItemAdapter.viewHolder.etBoxValue;

		ProductBean selectedProduct = null;
		int i = 0;
		// After this loop selectedProduct is the product for the last selected key that matches,
		// searched in the full productList. It is dereferenced below, so at least one key must
		// match.
		for (KeyValuePair<Long, String> selectedMedicine : selectedMedicineList) {
			for (ProductBean pb : productList) {
				if (selectedMedicine.getKey().toString()
						.equals(pb.getProductId().toString())) {
					selectedProduct = pb;
					break;
				}
			}
			i++;

		}

		TextView prodBName = (TextView) taleRowForTableD.getChildAt(5);
		// The displayed name comes from the first selected entry.
		prodBName.setText(selectedMedicineList.get(0).getValue());

		TextView typeB2 = (TextView) taleRowForTableD.getChildAt(6);// Type B2
		typeB2.setText(medItemAdapter.viewHolder.comboBoxValue);

		TextView rxB2 = (TextView) taleRowForTableD.getChildAt(7);// Rx
		Double rxValB2 = 0.0;
		// The old Rx is read before the cell is overwritten, because the old TVP contribution
		// below is based on it; an empty cell counts as 0.
		if (rxB2.getText() != null && rxB2.getText().length() > 0) {
			rxValB2 = Double.parseDouble(rxB2.getText().toString());
		}
		rxB2.setText(medItemAdapter.viewHolder.etBoxValue);

		TextView p2Id = (TextView) taleRowForTableD.getChildAt(9);// product P2 Id
		String oldP2Id = p2Id.getText() == null ? "" : p2Id.getText().toString();
		// If the row had no earlier product id, or it matches nothing, the old contribution is
		// priced with the new product.
		ProductBean oldProduct = selectedProduct;
		for (ProductBean pb : productList) {
			if (oldP2Id.equals(pb.getProductId().toString())) {
				oldProduct = pb;
				break;
			}
		}
		p2Id.setText(selectedProduct.getProductId().toString());

		TextView tvpTextView = (TextView) taleRowForTableD.getChildAt(25);// tvp

		Double tmpB1 = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
		Double rxB1 = tmpB1;

		TextView hitRxPercentField = (TextView) taleRowForTableD.getChildAt(30);// Hit Rx%

		// Hit Rx% falls back to 100 when it is not positive
		Double hitRxPercent = (hitRxPercentField.getText() == null || !(Double
				.parseDouble(hitRxPercentField.getText().toString()) > 0)) ? 100.0
				: Double.parseDouble(hitRxPercentField.getText().toString());

		/*
		 * calculate old value
		 */
		// TP multiplied by box Rx
		Double tvpB1 = selectedProduct.getTP() * selectedProduct.getBoxRx();
		// This row's previous contribution is computed from the Rx read before it was overwritten,
		// so it can be taken out of the running TVP. With old TP 10 and box Rx 2 (20), old Rx
		// 3 at 50% gives 30.
		Double oldTpvVal = oldProduct.getTP() * oldProduct.getBoxRx() * rxValB2;
		oldTpvVal = oldTpvVal * hitRxPercent / 100; // TVP=Rx * TP * Hit

		/*
		 * calculate current value
		 */
		// TP multiplied by box Rx
		Double tvpTB1 = rxB1 * tvpB1;
		// With new TP 12 and box Rx 2 (24), Rx 5 at 50% gives 60.
		tvpTB1 = tvpTB1 * hitRxPercent / 100; // TVP=Rx * TP * Hit

		Double tvpVal = 0.0; // TVP
		tvpVal = (tvpTextView.getText() != null && tvpTextView.getText()
				.length() > 0) ? Double.parseDouble(tvpTextView.getText()
				.toString()) : tvpVal;

		// The row TVP becomes current + previous cell value − old contribution; with a cell of 100
		// and the figures above, 60 + 100 − 30 = 130.00.
		tvpTextView.setText(String
				.format(Locale.US, "%.2f", tvpTB1 + tvpVal - oldTpvVal));

		Double finalTVP = Double.valueOf(String.format(Locale.US, "%.2f", tvpTB1 + tvpVal
				- oldTpvVal));

		// Update TVP for D Total

		Double totalTVD = 0.0;
		// Runs after this row's cell 25 has been rewritten, so the total includes the new value;
		// rows with an empty TVP cell add nothing.
		for (int x = 0; x < this.tableD.getChildCount(); x++) {

			View child = (View) this.tableD.getChildAt(x);
			if (child != null && child instanceof TableRow) {
				TableRow row = (TableRow) child;

				// calculate each row's tvp
				TextView rowTvVal = (TextView) row.getChildAt(25);
				if (rowTvVal.getText() != null && rowTvVal.getText().length() > 0) {
					Double val = Double.parseDouble(rowTvVal.getText()
							.toString());

					totalTVD = totalTVD + val;
				}

			}

		}

		TextView totalVal = (TextView) this.componentAAAHVTableRow
				.getChildAt(3);
		totalVal.setText("" + doubleToIntRound(totalTVD));

		// update ACV and deviation

		double rxTotalVal = 0; // RX TOTAL
		TextView rxTotal = (TextView) componentAAAHVTableRow
				.getChildAt(1);
		if (rxTotal != null && rxTotal.getText() != null
				&& rxTotal.getText().toString().length() > 0) {
			rxTotalVal = Double.parseDouble(rxTotal.getText().toString());
		}
		double soVal = 0; // Sales promotion
		TextView salesPromot = (TextView) componentAAAHVTableRow
				.getChildAt(9);
		if (salesPromot != null && salesPromot.getText() != null
				&& salesPromot.getText().toString().length() > 0) {
			soVal = Double.parseDouble(salesPromot.getText().toString());
		}

		// Achievement is (TVP total + sales promotion) / Rx total × 100, or 0 when the Rx total is
		// not positive, which avoids dividing by zero. TVP 900, promotion 100 and Rx total 800
		// give 125.
		Double achValue = (rxTotalVal > 0) ? (totalTVD + soVal) / rxTotalVal
				* 100 : 0.0;

		TextView acvField = (TextView) componentAAAHVTableRow
				.getChildAt(5);
		acvField.setText("" + doubleToIntRound(achValue));

		// With the same figures, the deviation is 900 − 800 + 100 = 200.
		double deviationValue = totalTVD - rxTotalVal + soVal;
		TextView deviation = (TextView) componentAAAHVTableRow
				.getChildAt(7);
		deviation.setText("" + doubleToIntRound(deviationValue));

		// update changed field

		TextView changedField = (TextView) taleRowForTableD
				.getChildAt(31);
		if (changedField != null) {
			// Marks the row as edited; a row with no cell at that position is left alone.
			changedField.setText("1");
		}

		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);

		dismiss();
	}

	/**
	 * Null counts as 0; Math.round rounds halves upward, so 2.5 gives 3 and −2.5 gives −2.
	 */
	private static Long doubleToIntRound(Double val) {
		return Math.round((val == null) ? 0 : val);
	}

	private void handleCancelButton() {
		// Closes without touching the table; anything already reported to the listener while the
		// picker was open is not undone.
		dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
	}

}
