/*
 * Posts a caller-supplied request for the products ordered by a chemist, after adding the
 * session's identity, and returns the parsed reply. The constructor writes the request type, token
 * and person id into the caller's request object. doInBackground serialises that object, posts it
 * to the endpoint named by API_NAME and parses the reply. Success and failure both come back as a
 * ResponseObject keyed by TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetOrderProductListOfChemistRequest;
import com.calveto.response.GetOrderProductListOfChemistResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderProductListOfChemistTask extends BaseAsyncTask {

    private static String API_NAME = "getOrderProductListOfChemist";
    /**
     * A boxed Integer taken from API_NAME's hash when the class is initialised, so the log tag,
     * URL and listener code all come from one string.
     */
    public static Integer TASK_ID = API_NAME.hashCode();
    private GetOrderProductListOfChemistRequest request = null;

    public GetOrderProductListOfChemistTask(ServerResponseListener serverResponseListener,
                                            Context context,
                                            GetOrderProductListOfChemistRequest request) {
        this.srl = serverResponseListener;
        setApplicationContext(context);

        // The request is stored by reference and stamped in place, so filters the caller set
        // before construction are kept, and later changes by the caller are also sent.
        this.request = request;
        this.request.setRType(rType);
        this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {

            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String requestJSON = objectMapper.writeValueAsString(this.request);
            // Logged before the post, so the request is visible even if the network call then
            // fails.
            Log.e(API_NAME, "REQUEST " + requestJSON);

            // The endpoint is the fixed base URL with API_NAME appended.
            ServiceResponse serviceResponse = Resting.post("https://mobile-api.example/bizws/services/mobile/" + API_NAME,
                    8080, null, requestJSON, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

            objectMapper = new ObjectMapper();
            objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is parsed with default deserialisation rules, so unexpected fields make
            // this throw into the catch.
            GetOrderProductListOfChemistResponse response = objectMapper.readValue(serviceResponse.getResponseString(), GetOrderProductListOfChemistResponse.class);

            return new ResponseObject(response, TASK_ID);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives the listener a null result, the message and the exception under
            // TASK_ID.
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
