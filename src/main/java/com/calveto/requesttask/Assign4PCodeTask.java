/*
 * Assigns a 4P code to a doctor by posting the doctor id and code with the session token and
 * person id. The constructor builds the Assign4PCodeRequest. doInBackground serializes it, posts
 * it to the assign4PCode endpoint and reads the reply with the ApproveOrderResponse type.
 * BaseAsyncTask shows the wait dialog and hands the result to the listener.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.Assign4PCodeRequest;
import com.calveto.response.ApproveOrderResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class Assign4PCodeTask extends BaseAsyncTask{
    /**
     * Code the listener matches to identify this result. It is the String hash of the name string.
     */
    public static int GET_ASSIGN_4P_CODE_REQUEST = "assign4pCode".hashCode();
    private Assign4PCodeRequest req;

    /**
     * The code string is stored as given, with no null or format check here.
     */
    public Assign4PCodeTask(ServerResponseListener srl, Context context, long pDoctorId, String p4PCode){
        this.srl = srl;
        setApplicationContext(context);
        req = new Assign4PCodeRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setDoctorId(pDoctorId);
        // The doctor id and code are the only caller-supplied fields; the rest come from the
        // stored session.
        req.setFourPCode(p4PCode);
    }

    /**
     * Worker-thread body. No exception leaves it; failures come back as a ResponseObject.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting assign4PCode......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/assign4PCode";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is parsed with the ApproveOrderResponse type.
            ApproveOrderResponse res = map.readValue(rep.getResponseString(), ApproveOrderResponse.class);
            return new ResponseObject(res, GET_ASSIGN_4P_CODE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the listener receives null data together with the message and the
            // exception.
            return new ResponseObject(null, GET_ASSIGN_4P_CODE_REQUEST, e.getMessage(), e);
        }
    }
}
