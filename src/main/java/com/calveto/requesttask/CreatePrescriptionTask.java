/*
 * Creates a prescription on the mobile web service from a request the caller prepares, then parses
 * the JSON reply into CreatePrescriptionResponse. The constructor adds rType, the token and the
 * logged-in person as both user and member, and for surveyor roles also the stored survey site id.
 * doInBackground serializes the completed request, posts it, and returns a ResponseObject tagged
 * with CREATE_PRESCRIPTION_REQUEST, carrying the exception instead of a response when any step
 * fails.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreatePrescriptionRequest;
import com.calveto.response.CreatePrescriptionResponse;
import com.calveto.utils.Logger;
import com.calveto.utils.UserRole;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreatePrescriptionTask extends BaseAsyncTask{

    public static int CREATE_PRESCRIPTION_REQUEST = new String("createPrescription").hashCode();

    private CreatePrescriptionRequest req;

    public CreatePrescriptionTask(ServerResponseListener srl, Context context, CreatePrescriptionRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        this.req = req;
        req.setRType(rType);
        // The stored role decides whether a survey site is attached: a surveyor team leader, for
        // example, gets the stored site id, while any other role leaves whatever survey site id
        // the caller already set.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(getApplicationContext());
        // Calling equals on the enum name means a null stored role simply fails both checks
        // instead of throwing.
        if(UserRole.SURVEYOR.getName().equals(strUserRoll) ||
                UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)){
            req.setSurveySiteId(SharedPrefManager.getInstance().getSurveySiteID(getApplicationContext()));
        }
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }


    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting createPrescription......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/createPrescription";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            CreatePrescriptionResponse res = map.readValue(rep.getResponseString(), CreatePrescriptionResponse.class);

            // The parsed response and the task id travel together; on this path no error message
            // or exception is attached.
            return new ResponseObject(res, CREATE_PRESCRIPTION_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, CREATE_PRESCRIPTION_REQUEST, e.getMessage(), e);
        }
    }
}
