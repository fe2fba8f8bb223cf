/*
 * Lets the user pick a depot and one of its survey sites from two spinners, filled from local DAOs
 * and preselected from the IDs held by SharedPrefManager. Choosing a depot reloads the survey-site
 * spinner with that depot's sites. The download button checks both choices, stores the chosen IDs
 * and starts GetDoctorListTask, whose reply returns through serverResponse and is shown as a
 * doctor count. On each resume, surveys still carrying a doctor ID raise a dialog that offers to
 * clear those IDs or leave the screen.
 */
package com.calveto.gplmotion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.DepotsDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.database.dao.SurveySiteDao;
import com.calveto.requesttask.GetDoctorListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorListResponse;
import com.calveto.response.beans.DepotBean;
import com.calveto.response.beans.SurveySiteBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ServerResponseListener, so the task started from the download button reports
 * back to serverResponse on this instance.
 */
public class ConfigurationActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    LinearLayout ll_configuration_survey;
    Spinner spinner_settings_depot,spinner_settings_surveysite;
    /**
     * Spinner position p maps to depotBeanList.get(p-1) because row 0 of depotNameList is the
     * placeholder; surveySiteBeanList and surveySiteNameList follow the same offset.
     */
    List<DepotBean> depotBeanList=new ArrayList<DepotBean>();
    List<SurveySiteBean> surveySiteBeanList=new ArrayList<SurveySiteBean>();
    List<String> depotNameList = new ArrayList<String>();
    List<String> surveySiteNameList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        setTitle("Configuration");

        // getSupportActionBar() can return null when the theme has no action bar; the catch only
        // logs, so setup of the spinners goes on.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinner_settings_depot=(Spinner)findViewById(R.id.spinner_settings_depot);
        spinner_settings_surveysite=(Spinner)findViewById(R.id.spinner_settings_surveysite);
        ll_configuration_survey=(LinearLayout)findViewById(R.id.ll_configuration_survey);

        //data-base
        DepotsDao depotsDao=new DepotsDao(this);
        depotBeanList=depotsDao.getDepotList();
        // selection ends as the spinner row of the stored depot: if the third depot (i=2) matches,
        // selection becomes 3 because of the placeholder row; with no match it stays 0, and if
        // several match the last one wins.
        Integer i=0;
        Integer selection=0;
        Long spDepotID=SharedPrefManager.getInstance().getDepotID(this);

        depotNameList.add("---Select---");
        for (DepotBean depotBean:depotBeanList){
            depotNameList.add(depotBean.getName()+" - "+depotBean.getCode());

            if (depotBean.getDepotId().equals(spDepotID)){
                selection=i+1;
            }
            i++;
        }
        // With no depots the spinner gets no adapter and stays empty; the download button then
        // reports "No Depots.".
        if (depotBeanList.size()>0){
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, depotNameList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_settings_depot.setAdapter(adapter);
        }


        // Registered before the stored selection is applied below, so that preselecting a depot
        // also loads its survey sites.
        spinner_settings_depot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the placeholder; picking it leaves the survey-site spinner and
                // surveySiteBeanList as they were.
                if (position>0){
                    Integer selection=0;
                    Integer i=0;
                    Long spSurvID=SharedPrefManager.getInstance().getSurveySiteID(ConfigurationActivity.this);

                    SurveySiteDao surveySiteDao=new SurveySiteDao(ConfigurationActivity.this);
                    surveySiteBeanList=surveySiteDao.getSurveySiteListByDepotID(depotBeanList.get(position-1).getDepotId());

                    // A fresh list each time, so sites from a previously chosen depot do not pile
                    // up in the spinner.
                    surveySiteNameList=new ArrayList<String>();
                    surveySiteNameList.add("---Select---");
                    for (SurveySiteBean surveySiteBean:surveySiteBeanList){
                        surveySiteNameList.add(surveySiteBean.getSurveySiteName()+" - Code: "+surveySiteBean.getSurveySiteCode());
                        if (surveySiteBean.getSurveySiteId().equals(spSurvID)){
                            selection=i+1;
                        }
                        i++;
                    }
                    ArrayAdapter adapter = new ArrayAdapter<String>(ConfigurationActivity.this, android.R.layout.simple_spinner_item, surveySiteNameList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_settings_surveysite.setAdapter(adapter);

                    // The stored survey site is preselected only if it belongs to this depot;
                    // otherwise the placeholder row 0 is shown.
                    spinner_settings_surveysite.setSelection(selection);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_settings_depot.setSelection(selection);

        findViewById(R.id.btn_configuration_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows one alert and stops, so no ID is
                // saved and no download starts.
                if (depotBeanList.size()<=0){
                    showAlertMessage("Error","No Depots.",true);
                    return;
                }
                if (spinner_settings_depot.getSelectedItemPosition()==0){
                    showAlertMessage("Error","Please select Depot.",true);
                    return;
                }
                if (spinner_settings_surveysite.getSelectedItemPosition()==0){
                    showAlertMessage("Error","Please select Survey Site.",true);
                    return;
                }

                try {
                    // These guards repeat the checks above; any exception from the lookups or
                    // writes is caught and logged, and the download below still runs.
                    if (spinner_settings_depot.getSelectedItemPosition()>0){
                        SharedPrefManager.getInstance().setDepotID(ConfigurationActivity.this,depotBeanList.get(spinner_settings_depot.getSelectedItemPosition()-1).getDepotId());
                    }
                    if (spinner_settings_surveysite.getSelectedItemPosition()>0){
                        SharedPrefManager.getInstance().setSurveySiteID(ConfigurationActivity.this,surveySiteBeanList.get(spinner_settings_surveysite.getSelectedItemPosition()-1).getSurveySiteId());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Only the depot ID goes to the task; the survey site is saved in preferences
                    // but not sent.
                    new GetDoctorListTask(ConfigurationActivity.this,ConfigurationActivity.this,depotBeanList.get(spinner_settings_depot.getSelectedItemPosition()-1).getDepotId()).execute();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume rather than only in onCreate, so coming back to this screen checks
        // the surveys again.
        checkSurveyTable();
    }

    /**
     * Each survey is rewritten with every field kept except the doctor ID, which gives way to a
     * fresh SurveyInfo's default (-1, no doctor tagged).
     */
    void unTagDoctorsFromSurvey(){
        SurveyDao surveyDao=new SurveyDao(this);
        List<SurveyInfo> surveyInfoList=surveyDao.getSurveyList();
        for (SurveyInfo si:surveyInfoList){

            SurveyInfo surveyInfo=si;
            surveyInfo.setDoctorId(new SurveyInfo().getDoctorId());
            // surveyInfo is the same object as si, so the list's own entries are changed before
            // each is written back.
            surveyDao.updateSurvey(surveyInfo);
        }
    }

    /**
     * A doctor ID of -1 marks an untagged survey; the scan stops at the first survey with any
     * other value, and with no surveys or none tagged no dialog is shown.
     */
    void checkSurveyTable(){
        boolean hasId = false;
        SurveyDao surveyDao = new SurveyDao(this);
        List<SurveyInfo> surveyInfoList = surveyDao.getSurveyList();

        for (SurveyInfo info : surveyInfoList) {
            if (-1 != info.getDoctorId()) {
                hasId = true;
                break;
            }
        }

        // OK clears the doctor ID on every survey and keeps the screen open, Back closes the
        // screen, and cancelling the dialog leaves both the surveys and the screen as they are.
        if (hasId) {
            AlertDialog ad = new AlertDialog.Builder(this)
                    .setTitle(Messages.ALERT_TITLE_WARNING)
                    .setCancelable(true)
                    .setMessage("You have surveys with tagged doctor. Click Back to submit those first or Click Ok to remove doctor from those surveys?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unTagDoctorsFromSurvey();
                        }
                    })
                    .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create();
            ad.show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // When isErrorOccurred reports a problem in the validated state, the method returns before
        // reading any response data.
        final ValidateState vs = (new ResponseValidator()).validateResponse(resObj);
        if (isErrorOccurred(vs)) return;

        // Only a successful doctor-list request is handled; replies with another request ID or a
        // false status are ignored.
        if (resObj.getRequestID() == (GetDoctorListTask.GET_DOCTORS_REQUEST) && resObj.getStatus()) {
            GetDoctorListResponse res = (GetDoctorListResponse) resObj.getData();
            // Status code 0 is the only one handled as success: the dialog shows the size of the
            // returned doctor list and its OK button leaves this screen; any other code shows the
            // server's status message as a warning.
            if (res.getStatusCode()==0){
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle("Doctors Downloaded")
                        .setCancelable(true)
                        .setMessage("Number of Doctors: "+res.getDoctors().size())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                            }
                        }).create();
                alert.show();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                return;
            }
            return;
        }
    }
}
