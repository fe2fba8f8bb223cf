/*
 * Posts a caller-built GetDoctorVisitingCardsRequest to getDoctorVisitingCards on a background
 * thread and returns the parsed GetDoctorVisitingCardsResponse. The constructor stamps the request
 * with rType and the session credentials. doInBackground serializes the request and logs both the
 * request and reply bodies. It wraps the result, or any exception, in a ResponseObject tagged with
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
import com.calveto.request.GetDoctorVisitingCardsRequest;
import com.calveto.response.GetDoctorVisitingCardsResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitingCardsTask extends BaseAsyncTask{
	/**
	 * Tag that lets the listener tell this task's results apart; it equals the hash code of
	 * "getDoctorVisitingCards".
	 */
	public static int TASK_ID = new String("getDoctorVisitingCards").hashCode();
	private GetDoctorVisitingCardsRequest visitingCardsRequest;
	
	/**
	 * The caller's request object is changed in place: rType, token, user id and member id replace
	 * what it held, and this same object is serialized later.
	 */
	public GetDoctorVisitingCardsTask(ServerResponseListener serverResponseListener, Context context, GetDoctorVisitingCardsRequest request) {
		srl = serverResponseListener;
		setApplicationContext(context);
		
		visitingCardsRequest = request;
		visitingCardsRequest.setRType(rType);
		visitingCardsRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		visitingCardsRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		visitingCardsRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			System.out.println("Posting getDoctorVisitingCards");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(visitingCardsRequest);
			Log.e("Request: ", reqJson);

			String url = "https://mobile-backend.example/bizws/services/mobile/getDoctorVisitingCards";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is parsed as is; no status code is checked here.
			GetDoctorVisitingCardsResponse res = map.readValue(rep.getResponseString(),
					GetDoctorVisitingCardsResponse.class);


			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();

			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
