/*
 * Requests P4 sales information for a month, year and quarter. The constructor builds a
 * GetP4SalesInfoRequest from session data and that period. doInBackground serializes the request,
 * posts it once and maps the reply to GetP4SalesInfoResponse. Both the success and the error path
 * return a ResponseObject tagged with P4_SALES_VISIT_INFO.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetP4SalesInfoRequest;
import com.calveto.response.GetP4SalesInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetP4SalsesInfoTask extends BaseAsyncTask {

    /**
     * Fixed id from String.hashCode of the literal; it lets the receiver tell this result apart
     * from other tasks' results.
     */
    public static int P4_SALES_VISIT_INFO = (new String("getP4SalesInfo")).hashCode();
    private GetP4SalesInfoRequest req;

    public GetP4SalsesInfoTask(ServerResponseListener srl, Context context, Integer pMonth, Integer pYear, Integer mQuarter) {
        this.srl = srl;
        this.setApplicationContext(context);
        this.req = new GetP4SalesInfoRequest(context);
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // There is no doctor filter here, unlike the doctor-visit task; only the quarter, month
        // and year narrow the request.
        this.req.setQuarter(mQuarter);
        // Page index 0 with up to 500 records, fetched in the single post made by doInBackground.
        this.req.setPageCount(0);
        this.req.setRecordsPerPage(500);
        this.req.setMonth(pMonth);
        this.req.setYear(pYear);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getP4SalesInfo......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);
            String url = "https://server.example/bizws/services/mobile/getP4SalesInfo";

            // Posts the JSON as UTF-8 with an application/json content type, passing 8080 as the
            // port argument.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            // Writes the raw response a second time through android.util.Log at error level under
            // the tag TEST, in addition to the Logger line above.
            Log.e("TEST", "" + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetP4SalesInfoResponse res = map.readValue(rep.getResponseString(), GetP4SalesInfoResponse.class);
            return new ResponseObject(res, GetP4SalsesInfoTask.P4_SALES_VISIT_INFO);

        } catch (Exception e) {
            e.printStackTrace();
            // Serialization, network and parse failures all land here and return a null result
            // with the message and the exception.
            return new ResponseObject(null, GetP4SalsesInfoTask.P4_SALES_VISIT_INFO, e.getMessage(), e);
        }
    }
}
