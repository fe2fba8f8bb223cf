/*
 * Options screen offering call plans for the previous, current and next month relative to today. A
 * tap computes the target month and year, stores them in fields, and starts GetDoctorVisitPlanTask
 * for the logged-in person with this activity as listener. serverResponse validates the reply and,
 * on success, opens DoctorForcastPlanTestActivity with the plan and the stored month and year. The
 * fields must therefore still hold the values of the request being answered. pendingRequests
 * counts requests in flight, and only the reply that brings it to zero is acted on.
 */
package com.calveto.Forcast;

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

public class DoctorForcastPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    private int selectedMonth;
    private int selectedYear;
    /**
     * Plan requests started but not yet answered: each tap adds one and each reply subtracts one.
     */
    private int pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Forcast Plan");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_visit_plan_options);

         // Each button passes a month offset from today: -1, 0 or +1.
         findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDocotorVisitRequest(-1);
            }
        });
        findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDocotorVisitRequest(0);
            }
        });
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDocotorVisitRequest(1);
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
        // The action bar's up arrow behaves like the back key and closes this screen.
        onBackPressed();
        return true;
    }

    private void sendDocotorVisitRequest(int offsetMonth) {

        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the year as well, so in January an offset of -1 gives December of the
        // previous year.
        c.add(Calendar.MONTH, offsetMonth);
        // These are kept in fields because the response handler reads them later. A second tap
        // before the reply overwrites them, so the earlier reply is then ignored.
        selectedYear = c.get(Calendar.YEAR);
        pendingRequests++;
        // Calendar.MONTH is zero-based (0 to 11), so one is added before the month goes to the
        // task and into the intent; December is stored as 11 and sent as 12.
        selectedMonth = c.get(Calendar.MONTH);

        GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(this, this, selectedMonth + 1, selectedYear, UserSessionInfo.getInstance().getPersonId(this));
        task.execute();
    }

    private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse res) {
        Intent i = new Intent(this, DoctorForcastPlanTestActivity.class);
        i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
        // The month is passed 1-based, the same value the task was given.
        i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
        i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
        i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
        i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
        startActivity(i);
    }

    private void populateUI() {
        Calendar c = Calendar.getInstance();
        // %tB prints the full month name, and Locale.US keeps it in English whatever the device
        // language.
        String currentMonth = String.format(Locale.US, "%tB", c);
        c.add(Calendar.MONTH, -1);
        String previousMonth = String.format(Locale.US, "%tB", c);
        // The calendar already moved back one month, so adding two lands on the month after the
        // current one.
        c.add(Calendar.MONTH, 2);
        String NextMonth = String.format(Locale.US, "%tB", c);

        Button prevButton = (Button) findViewById(R.id.previous_button);
        prevButton.setText("Call Plan For " + previousMonth);

        Button currButton = (Button) findViewById(R.id.current_button);
        currButton.setText("Call Plan For " + currentMonth);

        Button nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setText("Call Plan For " + NextMonth);
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // A reply to a request that a later tap has replaced is not shown.
        if (--pendingRequests > 0)
            return;
        // Example: two quick taps raise the count to 2. The first reply lowers it to 1 and
        // returns, and the second lowers it to 0 and reaches this point. The count drops before
        // validation, so a failed reply still counts as answered.
        ResponseValidator validator = new ResponseValidator();

        ValidateState vs = validator.validateResponse(resObj);

        // Stops here when the validator reports an error for the reply.
        if (isErrorOccurred(vs))
            return;

        if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse) resObj.getData();
                // A status code of 0 opens the plan screen. Any other code shows the server's
                // message as a warning and stays on this screen.
                if (res.getStatusCode() == 0) {
                    startDoctorVisitPlanActivity(res);
                }
                else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        }
    }
}
