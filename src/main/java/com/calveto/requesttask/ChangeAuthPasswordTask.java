/*
 * Sends a password change to the server. The constructor builds a ChangeAuthPasswordRequest from
 * the current and new password, the stored token id and the session's person id. doInBackground
 * then serializes that request to JSON, posts it, and parses the reply into a
 * ChangeAuthPasswordResponse. The reply or the failure comes back as a ResponseObject tagged with
 * CHANGE_AUTH_PASS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ChangeAuthPasswordRequest;
import com.calveto.response.ChangeAuthPasswordResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ChangeAuthPasswordTask extends BaseAsyncTask{
    /**
     * Java specifies String.hashCode exactly, so this code is the same on every run, and both
     * return paths attach it.
     */
    public static int CHANGE_AUTH_PASS_REQUEST = new String("changeAuthPassword").hashCode();

    private ChangeAuthPasswordRequest req;
    public ChangeAuthPasswordTask(ServerResponseListener srl,  Context context, String password, String newPassword){
        this.srl = srl;
        // This has to run before the next line, which passes the stored application context into
        // the request constructor.
        setApplicationContext(context);
        req = new ChangeAuthPasswordRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // User id and member id both take the same person id.
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setCurrentPassword(password);
        req.setNewPassword(newPassword);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting changeAuthPassword......");
            ObjectMapper mapper = new ObjectMapper();
            // With this flag off, Jackson writes a bean with no serializable properties as {}
            // instead of throwing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The request body carries the passwords, so it is not logged.
            String reqJson = mapper.writeValueAsString(req);

            String url = "https://fieldforce.example/bizws/services/mobile/changeAuthPassword";

            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                            ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            ChangeAuthPasswordResponse res = map.readValue(rep.getResponseString(),ChangeAuthPasswordResponse.class);

            return new ResponseObject(res, CHANGE_AUTH_PASS_REQUEST);

        } catch (Exception e) {
            // Any failure ends up here: serializing, posting, or a reply that is not parseable
            // JSON. The task then returns a ResponseObject with a null result plus the message and
            // exception, and nothing is thrown to the caller.
            e.printStackTrace();
            return new ResponseObject(null, CHANGE_AUTH_PASS_REQUEST, e.getMessage(), e);
        }
    }
}
