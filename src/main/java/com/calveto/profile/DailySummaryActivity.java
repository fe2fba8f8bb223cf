/*
 * Shows one field-force member's summary for a single day: orders with chemist names and amounts,
 * and doctor visits. onCreate fills the header from the session and preferences and requests
 * today's data. Picking a date in the calendar dialog requests that day instead, using the same
 * date as start and end. Each reply clears both lists and the totals, stores the response in
 * fieldForcesSummary, and populateUI builds rows in code from it. Each row is a LinearLayout with
 * three weighted text columns split by one-pixel dividers.
 */
package com.calveto.profile;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetSalesManInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetFieldForceActivitySummaryResponse;
import com.calveto.response.beans.DoctorVisitSmallBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DailySummaryActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Latest reply, set in serverResponse just before populateUI. Both row builders read their
     * lists from it.
     */
    private GetFieldForceActivitySummaryResponse fieldForcesSummary;

    /**
     * Receives the date chosen in the dialog opened by onClickCalendarButton.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Starts from the current time and overwrites only year, month and day. DatePicker
            // months are zero-based like Calendar.MONTH, so they pass through unchanged.
            Calendar c = Calendar.getInstance();

            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DATE, dayOfMonth);

            // The button shows the client format, while the request below uses the server format.
            String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());

            Button dashboardCalendarButton = (Button) findViewById(R.id.calendar_button);
            dashboardCalendarButton.setText(currentDate);

            // Start and end are the same day, so the request covers just the chosen date.
            String startDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
            String endDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());


            sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), startDate, endDate);
        }
    };






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle("Daily Summary");

        // If the support action bar is missing, the exception is logged and the screen still
        // loads.
        try {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_daily_summary);


        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailySummaryActivity.this.finish();
            }
        });


        ((TextView)findViewById(R.id.user_name_tv))
                .setText(UserSessionInfo.getInstance().getUserFullName(getApplicationContext()));

        // The stored role name alone selects the designation label.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);

        // MPO and SURVEYOR get their own labels. Any other role, or no stored role, falls to the
        // AM label, since equals with a null argument returns false.
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            ((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.MPO.getDisplayName());

        } else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            ((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.SURVEYOR.getDisplayName());

        } else {
            ((TextView) findViewById(R.id.user_designation_tv)).setText(UserRole.AM.getDisplayName());

        }





        // Same steps as onDateSet but for the current date, so the screen opens on today's
        // summary.
        Calendar c = Calendar.getInstance();
        String currentDate = Constants.CLIENT_DATE_FORMAT.format(c.getTime());
        String startDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        String endDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        Button dashboardCalendarButton = (Button) findViewById(R.id.calendar_button);
        dashboardCalendarButton.setText(currentDate);
        sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), startDate, endDate);


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog always opens on today, not on the date last picked. The chosen date goes to
     * dateSetListener.
     */
    public void onClickCalendarButton(View v) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dpd.show();
    }

    /**
     * Orders are built first, then visits. Both only append to their containers, so clearViews
     * must run before this or rows would repeat.
     */
    private void populateUI() {
        makeOrderList();
        makeDCRList();
    }


    /**
     * Builds one row per visit, in list order: visit id, doctor name and formatted visit time.
     */
    private void makeDCRList(){

        for (final DoctorVisitSmallBean dcr : fieldForcesSummary.getDoctorVisitList()) {
            // Creating LinearLayout programatically
            LinearLayout lLayout = new LinearLayout(DailySummaryActivity.this);
            LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            lLayout.setLayoutParams(lLayoutParams);
            lLayout.setBackgroundResource(R.drawable.divider);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER);
            lLayout.setPadding(5, 5, 5, 5);
            // Tapping a visit row only writes a log line.
            lLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Test", "DCR Details activity");

                }
            });

            // This one LayoutParams object is shared by all three text columns. A weight of 0.33
            // each splits the row's width evenly around the two 1-pixel dividers.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params1.weight = 0.33f;
            params1.setMargins(3, 3, 3, 3);
            // Implement TextView dynamically
            TextView dcrIdTextView = new TextView(DailySummaryActivity.this);
            dcrIdTextView.setLayoutParams(params1);
            dcrIdTextView.setText(dcr.getDCRId().toString());
            dcrIdTextView.setGravity(Gravity.CENTER);
            dcrIdTextView.setTextColor(0xFF63BEF2);
            lLayout.addView(dcrIdTextView);

            // Add a Vertical Divider
            View v1 = new View(DailySummaryActivity.this);
            LinearLayout.LayoutParams paramsv1 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            v1.setLayoutParams(paramsv1);
            v1.setBackgroundColor(Color.DKGRAY);
            lLayout.addView(v1);

            // Implement TextView dynamically
            TextView doctorNameTextview = new TextView(DailySummaryActivity.this);
            doctorNameTextview.setLayoutParams(params1);
            doctorNameTextview.setText(dcr.getDoctorName());
            doctorNameTextview.setGravity(Gravity.CENTER);
            doctorNameTextview.setTextColor(0xFF63BEF2);
            lLayout.addView(doctorNameTextview);

            // Add a Vertical Divider
            View v2 = new View(DailySummaryActivity.this);
            LinearLayout.LayoutParams paramsv2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            v2.setLayoutParams(paramsv2);
            v2.setBackgroundColor(Color.DKGRAY);
            lLayout.addView(v2);

            // Implement TextView dynamically
            TextView visitTimeTextview = new TextView(DailySummaryActivity.this);
            visitTimeTextview.setLayoutParams(params1);
            // The visit time is parsed in server format and shown in client format. If parsing
            // fails, the cell stays blank and the row is still added.
            Date dateObj = null;
            try {
                dateObj = Constants.SERVER_DATE_FORMAT.parse(dcr.getDCRTime());
                String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
                visitTimeTextview.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            visitTimeTextview.setGravity(Gravity.CENTER);
            visitTimeTextview.setTextColor(0xFF63BEF2);
            lLayout.addView(visitTimeTextview);
            // Add the Linear Layout
            ((LinearLayout) findViewById(R.id.dcr_ll)).addView(lLayout);



        }
    }

    /**
     * Builds one row per order (order id, chemist name, amount), then fills the two footer totals.
     */
    private void makeOrderList() {
        // Footer counters. chemistCount goes up once per order row, not once per distinct chemist.
        int chemistCount = 0;
        double totalAmount = 0.0;
        // Iterate and create order list
        for (final OrderSummaryBean order : fieldForcesSummary.getOrderList()) {
            // Held in a final local so the click handler can log it.
            final Long orderId = order.getOrderId();

            // Creating LinearLayout programatically
            LinearLayout lLayout = new LinearLayout(DailySummaryActivity.this);
            LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            lLayout.setLayoutParams(lLayoutParams);
            lLayout.setBackgroundResource(R.drawable.divider);

            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER);
            lLayout.setPadding(5, 5, 5, 5);
            lLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Test","Order Details activity : " + String.valueOf(orderId));

                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params1.weight = 0.33f;
            params1.setMargins(3, 3, 3, 3);
            // Implement TextView dynamically
            TextView orderIdTextView = new TextView(DailySummaryActivity.this);
            orderIdTextView.setLayoutParams(params1);
            orderIdTextView.setText(order.getOrderId().toString());
            orderIdTextView.setGravity(Gravity.CENTER);
            orderIdTextView.setTextColor(0xFF63BEF2);
            lLayout.addView(orderIdTextView);

            // Add a Vertical Divider
            View v1 = new View(DailySummaryActivity.this);
            LinearLayout.LayoutParams paramsv1 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            v1.setLayoutParams(paramsv1);
            v1.setBackgroundColor(Color.DKGRAY);
            lLayout.addView(v1);

            // Implement TextView dynamically
            TextView chemistNameTextview = new TextView(DailySummaryActivity.this);
            chemistNameTextview.setLayoutParams(params1);
            chemistNameTextview.setText(order.getChemistName());
            chemistNameTextview.setGravity(Gravity.CENTER);
            chemistNameTextview.setTextColor(0xFF63BEF2);
            lLayout.addView(chemistNameTextview);

            // Add a Vertical Divider
            View v2 = new View(DailySummaryActivity.this);
            LinearLayout.LayoutParams paramsv2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            v2.setLayoutParams(paramsv2);
            v2.setBackgroundColor(Color.DKGRAY);
            lLayout.addView(v2);

            // Implement TextView dynamically
            TextView orderAmountTextview = new TextView(DailySummaryActivity.this);
            orderAmountTextview.setLayoutParams(params1);
            orderAmountTextview.setText(String.valueOf(order.getTotalAmount()));
            orderAmountTextview.setGravity(Gravity.CENTER);
            orderAmountTextview.setTextColor(0xFF63BEF2);
            lLayout.addView(orderAmountTextview);
            // Add the Linear Layout
            ((LinearLayout) findViewById(R.id.order_ll)).addView(lLayout);

            // update data for summarization
            totalAmount += order.getTotalAmount();
            // For example, orders of 120.5 and 79.5 end with chemistCount 2 and totalAmount 200.0,
            // shown as "2" and "200.0". With no orders, the footer shows "0" and "0.0".
            chemistCount++;
        }


        ((TextView)findViewById(R.id.chemistCount)).setText("" + chemistCount);
        ((TextView)findViewById(R.id.amountTotal)).setText("" + totalAmount);
    }



    @Override
    public void serverResponse(ResponseObject resObj) {
        // Validation failures are handled inside isErrorOccurred and stop processing here.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) return;

        // Only replies for the sales-info request are handled.
        if (resObj.getRequestID() == GetSalesManInfoTask.GET_SALES_MAN_INFO_REQUEST) {
            // Cleared before the status check, so a failed reply leaves the screen empty instead
            // of still showing the previous day's data.
            clearViews();
            if (resObj.getStatus()) {
                fieldForcesSummary = (GetFieldForceActivitySummaryResponse) resObj.getData();

                // A non-zero status shows the server message as a warning and leaves both lists
                // empty.
                if (fieldForcesSummary.getStatusCode() == 0) {
                    populateUI();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, fieldForcesSummary.getStatusMsg(), false);
                }
            }
        }
    }


    /**
     * The reply is delivered to serverResponse, where it is matched by GET_SALES_MAN_INFO_REQUEST.
     */
    private void sendSalesForcesInfoRequest(Long membarId, String startDate, String endDate) {
        GetSalesManInfoTask task = new GetSalesManInfoTask(this, this, membarId, startDate, endDate);
        task.execute();
    }

    /**
     * Resets both row containers and the footer totals, so a new reply replaces what is shown
     * rather than adding to it.
     */
    private void clearViews() {
        ((LinearLayout)findViewById(R.id.order_ll)).removeAllViews();
        ((LinearLayout) findViewById(R.id.dcr_ll)).removeAllViews();
        ((TextView)findViewById(R.id.chemistCount)).setText("");
        ((TextView)findViewById(R.id.amountTotal)).setText("");
    }
}
