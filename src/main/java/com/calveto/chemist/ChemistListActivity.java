/*
 * Lists chemists read from the local database, filtered by the text in the search box, and either
 * hands the tapped chemist back to the caller or opens its shop details. Every text change, every
 * refresh tap and the first start run a background query through ChemistsDao with the current
 * text. That query is capped at DB_LIMIT rows, and its result replaces the shared chemists list on
 * the main thread before the adapter redraws. The mode flag is read from the launching intent
 * before any tap can be handled.
 */
package com.calveto.chemist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.database.dao.ChemistsDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistBean;
import com.calveto.shop.ShopDetailsActivity;
import com.calveto.shop.ShopListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chemists from the local database, searched by name. With ONLY_SELECTED a tap returns the
 * chemist as "CHEMIST_DETAILS"; without it a tap opens the shop's details.
 */
public class ChemistListActivity extends BizMotionActionBarActivity {

	/**
	 * Row cap passed with offset 0 on each search, so matches beyond the first 500 are never
	 * shown.
	 */
	static final int DB_LIMIT = 500;

	/**
	 * Backing list handed to ShopListAdapter by reference; it is changed only in onPostExecute, on
	 * the main thread, and each change is followed by notifyDataSetChanged.
	 */
	private final List<ChemistBean> chemists = new ArrayList<ChemistBean>();
	private ShopListAdapter adapter;
	private EditText editTxt;
	/**
	 * Stays false unless the caller sends ONLY_SELECTED as true.
	 */
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chemist_shop_list_new);
		setTitle("Chemists");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// hasExtra is checked first, so getExtras() is only read when an extra was actually sent.
		if (getIntent().hasExtra("ONLY_SELECTED")) {
			isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
		}
		ListView list = (ListView) findViewById(R.id.list);
		editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Runs after every edit, deletions included, so clearing the box queries again
				// with an empty string.
				makeList();
			}
		});
		adapter = new ShopListAdapter(this, chemists);
		// The empty view is added to the list's parent so that setEmptyView can show it whenever
		// chemists is empty, including before the first query returns.
		View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
		((ViewGroup) list.getParent()).addView(emptyView);
		list.setEmptyView(emptyView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChemistBean chemist = adapter.getItem(position);
				if (isOnlySelected) {
					setResult(RESULT_OK, new Intent().putExtra("CHEMIST_DETAILS", chemist));
					finish();
				} else {
					startActivity(new Intent(ChemistListActivity.this, ShopDetailsActivity.class).putExtra("SHOP_DETAILS", chemist));
				}
			}
		});
		findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				makeList();
			}
		});
		// First load uses whatever text the box holds at start.
		makeList();
	}

	private void makeList() {
		// The text is read here on the main thread and passed as the task's only argument, so
		// doInBackground never touches a view.
		new AsyncGetChemists().execute(editTxt.getText().toString());
	}

	private class AsyncGetChemists extends AsyncTask<String, Void, List<ChemistBean>> {
		@Override
		protected List<ChemistBean> doInBackground(String... name) {
			// name[0] is the search text; 0 and DB_LIMIT are the offset and row count.
			return new ChemistsDao(ChemistListActivity.this).getSearchedChemistList(name[0], 0, DB_LIMIT);
		}

		@Override
		protected void onPostExecute(List<ChemistBean> found) {
			// Clearing before addAll replaces the previous results instead of appending to them.
			chemists.clear();
			chemists.addAll(found);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
