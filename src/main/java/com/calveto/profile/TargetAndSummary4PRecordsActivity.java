/*
 * Lets the user pick a month and a period, requests 4P sales records for them from the server, and
 * lists each record as a row in a table. The chosen year, month and cycle live in fields: onCreate
 * seeds year and month from today, the date picker listener replaces them, and the spinner
 * listener sets the cycle. onClickRequest4PData passes these values to send4PInfoRequest, which
 * clears the table and starts GetP4SalsesInfoTask. The result comes back through serverResponse,
 * which stores the record list and has showDoctors4PInformation inflate one item per record.
 */
package com.calveto.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetP4SalsesInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetP4SalesInfoResponse;
import com.calveto.response.beans.P4SalesInfoBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TargetAndSummary4PRecordsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * mMonth is the zero-based Calendar month (January is 0). mCycle is the spinner position minus
     * one, so "All" is -1, "Monthly" is 0, and "Cycle 1" to "Cycle 5" are 1 to 5; only the spinner
     * listener assigns it.
     */
    private Integer mYear, mMonth, mCycle;
    /**
     * Holds the last record list received; it stays null until a successful response and is what
     * showDoctors4PInformation reads.
     */
    private List<P4SalesInfoBean> salesP4InfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("4P Records");

        // getSupportActionBar can return null when the theme has no action bar; any exception from
        // this setup is printed and the screen still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_target_summary_4p_records);


        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // for date picker initialization
        Calendar c = Calendar.getInstance();
        // The pattern gives the full month name, a comma and the four-digit year, the same label
        // format the date picker listener writes.
        SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy");
        String currentDate = format.format(c.getTime());
        ((Button) findViewById(R.id.calendar_button)).setText(currentDate);

        Spinner spinner = (Spinner) findViewById(R.id.spinner_quarter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("All") gives -1, which send4PInfoRequest turns into no cycle;
                // position 3 ("Cycle 2") gives 2.
                mCycle = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // for spinner initialization
        List<String> categories = new ArrayList<String>();
        // The order of these entries fixes the position-to-cycle mapping in the listener above, so
        // inserting or moving an entry changes the cycle that is sent.
        categories.add("All");
        categories.add("Monthly");
        categories.add("Cycle 1");
        categories.add("Cycle 2");
        categories.add("Cycle 3");
        categories.add("Cycle 4");
        categories.add("Cycle 5");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // Seeded from today so a request works without opening the date picker; MONTH is
        // zero-based.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, and returning true marks it as handled.
        onBackPressed();
        return true;
    }

    /**
     * Only the month and year of the picked date are kept; the day is ignored.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The fields and label are updated only when the picker view exists and is on screen.
            if (view != null) {
                if (view.isShown()) {
                    Calendar c = Calendar.getInstance();
                    // The day is set to 1 before the month so the month change cannot roll over.
                    // If today is the 31st and June is picked, June 31 would resolve to July 1,
                    // and both the label and mMonth would say July.
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy");
                    String currentDate = format.format(c.getTime());
                    ((Button) findViewById(R.id.calendar_button)).setText(currentDate);
                    // Read back from the calendar so the fields match the label exactly.
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                }
            }
        }
    };

    public void onClickCalendarButton(View v) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date each time, not on the month picked before.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and show it
        new DatePickerDialog(this, dateSetListener, year, month, day).show();
    }

    public void onClickRequest4PData(View v) {
        // Sends whatever year, month and cycle the fields hold at the moment of the click.
        send4PInfoRequest(mYear, mMonth, mCycle);
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        // check
        if (isErrorOccurred(vs)) {
            // A validation failure ends handling before the record list or the table is touched.
            return;
        }

        // data found
        if (resObj.getRequestID() == GetP4SalsesInfoTask.P4_SALES_VISIT_INFO && resObj.getStatus()) {
            // data shows
            GetP4SalesInfoResponse res = (GetP4SalesInfoResponse) resObj.getData();
            // Only status code 0 updates the list. Other codes show the server message and leave
            // the table as send4PInfoRequest cleared it, and responses with another request ID or
            // a false status are ignored.
            if (res.getStatusCode() == 0) {
                salesP4InfoList = res.getP4SalesInfoList();
                // A null list shows a toast and leaves the table empty; an empty list skips the
                // toast and also ends with an empty table.
                if (salesP4InfoList == null) {
                    Toast.makeText(this, "No 4P records found", Toast.LENGTH_SHORT).show();
                    return;
                }
                showDoctors4PInformation();

            }
            // server error
            else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }
    }

    private void showDoctors4PInformation() {
        TableLayout fourPRecordItemContainer = (TableLayout) findViewById(R.id.fourPRecordItemContainer);
        // Cleared first so that redrawing never keeps rows from an earlier response.
        fourPRecordItemContainer.removeAllViews();

        if (salesP4InfoList == null) {
            return;
        }
        for (P4SalesInfoBean fourPinfo : salesP4InfoList) {
            // A fresh item view is inflated for every record, and its cells are looked up within
            // that item, not in the activity.
            View fourPItem = LayoutInflater.from(this).inflate(R.layout.layout_target_summary_four_p_item, null);

            if (fourPinfo.getMarketPersonCode() != null) {
                // The employee id cell is hidden when the code is null, while the other cells
                // below stay visible and just show empty text.
                fourPItem.findViewById(R.id.tvEmployeeId).setVisibility(View.VISIBLE);
                ((TextView) fourPItem.findViewById(R.id.tvEmployeeId)).setText(fourPinfo.getMarketPersonCode() + "");
            } else {
                fourPItem.findViewById(R.id.tvEmployeeId).setVisibility(View.GONE);
            }

            if (fourPinfo.getMarketingPersonName() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvEmployeeName))
                        .setText(fourPinfo.getMarketingPersonName() + "");
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvEmployeeName)).setText("");
            }
            if (fourPinfo.getTotalSales() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvBase)).setText(fourPinfo.getTotalSales() + "");
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvBase)).setText("");
            }
            if (fourPinfo.getGPLRank() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvGPLRank)).setText(fourPinfo.getGPLRank() + "");
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvGPLRank)).setText("");
            }
            ((TextView) fourPItem.findViewById(R.id.tvGPLVisitPercentage)).setText(fourPinfo.getGPLPercentage() + "%");
            // Each rank cell shows the company name, a line break, then its value, and it is
            // blanked when the company is null; ranks 2 to 8 below follow the same rule.
            if (fourPinfo.getRank1Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank1Company)).setText(fourPinfo.getRank1Company() + "\n"
                        + fourPinfo.getRank1Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank1Company)).setText("");
            }
            if (fourPinfo.getRank2Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank2Company)).setText(fourPinfo.getRank2Company() + "\n"
                        + fourPinfo.getRank2Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank2Company)).setText("");
            }
            if (fourPinfo.getRank3Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank3Company)).setText(fourPinfo.getRank3Company() + "\n"
                        + fourPinfo.getRank3Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank3Company)).setText("");
            }
            if (fourPinfo.getRank4Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank4Company)).setText(fourPinfo.getRank4Company() + "\n"
                        + fourPinfo.getRank4Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank4Company)).setText("");
            }
            if (fourPinfo.getRank5Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank5Company)).setText(fourPinfo.getRank5Company() + "\n"
                        + fourPinfo.getRank5Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank5Company)).setText("");
            }
            if (fourPinfo.getRank6Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank6Company)).setText(fourPinfo.getRank6Company() + "\n"
                        + fourPinfo.getRank6Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank6Company)).setText("");
            }
            if (fourPinfo.getRank7Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank7Company)).setText(fourPinfo.getRank7Company() + "\n"
                        + fourPinfo.getRank7Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank7Company)).setText("");
            }
            if (fourPinfo.getRank8Company() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvRank8Company)).setText(fourPinfo.getRank8Company() + "\n"
                        + fourPinfo.getRank8Value());
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvRank8Company)).setText("");
            }

            if (fourPinfo.getTargetMarket() != null) {
                ((TextView) fourPItem.findViewById(R.id.tvMarket)).setText(fourPinfo.getTargetMarket() + "");
            } else {
                ((TextView) fourPItem.findViewById(R.id.tvMarket)).setText("");
            }

            // Rows are appended in list order.
            fourPRecordItemContainer.addView(fourPItem);

        }
        // Both containers are invalidated so the new rows are redrawn.
        fourPRecordItemContainer.invalidate();
        findViewById(R.id.fourPListContainer).invalidate();

    }

    private void send4PInfoRequest(Integer year, Integer month, Integer cycle) {

        TableLayout fourPRecordItemContainer = (TableLayout) findViewById(R.id.fourPRecordItemContainer);
        // The table is emptied before the request, so rows from the previous query do not show
        // while the new one is pending or after it fails.
        fourPRecordItemContainer.removeAllViews();


        // a negative cycle ("All") is sent as no cycle
        Integer integer = cycle < 0 ? null : cycle;

        // The task takes the month before the year, the reverse of this method's parameters. The
        // month is the zero-based Calendar value and the cycle may be null.
        GetP4SalsesInfoTask getP4DoctorVisitInfoTask = new GetP4SalsesInfoTask(this, this, month, year, integer);
        // The result arrives later through serverResponse.
        getP4DoctorVisitInfoTask.execute();
    }

}
