/*
 * Drives the prescription and survey screens under Robolectric against the backend inherited from
 * JobsTest, and checks the validation dialogs, the rows that reach the backend and the buttons
 * each role sees. Each test first logs in or downloads data as a user, because the role decides
 * what the screens show. It then opens screens through the Screens helpers, clicks views and reads
 * the dialog message or the next started intent. Before a submit it counts the backend rows, so
 * the new row can be read at that index. Asynchronous loads and sends are awaited by polling with
 * idleUntil rather than by fixed waits.
 */
package com.calveto.prescription;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.tapDialog;
import static com.calveto.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.calveto.aaasamples.AAASampleZoomableImageviewActivity;
import com.calveto.data.SurveyInfo;
import com.calveto.database.dao.SurveyDao;
import com.calveto.doctors.AddPrescriptionActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.calveto.utils.Messages;

import java.io.File;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import info.androidhive.imageslider.FullScreenViewActivity;
import info.androidhive.imageslider.GridViewActivity;

/**
 * Prescriptions, surveys and their images, from their screens, and the rules they
 * rest on: the checks before save and submit, the survey type sent, and the role-dependent
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest extends JobsTest {


	@Before
	public void setUp() {
		// Runs before every test, ahead of any screen in these tests that takes a picture.
		Screens.cameraInstalled();
	}

	/** Picks the first item of the medicine picker that the add button opens. */
	private static void pickFirstMedicine(Activity screen) {
		screen.findViewById(R.id.medicine_add_iv).performClick();
		// The picker fragment is added asynchronously, so the test waits for it; looking it up
		// straight after the click could return null and fail on the cast below.
		Screens.idleUntil("the medicine picker", () -> screen.getFragmentManager().findFragmentByTag("") != null);
		DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag("");
		ListView items = (ListView) picker.getView().findViewById(R.id.listView);
		// Clicks position 0 with no view, so the pick goes through the list's item-click listener
		// only.
		items.performItemClick(null, 0, 0);
		// Dismissing and then idling the main looper lets the dismissal and the form's update run
		// before the caller clicks save or submit.
		picker.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The camera first, then the form the quick screen hands the photo to. */
	private static <T extends Activity> T quick(Class<? extends Activity> quickScreen, Class<T> form) {
		Activity camera = open(quickScreen);
		Screens.takePicture(camera);
		// nextScreen returns the intent the camera screen started for the form, and the form is
		// built from that intent so it carries whatever the quick screen passed along with the
		// photo.
		return open(form, nextScreen(camera, form));
	}

	@Test
	public void theMenuShowsTheMpoButtonsToManagersOnly() {
		// Logged in as an MPO, so the manager-only buttons must be hidden.
		Screens.download("mpo1", "mpo1pass");
		PrescriptionOptionsActivity menu = open(PrescriptionOptionsActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.mpo_pending_prescription_button).getVisibility());
		menu.findViewById(R.id.quick_prescription_button).performClick();
		nextScreen(menu, AddQuickPrescriptionActivity.class);
		menu.findViewById(R.id.my_save_prescription_button).performClick();
		nextScreen(menu, PrescriptionListActivity.class);
		// Tapping the saved entry reopens the quick screen with that entry's SurveyInfo; campaign
		// 91 shows the right row's data travelled in the extra.
		Screens.showing(menu.findViewById(R.id.main_ll), "Napa - Winter Drive").performClick();
		SurveyInfo campaign = (SurveyInfo) nextScreen(menu, AddQuickPrescriptionActivity.class).getSerializableExtra("SURVEY_INFO");
		assertEquals(91L, campaign.getCampaignId().longValue());

		// The role is applied when the menu is created, so the menu is reopened after switching to
		// the area manager.
		login("am1", "am1pass");
		menu = open(PrescriptionOptionsActivity.class);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.mpo_prescription_history_button).getVisibility());
		menu.findViewById(R.id.mpo_pending_prescription_button).performClick();
		// The pending button opens the history with filter type 1; the -1 default would show that
		// the extra was missing.
		assertEquals(1, nextScreen(menu, PrescriptionHistoryListActivity.class).getIntExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", -1));
	}

	@Test
	public void aPrescriptionNeedsAMedicineAndAPhotoBeforeItIsSubmitted() {
		Screens.download("mpo1", "mpo1pass");
		// Stands in for the SurveyInfo a doctor screen would pass: doctor 21 must come back as
		// DoctorId in the sent row.
		SurveyInfo doctorsPrescription = new SurveyInfo();
		doctorsPrescription.setDoctorId(21);
		doctorsPrescription.setDoctorName("Dr. Ayesha Siddiqua");
		AddPrescriptionActivity form = open(AddPrescriptionActivity.class, new Intent().putExtra("SURVEY_INFO", doctorsPrescription));
		form.findViewById(R.id.medicine_add_iv).performClick();
		// The form is recreated while the picker is open, and the rest of the test uses the
		// returned instance, so the checks run on the rebuilt screen.
		form = Screens.rotateWithPickerOpen(form);
		// Submit validates in order: no medicine first, then no photo, and only then a send.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals(Messages.ALERT_MSG_NO_ITEM, dialogMessage());
		pickFirstMedicine(form);
		form.findViewById(R.id.submit_button).performClick();
		assertEquals(Messages.ALERT_MSG_NO_PRESCRIPTION_IMAGE, dialogMessage());
		form.findViewById(R.id.picture_add_iv).performClick();
		Screens.takePicture(form);
		// The count before submitting is the index the new row will have, so a single read at that
		// index finds it.
		int before = backend.rows("prescriptions").size();
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Survey has been submitted successfully.", dialogMessage());
		ObjectNode sent = backend.rows("prescriptions").get(before);
		assertEquals(21, sent.get("DoctorId").getIntValue());
		// The sent ImageUrl must point under the backend's images path.
		assertTrue(sent.get("ImageUrl").getTextValue().contains("/bizws/images/"));
	}

	@Test
	public void aQuickPrescriptionIsSavedThenSentWithTheOthers() {
		Screens.download("mpo1", "mpo1pass");
		// The quick flow has already attached a photo, so a medicine is the only thing left before
		// saving.
		AddPrescriptionActivity form = quick(AddQuickPrescriptionActivity.class, AddPrescriptionActivity.class);
		pickFirstMedicine(form);
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Survey has been saved successfully.", dialogMessage());

		PrescriptionListActivity saved = open(PrescriptionListActivity.class);
		ListView list = (ListView) saved.findViewById(R.id.list);
		// Footers are adapter rows too, so subtracting them leaves the one saved draft.
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		int before = backend.rows("prescriptions").size();
		// With one draft at position 0, position 1 is the first footer, which holds the submit-all
		// button.
		list.getAdapter().getView(1, null, list).findViewById(R.id.submit_button).performClick();
		assertEquals("You are going to submit all prescription. Do you want to proceed?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Sending all runs off the click, so the test polls first for the backend row and then for
		// the local list to be emptied.
		Screens.idleUntil("the sent prescription", () -> backend.rows("prescriptions").size() == before + 1);
		Screens.idleUntil("the emptied list", () -> new SurveyDao(context).getPrescriptionList().isEmpty());
	}

	@Test
	public void aDiscardedPrescriptionLeavesNeitherDraftNorPhoto() {
		Screens.download("mpo1", "mpo1pass");
		AddPrescriptionActivity form = quick(AddQuickPrescriptionActivity.class, AddPrescriptionActivity.class);
		pickFirstMedicine(form);
		form.findViewById(R.id.save_button).performClick();
		// Only closes the save dialog; its text is checked in the test above.
		dialogMessage();
		// The draft stores the local path of its photo, which must exist before the discard so
		// that its removal below means something.
		SurveyInfo draft = new SurveyDao(context).getPrescriptionList().get(0);
		assertTrue(new File(draft.getImageUrl()).exists());

		PrescriptionListActivity saved = open(PrescriptionListActivity.class);
		((ListView) saved.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// Tapping the draft reopens the form with that draft loaded.
		AddPrescriptionActivity again = open(AddPrescriptionActivity.class, nextScreen(saved, AddPrescriptionActivity.class));
		again.findViewById(R.id.discard_button).performClick();
		assertEquals("Are you want to discard this prescription?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Checked without idling: the discard removes the database row and the photo file by the
		// time the confirm tap returns.
		assertTrue(new SurveyDao(context).getPrescriptionList().isEmpty());
		assertFalse(new File(draft.getImageUrl()).exists());
	}

	/** Opens the prescription images of a person of a history list, as its tap does. */
	private GridViewActivity imagesOfPerson(int filterType, int row) {
		// The filter type goes in as an extra; the tests here use 0, 1 and 2.
		PrescriptionHistoryListActivity history = open(PrescriptionHistoryListActivity.class, new Intent().putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", filterType));
		ListView people = (ListView) history.findViewById(R.id.list);
		// The per-person counts load asynchronously, so rows exist only after the adapter is set
		// and non-empty.
		Screens.idleUntil("the counts", () -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
		// The row index is passed as both position and id.
		people.performItemClick(null, row, row);
		return open(GridViewActivity.class, nextScreen(history, GridViewActivity.class));
	}

	@Test
	public void historyCountsPerPersonOpenTheirImages() {
		login("am1", "am1pass");
		// Filter 2, first person: the grid's title is that person's name and the grid holds at
		// least two images.
		GridViewActivity grid = imagesOfPerson(2, 0);
		assertEquals("Rafiq Islam", grid.getTitle().toString());
		assertTrue(((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount() >= 2);

		// Opened without a filter extra, the history shows a single row, and tapping it gives the
		// no-prescription dialog.
		PrescriptionHistoryListActivity own = open(PrescriptionHistoryListActivity.class);
		ListView me = (ListView) own.findViewById(R.id.list);
		Screens.idleUntil("the own count", () -> me.getAdapter() != null && me.getAdapter().getCount() == 1);
		me.performItemClick(null, 0, 0);
		assertEquals("No Prescription found.", dialogMessage());
	}

	/** The full-screen review of the first image of a person's grid, as its tap opens it. */
	private static FullScreenViewActivity review(GridViewActivity grid) {
		GridView images = (GridView) grid.findViewById(R.id.grid_view);
		// The grid cell is built with no recycled view and clicked, which starts the full-screen
		// review for a result; that intent is read back and opened below.
		images.getAdapter().getView(0, null, images).performClick();
		return open(FullScreenViewActivity.class, shadowOf(grid).getNextStartedActivityForResult().intent);
	}

	@Test
	public void anAmApprovesRejectsAndTagsPrescriptionImages() {
		// Resets prescriptions 251 and 253 to unprocessed by nulling Rejected and removing
		// _Approved, so the status reads as not processed.
		for (long id : new long[] {251, 253}) {
			ObjectNode rx = backend.first("prescriptions", "PrescriptionId", id);
			rx.putNull("Rejected");
			rx.remove("_Approved");
		}
		// Prescription 253 loses its doctor so it can be tagged later; the test keeps this live
		// node to see the app's later writes.
		ObjectNode untagged = backend.first("prescriptions", "PrescriptionId", 253);
		untagged.putNull("DoctorId");
		untagged.putNull("DoctorCode");
		untagged.putNull("DoctorName");
		login("am1", "am1pass");
		// Filter 1, row 0 opens the grid whose first image is prescription 251, as the approval
		// check below shows.
		FullScreenViewActivity rafiqs = review(imagesOfPerson(1, 0));
		assertEquals("Not process yet", text(rafiqs, R.id.status_tv));
		// The doctor picker stays hidden for an image that already has a doctor.
		assertEquals(View.GONE, rafiqs.findViewById(R.id.select_doctor_iv).getVisibility());
		rafiqs.findViewById(R.id.approve_button).performClick();
		assertEquals("Are you sure want to approve this prescription?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the approval", () -> "Approved".equals(text(rafiqs, R.id.status_tv)));
		// Approval is stored as Rejected being false.
		assertFalse(backend.first("prescriptions", "PrescriptionId", 251).get("Rejected").getBooleanValue());

		// Row 1's first image is the untagged prescription 253.
		FullScreenViewActivity sadias = review(imagesOfPerson(1, 1));
		sadias.findViewById(R.id.disapprove_button).performClick();
		assertEquals("Are you sure want to reject this prescription?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the rejection", () -> "Rejected".equals(text(sadias, R.id.status_tv)));
		assertTrue(untagged.get("Rejected").getBooleanValue());

		sadias.findViewById(R.id.select_doctor_iv).performClick();
		// The doctor picker is started for a result and asked to list only selected doctors.
		Intent pick = shadowOf(sadias).getNextStartedActivityForResult().intent;
		assertTrue(pick.getBooleanExtra("ONLY_SELECTED", false));
		DoctorSmallBean doctor = new DoctorSmallBean();
		doctor.setDoctorId(23L);
		doctor.setCode("DR-023");
		doctor.setName("Dr. Shirin Sultana");
		// Feeds doctor 23 back as the picker's result, as a real pick would.
		shadowOf(sadias).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("DOCTOR_DETAILS", doctor));
		sadias.findViewById(R.id.tag_doctor_button).performClick();
		// Tagging writes doctor 23 into the prescription and then hides the tag button.
		Screens.idleUntil("the tag", () -> untagged.path("DoctorId").getIntValue() == 23);
		Screens.idleUntil("the tag button hidden", () -> sadias.findViewById(R.id.tag_doctor_button).getVisibility() == View.GONE);
	}

	@Test
	public void anMpoSeesNoApprovalButtons() {
		login("mpo1", "mpo1pass");
		// Filter 0, first person: the review pages through at least two images.
		FullScreenViewActivity review = review(imagesOfPerson(0, 0));
		assertTrue(((ViewPager) review.findViewById(R.id.pager)).getAdapter().getCount() >= 2);
		// For an MPO the approve and reject buttons are invisible rather than gone, so they still
		// keep their layout space.
		assertEquals(View.INVISIBLE, review.findViewById(R.id.approve_button).getVisibility());
		assertEquals(View.INVISIBLE, review.findViewById(R.id.disapprove_button).getVisibility());
	}

	@Test
	public void aSurveyIsCheckedThenSentWithItsTypeAndSite() {
		Screens.download("sv1", "sv1pass");
		CreateSurveyActivity form = quick(AddQuickSurveyActivity.class, CreateSurveyActivity.class);
		// Submit checks the survey type first, then the site, before a medicine or a send.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please select Survey type.", dialogMessage());
		((Spinner) form.findViewById(R.id.survey_type_spiner)).setSelection(3);
		((EditText) form.findViewById(R.id.cluster_name_et)).setText("Shahbag cluster");
		// Type position 3 and a cluster name are set, so the next missing field is the site.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please select Survey Site.", dialogMessage());
		((Spinner) form.findViewById(R.id.spinner_addsurvey_surveysite)).setSelection(1);
		pickFirstMedicine(form);
		int before = backend.rows("surveys").size();
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Survey has been submitted successfully.", dialogMessage());
		ObjectNode sent = backend.rows("surveys").get(before);
		// Type position 3 is sent as CLUSTER together with the typed cluster name.
		assertEquals("CLUSTER", sent.get("PrescriptionType").getTextValue());
		assertEquals("Shahbag cluster", sent.get("ClusterName").getTextValue());
		// Site position 1 is sent as SurveySiteId 81, under field force 7.
		assertEquals(81, sent.get("SurveySiteId").getIntValue());
		assertEquals(7, sent.get("FieldForceId").getIntValue());
	}

	@Test
	public void savedSurveysAreListedAndSentTogether() {
		Screens.download("sv1", "sv1pass");
		CreateSurveyActivity form = quick(AddQuickSurveyActivity.class, CreateSurveyActivity.class);
		((Spinner) form.findViewById(R.id.survey_type_spiner)).setSelection(1);
		pickFirstMedicine(form);
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Survey has been saved successfully.", dialogMessage());
		// Type position 1 is saved as PRESENCE.
		assertEquals("PRESENCE", new SurveyDao(context).getSurveyList().get(0).getSurveyType());

		QuickSurveyListActivity saved = open(QuickSurveyListActivity.class);
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		// The sent saved surveys are counted in the prescriptions rows, while a direct submit adds
		// to the surveys rows.
		int before = backend.rows("prescriptions").size();
		// As in the prescription list, position 1 is the footer holding submit-all.
		list.getAdapter().getView(1, null, list).findViewById(R.id.submit_button).performClick();
		assertEquals("You are going to submit all survey. Do you want to proceed?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the sent survey", () -> backend.rows("prescriptions").size() == before + 1);
		Screens.idleUntil("the emptied list", () -> new SurveyDao(context).getSurveyList().isEmpty());
	}

	@Test
	public void theOldSurveyFormNeedsATypeAndAProductToSave() {
		Screens.download("sv1", "sv1pass");
		NotUsedSurveyActivity form = open(NotUsedSurveyActivity.class, new Intent().putExtra("SURVEY_INFO", new SurveyInfo()));
		// Save checks the type first, then that a product was picked.
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Please select Survey type.", dialogMessage());
		((Spinner) form.findViewById(R.id.survey_type_spiner)).setSelection(2);
		form.findViewById(R.id.save_button).performClick();
		assertEquals(Messages.ALERT_MSG_NO_ITEM, dialogMessage());
		pickFirstMedicine(form);
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Survey has been saved successfully.", dialogMessage());
		// Type position 2 is saved as ABSENCE.
		assertEquals("ABSENCE", new SurveyDao(context).getSurveyList().get(0).getSurveyType());
	}

	@Test
	public void theFilteredSurveyorListOpensTheSurveyorShown() {
		login("stl1", "stl1pass");
		SurveyorListActivity surveyors = open(SurveyorListActivity.class);
		RecyclerView list = (RecyclerView) surveyors.findViewById(R.id.rv_surveyorlist);
		// Two surveyors load first; the filter text then narrows them to one.
		Screens.idleUntil("the surveyors", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		((EditText) surveyors.findViewById(R.id.editTxt)).setText("jamal");
		Screens.idleUntil("the filter", () -> list.getAdapter().getItemCount() == 1);
		// The RecyclerView has not been laid out yet, so it is measured and laid out by hand to
		// create the view holder for position 0, which would otherwise be null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		// The single filtered surveyor has id 8, passed as a long extra.
		assertEquals(8, nextScreen(surveyors, SurveyListHistoryActivity.class).getLongExtra("SurveyorId", 0));
	}

	@Test
	public void aSurveyorsImagesNarrowToADayAndOpenZoomable() {
		login("stl1", "stl1pass");
		SurveyListHistoryActivity history = open(SurveyListHistoryActivity.class, new Intent().putExtra("SurveyorId", 7L));
		GridView grid = (GridView) history.findViewById(R.id.grid_view);
		Screens.idleUntil("the surveys", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);
		// Tapping the first image starts the zoomable viewer with that image's URL in the imageURL
		// extra.
		grid.performItemClick(null, 0, 0);
		Intent zoom = nextScreen(history, AAASampleZoomableImageviewActivity.class);
		assertEquals("https://api.example:8080/bizws/images/sv-261.png", zoom.getStringExtra("imageURL"));
		open(AAASampleZoomableImageviewActivity.class, zoom);

		// Survey dates start with MM:dd:yyyy, so a prefix match counts field force 7's surveys
		// dated today; for example, two such rows make the expected count 2.
		String today = new java.text.SimpleDateFormat("MM:dd:yyyy").format(new java.util.Date());
		int todays = 0;
		for (ObjectNode survey : backend.rows("surveys")) {
			if (survey.get("FieldForceId").getIntValue() == 7 && survey.get("PrescriptionDate").getTextValue().startsWith(today)) {
				todays++;
			}
		}
		// A final copy is needed for the lambda below.
		final int expected = todays;
		// Menu item 0 opens the date picker, and after a date is picked the grid should hold just
		// the day's surveys counted above.
		shadowOf(history).clickMenuItem(0);
		Screens.pickDate();
		Screens.idleUntil("today's surveys", () -> grid.getAdapter().getCount() == expected);
	}
}
