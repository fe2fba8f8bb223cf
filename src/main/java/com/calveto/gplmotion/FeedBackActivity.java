/*
 * Collects three free-text feedback fields and sends them through FeedBackTask when at least one
 * is non-empty. The reply arrives in serverResponse, where ResponseValidator checks it. A feedback
 * reply with status code 0 closes the screen, and any other code shows the server's message. The
 * back icon and the action bar's up arrow both leave the screen.
 */
package com.calveto.gplmotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calveto.requesttask.FeedBackTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ManageFeedbackResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class FeedBackActivity extends BizMotionActionBarActivity implements View.OnClickListener, ServerResponseListener {
    private EditText edtDocFeed, edtChemistFeed, edtCompFeed;
    private Button btnSubmitl;
    private ImageView actionBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback");
        // getSupportActionBar can return null when the theme has no action bar, so the calls are
        // wrapped and any failure is only logged.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run before initializeControls, because the findViewById calls there look up
        // views in this inflated layout.
        setContentView(R.layout.activity_feedback);
        initializeControls();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is routed to the normal back handling, and returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }


    private void initializeControls() {
        actionBack = findViewById(R.id.back_iv);
        edtChemistFeed = (EditText) findViewById(R.id.edtChemistFeedBack);
        edtDocFeed = (EditText) findViewById(R.id.edtDoctorFeedBack);
        edtCompFeed = (EditText) findViewById(R.id.edtCompetitorsActivity);
        btnSubmitl = (Button) findViewById(R.id.btnSubmit);
        actionBack.setOnClickListener(this);
        btnSubmitl.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == actionBack) {
            finish();
        } else if (v == btnSubmitl) {
            feedBackRequest();
        }
    }

    private void feedBackRequest() {
        String doctorsFeed = edtDocFeed.getText().toString();
        String chemistFeed = edtChemistFeed.getText().toString();
        String compActivity = edtCompFeed.getText().toString();
        // && binds tighter than ||, so the request is sent if any single field has text. Length is
        // not trimmed, so a field of only spaces counts as filled. For example, doctor "ok" with
        // the other two empty is sent.
        if (doctorsFeed != null && doctorsFeed.length() > 0 || chemistFeed != null && chemistFeed.length() > 0 || compActivity != null && compActivity.length() > 0) {
            FeedBackTask task = new FeedBackTask(this, this, doctorsFeed, chemistFeed, compActivity);
            task.setApplicationContext(this);
            task.execute();
        } else {
            String title = Messages.ALERT_TITLE_WARNING;
            String message = getResources().getString(R.string.required_field);
            showAlertMessage(title, message, true);
        }
    }


    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator()
                .validateResponse(resObj);
        // Processing stops here when isErrorOccurred reports an error for the validator's state.
        if (isErrorOccurred(vs))
            return;
        else {
            // Only the feedback request id is handled; any other id, or a false status, ends with
            // no action.
            if (resObj.getRequestID() == FeedBackTask.FEEDBACK_REQUEST) {
                if (resObj.getStatus()) {
                    ManageFeedbackResponse res = (ManageFeedbackResponse) resObj.getData();
                    // Status code 0 finishes the activity. Any other code shows the server's
                    // status message in a warning alert and keeps the form open.
                    if (res.getStatusCode() == 0) {
                        finish();
                    } else {
                        String title = Messages.ALERT_TITLE_WARNING;
                        String message = res.getStatusMsg();
                        showAlertMessage(title, message, true);
                    }
                }
            }
        }
    }
}
