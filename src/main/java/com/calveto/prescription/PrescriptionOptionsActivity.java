/*
 * A menu screen for prescriptions, with buttons that open quick prescription entry, the list of
 * saved prescriptions, or the history list. Each history button passes a different
 * PRESCRIPTION_HISTORY_FILTER_TYPE value (0, 1 or 2), which PrescriptionHistoryListActivity
 * receives. populateUI, called once from onCreate, hides the two history buttons with 1 and 2 for
 * the MPO role and adds one button per locally stored campaign. A campaign button opens quick
 * entry with a SurveyInfo that carries only that campaign's id and display text.
 */
package com.calveto.prescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.PrescriptionCampaignDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.utils.UserRole;

import java.util.List;

public class PrescriptionOptionsActivity extends BizMotionActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Prescription");
		
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_prescription_options);
		
		
		findViewById(R.id.quick_prescription_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startQuickPrescriptionActivity();
			}
		});
		
		findViewById(R.id.my_save_prescription_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMySavedPrescriptionListActivity();
			}
		});
		
		findViewById(R.id.my_prescription_history_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each history button sends its own filter type: this one sends 0, and the two
				// buttons below send 1 and 2.
				startPrescriptionHistoryListActivity(0);
			}
		});
		
		findViewById(R.id.mpo_pending_prescription_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity(1);
			}
		});
		
		findViewById(R.id.mpo_prescription_history_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPrescriptionHistoryListActivity(2);
			}
		});
		
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	
	private void startMySavedPrescriptionListActivity(){
		Intent intent = new Intent();
		intent.setClass(this, PrescriptionListActivity.class);
		startActivity(intent);
	}
	
	
	private void startPrescriptionHistoryListActivity(int dataType){
		Intent intent = new Intent();
		
		intent.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", dataType);
		
		intent.setClass(this, PrescriptionHistoryListActivity.class);
		startActivity(intent);
	}
	
	private void startQuickPrescriptionActivity(){
		Intent intent = new Intent();
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
	}
	
	
	private void populateUI()
	{
		String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
		
		// The stored role string is compared with the MPO role's name; any other value, including
		// null, leaves the two buttons visible.
		if (UserRole.MPO.getName().equals(strUserRoll)) {
			
			findViewById(R.id.mpo_pending_prescription_button).setVisibility(View.GONE);
			findViewById(R.id.mpo_prescription_history_button).setVisibility(View.GONE);
		}
		else{
			findViewById(R.id.mpo_pending_prescription_button).setVisibility(View.VISIBLE);
			findViewById(R.id.mpo_prescription_history_button).setVisibility(View.VISIBLE);
		}
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		PrescriptionCampaignDao campaignDao = new PrescriptionCampaignDao(this);
		
		List<PrescriptionCampaignBean> campaignList = campaignDao.getCampignList();
		
		LinearLayout campaignLayout = (LinearLayout)findViewById(R.id.main_ll);
		
		
		// Campaign buttons are appended after the existing children of main_ll; because populateUI
		// runs only from onCreate, they are not added twice while the activity lives.
		for (final PrescriptionCampaignBean campaign : campaignList) {
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.simplecall_button, null, false);
			Button button = (Button)layout.findViewById(R.id.button);
			button.setText(campaign.getCampaignDisplayText());
			campaignLayout.addView(layout);
			
			
			// campaign is final, so each listener keeps the campaign of its own loop pass.
			button.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					handleCampaignButton(campaign);
				}
			});
		}
	}
	
	private void handleCampaignButton(PrescriptionCampaignBean pcb){
		Intent intent = new Intent();
		
		// This SurveyInfo carries only the campaign fields, under the same SURVEY_INFO key
		// PrescriptionListActivity uses; the plain quick prescription button sends no extra at
		// all.
		SurveyInfo surveyInfo = new SurveyInfo();
		
		surveyInfo.setCampaignId(pcb.getPrescriptionCampaignId());
		surveyInfo.setCampaignDisplayText(pcb.getCampaignDisplayText());
		
		intent.putExtra("SURVEY_INFO", surveyInfo);
		
		intent.setClass(this, AddQuickPrescriptionActivity.class);
		startActivity(intent);
	}
}
