/*
 * Fetches stock information for the logged-in person from the getStockInfo service. The
 * constructor fills token, user and member IDs from the stored session and clears paging.
 * doInBackground serializes the request, posts it, and parses the reply into a
 * GetStockInfoResponse without storing anything locally. The response goes back in a
 * ResponseObject tagged with GET_STOCK_INFO_REQUEST, or with a null payload, the message and the
 * exception if any step throws.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetStockInfoRequest;
import com.calveto.response.GetStockInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetStockInfoTask extends BaseAsyncTask {
    /**
     * Hash code of the API name, the same on every run, used as the tag of each result.
     */
    public static int GET_STOCK_INFO_REQUEST = new String("getStockInfo")
            .hashCode();

    private GetStockInfoRequest req;

    public GetStockInfoTask(ServerResponseListener srl, Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetStockInfoRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // Paging fields are set to null, so this task sets no page number or page size.
        req.setPageCount(null);
        req.setRecordsPerPage(null);
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting getStockInfo......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getStockInfo";
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            // The whole response body is logged before parsing, so a body that fails to parse can
            // still be seen in the log.
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            GetStockInfoResponse res = map.readValue(
                    rep.getResponseString(), GetStockInfoResponse.class);

            return new ResponseObject(res, GET_STOCK_INFO_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_STOCK_INFO_REQUEST,
                    e.getMessage(), e);
        }
    }

}
