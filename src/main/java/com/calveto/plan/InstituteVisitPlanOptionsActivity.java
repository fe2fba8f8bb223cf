/*
 * Shows three buttons labelled with the previous, current and next month names, each opening the
 * institute visit plan screen for that month. A tap turns its offset of -1, 0 or 1 into a year and
 * a 0-based month stored in fields. startInstituteVisitPlanActivity then sends an empty plan
 * response with the 1-based month, the year, a false flag and the session person id.
 * serverResponse handles a visit-plan reply by validating it and, on status code 0, opens the same
 * screen with the server's data instead.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class InstituteVisitPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Set by sendInstituteVisitRequest and read by startInstituteVisitPlanActivity, so the target
     * month must be chosen first.
     */
    private int selectedMonth, selectedYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Institute Visit Plan");
        // Guarded because getSupportActionBar can return null when no action bar is present.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_institute_visit_plan_options);

        findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendInstituteVisitRequest(-1);
            }
        });
        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendInstituteVisitRequest(0);
            }
        });
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendInstituteVisitRequest(1);
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        populateUI();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Calendar.add carries over into the year, so pressing previous in January gives December of
     * the year before.
     */
    private void sendInstituteVisitRequest(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);

        startInstituteVisitPlanActivity(new GetDoctorVisitPlansResponse());

    }

    private void startInstituteVisitPlanActivity(GetDoctorVisitPlansResponse res) {
        Intent i = new Intent(this, InstituteVisitPlanActivity.class);
        i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
        // Converts the 0-based Calendar month to 1-based, e.g. 0 for January is sent as 1.
        i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", (selectedMonth + 1));
        i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
        i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
        i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
        startActivity(i);
    }

    /**
     * Reuses one Calendar: -1 reaches the previous month and +2 the next. Calendar.add clamps the
     * day, so on March 31 the steps give February and then April, and each name stays right.
     */
    private void populateUI() {

        Calendar c = Calendar.getInstance();

        String currentMonth = String.format(Locale.US, "%tB", c);
        c.add(Calendar.MONTH, -1);
        String previousMonth = String.format(Locale.US, "%tB", c);

        c.add(Calendar.MONTH, 2);
        String NextMonth = String.format(Locale.US, "%tB", c);

        ((Button) findViewById(R.id.previous_button)).setText("Call Plan For " + previousMonth);
        ((Button) findViewById(R.id.current_button)).setText("Call Plan For " + currentMonth);
        ((Button) findViewById(R.id.next_button)).setText("Call Plan For " + NextMonth);

    }

    /**
     * Returns early when the validator reports an error. Otherwise it acts only on the visit-plan
     * request id, and a non-zero status code shows the server's message instead of opening the
     * screen.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState vs = responseValidator.validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    startInstituteVisitPlanActivity(res);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }

            }
        }
    }

}
