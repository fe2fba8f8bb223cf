package com.calveto.prescription;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker over a list with a text filter; every tapped row is reported to the
 * listener and ticked. The filter keeps rows whose label starts with the text or has a word
 * starting with it, ignoring case.
 */
abstract class ItemPickerDialog<T> extends DialogFragment {

	protected final MedicineItemSelectionListener listener;
	private final List<T> items;
	private final String title;
	private final List<T> shown = new ArrayList<T>();
	private final List<T> picked = new ArrayList<T>();
	private ArrayAdapter<String> adapter;
	private ListView listView;

	/** The framework's way to make the picker again after a rotation; it then closes. */
	ItemPickerDialog() {
		this(null, new ArrayList<T>(), null);
	}

	ItemPickerDialog(MedicineItemSelectionListener listener, List<T> items, String title) {
		this.listener = listener;
		this.items = items;
		this.title = title;
	}

	/** The text a row shows. */
	abstract String label(T item);

	/** Tells the listener the item was picked. */
	abstract void report(T item);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Made again after a rotation, the picker has lost its list and listener, so it closes.
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
		final EditText filter = (EditText) view.findViewById(R.id.test_edit);
		filter.setHint(title);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				T item = shown.get(position);
				if (!picked.contains(item)) {
					picked.add(item);
					report(item);
				}
				listView.setItemChecked(position, true);
			}
		});
		filter.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				makeList(s.toString());
			}

			public void afterTextChanged(Editable s) {
			}
		});
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		view.findViewById(R.id.done_button).setOnClickListener(close);
		view.findViewById(R.id.cancel_button).setOnClickListener(close);
		makeList("");
		return view;
	}

	private void makeList(String text) {
		String wanted = text.toUpperCase();
		shown.clear();
		adapter.clear();
		for (T item : items) {
			String name = String.valueOf(label(item)).toUpperCase();
			if (name.startsWith(wanted) || name.contains(" " + wanted)) {
				shown.add(item);
				adapter.add(label(item));
			}
		}
		for (int i = 0; i < shown.size(); i++) {
			listView.setItemChecked(i, picked.contains(shown.get(i)));
		}
	}
}
