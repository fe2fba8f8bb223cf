/*
 * Requests the daily work plans of one field-force member. The constructor sets the month, year,
 * member id and a from/to date range, plus the stored token and the session user id.
 * doInBackground serializes the request, posts it as JSON, parses the reply and returns it, or the
 * caught exception, in a ResponseObject tagged with this task's id.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDailyWorkPlansRequest;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDailyWorkPlanTask extends BaseAsyncTask {
    /**
     * Equals "getDailyWorkPlans".hashCode(); it marks both successful and failed results from this
     * task.
     */
    public static int GET_DAILY_WORK_PLAN_REQUEST = new String("getDailyWorkPlans").hashCode();
    private GetDailyWorkPlansRequest req;

    public GetDailyWorkPlanTask(ServerResponseListener srl, Context context, Integer month, Integer year, long fieldForceId, String fromDate, String toDate) {
        this.srl = srl;
        this.setApplicationContext(context);

        // Created from the application context set just above, so these two steps cannot swap.
        this.req = new GetDailyWorkPlansRequest(this.getApplicationContext());
        this.req.setPlanForMonth(month);
        this.req.setPlanForYear(year);
        this.req.setFieldForceId(fieldForceId);
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // The date range is sent together with the month and year; all values go out as given,
        // with no check here.
        this.req.setFromDate(fromDate);
        this.req.setToDate(toDate);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getDailyWorkPlans......");
            ObjectMapper mapper = new ObjectMapper();
            // Stops Jackson from throwing on a request bean that has no visible properties.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getDailyWorkPlans";
            // Posts the body as UTF-8 JSON with the application/json content type, giving port
            // 8080 explicitly.
            ServiceResponse rep = Resting.post(url,
                    8080,
                    null,
                    reqJson,
                    EncodingTypes.UTF8,
                    null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Nothing is written locally; the parsed plans reach the caller only through the
            // returned ResponseObject.
            GetDailyWorkPlansResponse res = map.readValue(rep.getResponseString(), GetDailyWorkPlansResponse.class);
            return new ResponseObject(res, GET_DAILY_WORK_PLAN_REQUEST);
        } catch (Exception e) {
            // On any failure the result has a null payload, and the message and exception are kept
            // on it.
            e.printStackTrace();
            return new ResponseObject(null, GET_DAILY_WORK_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
