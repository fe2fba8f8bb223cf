/*
 * Looks up one doctor by code. The constructor fills the request with that code plus the stored
 * token and the session ids. doInBackground serializes it to JSON, posts it, parses the reply into
 * a GetDoctorDetailsResponse and returns it, or the caught exception, in a ResponseObject tagged
 * with this task's id. Nothing is stored locally.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorDetailsRequest;
import com.calveto.response.GetDoctorDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorDetailsTask extends BaseAsyncTask {
    /**
     * Equals "getDoctorDetails".hashCode(), computed once when the class loads.
     */
    public static int GET_DOCTOR_DETAILS = new String("getDoctorDetails").hashCode();
    private GetDoctorDetailsRequest req;

    public GetDoctorDetailsTask(ServerResponseListener srl, Context context, String doctorCode) {
        this.srl = srl;
        this.setApplicationContext(context);

        // Depends on the application context set just before, since the request is built from it.
        this.req = new GetDoctorDetailsRequest(this.getApplicationContext());
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // Member id repeats the session person id used for the user id.
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // The code is passed through as given; no paging or date fields are set for this lookup.
        this.req.setDoctorCode(doctorCode);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getDoctors......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getDoctorDetails";
            // Same post as the other tasks: a UTF-8 JSON body with the application/json content
            // type, on port 8080.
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
            // A reply that does not match GetDoctorDetailsResponse throws here and is reported
            // through the catch block.
            GetDoctorDetailsResponse res = map.readValue(rep.getResponseString(), GetDoctorDetailsResponse.class);
            return new ResponseObject(res, GET_DOCTOR_DETAILS);
        } catch (Exception e) {
            // Every failure returns a ResponseObject with a null payload and the same
            // GET_DOCTOR_DETAILS id.
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTOR_DETAILS, e.getMessage(), e);
        }
    }
}
