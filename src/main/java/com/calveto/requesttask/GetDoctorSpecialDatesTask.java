/*
 * Posts a caller-built GetDoctorSpecialDatesRequest to the getDoctorSpecialDates endpoint on a
 * background thread and returns the parsed GetDoctorSpecialDatesResponse. The constructor stamps
 * the request with rType and the session credentials. doInBackground serializes the request, posts
 * it and logs both bodies. It wraps the result, or any exception, in a ResponseObject tagged with
 * TASK_ID.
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
import com.calveto.request.GetDoctorSpecialDatesRequest;
import com.calveto.response.GetDoctorSpecialDatesResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorSpecialDatesTask extends BaseAsyncTask{
	/**
	 * Tag that lets the listener tell this task's results apart; it equals the hash code of
	 * "getDoctorSpecialDates".
	 */
	public static int TASK_ID = new String("getDoctorSpecialDates").hashCode();
	private GetDoctorSpecialDatesRequest datesRequest;
	
	/**
	 * The caller's request object is changed in place: rType, token, user id and member id replace
	 * what it held, and this same object is serialized later.
	 */
	public GetDoctorSpecialDatesTask(ServerResponseListener serverResponseListener, Context context, GetDoctorSpecialDatesRequest request) {
		srl = serverResponseListener;
		setApplicationContext(context);
		
		datesRequest = request;
		datesRequest.setRType(rType);
		datesRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		datesRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		datesRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			System.out.println("Posting getDoctorSpecialDates");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(datesRequest);
			Log.e("Request: ", reqJson);

			String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorSpecialDates";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is parsed as is; no status code is checked here.
			GetDoctorSpecialDatesResponse res = map.readValue(rep.getResponseString(),
					GetDoctorSpecialDatesResponse.class);


			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();

			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
