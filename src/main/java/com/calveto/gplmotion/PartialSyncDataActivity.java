/*
 * Downloads reference lists from the server one at a time, showing one line of progress text per
 * list while a label blinks. Each send method adds a new status TextView, makes it currentText and
 * starts a task. The task's result comes back through serverResponse, which writes the count into
 * currentText and starts the next request, so the requests run strictly in sequence. The user role
 * read from SharedPrefManager chooses between two paths, and both end with the doctor list. When
 * that list succeeds, the screen finishes and, if it was opened from login, the dashboard starts.
 * Confirming the back dialog stops the chain through isCanceled.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.requesttask.GetAccompanyListTask;
import com.calveto.requesttask.GetChemistListTask;
import com.calveto.requesttask.GetCompetitorProductsTask;
import com.calveto.requesttask.GetCompetitorsTask;
import com.calveto.requesttask.GetDepotListTask;
import com.calveto.requesttask.GetDoctorListTask;
import com.calveto.requesttask.GetInstituteDepartmentsTask;
import com.calveto.requesttask.GetInstituteListTask;
import com.calveto.requesttask.GetPrescriptionCampaignListTask;
import com.calveto.requesttask.GetProductListTask;
import com.calveto.requesttask.GetPromotionalProductListTask;
import com.calveto.requesttask.GetSampleProductListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetAccompanyListResponse;
import com.calveto.response.GetChemistListResponse;
import com.calveto.response.GetCompetitorProductsResponse;
import com.calveto.response.GetCompetitorsResponse;
import com.calveto.response.GetDepotListResponse;
import com.calveto.response.GetDoctorListResponse;
import com.calveto.response.GetInstituteDepartmentsResponse;
import com.calveto.response.GetInstituteListResponse;
import com.calveto.response.GetPrescriptionCampaignListResponse;
import com.calveto.response.GetProductListResponse;
import com.calveto.response.GetPromotionalProductListResponse;
import com.calveto.response.GetSampleProductListResponse;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;

public class PartialSyncDataActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	
	private LinearLayout mainLayout;
	
	/**
	 * Points at the newest status line. A response writes its count here before the next send
	 * replaces it, so the text lands on the matching line.
	 */
	private TextView currentText;
	/**
	 * Set only by the back dialog's YES button, and checked first in serverResponse.
	 */
	private boolean isCanceled = false;
	/**
	 * Decides whether leaving this screen, by finishing the sync or cancelling it, also opens the
	 * dashboard.
	 */
	private boolean isFromLogin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Sales Force List");
		
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_initialization);
		
		// Without extras the flag stays false, so finishing only closes this screen.
		if(getIntent().getExtras() != null)
			isFromLogin  = getIntent().getExtras().getBoolean("IS_FROM_LOGIN", false);
		
		mainLayout = (LinearLayout)findViewById(R.id.status_ll);
		
		// The blink cycle starts before the first request and runs on its own timer, apart from
		// the download chain.
		blink();
		sendProductRequest();
	}

	/* SEND PRODUCT REQUEST TO SERVER */
	private void sendProductRequest() {

		currentText = getTextView("Downloading product list.");
		mainLayout.addView(currentText);
		
		// Each list task gets the last sync date stored under its own preference key, read through
		// SharedPrefManager.
		GetProductListTask entryMsgTask = new GetProductListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_RPODUCT"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND CHEMISTS REQUEST TO SERVER */
	private void sendChemistsRequest() {

		currentText = getTextView("Downloading chemist list.");
		mainLayout.addView(currentText);
				
				GetChemistListTask entryMsgTask = new GetChemistListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_CHEMIST"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND DOCTOR REQUEST TO SERVER */
	private void sendDoctorList() {

		currentText = getTextView("Downloading doctor list.");
		mainLayout.addView(currentText);
		
		GetDoctorListTask entryMsgTask = new GetDoctorListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_DOCTOR"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND COMPETITORS REQUEST TO SERVER */
	private void sendCompetitorsList() {

		currentText = getTextView("Downloading competitors list.");
		mainLayout.addView(currentText);
		
		GetCompetitorsTask entryMsgTask = new GetCompetitorsTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_COMPETITORS"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND COMPETITOR PRODUCTS REQUEST TO SERVER */
	private void sendCompetitorProductsList() {

		currentText = getTextView("Downloading competitor products list.");
		mainLayout.addView(currentText);
		
		GetCompetitorProductsTask entryMsgTask = new GetCompetitorProductsTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_COMPETITOR_RPODUCT"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}

	/* SEND INSTITUDE REQUEST TO SERVER */
	private void sendInstitudeListRequest() {

		currentText = getTextView("Downloading institute list.");
		mainLayout.addView(currentText);
		
		GetInstituteListTask entryMsgTask = new GetInstituteListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_INSTITUTE"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND DEPOT LIST REQUEST TO SERVER */
	private void sendDepotListRequest() {

		currentText = getTextView("Downloading depot list.");
		mainLayout.addView(currentText);
		
		GetDepotListTask entryMsgTask = new GetDepotListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_DEPOT"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	
	/* SEND SAMPLE PRODUCT LIST REQUEST TO SERVER */
	private void sendSampleProductListRequest() {

		currentText = getTextView("Downloading sample product.");
		mainLayout.addView(currentText);
		
		GetSampleProductListTask entryMsgTask = new GetSampleProductListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_SAMPLE_RPODUCT"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND PROMOTIONAL PRODUCT LIST REQUEST TO SERVER */
	private void sendPromotionalProductListRequest() {

		currentText = getTextView("Downloading promotional product.");
		mainLayout.addView(currentText);
		
		GetPromotionalProductListTask entryMsgTask = new GetPromotionalProductListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_PROMOTIONAL_RPODUCT"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND ACCOMPANY REQUEST TO SERVER */
	private void sendAccompanyListRequest() {

		currentText = getTextView("Downloading accompany.");
		mainLayout.addView(currentText);
		
		GetAccompanyListTask entryMsgTask = new GetAccompanyListTask(this, this, SharedPrefManager.getInstance().getLastSyncDate(this, "LAST_SYNC_DATE_ACCOMPANY"));
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND INSTITUDE DEPT REQUEST TO SERVER */
	private void sendInstituteDeptRequest() {

		currentText = getTextView("Downloading institute department.");
		mainLayout.addView(currentText);
		
		// Unlike the dated lists, institute departments are requested with null as the date
		// argument.
		GetInstituteDepartmentsTask entryMsgTask = new GetInstituteDepartmentsTask(this, this, null);
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/* SEND CAMPAIGN REQUEST TO SERVER */
	private void sendCampaignRequest() {

		currentText = getTextView("Downloading prescription campaign list.");
		mainLayout.addView(currentText);
		
		// The campaign task takes no sync date at all.
		GetPrescriptionCampaignListTask entryMsgTask = new GetPrescriptionCampaignListTask(this, this);
		entryMsgTask.setDialogShow(false);
		entryMsgTask.execute();
	}
	
	/**
	 * Builds one bold black status line. Callers add it to mainLayout and keep it as currentText.
	 */
	private TextView getTextView(String text){
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		
		return tv;
	}
	
	/* START DASHBOARD ACTIVITY */
	private void startDashboardActivity(){
		// Both callers call finish() first, so the dashboard replaces this screen rather than
		// sitting on top of it.
		Intent intent = new Intent(this, DashboardActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * Dispatches on the request ID of the finished task and starts the next request from inside
	 * the matching branch. With the surveyor role the chain makes 9 requests: products,
	 * competitors, competitor products, institutes, depots, sample products, promotional products,
	 * institute departments, doctors. Any other role makes 11, adding chemists after products and
	 * using accompany plus prescription campaign in place of institute departments.
	 */
	@Override
    public void serverResponse(ResponseObject resObj) {
	    // A response that arrives after the user cancelled must not add status lines or start the
	    // next request on a closing screen.
	    if(isCanceled)
	    	return;
	    
	    // In the steps up to promotional products, a failed task (getStatus() false) sends no next
	    // request, and the sync stops on this step's line.
	    if(resObj.getRequestID() == GetProductListTask.GET_PRODUCTS_REQUEST){
	    	if(resObj.getStatus()){
	    		GetProductListResponse res = (GetProductListResponse) resObj.getData();
	    		// A nonzero status code shows the server's message in a warning alert instead of
	    		// continuing the chain.
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getProducts()!=null ? res.getProducts().size() : 0)  + " Products have been downloaded.");
	    			
	    			// Surveyors skip the chemist list and go straight to competitors.
	    			String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
					if(UserRole.SURVEYOR.getName().equals(strUserRoll)) {
						sendCompetitorsList();
					}
					else
						sendChemistsRequest();
	    		}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetChemistListTask.GET_CHEMISTS_REQUEST){
	    	if(resObj.getStatus()){
	    		GetChemistListResponse res = (GetChemistListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getChemists()!=null ? res.getChemists().size() : 0)  + " Chemists have been downloaded.");
	    			
	    			sendCompetitorsList();
	    		}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST){
	    	if(resObj.getStatus()){
	    		GetDoctorListResponse res = (GetDoctorListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getDoctors()!=null ? res.getDoctors().size() : 0)  + " Doctor have been downloaded.");
					// The doctor list is the last step on both paths, so its success ends the
					// screen.
					finish();
					if(isFromLogin)
		    			startDashboardActivity();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetCompetitorsTask.GET_COMPETITORS_REQUEST){
	    	if(resObj.getStatus()){
	    		GetCompetitorsResponse res = (GetCompetitorsResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getCompetitors()!=null ? res.getCompetitors().size() : 0)  + " Competitors have been downloaded.");
					sendCompetitorProductsList();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetCompetitorProductsTask.GET_COMPETITOR_PRODUCTS_REQUEST){
	    	if(resObj.getStatus()){
	    		GetCompetitorProductsResponse res = (GetCompetitorProductsResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getCompetitorProducts()!=null ? res.getCompetitorProducts().size() : 0)  + " Competitor products have been downloaded.");
					sendInstitudeListRequest();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetInstituteListTask.GET_INSTITUDE_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetInstituteListResponse res = (GetInstituteListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			// A null list is shown as 0 downloaded, the same as the ternary form in the
	    			// other branches.
	    			if(res.getInstituteList() == null)
	    				currentText.setText(0 + " Institute have been downloaded.");
	    			else
	    				currentText.setText(res.getInstituteList().size() + " Institute have been downloaded.");
		    		sendDepotListRequest();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetDepotListResponse res = (GetDepotListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getDepotList()!=null ? res.getDepotList().size() : 0)  + " Depot have been downloaded.");
		    		sendSampleProductListRequest();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetSampleProductListTask.GET_SAMPLE_PRODUCT_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetSampleProductListResponse res = (GetSampleProductListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			if(res.getSampleProducts() == null)
	    				currentText.setText(0 + " Sample product have been downloaded.");
	    			else
	    				currentText.setText(res.getSampleProducts().size() + " Sample product have been downloaded.");
		    		sendPromotionalProductListRequest();
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetPromotionalProductListTask.GET_PROMOTIONAL_PRODUCT_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetPromotionalProductListResponse res = (GetPromotionalProductListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getPromotionalProducts()!=null ? res.getPromotionalProducts().size() : 0)  + " Promotional product have been downloaded.");
					// The role splits the chain again. Surveyors fetch institute departments, and
					// others fetch accompany followed by prescription campaigns.
					String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
					if(UserRole.SURVEYOR.getName().equals(strUserRoll)) {
						sendInstituteDeptRequest();
					} else {
						sendAccompanyListRequest();
					}
				}
	    		else
	    			showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);	
	    	}
	    }
	    else if(resObj.getRequestID() == GetAccompanyListTask.GET_ACCOMPANY_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetAccompanyListResponse res = (GetAccompanyListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getAccompanyList()!=null ? res.getAccompanyList().size() : 0)  + " Accompany have been downloaded.");
				}
	    	}
	    	// Unlike the earlier steps, the chain moves on to campaigns even when this task fails
	    	// or returns a nonzero status. Only the count text is skipped.
	    	sendCampaignRequest();
	    }
	    else if(resObj.getRequestID() == GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST){
	    	if(resObj.getStatus()){
	    		GetPrescriptionCampaignListResponse res = (GetPrescriptionCampaignListResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getPrescriptionCampaignList()!=null ? res.getPrescriptionCampaignList().size() : 0)  + " Prescription campaign have been downloaded.");
				}
	    	}
	    	// Also runs whatever the campaign result, so non-surveyors always reach the doctor
	    	// list from here.
	    	sendDoctorList();
	    }
	    else if(resObj.getRequestID() == GetInstituteDepartmentsTask.GET_INSTITUDE_DEPT_REQUEST){
	    	if(resObj.getStatus()){
	    		GetInstituteDepartmentsResponse res = (GetInstituteDepartmentsResponse) resObj.getData();
	    		if(res.getStatusCode() == 0){
	    			currentText.setText((res.getInstituteDepartments()!=null ? res.getInstituteDepartments().size() : 0)  + " Institute department have been downloaded.");
				}
	    	}
	    	// The surveyor path likewise reaches the doctor list whether or not the departments
	    	// download succeeded.
	    	sendDoctorList();
	    }
    }
	
	/**
	 * A worker thread waits one second, then posts the toggle to the Handler. The Handler is bound
	 * to the main thread because blink() is only called from onCreate and from the posted
	 * runnable. Each toggle calls blink() again, so the cycle repeats until the screen finishes.
	 */
	private void blink() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-second sleep sets the blink period. An interrupted sleep is ignored
                    // and the toggle is still posted.
                    int timeToBlink = 1000;    //in milliseconds
                    try{Thread.sleep(timeToBlink);

                    }catch (Exception e) {
					}
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A finished screen stops the cycle, so no thread outlives it.
                            if (isFinishing()) return;
                            TextView txt = (TextView)findViewById(R.id.downloading_tv);
                            if(txt.getVisibility() == View.VISIBLE){
                                txt.setVisibility(View.INVISIBLE);
                            }else{
                                txt.setVisibility(View.VISIBLE);    
                            }
                            blink();        
                        }
                    });
                }
            }).start();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not leave the screen directly; it asks first. NO keeps the sync running
		// untouched.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PartialSyncDataActivity.this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to cancel synchronization?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Set before finish() so any response already in flight is dropped by the check at
				// the top of serverResponse.
				isCanceled = true;
				dialog.dismiss();
				finish();
				if(isFromLogin)
	    			startDashboardActivity();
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
}
