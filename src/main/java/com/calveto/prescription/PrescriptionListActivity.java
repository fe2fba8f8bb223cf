/*
 * Shows the prescriptions saved on the device and lets the user filter them by doctor name, open
 * one, add a new one, view history, or upload all of them. makeList reads the saved entries
 * through SurveyDao, and reMakeList rebuilds the adapter and the footer; this runs in onCreate and
 * again on every onResume. The footer's submit button asks for confirmation, and then
 * submitPrescription sends the first saved entry. On success, serverResponse deletes that entry
 * and its image, reloads the list and sends the next one, so uploads run one at a time through the
 * shared surveyInfo and imageBitmap fields.
 */
package com.calveto.prescription;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.SurveyDao;
import com.calveto.doctors.AddPrescriptionActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.CreatePrescriptionRequest;
import com.calveto.requesttask.CreatePrescriptionTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreatePrescriptionResponse;
import com.calveto.response.beans.CreatePrescriptionBean;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class PrescriptionListActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	
	private ListView list;
	private PrescriptionListAdapter adapter;
	private View footerView;
	
	
	
	/**
	 * The prescription currently being uploaded; serverResponse reads it after a successful reply
	 * to know which row and image file to delete, so it is set just before each submitPrescription
	 * call.
	 */
	private SurveyInfo surveyInfo;
	/**
	 * Decoded image of the prescription being uploaded; it is recycled before each new decode and
	 * after a successful upload to release its pixel memory.
	 */
	private Bitmap imageBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Prescriptions");
		
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_prescription_list_new);
		
		list = (ListView)findViewById(R.id.list);
		
		// The position goes to adapter.getItem, which reads the filtered list, so after filtering
		// a tap still opens the entry shown in that row; the footer is added as non-selectable, so
		// tapping it does not reach here.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startPrescriptionActivity(position);
			}
		});
		
		
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher()
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count)
		    {
		    	 Logger.print("Text ["+s+"]");
		    	 
		    	 // Filtering runs asynchronously through the adapter's Filter, matching doctor
		    	 // names without regard to case; the null check covers text changes before an
		    	 // adapter exists.
		    	 if (adapter != null) {
		    		 adapter.getFilter().filter(s.toString()); 
				}
		    	 
		    }
		 
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after)
		    {
		    }
		 
		    @Override
		    public void afterTextChanged(Editable s)
		    {
		    }
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAddPrescriptionActivity();
			}
		});
		
		findViewById(R.id.history_list_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity();
			}
		});
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once and reused; reMakeList detaches and re-attaches this same
		// view whenever the list is rebuilt.
		footerView = inflater.inflate(R.layout.list_footer_layout, null);
		
		footerView.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSubmitAllButton();
			}
		});

		// onResume also calls makeList, so on first display the saved list is read from the
		// database twice.
		makeList();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the value onOptionsItemSelected matches to open quick prescription entry.
		menu.add(0, 0, 0, "Add New").
			setIcon(R.drawable.cam_white_40).
			setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startAddPrescriptionActivity();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	
	/**
	 * Make data list of saved prescriptions
	 */
	private void makeList()
	{
		SurveyDao dao = new SurveyDao(this);
		
		List<SurveyInfo> presList = dao.getPrescriptionList();
		
		reMakeList(presList);
	}
	
	
	/**
	 * Re-make prescription list from the given data
	 */
	private void reMakeList(List<SurveyInfo> presList)
	{
		// A fresh adapter is built every time, so text already in the search box is not reapplied
		// and all entries show until the text changes again.
		adapter = new PrescriptionListAdapter(this, presList);
		
		list.setAdapter(adapter);
		
		// The footer is removed before being added so it is never attached twice; with an empty
		// list there is no submit button.
		if (presList.size() > 0) {
			list.removeFooterView(footerView);
			list.addFooterView(footerView, null, false);
		}
		else{
			list.removeFooterView(footerView);
		}
	}
	
	
	
	
	private void startPrescriptionHistoryListActivity(){
		Intent intent = new Intent();
		intent.setClass(this, PrescriptionHistoryListActivity.class);
		startActivity(intent);
	}
	
	
	private void startPrescriptionActivity(int position){
		Intent intent = new Intent();
		
		// The entry is passed under the SURVEY_INFO key, the same key PrescriptionOptionsActivity
		// uses when it starts a campaign prescription.
		intent.putExtra("SURVEY_INFO", adapter.getItem(position));
		
		intent.setClass(this, AddPrescriptionActivity.class);
		startActivity(intent);
	}
	
	
	private void startAddPrescriptionActivity(){
		Intent intent = new Intent();
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Method to handle submit all button.
	 */
	private void handleSubmitAllButton()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("You are going to submit all prescription. Do you want to proceed?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            	SurveyDao dao = new SurveyDao(PrescriptionListActivity.this);
        		
        		List<SurveyInfo> presList = dao.getPrescriptionList();
        		
        		// Only the first saved entry is sent here; each remaining one is sent from
        		// serverResponse after the previous upload succeeds.
        		if (presList.size() > 0) {
        			surveyInfo = presList.get(0);
        			submitPrescription();
				}
        		
                dialog.dismiss();
            }
        });
             
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
            
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	
	private void submitPrescription(){
		
		
		CreatePrescriptionBean createPrescriptionBean = new CreatePrescriptionBean();
		
		
		// A doctor id of -1 marks a prescription with no doctor, and the server is sent null in
		// its place.
		if (surveyInfo.getDoctorId() == -1) {
			createPrescriptionBean.setDoctorId(null);
		}
		else{
			createPrescriptionBean.setDoctorId(surveyInfo.getDoctorId());
		}
		
		createPrescriptionBean.setPrescriptionDate(surveyInfo.getCreatedDate());
		
		
		createPrescriptionBean.setProducts(surveyInfo.getProductBeanList());
		
		createPrescriptionBean.setLatitude(surveyInfo.getLatitude());
		createPrescriptionBean.setLongitude(surveyInfo.getLongitude());
		
		// Campaign fields are sent only when the id is present and positive; otherwise the
		// prescription goes out without a campaign.
		if (surveyInfo.getCampaignId() != null && surveyInfo.getCampaignId() > 0) {
			createPrescriptionBean.setCampaignId(surveyInfo.getCampaignId());
			createPrescriptionBean.setCampaignDisplayText(surveyInfo.getCampaignDisplayText());
		}
		
		
		// Any bitmap left from an earlier upload is recycled first, so only one decoded image is
		// held at a time.
		if (imageBitmap != null) {
			imageBitmap.recycle();
			imageBitmap = null;
		}
		
		if (surveyInfo.getImageUrl() != null && !surveyInfo.getImageUrl().isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			// decodeFile returns null when the file is missing or cannot be decoded; in that case
			// the request carries no image data.
			imageBitmap = BitmapFactory.decodeFile(surveyInfo.getImageUrl(), options);
		}
		
		if (imageBitmap != null) {
			// getImageString compresses imageBitmap, so it must run only after the decode above
			// has succeeded.
			createPrescriptionBean.setImageData(getImageString());
			createPrescriptionBean.setImageExt("JPEG");
		}
		
		
		double status = DeviceInfo.getBatteryStatus(this);
		
		CreatePrescriptionRequest request = new CreatePrescriptionRequest(getApplicationContext());
		
		// Cell tower details are optional; if reading them throws, the error is printed and the
		// request is sent without them.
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
		
		
		// This activity is passed as the listener, so the task's result arrives in serverResponse,
		// which continues the chain.
		CreatePrescriptionTask task = new CreatePrescriptionTask(this, this, request);
		task.execute();
	}
	
	
	private String getImageString(){
		// An empty string is returned if compression or encoding throws; the JPEG quality passed
		// to compress comes from the stored compression rate.
		String imageString="";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, SharedPrefManager.getInstance().getImageCompressionRate(this), out);
			imageString = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imageString;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume shows entries added or edited in the screens this activity
		// starts.
		makeList();
	}
	
	
	@Override
	public void serverResponse(ResponseObject resObj) {
		ResponseValidator rv = new ResponseValidator();
		ValidateState vs = rv.validateResponse(resObj);
		
		// When validation reports an error, the method returns early, and the chain of uploads
		// stops with the remaining entries still saved.
		if (isErrorOccurred(vs)) {
			return;
		}
		
		if (resObj.getRequestID() == CreatePrescriptionTask.CREATE_PRESCRIPTION_REQUEST) {
			
			if (resObj.getStatus()) {
				
				CreatePrescriptionResponse res = (CreatePrescriptionResponse)resObj.getData();
				
				if (res.getStatusCode() == 0) {
					
					// The local image file is removed only after the server confirms the upload
					// with status code 0.
					if (surveyInfo != null && surveyInfo.getImageUrl() != null) {
						try {
							File imgFile = new  File(surveyInfo.getImageUrl());
							imgFile.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					
					// Delete submitted prescription from DB
					SurveyDao dao = new SurveyDao(this);
					dao.deleteOrder(surveyInfo.getId());
					
					
					try {
						if (imageBitmap != null) {
							imageBitmap.recycle();
							imageBitmap = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					// The list is read again after the delete, so index 0 is now the next unsent
					// entry, or the list is empty and the chain ends.
					List<SurveyInfo> presList = dao.getPrescriptionList();
					
					reMakeList(presList);
					
					// Continue with the next saved prescription, if any
					if (presList.size() > 0) {
						surveyInfo = presList.get(0);
						submitPrescription();
					}
				}
				else{
					// A non-zero status code shows the server's message and stops the chain; the
					// current and remaining entries stay saved for a later attempt.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}
	
}
