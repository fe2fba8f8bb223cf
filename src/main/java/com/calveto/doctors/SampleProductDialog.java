/*
 * Shows a full-screen, searchable checklist of sample products and hands the chosen ones back
 * through a done listener when the dialog goes away. The constructor sets up three lists: the full
 * list, a working selection and the earlier choices. populateUI and makeList each build a
 * SampleProductAdapter that shares the one working list, so ticks made through tapListener survive
 * any filtering. Typing refilters by name and Cancel swaps the earlier choices back in. onDestroy
 * then reports whichever list is current, together with the unchanged type.
 */
package com.calveto.doctors;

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
import com.calveto.response.beans.SampleProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleProductDialog extends DialogFragment  {
	/**
	 * Full product list; makeList filters a copy of it and never changes it.
	 */
	private List<SampleProductInfo> briefProductInfoList = new ArrayList<SampleProductInfo>();
	/**
	 * Working selection, shared with every adapter built here and edited only through tapListener,
	 * until Cancel replaces the reference.
	 */
	private List<SampleProductInfo> selectedBriefProductInfoList = new ArrayList<SampleProductInfo>();
	/**
	 * Earlier choices exactly as passed in, reported instead of the working list after Cancel.
	 */
	private List<SampleProductInfo> defaultSelectedBriefProductInfoList = new ArrayList<SampleProductInfo>();
	private ItemSelectionListener isListener;
	/**
	 * Carried through to doneSampleSelection unchanged.
	 */
	private int type;
	private SampleProductAdapter medItemAdapter;
	private EditText autoCompleteField;
	/**
	 * Left null by the other two constructors, and in that case onDestroy reports nothing.
	 */
	private SampleProductSelectionDoneListener doneListener;
	public SampleProductDialog() {
		
	}
	/**
	 * Builds a picker with no done listener and an empty working selection, so nothing is reported
	 * when it closes.
	 */
	public SampleProductDialog(ItemSelectionListener isl,List<SampleProductInfo> list, int type) {
		isListener = isl;
		briefProductInfoList = list;
		this.type = type;
	}
    /**
     * The working selection starts with the earlier choices, so they are reported even when their
     * rows are never drawn. The passed list is restored on cancel.
     */
    public SampleProductDialog(SampleProductSelectionDoneListener doneListener,List<SampleProductInfo> briefProductInfoList, List<SampleProductInfo> selected,int type) {
		this.doneListener = doneListener;
		this.briefProductInfoList = briefProductInfoList;
		this.selectedBriefProductInfoList = new ArrayList<SampleProductInfo>();
		// The list's own items stand for the earlier choices, matched by id as the adapter matches
		// them, so drawing their rows does not add them twice.
		for (SampleProductInfo product : briefProductInfoList) {
			// For list ids A, B, C and earlier choices C, A, the working list becomes A, C. It
			// keeps list order, has one entry per product and holds the list's own objects rather
			// than the passed ones.
			for (SampleProductInfo chosen : selected) {
				if (chosen.getSamplePPMId().equals(product.getSamplePPMId())) {
					this.selectedBriefProductInfoList.add(product);
					break;
				}
			}
		}
		// The same list reference is kept, not a copy.
		this.defaultSelectedBriefProductInfoList = selected;
		this.type = type;
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       // The window is made untitled, white and matching its parent in both directions; the view
       // from onCreateView supplies the actual content.
       RelativeLayout rl = new RelativeLayout(getActivity());
       rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        // Done only dismisses; onDestroy then reports the working selection as it stands.
        getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleDoneButton();
				
			}
		});
        getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel puts the earlier choices back, which onDestroy then reports.
				handleCancelButton();
				
			}
		});
        // Needs getView(), so it runs only after the rotation check above has passed.
        populateUI();
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        // Filter the product list as the user types
        autoCompleteField.addTextChangedListener(new TextWatcher() {
            // Refilters on every change, reading the field rather than s; both hold the same text
            // here.
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            	makeList(autoCompleteField.getText().toString());
            }
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }
            public void afterTextChanged(final Editable s) {
            }
        });
        return view;
    }
	
	/**
	 * Called by the adapter for each checkbox change. A checked tap removes before adding, so the
	 * product appears at most once, going by the equals match that List.remove uses, and it moves
	 * to the end.
	 */
	SampleProductAdapter.CheckboxTapListener tapListener = new SampleProductAdapter.CheckboxTapListener() {
		
		@Override
		public void onCheckboxTap(final SampleProductInfo briefProductInfo, final Boolean isChecked) {
			if(isChecked) {
				selectedBriefProductInfoList.remove(briefProductInfo);
				selectedBriefProductInfoList.add(briefProductInfo);
			}
			else {
				selectedBriefProductInfoList.remove(briefProductInfo);
			}
			
		}
	};
	
	private void populateUI() {
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		// Shows every product, with ticks taken from the working list.
		medItemAdapter = new SampleProductAdapter(getActivity(), tapListener, briefProductInfoList, selectedBriefProductInfoList);
		listView.setAdapter(medItemAdapter);
	}
	
	/**
	 * Keeps items whose name contains the text, ignoring case: "par" keeps "Paracetamol" and drops
	 * "Ibuprofen", and empty text keeps everything. The fresh adapter gets the filtered rows but
	 * the same working list, so hidden ticks stay selected.
	 */
	private void makeList(String text){
		List<SampleProductInfo> templist = new ArrayList<SampleProductInfo>();
		for (int i = 0; i < briefProductInfoList.size(); i++) {
			SampleProductInfo c = briefProductInfoList.get(i);
			if(c.getName().toUpperCase().contains(text.toUpperCase())){
				templist.add(c);
			}
		}
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		medItemAdapter = new SampleProductAdapter(getActivity(), tapListener, templist, selectedBriefProductInfoList);
		listView.setAdapter(medItemAdapter);
	}
	
	private void handleDoneButton() {
		dismiss();
	}
	private void handleCancelButton() {
		// The adapter keeps the old working list, but onDestroy reads only this field.
		selectedBriefProductInfoList = defaultSelectedBriefProductInfoList;
		dismiss();
		// Hides the keyboard the search field may have opened.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs on every destruction of the fragment, Back included, so only the Cancel button
		// restores the earlier choices.
		if (doneListener != null) {
			doneListener.doneSampleSelection(selectedBriefProductInfoList,type);
		}
    }
}
