/*
 * Posts a caller-built order-list-of-chemist request after stamping it with session identity, and
 * returns the parsed reply. Unlike tasks that create their own request, this one takes the request
 * object from the caller and writes the request type, token and ids into it. API_NAME supplies the
 * URL's last path part, the log tag and the task id, so one string ties all three together.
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
import com.calveto.request.GetOrderListOfChemistRequest;
import com.calveto.response.GetOrderListOfChemistResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderListOfChemistTask extends BaseAsyncTask {

    private static String API_NAME = "getOrderListOfChemist";
    /**
     * Computed once, when the class is initialised, from API_NAME's value at that moment.
     */
    public static Integer TASK_ID = API_NAME.hashCode();
    private GetOrderListOfChemistRequest request = null;

    public GetOrderListOfChemistTask(ServerResponseListener serverResponseListener,
                                     Context context,
                                     GetOrderListOfChemistRequest request) {
        this.srl = serverResponseListener;
        setApplicationContext(context);

        // The caller's object is kept and changed in place, so the caller sees these session
        // fields set on it afterwards; a null request throws here, outside any catch.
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
            // Request and response bodies are logged at error level under the API name tag.
            Log.e(API_NAME, "REQUEST " + requestJSON);

            // The URL is the shared service base plus API_NAME, so renaming the constant changes
            // the endpoint too.
            ServiceResponse serviceResponse = Resting.post("https://mobile-api.example/bizws/services/mobile/" + API_NAME,
                    8080, null, requestJSON, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

            objectMapper = new ObjectMapper();
            objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The mapper is replaced with a fresh one before parsing; the reply must match
            // GetOrderListOfChemistResponse under default rules or this throws.
            GetOrderListOfChemistResponse response = objectMapper.readValue(serviceResponse.getResponseString(), GetOrderListOfChemistResponse.class);

            return new ResponseObject(response, TASK_ID);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures return a null result with TASK_ID.
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
