/*
 * Offers call plans for the previous, current and next month relative to today, fetches the chosen
 * month's plan from the server and opens the plan screen with it. A button press computes the
 * target month and stores its year and zero-based month in fields. It then starts
 * GetChemistVisitPlanTask with the one-based month and the user's person id. The result arrives in
 * serverResponse, which after validation opens ChemistVisitPlanActivity using the month and year
 * stored by the most recent press.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetChemistVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetChemistVisitPlansResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class ChemistVistiPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Set when a request is sent and read when its response arrives, so they hold the values of
     * the last press.
     */
    private int selectedYear;
    private int selectedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chemist Call Plan");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_chemist_visit_plan_options);
        findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChemistVisitRequest(-1);
            }
        });

        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChemistVisitRequest(0);
            }
        });

        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChemistVisitRequest(1);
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * month is an offset in months from today; Calendar.add carries across years, so -1 in January
     * gives December of the previous year, and the task receives the month as 1 to 12.
     */
    private void sendChemistVisitRequest(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        GetChemistVisitPlanTask task = new GetChemistVisitPlanTask(this, this, selectedMonth + 1, selectedYear, UserSessionInfo.getInstance().getPersonId(this));
        task.execute(new String[0]);
    }

    /**
     * Passes the response, the one-based month, the year, false under
     * CHEMIST_VISIT_PLAN_FOR_AM_KEY, and the user's person id.
     */
    private void startChemistVisitPlanActivity(GetChemistVisitPlansResponse res) {
        Intent i = new Intent(this, ChemistVisitPlanActivity.class);
        i.putExtra("CHEMIST_VISIT_PLAN_INFO", res);
        i.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
        i.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", selectedYear);
        i.putExtra("CHEMIST_VISIT_PLAN_FOR_AM_KEY", false);
        i.putExtra("CHEMIST_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
        startActivity(i);
    }

    /**
     * Labels the buttons with English month names; the calendar steps back one month, then forward
     * two to reach next month.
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

    @Override
    public void serverResponse(ResponseObject resObj) {

        // A response the validator marks as an error ends here. Otherwise only a successful plan
        // request with status code 0 opens the plan screen, and any other status code shows the
        // server's message.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }
        if (resObj.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST && resObj.getStatus()) {
            GetChemistVisitPlansResponse res = (GetChemistVisitPlansResponse) resObj.getData();
            if (res.getStatusCode() == 0) {
                startChemistVisitPlanActivity(res);
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }

        }

    }
}
