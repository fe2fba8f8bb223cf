package com.calveto.Forcast;

import android.os.Bundle;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.response.beans.DoctorVisitPlanBean;

/**
 * Copies the previous month's forecast: its rows ("DOCTOR_VISIT_PLAN_INFO") in an editable table
 * that submits them as a new forecast.
 */
public class DuplicateForcastMainActivity extends BizMotionActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Copy Previous Forcast");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DoctorVisitPlanBean doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
        setContentView(new DuplicateTableMainLayout(this, doctorVisitInfo, getFragmentManager()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
