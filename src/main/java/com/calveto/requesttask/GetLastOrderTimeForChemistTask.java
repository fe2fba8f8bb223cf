/*
 * Requests the last order time of chemists for the signed-in user. The request carries only
 * session data and the inherited rType: the token, plus the person id as both user and member id.
 * So the constructor takes no query values. doInBackground serializes the request, posts it to the
 * getLastOrderTimeForChemists endpoint and parses the reply into
 * GetLastOrderTimeForChemistsResponse. It returns that in a ResponseObject tagged
 * LAST_ORDER_TIME_FOR_CHEMIST, and any exception comes back in the same wrapper with a null
 * response.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetLastOrderTimeForChemistRequest;
import com.calveto.response.GetLastOrderTimeForChemistsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetLastOrderTimeForChemistTask extends BaseAsyncTask {

    /**
     * Tag for this task's result. The hashed string is not the endpoint path, but only the
     * resulting int is used.
     */
    public static int LAST_ORDER_TIME_FOR_CHEMIST = new String("LAST_ORDER_TIME_FOR_CHEMIST").hashCode();
    private GetLastOrderTimeForChemistRequest req;

    public GetLastOrderTimeForChemistTask(ServerResponseListener serverResponseListener, Context context) {
        this.srl = serverResponseListener;
        setApplicationContext(context);
        // Built from getApplicationContext(), which is why setApplicationContext must run first.
        req = new GetLastOrderTimeForChemistRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {

            // Logs under the class's simple name through consolePrintInfo, while the request and
            // response below go through Logger.print.
            Logger.consolePrintInfo(getClass().getSimpleName(), "REQUESTING FOR GetLastOrderTimeForChemist");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);
            String url = "https://backend.example/bizws/services/mobile/getLastOrderTimeForChemists";
            // The call blocks this worker thread until the reply arrives. The body is sent UTF-8
            // encoded with a JSON content type.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply text is read again here and mapped. A body that does not fit the response
            // class throws and falls into the catch.
            GetLastOrderTimeForChemistsResponse res = map.readValue(rep.getResponseString(),
                    GetLastOrderTimeForChemistsResponse.class);

            return new ResponseObject(res, LAST_ORDER_TIME_FOR_CHEMIST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, LAST_ORDER_TIME_FOR_CHEMIST, e.getMessage(), e);
        }
    }
}
