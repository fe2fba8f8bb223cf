/*
 * Gives screens one alert helper and one check on a validated reply. Client, global and page
 * errors each become a dismissable warning. An expired token instead starts a refetch whose result
 * returns to tokenResponse. A true result from the check means the reply was already handled.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.TokenRefetchListener;
import com.calveto.requesttask.TokenRefetchTask;
import com.calveto.response.GetTokenResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ValidateState;

/**
 * Base of the app's screens with an action bar. Shows alerts and turns a validated server reply
 * into a dialog, or into a token refetch, the way DashboardActivity does.
 */
public class BizMotionActionBarActivity extends AppCompatActivity implements TokenRefetchListener {

	public void showAlertMessage(String alertTitle, String alertMsg, boolean cancelable) {
		new AlertDialog.Builder(this).setTitle(alertTitle).setCancelable(cancelable).setMessage(alertMsg).setPositiveButton("Ok",
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialogI, int whichButton) {
					}
				}).create().show();
	}

	/**
	 * The checks run in a fixed order and the first hit wins: with both a client error and an
	 * expired token set, only the client warning shows and no refetch starts. Callers should use
	 * the reply's data only on false.
	 */
	public boolean isErrorOccurred(ValidateState validateState) {
		if (validateState.isClientOccurred()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getClientErrorMsg(), true);
			return true;
		}
		if (validateState.isGlobalErrorOccurred()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getGlobalErrorMsg(), true);
			return true;
		}
		if (validateState.isTokenExpired()) {
			// This activity is both the context and the listener, so the refetch result comes back
			// to tokenResponse.
			TokenRefetchTask task = new TokenRefetchTask(this, this);
			task.setDialogShow(true);
			task.execute();
			return true;
		}
		if (validateState.isPageErrorOccured()) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getPageErrorMsg(), true);
			return true;
		}
		return false;
	}

	/**
	 * A new token restarts the flow at the launcher screen (LoginActivity).
	 */
	@Override
	public void tokenResponse(ResponseObject resObj) {
		if (resObj.getStatus()) {
			GetTokenResponse getTokenResponse = (GetTokenResponse) resObj.getData();
			// Only status code 0 counts as success, and the token is saved before the relaunch so
			// the restarted flow uses it. A failed request (status false) shows nothing.
			if (getTokenResponse.getStatusCode() == 0) {
				SharedPrefManager.getInstance().saveTokenID(this, getTokenResponse.getTokenId());
				Intent login = getPackageManager().getLaunchIntentForPackage(getPackageName());
				login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(login);
				finish();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, getTokenResponse.getStatusMsg(), true);
			}
		}
	}
}
