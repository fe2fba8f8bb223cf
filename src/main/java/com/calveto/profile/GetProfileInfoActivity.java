/*
 * Shows profile details fetched from the server. onCreate wires the attendance button to open
 * PersonSelfieActivity and starts GetProfileInfoTask, which reports back through serverResponse on
 * this listener. serverResponse validates the result, and for a successful profile response with
 * status code 0 it fills the name, code, counts, depot, area, market and due amount views. A
 * non-zero status code instead shows the server's message as a warning.
 */
package com.calveto.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetProfileInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetProfileInfoResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class GetProfileInfoActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_profile_info);

        // attendance button
        findViewById(R.id.btn_GetProfileInfo_attendance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GetProfileInfoActivity.this, PersonSelfieActivity.class));
            }
        });

        // task initializing for getting profile done...
        new GetProfileInfoTask(this, this).execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        // check
        if (isErrorOccurred(vs)) {
            // A validation failure ends handling here, and no view is changed.
            return;
        }

        // data found
        if (resObj.getRequestID() == GetProfileInfoTask.TASK_ID && resObj.getStatus()) {
            // data shows
            GetProfileInfoResponse res = (GetProfileInfoResponse) resObj.getData();
            // Status code 0 is the success case; any other code skips every view update and shows
            // the status message instead. Responses with another request ID or a false status
            // reach neither branch and are ignored.
            if (res.getStatusCode() == 0) {
                ((TextView) findViewById(R.id.tv_GetProfileInfo_name)).setText(res.getFieldForceName());
                ((TextView) findViewById(R.id.tv_GetProfileInfo_code)).setText(res.getFieldForceCode());
                ((TextView) findViewById(R.id.tv_GetProfileInfo_doctors))
                        .setText(String.valueOf(res.getTotalDoctorCount()));
                ((TextView) findViewById(R.id.tv_GetProfileInfo_chemists)).setText(String.valueOf(res
                        .getTotalChemistCount()));
                
                ((TextView) findViewById(R.id.tv_GetProfileInfo_depot))
                        .setText(res.getDepotCode() + " - " + res.getDepotName());
                ((TextView) findViewById(R.id.tv_GetProfileInfo_area))
                        .setText(res.getAreaCode() + " - " + res.getAreaName());
                ((TextView) findViewById(R.id.tv_GetProfileInfo_market)).setText(res.getMarketCode() + " - "
                        + res.getMarketName());
                ((TextView) findViewById(R.id.tv_due)).setText(res.getDueAmount()+"");
            }
            // server error
            else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }
    }
}
