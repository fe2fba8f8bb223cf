/*
 * Fetches monthly visit plans from the getMonthlyVisitPlans endpoint and parses them into
 * CurrentMonthlyVisitPlanResponse. Each of the three constructors builds a fresh request with
 * rType, the token and the logged-in person as user; they differ only in which member and period
 * the request names. doInBackground serializes that request, posts it as JSON, and wraps the
 * parsed reply, or the thrown exception, in a ResponseObject tagged with
 * CURRENT_MONTHLY_VISIT_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CurrentMonthlyVisitPlanRequest;
import com.calveto.response.CurrentMonthlyVisitPlanResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CurrentMonthlyVisitPlanTask extends BaseAsyncTask {
    public static int CURRENT_MONTHLY_VISIT_PLAN_REQUEST = new String("getMonthlyVisitPlans").hashCode();

    private CurrentMonthlyVisitPlanRequest req;
    /**
     * The default form asks for the logged-in person's own plans and sets no month or year,
     * leaving those request fields at whatever the request class starts with.
     */
    public CurrentMonthlyVisitPlanTask(ServerResponseListener srl,Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    /**
     * Looks up another member's plans: the caller stays the user while ffId becomes the member, so
     * ffId 42 sends a request whose member id is 42 but whose user id is still the signed-in
     * person.
     */
    public CurrentMonthlyVisitPlanTask(ServerResponseListener srl, Context context, Long ffId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(ffId);
    }
    /**
     * The only form that names a period; monthIndex and selectedYear are copied into the request
     * unchanged, with no range check here.
     */
    public CurrentMonthlyVisitPlanTask(ServerResponseListener srl, Context context, long memberId, int monthIndex, int selectedYear) {
        this.srl = srl;
        setApplicationContext(context);
        req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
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
            Logger.print("Posting getMonthlyVisitPlans......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: "+reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getMonthlyVisitPlans";
            ServiceResponse rep = Resting.post(url, 8080,null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+rep.getResponseString());


            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            CurrentMonthlyVisitPlanResponse res = map.readValue(rep.getResponseString(), CurrentMonthlyVisitPlanResponse.class);

            return new ResponseObject(res, CURRENT_MONTHLY_VISIT_PLAN_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, CURRENT_MONTHLY_VISIT_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
