/*
 * Offers three buttons labelled with the previous, current and next month names, and on a tap asks
 * the server for that month's visit plan for the signed-in person. Each button stores its month
 * offset in monthIndex before sending the request. When the reply arrives, serverResponse reads
 * that field to open CreateMonthlyVisitPlanActivity, so the offset passed on is whatever the
 * latest tap set. A reply stops there if it fails validation, has a false status or has a nonzero
 * status code; a nonzero code also shows the server's message.
 */
package com.calveto.monthlyVisitPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CurrentMonthlyVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentMonthlyVisitPlanResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class MonthlyVisitOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * monthIndex == -1 // Previous monthlyVisitPlan
     * monthIndex == 0 // Current monthlyVisitPlan
     * monthIndex == 1 // Next monthlyVisitPlan
     */
    private int monthIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle("Day Wise Tour Plan");

        // getSupportActionBar can return null, so any exception is caught and setup goes on
        // without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_monthly_visit_plan_options);


        findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIndex = -1;
                sendCurrentTourPlanRequest();
            }
        });

        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIndex = 0;
                sendCurrentTourPlanRequest();
            }
        });

        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthIndex = 1;
                sendCurrentTourPlanRequest();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        populateUI();

    }

    /**
     * The action bar's up arrow behaves exactly like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void populateUI() {

        // %tB formats the full month name, and Locale.US keeps it in English. The calendar moves
        // back one month and then forward two, so when the current month is March the labels read
        // February, March and April. Calendar.add also rolls the year, so January gives December
        // as the previous month.
        Calendar c = Calendar.getInstance();


        String currentMonth = String.format(Locale.US, "%tB", c);


        c.add(Calendar.MONTH, -1);
        String previousMonth = String.format(Locale.US, "%tB", c);


        c.add(Calendar.MONTH, 2);
        String NextMonth = String.format(Locale.US, "%tB", c);


        ((Button) findViewById(R.id.previous_button)).setText("Tour Plan For " + previousMonth);
        ((Button) findViewById(R.id.current_button)).setText("Tour Plan For " + currentMonth);
        ((Button) findViewById(R.id.next_button)).setText("Tour Plan For " + NextMonth);


    }

    @Override
    public void serverResponse(ResponseObject resObj) {

        ResponseValidator validator = new ResponseValidator();
        ValidateState vs = validator.validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // Only replies to the current-monthly-plan request are handled. Other request IDs fall
        // through with no effect.
        if (resObj.getRequestID() == CurrentMonthlyVisitPlanTask.CURRENT_MONTHLY_VISIT_PLAN_REQUEST) {

            if (true != resObj.getStatus()) {
                return;
            }
            CurrentMonthlyVisitPlanResponse res = (CurrentMonthlyVisitPlanResponse) resObj.getData();
            // A status code of 0 opens the plan. Any other code shows the server's status message
            // as a warning.
            if (res.getStatusCode() == 0) {
                startDoctorVisitPlanActivity(res);
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }


    }

    private void startDoctorVisitPlanActivity(CurrentMonthlyVisitPlanResponse res) {

        Intent i = new Intent(this, CreateMonthlyVisitPlanActivity.class);
        // KEY_MONTH_INDEX carries -1, 0 or 1. IS_CURRENT_MONTHLY_VISIT_PLAN is false from this
        // screen even for the current-month button.
        i.putExtra("MONTHLY_VISIT_PLAN_BEAN", res);
        i.putExtra("KEY_MONTH_INDEX", monthIndex);
        i.putExtra("IS_CURRENT_MONTHLY_VISIT_PLAN", false);
        startActivity(i);

    }

    private void sendCurrentTourPlanRequest() {

        // Calendar.MONTH counts from 0, hence the +1. With monthIndex -1 in January, the calendar
        // rolls to December of the year before, so the request carries month 12 and that earlier
        // year.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, monthIndex);

        CurrentMonthlyVisitPlanTask task = new CurrentMonthlyVisitPlanTask(MonthlyVisitOptionsActivity.this, this,
                UserSessionInfo.getInstance().getPersonId(MonthlyVisitOptionsActivity.this),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.YEAR)
        );
        task.execute();


    }
}
