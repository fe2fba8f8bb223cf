/*
 * Fetches competitor products changed since a given sync date and mirrors them into the local
 * database. doInBackground posts the request and parses the reply. Only when the status code is 0
 * does it either wipe and reload the table or merge the rows, depending on the reset flag. It then
 * stores the sync date sent by the server under its own preference key. The parsed response, or
 * the caught exception, is returned in a ResponseObject.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.CompetitorProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetCompetitorProductsRequest;
import com.calveto.response.GetCompetitorProductsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetCompetitorProductsTask extends BaseAsyncTask {
    /**
     * Equals "getCompetitorProducts".hashCode() and tags every ResponseObject from this task.
     */
    public static int GET_COMPETITOR_PRODUCTS_REQUEST = new String("getCompetitorProducts").hashCode();
    private GetCompetitorProductsRequest req;

    public GetCompetitorProductsTask(ServerResponseListener srl, Context context, String lastSyncDate) {
        this.srl = srl;
        this.setApplicationContext(context);

        this.req = new GetCompetitorProductsRequest(this.getApplicationContext());
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setLastSyncDate(lastSyncDate);
        this.req.setPageCount(0);
        // First page, with up to 2000 records; lastSyncDate is sent exactly as the caller passed
        // it.
        this.req.setRecordsPerPage(2000);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getCompetitorProducts......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getCompetitorProducts";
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
            GetCompetitorProductsResponse res = map.readValue(rep.getResponseString(), GetCompetitorProductsResponse.class);

            // A non-zero status skips every database write and the sync-date update, but the
            // parsed response is still returned with no exception attached.
            if (res.getStatusCode() == 0) {
                CompetitorProductsDao dao = new CompetitorProductsDao(getApplicationContext());

                // On reset the server's list is taken as the full set, so the table is cleared
                // first and rows missing from the reply do not survive. Otherwise the list goes to
                // partialSync as changes.
                if (res.getResetData()) {
                    dao.deleteAllData();
                    dao.insertProducts(res.getCompetitorProducts());
                } else {
                    dao.partialSync(res.getCompetitorProducts());
                }

                // Runs only after the database write returns, so if that write throws, the stored
                // date stays unchanged. A throw from insertProducts after deleteAllData leaves the
                // table empty.
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_DATE_COMPETITOR_RPODUCT");
            }

            return new ResponseObject(res, GET_COMPETITOR_PRODUCTS_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_COMPETITOR_PRODUCTS_REQUEST, e.getMessage(), e);
        }
    }
}
