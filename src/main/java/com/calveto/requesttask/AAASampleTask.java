/*
 * Background task that serializes a caller-supplied requisition-list request to JSON, posts it to
 * the mobile service path named by API_NAME, and parses the reply into GetRequisitionListResponse.
 * The constructor stamps session data onto the request before anything runs. doInBackground then
 * wraps either the parsed reply or the caught exception in a ResponseObject tagged with TASK_ID,
 * which the listener can use to tell this result apart.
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
import com.calveto.request.GetRequisitionListRequest;
import com.calveto.response.GetRequisitionListResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class AAASampleTask extends BaseAsyncTask {

	private GetRequisitionListRequest                       request;
	private static String API_NAME              = "ActivityReview";
	/**
	 * Derived from API_NAME, so renaming the endpoint also changes the id that listeners compare
	 * against.
	 */
	public static Integer TASK_ID               = API_NAME.hashCode();


	public AAASampleTask (ServerResponseListener serverResponseListener , Context context, GetRequisitionListRequest req){
		this.srl                = serverResponseListener;
		setApplicationContext(context);

		request                 = req;
		// Changes the passed request in place: the token replaces whatever the caller set, and
		// user id and member id are both set to the same person id.
		request.setRType(this.rType);
		request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			String requestJSON = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false).writeValueAsString(request);
			Log.e(API_NAME, "REQUEST " + requestJSON);

			ServiceResponse serviceResponse = Resting.post("https://api.example/bizws/services/mobile/"+API_NAME, 8080, null, requestJSON,
					EncodingTypes.UTF8, null ,ContentType.APPLICATION_JSON);

			Log.e(API_NAME, "RESPONSE "+serviceResponse.getResponseString());

			// Convert the response JSON to the Model Class
			GetRequisitionListResponse response = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false).readValue(serviceResponse.getResponseString(), GetRequisitionListResponse.class);

			// Return the TASK_ID and the response object
			return new ResponseObject(response, TASK_ID);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}

	}

}
