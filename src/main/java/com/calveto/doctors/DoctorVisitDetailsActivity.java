/*
 * Shows one doctor visit report (DCR) read from two serializable intent extras, and lets an AM
 * user approve or cancel it. onCreate binds the section containers and buttons. populateUI then
 * fills the header from doctorVisit and the list and comment sections from visitDetails, building
 * each list section as rows of TextViews. Approve, or Yes in the cancel prompt, sends the visit id
 * through ApproveDoctorAppointmentsTask with this activity as listener. serverResponse then checks
 * the reply and, on success, confirms and finishes with RESULT_OK. The section builders depend on
 * the order in which populateUI calls them.
 */
package com.calveto.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.requesttask.ApproveDoctorAppointmentsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ApproveDoctorAppointmentsResponse;
import com.calveto.response.beans.DoctorVisitBeanMobile;
import com.calveto.response.beans.DoctorVisitDetailsBean;
import com.calveto.response.beans.DoctorVisitDetailsProductBean;
import com.calveto.response.beans.DoctorVisitDetailsSamplePPMBean;
import com.calveto.utils.Constants;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorVisitDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Detail part of the visit: product lists, accompanies, comments, Rx counts and work/market
     * status. It is only read here, never sent back.
     */
    private DoctorVisitDetailsBean visitDetails;
    private LinearLayout itemLayout;
    private LinearLayout visitorLayout;
    /**
     * Container for the promoted-product rows; makePPMProductUI also appends its rows here after
     * makePromotionalProductUI has cleared it.
     */
    private LinearLayout promotinalLayout;
    /**
     * Shared by the regular and the new sample rows; only makeSampleProductUI clears it.
     */
    private LinearLayout sampleLayout;
    private LinearLayout prescriptionSeenLayout;
    private LinearLayout productReminderLayout;
    /**
     * Summary part of the visit: doctor, field force, date and approval state. Its visit id is the
     * one value the approve and cancel requests send.
     */
    private DoctorVisitBeanMobile doctorVisit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("DCR Details");

        // getSupportActionBar can return null, so enabling the Up arrow is guarded and any failure
        // is only logged; the screen still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_details);
        // Both extras must be present with these types, because populateUI dereferences both beans
        // without null checks. A missing extra ends onCreate with an exception.
        visitDetails = (DoctorVisitDetailsBean) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");
        doctorVisit = (DoctorVisitBeanMobile) getIntent().getExtras().getSerializable("DOCTOR_VISIT_BEAN");
        itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
        visitorLayout = (LinearLayout) findViewById(R.id.accompany_add_ll);
        promotinalLayout = (LinearLayout) findViewById(R.id.gift_add_ll);
        sampleLayout = (LinearLayout) findViewById(R.id.sample_add_ll);
        prescriptionSeenLayout = (LinearLayout) findViewById(R.id.prescription_seen_ll);
        productReminderLayout = (LinearLayout) findViewById(R.id.product_reminder_add_ll);
        // The layout's own back icon just finishes the screen, with no result set.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Approve sends at once with no confirmation, while disapprove first goes through a Yes/No
        // prompt.
        findViewById(R.id.approve_dcr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendApproveRequest(true);
            }
        });
        findViewById(R.id.disapprove_dcr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDCR();
            }
        });
        // Runs last because it reads every layout field bound above.
        populateUI();
    }


    /**
     * Routes the Up arrow through back handling so it acts like the back key, and returns true to
     * mark the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Asks before cancelling. Yes sends the request with isApproved false, while No finishes the
     * whole screen rather than only closing the prompt. Back or a tap outside only dismisses the
     * prompt and leaves the screen open.
     */
    private void cancelDCR() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to cancel this DCR?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sendApproveRequest(false);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Wraps the single visit id in a list because the task takes a batch of ids. The activity is
     * passed as the response listener, so the result comes back through serverResponse. true marks
     * the visit approved and false marks it cancelled. Nothing here stops a second tap while a
     * request is running.
     */
    private void sendApproveRequest(boolean isApproved) {
        List<Long> ids = new ArrayList<>();
        ids.add(doctorVisit.getDoctorVisitId());
        ApproveDoctorAppointmentsTask task = new ApproveDoctorAppointmentsTask(this, this, ids, isApproved);
        task.execute();
    }

    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorVisit.getDoctorName());
        ((TextView) findViewById(R.id.doctor_code_tv)).setText("Doctor Code: " + Long.toString(doctorVisit.getDoctorId()));
        ((TextView) findViewById(R.id.visit_status_tv)).setText("Status: " + doctorVisit.getVisitStatus());
        // getIsApproved has three states. true shows Approved in the approve colour, false shows
        // Cancelled in the cancel colour, and null means the visit has not been processed.
        if (doctorVisit.getIsApproved() != null) {
            ((TextView) findViewById(R.id.approve_status_tv)).setText(doctorVisit.getIsApproved() ? "Approved" : "Cancelled");
            ((TextView) findViewById(R.id.approve_status_tv)).setTextColor(doctorVisit.getIsApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color));
        } else {
            ((TextView) findViewById(R.id.approve_status_tv)).setText("Not process yet");
            ((TextView) findViewById(R.id.approve_status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
        }
        ((TextView) findViewById(R.id.visitor_name_tv)).setText(doctorVisit.getFieldForceName());
        ((TextView) findViewById(R.id.visitor_code_tv)).setText(Long.toString(doctorVisit.getFieldForceId()));
        // If the server date fails to parse, the error is logged and the date view keeps what the
        // layout gives it. The fields after it are still filled.
        try {
            Date dateObj = Constants.SERVER_DATE_FORMAT.parse(doctorVisit.getVisitDate());
            String dateStr = Constants.CLIENT_DATE_FORMAT.format(dateObj);
            ((TextView) findViewById(R.id.appointment_date_tv)).setText(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters here. makeSampleProductUI clears sampleLayout before
        // makeNewSampleProductUI appends to it, and makePromotionalProductUI clears
        // promotinalLayout before makePPMProductUI appends to it. Calling the clearing builder
        // second would wipe the appended rows.
        makeItemUI();
        makePromotionalProductUI();
        makeSampleProductUI();
        makeVisitorUI();
        makeNewSampleProductUI();
        makePPMProductUI();
        makeProductReminderUI();
        makePrescriptionSeenUI();
        ((TextView) findViewById(R.id.commetn_tv)).setText(visitDetails.getComments());
        ((TextView) findViewById(R.id.requirement_tv)).setText(visitDetails.getDoctorRequirements());
        ((TextView) findViewById(R.id.rx_seen_star_tv)).setText(String.valueOf(visitDetails.getRxSeenStar()));
        ((TextView) findViewById(R.id.rx_seen_others_tv)).setText(String.valueOf(visitDetails.getRxSeenOthers()));
        ((TextView) findViewById(R.id.work_status_tv)).setText(String.valueOf(visitDetails.getWorkStatus() == null ? "" : visitDetails.getWorkStatus()));
        ((TextView) findViewById(R.id.market_status_tv)).setText(String.valueOf(visitDetails.getMarketStatus() == null ? "" : visitDetails.getMarketStatus()));
        // The approve and disapprove rows stay visible only for an AM user viewing a visit with
        // getIsApproved null. Any other role, or a visit already approved or cancelled, hides
        // both.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (!UserRole.AM.getName().equals(strUserRoll) || doctorVisit.getIsApproved()!=null) {
            ((LinearLayout) findViewById(R.id.Approve_DCR_ll)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.Disapprove_DCR_ll)).setVisibility(View.GONE);
        }
    }

    /**
     * Clears the item section, then rebuilds it with one row per promoted product. A null list or
     * an empty list both leave the section empty. Each row is a horizontal LinearLayout holding a
     * single weighted TextView.
     */
    public void makeItemUI() {
        itemLayout.removeAllViews();
        if (visitDetails.getPromotedProducts() == null) return;
        for (DoctorVisitDetailsProductBean product : visitDetails.getPromotedProducts()) {
            // A new row container for each product: full width, with weight 1 and margins of
            // 10/10/20/10 pixels inside the section.
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            // Weight 1 with WRAP_CONTENT width lets the text take the row's spare width. The
            // margins and gravity set after setLayoutParams change this same params object, which
            // the view already holds.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            // String concatenation shows a null product name as the text "null" instead of
            // throwing.
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            itemLayout.addView(lLayout);
        }
    }

    /**
     * Same row layout as makeItemUI, filled from the product reminder list into its own container.
     */
    public void makeProductReminderUI() {
        productReminderLayout.removeAllViews();
        if (visitDetails.getProductsReminder() == null) return;
        for (DoctorVisitDetailsProductBean product : visitDetails.getProductsReminder()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            productReminderLayout.addView(lLayout);
        }
    }

    /**
     * Clears the shared sample container, so it must run before makeNewSampleProductUI.
     */
    public void makeSampleProductUI() {
        sampleLayout.removeAllViews();
        if (visitDetails.getSampleProducts() == null) return;
        for (DoctorVisitDetailsProductBean product : visitDetails.getSampleProducts()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            sampleLayout.addView(lLayout);
        }
    }

    /**
     * Appends new-sample rows after the regular sample rows without clearing sampleLayout. Only
     * the product name is read from each sample/PPM bean.
     */
    public void makeNewSampleProductUI() {
        if (visitDetails.getNewSampleProducts() == null) return;
        for (DoctorVisitDetailsSamplePPMBean product : visitDetails.getNewSampleProducts()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            sampleLayout.addView(lLayout);
        }
    }

    /**
     * Fills promotinalLayout from the same promoted-product list that makeItemUI uses, so both
     * sections list the same names.
     */
    public void makePromotionalProductUI() {
        promotinalLayout.removeAllViews();
        if (visitDetails.getPromotedProducts() == null) return;
        for (DoctorVisitDetailsProductBean product : visitDetails.getPromotedProducts()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            promotinalLayout.addView(lLayout);
        }
    }

    /**
     * Appends PPM rows to promotinalLayout after the promotional rows without clearing it, so it
     * relies on makePromotionalProductUI having run first.
     */
    public void makePPMProductUI() {
        if (visitDetails.getPPMProducts() == null) return;
        for (DoctorVisitDetailsSamplePPMBean product : visitDetails.getPPMProducts()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            promotinalLayout.addView(lLayout);
        }
    }

    /**
     * One row per accompany entry, showing only each pair's key; the value is not displayed.
     */
    public void makeVisitorUI() {
        visitorLayout.removeAllViews();
        if (visitDetails.getAccompanies() == null) return;
        for (KeyValuePair<String, String> ff : visitDetails.getAccompanies()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + ff.getKey());

            lLayout.addView(textView);
            visitorLayout.addView(lLayout);
        }
    }

    /**
     * Rebuilds the prescription-seen section from its own product list, with the same null and
     * empty handling as the other builders.
     */
    public void makePrescriptionSeenUI() {
        prescriptionSeenLayout.removeAllViews();
        if (visitDetails.getPrescriptionSeenProducts() == null) return;
        for (DoctorVisitDetailsProductBean product : visitDetails.getPrescriptionSeenProducts()) {
            LinearLayout lLayout = new LinearLayout(this);
            LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            holderLayout.setMargins(10, 10, 20, 10);
            lLayout.setLayoutParams(holderLayout);
            lLayout.setOrientation(LinearLayout.HORIZONTAL);
            lLayout.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            params.setMargins(10, 10, 10, 10);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setText("" + product.getProductName());

            lLayout.addView(textView);
            prescriptionSeenLayout.addView(lLayout);
        }
    }

    /**
     * Handles the reply to the approve or cancel request. When the inherited isErrorOccurred
     * reports a validation error, handling stops there. Otherwise the dialog appears only when the
     * request id matches, the response status is true and the payload statusCode is 0. Any other
     * status code returns silently and leaves the screen unchanged.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) return;
        if ((resObj.getRequestID() == ApproveDoctorAppointmentsTask.APPROVE_DOCTOR_APPOINTMENTS_REQUEST) && resObj.getStatus()) {
            final ApproveDoctorAppointmentsResponse res = (ApproveDoctorAppointmentsResponse) resObj.getData();
            if (res.getStatusCode() == 0) {
                // The dialog cannot be cancelled, so the user must press Ok. Ok returns RESULT_OK
                // with an empty intent and closes the screen, telling the caller the visit
                // changed.
                new AlertDialog.Builder(DoctorVisitDetailsActivity.this)
                        .setTitle("Info").setCancelable(false)
                        .setMessage("Request has been submited successfully.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent in = new Intent();
                                setResult(RESULT_OK, in);
                                finish();
                            }
                        }).create().show();
            }
        }
    }
}
