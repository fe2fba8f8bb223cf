/*
 * Lists DCR visits for a date range fetched from the server, with search by doctor name and a
 * dialog for choosing the range. onCreate sets the range to the last seven days and requests the
 * list. serverResponse handles both the list reply and the details reply, telling them apart by
 * request ID. Tapping a row stores that visit and requests its details, and the details reply
 * opens DoctorVisitDetailsActivity with both objects. When that screen returns RESULT_OK under
 * APPROVED_DONE, the list reloads with the last chosen range, which is kept in selectedStartDate
 * and selectedEndDate.
 */
package com.calveto.doctors;

import android.app.Activity;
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

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetDoctorVisitDetailsTask;
import com.calveto.requesttask.GetDoctorVisitListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitDetailsResponse;
import com.calveto.response.GetDoctorVisitListResponse;
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.response.beans.DoctorVisitDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorCallHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener{

    /**
     * Request code for the details screen; a RESULT_OK returned under this code triggers a reload.
     */
    public static final int APPROVED_DONE = 100;
    private ListView list;
    private DoctorCallHistoryListAdapter adapter;
    /**
     * Set when a row is tapped, before the details request, so that the reply can pass the same
     * visit on.
     */
    private DoctorVisitBeanMobile selectedDoctorVisitBean;
    /**
     * The range strings passed to GetDoctorVisitListTask. They are set in onCreate and by the
     * filter dialog, and reused on every reload.
     */
    private String selectedStartDate;
    private String selectedEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTitle("DCR History");
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_history_list_new);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // getItem reads the adapter's filtered list, so pos refers to the row as it
                // appears after a search.
                getDoctorVisitDetails(adapter.getItem(pos));
            }
        });

        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // adapter stays null until the first list reply arrives, so typing before then
                // filters nothing.
                if(adapter != null){
                    // The filter replaces only the adapter's visible rows; the full list it
                    // searches is left unchanged.
                    adapter.getFilter().filter(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });

        findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                showFilterDialog();
            }
        });

        // Example: if today is the 15th, the end date is the 15th and the start date the 8th, both
        // formatted with SERVER_DATE_FORMAT.
        Calendar c = Calendar.getInstance();

        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        c.add(Calendar.DATE, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        getDoctorVisitList(selectedStartDate, selectedEndDate);
    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Each call builds a new adapter over the given list, so text already in the search box is not
     * reapplied until it changes. A null list becomes an empty one, so the ListView still receives
     * an adapter.
     */
    private void makeList(List<DoctorVisitBeanMobile> doctorVisitList){

        List<DoctorVisitBeanMobile> fieldForceList = doctorVisitList;

        if(fieldForceList == null){
            fieldForceList = new ArrayList<DoctorVisitBeanMobile>();
            adapter = new DoctorCallHistoryListAdapter(this, fieldForceList);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new DoctorCallHistoryListAdapter(this, fieldForceList);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void getDoctorVisitList(String startDate, String endDate){
        GetDoctorVisitListTask task = new GetDoctorVisitListTask(this, this, startDate, endDate);
        task.execute();
    }

    /**
     * The bean is stored here because startDoctorVisitDetailsActivity, which runs from the reply,
     * also sends it to the details screen.
     */
    private void getDoctorVisitDetails(DoctorVisitBeanMobile doctorVisit){
        selectedDoctorVisitBean = doctorVisit;
        GetDoctorVisitDetailsTask task = new GetDoctorVisitDetailsTask(this, this, doctorVisit.getDoctorVisitId());
        task.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any other request code, or a cancelled result, leaves the list unchanged.
        if(requestCode == APPROVED_DONE && resultCode == Activity.RESULT_OK){
            getDoctorVisitList(selectedStartDate, selectedEndDate);
        }
    }

    private void showFilterDialog(){

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
        // Built with create() and then setView, so the inflated view's own done and cancel buttons
        // control dismissal.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);

        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){

                // DatePicker months are zero-based, which is why the month is incremented by one
                // below.
                int strD = startDatePicker.getDayOfMonth();
                int strM = startDatePicker.getMonth();
                int strY = startDatePicker.getYear();

                // Builds month:day:year:00:00 with month and day zero-padded to two digits.
                // Example: picker month 2 and day 5 in year Y give "03:05:Y:00:00".
                selectedStartDate = (strM + 1 > 9 ? (strM + 1) + "" : "0" + (strM + 1)) + ":" + (strD > 9 ? strD + "" : "0" + strD) + ":" + strY + ":" + "00:00";

                Logger.print(selectedStartDate);


                int endD = endDatePicker.getDayOfMonth();
                int endM = endDatePicker.getMonth();
                int endY = endDatePicker.getYear();

                // The end date follows the same padding rules as the start date.
                selectedEndDate = (endM + 1 > 9 ? (endM + 1) + "" : "0" + (endM + 1)) + ":" + (endD > 9 ? endD + "" : "0" + endD) + ":" + endY + ":" + "00:00";

                Logger.print(selectedEndDate);

                // The new range stays in the fields, so a later return from the details screen
                // reloads this same range.
                dialog.dismiss();
                getDoctorVisitList(selectedStartDate, selectedEndDate);
            }
        });

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void serverResponse(ResponseObject resObj){
        ResponseValidator val = new ResponseValidator();
        ValidateState vs = val.validateResponse(resObj);
        // When isErrorOccurred reports the validation as failed, handling stops here.
        if(isErrorOccurred(vs))
            return;
        if(resObj.getRequestID() == GetDoctorVisitListTask.GET_DOCTOR_VISIT_LIST_REQUEST){
            if(resObj.getStatus()){
                GetDoctorVisitListResponse res = ((GetDoctorVisitListResponse) resObj.getData());
                // Status code 0 means success; any other code shows the server's message as a
                // warning.
                if(res.getStatusCode() == 0){
                    // makeList runs before the null check, so an empty reply still clears the old
                    // rows before the warning is shown.
                    makeList(res.getDoctorVisitList());
                    if(res.getDoctorVisitList() == null){
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                    }
                }else{
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }

            }

        }else if(resObj.getRequestID() == GetDoctorVisitDetailsTask.GET_DOC_VISIT_DETAILS_REQUEST){
            if(resObj.getStatus()){
                GetDoctorVisitDetailsResponse res = ((GetDoctorVisitDetailsResponse) resObj.getData());
                if(res.getStatusCode() == 0){
                    startDoctorVisitDetailsActivity(res.getDoctorVisitDetails());
                }else{
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }

            }

        }

    }

    /**
     * The details screen is started for a result under APPROVED_DONE, so a RESULT_OK return
     * reloads this list in onActivityResult.
     */
    private void startDoctorVisitDetailsActivity(DoctorVisitDetailsBean visitDetails){
        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", visitDetails);
        intent.putExtra("DOCTOR_VISIT_BEAN", selectedDoctorVisitBean);
        intent.setClass(this, DoctorVisitDetailsActivity.class);
        startActivityForResult(intent, APPROVED_DONE);

    }

}
