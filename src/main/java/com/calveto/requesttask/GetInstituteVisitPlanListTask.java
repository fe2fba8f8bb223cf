/*
 * Asks the server for the institute visit plans of one field-force member for a given month and
 * year. The constructor fills a GetInstituteVisitPlanListRequest with those values plus the
 * session token and person id. doInBackground runs on the AsyncTask worker thread: it serializes
 * the request with Jackson, posts it as UTF-8 JSON and maps the reply to
 * GetInstituteVisitPlanListResponse. Nothing is stored locally. The parsed response, or the
 * exception on failure, is handed back in a ResponseObject tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetInstituteVisitPlanListRequest;
import com.calveto.response.GetInstituteVisitPlanListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteVisitPlanListTask extends BaseAsyncTask {
    public static int TASK_ID = new String("getInstituteVisitPlanList").hashCode();

    private GetInstituteVisitPlanListRequest req;

    /**
     * month and year are boxed Integers and are passed through unchanged, so a null reaches the
     * request as null.
     */
    public GetInstituteVisitPlanListTask(ServerResponseListener srl,
                                         Context context,
                                         Integer month,
                                         Integer year,
                                         long fieldForceId) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetInstituteVisitPlanListRequest(getApplicationContext());
        req.setPlanForMonth(month);
        req.setPlanForYear(year);
        // The plan owner is fieldForceId, while the user id below is always the signed-in person;
        // no member id is set for this request.
        req.setFieldForceId(fieldForceId);
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting getInstituteVisitPlanList......");

            ObjectMapper mapper = new ObjectMapper();
            // With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean with no serializable properties
            // as {} instead of throwing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://backend.example/bizws/services/mobile/getInstituteVisitPlanList";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);


            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetInstituteVisitPlanListResponse res = map.readValue(rep.getResponseString(),
                    GetInstituteVisitPlanListResponse.class);

            return new ResponseObject(res, TASK_ID);
        } catch (Exception e) {
            // Any exception stops here and is reported through the ResponseObject with a null
            // response instead of propagating.
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
