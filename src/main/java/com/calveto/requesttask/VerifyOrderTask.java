/*
 * Sends a verify-order request for one order id as JSON to a fixed endpoint and parses the reply
 * into a GetRequisitionListResponse. The constructor builds the request with the stored token and
 * person id, and doInBackground serializes and posts it when the task runs. Any failure is caught
 * and returned as a ResponseObject with a null result, the message and the exception, tagged with
 * TASK_ID like a success.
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
import com.calveto.request.VerifyOrderRequest;
import com.calveto.response.GetRequisitionListResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class VerifyOrderTask extends BaseAsyncTask {

	public static int TASK_ID = new String("verifyOrder").hashCode();
	private VerifyOrderRequest requisitionListRequest;

	public VerifyOrderTask(ServerResponseListener serverResponseListener, Context context, Long orderId)
	{
		srl = serverResponseListener;
        this.setApplicationContext(context);
        requisitionListRequest = new VerifyOrderRequest(this.getApplicationContext());
        requisitionListRequest.setRType(this.rType);
        requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        // User id and member id both take the person id from UserSessionInfo, while the token
        // comes from SharedPrefManager.
        requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        requisitionListRequest.setOrderId(orderId);
        // The flag is always true here, so this task can only mark an order verified, never
        // unverified.
        requisitionListRequest.setIsVerified(true);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			System.out.println("Posting verifyOrder");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(requisitionListRequest);
			String url = "https://server.example/bizws/services/mobile/verifyOrder";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Log.e("Response: ", rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetRequisitionListResponse res = map.readValue(rep.getResponseString(), GetRequisitionListResponse.class);
			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
