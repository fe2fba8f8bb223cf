/*
 * Builds a sales target query for a given year and month, posts it as JSON to the
 * getSalesTargetInfo service on a background thread, and parses the reply into a
 * GetSalesTargetInfoResponse. A constructor fills the request with the stored token and session
 * person ID, and doInBackground then serializes, posts and parses. Success and failure both come
 * back as a ResponseObject tagged with the same request ID; a failure carries a null payload plus
 * the message and exception.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSalesTargetInfoRequest;
import com.calveto.response.GetSalesTargetInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSalesTargetInfoTask extends BaseAsyncTask{
    /**
     * Hash code of the API name string, which Java computes the same way on every run; it tags
     * each ResponseObject this task returns.
     */
    public static int GET_SALES_TARGET_INFO_REQUEST = new String("getSalesTargetInfo")
            .hashCode();

    private GetSalesTargetInfoRequest req;

    /**
     * Queries the logged-in person's own targets: the session person ID is used as both user ID
     * and member ID. Year and month are passed through without range checks.
     */
    public GetSalesTargetInfoTask(ServerResponseListener srl, Context context, int year, int month) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSalesTargetInfoRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setYear(year);
        req.setMonth(month);
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    /**
     * Same as the other constructor, but targets are looked up for the given member while the user
     * ID stays the session person.
     */
    public GetSalesTargetInfoTask(ServerResponseListener srl, Context context, int year, int month, Long memberId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSalesTargetInfoRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setYear(year);
        req.setMonth(month);
        req.setMemberId(memberId);
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting sales target info......");
            ObjectMapper mapper = new ObjectMapper();
            // Turned off so a request bean with no serializable properties becomes JSON instead of
            // an exception.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getSalesTargetInfo";
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            GetSalesTargetInfoResponse res = map.readValue(
                    rep.getResponseString(), GetSalesTargetInfoResponse.class);

            return new ResponseObject(res, GET_SALES_TARGET_INFO_REQUEST);

        } catch (Exception e) {
            // Any failure in serializing, posting or parsing lands here, and the caller gets the
            // message and exception instead of a payload.
            e.printStackTrace();
            return new ResponseObject(null, GET_SALES_TARGET_INFO_REQUEST,
                    e.getMessage(), e);
        }
    }

}
