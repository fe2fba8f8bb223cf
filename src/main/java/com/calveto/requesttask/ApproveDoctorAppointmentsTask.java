/*
 * Approves or rejects a list of doctor appointments for the signed-in user by posting a JSON
 * request. The constructor builds the request from the session token, the person id and the
 * caller's id list. doInBackground serializes it, posts it to the approveDoctorAppointments
 * endpoint and maps the reply into ApproveDoctorAppointmentsResponse. BaseAsyncTask handles the
 * progress dialog around the call and delivers the wrapped result to the listener on the UI
 * thread.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveDoctorAppointmentsRequest;
import com.calveto.response.ApproveDoctorAppointmentsResponse;
import com.calveto.utils.Logger;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDoctorAppointmentsTask extends BaseAsyncTask{
    /**
     * Code that the listener compares against to recognise this task's result. It is derived from
     * the endpoint name's String hash.
     */
    public static int APPROVE_DOCTOR_APPOINTMENTS_REQUEST= "approveDoctorAppointments".hashCode();
    private ApproveDoctorAppointmentsRequest req;

    /**
     * Stores the listener and context before the request is built. The request constructor
     * receives the stored context, so the context must be set first.
     */
    public ApproveDoctorAppointmentsTask(ServerResponseListener srl, Context context, List<Long> ids, boolean isApproved){
        this.srl = srl;
        setApplicationContext(context);
        req = new ApproveDoctorAppointmentsRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        // Member id and user id both come from the same session person id.
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setAppointmentIdList(ids);
        req.setIsApproved(isApproved);
    }

    /**
     * Worker-thread step. It returns a ResponseObject on both success and failure and does not
     * throw.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveDoctorAppointments......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveDoctorAppointments";

            // Synchronous POST; the thread waits here until the server answers or the call fails.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Maps the raw reply string into the typed response. Malformed JSON throws and lands
            // in the catch.
            ApproveDoctorAppointmentsResponse res = map.readValue(rep.getResponseString(), ApproveDoctorAppointmentsResponse.class);
            return new ResponseObject(res, APPROVE_DOCTOR_APPOINTMENTS_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the listener gets null data, with the message and the exception
            // attached for reporting.
            return new ResponseObject(null, APPROVE_DOCTOR_APPOINTMENTS_REQUEST, e.getMessage(), e);
        }
    }
}
