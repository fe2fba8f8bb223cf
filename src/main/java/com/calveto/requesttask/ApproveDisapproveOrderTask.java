/*
 * Sends an approve or disapprove decision for a batch of orders to the server, off the UI thread.
 * The constructor fills an ApproveDisapproveOrderRequest with the session token, the signed-in
 * person id, the order ids and the flag. doInBackground serializes that request to JSON, posts it,
 * and parses the reply. BaseAsyncTask shows the progress dialog before the work and hands the
 * ResponseObject to the listener afterwards.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveDisapproveOrderRequest;
import com.calveto.response.ApproveDoctorAppointmentsResponse;
import com.calveto.response.BaseResponse;
import com.calveto.utils.Logger;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDisapproveOrderTask extends BaseAsyncTask{
    /**
     * Request code that lets the listener tell this reply apart from others. It is the String hash
     * of the endpoint name, so any task built from the same name string gets the same code.
     */
    public static int APPROVE_ORDER_REQUEST = "approveDisapproveOrder".hashCode();
    private ApproveDisapproveOrderRequest req;

    /**
     * Must finish before execute. It stores the listener and context that the base class reads in
     * onPreExecute and onPostExecute. The token and person id are read here, once, so the request
     * carries the values current at construction rather than at send time.
     */
    public ApproveDisapproveOrderTask(ServerResponseListener srl, Context context, List<Long> ids, boolean isApproved){
        this.srl = srl;
        setApplicationContext(context);
        req = new ApproveDisapproveOrderRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setOrderIdList(ids);
        req.setApproved(isApproved);
    }

    /**
     * Runs on the worker thread and does not let an exception escape. Any failure in serializing,
     * posting or parsing ends in the catch, so the listener still receives a ResponseObject tagged
     * with this task's code.
     */
    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting approveDoctorAppointments......");
            ObjectMapper mapper = new ObjectMapper();
            // Lets an object with no serializable properties be written as an empty JSON object
            // instead of raising an error.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            String reqJson = mapper.writeValueAsString(req);


            Logger.print("Request: " + reqJson);

            String url = "https://server.example/bizws/services/mobile/approveDisapproveOrder";

            // Blocking POST of the JSON string as a UTF-8 body with a JSON content type. A network
            // failure throws here and is handled by the catch.
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            BaseResponse res = map.readValue(rep.getResponseString(), ApproveDoctorAppointmentsResponse.class);
            return new ResponseObject(res, APPROVE_ORDER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure result: null data, the exception's message and the exception itself, all
            // under the same request code as a success.
            return new ResponseObject(null, APPROVE_ORDER_REQUEST, e.getMessage(), e);
        }
    }
}
