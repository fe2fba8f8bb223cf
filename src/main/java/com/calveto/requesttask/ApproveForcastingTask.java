/*
 * Approves a forecast by posting a caller-built request. The caller supplies an
 * ApproveForcastingRequest that already holds year, month and field force id. The constructor
 * stamps the session token and person id onto that same object, which is then serialized on the
 * worker thread and posted. The reply is parsed as ApproveForcastingResponse and delivered to the
 * listener by the base class.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveForcastingRequest;
import com.calveto.response.ApproveForcastingResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveForcastingTask extends BaseAsyncTask{
    /**
     * Request code taken from the String hash of the endpoint name. The listener uses it to match
     * this result.
     */
    public static int APPROVE_FORCASTING= "approveForcasting".hashCode();
    private ApproveForcastingRequest req;

    /**
     * The passed request is kept and modified in place, so the caller's object also gains the
     * token, user and member ids. It must not be null, or the first setter call throws here,
     * outside any catch.
     */
    public ApproveForcastingTask(ServerResponseListener srl, Context context, ApproveForcastingRequest req){
        this.srl = srl;
        setApplicationContext(context);
        this.req = req;
        // Marks the request format with the base class's rType value.
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setYear(req.getYear());
        this.req.setMonth(req.getMonth());
        this.req.setFieldForceId(req.getFieldForceId());
    }

    /**
     * Off the UI thread. It turns every failure into a ResponseObject rather than throwing.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveForcasting......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveForcasting";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Parses the server reply into the forecast-specific response type.
            ApproveForcastingResponse res = map.readValue(rep.getResponseString(), ApproveForcastingResponse.class);
            return new ResponseObject(res, APPROVE_FORCASTING);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the listener receives null data, with the message and the exception.
            return new ResponseObject(null, APPROVE_FORCASTING, e.getMessage(), e);
        }
    }

}
