/*
 * Shows the prescription images in a full-screen ViewPager, opening at the page given by the
 * "position" extra, and lets area managers approve, reject or tag a doctor. The prescription list
 * arrives serialized in the "SURVEY_INFO" extra; makeUI redraws the status and doctor views for
 * one page and runs on each page change, after a doctor is picked and after each successful server
 * reply. Approve, reject and tag start tasks that report back to serverResponse, which validates
 * the reply, then updates both imagePaths and the static GridViewImageAdapter._filePaths at the
 * current page. The role must be loaded before makeUI first runs, since every button decision
 * compares against it.
 */
package info.androidhive.imageslider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calveto.doctors.DoctorListActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.requesttask.ApprovePrescriptionTask;
import com.calveto.requesttask.DisapprovePrescriptionTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateDoctorInPrescriptionTask;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetTodaysPrescriptionListResponse;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.PrescriptionTodayBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import info.androidhive.imageslider.adapter.FullScreenImageAdapter;
import info.androidhive.imageslider.adapter.GridViewImageAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FullScreenViewActivity extends BizMotionActionBarActivity implements ServerResponseListener {
 
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    private String strUserRoll;
    /**
     * Request code sent with the doctor picker and matched in onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ = 100;
 
    /**
     * Indexed by the pager's current item throughout; replaced in onCreate by the list from the
     * intent.
     */
    private List<PrescriptionTodayBean> imagePaths = new ArrayList<>();
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle("View Prescription");
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_fullscreen_view);

        // Assumes the launching intent carries extras with this key; without them the cast or
        // lookup fails and the screen cannot open.
        GetTodaysPrescriptionListResponse res = (GetTodaysPrescriptionListResponse) getIntent().getExtras().getSerializable("SURVEY_INFO");

        imagePaths = res.getPrescriptionList();
        viewPager = (ViewPager) findViewById(R.id.pager);
 
        int position = getIntent().getIntExtra("position", 0);
 
        adapter = new FullScreenImageAdapter(this);
        viewPager.setAdapter(adapter);

        // displaying selected image first
        viewPager.setCurrentItem(position);
        // The listener is attached after setCurrentItem, so the first page gets no onPageSelected
        // call; makeUI(position) is called by hand further down instead.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                makeUI(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });






        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.disapprove_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDisapproveButton();
            }
        });


        findViewById(R.id.approve_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleApproveButton();
            }
        });




        // Read before the first makeUI call because makeUI hides or shows controls by comparing
        // against this role.
        strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        makeUI(position);

        findViewById(R.id.select_doctor_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Flag passed to DoctorListActivity; the chosen doctor comes back in
                // onActivityResult under "DOCTOR_DETAILS".
                intent.putExtra("ONLY_SELECTED", true);
                intent.setClass(FullScreenViewActivity.this, DoctorListActivity.class);
                startActivityForResult(intent, DOCTOR_SELECTION_REQ);
            }
        });


        findViewById(R.id.tag_doctor_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current page's prescription id with the doctor id that
                // onActivityResult stored on the same bean; the reply arrives in serverResponse.
                UpdateDoctorInPrescriptionTask task = new UpdateDoctorInPrescriptionTask(FullScreenViewActivity.this, FullScreenViewActivity.this, imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId(), imagePaths.get(viewPager.getCurrentItem()).getDoctorId());
                task.execute();

            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private void makeUI(int position) {


        // isRejected works as a three-state value: null means not processed, true rejected, false
        // approved.
        if (imagePaths.get(position).isRejected()==null) {
            ((TextView)findViewById(R.id.status_tv)).setText("Not process yet");
            ((TextView)findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
            // Only the AM role may decide on an unprocessed prescription; every other role sees no
            // decision buttons.
            if (UserRole.AM.getName().equals(strUserRoll)) {
                findViewById(R.id.approve_button).setVisibility(View.VISIBLE);
                findViewById(R.id.disapprove_button).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
                findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);
            }
        }else {
            // Once a decision exists the buttons are hidden for every role, so a prescription is
            // approved or rejected from this screen at most once.
            findViewById(R.id.approve_button).setVisibility(View.INVISIBLE);
            findViewById(R.id.disapprove_button).setVisibility(View.INVISIBLE);

            ((TextView)findViewById(R.id.status_tv)).setText(imagePaths.get(position).isRejected()?"Rejected":"Approved");
            ((TextView)findViewById(R.id.status_tv)).setTextColor(imagePaths.get(position).isRejected()?getResources().getColor(R.color.cancel_color):getResources().getColor(R.color.approve_color));
        }

        // A null or empty doctor code counts as no doctor; AM users get the picker and the tag
        // button stays hidden until a doctor is chosen.
        if (imagePaths.get(position).getDoctorCode() == null || imagePaths.get(position).getDoctorCode().equals("")) {

            if (UserRole.AM.getName().equals(strUserRoll)) {
                findViewById(R.id.select_doctor_iv).setVisibility(View.VISIBLE);
                findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.doctor_id_tv)).setText("Select Doctor");
                ((TextView)findViewById(R.id.date_tv)).setText("");
            }else {
                ((TextView)findViewById(R.id.doctor_id_tv)).setText("No Doctor Selected");
                ((TextView)findViewById(R.id.date_tv)).setText("");
            }



        } else {
            // The tag button appears only when this page has a doctor code but the shared grid
            // list at the same position does not, meaning a doctor was picked here but not yet
            // saved; after a successful tag reply the code is copied across and both controls
            // hide.
            if ((GridViewImageAdapter._filePaths.get(position).getDoctorCode() == null || GridViewImageAdapter._filePaths.get(position).getDoctorCode().equals("")) && UserRole.AM.getName().equals(strUserRoll)) {
                findViewById(R.id.tag_doctor_button).setVisibility(View.VISIBLE);
                findViewById(R.id.select_doctor_iv).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);
                findViewById(R.id.select_doctor_iv).setVisibility(View.GONE);
            }


            String doctorCode = imagePaths.get(position).getDoctorCode();
            String doctorName = imagePaths.get(position).getDoctorName();
            ((TextView)findViewById(R.id.doctor_id_tv)).setText("Doctor : " + doctorCode + " - " + doctorName);
            try {
                // When createdOn is null the date label is not changed.
                if(imagePaths.get(position).getCreatedOn() != null){
                    // Converts the server's date text into the client display format; a parse
                    // failure drops into the catch and leaves only "Date : ".
                    Date dateObj = Constants.SERVER_DATE_FORMAT.parse(imagePaths.get(position).getCreatedOn());
                    String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
                    ((TextView)findViewById(R.id.date_tv)).setText("Date : " + dateStr);
                }
            }catch (Exception e) {
                e.printStackTrace();
                ((TextView)findViewById(R.id.date_tv)).setText("Date : ");
            }
        }

    }

    private void handleDisapproveButton() {
        // Asks for confirmation first; only "Yes" sends the rejection, while "No" or cancelling
        // leaves everything unchanged.
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_CONFIRMATION)
                .setCancelable(true)
                .setMessage("Are you sure want to reject this prescription?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendRejectPrescription();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }

    private void handleApproveButton() {
        // Same confirmation flow as rejection, but "Yes" sends an approval.
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_CONFIRMATION)
                .setCancelable(true)
                .setMessage("Are you sure want to approve this prescription?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendApprovePrescription();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }


    private void sendRejectPrescription() {

        // Send reject prescription request to server.
        Logger.print("Postion1: " + viewPager.getCurrentItem());
        Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        // Uses whichever page is showing when "Yes" is tapped; this activity is both context and
        // response listener.
        DisapprovePrescriptionTask task = new DisapprovePrescriptionTask(this, this, imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        task.execute();
    }


    private void sendApprovePrescription() {
        // Send approve prescription request to server.
        Logger.print("Postion1: " + viewPager.getCurrentItem());
        Logger.print("Prescription Id: " + imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        // Approval request for the page showing when "Yes" is tapped; its reply is matched in
        // serverResponse by the approve task's request id.
        ApprovePrescriptionTask task = new ApprovePrescriptionTask(this, this, imagePaths.get(viewPager.getCurrentItem()).getPrescriptionId());
        task.execute();
    }



    @Override
    public void serverResponse(ResponseObject resObj) {

        ResponseValidator validator = new ResponseValidator();
        // Every reply is validated first; if isErrorOccurred reports an error, the reply is
        // dropped and no state changes.
        ValidateState vs = validator.validateResponse(resObj);
        if(isErrorOccurred(vs)){
            return;
        }

        // Reply to the disapprove task; both branches read the page showing when the reply
        // arrives.
        if (resObj.getRequestID() == DisapprovePrescriptionTask.APPROVE_REQUEST) {
            if (resObj.getStatus()) {
                BaseResponse res = (BaseResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    Logger.print("Postion2: " + viewPager.getCurrentItem());
                    int position = viewPager.getCurrentItem();
                    // Both lists are marked rejected so the grid and this screen show the same
                    // status; makeUI then hides the decision buttons.
                    GridViewImageAdapter._filePaths.get(position).setRejected(true);
                    imagePaths.get(position).setRejected(true);
                    // Refreshes the pager so its pages pick up the changed data.
                    adapter.notifyDataSetChanged();
                    makeUI(position);
                }else {
                    // A non-zero status code shows the server's message, and the prescription
                    // keeps its earlier status.
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        } else if(resObj.getRequestID() == ApprovePrescriptionTask.APPROVE_REQUEST){
            if (resObj.getStatus()) {
                BaseResponse res = (BaseResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    Logger.print("Postion2: " + viewPager.getCurrentItem());
                    int position = viewPager.getCurrentItem();
                    // Approval is stored as rejected = false, which makeUI displays as "Approved".
                    GridViewImageAdapter._filePaths.get(position).setRejected(false);
                    imagePaths.get(position).setRejected(false);
                    adapter.notifyDataSetChanged();
                    makeUI(position);

                }else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        } else if(resObj.getRequestID() == UpdateDoctorInPrescriptionTask.UPDATE_DOCTOR_IN_PRES){
            if (resObj.getStatus()) {
                BaseResponse res = (BaseResponse) resObj.getData();
                if (res.getStatusCode() == 0) {

                    findViewById(R.id.tag_doctor_button).setVisibility(View.GONE);

                    // The doctor code and name chosen here are copied into the shared grid list so
                    // the comparison in makeUI no longer treats the doctor as unsaved.
                    GridViewImageAdapter._filePaths.get(viewPager.getCurrentItem()).setDoctorCode(imagePaths.get(viewPager.getCurrentItem()).getDoctorCode());
                    GridViewImageAdapter._filePaths.get(viewPager.getCurrentItem()).setDoctorName(imagePaths.get(viewPager.getCurrentItem()).getDoctorName());
                    makeUI(viewPager.getCurrentItem());

                }else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the doctor picker; a cancelled result leaves the page unchanged.
        if (requestCode == DOCTOR_SELECTION_REQ) {
            if (resultCode == RESULT_OK) {

                // The chosen doctor is stored on the current page's bean only; it reaches the
                // server only when the tag button is pressed, and makeUI then shows that button
                // because the shared list still lacks the code.
                DoctorSmallBean doctor = (DoctorSmallBean)data.getExtras().getSerializable("DOCTOR_DETAILS");
                imagePaths.get(viewPager.getCurrentItem()).setDoctorName(doctor.getName());
                imagePaths.get(viewPager.getCurrentItem()).setDoctorCode(doctor.getCode());
                imagePaths.get(viewPager.getCurrentItem()).setDoctorId(doctor.getDoctorId());

                makeUI(viewPager.getCurrentItem());
            }
        }
    }

}
