/*
 * Creates a daily work plan on the server. The caller builds the CreateDailyWorkPlanRequest, and
 * the constructor adds the stored token id and the session person id, used for both user and
 * member. doInBackground posts the request as UTF-8 JSON and parses the reply into a
 * CreateDailyWorkPlanResponse. Both the result and any error are wrapped in a ResponseObject with
 * CREATE_DAILY_WORK_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDailyWorkPlanRequest;
import com.calveto.response.CreateDailyWorkPlanResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateDailyWorkPlanTask extends BaseAsyncTask {
    /**
     * This hash of a fixed string is identical on every run and marks both the success and the
     * failure result.
     */
    public static int CREATE_DAILY_WORK_PLAN_REQUEST = new String("createDailyWorkPlan").hashCode();

    private CreateDailyWorkPlanRequest req;
    public CreateDailyWorkPlanTask(ServerResponseListener srl,  Context context, CreateDailyWorkPlanRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // The caller's object is kept and changed in place. A null req throws NullPointerException
        // at the first setter.
        this.req = req;
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createDailyWorkPlan......");

            ObjectMapper mapper = new ObjectMapper();
            // With this off, a bean lacking serializable properties is written as {} and does not
            // raise an exception.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createDailyWorkPlan";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // A reply that does not map onto CreateDailyWorkPlanResponse makes readValue throw,
            // which sends control to the catch.
            CreateDailyWorkPlanResponse res = map.readValue(rep.getResponseString(), CreateDailyWorkPlanResponse.class);

            return new ResponseObject(res,CREATE_DAILY_WORK_PLAN_REQUEST);

        } catch (Exception e) {
            // Nothing escapes this method. A failure yields a ResponseObject with a null result,
            // the exception's message and the exception.
            e.printStackTrace();
            return new ResponseObject(null, CREATE_DAILY_WORK_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
