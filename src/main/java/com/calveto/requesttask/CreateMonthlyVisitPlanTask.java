/*
 * Submits a monthly visit plan. Unlike the tasks that take a ready request, the constructor builds
 * its own CreateMonthlyVisitPlanRequest. It sets the stored token id, the session person id as
 * user and member, the plan's month and year, and the daily plan list taken from the given bean.
 * doInBackground posts this as JSON and parses the reply into a CreateMonthlyVisitPlanResponse.
 * Every outcome is wrapped in a ResponseObject tagged CREATE_MONTHLY_VISIT_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateMonthlyVisitPlanRequest;
import com.calveto.response.CreateMonthlyVisitPlanResponse;
import com.calveto.response.beans.visitPlan.MonthlyVisitPlanBean;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateMonthlyVisitPlanTask extends BaseAsyncTask {
    /**
     * String.hashCode is specified exactly by Java, so this code does not vary between runs.
     */
    public static int CREATE_MONTHLY_VISIT_PLAN_REQUEST = new String("createMonthlyVisitPlan").hashCode();

    private CreateMonthlyVisitPlanRequest req;
    /**
     * The year parameter comes before month, so callers must pass them in that order.
     */
    public CreateMonthlyVisitPlanTask(ServerResponseListener srl,  Context context, MonthlyVisitPlanBean monthlyVisitPlan, Integer year, Integer month) {
        this.srl = srl;
        setApplicationContext(context);

        // setApplicationContext has to come first, because the request is built from the stored
        // application context.
        req = new CreateMonthlyVisitPlanRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setPlanForMonth(month);
        req.setPlanForYear(year);
        // Only the daily plan list is read from the bean. A null monthlyVisitPlan throws
        // NullPointerException here, inside the constructor, so the caller gets an exception
        // rather than an error ResponseObject.
        req.setDailyVisitPlanBeanList(monthlyVisitPlan.getDailyVisitPlanBeanList());
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createMonthlyVisitPlan......");

            ObjectMapper mapper = new ObjectMapper();
            // Jackson writes a bean with no serializable properties as {} instead of failing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createMonthlyVisitPlan";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // If the response text does not map onto CreateMonthlyVisitPlanResponse, readValue
            // throws and control moves to the catch.
            CreateMonthlyVisitPlanResponse res = map.readValue(rep.getResponseString(), CreateMonthlyVisitPlanResponse.class);

            return new ResponseObject(res,CREATE_MONTHLY_VISIT_PLAN_REQUEST);

        } catch (Exception e) {
            // No exception leaves this method. The caller receives a null result together with the
            // message and the exception.
            e.printStackTrace();
            return new ResponseObject(null, CREATE_MONTHLY_VISIT_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
