/*
 * Exercises the profile, target, sales-force, man-of-the-day, Rx-count and today's-task screens
 * under Robolectric against the backend inherited from JobsTest. Each test logs in as a role,
 * moves backend rows onto the current date with now() or the today calendar so the date-filtered
 * screens find them, and opens a screen. It then polls with idleUntil until the asynchronous load
 * lands, before checking texts, child counts or the next started intent.
 */
package com.calveto.sales;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.now;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import com.calveto.gplmotion.R;
import com.calveto.gplmotion.TargetAndSummaryActivity;
import com.calveto.gplmotion.TodaysTaskActivity;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gplmotion.VisitPlanedDoctorsActivity;
import com.calveto.manOfTheDay.ManOfTheDayActivity;
import com.calveto.plan.AMTourPlanActivity;
import com.calveto.profile.DailySummaryActivity;
import com.calveto.profile.GetProfileInfoActivity;
import com.calveto.profile.PersonSelfieActivity;
import com.calveto.profile.ProfileTabActivity;
import com.calveto.profile.TargetAndSummary4PRecordsActivity;
import com.calveto.response.beans.FieldForceSummaryBean;
import com.calveto.rx.RxCountActivity;
import com.calveto.salesplan.ProductWiseSalesPlanActivity;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Profile, targets, the sales force and today's tasks, from their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSalesJobsTest extends JobsTest {

	/**
	 * JUnit builds a new instance per test, so each test has its own calendar. Calendar.MONTH is
	 * zero-based: the 4P rows store it as is, while the plans below add one.
	 */
	private final Calendar today = Calendar.getInstance();

	@Test
	public void theProfileShowsTheUsersPlaceAndCounts() {
		login("mpo1", "mpo1pass");
		GetProfileInfoActivity profile = open(GetProfileInfoActivity.class);
		// The market text arrives last, so waiting on it ensures the other fields are filled.
		Screens.idleUntil("the profile", () -> text(profile, R.id.tv_GetProfileInfo_market).contains("Dhanmondi 27"));
		assertEquals("4", text(profile, R.id.tv_GetProfileInfo_doctors));
		assertEquals("DHK - Dhaka Depot", text(profile, R.id.tv_GetProfileInfo_depot));
		profile.findViewById(R.id.btn_GetProfileInfo_attendance).performClick();
		// The attendance button leads to the selfie screen.
		assertEquals(PersonSelfieActivity.class.getName(), nextScreen(profile).getComponent().getClassName());
	}

	@Test
	public void aSelfieIsSentWithTheLocation() {
		login("mpo1", "mpo1pass");
		// The location is set on the session before the screen opens, so the submit has one to
		// send.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.7, 90.4));
		PersonSelfieActivity selfie = open(PersonSelfieActivity.class);
		selfie.findViewById(R.id.submit_button).performClick();
		// Without a photo, submit stops at this dialog.
		assertEquals("Please take a selfie first.", dialogMessage());
		selfie.findViewById(R.id.take_button).performClick();
		Intent camera = shadowOf(selfie).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result returns a small bitmap under data, the key ACTION_IMAGE_CAPTURE uses
		// for its thumbnail.
		shadowOf(selfie).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
		int before = backend.rows("selfies").size();
		selfie.findViewById(R.id.submit_button).performClick();
		assertEquals("Your attendance has been recorded.", dialogMessage());
		// The submit stores exactly one selfie row by the time the dialog shows.
		assertEquals(before + 1, backend.rows("selfies").size());
	}

	@Test
	public void theProfileTabsPageThroughThePlans() {
		ProfileTabActivity tabs = open(ProfileTabActivity.class);
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		tabs.findViewById(R.id.tour_plan_tab).performClick();
		// The tour-plan tab moves the pager to page 1 of its 2 pages.
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void ownTargetAndDailySummary() {
		login("mpo1", "mpo1pass");
		TargetAndSummaryActivity target = open(TargetAndSummaryActivity.class);
		// The amount loads asynchronously and is empty until then.
		Screens.idleUntil("the target", () -> text(target, R.id.target_amount_tv).length() > 0);
		assertEquals("400000.0", text(target, R.id.target_amount_tv));
		// The click handler is called directly; a null view suffices here.
		target.onClickSummaryButton(null);
		assertEquals(DailySummaryActivity.class.getName(), nextScreen(target).getComponent().getClassName());

		ObjectNode order = backend.first("orders", "OrderId", 211);
		// Order 211 is redated to now so the daily summary lists it.
		order.put("OrderDate", now());
		DailySummaryActivity summary = open(DailySummaryActivity.class);
		LinearLayout orders = (LinearLayout) summary.findViewById(R.id.order_ll);
		Screens.idleUntil("the day's orders", () -> orders.getChildCount() > 0);
	}

	@Test
	public void fourPSalesRecordsOfTheMonth() {
		login("mpo1", "mpo1pass");
		for (ObjectNode row : backend.rows("p4Sales")) {
			// The 4P rows are moved to this month, the zero-based Calendar.MONTH being stored
			// unchanged.
			row.put("_Year", today.get(Calendar.YEAR));
			row.put("_Month", today.get(Calendar.MONTH));
		}
		TargetAndSummary4PRecordsActivity records = open(TargetAndSummary4PRecordsActivity.class);
		records.onClickRequest4PData(null);
		TableLayout table = (TableLayout) records.findViewById(R.id.fourPRecordItemContainer);
		// After the request, the table must end with exactly two rows.
		Screens.idleUntil("the 4P rows", () -> table.getChildCount() == 2);
	}

	@Test
	public void theSalesForceListFiltersAndOpensMembersAndTheMap() {
		login("am1", "am1pass");
		SalesManListActivity salesForce = open(SalesManListActivity.class);
		ListView list = (ListView) salesForce.findViewById(R.id.list);
		// Two team members load, and the filter text narrows them to one.
		Screens.idleUntil("the team", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		((EditText) salesForce.findViewById(R.id.editTxt)).setText("Sadia");
		Screens.idleUntil("the filter", () -> list.getAdapter().getCount() == 1);
		salesForce.findViewById(R.id.map_button).performClick();
		Intent map = nextScreen(salesForce);
		assertEquals(SalesManMapActivity.class.getName(), map.getComponent().getClassName());
		open(SalesManMapActivity.class, map);
		// Tapping row 0 of the filtered list passes that member's bean in SALES_MAN_INFO.
		list.performItemClick(null, 0, 0);
		Intent member = nextScreen(salesForce);
		assertEquals("Sadia Haque", ((FieldForceSummaryBean) member.getSerializableExtra("SALES_MAN_INFO")).getFullName());
	}

	@Test
	public void aMembersDayPlansAndTarget() {
		login("am1", "am1pass");
		// Stands in for the bean the sales-force list passes for member 3.
		FieldForceSummaryBean member = new FieldForceSummaryBean();
		member.setFieldForceId(3L);
		member.setFullName("Rafiq Islam");
		SalesManInfoActivity info = open(SalesManInfoActivity.class, new Intent().putExtra("SALES_MAN_INFO", member));
		Screens.idleUntil("the day summary", () -> text(info, R.id.sales_man_id).equals("MPO-001"));
		info.findViewById(R.id.tourplan_button).performClick();
		Intent tour = nextScreen(info);
		assertEquals(AMTourPlanActivity.class.getName(), tour.getComponent().getClassName());
		// The tour plan extra is for the current month, one-based, with at least 28 days of plans,
		// the length of the shortest month.
		com.calveto.response.CurrentTourPlanResponse month = (com.calveto.response.CurrentTourPlanResponse) tour.getSerializableExtra("TOUR_PLAN_DETAILS");
		assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1, month.getPlanForMonth().intValue());
		assertTrue(month.getTourPlans().size() >= 28);
		info.onClickTargetSummaryButton(null);
		Intent target = nextScreen(info);
		FieldForceTargetAndSummaryActivity targetScreen = open(FieldForceTargetAndSummaryActivity.class, target);
		// The member's target screen loads the same amount as the own target.
		Screens.idleUntil("the member's target", () -> text(targetScreen, R.id.target_amount_tv).equals("400000.0"));
	}

	@Test
	public void theManOfTheDayHasTheMostOrders() {
		login("mpo1", "mpo1pass");
		// Order 213 is redated to now so it counts as today's order for the man of the day.
		backend.first("orders", "OrderId", 213).put("OrderDate", now());
		ManOfTheDayActivity best = open(ManOfTheDayActivity.class);
		Screens.idleUntil("the man of the day", () -> text(best, R.id.tv_manoftheday_overall_ff_order).equals("Sadia Haque"));
		assertEquals("1", text(best, R.id.tv_manoftheday_overall_count_order));
	}

	@Test
	public void rxCountOfTheChosenDay() {
		login("stl1", "stl1pass");
		// Survey 261 is redated to now so the Rx count of the default day lists it.
		backend.first("surveys", "SurveyId", 261).put("PrescriptionDate", now());
		RxCountActivity rx = open(RxCountActivity.class);
		ListView list = (ListView) rx.findViewById(R.id.lv_rx);
		Screens.idleUntil("today's surveys", () -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void todaysTasksListPlansAndOpenPlannedDoctorsAndSalesPlans() {
		login("mpo1", "mpo1pass");
		// The plans take a one-based month, hence the added one.
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
		ArrayNode days = JsonNodeFactory.instance.arrayNode();
		days.add(day);
		// The doctor and chemist visit plans are scheduled for this month, on a day list holding
		// only today.
		for (ObjectNode plan : new ObjectNode[] {backend.first("doctorVisitPlans", "Id", 271), backend.first("chemistVisitPlans", "Id", 291)}) {
			plan.put("ScheduledForYear", year);
			plan.put("ScheduledForMonth", month);
			plan.put("ScheduledVisitDays", days);
		}
		// The product-wise sales plan rows move to this month and year so the sales plan screen
		// finds them.
		for (ObjectNode row : backend.rows("productWiseSalesPlans")) {
			row.put("_XMonth", month);
			row.put("_XYear", year);
		}
		// The event keeps the first six characters of now() with a fixed tail, so the
		// special-dates badge at the end counts it as 1.
		backend.first("doctorSpecialDates", "DoctorEventId", 203).put("DateOfEvent", now().substring(0, 6) + "1975:00:00");
		TodaysTaskActivity tasks = open(TodaysTaskActivity.class);
		ListView morningChemists = (ListView) tasks.findViewById(R.id.ll_todaysChemistTasks_mp);
		Screens.idleUntil("today's chemists", () -> morningChemists.getAdapter().getCount() == 1);
		// The list creates its child rows only once laid out, so it is laid out by hand before
		// they are counted.
		morningChemists.layout(0, 0, 480, 800);
		assertEquals(1, morningChemists.getChildCount());
		// Tapping the chemist opens that chemist's product-wise sales plan.
		morningChemists.performItemClick(null, 0, 0);
		Intent salesPlan = nextScreen(tasks);
		assertEquals(ProductWiseSalesPlanActivity.class.getName(), salesPlan.getComponent().getClassName());
		ProductWiseSalesPlanActivity plan = open(ProductWiseSalesPlanActivity.class, salesPlan);
		TableLayout products = (TableLayout) plan.findViewById(R.id.sales_plan_table);
		Screens.idleUntil("the sales plan", () -> products.getChildCount() >= 2);

		// The visit-plan frame opens the doctors planned for today.
		tasks.findViewById(R.id.fl_todaystaskactivity_visitplan).performClick();
		Intent planned = nextScreen(tasks);
		assertEquals(VisitPlanedDoctorsActivity.class.getName(), planned.getComponent().getClassName());
		VisitPlanedDoctorsActivity doctors = open(VisitPlanedDoctorsActivity.class, planned);
		TableLayout table = (TableLayout) doctors.findViewById(R.id.doctor_visit_plan_table);
		Screens.idleUntil("today's doctors", () -> table.getChildCount() >= 1);
		// Today's doctor visit plans give one row on the task screen.
		assertEquals(1, ((LinearLayout) tasks.findViewById(R.id.ll_TodaysTaskActivity_doctorvisitplans)).getChildCount());
		assertEquals("1", text(tasks, R.id.tv_todaystasks_specialdatesbadge));
	}
}
