/*
 * Fetches the orders between two dates that are still unverified. The constructor puts the stored
 * token, the session ids, a fixed page and the date range into a GetOrderListRequest.
 * doInBackground posts that request as JSON and parses the reply into a GetOrderListResponse. The
 * caller gets a ResponseObject tagged GET_ORDER_LIST_REQUEST either way.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetOrderListRequest;
import com.calveto.response.GetOrderListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Lists the orders between two dates that are not verified yet.
 */
public class GetUnverifiedOrderListTask extends BaseAsyncTask {

	/**
	 * The id comes from the literal alone, not from the field name, so it equals that of any other
	 * task that hashes the same text.
	 */
	public static int GET_ORDER_LIST_REQUEST = new String("getUnverifiedOrderList").hashCode();

	private GetOrderListRequest req;

	/**
	 * startDate and endDate are strings sent unparsed; their format is left to the server, and
	 * nothing here checks that start comes before end.
	 */
	public GetUnverifiedOrderListTask(ServerResponseListener srl, Context context, String startDate, String endDate) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetOrderListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// PageNumber 0 with RecordPerPage 1000 is fixed, so a single request of that size is the
		// only one made.
		req.setPageNumber(0);
		req.setRecordPerPage(1000);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getUnverifiedOrderList......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The request is serialized only here, on the worker thread, not when the task is
			// built.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getUnverifiedOrderList";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetOrderListResponse res = map.readValue(rep.getResponseString(), GetOrderListResponse.class);

			return new ResponseObject(res, GET_ORDER_LIST_REQUEST);
		} catch (Exception e) {
			// Any exception from serializing, network or parsing produces a status-false result
			// with null data rather than escaping the task.
			e.printStackTrace();
			return new ResponseObject(null, GET_ORDER_LIST_REQUEST, e.getMessage(), e);
		}
	}
}
