/*
 * Builds a leave application from the constructor's dates, address, leave type and balance flag.
 * doInBackground posts it as JSON to the manageLeave endpoint and converts the reply into
 * ManageLeaveResponse. The session token and person id are read when the task is constructed, not
 * when it runs. The success and failure paths both return a ResponseObject tagged with
 * MANAGE_LEAVE, so the listener receives one result either way.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ManageLeaveRequest;
import com.calveto.response.ManageLeaveResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApplyManageLeaveTask extends BaseAsyncTask {

    /**
     * Hash of a fixed string, used as the identifier on each ResponseObject this task returns.
     */
    public static int MANAGE_LEAVE = new String("manageLeave").hashCode();
    private ManageLeaveRequest req;

    public ApplyManageLeaveTask(ServerResponseListener srl, Context context, String startDate, String endDate, String addressDuringLeave, String leaveType, Boolean leaveBalance) {
        this.srl = srl;
        setApplicationContext(context);
        // The dates and leave type are passed through as the given strings, with no format check
        // here.
        req = new ManageLeaveRequest(context);
        req.setRType(this.rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setStartDate(startDate);
        req.setEndDate(endDate);
        req.setAddressDuringLeave(addressDuringLeave);
        req.setLeaveType(leaveType);
        req.setLeaveBalance(leaveBalance);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {
            Logger.print("Posting manageLeave......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://api.example/bizws/services/mobile/manageLeave";
            ServiceResponse rep = Resting.post(url , 8080 , null , reqJson , EncodingTypes.UTF8 , null , ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());

            Log.e("TEST", ""+ rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            ManageLeaveResponse res;
            res = map.readValue(rep.getResponseString() , ManageLeaveResponse.class);
            return new ResponseObject(res , MANAGE_LEAVE);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception from serialization, the post or parsing lands here and yields a null
            // response with the message and exception attached.
            return new ResponseObject(null , MANAGE_LEAVE , e.getMessage() , e);
        }

    }

}
