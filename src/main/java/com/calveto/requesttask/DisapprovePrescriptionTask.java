/*
 * Asks the mobile web service to disapprove one prescription by id and parses the JSON reply into
 * DisapprovePrescriptionResponse. The constructor builds a new request holding rType, the token,
 * the logged-in person as user and member, and the prescription id. doInBackground serializes it,
 * posts it, and returns a ResponseObject tagged with APPROVE_REQUEST for both the parsed reply and
 * any caught exception.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.DisapprovePrescriptionRequest;
import com.calveto.response.DisapprovePrescriptionResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class DisapprovePrescriptionTask extends BaseAsyncTask{

    /**
     * Hash code of the fixed string disapprovePrescription, computed once per class load and
     * attached to every result this task returns.
     */
    public static int APPROVE_REQUEST = new String("disapprovePrescription").hashCode();

    private DisapprovePrescriptionRequest req;

    /**
     * prescriptionId is a primitive long, so a value is always present; it is stored without any
     * check that it names an existing prescription.
     */
    public DisapprovePrescriptionTask(ServerResponseListener srl, Context context, long prescriptionId){
        this.srl = srl;
        setApplicationContext(context);
        req = new DisapprovePrescriptionRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setPrescriptionId(prescriptionId);
    }
    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting disapprovePrescription......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: "+reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/disapprovePrescription";
            ServiceResponse rep = Resting.post(url, 8080,null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+rep.getResponseString());


            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            DisapprovePrescriptionResponse res = map.readValue(rep.getResponseString(), DisapprovePrescriptionResponse.class);

            return new ResponseObject(res, APPROVE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Serialization, network and parse errors all end here; the task id is kept alongside
            // the null response, the message and the exception.
            return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
        }
    }
}
