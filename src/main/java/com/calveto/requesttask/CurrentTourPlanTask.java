/*
 * Retrieves tour plans from the getTourPlans endpoint and maps the JSON reply to
 * CurrentTourPlanResponse. Three constructors build a new request carrying rType, the stored token
 * and the logged-in person as user; they differ in the member and period they add. doInBackground
 * then serializes the request, posts it and returns a ResponseObject tagged with
 * CURRENT_TOUR_PLAN_REQUEST, holding either the parsed response or the exception that stopped the
 * call.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CurrentTourPlanRequest;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CurrentTourPlanTask extends BaseAsyncTask {
    public static int CURRENT_TOUR_PLAN_REQUEST = new String("getTourPlans").hashCode();

    private CurrentTourPlanRequest req;
    /**
     * With only a listener and a context, the member is the logged-in person and no month or year
     * is set.
     */
    public CurrentTourPlanTask(ServerResponseListener srl,Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentTourPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    /**
     * ffId replaces only the member; the token and user id still come from the current session, so
     * the request reads as the current user asking about member ffId.
     */
    public CurrentTourPlanTask(ServerResponseListener srl, Context context, Long ffId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentTourPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(ffId);
    }
    /**
     * Adds the plan month and year to a request for memberId; the values reach the server as
     * passed, with no range check here.
     */
    public CurrentTourPlanTask(ServerResponseListener srl, Context context, long memberId, int monthIndex, int selectedYear) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentTourPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(memberId);
        req.setPlanForMonth(monthIndex);
        req.setPlanForYear(selectedYear);
    }
    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getTourPlans......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: "+reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getTourPlans";
            ServiceResponse rep = Resting.post(url, 8080,null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+rep.getResponseString());


            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // Fields in the reply that CurrentTourPlanResponse does not declare make Jackson's
            // default reader throw, which returns the error form of ResponseObject.
            CurrentTourPlanResponse res = map.readValue(rep.getResponseString(), CurrentTourPlanResponse.class);

            return new ResponseObject(res, CURRENT_TOUR_PLAN_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, CURRENT_TOUR_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
