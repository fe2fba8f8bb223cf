/*
 * Posts an order-creation request to the mobile web service and turns the JSON reply into a
 * CreateOrderResponse. The constructor stamps the caller's CreateOrderRequest with the base task's
 * rType, the stored token and the logged-in person id. doInBackground later serializes that same
 * object, posts it and parses the reply. Every result, success or failure, is wrapped in a
 * ResponseObject tagged with CREATE_ORDER_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateOrderRequest;
import com.calveto.response.CreateOrderResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateOrderTask extends BaseAsyncTask{
    /**
     * Task id is the hash code of a fixed name, computed once when the class loads, so all
     * instances share it.
     */
    public  static int CREATE_ORDER_REQUEST = new String("createOrderV2").hashCode();

    private CreateOrderRequest req;

    /**
     * The passed request is modified in place, so the caller's object also carries the session
     * fields afterward.
     */
    public CreateOrderTask(ServerResponseListener srl, Context context, CreateOrderRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        this.req = req;
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting createOrderV2......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/createOrderV2";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            CreateOrderResponse res = map.readValue(rep.getResponseString(), CreateOrderResponse.class);

            return new ResponseObject(res, CREATE_ORDER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in serializing, posting or parsing all land here; the result has a null
            // response, and the message may be null for exceptions built without one.
            return new ResponseObject(null, CREATE_ORDER_REQUEST, e.getMessage(), e);
        }
    }
}
