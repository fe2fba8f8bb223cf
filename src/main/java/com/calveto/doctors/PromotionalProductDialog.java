/*
 * Full-screen product picker that lets the user search a product list by name, tick products, and
 * hand the result back when it closes. The caller's selected list is copied into a working list,
 * and tapListener adds or removes products in that copy as the adapter reports taps. Typing in the
 * search field rebuilds the adapter over the matching subset of the full list. Cancel points the
 * working reference back at the caller's original list. onDestroy then passes whichever list is
 * current, along with the type code, to ProductSelectionDoneListener. The view must exist before
 * onActivityCreated wires the buttons and fills the list.
 */
package com.calveto.doctors;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class PromotionalProductDialog extends DialogFragment {

	/**
	 * Opaque code that is handed back unchanged with the selection in doneSelection.
	 */
	private int type;
	private ProductSelectionDoneListener doneListener;
	private ItemSelectionListener isListener;
	private List<BriefProductInfo> briefProductInfoList = new ArrayList<BriefProductInfo>();
	/**
	 * Working selection: changed by tapListener and reported from onDestroy.
	 */
	private List<BriefProductInfo> selectedBriefProductInfoList = new ArrayList<BriefProductInfo>();
	/**
	 * The caller's own list, kept so that cancel can report it unchanged.
	 */
	private List<BriefProductInfo> defaultSelectedBriefProductInfoList = new ArrayList<BriefProductInfo>();
	private PromotionalProductAdapter medItemAdapter;

	private EditText autoCompleteField;

	/**
	 * The framework uses this constructor when it recreates the fragment. The lists are then empty
	 * and the listener is null, which is why onActivityCreated dismisses when state is being
	 * restored.
	 */
	public PromotionalProductDialog() {
	}

	/**
	 * This form leaves doneListener null, so onDestroy reports nothing, and both selection lists
	 * stay empty.
	 */
	public PromotionalProductDialog(ItemSelectionListener isl, List<BriefProductInfo> list, int type) {
		this.isListener = isl;
		this.briefProductInfoList = list;
		this.type = type;
	}

	/**
	 * The working selection starts as a copy of the passed list. The passed list is kept as the default list handed to
	 * the first adapter.
	 */
	public PromotionalProductDialog(ProductSelectionDoneListener doneListener, List<BriefProductInfo> briefProductInfoList, List<BriefProductInfo> selectedBriefProductInfoList, int type) {
		super();
		this.doneListener = doneListener;
		this.briefProductInfoList = briefProductInfoList;
		// Because of the copy, taps change only this dialog's list while the caller's list stays
		// as passed in.
		this.selectedBriefProductInfoList = new ArrayList<BriefProductInfo>(selectedBriefProductInfoList);
		this.defaultSelectedBriefProductInfoList = selectedBriefProductInfoList;
		this.type = type;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// create a relative layout to contain the contents of your dialog
		RelativeLayout r = new RelativeLayout(getActivity());

		// set layout parmas to the relative layout container
		r.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// instantiate your dialog
		Dialog dialog = new Dialog(getActivity());

		// remove the dialog's title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set the content view of the dialog to be the relative layout created
		// above
		dialog.setContentView(r);

		// set the background of the dialog window to white and let it fill the screen
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// return the created dialog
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

		getDialog().setTitle("Product");
		getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel restores the default selection and dismisses the dialog.
				handleCancelButton();
			}
		});
		// getView() is non-null here because onCreateView runs before onActivityCreated in the
		// fragment lifecycle.
		populateUI();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The layout has to provide test_edit, listView, done_button and cancel_button, which are
		// looked up here and in the later setup.
		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			// Every text change rebuilds the visible list from the full product list rather than
			// narrowing the previous result.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				makeList(autoCompleteField.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		return view;
	}

	/**
	 * Removing before adding means a product reported as checked twice is held once (as judged by
	 * its equals) and moves to the end of the list.
	 */
	PromotionalProductAdapter.CheckboxTapListener tapListener = new PromotionalProductAdapter.CheckboxTapListener() {

		@Override
		public void onCheckboxTap(BriefProductInfo briefProductInfo, Boolean isChecked) {
			if (isChecked) {
				selectedBriefProductInfoList.remove(briefProductInfo);
				selectedBriefProductInfoList.add(briefProductInfo);
			} else {
				selectedBriefProductInfoList.remove(briefProductInfo);
			}
		}
	};

	private void populateUI() {
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// The first adapter gets the caller's list as its selected set, while later adapters built
		// by makeList get the working copy.
		medItemAdapter = new PromotionalProductAdapter(getActivity(), tapListener, briefProductInfoList, defaultSelectedBriefProductInfoList);
		listView.setAdapter(medItemAdapter);

	}

	private void makeList(String text) {
		List<BriefProductInfo> templist = new ArrayList<BriefProductInfo>();
		// Matching is a case-insensitive substring test on the name. Typing "par" keeps a product
		// named "Paracetamol". An empty field matches every name, so clearing the search shows the
		// full list again.
		for (int i = 0; i < briefProductInfoList.size(); i++) {

			BriefProductInfo c = briefProductInfoList.get(i);
			if (c.getName().toUpperCase().contains(text.toUpperCase())) {
				templist.add(c);
			}
		}

		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// The new adapter starts with selectedPosition at -1, so after filtering no row is drawn
		// checked, even if the working list still holds products.
		medItemAdapter = new PromotionalProductAdapter(getActivity(), tapListener, templist, selectedBriefProductInfoList);
		listView.setAdapter(medItemAdapter);
	}

	/**
	 * Done leaves the working selection as it is; the result is delivered from onDestroy.
	 */
	private void handleDoneButton() {
		this.dismiss();
	}

	private void handleCancelButton() {
		// Pointing the working reference at the caller's list discards all taps, so onDestroy
		// reports the selection exactly as it was passed in.
		selectedBriefProductInfoList = defaultSelectedBriefProductInfoList;
		this.dismiss();
		// Hides the soft keyboard that the search field may have opened.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both Done and Cancel end in dismissal and reach this point, so the listener is called
		// either way. Only the list it receives differs.
		if (doneListener != null) {
			doneListener.doneSelection(selectedBriefProductInfoList, type);
		}
	}
}
