/*
 * Syncs the competitor list into the local database. The constructor sends the caller's last sync
 * date with the token and session ids. doInBackground posts it, parses the reply and, when the
 * status is 0, replaces or merges the stored competitors according to the reset flag. It then
 * saves the returned sync date under its own key. Every outcome, including a thrown exception, is
 * returned as a ResponseObject tagged with this task's id.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.CompetitorsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetCompetitorsRequest;
import com.calveto.response.GetCompetitorsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetCompetitorsTask extends BaseAsyncTask {
    /**
     * Equals "getCompetitors".hashCode(), fixed when the class loads.
     */
    public static int GET_COMPETITORS_REQUEST = new String("getCompetitors").hashCode();
    private GetCompetitorsRequest req;

    public GetCompetitorsTask(ServerResponseListener srl, Context context, String lastSyncDate) {
        this.srl = srl;
        this.setApplicationContext(context);

        this.req = new GetCompetitorsRequest(this.getApplicationContext());
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setLastSyncDate(lastSyncDate);
        this.req.setPageCount(0);
        // One page of up to 1000 records, half the page size used for competitor products.
        this.req.setRecordsPerPage(1000);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getCompetitors......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getCompetitors";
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
            GetCompetitorsResponse res = map.readValue(rep.getResponseString(), GetCompetitorsResponse.class);

            // A status code of 0 is the only case that touches the database or the saved sync
            // date.
            if (res.getStatusCode() == 0) {
                CompetitorsDao dao = new CompetitorsDao(getApplicationContext());

                // deleteAllData must run before insertCompetitors so a full reload does not stack
                // on old rows. The else branch leaves existing rows in place and hands the reply
                // to partialSync.
                if (res.getResetData()) {
                    dao.deleteAllData();
                    dao.insertCompetitors(res.getCompetitors());
                } else {
                    dao.partialSync(res.getCompetitors());
                }

                // Saving the date after the write means an exception in the DAO keeps the previous
                // date for the next request.
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_DATE_COMPETITORS");
            }

            return new ResponseObject(res, GET_COMPETITORS_REQUEST);
        } catch (Exception e) {
            // Any exception, from the post, the JSON parse or the DAO, produces a ResponseObject
            // with a null payload and the error message.
            e.printStackTrace();
            return new ResponseObject(null, GET_COMPETITORS_REQUEST, e.getMessage(), e);
        }
    }
}
