/*
 * Drives the screen for creating or editing one survey, held in the SurveyInfo passed under the
 * intent extra "SURVEY_INFO". onCreate fills the spinners from local DAOs and fixed lists, wires
 * the buttons, and calls populateUI to copy the SurveyInfo into the views. The doctor and
 * institute pickers, the product dialog and the camera each change surveyInfo, set isDataChanged
 * and re-render. Save copies the view state back into surveyInfo and inserts or updates it through
 * SurveyDao. Submit builds a CreateSurveyBean, adds cell and battery data, and runs
 * CreateSurveyTask; on success, serverResponse deletes the local record and its image. An id of -1
 * marks a survey not yet stored, and a doctor id of -1 marks no doctor.
 */
package com.calveto.prescription;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.data.SurveyInfo;
import com.calveto.database.DBDataManager;
import com.calveto.database.dao.InstitutesDao;
import com.calveto.database.dao.SubmarketDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.database.dao.SurveySiteDao;
import com.calveto.doctors.DoctorListActivity;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.doctors.SubMarketSpinnerAdapter;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gps.CellIdProvider;
import com.calveto.institute.InstituteListActivity;
import com.calveto.request.CreateSurveyRequest;
import com.calveto.requesttask.CreateSurveyTask;
import com.calveto.requesttask.GetDoctorDetailsTask;
import com.calveto.requesttask.GetInstituteDetailsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateSurveyResponse;
import com.calveto.response.GetDoctorDetailsResponse;
import com.calveto.response.GetInstituteDetailsResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.CreatePrescriptionProductBean;
import com.calveto.response.beans.CreateSurveyBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.InstituteBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.SurveySiteBean;
import com.calveto.utils.Constants;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.PrescriptionType;
import com.calveto.utils.TreatmentType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateSurveyActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener {
	
	/**
	 * The one model this screen edits: every handler reads or writes it, and populateUI renders
	 * only from it.
	 */
	private SurveyInfo surveyInfo;
	private Spinner subMarketSpiner;
	private SubMarketSpinnerAdapter subMarketSpinnerAdapter;
	/**
	 * Only handler-driven edits set this flag: doctor, institute, product or photo changes.
	 * Spinner and checkbox changes made directly in the views do not. handleBackButton asks about
	 * saving only when it is true.
	 */
	private boolean isDataChanged = false;
	/**
	 * The positions matter. 0 is the placeholder and 1 to 4 match the PrescriptionType names used
	 * by populateUI, handleSubmitButton and handleSaveButton, so reordering this array breaks all
	 * three mappings.
	 */
	private String[] surveyTypeArray = {"---", "PRESENCE", "ABSENCE","CLUSTER","SPECIAL"};
	/**
	 * Holds the decoded photo that is shown on screen. When it is non-null, submit attaches it as
	 * Base64 JPEG data. It is recycled and cleared before the activity finishes.
	 */
	private Bitmap imageBitmap;
	private LinearLayout productHolderLayout;
	private CheckBox indoorCheck;
	private CheckBox outdoorCheck;
	private Spinner surveyTypeSpinner;
	
	Spinner spinner_addsurvey_surveysite,instituteDeptSpinner;

    /**
     * Spinner position p > 0 maps to index p-1 here, because position 0 is the "---Select---"
     * header added in onCreate.
     */
    List<SurveySiteBean> surveySiteBeanList =  new ArrayList<>();
    List<String> surveySiteNameList = new ArrayList<String>();
    /**
     * Set once in onCreate from whether the incoming survey already had an institute. Only when it
     * is false does a later institute pick get recorded for updateSurveyInstituteID.
     */
    Boolean surveyHasInsId = false;
    /**
     * An empty string means no institute is waiting to be passed on to other surveys.
     */
    String toBeUpdatedInstituteID = "";
	/**
	 * The request codes must stay distinct from each other and from REQUEST_TAKE_PHOTO (1),
	 * because onActivityResult branches on them in turn.
	 */
	private int DOCTOR_SELECTION_REQ = 100;
	private final Integer INSTITUTE_SELECTION_REQ = 2256;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Survey");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_add_survey);
		
		// The extras and the SurveyInfo inside them must be present; nearly every later method
		// dereferences surveyInfo without a null check.
		surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");

        // An institute id of 0 means the survey was opened without an institute.
        if (surveyInfo.getInstituteId() == 0l)
        {
            surveyHasInsId = false;
        }
        else
        {
            surveyHasInsId = true;
        }

        instituteDeptSpinner = (Spinner)findViewById(R.id.institute_dept_spinner);
        // Built from the same list that save, submit and populateUI index into, so spinner
        // positions line up with list indexes.
        List<String> instDeptList = this.getInstituteDepartmentList();
        String[] instDeptArray = new String[instDeptList.size()];
        instDeptArray = instDeptList.toArray(instDeptArray);
        ArrayAdapter<String> instituteDeptArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, instDeptArray);
        instituteDeptSpinner.setAdapter(instituteDeptArrayAdapter);


		List<SubMarketBean> submarketList = new ArrayList<SubMarketBean>();
		submarketList = new SubmarketDao(this).getDataList();
		// The DAO result may be null; an empty list is used instead so the placeholder can still
		// be inserted at position 0.
		if(submarketList == null) submarketList = new ArrayList<SubMarketBean>();
		// The placeholder sub-market with id -1 sits at position 0. Submit sends null for position
		// 0, while save stores this id -1 and the name "---".
		SubMarketBean smb =  new SubMarketBean();
		smb.setSubMarketId(-1l);
		smb.setSubMarketName("---");
		submarketList.add(0,smb);
		
		subMarketSpiner = (Spinner) findViewById(R.id.submarket_spiner);
		subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, submarketList);
		subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
		
		subMarketSpinnerAdapter.notifyDataSetChanged();
		
		surveyTypeSpinner = (Spinner) findViewById(R.id.survey_type_spiner);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item ,surveyTypeArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		surveyTypeSpinner.setAdapter(spinnerArrayAdapter);
		// The listener does nothing; the selected type is read from the spinner only when Save or
		// Submit is pressed.
		surveyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
		    {
		    }
		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {
		    	
		    }
		});


        spinner_addsurvey_surveysite = (Spinner)findViewById(R.id.spinner_addsurvey_surveysite);
        surveySiteBeanList = new SurveySiteDao(
                this).getAllSurveySites();
        surveySiteNameList = new ArrayList<String>();
        surveySiteNameList.add("---Select---");
        Integer sp_selection = 0;
        Integer si_selection = 0;
        Integer i = 0;
        // This loop computes two candidate selections, each offset by one for the header. For
        // example, if the survey's site id equals the third bean's (i=2), si_selection becomes 3.
        // If the preference's site equals the first bean's, sp_selection becomes 1.
        for (SurveySiteBean sb : surveySiteBeanList) {
            surveySiteNameList.add(sb.getSurveySiteName()+" - Code: " +sb.getSurveySiteCode());
            if (surveyInfo.getSurveySiteId() != null && sb.getSurveySiteId().equals(surveyInfo.getSurveySiteId()))
            {
                si_selection = i+1;
            }
            // This is the default site stored in shared preferences, used only when the survey
            // itself has no matching site.
            if (sb.getSurveySiteId().equals(SharedPrefManager.getInstance().getSurveySiteID(this)))
            {
                sp_selection = i+1;
            }
            i++;
        }

        try {
            ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,surveySiteNameList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_addsurvey_surveysite.setAdapter(spinnerAdapter);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // A match on the survey's own site is always at least 1, so 0 here means "no match". The
        // code then falls back to the preferred site, or to the header if that did not match
        // either.
        spinner_addsurvey_surveysite.setSelection((si_selection.equals(0) ? sp_selection : si_selection));

		findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSurveyDialog();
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
				// The full-screen viewer opens only when a local image path is recorded.
				if (surveyInfo.getImageUrl() != null && surveyInfo.getImageUrl().length() > 0) {
					Intent intent = new Intent();
					intent.putExtra("IMAGE_URL", surveyInfo.getImageUrl());
					intent.setClass(CreateSurveyActivity.this, PrescriptionImageActivity.class);
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.institute_add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleInstituteAddButton();
			}
		});
		
		findViewById(R.id.doctor_minus_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resetting the doctor id to -1 hides the doctor card in populateUI and makes
				// submit send a null doctor id.
				surveyInfo.setDoctorId(-1l);
				surveyInfo.setDoctorName("");
				surveyInfo.setDoctorDegree("");
				isDataChanged = true;
				populateUI();
			}
		});
		
		
		indoorCheck = (CheckBox) findViewById(R.id.radio_indoor);
		outdoorCheck = (CheckBox) findViewById(R.id.radio_outdoor);
		
		// Each listener only unchecks the other box. The pair therefore allows at most one choice,
		// but still allows neither.
		indoorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					outdoorCheck.setChecked(false);
				}
			}
		});
		
		outdoorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					indoorCheck.setChecked(false);
				}
			}
		});
		
		// This timestamp is formatted in the server date format, the format populateUI later
		// parses back.
		Calendar c = Calendar.getInstance();
		String formattedDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
		
		// A new survey gets its creation and modification dates, type FIELD_FORCE and the last
		// known session location, if there is one. An existing survey only has its modification
		// date refreshed. FIELD_FORCE is not in surveyTypeArray, so a new survey shows the
		// placeholder type.
		if (surveyInfo.getId() == -1) {
			surveyInfo.setCreatedDate(formattedDate);
			surveyInfo.setModifiedDate(formattedDate);
			surveyInfo.setSurveyType(PrescriptionType.FIELD_FORCE.name());
			if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}else{
			surveyInfo.setModifiedDate(formattedDate);
		}
		
		// This must be assigned before populateUI, because makeProductSectionUI calls
		// removeAllViews on it.
		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		
		populateUI();
	}
	
	private void handleDoctorAddButton() {
		showSelectDoctorDialog();
	}
	
	/**
	 * Re-renders the whole form from surveyInfo. It is called after every model change, so it has
	 * to tolerate repeated calls.
	 */
	private void populateUI() {
		
		// A doctor id of -1 shows the "add doctor" row; any other id shows the doctor card.
		if (surveyInfo.getDoctorId() == -1) {
			((RelativeLayout) findViewById(R.id.doctor_layout)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.doctor_add_ll)).setVisibility(View.VISIBLE);
		}else{
			((RelativeLayout) findViewById(R.id.doctor_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.doctor_add_ll)).setVisibility(View.GONE);
		}
		
		((TextView) findViewById(R.id.doctor_name_tv)).setText(surveyInfo.getDoctorName());
		((TextView) findViewById(R.id.designation_tv)).setText(surveyInfo.getDoctorDegree());
		// If the stored date does not parse, the error is printed and the date label keeps its
		// previous text.
		try {
			Date dateObj = Constants.SERVER_DATE_FORMAT.parse(surveyInfo.getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
			((TextView) findViewById(R.id.servey_date_tv)).setText(dateStr);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// When a saved path exists, the file is decoded at full size into imageBitmap. This is how
		// a reopened draft gets image data for submit.
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
			((ImageView) findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
			((ImageView) findViewById(R.id.picture_iv)).setVisibility(View.VISIBLE);
		}

		// Maps the stored type name back to a spinner position. A null or unmatched name, such as
		// FIELD_FORCE, leaves the current selection unchanged.
		if (surveyTypeArray[1].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(1);
		}else if (surveyTypeArray[2].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(2);
		}else if (surveyTypeArray[3].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(3);
		}else if (surveyTypeArray[4].equals(surveyInfo.getSurveyType())) {
			surveyTypeSpinner.setSelection(4);
		}
		
		((TextView) findViewById(R.id.cluster_name_et)).setText(surveyInfo.getClusterName());
		
		// A linear search by sub-market id. If no item matches, the previous selection stays; a
		// new list starts at the placeholder.
		if (subMarketSpinnerAdapter != null) {
			for (int i = 0; i < subMarketSpinnerAdapter.getItems().size(); i++) {
				if (subMarketSpinnerAdapter.getItems().get(i).getSubMarketId().longValue() == surveyInfo.getSubmarketId()) {
					subMarketSpiner.setSelection(i);
					break;
				}
			}
		}
		if(surveyInfo.getInstituteName() != null){
			((TextView) findViewById(R.id.tv_institute_name)).setText(surveyInfo.getInstituteName());
		}
		
		// These lines only ever check a box, never clear one, so a re-render cannot undo what the
		// user checked.
		if (surveyInfo.getTreatmentType() != null && TreatmentType.INDOOR.name().equals(surveyInfo.getTreatmentType())) {
			indoorCheck.setChecked(true);
		}
		
		if (surveyInfo.getTreatmentType() != null && TreatmentType.OUTDOOR.name().equals(surveyInfo.getTreatmentType())) {
			outdoorCheck.setChecked(true);
		}

        List<String> insDeptList = getInstituteDepartmentList();
        // indexOf returns -1 for a null or unknown department name; Math.max clamps that to the
        // placeholder at position 0.
        instituteDeptSpinner.setSelection(Math.max(0, insDeptList.indexOf(surveyInfo.getInstituteDepartmentName())));

		makeProductSectionUI();
	}
	
	/**
	 * Rebuilds one row per product from surveyInfo's list, discarding the previous rows first so
	 * nothing is duplicated.
	 */
	private void makeProductSectionUI() {
		
		productHolderLayout.removeAllViews();

		int i = 0;
		for (final CreatePrescriptionProductBean p:surveyInfo.getProductBeanList()) {
			LinearLayout outerLayout = new LinearLayout(this);
			LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);
			outerLayout.setLayoutParams(llp_outerLayout);
			outerLayout.setOrientation(LinearLayout.HORIZONTAL);
			outerLayout.setGravity(Gravity.CENTER);
			// The index is captured when the row is built. It stays valid because the list is
			// rebuilt after every removal or addition.
			final int position = i;
			final String name = p.getProductName();
			outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position);
					return true;
				}
			});
			
			outerLayout.addView(getTextView(p.getProductName(), Gravity.CENTER));	
			
			productHolderLayout.addView(outerLayout);
			
			i++;
		}
	}
	
	private void showDeleteAlert(String name, final int position) {
		
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete ["+name+"]?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Removes by position, using the index captured when the row was built, then
				// redraws the remaining rows.
				surveyInfo.getProductBeanList().remove(position);
				makeProductSectionUI();
				isDataChanged = true;
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) { }
		})
		.create().show();
	}
	
	/**
	 * Builds a black, padded label with weight 1 that fills the row's width.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView textView = new TextView(this);

		LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(llp_textView);
		textView.setGravity(gravity);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		
		return textView;
	}
	
	/**
	 * Opens the competitor product picker; each choice comes back through
	 * medicineSelected(CompetitorProductBean).
	 */
	private void showSurveyDialog() {
		CompetitorProductDialog dialog = new CompetitorProductDialog(this, DBDataManager.getInstance().getCompetitorProductList(this), "All Products");
	    dialog.show(getFragmentManager(), "");
	}
	
	/**
	 * Checks the type and the site, builds the request bean from the view state and surveyInfo,
	 * and starts the upload. Nothing is written to the local database here; the outcome arrives in
	 * serverResponse.
	 */
	private void handleSubmitButton() {
		
		if (surveyTypeSpinner.getSelectedItemPosition() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select Survey type.", true);
			return;
		}
		
		PrescriptionType surveyType = null;
		// Position 0 was rejected above, so the else branch covers only position 4, which is
		// SPECIAL.
		if (surveyTypeSpinner.getSelectedItemPosition() == 1) {
			surveyType = PrescriptionType.PRESENCE;
		}else if (surveyTypeSpinner.getSelectedItemPosition() == 2) {
			surveyType = PrescriptionType.ABSENCE;
		}else if (surveyTypeSpinner.getSelectedItemPosition() == 3) {
			surveyType = PrescriptionType.CLUSTER;
		}else{
			surveyType = PrescriptionType.SPECIAL;
		}
		
		
		// The cluster field is read only for the CLUSTER type. For other types, the bean carries
		// whatever cluster name surveyInfo already holds.
		if (surveyType == PrescriptionType.CLUSTER) {
			String clusterName = ((EditText) findViewById(R.id.cluster_name_et)).getText().toString();
			surveyInfo.setClusterName(clusterName);
		}
		
		CreateSurveyBean createSurveyBean = new CreateSurveyBean();

        String instDept = null;
        int insPos =  instituteDeptSpinner.getSelectedItemPosition();
        List<String> instDeptList = getInstituteDepartmentList();
        // The placeholder at position 0 sends a null department; for example, position 3 sends
        // "Dental".
        if(insPos != 0) {
            instDept = instDeptList.get(insPos);
        }
        createSurveyBean.setInstituteDepartment(instDept);

        // A doctor id of -1 means no doctor was chosen, so the bean gets null.
        if (surveyInfo.getDoctorId() == -1) {
			createSurveyBean.setDoctorId(null);
		}else{
			createSurveyBean.setDoctorId(surveyInfo.getDoctorId());
		}
		
		createSurveyBean.setPrescriptionDate(surveyInfo.getCreatedDate());
		createSurveyBean.setProducts(surveyInfo.getProductBeanList());
		createSurveyBean.setLatitude(surveyInfo.getLatitude());
		createSurveyBean.setLongitude(surveyInfo.getLongitude());
		try {
			
			// Sub-market position 0 is sent as null. An exception is only printed, which leaves
			// the sub-market unset.
			if (subMarketSpinnerAdapter != null) {
				int index = subMarketSpiner.getSelectedItemPosition();
				if(index == 0){
					createSurveyBean.setSubMarketId(null);
				}else{
					createSurveyBean.setSubMarketId(subMarketSpinnerAdapter.getItem(subMarketSpiner.getSelectedItemPosition()).getSubMarketId());	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// Only positive institute ids are sent. The department is sent by name, and the
			// department id is always null.
			if (surveyInfo.getInstituteId() > 0l) {
				createSurveyBean.setInstituteId(surveyInfo.getInstituteId());
			} else {
				createSurveyBean.setInstituteId(null);
			}
			createSurveyBean.setInstituteDepartmentId(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If neither box is checked, the bean has no treatment type and surveyInfo keeps its
		// earlier value.
		if (indoorCheck.isChecked()) {
			surveyInfo.setTreatmentType(TreatmentType.INDOOR.name());
			createSurveyBean.setTreatmentType(TreatmentType.INDOOR);
		}
		if (outdoorCheck.isChecked()) {
			surveyInfo.setTreatmentType(TreatmentType.OUTDOOR.name());
			createSurveyBean.setTreatmentType(TreatmentType.OUTDOOR);
		}
		
		createSurveyBean.setSurveyType(surveyType);
		createSurveyBean.setClusterName(surveyInfo.getClusterName());
		try{
			// The site is required: the return here aborts the submit. Position p maps to bean
			// p-1; any other exception is printed and the submit goes on without a site id.
			if (spinner_addsurvey_surveysite.getSelectedItemPosition()==0){
				showAlertMessage("Error!", "Please select Survey Site.", true);
				spinner_addsurvey_surveysite.requestFocus();
				return;
			}
			createSurveyBean.setSurveySiteId(surveySiteBeanList.get(spinner_addsurvey_surveysite.getSelectedItemPosition()-1).getSurveySiteId());
		}catch (Exception e){
			e.printStackTrace();
		}
		// Image data is attached only when a bitmap is loaded, either from the camera or from a
		// saved path in populateUI.
		if (imageBitmap != null){
			createSurveyBean.setImageData(getImageString());
			createSurveyBean.setImageExt("JPEG");
		}
		
		// Battery level and cell tower data go on the request itself. A failed cell lookup is
		// ignored, so the request is still sent.
		double status = DeviceInfo.getBatteryStatus(this);
		CreateSurveyRequest request = new CreateSurveyRequest(getApplicationContext());
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdProvider.CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(this);
			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
		}
		catch (Exception ex) { ex.printStackTrace(); }
		request.setBatteryCharge(status);
		request.setPrescription(createSurveyBean);
		// This activity acts as the response listener; the reply reaches serverResponse tagged
		// CREATE_SURVEY_REQUEST.
		CreateSurveyTask task = new CreateSurveyTask(this, this, request);
		task.execute();
	
	}
	
	/**
	 * Unlike submit, saving validates nothing. A placeholder type keeps the stored type, and a
	 * placeholder site keeps the stored site id.
	 */
	private void handleSaveButton() {

		PrescriptionType surveyType = null;
		if (surveyTypeSpinner.getSelectedItemPosition() == 1) {
			surveyType = PrescriptionType.PRESENCE;
		}else if (surveyTypeSpinner.getSelectedItemPosition() == 2) {
			surveyType = PrescriptionType.ABSENCE;
		}else if (surveyTypeSpinner.getSelectedItemPosition() == 3) {
			surveyType = PrescriptionType.CLUSTER;
		}else if (surveyTypeSpinner.getSelectedItemPosition() == 4) {
			surveyType = PrescriptionType.SPECIAL;
		}
		
		if (surveyType != null) {
			surveyInfo.setSurveyType(surveyType.name());
		}
		
		if (surveyType == PrescriptionType.CLUSTER) {
			String clusterName = ((EditText) findViewById(R.id.cluster_name_et)).getText().toString();
			surveyInfo.setClusterName(clusterName);
		}
		
		if (indoorCheck.isChecked()) {
			surveyInfo.setTreatmentType(TreatmentType.INDOOR.name());
		}
		if (outdoorCheck.isChecked()) {
			surveyInfo.setTreatmentType(TreatmentType.OUTDOOR.name());
		}
		
		// Position 0 is saved too, storing the placeholder's id -1 and the name "---".
		try {
			if (subMarketSpinnerAdapter != null) {
				surveyInfo.setSubmarketId(subMarketSpinnerAdapter.getItem(subMarketSpiner.getSelectedItemPosition()).getSubMarketId());
				surveyInfo.setSubmarketName(subMarketSpinnerAdapter.getItem(subMarketSpiner.getSelectedItemPosition()).getSubMarketName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (spinner_addsurvey_surveysite.getSelectedItemPosition()!=0)
				surveyInfo.setSurveySiteId(surveySiteBeanList.get(spinner_addsurvey_surveysite.getSelectedItemPosition()-1).getSurveySiteId());

		} catch (Exception e) {
			e.printStackTrace();
		}


        String instDept = null;
        int insPos =  instituteDeptSpinner.getSelectedItemPosition();
        List<String> instDeptList = getInstituteDepartmentList();
        if(insPos != 0) {
            instDept = instDeptList.get(insPos);
        }

        surveyInfo.setInstituteDepartmentName(instDept);

		// A survey with id -1 is inserted; any other id updates the existing row.
		SurveyDao dao = new SurveyDao(this);
		
		if (surveyInfo.getId() == -1) {
			dao.insertSurvey(surveyInfo);
		}else{
			dao.updateSurvey(surveyInfo);
		}
		
		// Runs after storing, so the institute picked for a survey opened without one is also
		// assigned to the new surveys.
		updateSurveyInstituteID();

		// The dialog cannot be cancelled, so the activity closes only through OK, where the bitmap
		// is also released.
		new AlertDialog.Builder(this)
		.setTitle("Info")
		.setCancelable(false)
		.setMessage("Survey has been saved successfully.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
				try {
					if (imageBitmap != null) {
						imageBitmap.recycle();
						imageBitmap = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})
		.create().show();
	
	}
	
	/**
	 * After confirmation, deletes the image file and the local record for surveyInfo's id, then
	 * releases the bitmap and closes the screen.
	 */
	private void handleDiscardButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to discard this survey?");
 
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                
                if(surveyInfo!=null && surveyInfo.getImageUrl() != null){
        			try{
        				File file = new File(surveyInfo.getImageUrl());
        				file.delete();
        			}catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        		SurveyDao dao = new SurveyDao(CreateSurveyActivity.this);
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
	 * With no tracked change, the screen closes at once. Otherwise the user chooses between saving
	 * and leaving.
	 */
	private void handleBackButton() {
		if (!isDataChanged) {
			finish();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to save the changes?");
 
        // YES stores surveyInfo as it is, without reading the spinners, checkboxes or cluster
        // field as handleSaveButton does. It also does not call updateSurveyInstituteID.
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SurveyDao dao = new SurveyDao(CreateSurveyActivity.this);
        		
        		if (surveyInfo.getId() == -1) {
        			dao.insertSurvey(surveyInfo);
        		}else{
        			dao.updateSurvey(surveyInfo);
        		}
        		finish();
            }
        });
        
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            	
            	// The photo is deleted only for a survey never stored (id -1); a stored survey
            	// still points at its file.
            	if(surveyInfo!=null && surveyInfo.getId() == -1){
                    if(surveyInfo.getImageUrl() != null){
                		try {
                			File file = new File(surveyInfo.getImageUrl());
							file.delete();
						} catch (Exception e) {
							e.printStackTrace();
						} 
                	}
                }
            	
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
        });
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * The system back key goes through the same save prompt as the on-screen back icon.
	 */
	@Override
	public void onBackPressed() {
		handleBackButton();
	}
	
	
	/**
	 * Compresses imageBitmap to JPEG at the quality from shared preferences and Base64-encodes it;
	 * DEFAULT flags wrap the output into lines. It returns "" if encoding fails, and imageBitmap
	 * must be non-null.
	 */
	private String getImageString() {
		String imageString = "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
        	imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), out);
			imageString = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }catch (Exception e){
        	e.printStackTrace();
        }finally{
        	try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		return imageString;
	}

	/**
	 * Set by createImageFile just before the camera launches, and read back when the camera
	 * returns.
	 */
	String mCurrentPhotoPath = "";

	static final int REQUEST_TAKE_PHOTO = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// On success, the photo is shrunk, rotated upright, shown, re-encoded over the same file
		// and recorded in surveyInfo.
		if (requestCode == REQUEST_TAKE_PHOTO) {
		    if (resultCode == RESULT_OK) {
		    	try {
		    		Logger.print("Picture taken.... "+ mCurrentPhotoPath);
		    		
		    		BitmapFactory.Options options = new BitmapFactory.Options();
		    		
		    		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		    		// A sample size of 4 decodes at a quarter of the width and height, so 1/16 of
		    		// the pixels.
		    		options.inSampleSize= 4;
					imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
					
					/* for image size */
					double h = imageBitmap.getHeight();
					double w = imageBitmap.getWidth();
					double new_width = 800;
					double ratio = new_width/w;
					h = h*ratio;
					int new_height = (int) h;
					imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int)new_width, new_height,true);
					
					/* for image orientation */
					ExifInterface ei = new ExifInterface(mCurrentPhotoPath);
					int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
					switch(orientation) {
					    case ExifInterface.ORIENTATION_ROTATE_90:
					    	imageBitmap = rotateBitmap(imageBitmap, 90);
					        break;
					    case ExifInterface.ORIENTATION_ROTATE_180:
					    	imageBitmap = rotateBitmap(imageBitmap, 180);
					        break;
					}
					
					((ImageView) findViewById(R.id.picture_iv)).setImageBitmap(imageBitmap);
					((ImageView) findViewById(R.id.picture_iv)).setVisibility(View.VISIBLE);
					isDataChanged = true;
					
					// Re-encodes the processed bitmap and writes it over the camera file, so the
					// stored image is the resized, rotated JPEG.
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), bytes);
					
					File f = new File(mCurrentPhotoPath);
					if(!f.exists()){
						try {
							f.createNewFile();
						}catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					FileOutputStream fo = null;
					try {
						fo = new FileOutputStream(f);
						fo.write(bytes.toByteArray());
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						try {
							fo.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					// Deletes the previous photo before pointing the survey at the new one; each
					// capture gets a unique temp name, so the two paths differ.
					if(surveyInfo.getImageUrl() != null){
						try{
							File file = new File(surveyInfo.getImageUrl());
	    					file.delete();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
					surveyInfo.setImageUrl(mCurrentPhotoPath);
					
					// The new path is persisted through updateSurvey straight away, whether or not
					// the survey has been inserted.
					SurveyDao dao = new SurveyDao(CreateSurveyActivity.this);
					dao.updateSurvey(surveyInfo);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }else{
		    	// A cancelled capture leaves an empty temp file, which is deleted here.
		    	try {
		    		File f = new File(mCurrentPhotoPath);
		    		f.delete();
				} catch (Exception e) {
					
				}
		    }
		}else if (requestCode == DOCTOR_SELECTION_REQ) {
			if (resultCode == RESULT_OK) {
				// The doctor picker returns a DoctorSmallBean under "DOCTOR_DETAILS"; data is
				// assumed non-null when the result is OK.
				final DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
				surveyInfo.setDoctorId(doctor.getDoctorId());
				surveyInfo.setDoctorName(doctor.getName());
				surveyInfo.setDoctorDegree(doctor.getDegree());
				isDataChanged = true;
				populateUI();
			}
		}else if (requestCode == INSTITUTE_SELECTION_REQ) {
			InstituteBean selectedInstitute = new InstituteBean();
			try {
                // The extra's key is the bean's simple class name. Any failure, including a
                // cancelled pick with null data, is caught, and populateUI still runs.
                selectedInstitute = (InstituteBean) data.getExtras().getSerializable(selectedInstitute.getClass().getSimpleName());
				// A pick is recorded for propagation only when the survey started without an
				// institute.
				if(surveyHasInsId == false)
                {
                    toBeUpdatedInstituteID = String.valueOf(selectedInstitute.getInstituteId());
                }
				surveyInfo.setInstituteId(selectedInstitute.getInstituteId());
				surveyInfo.setInstituteName(selectedInstitute.getInstituteName());
				isDataChanged = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			populateUI();
		}
	}
	
	/**
	 * Returns a new rotated bitmap of the whole source; the source is not recycled here.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
	    Matrix matrix = new Matrix();
	    matrix.postRotate(angle);
	    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
	/**
	 * Creates the target file first and passes it as EXTRA_OUTPUT, so the camera app writes the
	 * full-size photo there. Nothing happens if no camera app resolves or the file cannot be
	 * created.
	 */
	private void dispatchTakePictureIntent() {
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
	        File photoFile = null;
	        try {
	            photoFile = createImageFile();
	        } catch (IOException ex) {
	           
	        }
	        if (photoFile != null) {
	            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
	            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
	        }
	    }
	}
	
	/**
	 * Writable only when the state is MEDIA_MOUNTED.
	 */
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    return true;
		}
		return false;
	}
	
	/* Checks if external storage is available to at least read */
	public boolean isExternalStorageReadable() {
		// Readable when storage is mounted read-write or read-only.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) ||
		    Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    return true;
		}
		return false;
	}
	
	
	/**
	 * Creates a uniquely named, timestamp-prefixed .jpg file and records its path in
	 * mCurrentPhotoPath for onActivityResult. It uses the app-specific external directory when
	 * storage is mounted, and internal files otherwise.
	 */
	private File createImageFile() throws IOException {
		
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    String imageFileName = "JPEG_" + timeStamp + "_";
	    
	    File storageDir = null;
	    if (isExternalStorageWritable()) {
	    	storageDir = getExternalFilesDir(null);
	    }else{
	    	storageDir = getFilesDir();
	    }
	    
	    File image = File.createTempFile(imageFileName,  ".jpg",  storageDir);
	    mCurrentPhotoPath = image.getAbsolutePath();
	    return image;
	}
	
	/**
	 * Does nothing here; this screen takes only the competitor-product overload.
	 */
	@Override
	public void medicineSelected(ProductBean product, int percentage) {
		
	}
	
	/**
	 * Adds a competitor product unless one with the same product id is already listed, then
	 * redraws the rows. For example, choosing product 42 twice leaves a single row, though
	 * isDataChanged is still set.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean product) {
		CreatePrescriptionProductBean bean = new CreatePrescriptionProductBean();
		
		bean.setCompetitorId(product.getPharmacyId());
		bean.setProductId(product.getProductId());
		bean.setProductName(product.getProductName());
		
		isDataChanged = true;
		
		boolean isExistAlready = false;
		for (int i = 0; i < surveyInfo.getProductBeanList().size(); i++) {
			if (surveyInfo.getProductBeanList().get(i).getProductId().longValue() == product.getProductId().longValue()) {
				isExistAlready = true;
				break;
			}
		}
		
		if (!isExistAlready){
			surveyInfo.getProductBeanList().add(bean);
		}
		
		makeProductSectionUI();
	}
	
	@Override
	public void medicineUnselected(ProductBean product, int percentage) {

	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
		
	}
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		// The generic validator runs first; if it reports an error, isErrorOccurred handles it and
		// nothing else happens.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) return;
		
		if (resObj.getRequestID() == CreateSurveyTask.CREATE_SURVEY_REQUEST) {
			if (resObj.getStatus()) {
				CreateSurveyResponse res = (CreateSurveyResponse) resObj.getData();
				// A status code of 0 means success. Once the user confirms, the local record and
				// its image are deleted, since the survey is now on the server.
				if (res.getStatusCode() == 0) {
					
					new AlertDialog.Builder(this)
					.setTitle("Info")
					.setCancelable(false)
					.setMessage("Survey has been submitted successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(surveyInfo!=null && surveyInfo.getImageUrl() != null){
			        			try{
			        				File file = new File(surveyInfo.getImageUrl());
			        				file.delete();
			        			}catch (Exception e) {
			        				e.printStackTrace();
			        			}
			        		}
			        		SurveyDao dao = new SurveyDao(CreateSurveyActivity.this);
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
					})
					.create().show();
				}else{
					// Any non-zero status shows the server's message and keeps the draft open for
					// another try.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}else if(resObj.getRequestID() == GetDoctorDetailsTask.GET_DOCTOR_DETAILS){
			// Fills the doctor fields from a doctor-details reply, the same way the doctor picker
			// result does.
			if (resObj.getStatus()) {
				GetDoctorDetailsResponse res = (GetDoctorDetailsResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					DoctorSmallBean doctor = res.getDoctorDetails();
					if (doctor != null) {
						surveyInfo.setDoctorId(doctor.getDoctorId());
						surveyInfo.setDoctorName(doctor.getName());
						surveyInfo.setDoctorDegree(doctor.getDegree());
						isDataChanged = true;
						populateUI();
					}
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}else if(resObj.getRequestID() == GetInstituteDetailsTask.GET_INSTITUTE_DETAILS){
			// Fills the institute from a details reply; this is the server fallback that
			// requestForInstitute starts.
			if (resObj.getStatus()) {
				GetInstituteDetailsResponse res = (GetInstituteDetailsResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					InstituteBean institute = res.getInstituteDetails();
					if (institute != null) {
						surveyInfo.setInstituteId(institute.getInstituteId());
						surveyInfo.setInstituteName(institute.getInstituteName());
						isDataChanged = true;
						populateUI();
					}
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}

	/**
	 * Opens the institute list in selection mode; the result returns under
	 * INSTITUTE_SELECTION_REQ.
	 */
	private void handleInstituteAddButton() {
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(this, InstituteListActivity.class);
		startActivityForResult(intent, INSTITUTE_SELECTION_REQ);

	}
	
	/**
	 * Opens the doctor list in selection mode; the result returns under DOCTOR_SELECTION_REQ.
	 */
	private void showSelectDoctorDialog() {
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(this, DoctorListActivity.class);
		startActivityForResult(intent, DOCTOR_SELECTION_REQ);
	}

    /**
     * Looks up the institute by code in local storage first. If it is not found, the details are
     * requested from the server and arrive in serverResponse.
     */
    private void selectInstituteWithId(String instituteCode) {
        InstituteBean selectedInstitute = null;
        InstitutesDao dao = new InstitutesDao(this);
        List<InstituteBean> ibList = dao.getInstituteList();
        if (ibList != null) {
            for(InstituteBean ib : ibList)
            {
                if(ib.getCode().equals(instituteCode)) {
                    selectedInstitute = ib;
                    break;
                }
            }
        }

        if (selectedInstitute == null) {
            requestForInstitute(instituteCode);
        }
        else {
            surveyInfo.setInstituteId(selectedInstitute.getInstituteId());
            surveyInfo.setInstituteName(selectedInstitute.getInstituteName());
            isDataChanged = true;
            populateUI();
        }
    }

    /**
     * A null code sends no request, and any exception while starting the task is ignored.
     */
    private void requestForInstitute(String instituteCode) {
        try {
            if (instituteCode != null) {
                GetInstituteDetailsTask instituteDetailsTask = new GetInstituteDetailsTask(this, this, instituteCode);
                instituteDetailsTask.setDialogShow(true);
                instituteDetailsTask.execute();
            }
        }
        catch (Exception ex) { }
    }
	
	void updateSurveyInstituteID()
	{
		// surveyHasInsId is false when the survey was opened without an institute; the institute
		// selected here is then assigned to the new surveys.
		if(!surveyHasInsId && !toBeUpdatedInstituteID.equalsIgnoreCase("")){
			// Get Assigned institute name.
			InstitutesDao insDao = new InstitutesDao(this);
			// The stored id string is parsed back to a long, and the institute is looked up to get
			// the name that goes to the surveys.
			String instituteName = insDao.getInstitute(Long.valueOf(toBeUpdatedInstituteID)).getInstituteName();
			// Database Call
			SurveyDao surveyDao =  new SurveyDao(this);
			surveyDao.assignInstituteToNewSurveys(toBeUpdatedInstituteID, instituteName);
		}
	}

    /**
     * The order defines the spinner positions, and index 0 is the placeholder that maps to null.
     * Departments are stored by name and matched with indexOf, so renaming an entry stops saved
     * surveys from re-selecting it.
     */
    private List<String> getInstituteDepartmentList() {
        List<String> insDeptList = new ArrayList<>();
        insDeptList.add("Select One");
        insDeptList.add("Cardiology (Cardiac Surgery)");
        insDeptList.add("Chest");
        insDeptList.add("Dental");
        insDeptList.add("Dermatology");
        insDeptList.add("Diabetology & Endocrinology");
        insDeptList.add("ENT");
        insDeptList.add("Eye/Ophthalmology");
        insDeptList.add("Gastroenterology / Hepatology");
        insDeptList.add("Gynae");
        insDeptList.add("Hematology");
        insDeptList.add("Medicine");
        insDeptList.add("Nephrology");
        insDeptList.add("Neurology (Neuro Surgery)");
        insDeptList.add("Orthopaedic");
        insDeptList.add("Child/Paediatiric (Paed Surgery)");
        insDeptList.add("Pain");
        insDeptList.add("Physical Medicine");
        insDeptList.add("Physio Therapy");
        insDeptList.add("Psychiatric");
        insDeptList.add("Plastic Surgery");
        insDeptList.add("Radiology");
        insDeptList.add("Rheumatology");
        insDeptList.add("Surgery");
        insDeptList.add("Urology (Urology Surgery)");
        insDeptList.add("Others");
        return insDeptList;
    }
}
