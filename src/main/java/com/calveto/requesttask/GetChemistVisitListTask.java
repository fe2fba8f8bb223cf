/*
 * Builds a chemist-visit list request from the stored token and the session person id, optionally
 * narrowed to a date range and a pending-only flag, then posts it as JSON and parses the reply.
 * The constructors fill the request once. doInBackground serializes it, posts it, and wraps either
 * the parsed response or the caught exception in a ResponseObject tagged with the same request id.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistVisitListRequest;
import com.calveto.response.GetChemistVisitListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetChemistVisitListTask extends BaseAsyncTask {
    /**
     * The id is the String hash of the endpoint name, computed once when the class loads, so it
     * equals "getChemistVisitList".hashCode(); every ResponseObject returned here carries it, on
     * success and on failure.
     */
    public static int GET_CHEMIST_VISIT_LIST_REQUEST = new String("getChemistVisitList").hashCode();
    private GetChemistVisitListRequest req;

    public GetChemistVisitListTask(ServerResponseListener srl, Context context) {
        this.srl = srl;
        // The context must be set before the request is built, because the request is created from
        // getApplicationContext().
        this.setApplicationContext(context);

        this.req = new GetChemistVisitListRequest(this.getApplicationContext());
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        // User id and member id both take the same session person id.
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // Asks for the first page only, with at most 500 records.
        this.req.setPageCount(0);
        this.req.setRecordsPerPage(500);
    }

    public GetChemistVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate) {
        // Reuses the base constructor for the token, ids and paging, then adds only the date
        // range.
        this(srl, context);
        this.req.setStartDate(startDate);
        this.req.setEndDate(endDate);
    }

    public GetChemistVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate, Boolean isPendingOnly) {
        this(srl, context);
        this.req.setStartDate(startDate);
        this.req.setEndDate(endDate);
        // Same as the date-range form, with the pending-only flag passed to the request as given.
        this.req.setPendingOnly(isPendingOnly);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getChemistVisitList......");
            ObjectMapper mapper = new ObjectMapper();
            // Lets a request with no detectable properties serialize as {} instead of throwing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);

            String url = "https://service.example/bizws/services/mobile/getChemistVisitList";
            // Posts the JSON body as UTF-8 with the application/json content type, giving port
            // 8080 explicitly.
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
            GetChemistVisitListResponse res = map.readValue(rep.getResponseString(), GetChemistVisitListResponse.class);
            return new ResponseObject(res, GET_CHEMIST_VISIT_LIST_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_CHEMIST_VISIT_LIST_REQUEST, e.getMessage(), e);
        }
    }
}
