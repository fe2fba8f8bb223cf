/*
 * Shows depot and surveyor report counts for one chosen day. onCreate builds the request, list,
 * empty view and horizontal date picker, then loads the current day at once. Each pick goes
 * through onDateSelected to dateSelected, which sets the shared request's range to that whole day
 * and starts GetDepotBasedSurveyorReportTask. The task answers through serverResponse, which on
 * success swaps in a new adapter over the returned reports.
 */
package com.calveto.rx;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetDepotBasedSurveyorReportRequest;
import com.calveto.requesttask.GetDepotBasedSurveyorReportTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDepotBasedSurveyorReportResponse;
import com.calveto.response.beans.DepotBasedSurveyorReportBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class RxCountActivity extends BizMotionActionBarActivity implements DatePickerListener,
        ServerResponseListener {
    HorizontalPicker hpicker_ix;
    DepotBasedSurveyorReportAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response arrives.
     */
    List<DepotBasedSurveyorReportBean> depotBasedSurveyorReportBeanList = new ArrayList<>();
    GetDepotBasedSurveyorReportRequest request;
    ListView lv_rx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("Rx Count");
        setContentView(R.layout.activity_rx_count);

        request = new GetDepotBasedSurveyorReportRequest(this);
        hpicker_ix = (HorizontalPicker) findViewById(R.id.hpicker_ix);
        lv_rx = (ListView) findViewById(R.id.lv_rx);

        adapter = new DepotBasedSurveyorReportAdapter(this, depotBasedSurveyorReportBeanList);

        // The empty view is added to the list's parent so it is in the view tree; setEmptyView
        // then shows it while the adapter has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        ((ViewGroup)lv_rx.getParent()).addView(emptyView);
        lv_rx.setEmptyView(emptyView);

        lv_rx.setAdapter(adapter);
        hpicker_ix.setListener(this).setDays(2).setOffset(10).init();
        // Loads the current day at start-up without waiting for a pick.
        onDateSelected(new DateTime(Calendar.getInstance().getTimeInMillis()));
    }

    @Override
    public void onDateSelected(@NonNull DateTime dateSelected) {
        // Converts the Joda DateTime to java.util.Date through its epoch milliseconds.
        dateSelected(new Date(dateSelected.getMillis()));
    }

    void dateSelected(Date date) {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);

        // A pick at 14:35:10 gives a start of 00:00:00 and an end of 23:59:59 on that same date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        request.setStartDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        request.setEndDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
        Log.i("HorizontalPicker", "Selected date is " + request.getEndDate());
        // Every selection starts a new task on the same request object; results come back via
        // serverResponse.
        new GetDepotBasedSurveyorReportTask(this, this, request).execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        // Nothing is shown when the validator's state counts as an error.
        if (isErrorOccurred(vs)) {
            return;
        } else if (resObj.getRequestID() == GetDepotBasedSurveyorReportTask.TASK_ID && resObj.getStatus()) {
            GetDepotBasedSurveyorReportResponse res = (GetDepotBasedSurveyorReportResponse) resObj.getData();
            // Status code 0 carries the reports; any other code shows the server's message as a
            // warning and leaves the list as it was.
            if (res.getStatusCode() == 0) {
                depotBasedSurveyorReportBeanList = res.getReports();
                // A new adapter is built over the returned list instead of changing the old one.
                adapter = new DepotBasedSurveyorReportAdapter(RxCountActivity.this, depotBasedSurveyorReportBeanList);
                lv_rx.setAdapter(adapter);

            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
            }
        }
    }
}
