/*
 * Shows and edits one survey record passed in through the launching intent: doctor details,
 * created date, survey type, an optional institute choice and a list of competitor products. The
 * shared surveyInfo object is the working copy that every handler reads and changes. Products are
 * added through the medicineSelected callback and removed by long-pressing a row; after each
 * change the product rows are rebuilt from the list. Save checks the input and then inserts or
 * updates the record through SurveyDao, depending on whether its id is -1. serverResponse handles
 * the create-survey reply, and on success deletes the local record and closes the screen.
 */
package com.calveto.prescription;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.data.SurveyInfo;
import com.calveto.database.DBDataManager;
import com.calveto.database.dao.InstitutesDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CreateSurveyTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateSurveyResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.CreatePrescriptionProductBean;
import com.calveto.response.beans.CreateSurveyBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.PrescriptionType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Date;

public class NotUsedSurveyActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener,ServerResponseListener 
{
	private SurveyInfo surveyInfo;
	private LinearLayout productHolderLayout;
	private Spinner surveyTypeSpinner, instituteSpinner;
	/**
	 * Index 0 is a placeholder that both save and submit reject. Indexes 1 to 3 are the real
	 * types, and index 3 (CLUSTER) also shows the cluster name field. The save path stores these
	 * strings, and populateUI matches them back to spinner positions.
	 */
	private String [] surveyTypeArray = {"---", "PRESENCE", "ABSENCE", "CLUSTER"};
	private InstituteSpinnerAdapter instituteSpinnerAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey);
		
		// The launching intent must carry a SurveyInfo under "SURVEY_INFO", because every later
		// step reads this object.
		surveyInfo = (SurveyInfo) getIntent().getExtras().getSerializable("SURVEY_INFO");
		
		findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{					
				showSurveyDialog();
			}
		});
		
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				handleSubmitButton();
			}
		});
		
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				handleSaveButton();
			}
		});		
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		
		surveyTypeSpinner = (Spinner) findViewById(R.id.survey_type_spiner);
		
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, surveyTypeArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		surveyTypeSpinner.setAdapter(spinnerArrayAdapter);
		
		surveyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,	long id) 
			{				
				// the cluster name field is only shown for CLUSTER surveys
				if(position == 3)
				{
					findViewById(R.id.cluster_name_ll).setVisibility(View.VISIBLE);
				}
				else
				{
					findViewById(R.id.cluster_name_ll).setVisibility(View.GONE);
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		
		InstitutesDao instituesDao = new InstitutesDao(this);
		// When there are no institutes, both institute rows are hidden and instituteSpinnerAdapter
		// stays null. handleSubmitButton uses that null to skip setting the institute id.
		if(instituesDao.getInstituteList() == null || instituesDao.getInstituteList().size() == 0)
		{
			findViewById(R.id.institute_ll).setVisibility(View.GONE);
			findViewById(R.id.institute_spinner_ll).setVisibility(View.GONE);
		}
		else
		{
			instituteSpinnerAdapter = new InstituteSpinnerAdapter(this, instituesDao.getInstituteList());
			instituteSpinner = (Spinner) findViewById(R.id.institute_spiner);
			instituteSpinner.setAdapter(instituteSpinnerAdapter);
			instituteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
				{
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
		}
		
		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		
		// An id of -1 marks a survey not yet stored. It gets both dates and, when a current
		// location is known, its coordinates. An existing survey only has its modified date
		// refreshed, so its original created date and position are kept.
		if(surveyInfo.getId() == -1)
		{
			surveyInfo.setCreatedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
			surveyInfo.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
			if( UserSessionInfo.getInstance().getCurrentLocation() != null)
			{
				surveyInfo.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				surveyInfo.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}
		else
		{
			surveyInfo.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
		}
		// This runs after the spinner and the date setup above, because populateUI formats the
		// created date and selects a survey type position.
		populateUI();
		makeProductSectionUI();
		
	}
	
	private void populateUI()
	{
		((TextView) findViewById(R.id.doctor_name_tv)).setText(surveyInfo.getDoctorName());
		((TextView) findViewById(R.id.designation_tv)).setText(surveyInfo.getDoctorDegree());
		
		// If the stored created date cannot be parsed, the stack trace is printed and the date
		// view keeps its layout text.
		try
		{
			// server date
			Date date = Constants.SERVER_DATE_FORMAT.parse(surveyInfo.getCreatedDate());
			
			// client date
			String clientDate = Constants.CLIENT_DATE_FORMAT.format(date);
			
			((TextView) findViewById(R.id.servey_date_tv)).setText(clientDate);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
		
		// A stored type that matches none of the three labels leaves the spinner on the
		// placeholder, so the user must pick a type again before saving or submitting.
		if(surveyTypeArray[1].equals(surveyInfo.getSurveyType()))
		{
			surveyTypeSpinner.setSelection(1);
		}
		else if(surveyTypeArray[2].equals(surveyInfo.getSurveyType()))
		{
			surveyTypeSpinner.setSelection(2);
		}
		else if(surveyTypeArray[3].equals(surveyInfo.getSurveyType()))
		{
			surveyTypeSpinner.setSelection(3);
		}
		
		
	}
	
	private void makeProductSectionUI()
	{
		// Clearing first means each call redraws the whole list. Calling it twice therefore never
		// duplicates rows.
		productHolderLayout.removeAllViews();
		
		int i=0;
		for (final CreatePrescriptionProductBean productBean : surveyInfo.getProductBeanList()) 
		{
			LinearLayout singleLineLayout = new LinearLayout(this);
			LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
			singleLineLayout.setLayoutParams(lParam);
			singleLineLayout.setOrientation(LinearLayout.HORIZONTAL);
			singleLineLayout.setGravity(Gravity.CENTER);
			
			// The row index is captured when the row is built. It still matches the list index
			// because every add or delete calls makeProductSectionUI again.
			final int position = i;
			final String name = productBean.getProductName();
			singleLineLayout.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) 
				{
					showDeleteAlert(name, position);
					return true;
				}
			});
			
			singleLineLayout.addView(getTextView(productBean.getProductName(), Gravity.CENTER));
		
			
			productHolderLayout.addView(singleLineLayout);

			i++;
		}
		
	}
	
	
	private void showDeleteAlert(final String name, final int position)
	{
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete ["+name+"]?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The item is removed by index, and the rows are then rebuilt so the remaining
				// items get fresh positions. For example, after deleting index 1 of three items,
				// the old index 2 becomes row 1.
				surveyInfo.getProductBeanList().remove(position);
				makeProductSectionUI();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		})
		.create().show();
	}
	
	/**
	 * Builds one black, padded, full-width label for a product row.
	 */
	private TextView getTextView(String text, int gravity)
	{
		TextView textView = new TextView(this);
		
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(lParam);
		textView.setGravity(gravity);
		
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		return textView;
	}
	
	private void showSurveyDialog()
	{
		// The dialog receives this activity, which implements MedicineItemSelectionListener,
		// together with the competitor product list from DBDataManager.
		CompetitorProductDialog dialog = new CompetitorProductDialog(NotUsedSurveyActivity.this, DBDataManager.getInstance().getCompetitorProductList(this), "All Products");
		dialog.show(getFragmentManager(), "");
	}
	
	private void handleSubmitButton()
	{
		// Position 0 is the placeholder, so submitting without a real type stops here with a
		// warning.
		if(surveyTypeSpinner.getSelectedItemPosition() == 0)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select Survey type.", true);
			return;
		}	
		
		PrescriptionType surveyType;
		// Position 0 was rejected above, so the final else covers only position 3, which is
		// CLUSTER.
		if( surveyTypeSpinner.getSelectedItemPosition() == 1)
			surveyType = PrescriptionType.PRESENCE;
		else if( surveyTypeSpinner.getSelectedItemPosition() == 2)
			surveyType = PrescriptionType.ABSENCE;
		else 
			surveyType = PrescriptionType.CLUSTER;
		
		// The cluster name is read only for CLUSTER surveys and is stored as typed, including an
		// empty string.
		if(surveyType == PrescriptionType.CLUSTER)
		{
			String clusterName = ((EditText) findViewById(R.id.cluster_name_et)).getText().toString();
			surveyInfo.setClusterName(clusterName);
		}
		
		// The request bean is filled from surveyInfo: doctor id, created date as the prescription
		// date, the product list, the survey type and the coordinates.
		CreateSurveyBean createSurveyBean = new CreateSurveyBean();
		createSurveyBean.setDoctorId(surveyInfo.getDoctorId());
		createSurveyBean.setPrescriptionDate(surveyInfo.getCreatedDate());
		createSurveyBean.setProducts(surveyInfo.getProductBeanList());
		
		// A non-null adapter means the institute spinner was set up in onCreate, so its selected
		// item supplies the institute id.
		if(instituteSpinnerAdapter != null)
		{
			createSurveyBean.setInstituteId(instituteSpinnerAdapter.getItem(instituteSpinner.getSelectedItemPosition()).getInstituteId());
		}
		
		createSurveyBean.setSurveyType(surveyType);
		createSurveyBean.setLatitude(surveyInfo.getLatitude());
		createSurveyBean.setLongitude(surveyInfo.getLongitude());
	}
	
	private void handleSaveButton()
	{
		if(surveyTypeSpinner.getSelectedItemPosition() == 0)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select Survey type.", true);
			return;
		}	
		// Saving also requires at least one product.
		if(surveyInfo.getProductBeanList().size() == 0)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
			return;
		}
		
		// The label string, not the enum, is stored; for example, position 2 saves "ABSENCE".
		surveyInfo.setSurveyType(surveyTypeArray[surveyTypeSpinner.getSelectedItemPosition()]);
		if(surveyTypeSpinner.getSelectedItemPosition() == 3)
		{
			surveyInfo.setClusterName(((EditText) findViewById(R.id.cluster_name_et)).getText().toString());
		}
		
		SurveyDao surveyDao = new SurveyDao(NotUsedSurveyActivity.this);
		// The same -1 marker used in onCreate decides between inserting a new row and updating the
		// existing one.
		if(surveyInfo.getId() == -1)
		{
			surveyDao.insertSurvey(surveyInfo);
		}
		else
		{
			surveyDao.updateSurvey(surveyInfo);
		}		
		
		// The dialog cannot be cancelled, so the screen closes only after the user taps Ok.
		new AlertDialog.Builder(this)
		.setTitle("Info")
		.setCancelable(false)
		.setMessage("Survey has been saved successfully.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		})
		.create().show();
	}

	long lastPressed=0;
	
	/**
	 * This screen works only with competitor products, so the ProductBean callbacks do nothing.
	 */
	@Override
	public void medicineSelected(ProductBean productBean, int which) {
	}

	@Override
	public void medicineSelected(CompetitorProductBean competitorProductBean) 
	{
		CreatePrescriptionProductBean createPrescriptionProductBean = new CreatePrescriptionProductBean();
		// The competitor id is copied from the competitor product's pharmacy id.
		createPrescriptionProductBean.setCompetitorId(competitorProductBean.getPharmacyId());
		createPrescriptionProductBean.setProductId(competitorProductBean.getProductId());
		createPrescriptionProductBean.setProductName(competitorProductBean.getProductName());
		boolean isExistAlready = false;
		// Duplicates are detected by product id. Picking the same product twice leaves a single
		// row, although the rows are still redrawn.
		for (int i = 0; i < surveyInfo.getProductBeanList().size(); i++)
		{
			if(surveyInfo.getProductBeanList().get(i).getProductId() == competitorProductBean.getProductId())
			{
				isExistAlready = true;
				break;
			}
		}
		if(!isExistAlready)
			surveyInfo.getProductBeanList().add(createPrescriptionProductBean);
		
		makeProductSectionUI();
		
	}

	@Override
	public void medicineUnselected(ProductBean productBean, int which) {
	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaignBean) {
	}

	@Override
	public void serverResponse(ResponseObject resObj) 
	{
		// isErrorOccurred decides whether the response is treated as an error; if it is, nothing
		// further happens here.
		ValidateState vs = (new ResponseValidator()).validateResponse(resObj);
		if(isErrorOccurred(vs))
			return;
		
		// Only a successful create-survey request is handled here. A status code of 0 means the
		// server accepted the survey, and any other code shows the server's status message.
		if(resObj.getRequestID() == CreateSurveyTask.CREATE_SURVEY_REQUEST && resObj.getStatus())
		{
			CreateSurveyResponse prodRes = (CreateSurveyResponse) resObj.getData();
			if(prodRes.getStatusCode() == 0)
			{
				new AlertDialog.Builder(this)
				.setTitle("Info")
				.setCancelable(false)
				.setMessage("Survey has been submitted successfully.")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Once the survey is on the server, the local copy is deleted before the
						// screen closes.
						deleteSurvey();
						finish();
					}
				})
				.create().show();
			}
			else
			{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, prodRes.getStatusMsg(), false);
			}
		}
	}
	
	/**
	 * Removes the stored survey through SurveyDao.deleteOrder, using the id of the current
	 * surveyInfo.
	 */
	private void deleteSurvey()
	{
		SurveyDao surveyDao = new SurveyDao(this);
		surveyDao.deleteOrder(surveyInfo.getId());
		
	}

}
