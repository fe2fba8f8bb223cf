/*
 * Fetches doctor visit plans for a given month, year and field force id. The constructor fills a
 * GetDoctorVisitPlansRequest with those values, rType, the session token and the person id as user
 * id. doInBackground serializes the request, posts it to getDoctorVisitPlans and returns the
 * parsed GetDoctorVisitPlansResponse, or the caught exception, in a ResponseObject tagged with
 * GET_DOCTOR_VISIT_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorVisitPlansRequest;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitPlanTask extends BaseAsyncTask {

    /**
     * Tag that lets the listener match results to this request; it equals the hash code of
     * "getDoctorVisitPlans".
     */
    public static int GET_DOCTOR_VISIT_PLAN_REQUEST = new String("getDoctorVisitPlans").hashCode();

    private GetDoctorVisitPlansRequest req;

    /**
     * Month and year are handed to the setters unchanged, with no range check.
     */
    public GetDoctorVisitPlanTask(ServerResponseListener srl, Context applicationContext, Integer planForMonth, Integer planForYear, long fieldForceId){
        this.srl = srl;
        setApplicationContext(applicationContext);

        req = new GetDoctorVisitPlansRequest(getApplicationContext());
        
        req.setPlanForMonth(planForMonth);
        req.setPlanForYear(planForYear);
        req.setFieldForceId(fieldForceId);

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        // Unlike the other tasks here, this request gets no member id.
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
    }


    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getDoctorVisitPlans......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorVisitPlans";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is parsed without a status check; the listener gets the response as is.
            GetDoctorVisitPlansResponse res = map.readValue(rep.getResponseString(), GetDoctorVisitPlansResponse.class);
            return new ResponseObject (res, GET_DOCTOR_VISIT_PLAN_REQUEST);
        }
        catch ( Exception e ) {
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTOR_VISIT_PLAN_REQUEST, e.getMessage(),e) ;
        }


    }
}
