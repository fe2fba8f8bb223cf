package com.calveto.Forcast;

import android.os.Bundle;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ForcastingBean;

/**
 * Copies the previous month's forecast: its rows ("DOCTOR_VISIT_PLAN_INFO") in an editable table
 * that submits them as the forecast of the month it is opened for.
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
        // The copy lands in the month it is opened for (0-based in the extra, from 1 in the rows).
        int month = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0) + 1;
        int year = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0);
        for (ForcastingBean row : doctorVisitInfo.getForcastingBeanList()) {
            row.setXMonth(month);
            row.setXYear(year);
        }
        setContentView(new DuplicateTableMainLayout(this, doctorVisitInfo, getFragmentManager()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
