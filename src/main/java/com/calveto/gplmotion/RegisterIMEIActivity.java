/*
 * Shows the signed-in user's name and role, and on a button press sends the device IMEI to the
 * server through RegisterIMEITask. The reply comes back through serverResponse. When it passes
 * validation, carries the register request ID, has a true status and has status code 0, the
 * activity returns RESULT_OK to its caller and closes. Any other reply leaves the screen open.
 */
package com.calveto.gplmotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calveto.requesttask.RegisterIMEITask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import org.apache.commons.lang.StringUtils;

public class RegisterIMEIActivity extends BizMotionActionBarActivity
											implements ServerResponseListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_imei);
		setTitle("Register Device");
		
		//populate with user's information
		String fullName = UserSessionInfo.getInstance().getUserFullName(this);
		((TextView)findViewById(R.id.fullname_tv)).setText(fullName);
		// The stored role string goes through getUserRoleFromName, so an empty or unrecognised
		// value is shown with the MPO role's display name.
		String strUserRoll=SharedPrefManager.getInstance().getUserRoll(this);
		((TextView)findViewById(R.id.designation_tv)).setText(getUserRoleFromName(strUserRoll).getDisplayName());
		
		//register button click
		findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleRegisterButton();
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RegisterIMEIActivity.this.finish();
			}
		});


	}

	/** Get the proper UserRole based on the user role response from server */
	public UserRole getUserRoleFromName(final String pName){
		// Null, empty and unmatched names all fall back to MPO. Matching ignores case, so "asm"
		// and "ASM" both give ASM.
		if(StringUtils.isEmpty(pName)){
			return UserRole.MPO;
		}
		if(StringUtils.equalsIgnoreCase("AM", pName)){
			return UserRole.AM;
		}
		if(StringUtils.equalsIgnoreCase("ZM", pName)){
			return UserRole.ZM;
		}
		if(StringUtils.equalsIgnoreCase("RM", pName)){
			return UserRole.RM;
		}
		if(StringUtils.equalsIgnoreCase("ASM", pName)){
			return UserRole.ASM;		
		}
		if(StringUtils.equalsIgnoreCase("SR", pName)){
			return UserRole.SR;		
		}
		if(StringUtils.equalsIgnoreCase("SURVEYOR", pName)){
			return UserRole.SURVEYOR;		
		}
		if(StringUtils.equalsIgnoreCase("SURVEYOR_TEAM_LEADER", pName)){
			return UserRole.SURVEYOR_TEAM_LEADER;		
		}
		if(StringUtils.equalsIgnoreCase("INTERNAL", pName)){
			return UserRole.INTERNAL;		
		}
		return UserRole.MPO;
	}

	
	private void handleRegisterButton() {
		// The activity is passed as both context and listener, so the server reply is delivered to
		// serverResponse below.
		RegisterIMEITask task = new RegisterIMEITask(this, this,  DeviceInfo.getIMEINumber(this));
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		// When isErrorOccurred flags the validated state, handling stops here.
		if(isErrorOccurred(vs)){
			return;
		}
		
		if(resObj.getRequestID() == RegisterIMEITask.REGISTER_IMEI_REQUEST 
			&& resObj.getStatus()){
			// This cast relies on the register request's data being a BaseResponse.
			BaseResponse  res = (BaseResponse) resObj.getData();
			if(res.getStatusCode()==0){	//successfully submitted
				// The Intent carries no extras, so RESULT_OK on its own is the success signal the
				// caller gets.
				Intent in = new Intent(); 
	            setResult(RESULT_OK, in);
				finish();
			}
		}
	}

}
