/*
 * Fetches a list of doctor visits for the current user. Every constructor chains to the
 * two-argument one, which sets rType, the session credentials and fixed paging of page 0 with 500
 * records per page. The overloads then add a start and end date, and optionally a pending-only
 * flag. doInBackground posts the request as JSON once and returns the parsed
 * GetDoctorVisitListResponse, or the exception, in a ResponseObject tagged with
 * GET_DOCTOR_VISIT_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorVisitListRequest;
import com.calveto.response.GetDoctorVisitListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitListTask extends BaseAsyncTask {

    /**
     * Tag that lets the listener match results to this request; it equals the hash code of
     * "getDoctorVisitList".
     */
    public static int GET_DOCTOR_VISIT_LIST_REQUEST = new String("getDoctorVisitList").hashCode();

    private GetDoctorVisitListRequest req;

    public GetDoctorVisitListTask(ServerResponseListener srl, Context applicationContext){
        this.srl = srl;
        setApplicationContext(applicationContext);

        req = new GetDoctorVisitListRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        // doInBackground posts only once, so only this first page of up to 500 records is
        // requested.
        req.setPageCount(0);
        req.setRecordsPerPage(500);

    }

    /**
     * The date strings are passed through with no format check or conversion.
     */
    public GetDoctorVisitListTask(ServerResponseListener srl, Context applicationContext, String startDate, String endDate) {
        this(srl, applicationContext);
        req.setStartDate(startDate);
        req.setEndDate(endDate);
    }

    /**
     * Works like the date-range overload, plus the pending-only flag, which is passed on
     * unchanged.
     */
    public GetDoctorVisitListTask(ServerResponseListener srl, Context applicationContext, String startDate, String endDate, Boolean isPendingOnly) {
        this(srl, applicationContext);
        req.setStartDate(startDate);
        req.setEndDate(endDate);
		req.setPendingOnly(isPendingOnly);
        
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getDoctorVisitList......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorVisitList";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // The reply is not inspected; status handling is left to the listener.
            GetDoctorVisitListResponse res = map.readValue(rep.getResponseString(), GetDoctorVisitListResponse.class);
            return new ResponseObject (res, GET_DOCTOR_VISIT_LIST_REQUEST);
        }
        catch ( Exception e ) {
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTOR_VISIT_LIST_REQUEST, e.getMessage(),e) ;
        }


    }
}
