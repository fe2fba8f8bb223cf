/*
 * Syncs the local sample product table with the server. The constructor sends the caller's last
 * sync date with paging left null. doInBackground posts the request and parses the reply. When the
 * status code is 0, it either replaces all local products or merges the returned changes through
 * SampleProductsDao, then stores the server's new sync date. The date is saved only after the
 * database write, so a failed write keeps the old date and the next run asks again from it. Every
 * outcome is returned as a ResponseObject tagged with GET_SAMPLE_PRODUCT_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.SampleProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSampleProductListRequest;
import com.calveto.response.GetSampleProductListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSampleProductListTask extends BaseAsyncTask {
    public static int GET_SAMPLE_PRODUCT_LIST_REQUEST = new String("getSampleProductList")
            .hashCode();

    private GetSampleProductListRequest req;

    /**
     * lastSyncDate is sent as given, with the session person as both user and member.
     */
    public GetSampleProductListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSampleProductListRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setLastSyncDate(lastSyncDate);
        // Both paging fields are cleared to null, so this task sets no page number or page size.
        req.setPageCount(null);
        req.setRecordsPerPage(null);
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting getSampleProductList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getSampleProductList";
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            GetSampleProductListResponse res = map.readValue(
                    rep.getResponseString(), GetSampleProductListResponse.class);

            // Only a status code of 0 touches the database or the sync date; with any other code
            // the parsed response is returned and local data stays as it was.
            if(res.getStatusCode() == 0) {
                SampleProductsDao dao = new SampleProductsDao(getApplicationContext());

                // A reset replaces the local products, otherwise only the changes are merged
                if(res.getResetData()) {
                    // Deleting first leaves the table holding only the server's list; if the
                    // insert then throws, the table stays empty and the catch below returns the
                    // error.
                    dao.deleteAllData();
                    dao.insertProducts(res.getSampleProducts());
                } else {
                    dao.partialSync(res.getSampleProducts());
                }
                // Reading this date back needs the same key string exactly as spelled here.
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_DATE_SAMPLE_RPODUCT");
            }

            return new ResponseObject(res, GET_SAMPLE_PRODUCT_LIST_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_SAMPLE_PRODUCT_LIST_REQUEST,
                    e.getMessage(), e);
        }
    }

}
