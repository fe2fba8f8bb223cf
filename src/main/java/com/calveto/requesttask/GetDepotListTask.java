/*
 * Syncs the depot list into the local database. The constructor sends the caller's last sync date
 * without paging values. doInBackground posts the request and parses the reply. On status 0 it
 * either clears and reloads the depots or merges them, then saves the returned sync date under the
 * depot key. The parsed response, or the caught exception, is returned in a ResponseObject.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.DepotsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDepotListRequest;
import com.calveto.response.GetDepotListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDepotListTask extends BaseAsyncTask {
    /**
     * Equals "getDepotList".hashCode() and tags every ResponseObject this task returns.
     */
    public static int GET_DEPOT_LIST_REQUEST = new String("getDepotList").hashCode();
    private GetDepotListRequest req;

    public GetDepotListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
        this.srl = srl;
        this.setApplicationContext(context);

        this.req = new GetDepotListRequest(this.getApplicationContext());
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // The last sync date is forwarded unchanged to the server.
        this.req.setLastSyncDate(lastSyncDate);
        // Both paging fields are null here, unlike the other list tasks that send page 0 and a
        // record limit.
        this.req.setPageCount(null);
        this.req.setRecordsPerPage(null);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getDepotList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getDepotList";
            ServiceResponse rep = Resting.post(url,
                    8080,
                    null,
                    reqJson,
                    EncodingTypes.UTF8,
                    null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetDepotListResponse res = map.readValue(rep.getResponseString(), GetDepotListResponse.class);

            // With any other status the local depots and the saved sync date are left as they
            // were, though the response is still returned.
            if (res.getStatusCode() == 0) {
                DepotsDao dao = new DepotsDao(getApplicationContext());

                // Reset clears every stored depot before inserting the reply, so the table ends up
                // holding exactly the server's list. Otherwise partialSync receives the reply as
                // changes to merge.
                if (res.getResetData()) {
                    dao.deleteAllData();
                    dao.insertDepot(res.getDepotList());
                } else {
                    dao.partialSync(res.getDepotList());
                }

                // Stored only once the DAO call returns, so a database error keeps the old date;
                // if insertDepot throws after deleteAllData, the table is left empty.
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_DATE_DEPOT");
            }

            return new ResponseObject(res, GET_DEPOT_LIST_REQUEST);
        } catch (Exception e) {
            // Network, parse and database errors all become a ResponseObject with no payload but
            // with the message and exception.
            e.printStackTrace();
            return new ResponseObject(null, GET_DEPOT_LIST_REQUEST, e.getMessage(), e);
        }
    }
}
