/*
 * Robolectric tests of the office screens: leave, notices, requisitions, institutes and their
 * visits, outstanding invoices, sample stock and feedback. A test logs in, or downloads data first
 * with Screens.download when it needs local institutes. It then fills form fields, taps buttons
 * and checks the dialog text. For any submit it also counts rows in a named backend table before
 * and after, so the new row is found at the old size as its index. fillNumbers walks the view tree
 * to type into numeric fields, and pickTime confirms a time dialog with its default time.
 */
package com.calveto.gplmotion;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.tapDialog;
import static com.calveto.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.calveto.database.dao.InstituteVisitDao;
import com.calveto.institute.InstituteListActivity;
import com.calveto.institute.SavedInstituteVisitsActivity;
import com.calveto.institute.VisitableInstituteListActivity;
import com.calveto.leave.ApplyForLeaveActivity;
import com.calveto.mpoOutstanding.OutstandingActivity;
import com.calveto.notice.NoticeDetailsActivity;
import com.calveto.plan.InstituteVisitPlanOptionsActivity;
import com.calveto.requesttask.GetNoticeRequestTask;
import com.calveto.response.GetNoticeListResponse;
import com.calveto.response.beans.InstituteBean;
import com.calveto.response.beans.VisitableInstituteMobileBean;
import com.calveto.sample.SampleStockListActivity;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Leave, notices, requisitions, institutes and their visits, outstanding invoices, sample stock and
 * feedback, from their screens, and the rules they rest on: the leave application,
 * the new institute's fields and the visit's checks before save and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest extends JobsTest {

	/**
	 * Loads the leave list, applies for a leave through the form opened for result, and checks the
	 * sent row. It then returns the form's result to the list and waits for one more entry.
	 */
	@Test
	public void aLeaveIsAppliedForAndListed() {
		login("mpo1", "mpo1pass");
		LeaveHomeActivity leaves = open(LeaveHomeActivity.class);
		ListView list = (ListView) leaves.findViewById(R.id.leave_list);
		Screens.idleUntil("the leaves", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int listed = list.getAdapter().getCount();
		// The button is found by its shown text under the content view, not by id.
		Screens.showing(leaves.findViewById(android.R.id.content), "Apply for Leave").performClick();
		// The form is opened for a result, and the same Intent is needed later to route the result
		// back.
		Intent apply = shadowOf(leaves).getNextStartedActivityForResult().intent;
		ApplyForLeaveActivity form = open(ApplyForLeaveActivity.class, apply);
		((Spinner) form.findViewById(R.id.spinner_leave_type)).setSelection(2);
		// Drains the main looper so the spinner's selection callback runs before the date picker
		// opens.
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.btn_date_picker).performClick();
		// Screens.pickDays chooses day 3 and day 4 in the picker opened by the button above.
		Screens.pickDays(form, 3, 4);
		((EditText) form.findViewById(R.id.et_address_during_leave)).setText("Rangpur");
		int before = backend.rows("leaves").size();
		Screens.showing(form.findViewById(android.R.id.content), "Apply").performClick();
		assertEquals("Leave application submitted successfully!", dialogMessage());
		// Rows are appended, so the row at the old count is the one just sent.
		ObjectNode sent = backend.rows("leaves").get(before);
		assertEquals("Rangpur", sent.get("AddressDuringLeave").getTextValue());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Delivers the form's result as RESULT_OK, which makes the list load again and grow by
		// one.
		shadowOf(leaves).receiveResult(apply, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		Screens.idleUntil("the longer list", () -> list.getAdapter().getCount() == listed + 1);
	}

	@Test
	public void noticesOpenTheirDetails() {
		login("mpo1", "mpo1pass");
		// The notices are fetched by running GetNoticeRequestTask against TestBackend. The board
		// then gets that same list as its extra, so both sides compare the same data.
		TestBackend.Reply reply = new TestBackend.Reply();
		GetNoticeListResponse notices = (GetNoticeListResponse) TestBackend.reply(reply, new GetNoticeRequestTask(reply, context, null)).getData();
		NoticeBoardActivity board = open(NoticeBoardActivity.class, new Intent().putExtra("TAG_NOTICE_LIST", new ArrayList<>(notices.getNoticeBeanList())));
		GridView grid = (GridView) board.findViewById(R.id.gridview);
		assertEquals(notices.getNoticeBeanList().size(), grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// nextScreen with a class returns the Intent started for that activity.
		NoticeDetailsActivity details = open(NoticeDetailsActivity.class, nextScreen(board, NoticeDetailsActivity.class));
		assertEquals(notices.getNoticeBeanList().get(0).getTitle(), text(details, R.id.notice_title_tv));
	}

	@Test
	public void requisitionsOfARangeOpenOne() {
		login("mpo1", "mpo1pass");
		RequisitionListActivity requisitions = open(RequisitionListActivity.class);
		requisitions.findViewById(R.id.iv_RequisitionList_date).performClick();
		// Chooses the start of the range in the date dialog that the date icon opens; the list
		// loads after that.
		Screens.dateRangeFrom(2026, 10, 1);
		ListView list = (ListView) requisitions.findViewById(R.id.lv_RequisitionList);
		Screens.idleUntil("the requisitions", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		RequisitionManageActivity one = open(RequisitionManageActivity.class, nextScreen(requisitions, RequisitionManageActivity.class));
		assertTrue(text(one, R.id.tv_RequisitionList_doctorname).length() > 0);
	}

	/**
	 * Each of the four menu buttons opens its own screen, and each is checked by its target class.
	 */
	@Test
	public void theInstituteMenuOpensItsScreens() {
		login("mpo1", "mpo1pass");
		VisitableInstituteActivity menu = open(VisitableInstituteActivity.class);
		menu.findViewById(R.id.btn_visitableinstitute_manage).performClick();
		nextScreen(menu, ManageVisitableInstituteActivity.class);
		menu.findViewById(R.id.btn_visitableinstitute_visit).performClick();
		nextScreen(menu, CreateInstituteVisitActivity.class);
		menu.findViewById(R.id.btn_visitableinstitute_saved).performClick();
		nextScreen(menu, SavedInstituteVisitsActivity.class);
		menu.findViewById(R.id.btn_visitableinstitute_plan).performClick();
		nextScreen(menu, InstituteVisitPlanOptionsActivity.class);
	}

	/** Every numeric field of the new-institute form. */
	private static final int[] COUNTS = {R.id.et_ManageVisitableInstitute_NumberOfBed, R.id.et_ManageVisitableInstitute_DailyDischarge,
			R.id.et_ManageVisitableInstitute_DailyDischargePrescription, R.id.et_ManageVisitableInstitute_CommittedDailyDischargePrescription,
			R.id.et_ManageVisitableInstitute_NumberOfPDDoctor, R.id.et_ManageVisitableInstitute_DailyFreshOrder,
			R.id.et_ManageVisitableInstitute_DailyCommittedFreshOrder, R.id.et_ManageVisitableInstitute_CommittedDailyPrescription};

	/**
	 * A name alone is rejected. Once every numeric count is filled, the request is sent and adds
	 * one visitableInstitutes row.
	 */
	@Test
	public void aNewInstituteNeedsEveryCountBeforeItIsRequested() {
		login("mpo1", "mpo1pass");
		ManageVisitableInstituteActivity form = open(ManageVisitableInstituteActivity.class);
		((EditText) form.findViewById(R.id.et_ManageVisitableInstitute_VisitableInstituteName)).setText("Mirpur General Hospital");
		form.findViewById(R.id.btn_ManageVisitableInstitute_submit).performClick();
		assertEquals("Please Fill all fields.", dialogMessage());
		fillNumbers(form.findViewById(android.R.id.content));
		int before = backend.rows("visitableInstitutes").size();
		form.findViewById(R.id.btn_ManageVisitableInstitute_submit).performClick();
		assertEquals("Institute Creation Request has been submitted successfully.", dialogMessage());
		assertEquals(before + 1, backend.rows("visitableInstitutes").size());
	}

	/** Types 12 into every empty numeric field under the view. */
	private static void fillNumbers(View view) {
		// Matches only EditTexts that are still empty and whose id name starts with
		// et_ManageVisitableInstitute_ but is not the name, department, unit or ward field. For
		// example, et_ManageVisitableInstitute_NumberOfBed gets "12",
		// et_ManageVisitableInstitute_Unit is skipped, and the already typed name stays because it
		// is not empty.
		if (view instanceof EditText && ((EditText) view).getText().length() == 0
				&& view.getResources().getResourceEntryName(view.getId()).matches("et_ManageVisitableInstitute_(?!VisitableInstituteName|InstituteDepartment|Unit|Ward).*")) {
			((EditText) view).setText("12");
		}
		// Recurses depth first into every child, so fields nested at any depth of the layout are
		// reached.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				fillNumbers(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Opens the time dialog from the given button and confirms it with its default time. It then
	 * drains the main looper so the chosen time reaches the screen before the next step.
	 */
	private static void pickTime(Activity screen, int button) {
		screen.findViewById(button).performClick();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Downloads data first so an institute is available locally. Times alone still fail the check,
	 * and the visit saves only once the doctor visit and Rx seen counts are typed.
	 */
	@Test
	public void anInstituteVisitIsCheckedSavedAndSubmitted() {
		Screens.download("mpo1", "mpo1pass");
		CreateInstituteVisitActivity visit = open(CreateInstituteVisitActivity.class);
		visit.findViewById(R.id.submit_button).performClick();
		assertEquals("Please fill up all necessary fields", dialogMessage());
		pickTime(visit, R.id.btn_fromtime);
		pickTime(visit, R.id.btn_totime);
		visit.findViewById(R.id.submit_button).performClick();
		assertEquals("Please fill up all necessary fields", dialogMessage());
		((EditText) visit.findViewById(R.id.et_doctorvisit)).setText("6");
		((EditText) visit.findViewById(R.id.et_rxseen)).setText("4");
		visit.findViewById(R.id.save_button).performClick();
		assertEquals("Institute Visit has been saved successfully.", dialogMessage());
		assertEquals(1, new InstituteVisitDao(context).getInstituteVisitList().size());

		SavedInstituteVisitsActivity saved = open(SavedInstituteVisitsActivity.class);
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// Keeps the saved visit's institute name to search for it below.
		String institute = ((com.calveto.data.InstituteVisitDetails) list.getAdapter().getItem(0)).getInstituteName();
		EditText search = (EditText) saved.findViewById(R.id.editTxt);
		search.setText("no such institute");
		Screens.idleUntil("no match", () -> list.getAdapter().getCount() == 0);
		// The lowercased name still finds the visit, so the search ignores case.
		search.setText(institute.toLowerCase());
		Screens.idleUntil("the institute's visit", () -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		CreateInstituteVisitActivity again = open(CreateInstituteVisitActivity.class, nextScreen(saved, CreateInstituteVisitActivity.class));
		int before = backend.rows("instituteVisits").size();
		// Submitting the reopened saved visit sends its stored values, so the DoctorVisit of 6
		// typed before saving reaches the backend.
		again.findViewById(R.id.submit_button).performClick();
		assertEquals("Institute Visit has been submitted successfully.", dialogMessage());
		assertEquals(6, backend.rows("instituteVisits").get(before).get("DoctorVisit").getIntValue());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// After the success dialog is confirmed, the submitted visit is removed from local
		// storage.
		assertTrue(new InstituteVisitDao(context).getInstituteVisitList().isEmpty());
	}

	/**
	 * With ONLY_SELECTED set to true, each picker returns the tapped item as its result. An
	 * InstituteBean is stored under its simple class name, and a visitable institute under
	 * "INSTITUTE_DETAILS".
	 */
	@Test
	public void theInstitutePickersReturnTheInstituteTapped() {
		Screens.download("mpo1", "mpo1pass");
		InstituteListActivity institutes = open(InstituteListActivity.class, new Intent().putExtra("ONLY_SELECTED", true));
		((ListView) institutes.findViewById(R.id.list)).performItemClick(null, 0, 0);
		assertTrue(shadowOf(institutes).getResultIntent().getSerializableExtra(InstituteBean.class.getSimpleName()) instanceof InstituteBean);

		VisitableInstituteListActivity visitable = open(VisitableInstituteListActivity.class, new Intent().putExtra("ONLY_SELECTED", true));
		ListView list = (ListView) visitable.findViewById(R.id.list);
		list.performItemClick(null, 0, 0);
		assertTrue(shadowOf(visitable).getResultIntent().getSerializableExtra("INSTITUTE_DETAILS") instanceof VisitableInstituteMobileBean);
		// The add icon on the visitable picker opens the new-institute form.
		visitable.findViewById(R.id.iv_adddoctor_add).performClick();
		nextScreen(visitable, ManageVisitableInstituteActivity.class);
	}

	@Test
	public void outstandingInvoicesAndSampleStockAreListed() {
		login("mpo1", "mpo1pass");
		OutstandingActivity outstanding = open(OutstandingActivity.class);
		TableLayout invoices = (TableLayout) outstanding.findViewById(R.id.table_outstanding);
		// Waits for more than one child, so at least one row beyond the first has been added.
		Screens.idleUntil("the invoices", () -> invoices.getChildCount() > 1);

		SampleStockListActivity stock = open(SampleStockListActivity.class);
		LinearLayout rows = (LinearLayout) stock.findViewById(R.id.ll_sample_stock_list_data);
		Screens.idleUntil("the sample stock", () -> rows.getChildCount() > 0);
	}

	/**
	 * An empty form shows the required_field string. With one box filled, the feedback is sent,
	 * adds a row and closes the screen.
	 */
	@Test
	public void feedbackNeedsAtLeastOneBoxThenIsSent() {
		login("mpo1", "mpo1pass");
		FeedBackActivity feedback = open(FeedBackActivity.class);
		feedback.findViewById(R.id.btnSubmit).performClick();
		assertEquals(feedback.getString(R.string.required_field), dialogMessage());
		((EditText) feedback.findViewById(R.id.edtCompetitorsActivity)).setText("Square gives double samples this month");
		int before = backend.rows("feedbacks").size();
		feedback.findViewById(R.id.btnSubmit).performClick();
		Screens.idleUntil("the feedback", () -> backend.rows("feedbacks").size() == before + 1);
		Screens.idleUntil("the screen to close", () -> feedback.isFinishing());
	}
}
