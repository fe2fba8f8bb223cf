/*
 * Downloads the survey site list and replaces the local SurveySiteDao table with it. The
 * constructor fills the caller's request with the token and session person IDs in place.
 * doInBackground posts the request, parses the reply, and rewrites the table whenever the response
 * carries a list. The result, or on any exception a null payload with the message and exception,
 * is returned tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.SurveySiteDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSurveySiteListRequest;
import com.calveto.response.GetSurveySiteListResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSurveySiteListTask extends BaseAsyncTask {
    public static String API_NAME = "getSurveySiteList";
    /**
     * Computed once at class load from API_NAME, which is public and not final; a later change to
     * API_NAME would change the URL and log tag but not this ID.
     */
    public static Integer TASK_ID = API_NAME.hashCode();

    GetSurveySiteListRequest request;

    public GetSurveySiteListTask(ServerResponseListener serverResponseListener, Context context, GetSurveySiteListRequest req) {
        srl = serverResponseListener;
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
            String requestJSON = new ObjectMapper()
                    .configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
                    .writeValueAsString(request);
            Log.e(API_NAME, "Request " + requestJSON);
            ServiceResponse serviceResponse = Resting.post("https://mobile-api.example/bizws/services/mobile/" + API_NAME,
                    8080, null, requestJSON, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Log.e(API_NAME, "Response " + serviceResponse.getResponseString());

            GetSurveySiteListResponse response = new ObjectMapper()
                    .configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
                    .readValue(serviceResponse.getResponseString(), GetSurveySiteListResponse.class);

            // The check is on the list, not on a status code: a null list leaves the table
            // untouched, while an empty list still clears it and inserts nothing.
            if (response != null && response.getSurveySiteList() != null) {
                new SurveySiteDao(getApplicationContext())
                        .deleteAllData();

                // Deletion and insertion use separate DAO instances; if the insert throws, the
                // table stays cleared and the error result is returned.
                new SurveySiteDao(getApplicationContext())
                        .insertData(response.getSurveySiteList());
            }

            return new ResponseObject(response, TASK_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
