/*
 * Shows one doctor's details, passed in through the launching intent, and links to screens for
 * appointments, prescriptions, surveys, addresses, visiting card, special dates and 4P records.
 * onCreate attaches the button listeners and then calls populateUI. populateUI fills the header,
 * builds chamber rows through makeChamberUI and shows or hides actions by the stored user role.
 * onCreate then starts a background request for the doctor's promoted, gifted and sample products.
 * That request and the 4P code assignment both report back through serverResponse, which tells
 * them apart by request ID. A typed 4P code waits in a field until the server confirms it, and is
 * then displayed, set on the bean and written to the local database.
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

/**
 * Tasks are built with this activity as their listener, so every server reply for this screen
 * arrives in serverResponse on this instance.
 */
public class DoctorDetailsGPLActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Read once from the "DOCTOR_DETAILS" extra in onCreate; every click handler and populateUI
     * reads this same bean, so it must be set before populateUI runs or the product request is
     * built.
     */
    private DoctorSmallBean doctorDetails;
    /**
     * Holds the code most recently sent by sendAssign4PCodeRequest, so the success branch of
     * serverResponse can show and store it; empty until a code is sent.
     */
    private String doctorFourPCode = "";
    /**
     * Request codes for startActivityForResult, telling a doctor location/image update apart from
     * a chamber one.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION=12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION=13;
    /**
     * Index of the chamber whose camera button was tapped last; -1 means no chamber update has
     * been started.
     */
    private int chamberPosition=-1;
    /**
     * Collapsible sections toggled by their header rows; chamber_ll also receives one inflated row
     * per chamber.
     */
    LinearLayout ll_dd_address_body, chamber_ll;
    /**
     * Wiring order matters: listeners are attached first and populateUI runs after them, because
     * populateUI changes clickability that setOnClickListener would otherwise switch back on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details_new_gpl);
        setTitle("Doctor Details");
        // If the theme supplies no action bar, getSupportActionBar returns null; the catch keeps
        // the screen loading without the up arrow.
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        ll_dd_address_body= (LinearLayout)findViewById(R.id.ll_dd_address_body);
        chamber_ll= (LinearLayout)findViewById(R.id.chamber_ll);
        // The launching intent must carry extras with a serialized DoctorSmallBean under this key;
        // with no extras, getExtras() returns null and this line throws.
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
            public void onClick(View view) {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this, DoctorAddressActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);

            }
        });

        findViewById(R.id.assign_4pcode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The doctor's name becomes the dialog's message, above the input field.
                show4PCodeInput(doctorDetails.getName());
            }
        });

        // Opened for a result with UPDATE_DOCTOR_ADDRESS_LOCATION, passing the doctor's ID and
        // current image URL.
        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(DoctorDetailsGPLActivity.this, UpdateDoctorLocationAndImageActivity.class);
                intent.putExtra("doctor_id",doctorDetails.getDoctorId());
                intent.putExtra("image_path",doctorDetails.getImageUrl());
                startActivityForResult(intent,UPDATE_DOCTOR_ADDRESS_LOCATION);
            }
        });

        findViewById(R.id.btn_doctordetails_visitingcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                intent.setClass(DoctorDetailsGPLActivity.this, VisitingCardActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.update_doctor_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this, DoctorInfoUpdateActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);
            }
        });
        // Toggles only between GONE and VISIBLE; a body in any state other than GONE, INVISIBLE
        // included, goes to GONE.
        findViewById(R.id.ll_dd_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dd_address_body.setVisibility( ll_dd_address_body.getVisibility()==View.GONE? View.VISIBLE:View.GONE);
            }
        });
        findViewById(R.id.ll_dd_chamber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chamber_ll.setVisibility( chamber_ll.getVisibility()==View.GONE? View.VISIBLE:View.GONE);
            }
        });

        // This screen reads the bean under the key "DoctorSmallBean", unlike the "DOCTOR_DETAILS"
        // key used by the other screens.
        findViewById(R.id.ll_doctordetails_specialdates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this,DoctorSpecialDatesActivity.class);
                intent.putExtra("DoctorSmallBean", doctorDetails);
                startActivity(intent);
            }
        });


        // Static details show at once; product sections are appended later, when the request below
        // answers in serverResponse under GetPromotedProductListOfDoctorTask.TASK_ID.
        populateUI();

        GetPromotedProductListOfDoctorRequest request = new GetPromotedProductListOfDoctorRequest(this);
        request.setDoctorId(doctorDetails.getDoctorId());
        GetPromotedProductListOfDoctorTask task = new GetPromotedProductListOfDoctorTask(this, this, request);
        task.execute();

    }

    /**
     * Makes the action bar's up arrow behave exactly like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only name, ID and degree are copied into the appointment bean; the target screen receives
     * nothing else from doctorDetails.
     */
    private void startAppointmentDetailsActivity() {
        DoctorAppoinmentDetails dap = new DoctorAppoinmentDetails();
        dap.setDoctorName(doctorDetails.getName());
        dap.setDoctorId(doctorDetails.getDoctorId());
        dap.setDoctorDegree(doctorDetails.getDegree());
        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", dap);
        intent.setClass(this, AppointmentDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the same SurveyInfo as startSurveyActivity; the two differ only in the activity they
     * open.
     */
    private void startAddPrescriptionActivity() {
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, AddPrescriptionActivity.class);
        startActivity(intent);
    }
    private void startSurveyActivity() {
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());
        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, CreateSurveyActivity.class);
        startActivity(intent);
    }
    /**
     * The code is stored before the task runs so the success reply can show it; if two requests
     * overlap, the reply for either one shows the later code.
     */
    private void sendAssign4PCodeRequest(String fourPCode) {
        doctorFourPCode = fourPCode;
        Assign4PCodeTask task = new Assign4PCodeTask(this, this, doctorDetails.getDoctorId(), fourPCode);
        task.execute();
    }
    /**
     * The positive button sends the field's text as typed, with no check in this method; Cancel
     * only closes the dialog.
     */
    private void show4PCodeInput(String strDoctorName) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        alert.setMessage(strDoctorName);
        alert.setTitle("Assign 4P code ");

       alert.setView(edittext);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String fourPCode = edittext.getText().toString();
                DoctorDetailsGPLActivity.this.sendAssign4PCodeRequest(fourPCode);
            }
        });

        alert.setNegativeButton("Cancel ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.show();

    }

    /**
     * Fills every header view from doctorDetails, then adjusts visibility by content and by user
     * role; views whose data is missing keep their layout defaults unless stated below.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails.getName());
        ((TextView) findViewById(R.id.department_tv)).setText(doctorDetails.getSpeciality());
        ((TextView) findViewById(R.id.degree_tv)).setText(doctorDetails.getDegree());
        ((TextView) findViewById(R.id.contact_tv)).setText("Contact No: "+doctorDetails.getMobileNumber());
        ((TextView) findViewById(R.id.doctor_code)).setText("Doctor Code: "+doctorDetails.getCode());
        // The percentage is boxed, so checking null first keeps the unboxing on the next line from
        // throwing; when null, the Hit Rx view keeps its layout text.
        if(doctorDetails.getmHitRxPercent()!=null){
            double entry = doctorDetails.getmHitRxPercent();
            ((TextView) findViewById(R.id.dchitrx_tv)).setText("Hit Rx: "+doctorDetails.getmHitRxPercent());
        }
        // doctor_icon shows while the image loads and again if loading fails; CircleTransform
        // crops the result before it is placed in the view.
        Picasso.with(this).load(doctorDetails.getProfileImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.doctor_icon))
                .error(getResources().getDrawable(R.drawable.doctor_icon))
                .transform(new CircleTransform())
                .into((ImageView) findViewById(R.id.doctor_image_iv));
        // The 4P section is made visible only for a non-empty code; otherwise its visibility is
        // left as the layout sets it.
        if (doctorDetails.getFourPCode() != null && doctorDetails.getFourPCode().length()>0) {
            findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.doctor_4p_code)).setText("4P Code: " +doctorDetails.getFourPCode());
        }

        // A null or empty office address shows "No Address" instead of a blank line.
        if (doctorDetails.getOfficeAddress() != null && doctorDetails.getOfficeAddress().length()!=0) {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText(doctorDetails.getOfficeAddress());
        } else{
            ((TextView) findViewById(R.id.doctor_address_tv)).setText("No Address");
        }
        // Called once per screen; a second call would append duplicate rows to chamber_ll.
        makeChamberUI();
        if (doctorDetails.getSpecialNotes() != null && doctorDetails.getSpecialNotes().length()!=0) {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.special_note_tv)).setText(doctorDetails.getSpecialNotes());
        } else{
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        }
        // The role string from SharedPrefManager picks the layout: MPO and AM get the view-survey
        // button and a non-clickable survey button, and SURVEYOR loses the appointment and
        // prescription buttons. Any other role, or none, keeps the defaults.
        String strUserRoll=SharedPrefManager.getInstance().getUserRoll(this);
        if(UserRole.MPO.getName().equals(strUserRoll)){
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            // setOnClickListener marks a view clickable, so this only holds because populateUI
            // runs after onCreate attaches the survey listener.
            findViewById(R.id.survey_button).setClickable(false);
        }else if(UserRole.SURVEYOR.getName().equals(strUserRoll)){
            findViewById(R.id.add_appointment_button).setVisibility(View.GONE);
            findViewById(R.id.add_prescription_button).setVisibility(View.GONE);
        }else if(UserRole.AM.getName().equals(strUserRoll)){
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
    }

    private void startMapActivity(double latitude, double longitude) {
        Intent intent = new Intent();
        intent.putExtra("position", new LatLng(latitude,longitude));
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Chamber count is 0 when the list is null, which hides the section; for example, three
     * chambers give the header "Chambers(3)" and three rows added to chamber_ll in list order.
     */
    private void makeChamberUI(){
        int chamberCount =0;
        if(doctorDetails.getChambers()!=null){
            chamberCount =doctorDetails.getChambers().size();
        }


        if(chamberCount >0){
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.chamber_count_tv)).setText("Chambers("+chamberCount +")");
            for(int i=0; i<doctorDetails.getChambers().size();++i){
                // Copying the loop index and chamber into finals gives each row's listener its own
                // chamber, not the last one seen.
                final int index=i;
                final ChamberBean chamber=doctorDetails.getChambers().get(i);
                View chamber_container= LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);
                ((TextView) chamber_container.findViewById(R.id.chamber_address_tv)).setText(chamber.getAddress());
                // Each chamber's camera button opens the location/image update for that chamber
                chamber_container.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent();
                        intent.setClass(DoctorDetailsGPLActivity.this, UpdateDoctorLocationAndImageActivity.class);
                        intent.putExtra("image_path",chamber.getImageUrl());
                        intent.putExtra("chamber_id",chamber.getChamberId());
                        // The chamber update is keyed by chamber ID and current image;
                        // chamberPosition is set right after, and the result is only delivered
                        // after this handler returns, so the index is in place by then.
                        startActivityForResult(intent,UPDATE_CHAMBER_ADDRESS_LOCATION);
                        chamberPosition=index;
                    }
                });
                chamber_ll.addView(chamber_container);
            }

        }else{
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }
    }

    /**
     * The validator's state is checked first; when isErrorOccurred reports an error the reply is
     * dropped and neither branch runs.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState vs = responseValidator.validateResponse(resObj);
        if (isErrorOccurred(vs))
            return;

        if(resObj.getRequestID() == Assign4PCodeTask.GET_ASSIGN_4P_CODE_REQUEST) {
            // A reply whose status is false is ignored here with no message; only a true status
            // reaches the status-code check.
            if(resObj.getStatus() == true) {
                BaseResponse res = (BaseResponse)resObj.getData();
                // Status code 0 means the server accepted the code; any other value shows the
                // server's message as a warning.
                if(res.getStatusCode() == 0) {
                    Toast.makeText(DoctorDetailsGPLActivity.this,  doctorDetails.getName()+" 4P code Updated.", Toast.LENGTH_SHORT).show();
                    ((TextView) findViewById(R.id.doctor_4p_code)).setText("4P Code: "+doctorFourPCode);
                    // Updating the bean and the local table keeps the new code after the screen
                    // closes; the assign prompt is then hidden and the records link shown.
                    doctorDetails.setFourPCode(doctorFourPCode);
                    DoctorsDao dao = new DoctorsDao(this);
                    dao.updateFourPCode(doctorDetails);
                    findViewById(R.id.assign_doctor_code).setVisibility(View.GONE);
                    findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
                }
                else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        } else if(resObj.getRequestID() == GetPromotedProductListOfDoctorTask.TASK_ID){
            // Like the 4P branch, a false status is dropped silently; a non-zero status code shows
            // the server's message in an error alert.
            if(resObj.getStatus()){
                GetPromotedProductListOfDoctorResponse response= (GetPromotedProductListOfDoctorResponse) resObj.getData();
                if(response.getStatusCode()==0){
                    // The promoted, gifted and sample lists are handled the same way: each is
                    // drawn only when non-null and non-empty, and its rows go into its own
                    // placeholder. For example, 2 promoted and 0 gifted items show the promoted
                    // section with two rows and leave the gifted section as the layout sets it.
                    List<PromotedProductBean> beanList=new ArrayList<>();
                    if(response.getPromotedProductList()!=null && response.getPromotedProductList().size()>0){
                        beanList=response.getPromotedProductList();
                        findViewById(R.id.ll_orderproducts).setVisibility(View.VISIBLE);
                        View v;
                        LayoutInflater layoutInflater= LayoutInflater.from(this);
                        for(PromotedProductBean bean: beanList){
                           v= layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView)v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView)v.findViewById(R.id.tv2)).setText(""+bean.getCount());
                            ((LinearLayout)findViewById(R.id.ll_promoted_placeholder)).addView(v);
                        }
                    }
                    if(response.getGiftedProductList()!=null && response.getGiftedProductList().size()>0){
                        beanList=response.getGiftedProductList();
                        findViewById(R.id.ll_gifted).setVisibility(View.VISIBLE);
                        View v;
                        LayoutInflater layoutInflater= LayoutInflater.from(this);
                        for(PromotedProductBean bean: beanList){
                            v= layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView)v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView)v.findViewById(R.id.tv2)).setText(""+bean.getCount());
                            ((LinearLayout)findViewById(R.id.ll_gifted_placeholder)).addView(v);
                        }
                    }
                    if(response.getSampleProductList()!=null && response.getSampleProductList().size()>0){
                        beanList=response.getSampleProductList();
                        findViewById(R.id.ll_sample).setVisibility(View.VISIBLE);
                        View v;
                        LayoutInflater layoutInflater= LayoutInflater.from(this);
                        for(PromotedProductBean bean: beanList){
                            v= layoutInflater.inflate(R.layout.layout_order_products, null);
                            ((TextView)v.findViewById(R.id.tv1)).setText(bean.getProductName());
                            ((TextView)v.findViewById(R.id.tv2)).setText(""+bean.getCount());
                            ((LinearLayout)findViewById(R.id.ll_sample_placeholder)).addView(v);
                        }
                    }

                }else{
                    showAlertMessage("Error!",response.getStatusMsg(),true);
                }

            }
        }
    }

    /**
     * The public method with a single View parameter matches the form Android requires for a
     * handler named by an android:onClick layout attribute; no listener in this class calls it.
     */
    public void onClickShow4PRecords(View v){
        Intent intent=new Intent(this, ShowDoctors4PRecordsActivity.class);
        intent.putExtra("DOCTOR_DETAILS",doctorDetails);
        startActivity(intent);
    }

}
