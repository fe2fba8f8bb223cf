/*
 * Fetches doctor visit plan detail info for the current user, keyed by the XMonth, XYear and XDay
 * values of a caller's request. The constructor builds a fresh request that carries rType, the
 * session credentials and the person id, and copies only those three values from the argument.
 * doInBackground serializes the request, posts it to getDoctorVisitPlanDetailsInfoList, and
 * returns the parsed response or the caught exception in a ResponseObject tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorVisitPlanDetailsInfoListRequest;
import com.calveto.response.GetDoctorVisitPlanDetailsInfoListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitPlanDetailsInfoListTask extends BaseAsyncTask {
    /**
     * Tag used by the listener to match results; the literal's hash code equals the value the new
     * String form gives in the other tasks.
     */
    public static int TASK_ID = "getDoctorVisitPlanDetailsInfoList".hashCode();
    private GetDoctorVisitPlanDetailsInfoListRequest req;

    public GetDoctorVisitPlanDetailsInfoListTask(ServerResponseListener srl, Context applicationContext, GetDoctorVisitPlanDetailsInfoListRequest salesPlanRequest){
        this.srl = srl;
        setApplicationContext(applicationContext);

        // A new request object is built instead of reusing the argument, so any other fields set
        // on salesPlanRequest are not sent.
        req = new GetDoctorVisitPlanDetailsInfoListRequest(getApplicationContext());
        req.setRType(rType);

        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));

        // The session person id fills the user, member and person id alike.
        req.setPersonId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setXMonth(salesPlanRequest.getXMonth());
        req.setXYear(salesPlanRequest.getXYear());
        req.setXDay(salesPlanRequest.getXDay());
    }


    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getDoctorVisitPlanDetailsInfoList......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorVisitPlanDetailsInfoList";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is parsed without a status code check; the listener receives the response
            // as is.
            GetDoctorVisitPlanDetailsInfoListResponse res = map.readValue(rep.getResponseString(), GetDoctorVisitPlanDetailsInfoListResponse.class);
            return new ResponseObject (res, TASK_ID);
        }
        catch ( Exception e ) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(),e) ;
        }


    }
}
