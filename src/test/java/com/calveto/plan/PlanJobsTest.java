/*
 * Drives the plan screens under Robolectric along one path: an option screen's month button starts
 * a plan screen with month and year extras, the plan screen's add button starts a details screen
 * for a result, and that screen's pickers and calendar fill one entry that is handed back. Tests
 * meet each validation message in turn, submit, and then reopen the same month to read the plan
 * back from the started Intent's extras or from the screen. The helpers must run in that order on
 * one details screen, since each works on the screen the previous one opened. AM-mode tests edit
 * backend rows first and then check the approval written into them.
 */
package com.calveto.plan;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.calveto.database.dao.ChemistsDao;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.database.dao.TourPlanDao;
import com.calveto.monthlyVisitPlan.CreateMonthlyVisitPlanActivity;
import com.calveto.monthlyVisitPlan.MonthlyVisitOptionsActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.GetChemistVisitPlansResponse;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.ChemistVisitPlanBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.MonthlyFFDoctorVisitPlanBean;
import com.calveto.response.beans.MonthlyFFTourPlanBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.VisitableInstituteMobileBean;
import com.calveto.response.beans.visitPlan.DailyVisitPlanBean;
import com.calveto.response.beans.visitPlan.MonthlyVisitPlanBean;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Tour, visit, call, work and institute plans, from their screens: each plan
 * submitted comes back when its month is opened again, and an AM's approval changes its stored
 * status. Also the checks of the details screens, the month arithmetic of the option screens and
 * the AM-mode branches.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest extends JobsTest {

	/** The month (1-12) and year that the option screens' next button opens. */
	private static int[] nextMonth() {
		// Calendar rolls the year when one month is added; e.g. in December it gives month 1 of
		// the next year. MONTH is 0-based, hence the +1.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		return new int[] {c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR)};
	}

	/**
	 * Looks up a downloaded doctor by id; the assertion message names the id, so a doctor missing
	 * from the download fails with that id rather than a null.
	 */
	private DoctorSmallBean doctor(long id) {
		for (DoctorSmallBean doctor : new DoctorsDao(context).getDoctorsList()) {
			if (doctor.getDoctorId() == id) {
				return doctor;
			}
		}
		throw new AssertionError("doctor " + id + " was not downloaded");
	}

	/** Opens the month the option screen's button asks for, as the plan screen it starts. */
	private static Intent month(Activity options, int button, Class<? extends Activity> plan) {
		// Returns the started plan Intent unopened, with the month, year and any stored plan
		// extras the option screen put on it.
		options.findViewById(button).performClick();
		return nextScreen(options, plan);
	}

	/** Opens the details screen that the plan's add button starts for a result. */
	private static <T extends Activity> T details(Activity plan, Class<T> details) {
		// The request Intent is opened so the details screen gets the extras the plan screen put
		// on it.
		plan.findViewById(R.id.add_iv).performClick();
		return open(details, shadowOf(plan).getNextStartedActivityForResult().intent);
	}

	/** Hands what the details screen returns back to the plan screen. */
	private static void done(Activity plan, Activity details) {
		// Clicking done sets the details screen's result, which is then delivered to the plan
		// screen by hand as RESULT_OK because the two screens were opened separately; the request
		// passed is the details screen's own Intent, the one the plan started.
		details.findViewById(R.id.done_button).performClick();
		Intent result = shadowOf(details).getResultIntent();
		shadowOf(plan).receiveResult(details.getIntent(), Activity.RESULT_OK, result);
	}

	/** Taps days of the month (this one plus the offset) on the details screen's calendar. */
	private static void tapDays(Activity details, int calendar, int monthOffset, int... days) {
		// The base is this month plus monthOffset and only DAY_OF_MONTH changes per day, so with
		// the lenient default Calendar a day past the month's end rolls into the following month.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, monthOffset);
		for (int d : days) {
			day.set(Calendar.DAY_OF_MONTH, d);
			((com.squareup.timessquare.CalendarPickerView) details.findViewById(calendar)).selectDate(day.getTime());
		}
	}

	/** Answers the picker that the details screen's add button opened. */
	private static void picked(Activity details, int addButton, String key, Serializable picked) {
		// The picker must be started in ONLY_SELECTED mode; its answer is faked by returning the
		// given bean under key.
		details.findViewById(addButton).performClick();
		Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
		assertTrue(pick.getBooleanExtra("ONLY_SELECTED", false));
		shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(key, picked));
	}

	@Test
	public void theOptionScreensOpenLastThisAndNextMonth() {
		login("mpo1", "mpo1pass");
		DoctorVistiPlanOptionsActivity options = open(DoctorVistiPlanOptionsActivity.class);
		// Taken before the clicks, so the expected and shown months come from the same clock.
		int[] next = nextMonth();
		Intent plan = month(options, R.id.next_button, DoctorVisitPlanActivity.class);
		assertEquals(next[0], plan.getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0));
		assertEquals(next[1], plan.getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0));
		// The previous button gives this month minus one, with the year rolled back when this
		// month is January.
		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		plan = month(options, R.id.previous_button, DoctorVisitPlanActivity.class);
		assertEquals(last.get(Calendar.MONTH) + 1, plan.getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0));
		assertEquals(last.get(Calendar.YEAR), plan.getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0));

		// The institute option screen reuses the DOCTOR_VISIT_PLAN month and year keys.
		InstituteVisitPlanOptionsActivity institutes = open(InstituteVisitPlanOptionsActivity.class);
		plan = month(institutes, R.id.next_button, InstituteVisitPlanActivity.class);
		assertEquals(next[0], plan.getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0));
		assertEquals(next[1], plan.getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0));
	}

	@Test
	public void aDoctorCallPlanIsCheckedSubmittedAndComesBack() {
		Screens.download("mpo1", "mpo1pass");
		DoctorVistiPlanOptionsActivity options = open(DoctorVistiPlanOptionsActivity.class);
		DoctorVisitPlanActivity plan = open(DoctorVisitPlanActivity.class, month(options, R.id.next_button, DoctorVisitPlanActivity.class));
		// Menu item 0 starts the details screen directly; only that start is checked.
		shadowOf(plan).clickMenuItem(0);
		nextScreen(plan, DoctorVisitPlanDetailsActivity.class);
		// The checks come one at a time: no entries, then no doctor, then no date, each shown only
		// once the earlier one is met.
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add visit plan.", dialogMessage());
		DoctorVisitPlanDetailsActivity details = details(plan, DoctorVisitPlanDetailsActivity.class);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a doctor", dialogMessage());
		picked(details, R.id.doctor_add_iv, "DOCTOR_DETAILS", doctor(22));
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date", dialogMessage());
		// Offset 1 taps days 5 and 19 of next month, the month this plan was opened for.
		tapDays(details, R.id.calendar_view_doctor, 1, 5, 19);
		done(plan, details);
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Doctor Call Plan has been submitted successfully.", dialogMessage());

		// Reopening the same month now carries the submitted plan, whose first entry keeps doctor
		// 22 and the tapped days in tap order.
		GetDoctorVisitPlansResponse back = (GetDoctorVisitPlansResponse) month(options, R.id.next_button, DoctorVisitPlanActivity.class)
				.getSerializableExtra("DOCTOR_VISIT_PLAN_INFO");
		DoctorVisitPlanBean kept = back.getPlans().get(0);
		assertEquals(22, kept.getDoctorId().intValue());
		assertEquals(Arrays.asList(5, 19), kept.getScheduledVisitDays());
	}

	@Test
	public void anAmApprovesATeamDoctorCallPlan() {
		// thisMonth is applied to plan 273 before it is marked unapproved, and the list row must
		// then show the current month; ProductName is set so the plan screen can be checked to
		// show it.
		TestBackend.thisMonth(backend.first("doctorVisitPlans", "Id", 273)).put("Approved", false);
		backend.first("doctorVisitPlans", "Id", 273).put("ProductName", "Maxpro 20 mg Tablet");
		login("am1", "am1pass");
		DoctorVisitTourPlanListActivity team = open(DoctorVisitTourPlanListActivity.class);
		ListView list = (ListView) team.findViewById(R.id.list);
		Screens.idleUntil("the team's plans", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Finds the first row of field force 4.
		int row = 0;
		while (((MonthlyFFDoctorVisitPlanBean) list.getAdapter().getItem(row)).getFieldForceId() != 4) {
			row++;
		}
		// The row's date text is the full US month name, a comma and the four-digit year of the
		// current month.
		assertEquals(String.format(java.util.Locale.US, "%1$tB, %1$tY", Calendar.getInstance()),
				((android.widget.TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.date_tv)).getText().toString());
		list.performItemClick(null, row, row);
		Intent amMode = nextScreen(team, DoctorVisitPlanActivity.class);
		// Opening from the team list sets DOCTOR_VISIT_PLAN_FOR_AM_KEY; in that mode the add
		// button is hidden and the product name set above is shown.
		assertTrue(amMode.getBooleanExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false));
		DoctorVisitPlanActivity plan = open(DoctorVisitPlanActivity.class, amMode);
		assertEquals(android.view.View.GONE, plan.findViewById(R.id.add_iv).getVisibility());
		assertNotNull(Screens.showing(plan.getWindow().getDecorView(), "Maxpro 20 mg Tablet"));
		plan.findViewById(R.id.approve_dv_button).performClick();
		assertEquals("Doctor Call Plan Approved successfully", dialogMessage());
		// Approving writes Approved back to plan 273's backend row.
		assertTrue(backend.first("doctorVisitPlans", "Id", 273).get("Approved").getBooleanValue());
	}

	@Test
	public void aChemistCallPlanIsCheckedSubmittedAndComesBack() {
		Screens.download("mpo1", "mpo1pass");
		ChemistVistiPlanOptionsActivity options = open(ChemistVistiPlanOptionsActivity.class);
		ChemistVisitPlanActivity plan = open(ChemistVisitPlanActivity.class, month(options, R.id.next_button, ChemistVisitPlanActivity.class));
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add visit plan.", dialogMessage());
		ChemistVisitPlanDetailsActivity details = details(plan, ChemistVisitPlanDetailsActivity.class);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a CHEMIST", dialogMessage());
		// The first downloaded chemist is used as the pick and later compared by id.
		ChemistBean lazz = new ChemistsDao(context).getChemistList().get(0);
		picked(details, R.id.chemist_add_iv, "CHEMIST_DETAILS", lazz);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date", dialogMessage());
		// Day 8 is tapped on the calendar, and a further day is added through the date dialog,
		// which the read-back expects as 12.
		tapDays(details, R.id.calendar_view_chemist, 1, 8);
		details.findViewById(R.id.date_add_iv).performClick();
		Screens.pickDays(details, 11);
		done(plan, details);
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Chemist Call Plan has been submitted successfully.", dialogMessage());

		GetChemistVisitPlansResponse back = (GetChemistVisitPlansResponse) month(options, R.id.next_button, ChemistVisitPlanActivity.class)
				.getSerializableExtra("CHEMIST_VISIT_PLAN_INFO");
		ChemistVisitPlanBean kept = back.getPlans().get(0);
		assertEquals(lazz.getChemistId(), kept.getChemistId());
		// Read back, the day from the dialog comes before the calendar's day.
		assertEquals(Arrays.asList(12, 8), kept.getScheduledVisitDays());
	}

	@Test
	public void aDailyWorkPlanIsCheckedSubmittedAndComesBack() {
		Screens.download("mpo1", "mpo1pass");
		DailyWorkPlanOptionsActivity options = open(DailyWorkPlanOptionsActivity.class);
		DailyWorkPlanActivity plan = open(DailyWorkPlanActivity.class, month(options, R.id.next_button, DailyWorkPlanActivity.class));
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add work plan.", dialogMessage());
		DailyWorkPlanDetailsActivity details = details(plan, DailyWorkPlanDetailsActivity.class);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a doctor", dialogMessage());
		picked(details, R.id.doctor_add_iv, "DOCTOR_DETAILS", doctor(21));
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date", dialogMessage());
		tapDays(details, R.id.calendar_view_doctor, 1, 3);
		details.findViewById(R.id.date_add_iv).performClick();
		Screens.pickDays(details, 11);
		done(plan, details);
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Daily Work Plan has been submitted successfully.", dialogMessage());

		Intent withPlans = month(options, R.id.next_button, DailyWorkPlanActivity.class);
		// The daily work plan response is kept under DOCTOR_VISIT_PLAN_INFO as well.
		GetDailyWorkPlansResponse back = (GetDailyWorkPlansResponse) withPlans.getSerializableExtra("DOCTOR_VISIT_PLAN_INFO");
		assertEquals(21, back.getPlans().get(0).getDoctorId().intValue());
		assertEquals(Arrays.asList(12, 3), back.getPlans().get(0).getScheduledVisitDays());
		// Opening the plan screen with the stored plans checks it can show them without failing.
		open(DailyWorkPlanActivity.class, withPlans);
	}

	@Test
	public void anInstitutePlanIsCheckedSubmittedAndComesBack() {
		Screens.download("mpo1", "mpo1pass");
		InstituteVisitPlanOptionsActivity options = open(InstituteVisitPlanOptionsActivity.class);
		InstituteVisitPlanActivity plan = open(InstituteVisitPlanActivity.class, month(options, R.id.next_button, InstituteVisitPlanActivity.class));
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add visit plan.", dialogMessage());
		InstituteVisitPlanDetailsActivity details = details(plan, InstituteVisitPlanDetailsActivity.class);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a Institute", dialogMessage());
		// Only the id and name are set on the picked institute.
		VisitableInstituteMobileBean institute = new VisitableInstituteMobileBean();
		institute.setVisitableInstituteId(71L);
		institute.setVisitableInstituteName("DMCH Medicine Unit 2");
		picked(details, R.id.doctor_add_iv, "INSTITUTE_DETAILS", institute);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date", dialogMessage());
		tapDays(details, R.id.calendar_view_inst, 1, 11);
		done(plan, details);
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Institute Visit Plan has been submitted successfully.", dialogMessage());
		// The success dialog is closed before the month is reopened; the wait then finds the
		// institute's name inside main_ll.
		tapDialog(AlertDialog.BUTTON_POSITIVE);

		InstituteVisitPlanActivity again = open(InstituteVisitPlanActivity.class, month(options, R.id.next_button, InstituteVisitPlanActivity.class));
		Screens.idleUntil("the submitted plan", () -> Screens.showing(again.findViewById(R.id.main_ll), "DMCH Medicine Unit 2") != null);
	}

	/** Ticks a row of the open sub-market dialog, with its first type when it asks for one, and closes it with Done. */
	private static void tickSubMarket(Activity screen, int row, boolean typed) {
		// The dialog is looked up by tag after an idle wait; measuring and laying the list out at
		// 480 by 800 creates its child views so getChildAt returns them.
		Screens.idleUntil("the sub-market dialog", () -> screen.getFragmentManager().findFragmentByTag("dialog") != null);
		android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog");
		ListView list = (ListView) dialog.getView().findViewById(R.id.listView);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		((android.widget.CheckBox) list.getChildAt(row).findViewById(R.id.chk_selection)).performClick();
		if (typed) {
			// Layout is redone around the spinner change so the row's views match the new state;
			// index 1 is selected, and the looper is idled so the choice is applied before Done.
			list.layout(0, 0, 480, 800);
			((android.widget.Spinner) list.getChildAt(row).findViewById(R.id.spinnerDropDown)).setSelection(1);
			list.layout(0, 0, 480, 800);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// Done closes the dialog, and idling lets the choice reach the screen.
		dialog.getView().findViewById(R.id.done_button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void aTourPlanIsSubmittedAndComesBack() {
		login("mpo2", "mpo2pass");
		TourPlanOptionsActivity options = open(TourPlanOptionsActivity.class);
		Intent next = month(options, R.id.next_button, UpdateTourPlanActivity.class);
		// The tour option screen's next button passes KEY_MONTH_INDEX 1.
		assertEquals(1, next.getIntExtra("KEY_MONTH_INDEX", 0));
		UpdateTourPlanActivity plan = open(UpdateTourPlanActivity.class, next);
		// The day views are built after opening, so the test waits for tv_tourplan_b; tapping it
		// opens the sub-market dialog, where row 0 is ticked with no type.
		Screens.idleUntil("the month's days", () -> plan.findViewById(R.id.tv_tourplan_b) != null);
		plan.findViewById(R.id.tv_tourplan_b).performClick();
		tickSubMarket(plan, 0, false);
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Tour Plan has been submited successfully.", dialogMessage());

		CurrentTourPlanResponse back = (CurrentTourPlanResponse) month(options, R.id.next_button, UpdateTourPlanActivity.class)
				.getSerializableExtra("TOUR_PLAN_BEAN");
		int[] month = nextMonth();
		boolean kept = false;
		for (TourPlanBean day : back.getTourPlans()) {
			// Tour dates are month:day:year split on colons, e.g. 4:1:<year> for day 1 of month 4;
			// the plan counts as kept if next month's day 1 has exactly one detail.
			String[] date = day.getTourDate().split(":");
			kept |= Integer.parseInt(date[0]) == month[0] && Integer.parseInt(date[1]) == 1 && Integer.parseInt(date[2]) == month[1]
					&& day.getTourPlanDetails() != null && day.getTourPlanDetails().size() == 1;
		}
		assertTrue(kept);
	}

	@Test
	public void anAmApprovesAMembersTourPlan() {
		// Member 3's days that have details and a day number of at most 28, which every month has,
		// go through tourDayThisMonth and are marked unapproved.
		for (org.codehaus.jackson.node.ObjectNode day : backend.rows("tourPlans")) {
			if (day.get("FieldForceId").getLongValue() == 3 && day.get("TourPlanDetails").size() > 0
					&& Integer.parseInt(day.get("TourDate").getTextValue().split(":")[1]) <= 28) {
				TestBackend.tourDayThisMonth(day);
				day.put("isApproved", false);
			}
		}
		login("am1", "am1pass");
		TourPlanListActivity team = open(TourPlanListActivity.class);
		ListView list = (ListView) team.findViewById(R.id.list);
		Screens.idleUntil("the team's tour plans", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int row = 0;
		while (((MonthlyFFTourPlanBean) list.getAdapter().getItem(row)).getFieldForceId() != 3) {
			row++;
		}
		list.performItemClick(null, row, row);
		AMTourPlanActivity member = open(AMTourPlanActivity.class, nextScreen(team, AMTourPlanActivity.class));
		member.findViewById(R.id.aprrove_button).performClick();
		assertEquals("Tour Plan Approved successfully", dialogMessage());
		// After approval, each such day of member 3 in the current month must be approved.
		for (org.codehaus.jackson.node.ObjectNode day : backend.rows("tourPlans")) {
			if (day.get("FieldForceId").getLongValue() == 3 && day.get("TourPlanDetails").size() > 0
					&& Integer.parseInt(day.get("TourDate").getTextValue().split(":")[0]) == Calendar.getInstance().get(Calendar.MONTH) + 1) {
				assertTrue(day.get("isApproved").getBooleanValue());
			}
		}
		// The team list's add button opens the AM's own tour plan screen, whose create button
		// starts the tour plan editor.
		team.findViewById(R.id.add_iv).performClick();
		MPOTourPlanActivity own = open(MPOTourPlanActivity.class, nextScreen(team, MPOTourPlanActivity.class));
		own.findViewById(R.id.create_button).performClick();
		nextScreen(own, UpdateTourPlanActivity.class);
	}

	@Test
	public void aDayWiseVisitPlanIsSavedThenSubmitted() {
		Screens.download("mpo1", "mpo1pass");
		MonthlyVisitOptionsActivity options = open(MonthlyVisitOptionsActivity.class);
		CreateMonthlyVisitPlanActivity plan = open(CreateMonthlyVisitPlanActivity.class, month(options, R.id.next_button, CreateMonthlyVisitPlanActivity.class));
		// The day cells are built after opening, so the wait comes first; tapping the day visit
		// cell before any sub-market only shows a toast.
		Screens.idleUntil("the month's days", () -> plan.findViewById(R.id.tv_m_dv) != null);
		plan.findViewById(R.id.tv_m_dv).performClick();
		assertEquals("Please Select a Submarket First.!", ShadowToast.getTextOfLatestToast());
		plan.findViewById(R.id.tv_m_sm).performClick();
		// Row 0 is ticked with a type, then the plan is saved locally before it is submitted.
		tickSubMarket(plan, 0, true);
		plan.findViewById(R.id.mvp_save_button).performClick();
		assertEquals("Tour Plan has been saved successfully.", dialogMessage());
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Tour Plan has been submited successfully.", dialogMessage());
		int[] month = nextMonth();
		org.codehaus.jackson.node.ObjectNode firstDay = null;
		// Finds field force 3's day 1 row for next month; _Month is compared as text, so the month
		// number is turned into a string.
		for (org.codehaus.jackson.node.ObjectNode day : backend.rows("monthlyVisitPlans")) {
			if (day.get("FieldForceId").getIntValue() == 3 && day.get("_Month").getValueAsText().equals("" + month[0]) && day.get("_Day").getIntValue() == 1) {
				firstDay = day;
			}
		}
		assertEquals(1, firstDay.get("_Plan").get("MorSubMarketList").size());
		// Next month's saved days are not this month's plan.
		CreateMonthlyVisitPlanActivity thisMonth = open(CreateMonthlyVisitPlanActivity.class, month(options, R.id.current_button, CreateMonthlyVisitPlanActivity.class));
		// tv_m_sm is read only after the current month's day views exist.
		Screens.idleUntil("the month's days", () -> thisMonth.findViewById(R.id.tv_m_sm) != null);
		assertEquals("", Screens.text(thisMonth, R.id.tv_m_sm));

		// A sub market planned on two days with different types reads back with each day's type.
		MonthlyVisitPlanBean twoDays = new MonthlyVisitPlanBean();
		// Two days, each planning sub-market 11, typed HQ and OS.
		twoDays.setDailyVisitPlanBeanList(new java.util.ArrayList<DailyVisitPlanBean>());
		for (String type : new String[] {"HQ", "OS"}) {
			SubMarketBean market = new SubMarketBean();
			market.setSubMarketId(11L);
			market.setType(type);
			DailyVisitPlanBean day = new DailyVisitPlanBean();
			day.setMorSubMarketList(Arrays.asList(market));
			twoDays.getDailyVisitPlanBeanList().add(day);
		}
		TourPlanDao saved = new TourPlanDao(context);
		// The Dao is cleared so only these two days are read back; insertTourPlan takes the year
		// before the month.
		saved.deleteAllData();
		saved.insertTourPlan(twoDays, month[1], month[0]);
		// Read back with the same sub-market list and empty doctor and chemist lists; days come
		// back in insertion order, day 0 HQ and day 1 OS.
		java.util.List<DailyVisitPlanBean> back = saved.getMonthlyTourPlanList(new java.util.ArrayList<SubMarketBean>(twoDays.getDailyVisitPlanBeanList().get(0).getMorSubMarketList()),
				new java.util.ArrayList<DoctorSmallBean>(), new java.util.ArrayList<ChemistBean>(), month[1], month[0]).getDailyVisitPlanBeanList();
		assertEquals("HQ", back.get(0).getMorSubMarketList().get(0).getType());
		assertEquals("OS", back.get(1).getMorSubMarketList().get(0).getType());
	}

	@Test
	public void theTestCopyOfTheDoctorCallPlanAlsoNeedsAProduct() {
		Screens.download("mpo1", "mpo1pass");
		DoctorVistiPlanOptionsActivity options = open(DoctorVistiPlanOptionsActivity.class);
		// The test activity gets the Intent the previous button built for DoctorVisitPlanActivity,
		// so its extras are last month's.
		DoctorVisitPlanTestActivity plan = open(DoctorVisitPlanTestActivity.class, month(options, R.id.previous_button, DoctorVisitPlanActivity.class));
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add visit plan.", dialogMessage());
		DoctorVisitPlanDetailsTestActivity opened = details(plan, DoctorVisitPlanDetailsTestActivity.class);
		opened.findViewById(R.id.medicine_add_iv).performClick();
		// The screen is rotated while the product picker is open, and the recreated activity
		// returned is the one used from then on.
		DoctorVisitPlanDetailsTestActivity details = Screens.rotateWithPickerOpen(opened);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a doctor", dialogMessage());
		picked(details, R.id.doctor_add_iv, "DOCTOR_DETAILS", doctor(23));
		details.findViewById(R.id.done_button).performClick();
		// In this copy a product is required after the doctor and before the date.
		assertEquals("Please Add Product", dialogMessage());
		Screens.tickFirstProduct(details, R.id.medicine_add_iv);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select date", dialogMessage());
		// Offset -1 taps day 9 of last month, the month this plan was opened for.
		tapDays(details, R.id.calendar_view_doctor, -1, 9);
		// A day added through the date dialog is kept beside the calendar's.
		details.findViewById(R.id.date_add_iv).performClick();
		Screens.pickDays(details, 11);
		done(plan, details);
		// The result holds the single entry; the dialog's day comes first as 12, then the
		// calendar's day 9.
		assertEquals(Arrays.asList(12, 9), ((DoctorVisitPlanBean) shadowOf(details).getResultIntent().getSerializableExtra("DOCTOR_VISIT_PLAN_INFO")).getScheduledVisitDays());
		plan.findViewById(R.id.submit_button).performClick();
		assertEquals("Doctor Call Plan has been submitted successfully.", dialogMessage());
	}
}
