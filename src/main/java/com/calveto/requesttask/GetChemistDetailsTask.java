/*
 * Sends a caller-built GetChemistDetailsRequest after stamping it with the app version and session
 * values, then returns the parsed GetChemistDetailsResponse. Nothing is written locally. Either
 * the result or the caught exception goes back in a ResponseObject tagged TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistDetailsRequest;
import com.calveto.response.GetChemistDetailsResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistDetailsTask extends BaseAsyncTask {

	/**
	 * Stable code from the literal's hash, used to tag both outcomes.
	 */
	public static int TASK_ID = new String("getChemistDetails").hashCode();
	private static final String API_NAME = "getChemistDetails";
	private GetChemistDetailsRequest req;

	public GetChemistDetailsTask(ServerResponseListener srl, Context context,
			GetChemistDetailsRequest req) {
		this.srl = srl;
		setApplicationContext(context);
		// The setters below change the caller's own request object, so the caller sees the
		// version, token and ids filled in afterwards. Any values it had set for those fields are
		// overwritten.
		this.req = req;

		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getChemistDetails......");
			// This mapper keeps Jackson's default settings, while the sibling tasks turn
			// FAIL_ON_EMPTY_BEANS off. Here, a request with no serializable properties makes
			// writeValueAsString throw and ends in the catch block.
			ObjectMapper mapper = new ObjectMapper();
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getChemistDetails";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			GetChemistDetailsResponse res = map.readValue(
					rep.getResponseString(), GetChemistDetailsResponse.class);
			return new ResponseObject(res, TASK_ID);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(), ex);
		}

	}

}
