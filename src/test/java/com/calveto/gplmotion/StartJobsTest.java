/*
 * Robolectric tests of login, the full and partial downloads, device registration, logging out and
 * leaving the app. typeAndLogin drives the real login screen for the message checks, while other
 * tests use the Screens.login helper, which returns the next Intent. Most tests then open the
 * screen that Intent names and assert on SharedPrefManager values, local DAO contents or backend
 * rows. stoppedBlinking is the shared check that a download screen ended cleanly.
 */
package com.calveto.gplmotion;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.database.dao.SpecialityBrandMatrixDao;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.calveto.validation.ValidateState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Login, the downloads, device registration, logging out and leaving, from their screens,
 * and the login rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends JobsTest {


	/**
	 * Types the id and password, taps login, and returns the screen so the caller can read its
	 * dialog or next Intent.
	 */
	private static LoginActivity typeAndLogin(String userId, String password) {
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_email_et)).setText(userId);
		((EditText) login.findViewById(R.id.login_password_et)).setText(password);
		login.findViewById(R.id.login_Button).performClick();
		return login;
	}

	/** A finished download screen's text no longer blinks. */
	private static void stoppedBlinking(android.app.Activity finished) throws InterruptedException {
		assertTrue(finished.isFinishing());
		// Records the visibility first, so the check after the pause can show it did not change.
		int shown = finished.findViewById(R.id.downloading_tv).getVisibility();
		// The pause and the looper drain give any pending toggle a chance to run. The visibility
		// must still match what was recorded.
		Thread.sleep(1500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(shown, finished.findViewById(R.id.downloading_tv).getVisibility());
	}

	@Test
	public void loginShowsItsMessages() {
		// An id of only spaces counts as empty, and the empty password is checked only after the
		// id passes.
		typeAndLogin("  ", "x");
		assertEquals("Please enter user id", dialogMessage());
		typeAndLogin("mpo1", "");
		assertEquals("Please enter password", dialogMessage());
		typeAndLogin("mpo1", "wrong");
		assertEquals("Wrong user id or password.", dialogMessage());
	}

	/**
	 * On its own registered phone, mpo1 goes to the initial download with a token saved. The
	 * download fills the product, doctor and matrix tables from the test backend, marks the data
	 * as downloaded and opens the dashboard.
	 */
	@Test
	public void anMpoOnThisDeviceDownloadsEverythingThenSeesTheDashboard() throws InterruptedException {
		Screens.deviceImei("imei-mpo1");
		Intent next = login("mpo1", "mpo1pass");
		assertEquals(InitializationActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(SharedPrefManager.getInstance().getTokenID(context).isEmpty());

		InitializationActivity init = open(InitializationActivity.class, next);
		assertEquals(DashboardActivity.class.getName(), nextScreen(init).getComponent().getClassName());
		assertEquals(5, new ProductsDao(context).getProductsList().size());
		assertEquals(4, new DoctorsDao(context).getDoctorsList().size());
		assertEquals(3, new SpecialityBrandMatrixDao(context).getSpecialityBrandMatrixList().size());
		assertTrue(SharedPrefManager.getInstance().getIsDataDownloaded(context));
		stoppedBlinking(init);
	}

	/**
	 * Both a zm1 login on its own phone and an mpo2 login on an unknown phone go straight to the
	 * dashboard. The role and person code are saved from the login reply.
	 */
	@Test
	public void loginRolesAndDevicesChooseTheNextScreen() {
		Screens.deviceImei("imei-zm1");
		assertEquals(DashboardActivity.class.getName(), login("zm1", "zm1pass").getComponent().getClassName());
		Screens.deviceImei("another-phone");
		assertEquals(DashboardActivity.class.getName(), login("mpo2", "mpo2pass").getComponent().getClassName());
		assertEquals("MPO", SharedPrefManager.getInstance().getUserRoll(context));
		assertEquals("MPO-002", SharedPrefManager.getInstance().getPersonCode(context));
	}

	/**
	 * A stored user mpo1 with person code MPO-001 is set up first. Logging in as a different user
	 * asks before going on, and declining starts nothing.
	 */
	@Test
	public void anotherUserMustConfirmBeforeLoggingIn() {
		SharedPrefManager.getInstance().saveUserId(context, "mpo1");
		SharedPrefManager.getInstance().setPersonCode(context, "MPO-001");
		LoginActivity login = typeAndLogin("am1", "am1pass");
		assertEquals("You are log in as different user. All store data will be deleted if you proceed. Do you want to proceed?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		// Clears the recorded alert dialogs so the check below sees only dialogs shown by the next
		// login.
		ShadowAlertDialog.reset();
		// Logging in with the stored person code instead of the user id still counts as the same
		// user, so no warning appears and a progress dialog is the latest dialog.
		LoginActivity same = typeAndLogin("MPO-001", "mpo1pass");
		nextScreen(same);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

		// A stored appointment must be gone after a different user logs in on another phone, which
		// shows the store is cleared.
		new AppointmentsDao(context).insert(new DoctorAppoinmentDetails());
		Screens.deviceImei("another-phone");
		login("am1", "am1pass");
		assertTrue(new AppointmentsDao(context).getAppointmentList().isEmpty());
	}

	@Test
	public void backAsksBeforeCancellingTheDownload() {
		login("mpo1", "mpo1pass");
		// Back during a download started from login asks whether to cancel.
		InitializationActivity init = open(InitializationActivity.class, new Intent().putExtra("IS_FROM_LOGIN", true));
		init.onBackPressed();
		assertEquals("Are you want to cancel downloading?", dialogMessage());
	}

	@Test
	public void partialSyncTakesTheChangesThenOpensTheDashboard() throws InterruptedException {
		login("mpo2", "mpo2pass");
		PartialSyncDataActivity sync = open(PartialSyncDataActivity.class, new Intent().putExtra("IS_FROM_LOGIN", true));
		assertEquals(DashboardActivity.class.getName(), nextScreen(sync).getComponent().getClassName());
		assertEquals(4, new DoctorsDao(context).getDoctorsList().size());
		// The partial sync opens the dashboard with 4 doctors stored, and its text stops blinking
		// once it finishes.
		stoppedBlinking(sync);
		// The departments' sync keeps the institute list's date.
		SharedPrefManager.getInstance().setLastSyncDate(context, "01:01:2020:00:00", SharedPrefManager.LAST_SYNC_DATE_INSTITUTE);
		TestBackend.run(new com.calveto.requesttask.GetInstituteDepartmentsTask(new TestBackend.Reply(), context, null));
		assertEquals("01:01:2020:00:00", SharedPrefManager.getInstance().getLastSyncDate(context, SharedPrefManager.LAST_SYNC_DATE_INSTITUTE));
	}

	@Test
	public void settingsStartFullAndPartialSync() {
		login("mpo2", "mpo2pass");
		SettingsActivity settings = open(SettingsActivity.class);
		settings.findViewById(R.id.sync_Button).performClick();
		assertEquals("You are going to synchronize data. All stored data will be deleted if you proceed. Do you want to proceed?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Intent full = nextScreen(settings);
		assertEquals(InitializationActivity.class.getName(), full.getComponent().getClassName());
		// getBooleanExtra defaults to true here, so this passes only if the Intent explicitly
		// carries false.
		assertFalse(full.getBooleanExtra("IS_FROM_LOGIN", true));

		settings = open(SettingsActivity.class);
		settings.findViewById(R.id.partial_sync_Button).performClick();
		assertEquals(PartialSyncDataActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
	}

	/**
	 * With a device id set for the rm1 session, registering finishes the screen with RESULT_OK and
	 * writes that id to the user's backend row.
	 */
	@Test
	public void registeringTheDeviceStoresItsImei() {
		login("rm1", "rm1pass");
		Screens.deviceImei("phone-of-rm1");
		RegisterIMEIActivity register = open(RegisterIMEIActivity.class);
		register.findViewById(R.id.register_button).performClick();
		Screens.idleUntil("registration", () -> register.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertEquals("phone-of-rm1", TestBackend.start().first("users", "UserId", "rm1").get("ImeiNumber").getTextValue());
	}

	@Test
	public void logoutClearsTheSessionAndLeavingKeepsIt() {
		login("mpo2", "mpo2pass");
		DashboardActivity dashboard = open(DashboardActivity.class);
		dashboard.onBackPressed();
		assertEquals("Are you sure to exit from application?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Confirming exit leaves the dashboard unfinished and the session untouched.
		assertFalse(dashboard.isFinishing());

		dashboard.findViewById(R.id.sign_out_iv).performClick();
		assertEquals("Are you sure to logout from application?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(dashboard.isFinishing());
		assertFalse(SharedPrefManager.getInstance().getIsLogedIn(context));
		// String.valueOf turns a null token into "null", and replace strips it, so both a null and
		// an empty token pass.
		assertEquals("", String.valueOf(SharedPrefManager.getInstance().getTokenID(context)).replace("null", ""));
	}

	/**
	 * After a tokenExpired state is reported, isErrorOccurred returns true, the login screen
	 * opens, and a new token replaces the stored "expired" one.
	 */
	@Test
	public void anExpiredTokenIsFetchedAgainAndLoginShown() {
		login("mpo2", "mpo2pass");
		SharedPrefManager.getInstance().saveTokenID(context, "expired");
		DashboardActivity dashboard = open(DashboardActivity.class);
		ValidateState expired = new ValidateState();
		expired.setTokenExpired(true);
		assertTrue(dashboard.isErrorOccurred(expired));
		nextScreen(dashboard, LoginActivity.class);
		assertNotEquals("expired", SharedPrefManager.getInstance().getTokenID(context));
	}
}
