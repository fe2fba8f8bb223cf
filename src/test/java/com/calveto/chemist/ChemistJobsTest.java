/*
 * Exercises the chemist screens under Robolectric: the chemist lists and their filter, the chemist
 * hub with its charts, links and geo-tagging, and chemist call reports from the form's checks
 * through saving, discarding, submitting, history and team approval. Each test logs in or
 * downloads as mpo1, am1 or sv1, then drives screens with Screens helpers. It checks both what the
 * screens show and the rows of the backend inherited from JobsTest. CCRDao tells locally saved
 * reports apart from submitted ones.
 */
package com.calveto.chemist;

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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.database.dao.CCRDao;
import com.calveto.database.dao.ChemistsDao;
import com.calveto.gplmotion.MapActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UpdateLocationMapActivity;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.order.AddOrderActivity;
import com.calveto.order.OrderDetailsActivity;
import com.calveto.plan.ChemistShopListActivity;
import com.calveto.response.beans.ChemistBean;
import com.calveto.shop.ChemistsOrderListActivity;
import com.calveto.shop.ShopAddressActivity;
import com.calveto.shop.ShopDetailsActivity;
import com.calveto.shop.ShopListActivity;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chemists and chemist call reports, from their screens (with the chemist's geo-tagging),
 * and the rules they rest on: the CCR's submit checks, saved versus submitted CCRs
 * and the AM-only approval.
 */
@RunWith(RobolectricTestRunner.class)
public class ChemistJobsTest extends JobsTest {

	/**
	 * Reads the chemists a download stored locally and returns the one with ChemistId 41, throwing
	 * AssertionError if it is absent. Each call reads the list again, so after geo-tagging it
	 * returns the updated latitude.
	 */
	private ChemistBean lazzPharma() {
		for (ChemistBean chemist : new ChemistsDao(context).getChemistList()) {
			if (chemist.getChemistId() == 41) {
				return chemist;
			}
		}
		throw new AssertionError("chemist 41 was not downloaded");
	}

	@Test
	public void theChemistListsFilterAndOpenAChemist() {
		Screens.download("mpo1", "mpo1pass");
		ShopListActivity shops = open(ShopListActivity.class);
		ListView list = (ListView) shops.findViewById(R.id.list);
		// Three chemists are listed before filtering. Typing narrows them to one, a text with no
		// match empties the list, and typing again restores the single match. Each change is
		// waited for, since the count is only awaited, not read at once.
		assertEquals(3, list.getAdapter().getCount());
		((EditText) shops.findViewById(R.id.editTxt)).setText("lazz");
		Screens.idleUntil("the filter", () -> list.getAdapter().getCount() == 1);
		((EditText) shops.findViewById(R.id.editTxt)).setText("no such shop");
		Screens.idleUntil("an empty filter", () -> list.getAdapter().getCount() == 0);
		((EditText) shops.findViewById(R.id.editTxt)).setText("lazz");
		Screens.idleUntil("the filter", () -> list.getAdapter().getCount() == 1);
		// Refresh reloads the list. The wait builds the first row's view fresh from the adapter
		// until its text starts with the last order time.
		shops.findViewById(R.id.btnRefresh).performClick();
		Screens.idleUntil("the refreshed list", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		Screens.idleUntil("the last order time", () -> ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_image5texts_e)).getText().toString().startsWith("Last order: "));
		list.performItemClick(null, 0, 0);
		// Clicking the first row must start ShopDetailsActivity with chemist 41 in SHOP_DETAILS.
		assertEquals(41, ((ChemistBean) nextScreen(shops, ShopDetailsActivity.class).getSerializableExtra("SHOP_DETAILS")).getChemistId().intValue());

		ChemistShopListActivity copy = open(ChemistShopListActivity.class);
		ListView copyList = (ListView) copy.findViewById(R.id.list);
		// The second list screen is clicked at position 1, and it must also lead to
		// ShopDetailsActivity.
		copyList.performItemClick(null, 1, 1);
		nextScreen(copy, ShopDetailsActivity.class);
	}

	@Test
	public void theChemistHubChartsOrdersAndOpensItsJobs() {
		Screens.download("mpo1", "mpo1pass");
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Moves the first productWiseSalesPlans row to the current year and 1-based month, so the
		// hub's sales-plan table has rows for this month.
		org.codehaus.jackson.node.ObjectNode salesPlan = backend.rows("productWiseSalesPlans").get(0);
		salesPlan.put("_XMonth", now.get(java.util.Calendar.MONTH) + 1);
		salesPlan.put("_XYear", now.get(java.util.Calendar.YEAR));
		ShopDetailsActivity hub = open(ShopDetailsActivity.class, new Intent().putExtra("SHOP_DETAILS", lazzPharma()));
		// The hub fills its chart, sales plan and ordered products later, so each is waited for
		// before any button is tried.
		Screens.idleUntil("the order chart", () -> ((BarChart) hub.findViewById(R.id.chart1)).getData() != null);
		Screens.idleUntil("the sales plan", () -> ((android.widget.TableLayout) hub.findViewById(R.id.sales_plan_chemist_table)).getChildCount() > 0);
		Screens.idleUntil("the ordered products", () -> ((android.view.ViewGroup) hub.findViewById(R.id.ll_orderprodectplaceholder)).getChildCount() > 0);
		hub.findViewById(R.id.add_order_button).performClick();
		nextScreen(hub, AddOrderActivity.class);
		hub.findViewById(R.id.add_ccr_button).performClick();
		// The add-CCR button passes a CCR for the same chemist. The order list button passes the
		// chemist's id as a long chemistID extra.
		assertEquals(41, ((ChemistAppoinmentDetails) nextScreen(hub, CCRDetailsActivity.class).getSerializableExtra("CCR_DETAILS")).getChemistId());
		hub.findViewById(R.id.btnOrderList).performClick();
		assertEquals(41, nextScreen(hub, ChemistsOrderListActivity.class).getLongExtra("chemistID", 0));
		hub.findViewById(R.id.ll_shopdetails_dd_address_body).performClick();
		MapActivity map = open(MapActivity.class, nextScreen(hub, MapActivity.class));
		// The map screen's picture is the first child of its content view, and the wait ends once
		// it has a drawable.
		Screens.idleUntil("the map picture", () -> ((android.widget.ImageView) ((android.view.ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0)).getDrawable() != null);
		hub.findViewById(R.id.btnInfo).performClick();
		ShopAddressActivity contact = open(ShopAddressActivity.class, nextScreen(hub, ShopAddressActivity.class));
		assertEquals(lazzPharma().getAddressText(), text(contact, R.id.address_tv));

		// Logged in as sv1, the same hub hides the add-order button with GONE.
		login("sv1", "sv1pass");
		ShopDetailsActivity surveyors = open(ShopDetailsActivity.class, new Intent().putExtra("SHOP_DETAILS", lazzPharma()));
		assertEquals(View.GONE, surveyors.findViewById(R.id.add_order_button).getVisibility());
	}

	@Test
	public void aChemistIsGeoTaggedWithANewPicture() {
		Screens.download("mpo1", "mpo1pass");
		// A fixed current location is set before the hub opens, and the tag is later checked
		// against its latitude, 23.75.
		UserSessionInfo.getInstance().setCurrentLocation(new LatLng(23.75, 90.37));
		ShopDetailsActivity hub = open(ShopDetailsActivity.class, new Intent().putExtra("SHOP_DETAILS", lazzPharma()));
		hub.findViewById(R.id.update_location_button).performClick();
		// The update screen is started for a result. Its intent opens the screen, and its result
		// is later delivered back to the hub with RESULT_OK.
		Intent update = shadowOf(hub).getNextStartedActivityForResult().intent;
		UpdateLocationMapActivity tag = open(UpdateLocationMapActivity.class, update);
		tag.findViewById(R.id.camera_button).performClick();
		Screens.takePicture(tag);
		tag.findViewById(R.id.submit_button).performClick();
		// Submitting saves the location and finishes the screen, so the wait ends on isFinishing.
		// By then the backend's chemist 41 row holds the new latitude.
		Screens.idleUntil("the saved location", () -> tag.isFinishing());
		assertEquals(23.75, backend.first("chemists", "ChemistId", 41).get("Latitude").getDoubleValue(), 1e-9);
		shadowOf(hub).receiveResult(update, Activity.RESULT_OK, shadowOf(tag).getResultIntent());
		// Once the hub has received the result, the locally stored chemist carries the new
		// latitude too.
		assertEquals(23.75, lazzPharma().getLatitude(), 1e-9);
	}

	private CCRDetailsActivity ccrScreen(ChemistAppoinmentDetails ccr) {
		return open(CCRDetailsActivity.class, new Intent().putExtra("CCR_DETAILS", ccr));
	}

	/**
	 * Selects a spinner position, then idles the main looper so the selection's posted work runs
	 * before the next click.
	 */
	private static void choose(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCcrIsCheckedSavedAndSubmitted() {
		Screens.download("mpo1", "mpo1pass");
		ChemistAppoinmentDetails ccr = new ChemistAppoinmentDetails();
		ccr.setChemistId(41);
		ccr.setChemistName("Lazz Pharma");
		CCRDetailsActivity form = ccrScreen(ccr);
		// Each submit is refused with the message of the first unmet rule, in this order: brand
		// item, accompany-with, double call, order value or no-order reason, and visit shift. Each
		// step meets one rule and submits again.
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select At least One Brand Promoted Detailing Item.", dialogMessage());
		Screens.tickFirstProduct(form, R.id.item_add_iv);
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Accompany With Must.", dialogMessage());
		choose(form, R.id.spinner_list_accompany_with, 2);
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Double Call With Must.", dialogMessage());
		choose(form, R.id.spinner_list_accompany, 2);
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Input Order Value or No Order Reason Must.", dialogMessage());
		((EditText) form.findViewById(R.id.order_value_sent_et)).setText("1500");
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Please Select Visit Shift Must.", dialogMessage());
		// Visit shift and another accompany-with choice are set. The form is then saved rather
		// than submitted, which stores exactly one CCR locally.
		choose(form, R.id.spinner_list, 1);
		choose(form, R.id.spinner_list_accompany_with, 1);
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Chemist Call has been saved successfully.", dialogMessage());
		assertEquals(1, new CCRDao(context).getCCRList().size());

		CcrOptionsActivity menu = open(CcrOptionsActivity.class);
		menu.onClickMySavedCCR(null);
		// The saved list shows that one CCR. Opening and submitting it adds one chemistVisits row
		// to the backend, and once the dialog is confirmed the local CCR is gone.
		MySavedCcrListActivity saved = open(MySavedCcrListActivity.class, nextScreen(menu, MySavedCcrListActivity.class));
		ListView list = (ListView) saved.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		CCRDetailsActivity again = open(CCRDetailsActivity.class, nextScreen(saved, CCRDetailsActivity.class));
		int visits = backend.rows("chemistVisits").size();
		again.findViewById(R.id.submit_button).performClick();
		assertEquals("CCR has been submitted successfully.", dialogMessage());
		assertEquals(visits + 1, backend.rows("chemistVisits").size());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new CCRDao(context).getCCRList().isEmpty());
	}

	@Test
	public void aSavedCcrCanBeDiscarded() {
		Screens.download("mpo1", "mpo1pass");
		ChemistAppoinmentDetails ccr = new ChemistAppoinmentDetails();
		ccr.setChemistId(42);
		ccr.setChemistName("Tamanna Pharmacy");
		// The CCR is inserted straight into the local table and opened from what getCCRList
		// returns. Confirming the discard question leaves the table empty.
		new CCRDao(context).insert(ccr);
		CCRDetailsActivity form = ccrScreen(new CCRDao(context).getCCRList().get(0));
		form.findViewById(R.id.discard_button).performClick();
		assertEquals("Are you want to discard this CCR?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new CCRDao(context).getCCRList().isEmpty());
	}

	@Test
	public void oneChemistsOrdersOpenAnOrder() {
		login("mpo1", "mpo1pass");
		ChemistsOrderListActivity orders = open(ChemistsOrderListActivity.class, new Intent().putExtra("chemistID", 41L).putExtra("chemistName", "Lazz Pharma"));
		orders.findViewById(R.id.order_filter_button).performClick();
		// The filter button's date range is filled in by Screens.dateRangeFrom. The first listed
		// order must then open OrderDetailsActivity with FF_ORDER_DETAILS true.
		Screens.dateRangeFrom(2026, 10, 1);
		ListView list = (ListView) orders.findViewById(R.id.lv_ChemistsOrderList);
		Screens.idleUntil("the chemist's orders", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		list.performItemClick(null, 0, 0);
		assertTrue(nextScreen(orders, OrderDetailsActivity.class).getBooleanExtra("FF_ORDER_DETAILS", false));
	}

	@Test
	public void theCcrMenuHidesTeamCcrsFromAnMpo() {
		login("mpo1", "mpo1pass");
		CcrOptionsActivity menu = open(CcrOptionsActivity.class);
		// mpo1 sees the team CCR button GONE but can still open their own history. After am1 logs
		// in, a newly opened menu shows the button VISIBLE, and it opens MpoCcrListActivity.
		assertEquals(View.GONE, menu.findViewById(R.id.mpo_ccr_button).getVisibility());
		menu.onClickMyCcrHistoryBtn(null);
		nextScreen(menu, ChemistCallHistoryListActivity.class);
		login("am1", "am1pass");
		menu = open(CcrOptionsActivity.class);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.mpo_ccr_button).getVisibility());
		menu.findViewById(R.id.mpo_ccr_button).performClick();
		nextScreen(menu, MpoCcrListActivity.class);
	}

	@Test
	public void ownCcrHistoryOpensACcr() {
		login("mpo1", "mpo1pass");
		ChemistCallHistoryListActivity history = open(ChemistCallHistoryListActivity.class);
		history.findViewById(R.id.filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		ListView list = (ListView) history.findViewById(R.id.list);
		// At least two of the user's own CCRs must be listed. The first opens details with a
		// non-empty chemist name and the approve bar GONE.
		Screens.idleUntil("the CCRs", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		list.performItemClick(null, 0, 0);
		ChemistVisitDetailsActivity details = open(ChemistVisitDetailsActivity.class, nextScreen(history, ChemistVisitDetailsActivity.class));
		assertTrue(text(details, R.id.chemist_name_tv).length() > 0);
		assertEquals(View.GONE, details.findViewById(R.id.approve_ll).getVisibility());
	}

	@Test
	public void anAmApprovesTeamCcrsInBulkAndOneByOne() {
		// Clearing IsApproved on visit 243 first means only the approve-all request can make the
		// final wait's check true.
		backend.first("chemistVisits", "ChemistVisitId", 243).putNull("IsApproved");
		login("am1", "am1pass");
		MpoCcrListActivity team = open(MpoCcrListActivity.class);
		team.onClickFilterBtn(null);
		Screens.dateRangeFrom(2026, 10, 1);
		ListView list = (ListView) team.findViewById(R.id.list);
		Screens.idleUntil("the team's CCRs", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		list.performItemClick(null, 0, 0);
		ChemistVisitDetailsActivity one = open(ChemistVisitDetailsActivity.class, nextScreen(team, ChemistVisitDetailsActivity.class));
		// For an AM, a team CCR opens with its approve bar visible.
		assertEquals(View.VISIBLE, one.findViewById(R.id.approve_ll).getVisibility());

		// Approve-all asks for confirmation, and the positive button sends the approval.
		team.onClickApproveAllButton(null);
		assertEquals("Are you sure to approve all the CCR?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the approval", () -> backend.first("chemistVisits", "ChemistVisitId", 243).get("IsApproved").getBooleanValue());
	}
}
