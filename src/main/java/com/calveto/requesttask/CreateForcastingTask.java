/*
 * Posts a forecast. The constructor adds the stored token id and the session person id, as both
 * user and member, to a CreateForcastingRequest built by the caller. doInBackground serializes the
 * request to JSON, posts it, and maps the reply onto a CreateForcastingResponse. Either result is
 * returned in a ResponseObject tagged DATA_ENTRY_FORCASTING_CREATE.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateForcastingRequest;
import com.calveto.response.CreateForcastingResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateForcastingTask extends BaseAsyncTask {

    /**
     * This constant is hashed from "createForcasting", and Java fixes that hash for a given
     * string, so the value is the same on every run.
     */
    public static int DATA_ENTRY_FORCASTING_CREATE = new String("createForcasting").hashCode();

    private CreateForcastingRequest req;
    public CreateForcastingTask(ServerResponseListener srl, Context context, CreateForcastingRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // The task keeps and edits the caller's own request. this.req and req below are the same
        // object, and a null req throws NullPointerException on the next line.
        this.req = req;
        this.req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createForcasting......");

            ObjectMapper mapper = new ObjectMapper();
            // With this disabled, a bean with no serializable properties is written as {} instead
            // of causing an exception.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createForcasting";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // A reply that cannot be mapped to CreateForcastingResponse makes readValue throw, and
            // the catch then returns the error.
            CreateForcastingResponse res = map.readValue(rep.getResponseString(), CreateForcastingResponse.class);

            return new ResponseObject(res, DATA_ENTRY_FORCASTING_CREATE);

        } catch (Exception e) {
            // The caller always gets a ResponseObject back. On failure its result is null, and it
            // carries the exception's message and the exception.
            e.printStackTrace();
            return new ResponseObject(null, DATA_ENTRY_FORCASTING_CREATE, e.getMessage(), e);
        }
    }
}
