/*
 * Fetches the sub-market list from the getSubMarketList service, either for the session person
 * alone or narrowed by depot, area and market. Each constructor fills the token and uses the
 * session person ID as both user and member ID; the second also sets the three location IDs.
 * doInBackground posts the serialized request and parses the reply into a
 * GetSubMarketListResponse, storing nothing locally. Results and failures both come back as a
 * ResponseObject tagged with GET_SUB_MARKET_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSubMarketListRequest;
import com.calveto.response.GetSubMarketListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSubMarketListTask extends BaseAsyncTask {
    /**
     * Hash code of the API name string, stable across runs.
     */
    public static int GET_SUB_MARKET_LIST_REQUEST = new String("getSubMarketList")
            .hashCode();

    private GetSubMarketListRequest req;

    /**
     * Depot, area and market IDs are left at whatever the new request object starts with.
     */
    public GetSubMarketListTask(ServerResponseListener srl, Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSubMarketListRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    /**
     * The location IDs are primitives, so each one is always set and none can be null; they are
     * sent without validation.
     */
    public GetSubMarketListTask(ServerResponseListener srl, Context context, long depotId, long areaId, long marketId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSubMarketListRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setDepotId(depotId);
        req.setAreaId(areaId);
        req.setMarketId(marketId);
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting getSubMarketList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getSubMarketList";
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            GetSubMarketListResponse res = map.readValue(
                    rep.getResponseString(), GetSubMarketListResponse.class);

            return new ResponseObject(res, GET_SUB_MARKET_LIST_REQUEST);

        } catch (Exception e) {
            // Parsing failures, network errors and any other exception all land here and return a
            // null payload with the message and exception.
            e.printStackTrace();
            return new ResponseObject(null, GET_SUB_MARKET_LIST_REQUEST,
                    e.getMessage(), e);
        }
    }

}
