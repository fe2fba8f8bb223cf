/*
 * Handles sign-in by checking the entered id and password, asking for confirmation before logging
 * in as someone other than the stored user, and then running LoginTask with itself as listener.
 * onCreate reads the user id, person code and mobile number saved by the previous login, and
 * isDifferentUser compares the typed id against them. On a successful response, serverResponse
 * saves the new session values and starts GetCameraPropertiesTask. Depending on the IMEI match,
 * the role and the confirmation flag, it then clears the local order, survey, appointment and tour
 * plan tables and opens either the dashboard or the initialization screen, finishing itself.
 */
package com.calveto.gplmotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.OrdersDao;
import com.calveto.database.dao.ProductBrandDao;
import com.calveto.database.dao.SurveyDao;
import com.calveto.database.dao.TourPlanDao;
import com.calveto.requesttask.GetCameraPropertiesTask;
import com.calveto.requesttask.LoginTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.LoginResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class LoginActivity extends BizMotionActionBarActivity implements
		OnClickListener, ServerResponseListener {

	private Button loginButton;
	private EditText etUserName, etPassword;
	/**
	 * Set only when the user confirms the different-user dialog; serverResponse then clears the
	 * local tables even when the role alone would not.
	 */
	private boolean isDataDownloadNeeded = false;
	private String userId,personCode,mobileNumber;
	private Long workingCategoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().hide();;
		setContentView(R.layout.activity_login_new);

		loginButton = (Button) findViewById(R.id.login_Button);
		loginButton.setOnClickListener(this);

		etUserName = (EditText) findViewById(R.id.login_email_et);
		etPassword = (EditText) findViewById(R.id.login_password_et);
		
		// Identifiers saved by the previous successful login; isDifferentUser treats the typed id
		// as the same user if it equals any non-empty one of them.
		userId = SharedPrefManager.getInstance().getUserId(LoginActivity.this);
		personCode = SharedPrefManager.getInstance().getPersonCode(LoginActivity.this);
		mobileNumber = SharedPrefManager.getInstance().getMobileNumber(LoginActivity.this);
		workingCategoryId = SharedPrefManager.getInstance().getWorkingCategoryId(LoginActivity.this);

		if (userId != null && userId.trim().length() != 0) {
			etUserName.setText(userId);
		}

	}
	
	/**
	 * Returns true only when a user id is stored and the typed text matches none of the stored
	 * user id, person code or mobile number; with no stored user id nothing counts as different.
	 * Matching is exact and case-sensitive. Example: stored id "a1" and code "P7" give false for
	 * typed "P7" and true for typed "b2".
	 */
	private boolean isDifferentUser(String user){
		if(userId != null && !userId.isEmpty()){
			// matching user id
			if (userId != null && !userId.isEmpty()) {
				if (user.equals(userId)) {
					return false;
				}
			}
			
			// matching personCode
			if (personCode != null && !personCode.isEmpty()) {
				if (user.equals(personCode)) {
					return false;
				}
			}
			
			// matching mobile no
			if (mobileNumber != null && !mobileNumber.isEmpty()) {
				if (user.equals(mobileNumber)) {
					return false;
				}
			}
			return true;
		}else
			return false;
	}

	@Override
	public void onClick(View view) {
		if (view == loginButton) {
			sendLoginRequest(etUserName.getText().toString(), etPassword
					.getText().toString());
		}

	}

	


	private void sendLoginRequest(final String email, final String pass) {
		// Blank or whitespace-only input stops here with a warning, although the values that pass
		// are sent untrimmed.
		if (email != null && email.trim().length() != 0) {
			if (pass != null && pass.trim().length() != 0) {
				if (isDifferentUser(email)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Confirm");
					builder.setMessage("You are log in as different user. All store data will be deleted if you proceed. Do you want to proceed?");

					builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The flag is set before the request so that serverResponse sees it
							// when the login result arrives.
							isDataDownloadNeeded = true;
							dialog.dismiss();
							loginRequest(email, pass);
						}
					});

					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();

				} else {
					// Same user, or no stored user: the login goes out with no confirmation.
					loginRequest(email, pass);
				}

			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter password", true);
			}
		} else {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter user id", true);
		}
	}

	private void loginRequest(String email, String pass) {
		LoginTask task = new LoginTask(LoginActivity.this, LoginActivity.this, email, pass);
		task.setApplicationContext(LoginActivity.this);
		task.execute();
	}

	/**
	 * Each start method finishes this activity, so going back from the next screen does not return
	 * to the login form.
	 */
	private void startDashboardActivity() {
		Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
		startActivity(intent);
		finish();

	}

	private void startInitilizationActivity() {
		Intent intent = new Intent(LoginActivity.this,
				InitializationActivity.class);
		intent.putExtra("IS_FROM_LOGIN", true);
		startActivity(intent);
		finish();
	}

	private void startPartialSyncDataActivity() {
		Intent intent = new Intent(LoginActivity.this,
				PartialSyncDataActivity.class);
		intent.putExtra("IS_FROM_LOGIN", true);
		startActivity(intent);
		finish();
	}
	
	private int REGISTER_IMEI_REQUEST = 102;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK, local orders, surveys, appointments, tour plans and product brands are all
		// deleted, the downloaded flag is cleared and initialization starts; this path also clears
		// product brands, which the login-response paths do not. Any other result logs out by
		// clearing the logged-in flag and the token before closing.
		if (requestCode == REGISTER_IMEI_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				OrdersDao odao = new OrdersDao(LoginActivity.this);
				odao.deleteAllData();
				SurveyDao suDao = new SurveyDao(LoginActivity.this);
				suDao.deleteAllData();
				AppointmentsDao apDao = new AppointmentsDao(LoginActivity.this);
				apDao.deleteAllData();
				TourPlanDao tpDao = new TourPlanDao(LoginActivity.this);
				tpDao.deleteAllData();
				ProductBrandDao pbDao = new ProductBrandDao(LoginActivity.this);
				pbDao.deleteAllData();
				SharedPrefManager.getInstance().setIsDataDownloaded(LoginActivity.this, false);
				startInitilizationActivity();
				finish();
			} else {
				SharedPrefManager.getInstance().setIsLogedIn(LoginActivity.this, false);
				SharedPrefManager.getInstance().saveTokenID(LoginActivity.this, null);
				finish();
			}
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
			
			ValidateState vs = new ResponseValidator().validateResponse(resObj);
			// A failed validation ends handling here, before any preference is written.
			if (isErrorOccurred(vs))
				return;
			if (resObj.getRequestID() == LoginTask.LOGIN_REQUEST
					&& resObj.getStatus()) {
				LoginResponse res = (LoginResponse) resObj.getData();
				// Status 0 means success; any other code shows the server's message and leaves the
				// stored session untouched.
				if (res.getStatusCode() == 0) {
					SharedPrefManager.getInstance().savePersonId(LoginActivity.this, res.getPersonId());
					SharedPrefManager.getInstance().saveTokenID(LoginActivity.this, res.getTokenId());
					SharedPrefManager.getInstance().saveUserFullName(LoginActivity.this, res.getFullName());
					// The stored user id is whatever was typed in the id field, not a value from
					// the response, so the next isDifferentUser check compares against this text.
					SharedPrefManager.getInstance().saveUserId(LoginActivity.this, etUserName.getText().toString());
					SharedPrefManager.getInstance().saveUserRoll(LoginActivity.this, res.getUserRole().getName());
					SharedPrefManager.getInstance().setIsLogedIn(LoginActivity.this, true);
					SharedPrefManager.getInstance().setMobileNumber(LoginActivity.this, res.getMobileNumber());
					SharedPrefManager.getInstance().setPersonCode(LoginActivity.this, res.getPersonCode());
					SharedPrefManager.getInstance().setDepartmentType(LoginActivity.this, res.getDepartmentTye());

					// A missing working category becomes 0, so saveWorkingCategoryId always
					// receives a non-null value.
					if(res.getWorkingCategoryId()==null)
						res.setWorkingCategoryId(0L);
					SharedPrefManager.getInstance().saveWorkingCategoryId(LoginActivity.this,res.getWorkingCategoryId() );

					GetCameraPropertiesTask cameraPropertiesTask = new GetCameraPropertiesTask(LoginActivity.this, LoginActivity.this.getApplicationContext(), res.getUserRole().getName());
					cameraPropertiesTask.execute();

					// When the server's IMEI equals this device's, the four local tables are
					// cleared and the downloaded flag is reset; the ZM and DSM roles then go to
					// the dashboard and every other role goes to initialization.
					if (res.getImeiNumber() != null
							&& res.getImeiNumber().equals(
									DeviceInfo.getIMEINumber(LoginActivity.this))) {
						OrdersDao odao = new OrdersDao(LoginActivity.this);
						odao.deleteAllData();
						SurveyDao suDao = new SurveyDao(LoginActivity.this);
						suDao.deleteAllData();
						AppointmentsDao apDao = new AppointmentsDao(LoginActivity.this);
						apDao.deleteAllData();
						TourPlanDao tpDao = new TourPlanDao(LoginActivity.this);
						tpDao.deleteAllData();
						SharedPrefManager.getInstance().setIsDataDownloaded(LoginActivity.this, false);
						if(res.getUserRole().getName().equals(UserRole.ZM.getName()) || res.getUserRole().getName().equals(UserRole.DSM.getName()))
							startDashboardActivity();
						else
							startInitilizationActivity();
					} else {
						// On an IMEI mismatch, ZM and DSM, or a confirmed different user, lose the
						// same four tables. Every role
						// goes to the dashboard, and the downloaded flag is left unchanged.
						if(isDataDownloadNeeded || res.getUserRole().getName().equals(UserRole.ZM.getName()) || res.getUserRole().getName().equals(UserRole.DSM.getName())){
							OrdersDao odao = new OrdersDao(LoginActivity.this);
							odao.deleteAllData();
							SurveyDao suDao = new SurveyDao(LoginActivity.this);
							suDao.deleteAllData();
							AppointmentsDao apDao = new AppointmentsDao(LoginActivity.this);
							apDao.deleteAllData();
							TourPlanDao tpDao = new TourPlanDao(LoginActivity.this);
							tpDao.deleteAllData();
							startDashboardActivity();
						}
						else
							startDashboardActivity();
					}
				} else {
					// An error status keeps the user on the form and shows the server's message.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
				}
			}
	}
}
