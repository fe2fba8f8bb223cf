/*
 * Plain screen that only shows the activity_survey_prescriptions layout and has no logic of its
 * own.
 */
package com.calveto.prescription;

import android.app.Activity;
import android.os.Bundle;

import com.calveto.gplmotion.R;

public class SurveyPrescriptionsActivity extends Activity
{
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_prescriptions);
    }
}
