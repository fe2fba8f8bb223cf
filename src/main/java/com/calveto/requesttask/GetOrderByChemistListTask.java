/*
 * Asks the service for the list of orders tied to chemists for the logged-in person and returns
 * the parsed reply. The request holds only the session fields: request type, token, and the person
 * id as both user and member id. doInBackground serialises it, posts it, parses the JSON reply,
 * and returns it or the caught failure under GET_ORDER_BY_CHEMIST_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetOrderByChemistListRequest;
import com.calveto.response.GetOrderByChemistListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderByChemistListTask extends BaseAsyncTask {

    /**
     * Hash of the endpoint name, fixed for the class and used as the listener's result code.
     */
    public static int GET_ORDER_BY_CHEMIST_LIST_REQUEST = new String("getOrderListByChemistForMobile").hashCode();

    private GetOrderByChemistListRequest req;

    public GetOrderByChemistListTask(ServerResponseListener srl, Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetOrderByChemistListRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // No filter, date or page field is set, so the request body has only these identity
        // values.
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getOrderListByChemistForMobile......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // FAIL_ON_EMPTY_BEANS is disabled just above, so serialisation does not fail for a
            // request bean with no detectable properties.
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/getOrderListByChemistForMobile";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // A reply that is empty or not valid JSON for this class throws here, and the catch
            // turns it into an error result.
            GetOrderByChemistListResponse res = map.readValue(rep.getResponseString(),
                    GetOrderByChemistListResponse.class);

            // The parsed reply goes back whatever status it carries.
            return new ResponseObject(res, GET_ORDER_BY_CHEMIST_LIST_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // On error the result slot is null and the exception is attached.
            return new ResponseObject(null, GET_ORDER_BY_CHEMIST_LIST_REQUEST, e.getMessage(), e);
        }
    }
}
