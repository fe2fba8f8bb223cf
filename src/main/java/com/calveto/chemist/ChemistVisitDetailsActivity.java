/*
 * Shows one chemist call report built from two intent extras. CCR_DETAILS supplies shift,
 * accompaniment, order value, comments, approval state and promoted products. CHEMIST_VISIT_BEAN
 * supplies chemist, visitor, visit date and the visit id used for the decision. Approve sends its
 * request at once, cancel only after a Yes in a confirmation dialog, and both pass through
 * sendApproveRequest. The server's answer reaches serverResponse, where success shows a dialog
 * that cannot be dismissed and whose Ok sets RESULT_OK and finishes.
 */
package com.calveto.chemist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.requesttask.ApproveChemistAppointmentsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ApproveChemistAppointmentsResponse;
import com.calveto.response.beans.ChemistVisitBeanMobile;
import com.calveto.response.beans.ChemistVisitDetailsBean;
import com.calveto.response.beans.ChemistVisitDetailsProductBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * One chemist call report ("CCR_DETAILS", with the tapped row "CHEMIST_VISIT_BEAN"). An AM sees
 * approve and cancel while it is undecided; a sent decision returns RESULT_OK so the list
 * reloads.
 */
public class ChemistVisitDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Both fields are filled from the extras in onCreate before populateUI reads them, so both
	 * extras must be present.
	 */
	private ChemistVisitDetailsBean visitDetails;
	private ChemistVisitBeanMobile chemistVisit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chemist_visit_details);
		setTitle("CCR Details");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		visitDetails = (ChemistVisitDetailsBean) getIntent().getExtras().getSerializable("CCR_DETAILS");
		chemistVisit = (ChemistVisitBeanMobile) getIntent().getExtras().getSerializable("CHEMIST_VISIT_BEAN");
		findViewById(R.id.approve_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendApproveRequest(true);
			}
		});
		findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ChemistVisitDetailsActivity.this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
						.setMessage("Do you want to cancel this CCR?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								sendApproveRequest(false);
							}
						}).setNegativeButton("No", null).create().show();
			}
		});
		populateUI();
	}

	private void populateUI() {
		text(R.id.chemist_name_tv, chemistVisit.getChemistName() + " (" + chemistVisit.getChemistCode() + ")");
		text(R.id.visitor_name_tv, chemistVisit.getFieldForceName());
		try {
			// Converts the server date format to the client one; if parsing throws, the raw server
			// string is shown as it came.
			text(R.id.visit_date_tv, Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(chemistVisit.getVisitDate())));
		} catch (Exception e) {
			text(R.id.visit_date_tv, chemistVisit.getVisitDate());
		}
		text(R.id.visit_shift_tv, "Shift: " + visitDetails.getVisitShift());
		text(R.id.accompany_tv, "Accompanied by: " + (visitDetails.getAccompanyWith() == null ? "-" : visitDetails.getAccompanyWith()));
		// A null order value shows "-", otherwise two decimals in the device locale, e.g. 1250.5
		// becomes "1250.50".
		text(R.id.order_value_tv, "Order value: " + (visitDetails.getOrderValue() == null ? "-" : String.format("%.2f", visitDetails.getOrderValue())));
		text(R.id.no_order_reason_tv, visitDetails.getNoOrderReason() == null ? "" : "No order because: " + visitDetails.getNoOrderReason());
		text(R.id.commetn_tv, visitDetails.getComments());
		TextView status = (TextView) findViewById(R.id.approve_status_tv);
		// getIsApproved has three states: null for undecided, true for approved, false for
		// cancelled.
		if (visitDetails.getIsApproved() == null) {
			status.setText("Not process yet");
			status.setTextColor(getResources().getColor(R.color.notprocess_color));
		} else {
			status.setText(visitDetails.getIsApproved() ? "Approved" : "Cancelled");
			status.setTextColor(getResources().getColor(visitDetails.getIsApproved() ? R.color.approve_color : R.color.cancel_color));
		}
		LinearLayout items = (LinearLayout) findViewById(R.id.item_add_ll);
		// Cleared first so that a second call does not add the product rows twice.
		items.removeAllViews();
		if (visitDetails.getPromotedProducts() != null) {
			for (ChemistVisitDetailsProductBean product : visitDetails.getPromotedProducts()) {
				TextView row = new TextView(this);
				row.setPadding(20, 10, 20, 10);
				// For example, product "A" with quantity 3 shows "A  x 3"; a null quantity shows
				// the name alone.
				row.setText(product.getProductName() + (product.getQuantity() == null ? "" : "  x " + product.getQuantity()));
				items.addView(row);
			}
		}
		// The bar is hidden for every role but AM, and for an AM once a decision exists; nothing
		// here makes it visible again.
		if (!UserRole.AM.getName().equals(SharedPrefManager.getInstance().getUserRoll(this)) || visitDetails.getIsApproved() != null) {
			findViewById(R.id.approve_ll).setVisibility(View.GONE);
		}
	}

	private void text(int id, String value) {
		((TextView) findViewById(id)).setText(value);
	}

	/**
	 * The task takes a list of visit ids; here it always holds the one shown visit. true approves,
	 * false cancels.
	 */
	private void sendApproveRequest(boolean isApproved) {
		List<Long> ids = new ArrayList<Long>();
		ids.add(chemistVisit.getChemistVisitId());
		new ApproveChemistAppointmentsTask(this, this, ids, isApproved).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Stops at once when the validator's result counts as an error, leaving the handling to
		// isErrorOccurred.
		if (isErrorOccurred(new ResponseValidator().validateResponse(resObj))) {
			return;
		}
		if (resObj.getRequestID() == ApproveChemistAppointmentsTask.APPROVE_CHEMIST_APPOINTMENTS_REQUEST && resObj.getStatus()) {
			ApproveChemistAppointmentsResponse res = (ApproveChemistAppointmentsResponse) resObj.getData();
			// Status code 0 means success; any other code shows the server's message and keeps the
			// screen open so the user can try again.
			if (res.getStatusCode() == 0) {
				new AlertDialog.Builder(this).setTitle("Info").setCancelable(false).setMessage("Request has been submited successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// RESULT_OK tells the calling list that a decision was sent.
								setResult(RESULT_OK, new Intent());
								finish();
							}
						}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
