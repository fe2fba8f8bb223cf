/*
 * Fetches one person's prescription list in the background and hands the outcome to a
 * ServerResponseListener. Either constructor fills a GetTodaysPrescriptionListRequest with the
 * stored token, the session ids and fixed paging. doInBackground then turns it into JSON, posts it
 * and parses the reply into a GetTodaysPrescriptionListResponse. Success and failure both come
 * back as a ResponseObject tagged with TODAYS_PRESCRIPTON_LIST_REQUEST, which the listener
 * compares with getRequestID to route the reply.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetTodaysPrescriptionListRequest;
import com.calveto.response.GetTodaysPrescriptionListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Lists the prescriptions of one person (sent as MemberId); the second form only those the
 * person took, optionally only those still pending.
 */
public class GetTodaysPrescriptionListTask extends BaseAsyncTask {

	/**
	 * String.hashCode of a fixed literal gives the same int on every run, so a listener can match
	 * getRequestID against this field; two tasks whose strings happen to hash alike would share an
	 * id.
	 */
	public static int TODAYS_PRESCRIPTON_LIST_REQUEST = new String("getTodaysPrescriptionList").hashCode();

	private GetTodaysPrescriptionListRequest req;

	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context context, Long personId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetTodaysPrescriptionListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// This call replaces the session person id set on the line above, so the member sent is
		// the personId argument, and a null argument is sent as null.
		req.setMemberId(personId);
		// Paging is fixed at PageCount 0 with 500 records per page, and no parameter changes it.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context context, Long personId, Boolean pendingOnly) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetTodaysPrescriptionListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(personId);
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		// MPOOnly is set to true by this form only; pendingOnly is passed through as given and,
		// being a Boolean, may be null.
		req.setMPOOnly(true);
		req.setPendingOnly(pendingOnly);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getTodaysPrescriptionList......");

			ObjectMapper mapper = new ObjectMapper();
			// Turning off FAIL_ON_EMPTY_BEANS lets Jackson write a bean with no visible properties
			// as an empty object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getTodaysPrescriptionList";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetTodaysPrescriptionListResponse res = map.readValue(rep.getResponseString(), GetTodaysPrescriptionListResponse.class);

			return new ResponseObject(res, TODAYS_PRESCRIPTON_LIST_REQUEST);
		} catch (Exception e) {
			// Any failure in serializing, posting or parsing ends here and becomes a status-false
			// ResponseObject with null data, the message and the exception, so the listener is
			// still called once.
			e.printStackTrace();
			return new ResponseObject(null, TODAYS_PRESCRIPTON_LIST_REQUEST, e.getMessage(), e);
		}
	}
}
