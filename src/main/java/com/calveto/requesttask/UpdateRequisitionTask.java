/*
 * Builds a request that marks one requisition as agreed with remarks, posts it as JSON to a fixed
 * endpoint, and parses the reply into an UpdateRequisitionAgreedStatusResponse. The constructor
 * fills the request once from its arguments and the stored session values. doInBackground then
 * serializes that prepared object when the task runs. Success and failure both come back as a
 * ResponseObject tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.request.UpdateRequisitionAgreedStatusRequest;
import com.calveto.response.UpdateRequisitionAgreedStatusResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateRequisitionTask extends BaseAsyncTask {

	/**
	 * Derived from String.hashCode, whose algorithm Java fixes, so the value is the same on every
	 * run; it tags each ResponseObject this task returns.
	 */
	public static int TASK_ID = new String("UpdateRequisitionTask").hashCode();
	private UpdateRequisitionAgreedStatusRequest requisitionAgreedStatusRequest;

	public UpdateRequisitionTask(ServerResponseListener serverResponseListener, Context context, Long requisitionID, String remarks)
	{
		srl = serverResponseListener;
        // Must run before the request is created, because the request constructor receives
        // getApplicationContext().
        this.setApplicationContext(context);
        requisitionAgreedStatusRequest = new UpdateRequisitionAgreedStatusRequest(this.getApplicationContext());
        requisitionAgreedStatusRequest.setRType(this.rType);
		// Member id and user id both get the same stored person id, while the token also comes
		// from SharedPrefManager.
		requisitionAgreedStatusRequest.setMemberId(SharedPrefManager.getInstance().getPersonId(context));
		requisitionAgreedStatusRequest.setUserId(SharedPrefManager.getInstance().getPersonId(context));
		requisitionAgreedStatusRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		requisitionAgreedStatusRequest.setRequisitionId(requisitionID);
		requisitionAgreedStatusRequest.setRemarks(remarks);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			System.out.println("Posting UpdateRequisitionTask");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(requisitionAgreedStatusRequest);
			String url = "https://server.example/bizws/services/mobile/updateRequisitionAgreedStatus";
			// The body is sent as UTF-8 with a JSON content type, and the reply body is read back
			// as a string for logging and parsing.
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Log.e("Response: ", rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			UpdateRequisitionAgreedStatusResponse res = map.readValue(rep.getResponseString(), UpdateRequisitionAgreedStatusResponse.class);
			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
