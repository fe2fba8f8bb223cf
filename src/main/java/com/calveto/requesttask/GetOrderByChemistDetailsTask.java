/*
 * Requests the details of one chemist order by its id and returns the parsed reply. The
 * constructor copies the token and person id from the session and sets the order id.
 * doInBackground serialises the request, posts it, and deserialises the reply into
 * GetOrderByChemistDetailsResponse. Errors at any step become a ResponseObject with a null result
 * under the same request code.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetOrderByChemistDetailsRequest;
import com.calveto.response.GetOrderByChemistDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderByChemistDetailsTask extends BaseAsyncTask {

    /**
     * The listener receives this hash of the endpoint label to tell which task produced a result.
     */
    public static int GET_ORDER_BY_CHEMIST_DETAILS_REQUEST = new String("getOrderByChemistDetailsForMobile").hashCode();

    private GetOrderByChemistDetailsRequest req;

    public GetOrderByChemistDetailsTask(ServerResponseListener srl, Context context, long orderId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetOrderByChemistDetailsRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // Both id fields carry the same person id, read once at construction.
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // orderId is a primitive long, so a value is always sent; a caller without an id has to
        // pass some number, such as 0.
        req.setOrderByChemistId(orderId);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getOrderByChemistDetailsForMobile......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Serialisation happens here rather than in the constructor, so setters called on req
            // between construction and execution still reach the JSON.
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/getOrderByChemistDetailsForMobile";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // With default deserialisation rules, any field the response class lacks makes this
            // throw.
            GetOrderByChemistDetailsResponse res = map.readValue(rep.getResponseString(),
                    GetOrderByChemistDetailsResponse.class);

            // No status check or local storage here: the caller gets the response as parsed.
            return new ResponseObject(res, GET_ORDER_BY_CHEMIST_DETAILS_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // The message and exception are kept so the listener can report why the call failed.
            return new ResponseObject(null, GET_ORDER_BY_CHEMIST_DETAILS_REQUEST, e.getMessage(), e);
        }
    }
}
