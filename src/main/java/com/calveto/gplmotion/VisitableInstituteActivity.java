/*
 * Acts as a menu for institute visits. Four buttons from activity_visitable_institute each start a
 * separate activity: one manages visitable institutes, one creates an institute visit, one lists
 * saved visits and one opens the visit plan options. The back icon in the layout and the action
 * bar's up arrow both go through onBackPressed, so each leaves the screen the same way.
 */
package com.calveto.gplmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calveto.institute.SavedInstituteVisitsActivity;
import com.calveto.plan.InstituteVisitPlanOptionsActivity;

public class VisitableInstituteActivity extends BizMotionActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Manage Visitable Institute");
        // If the action bar is missing, getSupportActionBar() returns null. The exception is
        // caught so the menu still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before the findViewById calls below, which look up the back icon and the buttons in
        // this layout.
        setContentView(R.layout.activity_visitable_institute);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.btn_visitableinstitute_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitableInstituteActivity.this.startActivity(new Intent(VisitableInstituteActivity.this, ManageVisitableInstituteActivity.class));
            }
        });

        findViewById(R.id.btn_visitableinstitute_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitableInstituteActivity.this.startActivity(new Intent(VisitableInstituteActivity.this, CreateInstituteVisitActivity.class));
            }
        });

        findViewById(R.id.btn_visitableinstitute_saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitableInstituteActivity.this.startActivity(new Intent(VisitableInstituteActivity.this, SavedInstituteVisitsActivity.class));
            }
        });

        findViewById(R.id.btn_visitableinstitute_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitableInstituteActivity.this.startActivity(new Intent(VisitableInstituteActivity.this, InstituteVisitPlanOptionsActivity.class));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
