/*
 * Shows a list of per-person prescription counts for one of three modes, read from the
 * "PRESCRIPTION_HISTORY_FILTER_TYPE" intent extra, and opens the chosen person's prescriptions.
 * onCreate sets prescriptionDatatype, which then decides which request getPrescriptionList and
 * getPrescriptionDetails build. Both requests report back through serverResponse, which routes on
 * the request ID: a count list goes to makeList, and a prescription list goes to
 * startPrescriptionDetailsActivity. selectedPrescriptionCountBean carries the tapped row from the
 * tap to that later response, and makeList replaces the adapter that the search box and the row
 * clicks use.
 */
package com.calveto.prescription;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetPrescriptionCountTask;
import com.calveto.requesttask.GetTodaysPrescriptionListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetPrescriptionCountResponse;
import com.calveto.response.GetTodaysPrescriptionListResponse;
import com.calveto.response.beans.PrescriptionCountBean;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import info.androidhive.imageslider.GridViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Mode values arrive in the "PRESCRIPTION_HISTORY_FILTER_TYPE" extra and are passed on under
     * the same key to GridViewActivity.
     */
    public static final int MY_PRESCRIPTION_HISTORY = 0;
    public static final int MPO_PENDING_PRESCRIPTION = 1;
    public static final int MPO_PRESCRIPTION_HISTORY = 2;
    public static final int APPROVED_DONE = 100;

    /**
     * Defaults to MY_PRESCRIPTION_HISTORY when the intent has no extras or no value for the key.
     */
    private int prescriptionDatatype = MY_PRESCRIPTION_HISTORY;

    private ListView list;
    private PrescriptionHistoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Prescription History");
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_prescription_history_list_new);
        if (getIntent().getExtras() != null)
            prescriptionDatatype = getIntent().getExtras().getInt("PRESCRIPTION_HISTORY_FILTER_TYPE", MY_PRESCRIPTION_HISTORY);
        if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
            ((TextView) findViewById(R.id.list_title_tv)).setText("My Prescription History");
        }
        // Any other mode value keeps whatever title the layout gives list_title_tv.
        if (prescriptionDatatype == MPO_PENDING_PRESCRIPTION) {
            ((TextView) findViewById(R.id.list_title_tv)).setText("MPO Pending Prescription");
        } else if (prescriptionDatatype == MPO_PRESCRIPTION_HISTORY) {
            ((TextView) findViewById(R.id.list_title_tv)).setText("MPO Prescription History");
        }

        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter.getItem reads the adapter's current filtered list, so the position
                // matches the visible row even while a search is active.
                getPrescriptionDetails(adapter.getItem(position));
            }
        });

        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter stays null until the first count response is handled, so text typed
                // before then filters nothing.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's done button reloads the list with the same request as the first
                // load.
                showFilterDialog();
            }
        });

        // Starts the first load; the list stays empty until serverResponse passes the counts to
        // makeList.
        getPrescriptionList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void makeList(List<PrescriptionCountBean> prescriptionList) {

        // A null list becomes an empty one, so the adapter always has a list to count and shows no
        // rows.
        if (prescriptionList == null)
            prescriptionList = new ArrayList<>();

        // A new adapter is built for each response, so it shows the whole list until the search
        // text changes again.
        adapter = new PrescriptionHistoryListAdapter(this, prescriptionList);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void getPrescriptionList() {
        //Prescription Count List request
        GetPrescriptionCountTask baseTask = null;
        // Only MY_PRESCRIPTION_HISTORY sends the logged-in person's id; both MPO modes pass a null
        // id with two flags and differ only in the last flag.
        Long ffId = null;
        if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
            ffId = UserSessionInfo.getInstance().getPersonId(this);
            baseTask = new GetPrescriptionCountTask(this, this, ffId);
        } else if (prescriptionDatatype == MPO_PENDING_PRESCRIPTION){
            baseTask = new GetPrescriptionCountTask(this, this, ffId, true, true);
        } else if (prescriptionDatatype == MPO_PRESCRIPTION_HISTORY) {
            baseTask = new GetPrescriptionCountTask(this, this, ffId, true, false);
        }


        // baseTask stays null for an unknown mode, and then no request is sent.
        if (baseTask != null) {
            baseTask.setCancelableDialog(true);
            baseTask.execute();
        }

    }

    PrescriptionCountBean selectedPrescriptionCountBean;

    private void getPrescriptionDetails(PrescriptionCountBean pcb) {

        // Stored before the request goes out so that startPrescriptionDetailsActivity can attach
        // the tapped row when the response arrives; a second tap before then overwrites it.
        selectedPrescriptionCountBean = pcb;
        // Any exception while building or starting the request is printed and dropped, so the tap
        // then does nothing.
        try {
            GetTodaysPrescriptionListTask baseTask = null;
            if (prescriptionDatatype == MY_PRESCRIPTION_HISTORY) {
                baseTask = new GetTodaysPrescriptionListTask(this, this, pcb.getPersonId());
            } else if (prescriptionDatatype == MPO_PENDING_PRESCRIPTION) {
                // The flag is true for pending prescriptions and false for history; the person id
                // comes from the tapped row in all three modes.
                baseTask = new GetTodaysPrescriptionListTask(this, this, pcb.getPersonId(), true);
            } else if (prescriptionDatatype == MPO_PRESCRIPTION_HISTORY) {
                baseTask = new GetTodaysPrescriptionListTask(this, this, pcb.getPersonId(), false);
            }
            if (baseTask != null) {
                baseTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFilterDialog() {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen range is only logged; the list is reloaded without it
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();
                // DatePicker months count from zero, so 1 is added; month index 2 and day 5 give
                // "03:05:" followed by the year and ":00:00".
                String startDate = ((month + 1) > 9 ? (month + 1) + "" : "0" + (month + 1)) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(startDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                String endDate = ((month + 1) > 9 ? (month + 1) + "" : "0" + (month + 1)) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(endDate);

                dialog.dismiss();
                // Dismissed before reloading, so the task's progress dialog is not shown under the
                // date chooser.
                getPrescriptionList();
            }
        });

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // The response is checked before anything else; when isErrorOccurred reports an error the
        // handler returns without reading the data.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs))
            return;

        if (resObj.getRequestID() == GetPrescriptionCountTask.GET_PRESCRIPTION_COUNT_REQUEST) {
            // When getStatus is false neither branch runs and the screen stays unchanged.
            if (resObj.getStatus()) {
                GetPrescriptionCountResponse res = (GetPrescriptionCountResponse) resObj.getData();
                // A status code of 0 is the only success value; any other code shows the server's
                // message as a warning.
                if (res.getStatusCode() == 0) {
                    makeList(res.getPrescriptionCountList());
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                    return;
                }
            }
        } else if (resObj.getRequestID() == GetTodaysPrescriptionListTask.TODAYS_PRESCRIPTON_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetTodaysPrescriptionListResponse res = (GetTodaysPrescriptionListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    startPrescriptionDetailsActivity(res);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                    return;
                }
            }
        }
    }

    private void startPrescriptionDetailsActivity(GetTodaysPrescriptionListResponse res) {

        // A null or empty prescription list shows a warning instead of opening the detail screen.
        if (res.getPrescriptionList() == null || res.getPrescriptionList().size() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Prescription found.", true);
            return;
        }
        // The extras carry the mode, the whole response and the tapped row, so putExtra needs the
        // response and the bean to be Serializable or Parcelable.
        Intent intent = new Intent();
        intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", prescriptionDatatype);
        intent.putExtra("SURVEY_INFO", res);
        intent.putExtra("PRESCRIPTION_COUNT_BEAN", selectedPrescriptionCountBean);
        intent.setClass(this, GridViewActivity.class);
        startActivity(intent);
    }
}
