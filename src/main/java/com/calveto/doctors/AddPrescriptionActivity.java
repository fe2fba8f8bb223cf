/*
 * Edits one prescription survey record: the doctor, the visitable institute, a list of products, a
 * list of prescription campaigns and a photo. The record arrives in the launching intent and is
 * mutated in place by every handler. Product and campaign pickers, the camera and the doctor list
 * all report back through listener callbacks or onActivityResult, and each of these updates the
 * record, sets the changed flag and rebuilds the affected rows. Save and the back prompt write the
 * record to the local survey table. Submit builds a request that CreatePrescriptionTask sends, and
 * serverResponse deletes the local row and photo once the server accepts it. An id of -1 marks a
 * survey, doctor or institute that is not set.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.data.SurveyInfo;
import com.calveto.database.DBDataManager;
import com.calveto.database.dao.PrescriptionCampaignDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.database.dao.VisitableInstituteDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gps.CellIdProvider;
import com.calveto.prescription.CompetitorProductDialog;
import com.calveto.prescription.PrescriptionCampaignDialog;
import com.calveto.prescription.PrescriptionImageActivity;
import com.calveto.request.CreatePrescriptionRequest;
import com.calveto.requesttask.CreatePrescriptionTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreatePrescriptionResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.CreatePrescriptionBean;
import com.calveto.response.beans.CreatePrescriptionProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.VisitableInstituteMobileBean;
import com.calveto.utils.CircleTransform;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.PrescriptionType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for both picker dialogs and the network task, so their results come back
 * into the methods below.
 */
public class AddPrescriptionActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener,ServerResponseListener{

    /**
     * The record being edited, read from the intent extras in onCreate. Its product and campaign
     * lists are iterated and appended to directly, so both must be non-null. An id of -1 means it
     * has no local row yet.
     */
    private SurveyInfo surveyInfo;
    ImageView doctor_image_iv;
    /**
     * Loaded once in onCreate from the local product table. It feeds the product picker when the
     * survey has no campaign display text.
     */
    List<ProductBean> productList;
    /**
     * Loaded once in onCreate. It feeds the campaign picker in the same case as productList.
     */
    List<PrescriptionCampaignBean> rxCampaignList;
    private LinearLayout productHolderLayout;
    private LinearLayout rxCampaignHolderLayout;

    Spinner spinner_visitableInstitute;

