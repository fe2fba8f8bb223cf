/*
 * Posts a caller-built depot surveyor report request after stamping it with the session identity,
 * then parses the JSON reply. The endpoint name is held once in API_NAME and is used for the URL,
 * the log tag and the task id. Request and response bodies are logged through android.util.Log at
 * error level.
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
import com.calveto.request.GetDepotBasedSurveyorReportRequest;
import com.calveto.response.GetDepotBasedSurveyorReportResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDepotBasedSurveyorReportTask extends BaseAsyncTask {

    /**
     * Appended to the base service URL, so changing it changes the endpoint, the log tag and
     * TASK_ID together.
     */
    private static String API_NAME = "getDepotBasedSurveyorReport";
    /**
     * A boxed Integer holding API_NAME.hashCode(); it tags each ResponseObject this task returns.
     */
    public static Integer TASK_ID = GetDepotBasedSurveyorReportTask.API_NAME.hashCode();

    private GetDepotBasedSurveyorReportRequest request;

    public GetDepotBasedSurveyorReportTask(ServerResponseListener serverResponseListener, Context context, GetDepotBasedSurveyorReportRequest req) {
        this.srl = serverResponseListener;
        this.setApplicationContext(context);

        // The caller's object is kept and changed in place, not copied, so the caller sees the
        // fields set below; a null req throws on the next line.
        this.request = req;
        this.request.setRType(rType);
        this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // User id and member id both take the same session person id.
        this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            // The whole mapper chain runs inline; an empty bean serializes as {} rather than
            // throwing.
            String requestJSON = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false).writeValueAsString(this.request);
            Log.e(API_NAME, "REQUEST " + requestJSON);

            ServiceResponse serviceResponse = Resting.post("https://service.example/bizws/services/mobile/" + API_NAME, 8080, null, requestJSON, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

            // Parsed with a fresh mapper; any parse error falls through to the catch below.
            GetDepotBasedSurveyorReportResponse response = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false).readValue(serviceResponse.getResponseString(), GetDepotBasedSurveyorReportResponse.class);
            return new ResponseObject(response, TASK_ID);
        } catch (Exception e) {
            // Catches every exception and returns it with a null payload under the same TASK_ID.
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
