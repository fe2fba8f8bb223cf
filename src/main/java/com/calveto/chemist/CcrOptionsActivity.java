/*
 * Shows the CCR options menu with up navigation, and each button handler opens one list screen:
 * saved CCRs, MPO CCRs or the user's call history. The MPO CCR button is hidden when the stored
 * user role is MPO and shown for any other role, including a missing one.
 */
package com.calveto.chemist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.utils.UserRole;

public class CcrOptionsActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("CCR");
		// Exceptions while configuring the action bar are printed and ignored so the layout still
		// loads.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_ccr_options);
		
		// Must run after setContentView, since it looks up the button in the inflated layout.
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	public void onClickBackButton(View view) {
		finish();
	}
	
	public void onClickMySavedCCR(View view) {
		Intent intent = new Intent(this, MySavedCcrListActivity.class);
		startActivity(intent);
	}
	
	public void onClickMpoCcrBtn(View view) {
		Intent intent = new Intent(this, MpoCcrListActivity.class);
		startActivity(intent);
	}
	
	public void onClickMyCcrHistoryBtn(View view) {
		Intent intent = new Intent(this, ChemistCallHistoryListActivity.class);
		startActivity(intent);
	}
	
	private void populateUI() {
		String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
		
		if(UserRole.MPO.getName().equals(strUserRoll)) {
			findViewById(R.id.mpo_ccr_button).setVisibility(View.GONE);
		} else {
			findViewById(R.id.mpo_ccr_button).setVisibility(View.VISIBLE);
		}
	}
}
