/*
 * Registers a device IMEI for the signed-in user on the server. The constructor places the given
 * IMEI, the stored token and the session ids in a RegisterIMEIRequest. doInBackground posts it as
 * JSON and parses the reply as a plain BaseResponse, so only the common reply fields are read. The
 * result is tagged REGISTER_IMEI_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.RegisterIMEIRequest;
import com.calveto.response.BaseResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Registers this device's IMEI for the user.
 */
public class RegisterIMEITask extends BaseAsyncTask {

	public static int REGISTER_IMEI_REQUEST = new String("registerIMEI").hashCode();

	private RegisterIMEIRequest req;

	/**
	 * The imei string is taken as the caller gives it; this class does not read it from the
	 * device.
	 */
	public RegisterIMEITask(ServerResponseListener srl, Context context, String imei) {
		this.srl = srl;
		setApplicationContext(context);
		req = new RegisterIMEIRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setIMEINumber(imei);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting registerIMEI......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/registerIMEI";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is parsed as the base response type, since no register-specific response
			// class is used.
			BaseResponse res = map.readValue(rep.getResponseString(), BaseResponse.class);

			return new ResponseObject(res, REGISTER_IMEI_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null data with status false, so callers must check the status
			// before using the reply.
			return new ResponseObject(null, REGISTER_IMEI_REQUEST, e.getMessage(), e);
		}
	}
}
