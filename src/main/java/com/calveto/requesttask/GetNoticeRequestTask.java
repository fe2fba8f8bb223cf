/*
 * Posts a notice-list request for the current session and a start date, and hands the parsed reply
 * to the listener. The constructor fills the request from the token and person id. doInBackground
 * serialises it, posts it and deserialises the reply. The task stores nothing itself, and every
 * outcome is wrapped in a ResponseObject carrying NOTICE_BOARD_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetNoticeListRequest;
import com.calveto.response.GetNoticeListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetNoticeRequestTask extends BaseAsyncTask {

    /**
     * Hash of a fixed label, used by the listener to recognise notice results among other tasks'
     * replies.
     */
    public static int NOTICE_BOARD_REQUEST = new String("notice").hashCode();

    private GetNoticeListRequest req;

    public GetNoticeRequestTask(ServerResponseListener serverResponseListener, Context context, String startDate) {
        srl = serverResponseListener;
        setApplicationContext(context);
        req = new GetNoticeListRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // startDate is passed through unchanged as a String; its format is whatever the service
        // accepts.
        req.setStartDate(startDate);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.consolePrintInfo(getClass().getSimpleName(), "REQUESTING FOR NOTICE");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/getNoticeList";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Parsing uses default Jackson settings, so a reply with unexpected fields or non-JSON
            // text throws and goes to the catch.
            GetNoticeListResponse res = map.readValue(rep.getResponseString(),
                    GetNoticeListResponse.class);

            // The reply is returned whatever its status; checking it is left to the listener.
            return new ResponseObject(res, NOTICE_BOARD_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the result is null, so the listener must check the error fields before
            // reading a notice list.
            return new ResponseObject(null, NOTICE_BOARD_REQUEST, e.getMessage(), e);
        }
    }
}
