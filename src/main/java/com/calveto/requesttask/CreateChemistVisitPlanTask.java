/*
 * Submits a chemist visit plan. The constructor fills a caller-supplied
 * CreateChemistVisitPlanRequest with the stored token id and with the session person id as both
 * user and member. doInBackground turns the request into JSON, posts it, and reads the answer as a
 * CreateChemistVisitPlanResponse. Either outcome returns as a ResponseObject tagged
 * CREATE_CHEMIST_VISIT_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateChemistVisitPlanRequest;
import com.calveto.response.CreateChemistVisitPlanResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateChemistVisitPlanTask extends BaseAsyncTask {
    /**
     * This is derived with String.hashCode, whose result Java fixes for a given string, so the
     * code never changes between runs.
     */
    public static int CREATE_CHEMIST_VISIT_PLAN_REQUEST = new String("createChemistVisitPlan").hashCode();

    private CreateChemistVisitPlanRequest req;
    public CreateChemistVisitPlanTask(ServerResponseListener srl,  Context context, CreateChemistVisitPlanRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // req and this.req are the same object, so the setters below change the instance the
        // caller handed in. A null req fails with NullPointerException on the next line.
        this.req = req;
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createChemistVisitPlan......");

            ObjectMapper mapper = new ObjectMapper();
            // Bean properties that are empty still serialize, as {}, instead of making Jackson
            // throw.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createChemistVisitPlan";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            CreateChemistVisitPlanResponse res = map.readValue(rep.getResponseString(), CreateChemistVisitPlanResponse.class);

            return new ResponseObject(res,CREATE_CHEMIST_VISIT_PLAN_REQUEST);

        } catch (Exception e) {
            // Errors from serializing, posting or parsing all land here. They become a
            // ResponseObject with a null result, the message and the exception.
            e.printStackTrace();
            return new ResponseObject(null, CREATE_CHEMIST_VISIT_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
