package com.calveto.gplmotion.todaystaskview;

import android.os.Bundle;

import com.calveto.database.BizMotionSQLiteOpenHelper;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.response.beans.DoctorVisitPlanBean;

/**
 * Today's forecast ("DOCTOR_VISIT_PLAN_INFO") in its table, where the rows can be updated.
 */
public class TodaysTaskViewForcastMainActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Today's Forcast");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DoctorVisitPlanBean doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
		// The table reads the local database before it keeps its context, so the database is
		// opened here first, as the sibling forecast screens do.
		BizMotionSQLiteOpenHelper.getInstance(this);
		setContentView(new TodaysTaskViewTableMainLayout(this, doctorVisitInfo, getFragmentManager()));
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
