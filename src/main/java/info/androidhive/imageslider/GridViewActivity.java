/*
 * Shows the prescription list from the launching intent as a three-column grid of images, with the
 * column width worked out from the screen width. The adapter built in onCreate is kept in a field
 * for two later uses: a result with request code 100 redraws the grid, and its bitmaps are
 * recycled in onDestroy. The intent must carry SURVEY_INFO. The person bean may be absent, and
 * then a fixed title is used.
 */
package info.androidhive.imageslider;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.GetTodaysPrescriptionListResponse;
import com.calveto.response.beans.PrescriptionCountBean;

import info.androidhive.imageslider.adapter.GridViewImageAdapter;

/**
 * One person's prescriptions ("SURVEY_INFO", for "PRESCRIPTION_COUNT_BEAN") as a grid of their
 * images, three to a row; a tap opens the image full screen, where an AM can approve it.
 */
public class GridViewActivity extends BizMotionActionBarActivity {

	static final int NUM_OF_COLUMNS = 3;
	static final int GRID_PADDING = 8;

	private GridViewImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		PrescriptionCountBean person = (PrescriptionCountBean) getIntent().getExtras().getSerializable("PRESCRIPTION_COUNT_BEAN");
		setTitle(person == null ? "Prescriptions" : person.getName());
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GetTodaysPrescriptionListResponse res = (GetTodaysPrescriptionListResponse) getIntent().getExtras().getSerializable("SURVEY_INFO");
		// Defaults to 0 when the extra is absent, and is handed unchanged to the adapter.
		int filterType = getIntent().getIntExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", 0);
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		// Takes out the padding on both sides and the two inner gaps, four gaps of 8 px in all,
		// and shares the rest among three columns. On a 1080 px wide screen this gives (1080 - 32)
		// / 3 = 349 px, and integer division drops any remainder.
		int columnWidth = (getResources().getDisplayMetrics().widthPixels - (NUM_OF_COLUMNS + 1) * GRID_PADDING) / NUM_OF_COLUMNS;
		gridView.setNumColumns(NUM_OF_COLUMNS);
		gridView.setColumnWidth(columnWidth);
		gridView.setPadding(GRID_PADDING, GRID_PADDING, GRID_PADDING, GRID_PADDING);
		gridView.setHorizontalSpacing(GRID_PADDING);
		gridView.setVerticalSpacing(GRID_PADDING);
		adapter = new GridViewImageAdapter(this, res.getPrescriptionList(), columnWidth, filterType);
		gridView.setAdapter(adapter);
	}

	/** The full-screen view changes the prescriptions in place, so the grid is redrawn. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		adapter.recycleBitmaps();
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
