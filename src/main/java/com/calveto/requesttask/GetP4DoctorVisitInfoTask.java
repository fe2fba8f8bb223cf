/*
 * Requests P4 doctor-visit information for a given month, year and quarter. The constructor builds
 * a GetP4DoctorVisitInfoRequest from session data and that period. doInBackground serializes the
 * request, posts it once and maps the reply to GetP4DoctorVisitInfoResponse. Both outcomes are
 * returned as a ResponseObject tagged with P4_DOCTOR_VISIT_INFO.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetP4DoctorVisitInfoRequest;
import com.calveto.response.GetP4DoctorVisitInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetP4DoctorVisitInfoTask extends BaseAsyncTask {

    /**
     * Task id taken from String.hashCode of a fixed literal; it tags both the success result and
     * the error result.
     */
    public static int P4_DOCTOR_VISIT_INFO = (new String("getP4DoctorVisitInfo")).hashCode();
    private GetP4DoctorVisitInfoRequest req;

    public GetP4DoctorVisitInfoTask(ServerResponseListener srl, Context context, Long pDoctorCode, Integer pMonth, Integer pYear, Integer pQuarter) {
        this.srl = srl;
        this.setApplicationContext(context);
        this.req = new GetP4DoctorVisitInfoRequest(context);
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setQuarter(pQuarter);
        // Asks for page index 0 with up to 500 records. doInBackground posts only once, so records
        // beyond that single page are never requested.
        this.req.setPageCount(0);
        this.req.setRecordsPerPage(500);
        // pDoctorCode is unboxed for this test, so passing null throws NullPointerException from
        // the constructor. A code of 0 or below leaves doctorId unset on the request.
        if (pDoctorCode > 0) {
            this.req.setDoctorId(pDoctorCode);
        }
        this.req.setMonth(pMonth);
        this.req.setYear(pYear);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getP4DoctorVisitInfo......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(this.req);
            Logger.print("Request: " + reqJson);
            String url = "https://server.example/bizws/services/mobile/getP4DoctorVisitInfo";

            // Sends the JSON body as UTF-8 with an application/json content type, passing 8080 as
            // the port argument.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The same response string that was logged is parsed here; any parse error is handled
            // by the catch block below.
            GetP4DoctorVisitInfoResponse res = map.readValue(rep.getResponseString(), GetP4DoctorVisitInfoResponse.class);
            return new ResponseObject(res, GetP4DoctorVisitInfoTask.P4_DOCTOR_VISIT_INFO);

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the result is null, and the error message and exception are
            // returned under the same id.
            return new ResponseObject(null, GetP4DoctorVisitInfoTask.P4_DOCTOR_VISIT_INFO, e.getMessage(), e);
        }
    }
}
