/*
 * Shows a full-screen, white, untitled dialog with a text field, a list and Done and Cancel
 * buttons for choosing sub-markets. newInstance packs the full list, the selected list,
 * quarterType and tag into the fragment arguments. onCreateDialog unpacks them into fields, and
 * onCreateView hands those fields to a SubMarketListAdapter. Done will not proceed while any
 * selected bean has a null type and shows a warning instead; otherwise it returns the selected
 * list, quarterType and tag to the host CreateMonthlyVisitPlanActivity. Both buttons dismiss the
 * dialog and hide the soft keyboard.
 */
package com.calveto.monthlyVisitPlan;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListDialog extends DialogFragment {

	/**
	 * Both lists come only from the fragment arguments; the adapter gets this selected list
	 * object, and Done checks and returns that same object.
	 */
	private List<SubMarketBean> allSubMarketListForDialog, selectedSubMarketList;
	private EditText autoCompleteField;
	private SubMarketListAdapter subMarketListAdapter;
	private TourPlanQuarterType quarterType;
	/**
	 * Never interpreted here: it is carried from the arguments to the adapter and back to
	 * updateMonthlySubMarketList unchanged.
	 */
	private int tag;
	/**
	 * Static, so all instances share it, and the latest newInstance call decides it. It holds
	 * only the application context; the warning dialog uses the current activity.
	 */
	static Context cntxt;

	/**
	 * The framework keeps values in the arguments Bundle when it recreates the fragment, unlike
	 * plain fields; the lists therefore go in as Serializable ArrayLists, while the context goes
	 * only into the static field.
	 */
	public static SubMarketListDialog newInstance(
			ArrayList<SubMarketBean> allMarketList,
			TourPlanQuarterType quarterType,
			ArrayList<SubMarketBean> selectedSubMarketList, int tag, Context context) {
		SubMarketListDialog frag = new SubMarketListDialog();
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		args.putSerializable("quarterType", quarterType);
		args.putSerializable("allMarketList", allMarketList);
		args.putSerializable("selectedMarketList", selectedSubMarketList);
		frag.setArguments(args);
		cntxt = context != null ? context.getApplicationContext() : null;
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This empty root is only the initial content; the framework sets the view returned by
		// onCreateView as the dialog's content afterwards.
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new android.view.ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The framework calls onCreateDialog before onCreateView, so these fields are set by the
		// time the adapter is built; without arguments they stay null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			tag = bundle.getInt("tag");
			quarterType = (TourPlanQuarterType) bundle
					.getSerializable("quarterType");
			allSubMarketListForDialog = (List<SubMarketBean>) bundle
					.getSerializable("allMarketList");
			selectedSubMarketList = (ArrayList<SubMarketBean>) bundle
					.getSerializable("selectedMarketList");
		}
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// A match-parent window over a white background makes the dialog cover the whole screen.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Medicine");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_medicine_item, container,
				false);

		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		// Each edit calls makeList with the field's whole current text, not just the changed
		// range.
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

		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleDoneButton();
					}
				});
		view.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleCancelButton();
					}
				});

		ListView listView = (ListView) view.findViewById(R.id.listView);
		// The adapter is given the field's list object itself, the one handleDoneButton later
		// checks and returns.
		subMarketListAdapter = new SubMarketListAdapter(getActivity(),
				allSubMarketListForDialog, selectedSubMarketList,
				quarterType, tag);
		listView.setAdapter(subMarketListAdapter);
		return view;
	}

	private void makeList(String filter) {
	}

	private void handleDoneButton() {

		// One bean with a null type sets the flag and stops the loop; an empty selection leaves
		// the flag false, so it is sent back as an empty list.
		boolean hqCheckFlag = false;
		for (SubMarketBean smb : selectedSubMarketList) {
			if (smb.getType() == null) {
				hqCheckFlag = true;
				break;
			}
		}

		// After the warning the dialog stays open so the selection can be changed; on success the
		// host must be a CreateMonthlyVisitPlanActivity, or the cast throws.
		if (hqCheckFlag) {
			AlertDialog alert = new AlertDialog.Builder(getActivity()).setTitle("Warning!")
					.setCancelable(true)
					.setMessage("Please Select HQ or EX_HQ or OS Must.").create();
			alert.show();
		} else {
			((CreateMonthlyVisitPlanActivity) getActivity())
			.updateMonthlySubMarketList(selectedSubMarketList,
					quarterType, tag);
			dismiss();
			// The keyboard is hidden through the fragment view's window token, which is still
			// available right after dismiss is requested.
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
		}
	}

	private void handleCancelButton() {
		getDialog().dismiss();
		dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
	}
}
