/*
 * Posts a chemist appointment. The constructor takes a request built by the caller and stamps it
 * with the stored token id and the session person id, set as both user and member. doInBackground
 * serializes the request to JSON, posts it, and maps the reply onto a
 * CreateChemistAppointmentResponse. The reply or the error returns as a ResponseObject carrying
 * CREATE_CHEMIST_APPOINTMENT_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateChemistAppointmentRequest;
import com.calveto.response.CreateChemistAppointmentResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateChemistAppointmentTask extends BaseAsyncTask {
    /**
     * This is a hash of a fixed string, so the value is stable across runs, and both the success
     * and the error ResponseObject use it.
     */
    public static int CREATE_CHEMIST_APPOINTMENT_REQUEST = new String("createChemistAppointment").hashCode();

    private CreateChemistAppointmentRequest req;

    public CreateChemistAppointmentTask(ServerResponseListener srl, Context context, CreateChemistAppointmentRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // The task stores the caller's own reference, so the setters below write onto the object
        // that was passed in. A null req throws NullPointerException on the next line, in the
        // constructor, before any request is made.
        this.req = req;
        this.req.setRType(rType);
        this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting createChemistAppointment......");

            ObjectMapper mapper = new ObjectMapper();
            // An object with no serializable properties becomes {} rather than raising an
            // exception.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);

            Logger.print("Request: " + reqJson);

            String url = "https://fieldforce.example/bizws/services/mobile/createChemistAppointment";
            ServiceResponse rep =
                    Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // If the response text cannot be mapped to CreateChemistAppointmentResponse, readValue
            // throws and the catch below handles it.
            CreateChemistAppointmentResponse res = map.readValue(rep.getResponseString(), CreateChemistAppointmentResponse.class);


            return new ResponseObject(res,CREATE_CHEMIST_APPOINTMENT_REQUEST);

        } catch (Exception e) {
            // The method never throws. The caller gets a null result with the exception's message
            // and the exception itself.
            e.printStackTrace();
            return new ResponseObject(null, CREATE_CHEMIST_APPOINTMENT_REQUEST, e.getMessage(), e);
        }
    }
}
