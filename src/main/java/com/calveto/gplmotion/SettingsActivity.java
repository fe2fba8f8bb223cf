/*
 * A settings screen with password change, full sync, partial sync and a version line, plus a
 * configuration button shown only for surveyor roles. Full sync asks first, then starts
 * GetCameraPropertiesTask with no listener, calls deleteAllData on the orders, survey,
 * appointments and tour plan DAOs, and restarts InitializationActivity. Partial sync starts the
 * same task and opens PartialSyncDataActivity without deleting anything. The password and sync
 * paths finish this screen after starting the next one, while configuration keeps it on the back
 * stack.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.OrdersDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.database.dao.TourPlanDao;
import com.calveto.requesttask.GetCameraPropertiesTask;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;

public class SettingsActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Application Settings");

		try {
	        getSupportActionBar().setDisplayShowHomeEnabled(true);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch(Exception  e){
			e.printStackTrace();
		}
		setContentView(R.layout.activity_settings);
		findViewById(R.id.change_pass_Button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleChangePassButton();
			}
		});
		
		findViewById(R.id.sync_Button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleSynchButton();
			}
		});
		findViewById(R.id.partial_sync_Button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handlePartialSyncButton();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		// If the package lookup throws NameNotFoundException, versionNo stays empty and the text
		// shows "version" with nothing after it.
		String versionNo = "";
		PackageManager packageManager = getPackageManager();
		if (packageManager != null) {
	      try {
	          PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
	          versionNo = packageInfo.versionName;
	      } catch (PackageManager.NameNotFoundException e) {
	      }
		}
		
		String text = getResources().getString(R.string.app_name);
				text = text + " version " + versionNo +" @Copyright to Acme Labs Inc.";

		((TextView)findViewById(R.id.version_textview)).setText(text);

		// Hidden by default. It is shown only when the stored role string equals the SURVEYOR or
		// SURVEYOR_TEAM_LEADER name, ignoring case.
		findViewById(R.id.btn_settings_configuration).setVisibility(View.GONE);
		if(SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR.getName())){
			findViewById(R.id.btn_settings_configuration).setVisibility(View.VISIBLE);
		}else if(SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR_TEAM_LEADER.getName())){
			findViewById(R.id.btn_settings_configuration).setVisibility(View.VISIBLE);
		}
		
		// The listener is set whatever the role, but a hidden button cannot be tapped.
		findViewById(R.id.btn_settings_configuration).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SettingsActivity.this, ConfigurationActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void handlePartialSyncButton() {
		// The task gets a null listener, so no reply comes back here. The partial sync screen
		// opens at once without waiting for the task.
		GetCameraPropertiesTask task = new GetCameraPropertiesTask(null, getApplicationContext() ,SharedPrefManager.getInstance().getUserRoll(this));
			task.execute();
		startPartialSyncDataActivity();
	}


	private void handleSynchButton() {
		// A non-cancelable dialog forces a Yes or No answer. Only Yes clears local data, and No
		// just closes the dialog.
		new AlertDialog.Builder(this)
						.setTitle(Messages.ALERT_TITLE_WARNING)
						.setCancelable(false)
						.setMessage("You are going to synchronize data. All stored data will be deleted if you proceed. Do you want to proceed?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The camera-properties task is started first. The four DAO
								// deletes follow in this order, and the initialization screen is
								// started only after all of them.
								GetCameraPropertiesTask task = new GetCameraPropertiesTask(null,getApplicationContext(), SharedPrefManager.getInstance().getUserRoll(SettingsActivity.this.getApplicationContext()));
								task.execute();
								new OrdersDao(SettingsActivity.this).deleteAllData();
								new SurveyDao(SettingsActivity.this).deleteAllData();
								new AppointmentsDao(SettingsActivity.this).deleteAllData();
								new TourPlanDao(SettingsActivity.this).deleteAllData();
								startInitilizationActivity();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//do nothing.
							}
						})
						.create()
						.show();
	}
	
	private void handleChangePassButton() {
		// Only Yes moves on to ChangePasswordActivity, and that path closes settings.
		new AlertDialog.Builder(this)
						.setTitle(Messages.ALERT_TITLE_WARNING)
						.setCancelable(false)
						.setMessage("Are you sure to change your password?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startChangePassActivity();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// DO NOTHING
							}
						})
						.create()
						.show();
	}

	private void startInitilizationActivity() {
		Intent intent = new Intent(this, InitializationActivity.class);
		// The IS_FROM_LOGIN extra is false on this path. finish afterwards removes settings from
		// the back stack, so back from initialization does not return here.
		intent.putExtra("IS_FROM_LOGIN", false);
		startActivity(intent);
		finish();
	}
	
	private void startPartialSyncDataActivity() {
		// The activity finishes right after starting partial sync, so the task launched before it
		// is left to run on the application context.
		Intent intent = new Intent(this, PartialSyncDataActivity.class);
		startActivity(intent);
		finish();
	}
	
	private void startChangePassActivity() {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
		finish();
	}

}
