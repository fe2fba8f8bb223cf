/*
 * Retrieves one order's details by id and passes the parsed reply to the listener. The constructor
 * fills the session fields and the order id. doInBackground serialises the request, posts it, and
 * parses the reply into GetOrderDetailsResponse. Failures anywhere in that sequence are caught and
 * returned as an error ResponseObject under GET_ORDER_DETAILS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetOrderDetailsRequest;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderDetailsTask extends BaseAsyncTask {

    /**
     * Result code for the listener, computed once as the hash of a fixed label.
     */
    public static int GET_ORDER_DETAILS_REQUEST = new String("getOrderDetails").hashCode();

    private GetOrderDetailsRequest req;

    public GetOrderDetailsTask(ServerResponseListener srl, Context context, long orderId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetOrderDetailsRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // The long id is sent as is; the service decides what an unknown id returns.
        req.setOrderId(orderId);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getOrderDetails......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The request is turned into JSON only at execution time, so req's current state is
            // what gets sent.
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/getOrderDetails";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Deserialisation uses default settings, so unknown reply properties raise an
            // exception handled below.
            GetOrderDetailsResponse res = map.readValue(rep.getResponseString(),
                    GetOrderDetailsResponse.class);

            return new ResponseObject(res, GET_ORDER_DETAILS_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // A network, HTTP or parse failure returns a null result plus the message and
            // exception.
            return new ResponseObject(null, GET_ORDER_DETAILS_REQUEST, e.getMessage(), e);
        }
    }
}
