/*
 * Sends a doctor visit plan. The constructor stamps a caller-built CreateDoctorVisitPlanRequest
 * with the stored token id and with the session person id as both user and member. doInBackground
 * serializes the request, posts it as JSON, and reads the reply as a
 * CreateDoctorVisitPlanResponse. Success and failure alike come back as a ResponseObject tagged
 * CREATE_DOCTOR_VISIT_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDoctorVisitPlanRequest;
import com.calveto.response.CreateDoctorVisitPlanResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateDoctorVisitPlanTask extends BaseAsyncTask {
    /**
     * This is a hash of a constant string, so it is the same value on every run.
     */
    public static int CREATE_DOCTOR_VISIT_PLAN_REQUEST = new String("createDoctorVisitPlan").hashCode();

    private CreateDoctorVisitPlanRequest req;
    public CreateDoctorVisitPlanTask(ServerResponseListener srl,  Context context, CreateDoctorVisitPlanRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // this.req and req point to one object, the one the caller passed, which the setters below
        // fill in. A null req throws NullPointerException right after this line.
        this.req = req;
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createDoctorVisitPlan......");

            ObjectMapper mapper = new ObjectMapper();
            // An empty bean is serialized as {} instead of raising an exception.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createDoctorVisitPlan";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            CreateDoctorVisitPlanResponse res = map.readValue(rep.getResponseString(), CreateDoctorVisitPlanResponse.class);

            return new ResponseObject(res,CREATE_DOCTOR_VISIT_PLAN_REQUEST);

        } catch (Exception e) {
            // Serialization, network and parse failures all turn into a ResponseObject with a null
            // result, the message and the exception.
            e.printStackTrace();
            return new ResponseObject(null, CREATE_DOCTOR_VISIT_PLAN_REQUEST, e.getMessage(), e);
        }
    }
}
