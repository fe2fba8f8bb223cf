/*
 * Fetches the details of one doctor visit by its id. The constructor builds a
 * GetDoctorVisitDetailsRequest with rType, the session token, the person id as both user and
 * member id, and the visit id. doInBackground serializes the request to JSON, posts it to
 * getDoctorVisitDetails and parses the reply into GetDoctorVisitDetailsResponse. It returns that
 * response in a ResponseObject tagged with GET_DOC_VISIT_DETAILS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorVisitDetailsRequest;
import com.calveto.response.GetDoctorVisitDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitDetailsTask extends BaseAsyncTask {

    /**
     * Tag that lets the listener match results to this request; it equals the hash code of
     * "getDoctorVisitDetails".
     */
    public static int GET_DOC_VISIT_DETAILS_REQUEST = new String("getDoctorVisitDetails").hashCode();

    private GetDoctorVisitDetailsRequest req;

    public GetDoctorVisitDetailsTask(ServerResponseListener srl, Context applicationContext, long id){
        this.srl = srl;
        setApplicationContext(applicationContext);

        req = new GetDoctorVisitDetailsRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        // The visit id is the only field specific to this request; every other field comes from
        // the session.
        req.setDoctorVisitId(id);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getDoctorVisitDetails......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorVisitDetails";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());


            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is parsed as is; no status code in it is checked here, so handling is left
            // to the listener.
            GetDoctorVisitDetailsResponse res = map.readValue(rep.getResponseString(), GetDoctorVisitDetailsResponse.class);
            return new ResponseObject (res, GET_DOC_VISIT_DETAILS_REQUEST);
        }
        catch ( Exception e ) {
            e.printStackTrace();
            return new ResponseObject(null, GET_DOC_VISIT_DETAILS_REQUEST, e.getMessage(),e) ;
        }


    }
}
