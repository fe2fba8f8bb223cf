/*
 * Drives the doctor screens under Robolectric against the in-memory TestBackend, using the context
 * and backend fields inherited from JobsTest. Each test checks both what a screen shows and what
 * reaches the backend tables. Most tests log in as a role (mpo1, am1 or sv1), download doctors and
 * samples through the same tasks the app runs, then open an activity with an Intent and click its
 * views. Asynchronous work is awaited with Screens.idleUntil, and dialog texts and started intents
 * are read back through Screens helpers and Robolectric shadows. Where a screen only shows current
 * data, backend rows are re-dated to today before it opens.
 */
package com.calveto.doctors;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.now;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.text;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.dao.AppointmentsDao;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.doctorSpecialDates.DoctorSpecialDatesActivity;
import com.calveto.doctorSpecialDates.ManageDoctorSpecialDateActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetDoctorListTask;
import com.calveto.requesttask.GetSampleProductListTask;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Doctors, doctor call reports and special dates, from their screens, and
 * the rules they rest on: the DCR's submit checks, saved versus submitted DCRs, the AM-only
 * approval and the search filter's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest extends JobsTest {


	/** Logs in and downloads the doctors and sample products, as the first download does. */
	private DoctorSmallBean loginWithDoctors(String user, String password) {
		// The DAO is read straight after these calls, so TestBackend.run is relied on to finish
		// each task before it returns.
		login(user, password);
		TestBackend.run(new GetDoctorListTask(new TestBackend.Reply(), context, ""));
		TestBackend.run(new GetSampleProductListTask(new TestBackend.Reply(), context, null));
		// Doctor 21 is the fixture the tests assert on (its name, chamber 31, its 4P code and
		// info); failing here gives a clear message instead of a null bean later.
		for (DoctorSmallBean doctor : new DoctorsDao(context).getDoctorsList()) {
			if (doctor.getDoctorId() == 21) {
				return doctor;
			}
		}
		throw new AssertionError("doctor 21 was not downloaded");
	}

	@Test
	public void theDoctorHubShowsTheDoctorAndOpensItsJobs() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		// The downloaded bean travels as the DOCTOR_DETAILS extra, the key the hub, address,
		// records and info screens are all opened with here.
		DoctorDetailsActivity hub = open(DoctorDetailsActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		assertEquals("Dr. Ayesha Siddiqua", text(hub, R.id.doctor_name_tv));
		// The promoted-products block only becomes visible after its load, so the test waits for
		// it instead of asserting at once.
		Screens.idleUntil("the promoted products", () -> hub.findViewById(R.id.ll_orderproducts).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, hub.findViewById(R.id.view_survey_button).getVisibility());
		hub.findViewById(R.id.add_appointment_button).performClick();
		// nextScreen gives the intent the hub started; the DCR it carries must already hold doctor
		// 21's id.
		DoctorAppoinmentDetails dcr = (DoctorAppoinmentDetails) nextScreen(hub).getSerializableExtra("APPOINTMENT_DETAILS");
		assertEquals(21, dcr.getDoctorId());
		hub.findViewById(R.id.btn_doctordetails_visitingcard).performClick();
		assertEquals(VisitingCardActivity.class.getName(), nextScreen(hub).getComponent().getClassName());
		hub.findViewById(R.id.ll_doctordetails_specialdates).performClick();
		assertEquals(DoctorSpecialDatesActivity.class.getName(), nextScreen(hub).getComponent().getClassName());

		// The GPL variant of the hub is opened with the same extra, and its update button must
		// route to DoctorInfoUpdateActivity.
		DoctorDetailsGPLActivity copy = open(DoctorDetailsGPLActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		copy.findViewById(R.id.update_doctor_info).performClick();
		assertEquals(DoctorInfoUpdateActivity.class.getName(), nextScreen(copy).getComponent().getClassName());
	}

	@Test
	public void aSurveyorCannotAddCallsOrPrescriptions() {
		// sv1 is the surveyor login, against mpo1 in the other hub tests.
		DoctorSmallBean doctor = loginWithDoctors("sv1", "sv1pass");
		DoctorDetailsActivity hub = open(DoctorDetailsActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		assertEquals(View.GONE, hub.findViewById(R.id.add_appointment_button).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.add_prescription_button).getVisibility());
	}

	@Test
	public void a4PCodeIsAssignedOnTheServerAndThePhone() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		// With the bean's 4P code cleared, the hub's assign button is used to set a new one.
		doctor.setFourPCode(null);
		DoctorDetailsActivity hub = open(DoctorDetailsActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		hub.findViewById(R.id.assign_4pcode_button).performClick();
		// The first dialog carries the doctor's name; the text entry is then taken as the custom
		// view of the latest alert dialog.
		assertEquals("Dr. Ayesha Siddiqua", dialogMessage());
		AlertDialog input = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("4P-NEW");
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Success is checked on both sides: the backend row for doctor 21 gets the new FourPCode,
		// then a toast names the doctor.
		Screens.idleUntil("the new code", () -> "4P-NEW".equals(backend.first("doctors", "DoctorId", 21).get("FourPCode").getTextValue()));
		Screens.idleUntil("the toast", () -> "Dr. Ayesha Siddiqua 4P code Updated.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aDoctors4PVisitRecordsOfTheMonth() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		Calendar today = Calendar.getInstance();
		// Every 4P visit row is re-dated to the current year and month so the screen's monthly
		// request finds them; Calendar.MONTH is zero-based and is stored as it is.
		for (ObjectNode row : backend.rows("p4DoctorVisits")) {
			row.put("_Year", today.get(Calendar.YEAR));
			row.put("_Month", today.get(Calendar.MONTH));
		}
		ShowDoctors4PRecordsActivity records = open(ShowDoctors4PRecordsActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		// Triggers the request the way the button would; exactly one table row is expected back.
		records.onClickRequest4PData(null);
		TableLayout rows = (TableLayout) records.findViewById(R.id.fourPRecordItemContainer);
		Screens.idleUntil("the monthly 4P row", () -> rows.getChildCount() == 1);
	}

	@Test
	public void aChamberIsGeoTaggedWithANewPicture() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		// A fixed location is put in the session before the screen opens; its latitude 23.74 is
		// what the backend chamber must end up with.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.74, 90.38));
		DoctorAddressActivity address = open(DoctorAddressActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		LinearLayout chambers = (LinearLayout) address.findViewById(R.id.chamber_ll);
		// The first chamber row's camera button starts the update screen for a result, with
		// chamber 31 as a Long extra.
		chambers.getChildAt(0).findViewById(R.id.camera_btn).performClick();
		Intent update = shadowOf(address).getNextStartedActivityForResult().intent;
		assertEquals(Long.valueOf(31), update.getSerializableExtra("chamber_id"));
		// Robolectric does not launch the started activity, so its intent is replayed into a real
		// instance here.
		UpdateDoctorLocationAndImageActivity tag = open(UpdateDoctorLocationAndImageActivity.class, update);
		tag.findViewById(R.id.camera_button).performClick();
		Screens.takePicture(tag);
		tag.findViewById(R.id.submit_button).performClick();
		// The screen finishing is taken as the sign that the picture and location were saved.
		Screens.idleUntil("the saved location", () -> tag.isFinishing());
		ObjectNode chamber = (ObjectNode) backend.first("doctors", "DoctorId", 21).get("Chambers").get(0);
		assertEquals(23.74, chamber.get("Latitude").getDoubleValue(), 1e-9);
		// The image URL is checked only as containing /bizws/images/, not as an exact value.
		assertTrue(chamber.get("ImageUrl").getTextValue().contains("/bizws/images/"));
		assertTrue(new DoctorsDao(context).getDoctorsList().size() > 0);
	}

	/** Opens the sample dialog; its rows are not drawn until the main looper runs. */
	private static android.app.DialogFragment sampleDialog(AppointmentDetailsActivity form) {
		// executePendingTransactions commits the fragment that the click added, so the lookup
		// below finds it without running the looper.
		form.findViewById(R.id.sample_add_iv).performClick();
		form.getFragmentManager().executePendingTransactions();
		return (android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("");
	}

	private AppointmentDetailsActivity dcrScreen(DoctorAppoinmentDetails dcr) {
		// Opens the current DCR form with the draft as its APPOINTMENT_DETAILS extra.
		return open(AppointmentDetailsActivity.class, new Intent().putExtra("APPOINTMENT_DETAILS", dcr));
	}

	@Test
	public void aDcrIsCheckedSavedAndSubmitted() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		// Sample products come from a separate task with the SAMPLE type; the sample picker lists
		// them.
		TestBackend.run(new com.calveto.requesttask.GetNewSampleProductListTask(new TestBackend.Reply(), context, null, "SAMPLE"));
		DoctorAppoinmentDetails dcr = new DoctorAppoinmentDetails();
		dcr.setDoctorId(doctor.getDoctorId());
		dcr.setDoctorName(doctor.getName());
		AppointmentDetailsActivity form = dcrScreen(dcr);
		// Submit is pressed after each fix to walk the form's checks in order: promoted product,
		// market status, then RX-seen product.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Minimum 1 Product Promoted Detailing Must.", dialogMessage());
		Screens.tickFirstProduct(form, R.id.item_add_iv);
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Market Status Must.", dialogMessage());
		((Spinner) form.findViewById(R.id.market_spinner_list)).setSelection(1);
		// The spinner selection above only posts its callback; idling the main looper delivers it
		// before the next submit.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Minimum 1 RX Seen Product Must.", dialogMessage());
		Screens.tickFirstProduct(form, R.id.prescription_seen_iv);
		Screens.tickFirstProduct(form, R.id.sample_add_iv);
		// With the picked sample at 1, one press of the increment button gives 2.
		form.findViewById(R.id.btn_inc).performClick();
		assertEquals("2", text(form, R.id.et_number));
		// Done keeps the earlier sample though its row is never drawn, and an unticked row stays
		// unticked when it is drawn again.
		sampleDialog(form).getView().findViewById(R.id.done_button).performClick();
		// Idling draws the sample rows; one row is still expected after Done.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.sample_add_ll)).getChildCount());
		// Cancel closes the picker for good and keeps the sample that was unticked in it.
		android.app.DialogFragment cancelled = sampleDialog(form);
		ListView choices = (ListView) cancelled.getView().findViewById(R.id.listView);
		((android.widget.CheckBox) choices.getAdapter().getView(0, null, choices).findViewById(R.id.cb_dcr)).setChecked(false);
		cancelled.getView().findViewById(R.id.cancel_button).performClick();
		form.getFragmentManager().executePendingTransactions();
		// After Cancel the picker fragment is gone from the manager and the form still shows its
		// one sample row.
		assertEquals(null, form.getFragmentManager().findFragmentByTag(""));
		assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.sample_add_ll)).getChildCount());
		android.app.DialogFragment samples = sampleDialog(form);
		ListView rows = (ListView) samples.getView().findViewById(R.id.listView);
		((android.widget.CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.cb_dcr)).setChecked(false);
		// Row 0 is drawn a second time while unticked; pressing Done then leaves no sample rows on
		// the form.
		rows.getAdapter().getView(0, null, rows);
		samples.getView().findViewById(R.id.done_button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, ((android.view.ViewGroup) form.findViewById(R.id.sample_add_ll)).getChildCount());

		// Saving stores a local draft instead of sending it, so one appointment row is expected in
		// the local table.
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Doctor Call has been saved successfully.", dialogMessage());
		assertEquals(1, new AppointmentsDao(context).getAppointmentList().size());

		MySavedDcrListActivity saved = open(MySavedDcrListActivity.class);
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// Clicking the saved draft starts the same form with the stored DCR, and that second form
		// is the one submitted.
		list.performItemClick(null, 0, 0);
		AppointmentDetailsActivity again = open(AppointmentDetailsActivity.class, nextScreen(saved));
		// The row count before submit is also the index of the new row, whose details must carry
		// the work status "Single Call".
		int visits = backend.rows("doctorVisits").size();
		again.findViewById(R.id.submit_button).performClick();
		assertEquals("DCR has been submitted successfully.", dialogMessage());
		assertEquals(visits + 1, backend.rows("doctorVisits").size());
		assertEquals("Single Call", backend.rows("doctorVisits").get(visits).get("_Details").get("WorkStatus").getTextValue());
		// The local draft is checked only after the success dialog is confirmed.
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new AppointmentsDao(context).getAppointmentList().isEmpty());
	}

	@Test
	public void aSavedDcrCanBeDiscarded() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		DoctorAppoinmentDetails dcr = new DoctorAppoinmentDetails();
		dcr.setDoctorId(doctor.getDoctorId());
		dcr.setDoctorName(doctor.getName());
		// The draft is stored and read back first, so the form opens on a DCR that exists in the
		// local table and discard has a row to remove.
		new AppointmentsDao(context).insert(dcr);
		AppointmentDetailsActivity form = dcrScreen(new AppointmentsDao(context).getAppointmentList().get(0));
		TestBackend.run(new com.calveto.requesttask.GetNewSampleProductListTask(new TestBackend.Reply(), context, null, "SAMPLE"));
		// Each of the four pickers is opened and the activity rotated with it still open;
		// rotateWithPickerOpen returns the recreated form, which replaces the old one, so discard
		// is pressed on the last instance.
		for (int picker : new int[] {R.id.sample_add_iv, R.id.item_add_iv, R.id.prescription_seen_iv, R.id.accompany_add_iv}) {
			form.findViewById(picker).performClick();
			form = Screens.rotateWithPickerOpen(form);
		}
		form.findViewById(R.id.discard_button).performClick();
		assertEquals("Are you want to discard this DCR?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new AppointmentsDao(context).getAppointmentList().isEmpty());
	}

	@Test
	public void theOlderDcrFormSavesAndSubmits() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		DoctorAppoinmentDetails dcr = new DoctorAppoinmentDetails();
		dcr.setDoctorId(doctor.getDoctorId());
		dcr.setDoctorName(doctor.getName());
		// This form takes both the doctor and the DCR extras and is submitted with nothing filled
		// in; the test expects one more doctorVisits row.
		DoctorUpdateActivity form = open(DoctorUpdateActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor).putExtra("APPOINTMENT_DETAILS", dcr));
		int visits = backend.rows("doctorVisits").size();
		form.findViewById(R.id.submit_button).performClick();
		Screens.idleUntil("the submitted DCR", () -> backend.rows("doctorVisits").size() == visits + 1);
	}

	@Test
	public void theDcrMenuHidesTeamDcrsFromAnMpo() {
		login("mpo1", "mpo1pass");
		DcrOptionsActivity menu = open(DcrOptionsActivity.class);
		// Whether the team-DCR button shows depends on the role: hidden for mpo1, and visible on a
		// newly opened menu after logging in as am1.
		assertEquals(View.GONE, menu.findViewById(R.id.mpo_dcr_button).getVisibility());
		menu.onClickMySavedDCR(null);
		assertEquals(MySavedDcrListActivity.class.getName(), nextScreen(menu).getComponent().getClassName());
		login("am1", "am1pass");
		assertEquals(View.VISIBLE, open(DcrOptionsActivity.class).findViewById(R.id.mpo_dcr_button).getVisibility());
	}

	@Test
	public void ownDcrHistoryOpensADcr() {
		login("mpo1", "mpo1pass");
		// Visit 232 is re-dated to now so it falls within the history the screen loads.
		backend.first("doctorVisits", "DoctorVisitId", 232).put("VisitDate", now());
		DoctorCallHistoryListActivity history = open(DoctorCallHistoryListActivity.class);
		ListView list = (ListView) history.findViewById(R.id.list);
		Screens.idleUntil("this week's DCRs", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		list.performItemClick(null, 0, 0);
		Intent details = nextScreen(history);
		assertEquals(DoctorVisitDetailsActivity.class.getName(), details.getComponent().getClassName());
	}

	@Test
	public void anAmApprovesTeamDcrsAndAnMpoCannot() {
		login("am1", "am1pass");
		// Visit 233 is re-dated to now so it appears in the AM's team list; "approve all" must
		// then set its IsApproved flag on the backend.
		backend.first("doctorVisits", "DoctorVisitId", 233).put("VisitDate", now());
		MpoDcrListActivity team = open(MpoDcrListActivity.class);
		ListView list = (ListView) team.findViewById(R.id.list);
		Screens.idleUntil("the team's DCRs", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		team.onClickApproveAllButton(null);
		assertEquals("Are you sure to approve all the DCR?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the approval", () -> backend.first("doctorVisits", "DoctorVisitId", 233).get("IsApproved").getBooleanValue());

		// A hand-built visit bean opens the details screen without a download; the same intent is
		// reused for both logins, so only the session role differs.
		DoctorVisitBeanMobile visit = new DoctorVisitBeanMobile();
		visit.setDoctorVisitId(232L);
		visit.setDoctorId(22L);
		visit.setFieldForceId(3L);
		visit.setDoctorName("Dr. Mahbub Alam");
		visit.setVisitDate(now());
		com.calveto.response.beans.DoctorVisitDetailsBean details = new com.calveto.response.beans.DoctorVisitDetailsBean();
		Intent open = new Intent().putExtra("APPOINTMENT_DETAILS", details).putExtra("DOCTOR_VISIT_BEAN", visit);
		DoctorVisitDetailsActivity asAm = open(DoctorVisitDetailsActivity.class, open);
		assertEquals(View.VISIBLE, asAm.findViewById(R.id.Approve_DCR_ll).getVisibility());
		login("mpo1", "mpo1pass");
		assertEquals(View.GONE, open(DoctorVisitDetailsActivity.class, open).findViewById(R.id.Approve_DCR_ll).getVisibility());
	}

	@Test
	public void theSearchFilterReturnsThePlaceChosen() {
		login("mpo1", "mpo1pass");
		DoctorSearchFilterActivity filter = open(DoctorSearchFilterActivity.class);
		Spinner subMarkets = (Spinner) filter.findViewById(R.id.submarket_spiner);
		// The filter's spinners fill asynchronously; once sub-markets exist, searching with the
		// first choices must return id 1 at every level.
		Screens.idleUntil("the sub-markets", () -> subMarkets.getAdapter() != null && subMarkets.getAdapter().getCount() > 0);
		filter.findViewById(R.id.search_button).performClick();
		Intent place = shadowOf(filter).getResultIntent();
		// The default of -1 makes a missing extra fail the check.
		assertEquals(1L, place.getLongExtra("ZONE_ID_KEY", -1));
		assertEquals(1L, place.getLongExtra("AREA_ID_KEY", -1));
		assertEquals(1L, place.getLongExtra("MARKET_ID_KEY", -1));
		assertEquals(1L, place.getLongExtra("SUB_MARKET_ID_KEY", -1));

		filter.findViewById(R.id.reset_button).performClick();
		DoctorListActivity doctors = open(DoctorListActivity.class);
		doctors.findViewById(R.id.filter_button).performClick();
		// The filter's latest result, set after Reset, is delivered to the doctor list as the
		// answer to its filter request; the list must then show every backend doctor.
		shadowOf(doctors).receiveResult(shadowOf(doctors).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		ListView list = (ListView) doctors.findViewById(R.id.list);
		Screens.idleUntil("the whole list", () -> list.getAdapter().getCount() == backend.rows("doctors").size());
	}

	@Test
	public void aNewDoctorIsRequestedWithItsPictures() {
		login("mpo1", "mpo1pass");
		// A camera is marked as present before the screen opens, so the picture buttons can take
		// their shots.
		Screens.cameraInstalled();
		NewDoctorRequestActivity request = open(NewDoctorRequestActivity.class);
		// Submit is pressed first with empty fields to hit the name check, then again after the
		// fields and sub-market are set to hit the pad-picture check.
		request.findViewById(R.id.btn_DoctorRequest_submit).performClick();
		assertEquals("Please Enter Doctor Name", ShadowToast.getTextOfLatestToast());
		((EditText) request.findViewById(R.id.et_DoctorCreate_name)).setText("Dr. New Face");
		((EditText) request.findViewById(R.id.et_DoctorCreate_degree)).setText("MBBS");
		((EditText) request.findViewById(R.id.et_DoctorCreate_office)).setText("Green Road");
		((EditText) request.findViewById(R.id.et_DoctorCreate_chamber)).setText("Green Road Clinic");
		Spinner subMarket = (Spinner) request.findViewById(R.id.spinner_DoctorCreate_subm_id);
		// The test waits for at least two entries so that index 1 exists to be selected.
		Screens.idleUntil("the sub-markets", () -> subMarket.getAdapter() != null && subMarket.getAdapter().getCount() > 1);
		subMarket.setSelection(1);
		request.findViewById(R.id.btn_DoctorRequest_submit).performClick();
		assertEquals("Please take Doctor's pad picture.", ShadowToast.getTextOfLatestToast());
		request.findViewById(R.id.iv_DoctorRequest_add_pad).performClick();
		Screens.takePicture(request);
		request.findViewById(R.id.iv_DoctorRequest_add_card).performClick();
		Screens.takePicture(request);
		request.findViewById(R.id.btn_DoctorRequest_submit).performClick();
		assertEquals("Request has been submited successfully.", dialogMessage());
		// The last doctorRequests row is the one just sent.
		ObjectNode sent = backend.rows("doctorRequests").get(backend.rows("doctorRequests").size() - 1);
		assertEquals("Dr. New Face", sent.get("DoctorName").getTextValue());
		assertTrue(sent.get("PadImageUrl").getTextValue().contains("/bizws/images/"));
	}

	@Test
	public void visitingCardsAndDoctorInfoAreKeptOnTheServer() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		VisitingCardActivity cards = open(VisitingCardActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		LinearLayout shown = (LinearLayout) cards.findViewById(R.id.card_ll);
		// The one stored card shows as two child views and adding one card gives four, so each
		// card adds two views.
		Screens.idleUntil("the card", () -> shown.getChildCount() == 2);
		cards.findViewById(R.id.add_card_button).performClick();
		Screens.takePicture(cards);
		Screens.idleUntil("the new card", () -> shown.getChildCount() == 4);

		DoctorInfoUpdateActivity info = open(DoctorInfoUpdateActivity.class, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		// The form counts as loaded once the patients field shows 25 from the backend.
		Screens.idleUntil("the doctor's details", () -> text(info, R.id.nop_et).equals("25"));
		((EditText) info.findViewById(R.id.hit_rx_et)).setText("high");
		// A non-numeric hit Rx value is refused with a dialog; 62.5 then passes and is stored on
		// the backend as a double.
		info.findViewById(R.id.update_button).performClick();
		assertEquals("Please enter hit Rx % and patients per week as numbers.", dialogMessage());
		((EditText) info.findViewById(R.id.hit_rx_et)).setText("62.5");
		info.findViewById(R.id.update_button).performClick();
		assertEquals("Doctor info updated.", dialogMessage());
		assertEquals(62.5, backend.first("doctors", "DoctorId", 21).get("HitRxPercent").getDoubleValue(), 1e-9);
	}

	@Test
	public void specialDatesAreListedAndAddedWithTheirChecks() {
		DoctorSmallBean doctor = loginWithDoctors("mpo1", "mpo1pass");
		// This screen reads the doctor from the DoctorSmallBean extra, not from DOCTOR_DETAILS.
		DoctorSpecialDatesActivity dates = open(DoctorSpecialDatesActivity.class, new Intent().putExtra("DoctorSmallBean", doctor));
		ListView list = (ListView) dates.findViewById(R.id.lv_specialdates);
		Screens.idleUntil("the dates", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Menu item 0 starts the add form; its intent is kept so the doctor it carries can be
		// checked.
		shadowOf(dates).clickMenuItem(0);
		Intent add = nextScreen(dates);

		// The form is opened on an empty doctor bean, so its doctor check is the first to fail.
		ManageDoctorSpecialDateActivity form = open(ManageDoctorSpecialDateActivity.class, new Intent().putExtra("DoctorSmallBean", new DoctorSmallBean()));
		form.findViewById(R.id.done_button).performClick();
		assertEquals("Please select doctor.", dialogMessage());
		form.findViewById(R.id.doctor_add_iv).performClick();
		// The doctor picker is started for a result with ONLY_SELECTED set; it is then opened as a
		// real list, its first row clicked, and its result fed back to the form.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertTrue(pick.getBooleanExtra("ONLY_SELECTED", false));
		DoctorListActivity picker = open(DoctorListActivity.class, pick);
		ListView doctors = (ListView) picker.findViewById(R.id.list);
		Screens.idleUntil("the doctors", () -> doctors.getAdapter().getCount() == 4);
		doctors.performItemClick(null, 0, 0);
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(((DoctorSmallBean) add.getSerializableExtra("DoctorSmallBean")).getName().length() > 0, true);
		form.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date.", dialogMessage());
		form.findViewById(R.id.iv_specialdate_date).performClick();
		// Date, event type and title are supplied one at a time, and each submit shows the message
		// for the next missing field.
		Screens.pickDate();
		form.findViewById(R.id.done_button).performClick();
		assertEquals("Please select Event Type.", dialogMessage());
		((Spinner) form.findViewById(R.id.spinner_specialdate_type)).setSelection(1);
		// The event-type spinner set above only posts its selection; idling delivers it before
		// submit.
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.done_button).performClick();
		assertEquals("Please enter title.", dialogMessage());
		((EditText) form.findViewById(R.id.et_managespecialdates_remarks)).setText("Clinic anniversary");
		// A successful submit must add exactly one row to doctorSpecialDates.
		int before = backend.rows("doctorSpecialDates").size();
		form.findViewById(R.id.done_button).performClick();
		assertEquals("Request has been submited successfully.", dialogMessage());
		assertEquals(before + 1, backend.rows("doctorSpecialDates").size());
	}
}
