/*
 * Fetches today's chemist activity for the signed-in person, using only session values, and hands
 * back the parsed GetChemistTodayActivityResponse. The task needs no arguments beyond the listener
 * and context, and it stores nothing locally. Failures reach the listener as a ResponseObject
 * carrying the exception.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistTodayActivityRequest;
import com.calveto.response.GetChemistTodayActivityResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistTodayActivityTask extends BaseAsyncTask {

	/**
	 * Request code from the literal's String.hashCode, the same on every run, which listeners
	 * compare against.
	 */
	public static int TASK_ID = new String("getTodayChemistActivity")
			.hashCode();
	private GetChemistTodayActivityRequest req;

	public GetChemistTodayActivityTask(ServerResponseListener srl,
			Context context) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetChemistTodayActivityRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// Both the user id and the member id are the signed-in person's id.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getTodayChemistActivity......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getTodayChemistActivity";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			// Malformed JSON makes readValue throw, which reaches the catch block and returns a
			// failure result instead of a partly filled response.
			GetChemistTodayActivityResponse res = map.readValue(
					rep.getResponseString(),
					GetChemistTodayActivityResponse.class);

			return new ResponseObject(res, TASK_ID);
		} catch (Exception ex) {
			// The failure result has a null response but keeps TASK_ID, so the listener can still
			// route it.
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(), ex);
		}

	}

}
