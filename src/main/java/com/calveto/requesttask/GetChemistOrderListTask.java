/*
 * Requests one chemist's orders between two dates and returns the parsed
 * GetChemistOrderListResponse to the listener without storing it. The constructor builds the whole
 * request from its arguments and the session singletons, and that request is posted once when the
 * task runs. Any exception becomes a failure result with a null response.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistOrderListRequest;
import com.calveto.response.GetChemistOrderListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistOrderListTask extends BaseAsyncTask {

	/**
	 * Request code from the literal's String.hashCode, constant across runs.
	 */
	public static int TASK_ID = new String("getChemistOrderList").hashCode();
	private GetChemistOrderListRequest req;

	public GetChemistOrderListTask(ServerResponseListener srl, Context context,
			Long chemistID, String startDate, String endDate) {
		this.srl = srl;
		setApplicationContext(context);
		// Unlike the sibling tasks, this request is built with the passed context rather than the
		// stored application context.
		req = new GetChemistOrderListRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setChemistId(chemistID);
		req.setStartDate(startDate);
		// The date strings are passed through as given. No format check happens here, so the
		// server decides how to read them.
		req.setEndDate(endDate);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getChemistOrderList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getChemistOrderList";

			// Posted as UTF-8 JSON, with port 8080 passed to Resting alongside the URL.
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetChemistOrderListResponse res = map.readValue(
					rep.getResponseString(), GetChemistOrderListResponse.class);
			return new ResponseObject(res, TASK_ID);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(), ex);
		}

	}

}
