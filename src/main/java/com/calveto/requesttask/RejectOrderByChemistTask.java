/*
 * Rejects one order that a chemist placed, identified by its id. The constructor sets that id with
 * the stored token and the session ids on a RejectOrderByChemistRequest. doInBackground serializes
 * the request, posts it and parses the reply into a RejectOrderByChemistResponse. The outcome is
 * returned under REJECT_ORDER_BY_CHEMIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.RejectOrderByChemistRequest;
import com.calveto.response.RejectOrderByChemistResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Rejects an order placed by a chemist.
 */
public class RejectOrderByChemistTask extends BaseAsyncTask {

	public static int REJECT_ORDER_BY_CHEMIST_REQUEST = new String("rejectOrderByChemist").hashCode();

	private RejectOrderByChemistRequest req;

	/**
	 * orderByChemistId is a boxed Long, so null is accepted here and sent as is.
	 */
	public RejectOrderByChemistTask(ServerResponseListener srl, Context context, Long orderByChemistId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new RejectOrderByChemistRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setOrderByChemistId(orderByChemistId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting rejectOrderByChemist......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The request is only serialized when the task runs on its worker thread.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/rejectOrderByChemist";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// A body that can't be read as RejectOrderByChemistResponse throws, and the catch
			// below reports the failure.
			RejectOrderByChemistResponse res = map.readValue(rep.getResponseString(), RejectOrderByChemistResponse.class);

			return new ResponseObject(res, REJECT_ORDER_BY_CHEMIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning a failed ResponseObject instead of throwing keeps the listener call in the
			// same shape for success and failure.
			return new ResponseObject(null, REJECT_ORDER_BY_CHEMIST_REQUEST, e.getMessage(), e);
		}
	}
}
