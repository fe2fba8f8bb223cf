/*
 * Posts a caller-built sample stock query to the getSampleStockList service and parses the reply
 * into a GetSampleStockListResponse. The constructor stamps the app version, token and session
 * person IDs onto the caller's request object in place, so the caller's instance carries these
 * fields afterwards. doInBackground returns the parsed result, or on any exception a null payload
 * with the message and exception, tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSampleStockListRequest;
import com.calveto.response.GetSampleStockListResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSampleStockListTask extends BaseAsyncTask {
    private static final String API_NAME = "getSampleStockList";
    /**
     * Hash code of API_NAME, stable across runs; the same name also builds the URL and the log
     * text.
     */
    public static int TASK_ID = new String(API_NAME).hashCode();

    private GetSampleStockListRequest req;

    public GetSampleStockListTask(ServerResponseListener srl, Context context, GetSampleStockListRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        this.req = req;
        this.req.setVersion(DeviceInfo.getApplicationVersion(context));
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting " + API_NAME + "......");
            // This mapper keeps Jackson's default settings, under which serializing a bean with no
            // properties throws, so such a request ends in the error result.
            ObjectMapper mapper = new ObjectMapper();
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/" + API_NAME;
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            GetSampleStockListResponse res = map.readValue(
                    rep.getResponseString(), GetSampleStockListResponse.class);
            return new ResponseObject(res, TASK_ID);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID,
                    e.getMessage(), e);
        }
    }

}
