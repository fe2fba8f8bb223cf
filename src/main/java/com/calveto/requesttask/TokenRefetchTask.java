/*
 * Requests a fresh token from the server and reports the result to a TokenRefetchListener. The
 * constructor builds a GetTokenRequest from the stored token, the session ids and the client name,
 * OS version and device model. doInBackground posts it as JSON and parses a GetTokenResponse.
 * onPostExecute is overridden so the result reaches the token listener rather than the inherited
 * srl, and then any inherited dialog is dismissed.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetTokenRequest;
import com.calveto.response.GetTokenResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Asks the server for a fresh token for the user whose token expired. The result goes to a
 * TokenRefetchListener, not to a ServerResponseListener.
 */
public class TokenRefetchTask extends BaseAsyncTask {

	/**
	 * The id is the hashCode of a fixed literal, so it is the same on every run.
	 */
	public static int TASK_ID = new String("getToken").hashCode();

	/**
	 * This listener replaces srl as the receiver; srl is never set in this class.
	 */
	private TokenRefetchListener listener;
	private GetTokenRequest req;

	public TokenRefetchTask(TokenRefetchListener listener, Context context) {
		this.listener = listener;
		setApplicationContext(context);
		req = new GetTokenRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Client is always "Android", while OS version and model are read from DeviceInfo at
		// construction time.
		req.setClient("Android");
		req.setClientOS(DeviceInfo.getOSVersion());
		req.setClientModel(DeviceInfo.getDeviceModel());
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getToken......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://service.example/bizws/services/mobile/getToken";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetTokenResponse res = map.readValue(rep.getResponseString(), GetTokenResponse.class);

			// The parsed GetTokenResponse is returned as is; nothing in this class saves the new
			// token.
			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

	@Override
	protected void onPostExecute(ResponseObject resObj) {
		// A null listener is tolerated, and the result is then dropped.
		if (listener != null) {
			listener.tokenResponse(resObj);
		}
		// The dialog is dismissed only after the listener has run, and only if one exists.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
