/*
 * Full-screen picker where the user ticks medicines in a list and can narrow it by typing in a
 * search field. The caller supplies the products, the shared selection list and a listener. Each
 * tick or untick is passed straight to that listener, so Done and Cancel only close the window and
 * hide the keyboard. Every keystroke rebuilds the adapter over a filtered sublist but reuses the
 * same selection list, and the row listener resolves positions against whichever adapter is
 * current.
 */
package com.calveto.doctors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemDialog extends DialogFragment
{
	private MedicineItemSelectionListener misListener;
	private boolean isWithAmount;
	private List<KeyValuePair<Long, String>> selectedMedicineList;

	private List<ProductBean> productList = new ArrayList<ProductBean>();
	private EditText autoCompleteField;
	/**
	 * This is always the adapter now set on the list view, and the row listener reads products
	 * from it by position.
	 */
	MedicineItemAdapter medItemAdapter;

	/** The framework's way to make the picker again after a rotation; it then closes. */
	public MedicineItemDialog() {
	}

	public MedicineItemDialog(
				MedicineItemSelectionListener misl,
				boolean isWithAmount,
				List<ProductBean> productList,
				List<KeyValuePair<Long, String>> selectedMedicineList
			){
		super();
		this.misListener = misl;
		this.productList = productList;
		this.isWithAmount = isWithAmount;
		this.selectedMedicineList = selectedMedicineList;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// DialogFragment's onActivityCreated puts the view from onCreateView into the dialog, so
		// the blank layout made in onCreateDialog is replaced before the buttons are looked up.
		super.onActivityCreated(savedInstanceState);
		// Made again after a rotation, the picker has lost its list and listener, so it closes.
		if (savedInstanceState != null) {
			dismiss();
			return;
		}
		getDialog().setTitle("Medicine");
		getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleCancelButton();
			}
		});
		// populateUI needs getView(), so it can run only after onCreateView has inflated the
		// layout.
		populateUI();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);

		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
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


		return view;
	}

	private void populateUI(){

		ListView listView = (ListView) getView().findViewById(R.id.listView);
		medItemAdapter = new MedicineItemAdapter(getActivity(), productList,onMedicineItemCheckedListener,selectedMedicineList);
		listView.setAdapter(medItemAdapter);
	}

	/**
	 * Keeps a product when its name, or a word in its name, starts with the text ignoring case, or
	 * when its code starts with the text with case kept. For example, "for" keeps "Vitamin C
	 * Forte" because " FOR" occurs in the upper-cased name, and empty text keeps every product.
	 */
	private void makeList(String text){
		List<ProductBean> templist = new ArrayList<ProductBean>();
		for(int i=0; i<productList.size(); i++){
			ProductBean c = productList.get(i);
			if(c.getName().toUpperCase().startsWith(text.toUpperCase()) 
					|| c.getName().toUpperCase().contains(" "+text.toUpperCase()) || c.getCode().startsWith(text)){
				templist.add(c);
			}
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// The new adapter gets the filtered list but the same selection list, so ticks made before
		// filtering stay shown.
		medItemAdapter = new MedicineItemAdapter(getActivity(), templist,onMedicineItemCheckedListener,selectedMedicineList);
		listView.setAdapter(medItemAdapter);
	}

	private void handleDoneButton()
	{	
		// hide the soft keyboard
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(),0);
		dismiss();
	}

	private void handleCancelButton()
	{
		dismiss();
		// hide the soft keyboard
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(),0);
	}

	/**
	 * Reports row changes to the caller with an amount of 0. An untick always sends
	 * medicineUnselected, and a tick sends medicineSelected only when amounts are not asked for.
	 * The position belongs to the list now shown, which is why the product is taken from
	 * medItemAdapter and not from productList.
	 */
	MedicineItemAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemAdapter.OnMedicineItemCheckedListener () {

		@Override
		public void onMedicineItemSelected(int position,boolean onItemSelected) {
			if (!onItemSelected) {
				misListener.medicineUnselected(medItemAdapter.getItem(position),0);
			} else {
				if (!isWithAmount) {
					misListener.medicineSelected(medItemAdapter.getItem(position),0);
				}
			}
		}
	};

}
