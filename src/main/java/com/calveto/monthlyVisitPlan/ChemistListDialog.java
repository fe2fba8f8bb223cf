/*
 * Full-screen dialog for choosing chemists, with a search box that filters the list by name.
 * newInstance packs the full list, the current selection, the quarter type and a tag into the
 * fragment arguments. onCreateDialog unpacks them, and onCreateView builds the list on them,
 * relying on the framework calling onCreateDialog first. The adapter edits selectedChemistList in
 * place; Done hands that list, with the quarter type and tag, to the host
 * CreateMonthlyVisitPlanActivity, while Cancel only closes.
 */
package com.calveto.monthlyVisitPlan;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistBean;
import com.calveto.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class ChemistListDialog extends DialogFragment {

	private EditText autoCompleteField;
	private ArrayList<ChemistBean> allChemistList;
	private ChemistListAdapter chemistListAdapter;
	private TourPlanQuarterType quarterType;
	private ArrayList<ChemistBean> selectedChemistList;
	private int tag;

	/**
	 * The empty constructor lets the framework recreate the fragment; data travel through the
	 * arguments set in newInstance.
	 */
	public ChemistListDialog() {
	}

	/**
	 * Values go into the arguments Bundle so they are available again when the fragment is
	 * recreated, e.g. after a rotation.
	 */
	public static ChemistListDialog newInstance(ArrayList<ChemistBean> allChemistList, TourPlanQuarterType quarterType, ArrayList<ChemistBean> selectedChemistList, int tag) {
		ChemistListDialog frag = new ChemistListDialog();
		Bundle args = new Bundle();
		args.putInt("tag",tag);
		args.putSerializable("quarterType",quarterType);
		args.putSerializable("allChemistList", allChemistList);
		args.putSerializable("selectedChemistList", selectedChemistList);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Bundle bundle = getArguments();
		// The fields stay null when no arguments were set, so the dialog expects to be created
		// through newInstance.
		if(bundle!=null){
			tag = bundle.getInt("tag");
			quarterType = (TourPlanQuarterType) bundle.getSerializable("quarterType");
			allChemistList = (ArrayList<ChemistBean>) bundle.getSerializable("allChemistList");
			selectedChemistList = (ArrayList<ChemistBean>) bundle.getSerializable("selectedChemistList");
		}

		Dialog medicineListDialog = new Dialog(getActivity());
		medicineListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		medicineListDialog.setContentView(root);

		medicineListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// MATCH_PARENT on the window makes the dialog fill the screen.
		medicineListDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return medicineListDialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Medicine");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);

		autoCompleteField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters again on every keystroke, using the field's full current text.
				makeList(autoCompleteField.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// This adapter and each one built in makeList receive the same selectedChemistList, so
		// ticks survive filtering.
		chemistListAdapter = new ChemistListAdapter(getActivity(), allChemistList, selectedChemistList, quarterType, tag);
		listView.setAdapter(chemistListAdapter);
		return view;
	}

	private void makeList(String text) {
		List<ChemistBean> templist = new ArrayList<ChemistBean>();
		for (int i = 0; i < allChemistList.size(); i++) {
			ChemistBean c = allChemistList.get(i);
			// Case-insensitive substring match on the name: typing "ab" keeps "Abcd" because
			// "ABCD" contains "AB". Empty text keeps every chemist, since every string contains
			// the empty string.
			if (c.getName().toUpperCase().contains(text.toUpperCase())) {
				templist.add(c);
			}
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// A new adapter over the filtered list replaces the old one; the selection list is shared,
		// so nothing ticked is lost.
		chemistListAdapter = new ChemistListAdapter(getActivity(), templist, selectedChemistList, quarterType, tag);
		listView.setAdapter(chemistListAdapter);
	}

	/**
	 * The host must be CreateMonthlyVisitPlanActivity; the cast throws otherwise.
	 */
	private void handleDoneButton() {
		((CreateMonthlyVisitPlanActivity) getActivity()).updateMonthlyChemistList(selectedChemistList, quarterType, tag);
		getDialog().dismiss();
		dismiss();
		// Hides the keyboard opened by the search field, using the fragment view's window token.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Closes without passing anything to the activity; the selection list held here still keeps
	 * any ticks the adapter made.
	 */
	private void handleCancelButton() {
		getDialog().dismiss();
		dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
