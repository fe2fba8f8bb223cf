/*
 * Posts a caller-built survey query to the getSurveyList service and parses the reply into a
 * GetSurveyListResponse. The constructor writes the token and session person IDs into the caller's
 * request object in place, so that instance changes for the caller too. doInBackground logs the
 * request and the raw response. It then returns the parsed response or, on any exception, a null
 * payload with the message and exception, both tagged with TASK_ID.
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
import com.calveto.request.GetSurveyListRequest;
import com.calveto.response.GetSurveyListResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSurveyListTask extends BaseAsyncTask {
    private static String API_NAME = "getSurveyList";
    /**
     * Computed once when the class loads, so the ID comes from the API name at that moment; the
     * same name also builds the URL and serves as the log tag.
     */
    public static Integer TASK_ID = API_NAME.hashCode();

    private GetSurveyListRequest request;

    public GetSurveyListTask(ServerResponseListener serverResponseListener, Context context, GetSurveyListRequest req) {
        this.srl = serverResponseListener;
        setApplicationContext(context);
        request = req;

        request.setRType(rType);
        request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {

            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String requestJSON = objectMapper.writeValueAsString(request);

            // Request and response are both logged at error level with the API name as the tag.
            Log.e(API_NAME, "REQUEST " + requestJSON);

            String url = "https://mobile-api.example/bizws/services/mobile/" + API_NAME;

            ServiceResponse serviceResponse = Resting.post(url,
                    8080, null,
                    requestJSON,
                    EncodingTypes.UTF8,
                    null,
                    ContentType.APPLICATION_JSON);

            Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

            GetSurveyListResponse response = new ObjectMapper()
                    .configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                            false)
                    .readValue(serviceResponse.getResponseString(), GetSurveyListResponse.class);

            return new ResponseObject(response, TASK_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID,
                    e.getMessage(), e);
        }
    }
}
