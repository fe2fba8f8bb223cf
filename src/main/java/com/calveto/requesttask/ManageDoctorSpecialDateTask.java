/*
 * Posts a doctor event request built by the caller, after stamping it with the stored token and
 * person id, and reads the reply as a plain BaseResponse. The constructor completes the caller's
 * object. doInBackground serialises it, posts it and logs both directions. It returns a
 * ResponseObject tagged with TASK_ID that holds either the reply or the exception.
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
import com.calveto.request.ManageDoctorEventRequest;
import com.calveto.response.BaseResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageDoctorSpecialDateTask extends BaseAsyncTask {

	/**
	 * The hash of "manageDoctorEvent"; it marks both the success and the error results.
	 */
	public static int TASK_ID = new String("manageDoctorEvent").hashCode();

	/**
	 * Holds the caller's ManageDoctorEventRequest itself, not a copy.
	 */
	private ManageDoctorEventRequest requisitionListRequest;

	/**
	 * Writes rType, the token, and the same person id as user id and member id into the caller's
	 * request, so that object is changed as well.
	 */
	public ManageDoctorSpecialDateTask(ServerResponseListener serverResponseListener, Context context,ManageDoctorEventRequest request)
	{
		this.srl = serverResponseListener;

		this.setApplicationContext(context);

		requisitionListRequest = request;

		requisitionListRequest.setRType(rType);

		requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));

		requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));

		requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try
		{
			System.out.println("Posting manageDoctorEvent");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			String reqJson = mapper.writeValueAsString(requisitionListRequest);

			Log.e("Request: ", reqJson);

			String url = "https://service.example/bizws/services/mobile/manageDoctorEvent";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			// Only the fields of BaseResponse are read, so the result holds no event-specific
			// reply type.
			BaseResponse res =  map.readValue(rep.getResponseString(), BaseResponse.class);

			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			// Any failure returns a ResponseObject with a null response, the exception's message
			// and the exception itself.
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
