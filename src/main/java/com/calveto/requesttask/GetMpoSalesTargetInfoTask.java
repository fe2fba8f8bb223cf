/*
 * Fetches one member's monthly sales target data. The request combines the session token and the
 * signed-in person as user with the year, month and member id the caller chooses. doInBackground
 * posts it as JSON to getSalesTargets and maps the reply to GetMpoSalesTargetInfoResponse. The
 * response, or any exception with a null response, is returned in a ResponseObject tagged
 * GET_SALES_TARGET_INFO_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetMpoSalesTargetInfoRequest;
import com.calveto.response.GetMpoSalesTargetInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * GetMpoSalesTargetInfoTask fetches a specified MPO's
 * monthly sales target information from the server
 */
public class GetMpoSalesTargetInfoTask extends BaseAsyncTask
{
	/**
	 * Hash of the getSalesTargets name, used as this task's result tag.
	 */
	public static int GET_SALES_TARGET_INFO_REQUEST = new String("getSalesTargets").hashCode();
	private GetMpoSalesTargetInfoRequest req;
	
	/**
	 * The parameter order is year then month, the reverse of the month-wise plan tasks, so swapped
	 * int arguments still compile.
	 */
	public GetMpoSalesTargetInfoTask(ServerResponseListener srl, Context context,
			int year, int month, Long memberId)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMpoSalesTargetInfoRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setYear(year);
		req.setMonth(month);
		// The member id comes from the caller rather than the session, so the target can belong to
		// someone other than the user. A null Long is passed through unchanged.
		req.setMemberId(memberId);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting sales target info......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url = "https://backend.example/bizws/services/mobile/getSalesTargets";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetMpoSalesTargetInfoResponse res = map.readValue(rep.getResponseString(),
					GetMpoSalesTargetInfoResponse.class);
			
			return new ResponseObject(res, GET_SALES_TARGET_INFO_REQUEST);
		}
		catch (Exception e)
		{
			// Any failure is returned as a ResponseObject with a null response, the message and
			// the exception instead of propagating.
			e.printStackTrace();
			return new ResponseObject(null,
					GET_SALES_TARGET_INFO_REQUEST, e.getMessage(), e);
		}
	}
	
}
