/*
 * Posts a getAreaList request for one id and hands the parsed GetAreaListResponse back without
 * storing anything locally. The constructor fills the token, user and member ids from the session
 * singletons, so the session must already hold them when the task is created. Errors of any kind
 * become a failure ResponseObject rather than a thrown exception.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetAreaListRequest;
import com.calveto.response.GetAreaListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetAreaListTask extends BaseAsyncTask {

	/**
	 * Fixed request code from the hash of the literal, stable across runs and used to tag both
	 * success and failure results.
	 */
	public static int GET_AREA_LIST_REQUEST = new String("getAreaList")
			.hashCode();
	private GetAreaListRequest req;

	public GetAreaListTask(ServerResponseListener srl, Context context,
			long zoneId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetAreaListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The zoneId argument is sent as the request's depot id.
		req.setDepotId(zoneId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getAreaList......");
			ObjectMapper mapper = new ObjectMapper();
			// Turning FAIL_ON_EMPTY_BEANS off lets Jackson write an object with no serializable
			// properties as an empty JSON object instead of throwing.
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getAreaList";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetAreaListResponse res = map.readValue(rep.getResponseString(),
					GetAreaListResponse.class);

			return new ResponseObject(res, GET_AREA_LIST_REQUEST);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseObject(null, GET_AREA_LIST_REQUEST,
					ex.getMessage(), ex);
		}

	}

}
