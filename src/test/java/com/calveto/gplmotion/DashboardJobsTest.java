/*
 * Robolectric tests of the dashboard, settings, password change, survey configuration and the
 * background alarm and location work. Each test logs in as a user of one role, opens a screen and
 * acts on it. It then checks the next Intent, the dialog text, SharedPrefManager values or rows in
 * the shared backend field. Some tests edit that backend or the local survey store directly to set
 * up a case, and the password test restores its edit in a finally block.
 */
package com.calveto.gplmotion;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.text;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.SurveyDao;
import com.calveto.gplmotion.receiver.AlarmReceiver;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.calveto.training.TrainingCategoryActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The dashboard, settings and configuration screens and the background location work,
 * and the role rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends JobsTest {


	/**
	 * A field user's dashboard shows the user's name and designation and three tiles. Tile 0 leads
	 * to the training categories, and the profile row leads to the profile screen, which is
	 * checked by its class name string.
	 */
	@Test
	public void theDashboardShowsTheUserAndOpensItsTiles() {
		login("mpo2", "mpo2pass");
		DashboardActivity dashboard = open(DashboardActivity.class);
		assertEquals("Sadia Haque", text(dashboard, R.id.name_tv));
		assertEquals("Field Force", text(dashboard, R.id.designation_tv));
		GridView tiles = (GridView) dashboard.findViewById(R.id.gridView1);
		assertEquals(3, tiles.getAdapter().getCount());
		tiles.performItemClick(null, 0, 0);
		assertEquals(TrainingCategoryActivity.class.getName(), nextScreen(dashboard).getComponent().getClassName());

		dashboard.findViewById(R.id.rl_Dashboard_show_profile).performClick();
		assertEquals("com.calveto.profile.GetProfileInfoActivity", nextScreen(dashboard).getComponent().getClassName());
	}

	/**
	 * A surveyor with no survey site set is asked to set one, and confirming opens the
	 * configuration screen.
	 */
	@Test
	public void aSurveyorWithoutSiteIsAskedToSetIt() {
		login("sv1", "sv1pass");
		DashboardActivity dashboard = open(DashboardActivity.class);
		assertEquals("Survey Site not set. Set now?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ConfigurationActivity.class.getName(), nextScreen(dashboard).getComponent().getClassName());
	}

	@Test
	public void fiveQuickTapsOpenTheDemoChart() {
		login("mpo2", "mpo2pass");
		DashboardActivity dashboard = open(DashboardActivity.class);
		// Five clicks with no time passing between them open the demo chart screen, whose pie
		// holds 6 values.
		for (int i = 0; i < 5; i++) {
			dashboard.findViewById(R.id.profile_ll).performClick();
		}
		Intent demo = nextScreen(dashboard);
		assertEquals(DemoMyActivity.class.getName(), demo.getComponent().getClassName());
		PieChart pie = (PieChart) open(DemoMyActivity.class, demo).findViewById(R.id.piechart);
		assertEquals(6, pie.getData().getDataSet().getValues().size());
	}

	/**
	 * Only a surveyor sees the configuration button, so the same screen opened after logging in as
	 * sv2 shows it.
	 */
	@Test
	public void settingsShowTheVersionAndConfigurationOnlyToSurveyors() {
		login("mpo2", "mpo2pass");
		SettingsActivity settings = open(SettingsActivity.class);
		assertTrue(text(settings, R.id.version_textview).startsWith("Field Force version 1.0"));
		assertEquals(View.GONE, settings.findViewById(R.id.btn_settings_configuration).getVisibility());
		login("sv2", "sv2pass");
		assertEquals(View.VISIBLE, open(SettingsActivity.class).findViewById(R.id.btn_settings_configuration).getVisibility());
	}

	/**
	 * The change is confirmed first. A new password that differs from its confirmation is
	 * rejected, and a matching pair is sent to the backend.
	 */
	@Test
	public void thePasswordIsChangedOnTheServer() {
		login("dsm1", "dsm1pass");
		SettingsActivity settings = open(SettingsActivity.class);
		settings.findViewById(R.id.change_pass_Button).performClick();
		assertEquals("Are you sure to change your password?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		ChangePasswordActivity change = open(ChangePasswordActivity.class, nextScreen(settings));
		((EditText) change.findViewById(R.id.current_password_et)).setText("dsm1pass");
		((EditText) change.findViewById(R.id.new_password_et)).setText("fresh-one");
		((EditText) change.findViewById(R.id.confirm_password_et)).setText("fresh-two");
		change.findViewById(R.id.change_button).performClick();
		assertEquals("New password and confirmation do not match", dialogMessage());
		((EditText) change.findViewById(R.id.confirm_password_et)).setText("fresh-one");
		change.findViewById(R.id.change_button).performClick();
		assertEquals("Your password has been changed.", dialogMessage());
		// The finally block puts the old password back even when the assert fails, so later logins
		// as dsm1 with dsm1pass still match the backend row.
		try {
			// first finds the first users row whose UserId is dsm1, and getTextValue reads the
			// Jackson text node.
			assertEquals("fresh-one", backend.first("users", "UserId", "dsm1").get("_Password").getTextValue());
		} finally {
			backend.first("users", "UserId", "dsm1").put("_Password", "dsm1pass");
		}
	}

	/**
	 * Before any download, the configuration screen has no depots. After the initial download, the
	 * depot must be chosen, then the survey site. Only then does the download report the site's
	 * doctors and save the chosen site's id.
	 */
	@Test
	public void aSurveyorChoosesDepotAndSiteAndGetsItsDoctors() {
		Screens.deviceImei("imei-sv2");
		Intent next = login("sv2", "sv2pass");
		ConfigurationActivity empty = open(ConfigurationActivity.class);
		empty.findViewById(R.id.btn_configuration_download).performClick();
		assertEquals("No Depots.", dialogMessage());

		// Runs the initial download from the Intent that login returned, so the configuration
		// screen reopened below finds depots.
		nextScreen(open(InitializationActivity.class, next));
		ConfigurationActivity config = open(ConfigurationActivity.class);
		config.findViewById(R.id.btn_configuration_download).performClick();
		assertEquals("Please select Depot.", dialogMessage());
		((Spinner) config.findViewById(R.id.spinner_settings_depot)).setSelection(1);
		// The sites load only after a depot is picked, so the test waits for the site spinner's
		// adapter before tapping download again.
		Screens.idleUntil("sites", () -> ((Spinner) config.findViewById(R.id.spinner_settings_surveysite)).getAdapter() != null);
		config.findViewById(R.id.btn_configuration_download).performClick();
		assertEquals("Please select Survey Site.", dialogMessage());
		((Spinner) config.findViewById(R.id.spinner_settings_surveysite)).setSelection(1);
		config.findViewById(R.id.btn_configuration_download).performClick();
		assertEquals("Number of Doctors: 3", dialogMessage());
		assertEquals(Long.valueOf(81), SharedPrefManager.getInstance().getSurveySiteID(context));
	}

	/**
	 * A saved survey tagged with a doctor makes the configuration screen warn on open. Confirming
	 * keeps every saved survey but clears its doctor.
	 */
	@Test
	public void configurationUntagsDoctorsFromSavedSurveys() {
		login("sv1", "sv1pass");
		SurveyInfo tagged = new SurveyInfo();
		tagged.setDoctorId(21L);
		tagged.setSurveyType("PRESENCE");
		tagged.setInstituteName("Dhaka Medical College");
		new SurveyDao(context).insertSurvey(tagged);
		open(ConfigurationActivity.class);
		assertEquals("You have surveys with tagged doctor. Click Back to submit those first or Click Ok to remove doctor from those surveys?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		for (SurveyInfo survey : new SurveyDao(context).getSurveyList()) {
			// -1 is the doctor id left after untagging, while the survey type and institute stay
			// as saved.
			assertEquals(-1, survey.getDoctorId());
			assertEquals("PRESENCE", survey.getSurveyType());
			assertEquals("Dhaka Medical College", survey.getInstituteName());
		}
	}

	/**
	 * Opening the dashboard schedules a repeating alarm every 300000 ms, which is 5 minutes, and
	 * creates the location client. Finishing the dashboard clears both.
	 */
	@Test
	public void theDashboardRunsTheAlarmAndTheLocationClient() {
		login("mpo2", "mpo2pass");
		DashboardActivity dashboard = open(DashboardActivity.class);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertEquals(300000, shadowOf(alarms).getNextScheduledAlarm().interval);
		BizMotionApplication application = (BizMotionApplication) dashboard.getApplication();
		assertNotNull(application.getLocationClient());
		dashboard.finish();
		assertNull(application.getLocationClient());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void theAlarmReportsWhereTheUserIs() {
		login("mpo2", "mpo2pass");
		// Set directly, so the receiver sees a logged-in user when it fires.
		SharedPrefManager.getInstance().setIsLogedIn(context, true);
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.75, 90.39));
		new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
		// The report is sent asynchronously, so the test waits until the user's backend row gains
		// a _Latitude field.
		Screens.idleUntil("the location report", () -> backend.first("users", "UserId", "mpo2").has("_Latitude"));
		assertEquals(23.75, backend.first("users", "UserId", "mpo2").get("_Latitude").getDoubleValue(), 1e-9);
	}

	@Test
	public void gpsOffOpensTheLocationSettings() {
		login("mpo2", "mpo2pass");
		// GPS is turned off through the shadow LocationManager before the dashboard opens, so its
		// first screen is the system location settings.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		DashboardActivity dashboard = open(DashboardActivity.class);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextScreen(dashboard).getAction());
	}
}