    private long lastPressed = 0;
    /**
     * Set by every edit that goes through a callback: photo taken, doctor picked, product or
     * campaign added or removed. handleBackButton reads it to decide whether to ask about saving.
     */
    private boolean isDataChanged = false;
    /**
     * Request code 100 keeps the doctor-picker result apart from the camera result, which uses
     * REQUEST_TAKE_PHOTO (1), in onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add Prescription");
        // getSupportActionBar can return null, for example under a theme without an action bar.
        // The catch lets the screen still open, just without the up arrow.
        try
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){e.printStackTrace();}
        setContentView(R.layout.activity_add_prescription);
        // Both lists are read before any view is built, because the pickers and populateUI depend
        // on them being present.
        productList = new ProductsDao(this).getProductsList();
        rxCampaignList = new PrescriptionCampaignDao(this).getCampignList();


        // The launching intent must carry a serializable SurveyInfo under this key. Without
        // extras, getExtras() returns null and this line throws.
        surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");

        doctor_image_iv = (ImageView) findViewById(R.id.doctor_image_iv);

        findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSurveyDialog();
            }
        });

        findViewById(R.id.rx_campaign_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRxCampaignDialog();
            }
        });

        findViewById(R.id.picture_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmitButton();
            }
        });

        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSaveButton();
            }
        });

        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });

        findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDiscardButton();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackButton();
            }
        });



        findViewById(R.id.picture_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen viewer opens only after a photo path has been stored, either by
                // a camera result or in a saved survey.
                if(surveyInfo.getImageUrl() != null && surveyInfo.getImageUrl().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("IMAGE_URL", surveyInfo.getImageUrl());
                    intent.setClass(AddPrescriptionActivity.this, PrescriptionImageActivity.class);
                    startActivity(intent);
                }
            }
        });


        Calendar c = Calendar.getInstance();
        // A single timestamp in server format is used for both created and modified dates, so a
        // new survey starts with the two equal.
        String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        // New survey (id -1): stamp the creation date, the field-force type and the last known
        // location. A saved survey only refreshes its modified date, so its original date and
        // coordinates are kept.
        if(surveyInfo.getId() == -1) {
            surveyInfo.setCreatedDate(formattedDate);
            surveyInfo.setModifiedDate(formattedDate);

            surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
            // With no current location, latitude and longitude keep whatever values the incoming
            // SurveyInfo already held.
            if(UserSessionInfo.getInstance().getCurrentLocation() != null )
            {
                surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
                surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
            }
        }
        else
        {
            surveyInfo.setModifiedDate(formattedDate);
        }

        // Both holder layouts must be assigned before populateUI, which clears and refills them.
        productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);

        rxCampaignHolderLayout = (LinearLayout) findViewById(R.id.rx_campaign_add_ll);

        populateUI();

        spinner_visitableInstitute = (Spinner) findViewById(R.id.spinner_visitableInstitute);
        // Builds two parallel lists, names for the spinner and ids for the model. Index 0 is a
        // placeholder whose id is -1, so every institute appears one slot after its position in
        // instNames.
        List<VisitableInstituteMobileBean> instNames = new VisitableInstituteDao(
                getApplicationContext()).getVisitableInstituteList();
        final List<String> insNames = new ArrayList<String>();
        insNames.add("-- Select Institute --");
        final List<Long> insIDs = new ArrayList<Long>();
        insIDs.add(-1l);
        int position = 0;
        int selectedInstitutePosition = 0;
        for (VisitableInstituteMobileBean bean : instNames) {
            insNames.add(bean.getVisitableInstituteName());
            insIDs.add(bean.getVisitableInstituteId());
            // Finds the saved institute's spinner slot. If the third bean (loop position 2)
            // matches, the spinner position is 3. With no match the spinner stays on the
            // placeholder at 0.
            if(surveyInfo.getInstituteId() == bean.getVisitableInstituteId().longValue()){
                selectedInstitutePosition = position+1;
            }
            position++;
        }
        ArrayAdapter<String> ddAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, insNames);
        ddAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_visitableInstitute.setAdapter(ddAdapter);
        spinner_visitableInstitute
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The spinner position indexes insIDs directly. Picking the placeholder
                        // stores -1, which handleSubmitButton sends as null.
                        surveyInfo.setInstituteId(insIDs.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // The listener is attached before this call, so the callback Android makes for the initial
        // position writes back the same id the record already has.
        spinner_visitableInstitute.setSelection(selectedInstitutePosition);

        final ImageView clear_isnt = (ImageView) findViewById(R.id.clear_isnt);

        clear_isnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model and the spinner are reset together. Resetting only the spinner would
                // also work through its listener, but setting the model directly does not depend
                // on that callback.
                surveyInfo.setInstituteId(-1l);
                spinner_visitableInstitute.setSelection(0);
            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action-bar up arrow through onBackPressed, so it gets the same
        // unsaved-changes prompt as the hardware back key.
        onBackPressed();
        return true;
    }

    private void handleDoctorAddButton() {
        Intent intent = new Intent();
        // The doctor list answers with a DoctorSmallBean under DOCTOR_DETAILS, which is handled in
        // onActivityResult.
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);

    }


    /**
     * Refreshes every view from surveyInfo. It runs once at creation and again after a doctor is
     * picked, and it is the only place that rebuilds both row sections together.
     */
    private void populateUI(){
        // Doctor id -1 hides the doctor card and shows the add row. The name and degree text views
        // are filled in either case below.
        if(surveyInfo.getDoctorId() == -1){

            (findViewById(R.id.doctor_layout)).setVisibility(View.GONE);

            (findViewById(R.id.doctor_add_ll)).setVisibility(View.VISIBLE);


        }
        else {
            (findViewById(R.id.doctor_layout)).setVisibility(View.VISIBLE);


        }

        ((TextView)findViewById(R.id.doctor_name_tv)).setText(surveyInfo.getDoctorName());
        ((TextView)findViewById(R.id.designation_tv)).setText(surveyInfo.getDoctorDegree());

        try{
            // createdDate is stored in server format and converted to the client format for
            // display. A parse failure is caught and leaves the date view unchanged.
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(surveyInfo.getCreatedDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            ((TextView)findViewById(R.id.servey_date_tv)).setText(dateStr);
        }
        catch (Exception e){e.printStackTrace();}

        // A reopened saved survey already has a photo path, so the photo is decoded here to fill
        // imageBitmap. Submit can then encode it without the user retaking it.
        if(surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty())
        {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // No inSampleSize is set, because the stored file was already shrunk to 800 px wide
            // when it was captured in onActivityResult.
            imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);

            ((ImageView)findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
            ((ImageView)findViewById(R.id.picture_iv)).setVisibility(View.VISIBLE);
        }

        makeProductSectionUI();
        makeCampaignSectionUI();

    }
    /**
     * Clears the product rows and rebuilds one row per entry in surveyInfo's product list, in list
     * order. A long press on a row offers to delete that entry.
     */
    private void makeProductSectionUI(){

        productHolderLayout.removeAllViews();
        int i = 0;
        for(CreatePrescriptionProductBean prod : surveyInfo.getProductBeanList()){
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            // The row remembers its list index from build time. This index stays valid only
            // because every change to the list triggers a full rebuild.
            final int position = i;
            final String name = prod.getProductName();
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position);
                    return true;
                }
            });

            outerLayout.addView(getTextView(prod.getProductName(), Gravity.CENTER));

            productHolderLayout.addView(outerLayout);
            i++;
        }

    }
    /**
     * Same scheme as makeProductSectionUI, but for the campaign list, with deletion going through
     * showDeleteCampaignAlert.
     */
    private void makeCampaignSectionUI(){

        rxCampaignHolderLayout.removeAllViews();
        int i = 0;
        for(PrescriptionCampaignBean camp : surveyInfo.getRxCampaignBeanList()){
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            final int position = i;
            final String name = camp.getCampaignName();
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteCampaignAlert(name, position);
                    return true;
                }
            });

            outerLayout.addView(getTextView(camp.getCampaignName(), Gravity.CENTER));

            rxCampaignHolderLayout.addView(outerLayout);
            i++;
        }

    }

    private void makeGeneralProductSectionUI(){

        productHolderLayout.removeAllViews();
        int i = 0;
        List<CreatePrescriptionProductBean> prodList = new ArrayList<>();
        for(ProductBean p : productList){
            CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
            bean.setProductId(p.getProductId());
            bean.setCompanyName("General");
            bean.setCompetitorId(1l);
            bean.setProductName(p.getName());


            prodList.add(bean);
        }

        surveyInfo.setProductBeanList(prodList);
        for(CreatePrescriptionProductBean prod : surveyInfo.getProductBeanList()){
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            final int position = i;
            final String name = prod.getProductName();
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(name, position);
                    return true;
                }
            });

            outerLayout.addView(getTextView(prod.getProductName(), Gravity.CENTER));

            productHolderLayout.addView(outerLayout);
            i++;
        }

    }

    /**
     * Confirmation before removing a product. Yes removes the entry by index, rebuilds the rows
     * and marks the data changed. No and cancel leave everything as it is.
     */
    private void showDeleteAlert(String name, final int position){

        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete ["+name+"]?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // remove(int) removes by position. The index comes from the row's
                                // last rebuild, which still matches the list.
                                surveyInfo.getProductBeanList().remove(position);
                                makeProductSectionUI();
                                isDataChanged = true;

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
        alert.show();
    }
    /**
     * Campaign counterpart of showDeleteAlert, working on getRxCampaignBeanList.
     */
    private void showDeleteCampaignAlert(String name, final int position){

        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete ["+name+"]?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                surveyInfo.getRxCampaignBeanList().remove(position);
                                makeCampaignSectionUI();
                                isDataChanged = true;

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
        alert.show();
    }

    /**
     * Builds the single text cell in each row: full width, weight 1, 10 px padding on each side,
     * black text with the given gravity.
     */
    private TextView getTextView(String text, int gravity){
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return  textView;
    }
    /**
     * Opens the product picker, and a pick comes back through
     * medicineSelected(CompetitorProductBean). When campaignDisplayText is null, the picker lists
     * this company's own products converted to CompetitorProductBean. Otherwise it lists the
     * competitor products held by DBDataManager.
     */
    private void showSurveyDialog(){

        if(surveyInfo.getCampaignDisplayText() == null) {
            List<CompetitorProductBean> prodList = new ArrayList<>();
            for(ProductBean p : productList){
                CompetitorProductBean bean = new CompetitorProductBean();
                bean.setProductId(p.getProductId());
                bean.setProductName(p.getName());
                bean.setCode(p.getCode());
                bean.setMaxRetailPrice(p.getMRP());
                bean.setPack(p.getPack());
                bean.setProductType(p.getDepartmentType());
                bean.setTradePrice(p.getTP());
                // medicineSelected copies this pharmacy id into the prescription product's
                // competitorId, so every own product picked here is sent with competitor id 100.
                bean.setPharmacyId(100l);

                prodList.add(bean);
            }
            CompetitorProductDialog dialog = new CompetitorProductDialog(this, prodList, "All Products");
            dialog.show(getFragmentManager(), "");
        }
        else
        {
            CompetitorProductDialog dialog = new CompetitorProductDialog(this, DBDataManager.getInstance().getCompetitorProductList(this), "All Products");
            dialog.show(getFragmentManager(), "");
        }

    }

    /**
     * Opens the campaign picker under the same null check as showSurveyDialog. Picks come back
     * through rxCampaignSelected.
     */
    private void showRxCampaignDialog(){

        if(surveyInfo.getCampaignDisplayText() == null) {
            // A new list holding the same campaign objects, so the dialog gets its own list
            // instance while the beans stay shared.
            List<PrescriptionCampaignBean> rxCampList = new ArrayList<>();
            for(PrescriptionCampaignBean p : rxCampaignList){

                rxCampList.add(p);

            }
            PrescriptionCampaignDialog dialog = new PrescriptionCampaignDialog(this, rxCampList, "All Campaign");
            dialog.show(getFragmentManager(), "");
        }
        else
        {
            PrescriptionCampaignDialog dialog = new PrescriptionCampaignDialog(this, DBDataManager.getInstance().getPrescriptionCampaignList(this), "All Campaign");
            dialog.show(getFragmentManager(), "");
        }

    }

    /**
     * Checks in this order: at least one product, then a stored photo path. It only builds and
     * sends a request when both pass. Each failure shows its own warning and sends nothing.
     */
    private void handleSubmitButton(){
        if(surveyInfo.getProductBeanList() == null || surveyInfo.getProductBeanList().size() == 0 )
        {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
        }
        else if(surveyInfo.getImageUrl() == null || surveyInfo.getImageUrl().isEmpty())
        {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_PRESCRIPTION_IMAGE, true);
        }
        else
        {
            CreatePrescriptionBean createPrescriptionBean = new CreatePrescriptionBean();
            // The -1 "no doctor" marker is sent as null rather than as a real id.
            if(surveyInfo.getDoctorId() == -1)
            {
                createPrescriptionBean.setDoctorId(null);
            }
            else
                createPrescriptionBean.setDoctorId(surveyInfo.getDoctorId());

            // The prescription date is the survey's created date, kept in server format.
            createPrescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());
            createPrescriptionBean.setProducts(surveyInfo.getProductBeanList());

            createPrescriptionBean.setLatitude(surveyInfo.getLatitude());
            createPrescriptionBean.setLongitude(surveyInfo.getLongitude());
            createPrescriptionBean.setPrescriptionCampaignList(surveyInfo.getRxCampaignBeanList());

            if(surveyInfo.getInstituteId() == -1)
            {
                createPrescriptionBean.setVisitableInstituteId(null);
            }
            else {
                createPrescriptionBean.setVisitableInstituteId(surveyInfo.getInstituteId());
            }
            // The campaign id and its display text are sent only for a positive id. A null or zero
            // id leaves both unset.
            if(surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0 ) {
                createPrescriptionBean.setCampaignId(surveyInfo.getCampaignId());
                createPrescriptionBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
            }
            // Image data comes from the in-memory bitmap, not from the file. If the stored path
            // could not be decoded, the request goes out with no image fields.
            if(imageBitmap != null)
            {
                createPrescriptionBean.setImageData(getImageString());
                createPrescriptionBean.setImageExt("JPEG");

            }

            double status = DeviceInfo.getBatteryStatus(this);


            CreatePrescriptionRequest request = new CreatePrescriptionRequest(getApplicationContext());


                // Cell tower details are optional. Any failure while reading them skips all four
                // fields and the request is still sent.
                try {
                    CellIdProvider cellIdProvider = new CellIdProvider();
                    CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
                    request.setMCC(cellIdInfo.getMCC());
                    request.setMNC(cellIdInfo.getMNC());
                    request.setLAC(cellIdInfo.getLAC());
                    request.setCellId(cellIdInfo.getCellId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request.setBatteryCharge(status);
                request.setPrescription(createPrescriptionBean);

                // The activity is passed as both context and listener, so the outcome arrives in
                // serverResponse. The local record stays until the server reports success.
                CreatePrescriptionTask task = new CreatePrescriptionTask(this, this, request);
                task.execute();

        }
    }

    /**
     * Inserts a new survey (id -1) or updates a saved one. It then shows a dialog that cannot be
     * cancelled, and its Ok button closes the screen. The photo file is kept because the saved row
     * refers to it.
     */
    private void handleSaveButton(){
        SurveyDao dao = new SurveyDao(this);

        if(surveyInfo.getId() == -1) {
            dao.insertSurvey(surveyInfo);
        }
        else
        {
            dao.updateSurvey(surveyInfo);
        }
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Info")
                .setCancelable(false)
                .setMessage("Survey has been saved successfully.")
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                // The bitmap is released after finish() has been requested. The
                                // dialog callback still runs to the end before the activity is
                                // torn down.
                                try {
                                    if (imageBitmap != null) {
                                        imageBitmap.recycle();
                                        imageBitmap = null;
                                    }
                                }
                                catch (Exception e){e.printStackTrace();}

                            }
                        }).create();
        alert.show();

    }

    /**
     * After confirmation, deletes the photo file and the local row for this survey id, releases
     * the bitmap and closes. No only dismisses the dialog.
     */
    private void handleDiscardButton(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to discard this prescription?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(surveyInfo != null && surveyInfo.getImageUrl() != null) {
                    try {
                        File imageFile = new File(surveyInfo.getImageUrl());
                        imageFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);
                dao.deleteOrder(surveyInfo.getId());

                try {
                    if (imageBitmap != null) {
                        imageBitmap.recycle();
                        imageBitmap = null;
                    }
                }
                catch (Exception e){e.printStackTrace();}

                finish();

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * If nothing has changed, the screen closes at once. Otherwise Yes saves, with an insert or an
     * update chosen by id, and closes. No closes without saving.
     */
    private void handleBackButton(){
        if(isDataChanged)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            builder.setMessage("Are you want to save the changes?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);

                    if(surveyInfo.getId() == -1) {
                        dao.insertSurvey(surveyInfo);
                    }
                    else
                    {
                        dao.updateSurvey(surveyInfo);
                    }
                    finish();

                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only an unsaved survey (id -1) loses its photo file here. A saved survey's
                    // row still refers to its file, so that file is kept.
                    if(surveyInfo != null && surveyInfo.getId()==-1 && surveyInfo.getImageUrl() != null) {
                        try {
                            File imageFile = new File(surveyInfo.getImageUrl());
                            imageFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (imageBitmap != null) {
                            imageBitmap.recycle();
                            imageBitmap = null;
                        }
                    }
                    catch (Exception e){e.printStackTrace();}
                    finish();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else
        {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    /**
     * Compresses imageBitmap to JPEG at the quality from SharedPrefManager and Base64-encodes it
     * with DEFAULT flags, which wrap lines. Returns "" if compression or encoding fails. The
     * caller checks that imageBitmap is non-null.
     */
    private String getImageString(){
        String imageString = "";

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try{
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), out);
            byte[] byteArray = out.toByteArray();
            imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        }
        catch(Exception e){e.printStackTrace();}
        finally {
            try {
                out.close();
            }
            catch (IOException e){e.printStackTrace();}
        }
        return imageString;
    }

    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The current photo in memory. It is set by populateUI or by a camera result, read by submit,
     * and recycled when the screen is left.
     */
    private Bitmap imageBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    Logger.print("Picture taken.... " + mCurrentPhotoPath);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // inSampleSize 4 decodes a quarter of the width and height, one sixteenth of
                    // the pixels. For example, a 4000x3000 capture decodes as 1000x750.
                    options.inSampleSize=4;
                    imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);

                    // Resize the bitmap to our needed size
                    double i = imageBitmap.getHeight();
                    double j = imageBitmap.getWidth();
                    double fixedWidth = 800;
                    // The scale factor keeps the aspect ratio at a fixed width of 800. For
                    // 1000x750, k is 0.8 and the result is 800x600, with the int cast truncating
                    // any fraction. A decode narrower than 800 is scaled up.
                    double k = fixedWidth/j;
                    try{
                        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int)fixedWidth, (int)(i*k), true);

                        // Orientation has to be read from the camera's file now. The file is
                        // overwritten below from the bitmap, and Bitmap.compress writes no EXIF
                        // data.
                        ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,1);
                        // EXIF value 3 means the picture is upside down, value 6 means it was
                        // taken rotated by 90 degrees and value 8 by 270 degrees. Any other value,
                        // including the default 1, is left as decoded. Rotating happens after
                        // scaling, so in cases 6 and 8 the 800 px side becomes the height.
                        switch (orientation){

                            case 3:
                                imageBitmap = rotateBitmap(imageBitmap,180);
                                break;
                            case 6:
                                imageBitmap = rotateBitmap(imageBitmap,90);
                                break;
                            case 8:
                                imageBitmap = rotateBitmap(imageBitmap,270);
                                break;

                        }

                        ((ImageView)findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
                        ((ImageView)findViewById(R.id.picture_iv)).setVisibility(View.VISIBLE);

                        isDataChanged = true;
                        // Recompresses the scaled, upright bitmap at the preferred quality and
                        // writes it over the camera's file at the same path. The stored photo is
                        // therefore the small, already-rotated version.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), bytes);


                        File f = new File(mCurrentPhotoPath);
                        // Creates the file if the camera app did not write one at the path it was
                        // given.
                        if(!f.exists()) {

                            try {

                                f.createNewFile();
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }
                        FileOutputStream fo = null;
                        try {

                            fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finally {
                            try{
                                fo.close();
                            }
                            catch (IOException e){e.printStackTrace();}
                        }

                        // The old photo file is deleted before the path is replaced, so a retake
                        // leaves only one file per survey. createTempFile always gives a new name,
                        // so the old path never equals the new one.
                        if(surveyInfo.getImageUrl() != null) {
                            try {
                                File previousFile =  new File(surveyInfo.getImageUrl());
                                previousFile.delete();
                            }catch (Exception e){e.printStackTrace();}
                        }
                        // The new path is saved to the local table straight away, so the record
                        // and the file on disk stay in step.
                        surveyInfo.setImageUrl(mCurrentPhotoPath);
                        SurveyDao dao = new SurveyDao(this);
                        dao.updateSurvey(surveyInfo);
                    }
                    catch (Exception e){e.printStackTrace();}

                }
                catch (Exception e){e.printStackTrace();}
            }
            else
            {
                // Capture was cancelled or failed, so the empty temp file made by createImageFile
                // is removed. Errors here are ignored.
                try {


                    File f = new File(mCurrentPhotoPath);
                    f.delete();
                }catch (Exception e){}
            }
        }
        else if(requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK){
            // The doctor list must return DOCTOR_DETAILS. Id, name and degree go into the record,
            // then populateUI shows the doctor card.
            DoctorSmallBean doctor = (DoctorSmallBean)data.getExtras().getSerializable("DOCTOR_DETAILS");
            surveyInfo.setDoctorId(doctor.getDoctorId());
            surveyInfo.setDoctorName(doctor.getName());
            surveyInfo.setDoctorDegree(doctor.getDegree());
            isDataChanged = true;
            populateUI();
            // The doctor photo loads asynchronously and is cropped to a circle. chemist_icon is
            // shown while it loads and if loading fails.
            Picasso.with(this)
                    .load(doctor.getImageUrl())
                    .placeholder(getResources().getDrawable(R.drawable.chemist_icon))
                    .error(getResources().getDrawable(R.drawable.chemist_icon))
                    .transform(new CircleTransform())
                    .into(doctor_image_iv);
        }
    }

    /**
     * Returns a new bitmap rotated by angle degrees, with filtering, and leaves the source
     * unchanged. For 90 or 270, width and height swap, so an 800x600 input becomes 600x800.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Creates the target file first and passes its file URI as EXTRA_OUTPUT, so the camera writes
     * its full-size image there. The result arrives under REQUEST_TAKE_PHOTO. Nothing happens if
     * no camera app resolves or the file cannot be created.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }


    /**
     * True only in the MEDIA_MOUNTED state. createImageFile uses it to choose between external and
     * internal storage.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    /**
     * Path of the most recent capture target. createImageFile sets it, and onActivityResult reads,
     * rewrites or deletes the file at that path. It is "" until the first capture.
     */
    String mCurrentPhotoPath = "";
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir;
        // Uses the app's own external files directory when storage is mounted, otherwise its
        // internal files directory.
        if(isExternalStorageWritable())
        storageDir = getExternalFilesDir(null);
        else
        storageDir = getFilesDir();
        // createTempFile adds random characters between prefix and suffix, so two captures in the
        // same second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be read back later
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {

    }

    /**
     * Picker callback. It converts the pick into a prescription product and appends it unless the
     * same product id is already listed. For example, picking id 42 twice keeps one row. The
     * changed flag is set even for a duplicate, and the rows are always rebuilt.
     */
    @Override
    public void medicineSelected(CompetitorProductBean product) {

        CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
        bean.setCompetitorId(product.getPharmacyId());
        bean.setProductId(product.getProductId());
        bean.setProductName(product.getProductName());



        isDataChanged = true;
        boolean isExistAlready = false;
        for(int i=0;i<surveyInfo.getProductBeanList().size();i++)
        {
            if(surveyInfo.getProductBeanList().get(i).getProductId().longValue() == product.getProductId().longValue()) {
                isExistAlready = true;
                break;
            }
        }
        if(!isExistAlready)
        {
            surveyInfo.getProductBeanList().add(bean);
        }
        makeProductSectionUI();

    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {

    }

    /**
     * Campaign picker callback. It appends the campaign unless one with the same
     * prescriptionCampaignId is already listed, then rebuilds the rows. The list stores the same
     * object the dialog passed in.
     */
    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

        PrescriptionCampaignBean bean = new PrescriptionCampaignBean();



        bean = campaign;
        isDataChanged = true;
        boolean isExistAlready = false;
        for(int i=0;i<surveyInfo.getRxCampaignBeanList().size();i++)
        {
            if(surveyInfo.getRxCampaignBeanList().get(i).getPrescriptionCampaignId().longValue() == campaign.getPrescriptionCampaignId().longValue()) {
                isExistAlready = true;
                break;
            }
        }
        if(!isExistAlready)
        {
            surveyInfo.getRxCampaignBeanList().add(bean);
        }
        makeCampaignSectionUI();

    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // The generic validator runs first. When it reports an error, nothing further happens
        // here.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) return;

        // Only a successful create-prescription response is handled. Any other request id, or a
        // false status, is ignored.
        if (resObj.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST && resObj.getStatus()) {
            CreatePrescriptionResponse res = (CreatePrescriptionResponse) resObj.getData();
            // Status code 0 means accepted. Ok then deletes the photo file and the local row,
            // releases the bitmap and closes. A nonzero code shows the server's message and leaves
            // everything in place, so the user can still save or retry.
            if (res.getStatusCode() == 0) {
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle("Info")
                        .setCancelable(false)
                        .setMessage("Survey has been submitted successfully.")
                        .setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (surveyInfo != null && surveyInfo.getImageUrl() != null) {
                                            try {
                                                File imageFile = new File(surveyInfo.getImageUrl());
                                                imageFile.delete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        SurveyDao dao = new SurveyDao(AddPrescriptionActivity.this);
                                        dao.deleteOrder(surveyInfo.getId());

                                        try {
                                            if (imageBitmap != null) {
                                                imageBitmap.recycle();
                                                imageBitmap = null;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        finish();

                                    }
                                }).create();
                alert.show();
            }
            else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }
    }
}
