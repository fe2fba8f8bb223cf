/*
 * Looks up the details of one chemist visit by its id and returns the parsed
 * GetChemistVisitDetailsResponse. The visit id and session values are fixed into the request in
 * the constructor, so a task object always asks about the visit it was created for. Both the
 * parsed reply and any caught exception come back tagged GET_CHEMIST_VISIT_DETAILS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistVisitDetailsRequest;
import com.calveto.response.GetChemistVisitDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistVisitDetailsTask extends BaseAsyncTask {

	/**
	 * Stable request code from String.hashCode of the literal, used to tag both outcomes.
	 */
	public static int GET_CHEMIST_VISIT_DETAILS_REQUEST = new String(
			"getChemistVisitDetails").hashCode();
	private GetChemistVisitDetailsRequest req;

	public GetChemistVisitDetailsTask(ServerResponseListener srl,
			Context context, long visitId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetChemistVisitDetailsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The id is a primitive long, so a visit id is always sent and there is no null case.
		req.setChemistVisitId(visitId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getChemistVisitDetails......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getChemistVisitDetails";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetChemistVisitDetailsResponse res = map.readValue(
					rep.getResponseString(),
					GetChemistVisitDetailsResponse.class);
			// The response is returned whatever its status code, and the listener is left to check
			// it.
			return new ResponseObject(res, GET_CHEMIST_VISIT_DETAILS_REQUEST);
		} catch (Exception ex) {
			// Any exception from serializing, posting or parsing becomes a result with a null
			// response, the message and the exception.
			ex.printStackTrace();
			return new ResponseObject(null, GET_CHEMIST_VISIT_DETAILS_REQUEST,
					ex.getMessage(), ex);
		}

	}

}
