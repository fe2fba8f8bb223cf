/*
 * Fetches the details of a single prescription by id. The constructor puts the id and the session
 * identity into a GetPrescriptionDetailsRequest. doInBackground serializes it, posts it and parses
 * the reply into GetPrescriptionDetailsResponse. The result, or the caught error, is returned
 * tagged with GET_PRESCRIPTION_DETAILS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetPrescriptionDetailsRequest;
import com.calveto.response.GetPrescriptionDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPrescriptionDetailsTask extends BaseAsyncTask {
	/**
	 * Id from String.hashCode of a fixed literal, the same for every run.
	 */
	public static int GET_PRESCRIPTION_DETAILS_REQUEST = (new String(
			"getPrescriptionDetails")).hashCode();
	private GetPrescriptionDetailsRequest req;

	/**
	 * prescriptionId is a primitive long, so it can never be null. Unlike the list tasks, no
	 * paging fields are set.
	 */
	public GetPrescriptionDetailsTask(ServerResponseListener srl,
			Context context,long prescriptionId) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetPrescriptionDetailsRequest(getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setPrescriptionId(prescriptionId);
	}
	
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getPrescriptionDetails......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + reqJson);
			String url = "https://server.example/bizws/services/mobile/getPrescriptionDetails";
			
			// Posts the JSON as UTF-8 with an application/json content type, passing 8080 as the
			// port argument.
			ServiceResponse rep = Resting.post(url, 8080, null,
					reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			// Nothing is stored locally; the parsed response is handed straight back in the
			// ResponseObject.
			GetPrescriptionDetailsResponse res = map.readValue(
					rep.getResponseString(),
					GetPrescriptionDetailsResponse.class);
			return new ResponseObject(res,
					GetPrescriptionDetailsTask.GET_PRESCRIPTION_DETAILS_REQUEST);
			
		} catch (Exception e) {
			// Serialization, network and parse errors all return a null result with the message
			// and the exception.
			e.printStackTrace();
			return new ResponseObject(null,
					GetPrescriptionDetailsTask.GET_PRESCRIPTION_DETAILS_REQUEST,
					e.getMessage(), e);
		}
	}
}
