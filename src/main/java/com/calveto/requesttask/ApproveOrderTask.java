/*
 * Approves or rejects a single order on the server. The constructor puts the session token, the
 * person id, the order id and the decision into an ApproveOrderRequest. doInBackground serializes
 * and posts it, then parses the reply into ApproveOrderResponse. BaseAsyncTask shows a progress
 * dialog while this runs and passes the ResponseObject to the listener when it ends.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveOrderRequest;
import com.calveto.response.ApproveOrderResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveOrderTask extends BaseAsyncTask{
    /**
     * Identifies this task's result for the listener. The value is the endpoint name's String
     * hash.
     */
    public static int GET_APPROVE_ORDER_REQUEST = "approveOrder".hashCode();
    private ApproveOrderRequest req;

    /**
     * The pFormId argument is sent as the request's order id. isApprove selects approval or
     * rejection.
     */
    public ApproveOrderTask(ServerResponseListener srl, Context context, long pFormId, boolean isApprove){
        this.srl = srl;
        setApplicationContext(context);
        req = new ApproveOrderRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setOrderId(pFormId);
        req.setIsApproved(isApprove);
    }

    /**
     * Worker-thread body. It always returns a ResponseObject and never throws.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveOrder......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveOrder";

            // Blocking JSON POST. Connection or HTTP client errors raise an exception that the
            // catch converts.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Reply text becomes an ApproveOrderResponse. Unparseable text throws into the catch.
            ApproveOrderResponse res = map.readValue(rep.getResponseString(), ApproveOrderResponse.class);
            return new ResponseObject(res, GET_APPROVE_ORDER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure result: null data plus the exception's message and the exception, under the
            // same request code.
            return new ResponseObject(null, GET_APPROVE_ORDER_REQUEST, e.getMessage(), e);
        }
    }
}
