/*
 * Drives the order screens under Robolectric and checks both what they show and the rows they
 * leave, in the backend tables reached through backend and in the local draft store read through
 * OrdersDao. Each test first logs in or downloads data through Screens, opens an activity with an
 * Intent and clicks its views. It then follows the started activity with nextScreen or reads the
 * shown dialog with dialogMessage. The helpers build the order extra, fill the add-order form and
 * wait on lists that fill after the screen opens, so each wait must run before its list is read or
 * clicked.
 */
package com.calveto.order;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.calveto.data.OrderDetailsInfo;
import com.calveto.database.dao.OrdersDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.testing.JobsTest;
import com.calveto.testing.Screens;
import com.calveto.utils.Messages;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Orders, from their screens, and the rules they rest on: the order's checks and
 * total before submit, draft versus submitted orders in OrdersDao and the role-dependent approval.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobsTest {

	/**
	 * Builds the ORDER_DETAILS_INFO extra that AddOrderActivity is opened with; only the chemist
	 * id and name are set, and the submit test later finds that id as ChemistId in the sent row.
	 */
	private static OrderDetailsInfo newOrderFor(long chemistId, String name) {
		OrderDetailsInfo order = new OrderDetailsInfo();
		order.setChemistId(chemistId);
		order.setChemistName(name);
		return order;
	}

	/** Adds the first product of the order dialog with the given quantity, as its prompt asks. */
	private static void addFirstProduct(AddOrderActivity form, String quantity) {
		// The product picker fragment is not there when the click returns, so the next line idles
		// until the fragment manager finds it by its tag before it is cast and used.
		form.findViewById(R.id.add_item_button).performClick();
		Screens.idleUntil("the product dialog", () -> form.getFragmentManager().findFragmentByTag("") != null);
		DialogFragment products = (DialogFragment) form.getFragmentManager().findFragmentByTag("");
		ListView list = (ListView) products.getView().findViewById(R.id.listView);
		// A synthesized click on row 0: the view is null, and position and id are both 0.
		list.performItemClick(null, 0, 0);
		// The row click raises a quantity prompt; checking the message prefix makes a different
		// dialog fail here instead of silently receiving the quantity.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(String.valueOf(shadowOf(prompt).getMessage()).startsWith("Please enter the amount of "));
		((EditText) shadowOf(prompt).getView()).setText(quantity);
		// Confirming adds the item with the typed quantity; the picker is then dismissed and the
		// main looper idled so the form's list and total are redrawn before the caller reads them.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		products.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theOrderMenuShowsTeamButtonsByRole() {
		// As mpo1 both team buttons are hidden and the approve button shown, and each other button
		// is checked to start its own screen.
		login("mpo1", "mpo1pass");
		OrderOptionsActivity menu = open(OrderOptionsActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.team_mpo_order_button).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.mpo_order_button_ll).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_orderoptions_approveorders).getVisibility());
		menu.findViewById(R.id.btn_orderoptions_approveorders).performClick();
		// The approve button opens the history list in unverified mode, marked by an extra whose
		// key and value are both getUnverifiedOrderList; the unverified test opens the list with
		// that same extra.
		assertEquals("getUnverifiedOrderList", nextScreen(menu, OrderHistoryListActivity.class).getStringExtra("getUnverifiedOrderList"));
		menu.findViewById(R.id.my_save_order_button).performClick();
		nextScreen(menu, OrderListActivity.class);
		menu.findViewById(R.id.btn_order_by_chemist_list).performClick();
		nextScreen(menu, OrderByChemistListActivity.class);

		// A second login in the same test switches role; a fresh menu is opened for it, where
		// approve is hidden and the team order button shown.
		login("zm1", "zm1pass");
		menu = open(OrderOptionsActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.btn_orderoptions_approveorders).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.team_mpo_order_button).getVisibility());
		menu.findViewById(R.id.team_mpo_order_button).performClick();
		nextScreen(menu, TeamMpoOrderListActivity.class);
	}

	@Test
	public void anOrderIsCheckedSavedThenSubmitted() {
		Screens.download("mpo1", "mpo1pass");
		AddOrderActivity form = open(AddOrderActivity.class, new Intent().putExtra("ORDER_DETAILS_INFO", newOrderFor(42, "Tamanna Pharmacy")));
		// With no items, save shows ALERT_MSG_NO_ITEM while submit asks to confirm an empty order;
		// the negative button declines, so the form stays open for the item to be added.
		form.findViewById(R.id.save_order_button).performClick();
		assertEquals(Messages.ALERT_MSG_NO_ITEM, dialogMessage());
		form.findViewById(R.id.submit_button).performClick();
		assertEquals("Are you sure want to send empty order?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_NEGATIVE);
		addFirstProduct(form, "10");
		ProductBean first = new ProductsDao(context).getProductsList().get(0);
		// The total is quantity times the first product's TP with two decimals after the currency
		// sign; e.g. a TP of 2.5 and quantity 10 give 25.00. The test relies on row 0 of the
		// picker being ProductsDao's first product.
		assertEquals(String.format("\u09F3%.2f", 10 * first.getTP()), text(form, R.id.total_price_tv));
		// Saving finishes the form and leaves exactly one draft in OrdersDao.
		form.findViewById(R.id.save_order_button).performClick();
		assertTrue(form.isFinishing());
		assertEquals(1, new OrdersDao(context).getOrdersList().size());

		OrderListActivity drafts = open(OrderListActivity.class);
		((ListView) drafts.findViewById(R.id.list)).performItemClick(null, 0, 0);
		// Clicking the draft starts AddOrderActivity with it; that Intent is captured and opened
		// so the same order can be submitted.
		AddOrderActivity again = open(AddOrderActivity.class, nextScreen(drafts, AddOrderActivity.class));
		again.findViewById(R.id.submit_button).performClick();
		// Submit is refused until a delivery date is set; pickDate answers the picker that the
		// deliveryDate view opens.
		assertEquals("Please select delivery date before submit.", dialogMessage());
		again.findViewById(R.id.deliveryDate).performClick();
		Screens.pickDate();
		// The row count before submit is the index of the row that submit appends, so the checks
		// read the new row rather than a seeded one.
		int before = backend.rows("orders").size();
		again.findViewById(R.id.submit_button).performClick();
		assertEquals("Order has been submitted successfully.", dialogMessage());
		ObjectNode sent = backend.rows("orders").get(before);
		assertEquals(42, sent.get("ChemistId").getIntValue());
		// The sent total must match quantity times TP to within 1e-6, as it is compared as a
		// double.
		assertEquals(10 * first.getTP(), sent.get("TotalAmount").getDoubleValue(), 1e-6);
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		// Once the success dialog is confirmed the draft is gone from OrdersDao, so a submitted
		// order no longer shows among drafts.
		assertTrue(new OrdersDao(context).getOrdersList().isEmpty());
	}

	@Test
	public void aDraftOrderCanBeDiscarded() {
		Screens.download("mpo1", "mpo1pass");
		AddOrderActivity form = open(AddOrderActivity.class, new Intent().putExtra("ORDER_DETAILS_INFO", newOrderFor(41, "Lazz Pharma")));
		addFirstProduct(form, "5");
		form.findViewById(R.id.save_order_button).performClick();
		// The draft is reopened straight from OrdersDao rather than through the draft list;
		// discard asks first and, on the positive button, empties the draft store.
		AddOrderActivity again = open(AddOrderActivity.class, new Intent().putExtra("ORDER_DETAILS_INFO", new OrdersDao(context).getOrdersList().get(0)));
		again.findViewById(R.id.discard_button).performClick();
		assertEquals("Are you sure want to discard this order?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new OrdersDao(context).getOrdersList().isEmpty());
	}

	@Test
	public void theOrderDialogRefreshesTheStock() {
		Screens.download("mpo1", "mpo1pass");
		// Reads the Quantity of the stock row with ProductId 101 and DepotId 1; if no row matches,
		// it stays 0.
		double napaStock = 0;
		for (ObjectNode row : backend.rows("stock")) {
			if (row.get("ProductId").getLongValue() == 101 && row.get("DepotId").getLongValue() == 1) {
				napaStock = row.get("Quantity").getDoubleValue();
			}
		}
		// Copied to a final local so the lambda below can capture it.
		final double expected = napaStock;
		AddOrderActivity form = open(AddOrderActivity.class, new Intent().putExtra("ORDER_DETAILS_INFO", newOrderFor(41, "Lazz Pharma")));
		form.findViewById(R.id.add_item_button).performClick();
		Screens.idleUntil("the product dialog", () -> form.getFragmentManager().findFragmentByTag("") != null);
		DialogFragment products = (DialogFragment) form.getFragmentManager().findFragmentByTag("");
		// The refresh has not finished when the click returns, so the wait polls ProductsDao until
		// product 101's stock parses to the backend quantity; stock is a string and may be null,
		// hence the null check before parsing.
		products.getView().findViewById(R.id.update_stock_button).performClick();
		Screens.idleUntil("the stock", () -> {
			for (ProductBean product : new ProductsDao(form).getProductsList()) {
				if (product.getProductId() == 101 && product.getStock() != null && Double.parseDouble(product.getStock()) == expected) {
					return true;
				}
			}
			return false;
		});
	}

	/**
	 * Waits until the adapter holds at least one order, clicks row 0 and returns the Intent that
	 * would start OrderDetailsActivity, without opening it.
	 */
	private static Intent firstOrderOf(Activity screen, ListView list) {
		Screens.idleUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		return nextScreen(screen, OrderDetailsActivity.class);
	}

	@Test
	public void ownHistoryAndUnverifiedOrdersOpenTheirDetails() {
		login("mpo1", "mpo1pass");
		OrderHistoryListActivity history = open(OrderHistoryListActivity.class);
		history.findViewById(R.id.order_filter_button).performClick();
		// The filter button opens a date range dialog answered by dateRangeFrom; the list is
		// filled for that range.
		Screens.dateRangeFrom(2026, 10, 1);
		Intent details = firstOrderOf(history, (ListView) history.findViewById(R.id.list));
		// Orders opened from the user's own history carry FF_ORDER_DETAILS set to true.
		assertTrue(details.getBooleanExtra("FF_ORDER_DETAILS", false));

		OrderHistoryListActivity unverified = open(OrderHistoryListActivity.class, new Intent().putExtra("getUnverifiedOrderList", "getUnverifiedOrderList"));
		unverified.findViewById(R.id.order_filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		// In unverified mode the details screen is opened rather than only started, so its verify
		// button can be clicked.
		OrderDetailsActivity order = open(OrderDetailsActivity.class, firstOrderOf(unverified, (ListView) unverified.findViewById(R.id.list)));
		order.findViewById(R.id.btn_orderdetails_verify).performClick();
		assertEquals("Order has been verified successfully.", dialogMessage());
	}

	@Test
	public void teamHistoryOpensATeamOrder() {
		login("am1", "am1pass");
		MyTeamOrderHistoryListActivity team = open(MyTeamOrderHistoryListActivity.class);
		team.findViewById(R.id.order_filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		// Orders opened from the team history carry IS_TEAM_ORDER set to true.
		assertTrue(firstOrderOf(team, (ListView) team.findViewById(R.id.list)).getBooleanExtra("IS_TEAM_ORDER", false));
	}

	/** Waits for the order to be listed, and gives its row. */
	private static int rowOf(ListView list, long orderId) {
		// A one-element array lets the lambda write the found row; -1 means not yet found. The
		// adapter null check is repeated on every loop pass, and if an id repeats the last
		// matching row is kept.
		final int[] row = {-1};
		Screens.idleUntil("order " + orderId, () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (((OrderSummaryBean) list.getAdapter().getItem(i)).getOrderId() == orderId) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		});
		return row[0];
	}

	@Test
	public void managersApproveMpoOrdersInBulk() {
		// Clearing isApproved on orders 213 and 212 makes both pending before the lists load.
		backend.first("orders", "OrderId", 213).putNull("isApproved");
		backend.first("orders", "OrderId", 212).putNull("isApproved");
		login("am1", "am1pass");
		MpoOrderListActivity mine = open(MpoOrderListActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.list);
		Screens.idleUntil("the week's orders", () -> list.getAdapter() != null);
		// The first adapter is kept so the wait after filtering can tell the reloaded list from
		// the initial one by identity.
		android.widget.ListAdapter week = list.getAdapter();
		mine.findViewById(R.id.order_filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		Screens.idleUntil("the chosen range's orders", () -> list.getAdapter() != week);
		((EditText) mine.findViewById(R.id.editTxt)).setText("mirpur");
		// The search text leaves one row; its checkbox is reached through getView because the list
		// is never laid out.
		Screens.idleUntil("the search", () -> list.getAdapter().getCount() == 1);
		((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cbSelectOrder)).setChecked(true);
		// The handler is called directly with a null view; after confirmation only the ticked
		// order 213 is approved, while 212 stays null.
		mine.onClickApproveSelectedButton(null);
		assertEquals("Are you sure to approve the selected Order?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the approval", () -> backend.first("orders", "OrderId", 213).get("isApproved").getBooleanValue());
		assertTrue(backend.first("orders", "OrderId", 212).get("isApproved").isNull());

		TeamMpoOrderListActivity team = open(TeamMpoOrderListActivity.class);
		team.findViewById(R.id.order_filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		ListView teamList = (ListView) team.findViewById(R.id.list);
		// Used only to wait until order 212 is listed, so approve all sees it.
		rowOf(teamList, 212);
		team.onClickApproveAllButton(null);
		assertEquals("Are you sure to approve all the Order?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		Screens.idleUntil("the team approval", () -> backend.first("orders", "OrderId", 212).get("isApproved").getBooleanValue());
	}

	@Test
	public void onlyAnAmApprovesATeamOrderFromItsDetails() {
		// The node is kept so the approval can be read back from it after the details screen
		// approves.
		ObjectNode pending = backend.first("orders", "OrderId", 213);
		pending.putNull("isApproved");
		login("am1", "am1pass");
		MyTeamOrderHistoryListActivity team = open(MyTeamOrderHistoryListActivity.class);
		team.findViewById(R.id.order_filter_button).performClick();
		Screens.dateRangeFrom(2026, 10, 1);
		ListView list = (ListView) team.findViewById(R.id.list);
		int row = rowOf(list, 213);
		list.performItemClick(null, row, row);
		OrderDetailsActivity order = open(OrderDetailsActivity.class, nextScreen(team, OrderDetailsActivity.class));
		// For am1 the details screen shows the approve button.
		assertEquals(View.VISIBLE, order.findViewById(R.id.approve_order_button).getVisibility());
		order.findViewById(R.id.approve_order_button).performClick();
		assertEquals("Order has been approved successfully", dialogMessage());
		assertTrue(pending.get("isApproved").getBooleanValue());

		// The same details Intent opened after logging in as mpo2 hides the button, so the login's
		// role, not the order, decides it.
		login("mpo2", "mpo2pass");
		OrderDetailsActivity own = open(OrderDetailsActivity.class, order.getIntent());
		assertEquals(View.GONE, own.findViewById(R.id.approve_order_button).getVisibility());
	}

	@Test
	public void aChemistsOrderIsProcessedOrRejected() {
		for (long id : new long[] {221, 222}) {
			// Orders 221 and 222 are reset to PENDING so each run starts with unprocessed chemist
			// orders.
			backend.first("ordersByChemists", "OrderByChemistId", id).put("_Status", "PENDING");
		}
		login("mpo1", "mpo1pass");
		OrderByChemistListActivity orders = open(OrderByChemistListActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.order_by_chemist_list);
		Screens.idleUntil("the chemists' orders", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		list.performItemClick(null, 0, 0);
		OrderByChemistDetailsActivity order = open(OrderByChemistDetailsActivity.class, nextScreen(orders, OrderByChemistDetailsActivity.class));
		((Spinner) order.findViewById(R.id.payment_type_spinner)).setSelection(1);
		// A payment type is chosen first; process is then refused until a delivery date is picked,
		// as with the own-order submit.
		order.findViewById(R.id.process_order_by_chemist_button).performClick();
		assertEquals("Please select delivery date before submit.", dialogMessage());
		order.findViewById(R.id.deliveryDate).performClick();
		Screens.pickDate();
		order.findViewById(R.id.process_order_by_chemist_button).performClick();
		assertEquals("Order has been Processed successfully", dialogMessage());

		// Reject is tried on the same screen after processing; once confirmed, order 221's backend
		// status is no longer PENDING.
		order.findViewById(R.id.reject_order_by_chemist_button).performClick();
		assertEquals("Do you want to Reject this order?", dialogMessage());
		tapDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Order has been Rejected successfully", dialogMessage());
		assertFalse("PENDING".equals(backend.first("ordersByChemists", "OrderByChemistId", 221).get("_Status").getTextValue()));
	}

	@Test
	public void theOlderServerOrderListOpensAnOrder() {
		login("mpo1", "mpo1pass");
		GetOrderListActivity orders = open(GetOrderListActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.list);
		// Waiting for more than one row first means the search below must visibly narrow the list
		// before its first row matches the typed name.
		Screens.idleUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		((android.widget.EditText) orders.findViewById(R.id.editTxt)).setText("tamanna");
		Screens.idleUntil("the chemist's orders", () -> list.getAdapter().getCount() > 0 && ((OrderSummaryBean) list.getAdapter().getItem(0)).getChemistName().startsWith("Tamanna"));
		list.performItemClick(null, 0, 0);
		Intent details = nextScreen(orders, OrderDetailsActivity.class);
		// The details Intent carries the order as an OrderBean under ORDER_DETAILS_INFO, and its
		// id must be 212.
		assertEquals(212L, ((com.calveto.response.beans.OrderBean) details.getSerializableExtra("ORDER_DETAILS_INFO")).getOrderId().longValue());
	}
}
