package com.calveto.gplmotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Drafts kept on the phone and not yet submitted, searched by the text box. A tap opens one for
 * editing, saving or submitting; the list is read again each time the screen shows.
 */
public abstract class SavedDraftListActivity<T> extends BizMotionActionBarActivity {

	private ListView list;
	private EditText editTxt;
	private ArrayAdapter<T> adapter;

	/** The drafts now stored, in their filterable adapter. */
	protected abstract ArrayAdapter<T> savedDrafts();

	/** The screen that opens one draft. */
	protected abstract Intent open(T draft);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institute_list);
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		list = (ListView) findViewById(R.id.list);
		editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
		});
		View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
		((ViewGroup) list.getParent()).addView(emptyView);
		list.setEmptyView(emptyView);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(open(adapter.getItem(position)));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter = savedDrafts();
		list.setAdapter(adapter);
		if (editTxt.getText().length() > 0) {
			adapter.getFilter().filter(editTxt.getText().toString());
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
