/*
 * Fetches the signed-in user's leave records, optionally filtered by leave type. The constructor
 * fills GetLeaveListRequest with session data, the type if one is given, and fixed paging.
 * doInBackground posts the request as JSON, parses GetLeaveListResponse and returns it in a
 * ResponseObject tagged LEAVE_LIST_REQUEST. If an exception is caught, it goes back in that
 * ResponseObject instead.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetLeaveListRequest;
import com.calveto.response.GetLeaveListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetLeaveListRequestTask extends BaseAsyncTask
{
	public static int LEAVE_LIST_REQUEST = new String("getLeaveList").hashCode();
	private GetLeaveListRequest req;
	
	public GetLeaveListRequestTask(ServerResponseListener srl, Context context, String laveType)
	{
		this.srl = srl;
		setApplicationContext(context);
		// This request is built from the passed context rather than the stored application context
		// used by the other tasks.
		req = new GetLeaveListRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Example: a non-empty laveType is set as the filter. A null or "" value leaves leaveType
		// untouched, so the request keeps whatever default it was built with.
		if(laveType != null && laveType.length() > 0)
		req.setLeaveType(laveType);
		// Paging is fixed at page count 0 and 500 records per page, so callers cannot change it.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}
	
	
	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting getLeaveList......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://backend.example/bizws/services/mobile/getLeaveList";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
				ContentType.APPLICATION_JSON);


			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetLeaveListResponse res = map.readValue(rep.getResponseString(),
					GetLeaveListResponse.class);

			return new ResponseObject(res, LEAVE_LIST_REQUEST);
		}
		catch (Exception e)
		{
			// Failures anywhere above are returned in the ResponseObject with a null response, the
			// message and the exception instead of being thrown.
			e.printStackTrace();
			return new ResponseObject(null, LEAVE_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
