/*
 * Drives the forecast screens under Robolectric against the backend field inherited from JobsTest,
 * whose rows the tests read and change directly. The tests cover entering, listing, updating,
 * copying to the next month, viewing from today's tasks and an AM's approval, plus the product
 * picker and the refusals of the list and doctor plan test screens. Most tests start from
 * newForecast, which clears this month's FieldForceId 4 rows, downloads as mpo2 and opens a new
 * forecast table. submitForecast then submits that table and returns the list held in monthList.
 * answered waits between steps for progress dialogs to close.
 */
package com.calveto.Forcast;

import static com.calveto.testing.Screens.dialogMessage;
import static com.calveto.testing.Screens.login;
import static com.calveto.testing.Screens.nextScreen;
import static com.calveto.testing.Screens.open;
import static com.calveto.testing.Screens.showing;
import static com.calveto.testing.Screens.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.gplmotion.TodaysViewForcastMainActivity;
import com.calveto.gplmotion.todaystaskview.TodaysTaskViewForcastMainActivity;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.testing.TestBackend;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetForcastingTask;
import com.calveto.response.GetForcastingResponse;

import java.util.Calendar;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Forecasts, from their screens: a submitted forecast comes back in the month's list,
 * an update or an approval changes what the stand-in backend returns, and the checks before the
 * table is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ForecastJobsTest extends JobsTest {

	/** Waits until no request of the screen is still showing its progress dialog. */
	private static void answered() {
		// Polls until no shown ProgressDialog is still showing. Dialogs of other kinds, and
		// progress dialogs already dismissed, never hold the wait up.
		Screens.idleUntil("the replies", () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	/** The table's totals row: target, forecast, achievement, deviation and the promotion field. */
	private static android.widget.TableRow totalsRow(View root) {
		// Finds the row by its shape, searching depth-first: the first TableRow with more than
		// nine children whose child at index 9 is an EditText. Returns null when nothing in the
		// tree matches.
		if (root instanceof android.widget.TableRow && ((ViewGroup) root).getChildCount() > 9
				&& ((ViewGroup) root).getChildAt(9) instanceof android.widget.EditText) {
			return (android.widget.TableRow) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				android.widget.TableRow found = totalsRow(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static int thisMonth() {
		// Calendar months are zero-based, so one is added to match the 1-based XMonth values that
		// forecastsOfMpo2 compares against. January gives 1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** The month's forecast list that newForecast opened. */
	private ForcastDetailListActivity monthList;

	/** Opens a new forecast for the month from the list's "Add New", as mpo2. */
	private ForcastMainActivity newForecast() {
		// Deleting this month's earlier rows first means each run begins with no forecast, so the
		// list's Add New is not refused as already existing.
		for (ObjectNode old : forecastsOfMpo2()) {
			backend.delete("forecasts", old);
		}
		// Passes the doctorVisitPlans row with Id 273 to TestBackend.thisMonth before the
		// download, so the downloaded data already reflects the change.
		TestBackend.thisMonth(backend.first("doctorVisitPlans", "Id", 273));
		Screens.download("mpo2", "mpo2pass");
		monthList = open(ForcastDetailListActivity.class);
		answered();
		// Menu item 0 is the list's Add New. The table screen it starts is then opened from the
		// captured intent, and its requests are awaited.
		shadowOf(monthList).clickMenuItem(0);
		ForcastMainActivity table = open(ForcastMainActivity.class, nextScreen(monthList, ForcastMainActivity.class));
		answered();
		return table;
	}

	/** Enters the month's forecast from the list's "Add New", as mpo2, and submits it. */
	private ForcastDetailListActivity submitForecast() {
		ForcastMainActivity table = newForecast();
		showing(table.getWindow().getDecorView(), "Submit").performClick();
		assertEquals("Forcasting has been submitted successfully.", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		return monthList;
	}

	private java.util.List<ObjectNode> forecastsOfMpo2() {
		java.util.List<ObjectNode> out = new java.util.ArrayList<ObjectNode>();
		for (ObjectNode f : backend.rows("forecasts")) {
			// Keeps only rows with both FieldForceId 4 and the current 1-based month, leaving out
			// other people and other months. Each call builds a new list from the backend's
			// current rows.
			if (f.get("FieldForceId").getIntValue() == 4 && f.get("XMonth").getIntValue() == thisMonth()) {
				out.add(f);
			}
		}
		return out;
	}

	@Test
	public void aForecastIsEnteredForTheCallPlanDoctorsThenListedAndUpdated() {
		submitForecast();
		assertEquals(1, forecastsOfMpo2().size());
		assertEquals(23, forecastsOfMpo2().get(0).get("DoctorId").getIntValue());

		ForcastDetailListActivity again = open(ForcastDetailListActivity.class);
		answered();
		shadowOf(again).clickMenuItem(0);
		// A second Add New for the same month is refused with this message.
		assertEquals("Forecasting Info Already Exits.", dialogMessage());
		// The month's row is found by its month-number text, and the row's parent layout is the
		// view that gets clicked.
		View row = showing(again.findViewById(R.id.main_ll), "" + thisMonth());
		assertNotNull("the month's forecast row", row);
		((View) row.getParent()).performClick();
		UpdateForcastMainActivity update = open(UpdateForcastMainActivity.class, nextScreen(again, UpdateForcastMainActivity.class));
		answered();
		// The _modified stamp is read before the update. The wait below ends only once the backend
		// has rewritten the row with a different stamp.
		long stamp = forecastsOfMpo2().get(0).path("_modified").getLongValue();
		showing(update.getWindow().getDecorView(), "Submit").performClick();
		Screens.idleUntil("the update", () -> forecastsOfMpo2().get(0).path("_modified").getLongValue() != stamp);

		// The list's submit button leads to the forecast view, which must show the stored row's
		// doctor name.
		again.findViewById(R.id.submit_button).performClick();
		ViewForcastMainActivity view = open(ViewForcastMainActivity.class, nextScreen(again, ViewForcastMainActivity.class));
		assertNotNull(showing(view.getWindow().getDecorView(), forecastsOfMpo2().get(0).get("DoctorName").getTextValue()));
	}

	@Test
	public void aBrandPickedForARowKeepsTheRxTypedAfterTheListScrolls() {
		ForcastMainActivity table = newForecast();
		// The forecast table is the first child of the content view, and the first data row is
		// taken from its tableD.
		TableMainLayout grid = (TableMainLayout) ((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0);
		android.widget.TableRow row = (android.widget.TableRow) grid.tableD.getChildAt(0);
		row.getChildAt(5).performClick(); // the empty second-brand slot
		// The product dialog is a fragment added with an empty tag, so it is looked up by that tag
		// once the click's work has run.
		Screens.idleUntil("the product dialog", () -> table.getFragmentManager().findFragmentByTag("") != null);
		android.app.DialogFragment dialog = (android.app.DialogFragment) table.getFragmentManager().findFragmentByTag("");
		ListView products = (ListView) dialog.getView().findViewById(R.id.listView);
		// Lays the list out at 480 by 800 so its visible rows are bound as children and can be
		// reached with getChildAt.
		Runnable redraw = () -> {
			products.measure(0, 0);
			products.layout(0, 0, 480, 800);
		};
		redraw.run();
		// Ticks the first product, then lays the list out again so its row shows the ticked state
		// before its Rx box is used.
		products.getChildAt(0).findViewById(R.id.chk_selection).performClick();
		redraw.run();
		android.widget.EditText rx = (android.widget.EditText) products.getChildAt(0).findViewById(R.id.et_rx_box);
		// The box gains focus before the typing and loses it after, as a user edit would.
		rx.requestFocus();
		rx.setText("3");
		rx.clearFocus();
		// Scrolling to the last product binds rows other than the one typed in.
		products.setSelection(products.getCount() - 1);
		redraw.run();
		dialog.getView().findViewById(R.id.done_button).performClick();
		// Child 7 of the table row must show the Rx of 3 typed for the brand picked in slot 5,
		// even though scrolling bound other rows in between.
		assertEquals("3", ((TextView) row.getChildAt(7)).getText().toString());
		// Each empty brand slot's picker closes when the phone is turned.
		ForcastMainActivity turned = table;
		// Tries slots 5, 10, 15 and 20, one per pass. Each pass looks the table up again in the
		// activity that the previous rotation returned.
		for (int slot = 5; slot < 25; slot += 5) {
			TableMainLayout shown = (TableMainLayout) ((ViewGroup) turned.findViewById(android.R.id.content)).getChildAt(0);
			((android.widget.TableRow) shown.tableD.getChildAt(0)).getChildAt(slot).performClick();
			turned = Screens.rotateWithPickerOpen(turned);
		}
	}

	@Test
	public void noForecastWithoutACallPlanOrALastMonth() {
		// am1 is logged in without a download. Both the list's Add New and the previous-forecast
		// handler, which is called directly with a null view, stop at the same call-plan message.
		login("am1", "am1pass");
		ForcastDetailListActivity list = open(ForcastDetailListActivity.class);
		answered();
		shadowOf(list).clickMenuItem(0);
		assertEquals("Please, Make Sure Doctor Call Plan First.", dialogMessage());
		list.onClickCPPrevForcastButton(null);
		assertEquals("Please, Make Sure Doctor Call Plan First.", dialogMessage());
	}

	@Test
	public void lastMonthsForecastOpensAsACopyForTheNext() {
		ForcastDetailListActivity list = submitForecast();
		// Switches the list to the first day of next month. The wait ends when the
		// previous-forecast button becomes visible.
		list.onClickCalendarButton(null);
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// DatePickerDialog takes the zero-based month, so the Calendar value is passed as is,
		// unlike the +1 used for XMonth.
		picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idleUntil("last month's forecast", () -> list.findViewById(R.id.cp_prev_fcast_button).getVisibility() == View.VISIBLE);
		list.onClickCPPrevForcastButton(null);
		DuplicateForcastMainActivity copy = open(DuplicateForcastMainActivity.class, nextScreen(list, DuplicateForcastMainActivity.class));
		answered();
		// This month's row count is taken before the copy is submitted. Afterwards next month must
		// hold that many rows, and this month must still hold them all.
		int thisMonthsRows = forecastsOfMpo2().size();
		assertNotNull(showing(copy.getWindow().getDecorView(), forecastsOfMpo2().get(0).get("DoctorName").getTextValue()));
		showing(copy.getWindow().getDecorView(), "Submit").performClick();
		assertEquals("Forcasting Update successfully.", dialogMessage());
		int copied = 0;
		for (ObjectNode f : backend.rows("forecasts")) {
			// Counts FieldForceId 4 rows for next month, turning the zero-based Calendar month
			// into XMonth. If the current month is December, next is January and the XMonth looked
			// for is 1.
			copied += f.get("FieldForceId").getIntValue() == 4 && f.get("XMonth").getIntValue() == next.get(Calendar.MONTH) + 1 ? 1 : 0;
		}
		assertEquals(thisMonthsRows, copied);
		assertEquals(thisMonthsRows, forecastsOfMpo2().size());
	}

	@Test
	public void todaysForecastOpensInBothTodayViews() {
		submitForecast();
		TestBackend.Reply reply = new TestBackend.Reply();
		// Fetches this month's forecasts through GetForcastingTask with the logged-in person's id,
		// answered via TestBackend.reply, to build the plan that both views receive.
		GetForcastingResponse todays = (GetForcastingResponse) TestBackend.reply(reply, new GetForcastingTask(reply, context,
				thisMonth(), Calendar.getInstance().get(Calendar.YEAR), UserSessionInfo.getInstance().getPersonId(context))).getData();
		DoctorVisitPlanBean plan = new DoctorVisitPlanBean();
		plan.setForcastingBeanList(todays.getForcastingList());
		// Both views get the same intent: the plan holding the fetched forecast list, the 1-based
		// month and the year.
		Intent view = new Intent().putExtra("DOCTOR_VISIT_PLAN_INFO", plan).putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", thisMonth())
				.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", Calendar.getInstance().get(Calendar.YEAR));
		String doctor = forecastsOfMpo2().get(0).get("DoctorName").getTextValue();
		// Today's tasks may open its forecast view before anything else opens the local database.
		Screens.freshDatabase();
		assertNotNull(showing(open(TodaysTaskViewForcastMainActivity.class, view).getWindow().getDecorView(), doctor));
		assertNotNull(showing(open(TodaysViewForcastMainActivity.class, view).getWindow().getDecorView(), doctor));
	}

	@Test
	public void anAmApprovesAMembersForecast() {
		submitForecast();
		ObjectNode forecast = forecastsOfMpo2().get(0);
		login("am1", "am1pass");
		ForcastSalesManListActivity team = open(ForcastSalesManListActivity.class);
		ListView people = (ListView) team.findViewById(R.id.list);
		// Waits for the team list to fill, then steps through the adapter to the first entry with
		// FieldForceId 4 and clicks that position.
		Screens.idleUntil("the sales force", () -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
		int row = 0;
		while (((com.calveto.response.beans.FieldForceSummaryBean) people.getAdapter().getItem(row)).getFieldForceId() != 4) {
			row++;
		}
		// performItemClick with a null view passes the row index as both position and id.
		people.performItemClick(null, row, row);
		ForcastDetailListApproveActivity member = open(ForcastDetailListApproveActivity.class, nextScreen(team, ForcastDetailListApproveActivity.class));
		answered();
		View month = showing(member.findViewById(R.id.main_ll), "" + thisMonth());
		((View) month.getParent()).performClick();
		ApproveForcastMainActivity approve = open(ApproveForcastMainActivity.class, nextScreen(member, ApproveForcastMainActivity.class));
		answered();
		// The manager's update keeps the forecast his member's.
		showing(approve.getWindow().getDecorView(), "Update").performClick();
		assertEquals("Forcasting Update successfully.", dialogMessage());
		assertEquals(4, forecast.get("FieldForceId").getIntValue());
		showing(approve.getWindow().getDecorView(), "Approve").performClick();
		assertEquals("Achieve % will not less than 103 and not more than 110.", dialogMessage());
		android.widget.TableRow totals = totalsRow(approve.getWindow().getDecorView());
		double target = Double.parseDouble(((TextView) totals.getChildAt(1)).getText().toString());
		double forecastValue = Double.parseDouble(((TextView) totals.getChildAt(3)).getText().toString());
		((android.widget.EditText) totals.getChildAt(9)).setText("" + Math.round(target * 1.05 - forecastValue));
		assertEquals("105", ((TextView) totals.getChildAt(5)).getText().toString());
		showing(approve.getWindow().getDecorView(), "Approve").performClick();
		// The second Approve is accepted, and the wait ends when the backend row's Approved flag
		// is true.
		Screens.idleUntil("the approval", () -> forecast.get("Approved").getBooleanValue());
	}

	@Test
	public void theDoctorForecastPlanTestCopyChecksItsPlan() {
		Screens.download("mpo1", "mpo1pass");
		DoctorForcastPlanOptionsActivity options = open(DoctorForcastPlanOptionsActivity.class);
		// The options screen's next button must start DoctorForcastPlanTestActivity, whose submit
		// is refused while no visit plan has been added.
		options.findViewById(R.id.next_button).performClick();
		Intent plan = nextScreen(options, DoctorForcastPlanTestActivity.class);
		DoctorForcastPlanTestActivity screen = open(DoctorForcastPlanTestActivity.class, plan);
		screen.findViewById(R.id.submit_button).performClick();
		assertEquals("Please add visit plan.", dialogMessage());
		screen.findViewById(R.id.add_iv).performClick();
		DoctorForcastPlanDetailsTestActivity details = open(DoctorForcastPlanDetailsTestActivity.class,
				shadowOf(screen).getNextStartedActivityForResult().intent);
		details.findViewById(R.id.done_button).performClick();
		assertEquals("Please select a doctor", dialogMessage());
	}
}
