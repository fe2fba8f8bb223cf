/*
 * Shows one doctor's profile, passed in as a serialized bean, and offers actions from it: booking
 * an appointment, adding a prescription, running a survey, viewing the address, visiting card and
 * special dates, updating photos and location, and assigning a 4P code. onCreate reads the bean,
 * wires the click handlers, fills the views through populateUI and then starts a request for the
 * doctor's promoted, gifted and sample products. That request and the 4P code assignment both
 * report back to serverResponse, which tells them apart by request ID. The bean and
 * doctorFourPCode are shared between the input dialog, the request and the reply handler.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.doctorSpecialDates.DoctorSpecialDatesActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.MapActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.prescription.CreateSurveyActivity;
import com.calveto.request.GetPromotedProductListOfDoctorRequest;
import com.calveto.requesttask.Assign4PCodeTask;
import com.calveto.requesttask.GetPromotedProductListOfDoctorTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetPromotedProductListOfDoctorResponse;
import com.calveto.response.beans.ChamberBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.PromotedProductBean;
import com.calveto.utils.CircleTransform;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener  {

    static final int REQUEST_TAKE_PHOTO = 1;

    private DoctorSmallBean doctorDetails;
    /**
     * Holds the code last submitted for assignment. The reply handler applies this value because
     * the assignment reply is read only for its status.
     */
    private String doctorFourPCode = "";

    /**
     * Request codes passed to startActivityForResult, one for the doctor's own photo and location
     * screen and one for a chamber's.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;

    /**
     * Collapsible bodies of the address and chamber sections; chamber rows are added into
     * chamber_ll.
     */
    LinearLayout ll_dd_address_body, chamber_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details_new);
        setTitle("Doctor Details");
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }

        ll_dd_address_body = findViewById(R.id.ll_dd_address_body);
        chamber_ll = findViewById(R.id.chamber_ll);

        // The profile bean is expected under "DOCTOR_DETAILS", and every handler and populateUI
        // read from it.
        doctorDetails = (DoctorSmallBean)getIntent().getExtras().getSerializable("DOCTOR_DETAILS");

        findViewById(R.id.add_appointment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppointmentDetailsActivity();
            }
        });

        findViewById(R.id.add_prescription_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddPrescriptionActivity();
            }
        });

        findViewById(R.id.survey_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSurveyActivity();
            }
        });

        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoctorDetailsActivity.this,DoctorAddressActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);
            }
        });

        findViewById(R.id.assign_4pcode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog, titled with the doctor's name, that collects the code.
                show4PCodeInput(doctorDetails.getName());
            }
        });

        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsActivity.this,
                        UpdateDoctorLocationAndImageActivity.class);
                // Sends the doctor id and current image URL; the result returns under
                // UPDATE_DOCTOR_ADDRESS_LOCATION.
                intent.putExtra("doctor_id", doctorDetails.getDoctorId());
                intent.putExtra("image_path", doctorDetails.getImageUrl());
                startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);
            }
        });

        findViewById(R.id.btn_doctordetails_visitingcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The visiting card, address info and 4P records screens receive the whole bean
                // under "DOCTOR_DETAILS".
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                intent.setClass(DoctorDetailsActivity.this,VisitingCardActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_dd_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between GONE and VISIBLE; any other state, such as INVISIBLE, becomes
                // GONE.
                ll_dd_address_body.setVisibility(ll_dd_address_body.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });
        findViewById(R.id.ll_dd_chamber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chamber_ll.setVisibility(chamber_ll.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });

        findViewById(R.id.ll_doctordetails_specialdates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoctorDetailsActivity.this, DoctorSpecialDatesActivity.class);
                // The special dates screen receives the same bean under a different key,
                // "DoctorSmallBean".
                intent.putExtra("DoctorSmallBean", doctorDetails);
                startActivity(intent);
            }
        });


        // populateUI runs after the listeners are attached. setOnClickListener marks a view
        // clickable, so the role-based setClickable(false) inside populateUI holds only because it
        // comes later.
        populateUI();

        //call end point here to get order products
        GetPromotedProductListOfDoctorRequest request = new GetPromotedProductListOfDoctorRequest(this);
        // The reply arrives in serverResponse under GetPromotedProductListOfDoctorTask.TASK_ID.
        request.setDoctorId(doctorDetails.getDoctorId());
        GetPromotedProductListOfDoctorTask task = new GetPromotedProductListOfDoctorTask(this, this, request);
        task.execute();

    }

    /**
     * The action-bar up arrow behaves like the back key and reports the event as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    private void startAppointmentDetailsActivity(){
        // Only the name, id and degree are copied into a new appointment object, so the
        // appointment screen gets nothing else about the doctor.
        DoctorAppoinmentDetails dap = new DoctorAppoinmentDetails();
        dap.setDoctorName(doctorDetails.getName());
        dap.setDoctorId(doctorDetails.getDoctorId());
        dap.setDoctorDegree(doctorDetails.getDegree());
        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", dap);
        intent.setClass(this,AppointmentDetailsActivity.class);
        startActivity(intent);
    }

    private void startAddPrescriptionActivity(){
        // The prescription and survey screens both get a SurveyInfo with the same three doctor
        // fields and differ only in the target activity.
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO",surveyInfo);
        intent.setClass(this,AddPrescriptionActivity.class);
        startActivity(intent);
    }

    private void startSurveyActivity(){
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO",surveyInfo);
        intent.setClass(this,CreateSurveyActivity.class);
        startActivity(intent);
    }

    private void sendAssign4PCodeRequest(String fourPCode){
        // The code is stored before the request starts so that serverResponse can apply it once
        // the server accepts it.
        doctorFourPCode = fourPCode;
        Assign4PCodeTask task = new Assign4PCodeTask(this, this, doctorDetails.getDoctorId(), fourPCode);
        task.execute();
    }

    private void show4PCodeInput(String strDoctorName){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        alert.setMessage(strDoctorName);
        alert.setTitle("Assign 4P code ");
        alert.setView(edittext);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Whatever text is in the field is sent, including an empty string. Cancel only
                // dismisses the dialog.
                String fourPCode = edittext.getText().toString();
                sendAssign4PCodeRequest(fourPCode);
            }
        });

        alert.setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    private void populateUI(){
        TextView textView = (TextView)findViewById(R.id.doctor_name_tv);
        textView.setText(doctorDetails.getName());

        textView = (TextView)findViewById(R.id.department_tv);
        textView.setText(doctorDetails.getSpeciality());

        textView = (TextView)findViewById(R.id.degree_tv);
        textView.setText(doctorDetails.getDegree());

        textView = (TextView)findViewById(R.id.contact_tv);
        textView.setText("Contact No: "+doctorDetails.getMobileNumber());

        textView = (TextView)findViewById(R.id.doctor_code);
        textView.setText("Doctor Code: "+doctorDetails.getCode());

        // The profile photo is cropped to a circle, with doctor_icon shown while loading and also
        // when loading fails.
        Picasso.with(this).load(doctorDetails.getProfileImageUrl())
                .placeholder(this.getResources().getDrawable(R.drawable.doctor_icon))
                .error(this.getResources().getDrawable(
                        R.drawable.doctor_icon)).transform(new CircleTransform())
                .into((ImageView)findViewById(R.id.doctor_image_iv));

        // The 4P records link is made visible only when the doctor already has a non-empty code;
        // otherwise it stays as the layout sets it.
        if(doctorDetails.getFourPCode() != null && doctorDetails.getFourPCode().length() > 0){
            findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
            textView = (TextView)findViewById(R.id.doctor_4p_code);
            textView.setText("4P Code: "+doctorDetails.getFourPCode());
        }

        // A null or empty office address shows the fixed text "No Address".
        if(doctorDetails.getOfficeAddress() != null && doctorDetails.getOfficeAddress().length()!=0) {
            textView = (TextView)findViewById(R.id.doctor_address_tv);
            textView.setText(doctorDetails.getOfficeAddress());
        }
        else{
            textView = (TextView)findViewById(R.id.doctor_address_tv);
            textView.setText("No Address");
        }

        makeChamberUI();

        // The special-note block is shown only for non-empty notes and is hidden explicitly
        // otherwise.
        if (doctorDetails.getSpecialNotes() != null && doctorDetails.getSpecialNotes().length() != 0) {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            textView = (TextView)findViewById(R.id.special_note_tv);
            textView.setText(doctorDetails.getSpecialNotes());
        }
        else {
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        }

        // The stored user role decides which actions stay available.
        final String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);

        // MPO and AM users get the view-survey button and a non-clickable survey button. SURVEYOR
        // users lose the appointment and prescription buttons. Any other role keeps the layout
        // defaults.
        if(UserRole.MPO.getName().equals(strUserRoll)){
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
        else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
            findViewById(R.id.add_appointment_button).setVisibility(View.GONE);
            findViewById(R.id.add_prescription_button).setVisibility(View.GONE);
        }
        else if(UserRole.AM.getName().equals(strUserRoll)){
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }

    }

    /**
     * Wraps the coordinates in a LatLng extra named "position" for the map screen.
     */
    private void startMapActivity(double latitude, double longitude){
        Intent intent = new Intent();
        LatLng location = new LatLng(latitude, longitude);
        intent.putExtra("position", location);
        intent.setClass(this,MapActivity.class);
        startActivity(intent);
    }


    private void makeChamberUI() {

        // A null chamber list counts as zero, which hides the section. With three chambers the
        // header reads "Chambers(3)".
        int chamberCount = doctorDetails.getChambers() !=null? doctorDetails.getChambers().size(): 0;

        if (chamberCount > 0) {
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.chamber_count_tv))
                    .setText("Chambers(" + chamberCount + ")");
            for (int i = 0; i < doctorDetails.getChambers().size(); i++) {
                final ChamberBean chamber = doctorDetails.getChambers().get(i);
                View chamber_container = LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);
                // The loop index is copied into a final local so that the click handler can record
                // which chamber was chosen.
                final int index = i;
                ((TextView) chamber_container.findViewById(R.id.chamber_address_tv)).setText(chamber.getAddress());
                chamber_container.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(DoctorDetailsActivity.this,
                                UpdateDoctorLocationAndImageActivity.class);
                        intent.putExtra("image_path", chamber.getImageUrl());
                        intent.putExtra("chamber_id", chamber.getChamberId());
                        startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
                        // Set when a chamber's update screen is launched, so it names the chamber
                        // whose camera button was tapped last.
                        chamberPosition = index;
                    }
                });
                chamber_ll.addView(chamber_container);
            }

        } else {
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the 4P records screen with the whole bean.
     */
    public void onClickShow4PRecords(View v) {
        Intent intent = new Intent(this, ShowDoctors4PRecordsActivity.class);
        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
        startActivity(intent);
    }

    /**
     * Index of the chamber whose update screen was last opened; it is -1 until a chamber camera
     * button is tapped.
     */
    private int chamberPosition = -1;

    @Override
    public void serverResponse(ResponseObject resObj) {
        // Every reply goes through the validator first, and when isErrorOccurred reports a problem
        // nothing below runs.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // The two tasks share this listener, so the request ID picks the branch. Replies with a
        // false status are ignored in both branches.
        if (resObj.getRequestID() == Assign4PCodeTask.GET_ASSIGN_4P_CODE_REQUEST) {
            if (resObj.getStatus()) {
                BaseResponse res = (BaseResponse) resObj.getData();
                // Status code 0 means success. The submitted code is then shown, written into the
                // bean and saved through DoctorsDao, and the assign control gives way to the
                // records link. Any other code shows the server's message as a warning.
                if (res.getStatusCode() == 0) {
                    Toast.makeText(this, doctorDetails.getName() + " 4P code Updated.", Toast.LENGTH_SHORT).show();
                    TextView textView = (TextView) findViewById(R.id.doctor_4p_code);
                    textView.setText("4P Code: " + doctorFourPCode);
                    doctorDetails.setFourPCode(doctorFourPCode);
                    DoctorsDao dao = new DoctorsDao(this);
                    dao.updateFourPCode(doctorDetails);
                    findViewById(R.id.assign_doctor_code).setVisibility(View.GONE);
                    findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(),
                            false);
                }
            }
        }
        else if(resObj.getRequestID() == GetPromotedProductListOfDoctorTask.TASK_ID){
            if(resObj.getStatus()) {
                GetPromotedProductListOfDoctorResponse response = (GetPromotedProductListOfDoctorResponse) resObj.getData();
                List<PromotedProductBean> beanList;
                if (response.getStatusCode() == 0) {
                    //populate UI based on the received response
                    beanList = new ArrayList<>();
                    // The promoted, gifted and sample lists are handled alike. A non-empty list
                    // reveals its section and adds one row per product with the name and count,
                    // while a null or empty list leaves its section as laid out.
                    if (response.getPromotedProductList() != null && response.getPromotedProductList().size() > 0) {
                        beanList = response.getPromotedProductList();
                        findViewById(R.id.ll_orderproducts).setVisibility(View.VISIBLE);
                        LayoutInflater layoutInflater = LayoutInflater.from(this);
                        for (PromotedProductBean bean : beanList) {
                            View v = layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText(bean.getCount() + "");
                            // Rows are appended to the placeholder without clearing it first.
                            LinearLayout ll_sample = findViewById(R.id.ll_promoted_placeholder);
                            ll_sample.addView(v);
                        }
                    }

                    if (response.getGiftedProductList() != null && response.getGiftedProductList().size() > 0) {
                        beanList = response.getGiftedProductList();
                        findViewById(R.id.ll_gifted).setVisibility(View.VISIBLE);
                        LayoutInflater layoutInflater = LayoutInflater.from(this);
                        for (PromotedProductBean bean : beanList) {
                            View v = layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText(bean.getCount() + "");
                            LinearLayout ll_sample = findViewById(R.id.ll_gifted_placeholder);
                            ll_sample.addView(v);
                        }
                    }
                    if (response.getSampleProductList() != null && response.getSampleProductList().size() > 0) {
                        beanList = response.getSampleProductList();
                        findViewById(R.id.ll_sample).setVisibility(View.VISIBLE);
                        LayoutInflater layoutInflater = LayoutInflater.from(this);
                        for (PromotedProductBean bean : beanList) {
                            View v = layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText(bean.getCount() + "");
                            LinearLayout ll_sample = findViewById(R.id.ll_sample_placeholder);
                            ll_sample.addView(v);
                        }
                    }

                } else {
                    // A non-zero status shows the server's message under an "Error!" title.
                    showAlertMessage("Error!",
                            response.getStatusMsg(),
                            true);
                }
            }
        }
    }
}
