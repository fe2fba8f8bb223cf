/*
 * Checks the three password fields on the device and, only when they pass, sends the current and
 * new passwords with ChangeAuthPasswordTask. The reply returns through serverResponse. A
 * successful change shows a dialog that cannot be cancelled, whose Ok finishes the screen. A
 * refused change shows the server's message and keeps the form.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calveto.requesttask.ChangeAuthPasswordTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ChangeAuthPasswordResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;

/**
 * Changes the user's password on the server: the current one, then the new one twice.
 */
public class ChangePasswordActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private EditText currentPassword;
	private EditText newPassword;
	private EditText confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		setTitle("Change Password");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		currentPassword = (EditText) findViewById(R.id.current_password_et);
		newPassword = (EditText) findViewById(R.id.new_password_et);
		confirmPassword = (EditText) findViewById(R.id.confirm_password_et);
		findViewById(R.id.change_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleChangeButton();
			}
		});
	}

	/**
	 * The checks run in order and only the first failure is shown; text made only of spaces counts
	 * as empty.
	 */
	private void handleChangeButton() {
		String current = currentPassword.getText().toString();
		String wanted = newPassword.getText().toString();
		if (current.trim().length() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter current password", true);
		} else if (wanted.trim().length() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter new password", true);
		} else if (!wanted.equals(confirmPassword.getText().toString())) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "New password and confirmation do not match", true);
		} else {
			// Both passwords are sent as typed, untrimmed.
			new ChangeAuthPasswordTask(this, this, current, wanted).execute();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// A failed validation is handled by the base class and ends here.
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		// Only a successful reply to the change-password request is acted on.
		if (resObj.getRequestID() == ChangeAuthPasswordTask.CHANGE_AUTH_PASS_REQUEST && resObj.getStatus()) {
			ChangeAuthPasswordResponse res = (ChangeAuthPasswordResponse) resObj.getData();
			if (res.getStatusCode() == 0) {
				// Because the dialog cannot be cancelled, pressing Ok is the only way to close it
				// and leave the screen.
				new AlertDialog.Builder(this).setTitle("Password").setCancelable(false).setMessage("Your password has been changed.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
