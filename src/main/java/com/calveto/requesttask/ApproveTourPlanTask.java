/*
 * Approves a field force member's tour plans for a given month and year. The constructor fills an
 * ApproveTourPlansRequest with the session token and person id, then the member, month and year
 * from the caller. doInBackground posts the serialized request and parses the reply into
 * ApproveTourPlansResponse. The result returns to the listener through BaseAsyncTask on the UI
 * thread.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveTourPlansRequest;
import com.calveto.response.ApproveTourPlansResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveTourPlanTask extends BaseAsyncTask{
    /**
     * Result code derived from the String hash of the endpoint name, used by listeners to route
     * the reply.
     */
    public static int GET_APPROVE_TOUR_PLAN_REQUEST = "approveTourPlans".hashCode();
    private ApproveTourPlansRequest req;

    /**
     * Runs on the calling thread and reads session values right away. Construct the task just
     * before execute so the token is current.
     */
    public ApproveTourPlanTask(ServerResponseListener srl, Context context, long pFieldForceId, int pMonth, int pYear){
        this.srl = srl;
        setApplicationContext(context);
        req = new ApproveTourPlansRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(pFieldForceId);
        // Month and year are copied without validation.
        req.setMonth(pMonth);
        req.setYear(pYear);
    }

    /**
     * Executes on a worker thread. Every path returns a ResponseObject carrying this task's code.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveTourPlans......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveTourPlans";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Converts the reply body into ApproveTourPlansResponse. Bad JSON raises and is caught
            // below.
            ApproveTourPlansResponse res = map.readValue(rep.getResponseString(), ApproveTourPlansResponse.class);
            return new ResponseObject(res, GET_APPROVE_TOUR_PLAN_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure: null data, the exception's message and the exception, reported to the
            // listener the same way as success.
            return new ResponseObject(null, GET_APPROVE_TOUR_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
