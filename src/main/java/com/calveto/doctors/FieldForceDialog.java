/*
 * Shows a full-screen, searchable picker over key/value pairs and reports the tapped pair to an
 * ItemSelectionListener, together with the caller's type code. onCreateDialog builds the white
 * full-screen window. onCreateView inflates the search field and the list, and onActivityCreated
 * wires the buttons and fills the list. Each keystroke builds a new adapter over a filtered copy
 * of the list, and onItemClick reads from whichever adapter is current. Done and Cancel only close
 * the picker, without reporting anything.
 */
package com.calveto.doctors;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calveto.gplmotion.R;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class FieldForceDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	/**
	 * Receives the picked pair; it stays null when the no-arg constructor is used.
	 */
	private ItemSelectionListener isListener;  
	private FieldForceAdapter adapter;
	private EditText autoCompleteField;
	/**
	 * Passed back unchanged with each pick, so one listener can tell which picker answered.
	 */
	private int type;
	List<KeyValuePair<String,String>> fieldForceList = new ArrayList<KeyValuePair<String,String>>();
	@SuppressLint("ValidFragment")
	public FieldForceDialog(){}
	
	@SuppressLint("ValidFragment")
	public FieldForceDialog(ItemSelectionListener listener, List<KeyValuePair<String,String>> list, int type ){
		isListener =  listener; 
		fieldForceList = list;
		this.type = type;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));
		// creating the fullscreen dialog
		final Dialog dialog = new Dialog(getActivity());
		// With no title bar, a white background and MATCH_PARENT size, the dialog fills the
		// screen.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Must run first, because it puts the view from onCreateView into the dialog; the getView
		// lookups below depend on that view.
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
				handleCancelButton();
			}
		});
		populateUI();
	}

	@Override // not using savedInstanceState
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		autoCompleteField = (EditText)view.findViewById(R.id.test_edit);
		// Filters on every text change, reading the field's whole current text rather than only
		// the changed part.
		autoCompleteField.addTextChangedListener(new TextWatcher() {  
			@Override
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
	 * Starts with the full list; makeList later swaps filtered adapters into the same ListView.
	 */
	private void populateUI() {
		ListView listView = (ListView)getView().findViewById(R.id.listView); 
		adapter = new FieldForceAdapter(getActivity(), fieldForceList);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter); 
	}

	// Filters the list by value, case-insensitively
	private void makeList(String text) {
		// Builds a new list each time, so fieldForceList itself is never narrowed. An empty search
		// text matches every entry and brings back the full list.
		List<KeyValuePair<String,String>> templist = new ArrayList<KeyValuePair<String,String>>();
		for (int i=0;i<fieldForceList.size();i++) {
			KeyValuePair<String,String> c = fieldForceList.get(i);
			if (c.getValue().toUpperCase().contains(text.toUpperCase())) {
					templist.add(c);

			}
		} 
		ListView listView = (ListView)getView().findViewById(R.id.listView); 
		// Replacing adapter matters because onItemClick indexes the current adapter. After
		// filtering, a tap on row 0 returns the first match, not the first entry of the full list.
		adapter = new FieldForceAdapter(getActivity(), templist);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter); 
	}

	//button event handling primitive
	private void handleDoneButton()
	{
		// Closes without reporting a selection; only a tap on the list calls the listener.
		dismiss();
	} 
	private void handleCancelButton()
	{
		dismiss();
		
		InputMethodManager inputManager = (InputMethodManager) 
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Hides the keyboard that the search field may have opened.
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0); 
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is an index into the current, possibly filtered, adapter. The listener is
		// called before the picker closes.
		isListener.itemSelected(adapter.getItem(position), type);
		
		InputMethodManager inputManager = (InputMethodManager) 
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0); 
		dismiss();
	}
	 
}
