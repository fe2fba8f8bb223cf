/*
 * Fetches the field force activity summary for a given member over a date range and returns the
 * parsed GetFieldForceActivitySummaryResponse, storing nothing locally. The constructor takes the
 * member ID from its caller rather than from the session, so the summary can be for someone other
 * than the session's person. The user ID and token still come from the session. doInBackground
 * serializes the request, posts it and parses the reply, then wraps the result or any exception in
 * a ResponseObject tagged GET_SALES_MAN_INFO_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetFieldForceActivitySummaryRequest;
import com.calveto.response.GetFieldForceActivitySummaryResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSalesManInfoTask extends BaseAsyncTask {

	/**
	 * Hashed from the endpoint name getFieldForceActivitySummary, not from the class name.
	 */
	public static int GET_SALES_MAN_INFO_REQUEST=new String("getFieldForceActivitySummary").hashCode();
	
	private GetFieldForceActivitySummaryRequest req;
	
	public GetSalesManInfoTask(ServerResponseListener srl, Context context, Long membarId, String startDate,String endDate) {
		this.srl	=	srl;
		setApplicationContext(context);
		req	=	new GetFieldForceActivitySummaryRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setMemberId(membarId);
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting sales man info......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getFieldForceActivitySummary";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        GetFieldForceActivitySummaryResponse res=map.readValue(rep.getResponseString(), GetFieldForceActivitySummaryResponse.class);
	        // No status check: any reply that parses is returned as it is.
	        return new ResponseObject(res,GET_SALES_MAN_INFO_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,GET_SALES_MAN_INFO_REQUEST, e.getMessage(),e);
		}
	}
}
