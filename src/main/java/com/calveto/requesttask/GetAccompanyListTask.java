/*
 * Builds a getAccompanyList request from the stored session in the constructor, then posts it as
 * JSON and maps the reply into GetAccompanyListResponse. When the status code is zero, the local
 * accompany table is wiped and refilled from the reply, so the stored rows match the last
 * successful response. Success or failure, the caller gets a ResponseObject tagged with
 * GET_ACCOMPANY_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.AccompanyDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetAccompanyListRequest;
import com.calveto.response.GetAccompanyListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetAccompanyListTask extends BaseAsyncTask {

	/**
	 * Request code from String.hashCode of a fixed literal. Java defines that hash by the
	 * characters alone, so the value is the same on every run and lets the listener tell this
	 * reply apart from other tasks' replies.
	 */
	public static int GET_ACCOMPANY_LIST_REQUEST = new String(
			"getAccompanyList").hashCode();
	private GetAccompanyListRequest req;

	public GetAccompanyListTask(ServerResponseListener srl, Context context,
			String lastSyncDate) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetAccompanyListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Paging is left null here, unlike the chemist list task, which asks for page 0 with 1000
		// records.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getAccompanyList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getAccompanyList";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetAccompanyListResponse res = map.readValue(
					rep.getResponseString(), GetAccompanyListResponse.class);
			// Only status code 0 touches the database. Any other code returns the response
			// unchanged and leaves existing rows as they were.
			if (res.getStatusCode() == 0) {
				AccompanyDao dao = new AccompanyDao(getApplicationContext());
				// Deleting first means rows the server no longer sends are removed rather than
				// merged with the new list.
				dao.deleteAllData();
				dao.insertDepot(res.getAccompanyList());
			}
			return new ResponseObject(res, GET_ACCOMPANY_LIST_REQUEST);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseObject(null, GET_ACCOMPANY_LIST_REQUEST,
					ex.getMessage(), ex);
		}

	}

}
