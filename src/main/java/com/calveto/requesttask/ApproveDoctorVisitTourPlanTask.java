/*
 * Approves a field force member's doctor visit plans for one month and year. The constructor
 * copies the session token and person id, plus the given field force id, month and year, into an
 * ApproveDoctorVisitPlansRequest. doInBackground then posts it as JSON and parses the reply. The
 * reply is read only as a BaseResponse. The outcome reaches the listener through
 * BaseAsyncTask.onPostExecute.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveDoctorVisitPlansRequest;
import com.calveto.response.BaseResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDoctorVisitTourPlanTask extends BaseAsyncTask{
    /**
     * Result code for this request, computed from the endpoint name's String hash, so listeners
     * can route the response.
     */
    public static int APPROVE_DOCTOR_VISIT_PLAN_REQUEST = "approveDoctorVisitPlans".hashCode();
    private ApproveDoctorVisitPlansRequest req;

    /**
     * Month and year are passed through as given, with no range check here. Whatever the caller
     * supplies is what the server receives.
     */
    public ApproveDoctorVisitTourPlanTask(ServerResponseListener srl, Context context, long fielForceId, int month, int year){
        this.srl = srl;
        setApplicationContext(context);
        req = new ApproveDoctorVisitPlansRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // The target field force id is kept separate from the signed-in person's ids set just
        // above.
        req.setFieldForceId(fielForceId);
        req.setMonth(month);
        req.setYear(year);
    }

    /**
     * Background work: serialize, post, parse. Every exception becomes a failure ResponseObject
     * instead of propagating.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveDoctorVisitPlans......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveDoctorVisitPlans";

            // Blocks the worker thread until the POST of the UTF-8 JSON body completes.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Only the generic BaseResponse fields are read from the reply.
            BaseResponse res = map.readValue(rep.getResponseString(), BaseResponse.class);
            return new ResponseObject(res, APPROVE_DOCTOR_VISIT_PLAN_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure path: no data, plus the exception's message and the exception for the
            // listener.
            return new ResponseObject(null, APPROVE_DOCTOR_VISIT_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
