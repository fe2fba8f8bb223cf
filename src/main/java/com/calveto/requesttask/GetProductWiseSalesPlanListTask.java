/*
 * Posts a sales plan query for one chemist, month and year and returns the parsed
 * GetProductWiseSalesPlanListResponse without storing anything locally. The constructor copies
 * only chemist ID, month and year from the caller's request into a fresh request object. It fills
 * the token from SharedPrefManager and the person ID, set as user, member and person ID, from
 * UserSessionInfo. doInBackground serializes, posts and parses, then wraps the result or the
 * caught exception in a ResponseObject tagged TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetProductWiseSalesPlanListRequest;
import com.calveto.response.GetProductWiseSalesPlanListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductWiseSalesPlanListTask extends BaseAsyncTask {

	public static int TASK_ID = new String("getProductWiseSalesPlanList").hashCode();
	
	private GetProductWiseSalesPlanListRequest req;
	
	public GetProductWiseSalesPlanListTask(ServerResponseListener srl, Context context, GetProductWiseSalesPlanListRequest salesPlanRequest) {
		this.srl	=	srl;
		setApplicationContext(context);
		// A new request is built instead of sending salesPlanRequest itself, so only its chemist,
		// month and year reach the server, and the caller's object is only read, never written.
		req	=	new GetProductWiseSalesPlanListRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPersonId(UserSessionInfo.getInstance().getPersonId(context));
		req.setChemistId(salesPlanRequest.getChemistId());
		req.setXMonth(salesPlanRequest.getXMonth());
		req.setXYear(salesPlanRequest.getXYear());
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getProductWiseSalesPlanList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getProductWiseSalesPlanList";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        // The status code is not checked here; callers get the response whatever its status
	        // and must inspect it themselves.
	        GetProductWiseSalesPlanListResponse res=map.readValue(rep.getResponseString(), GetProductWiseSalesPlanListResponse.class);
	       
	        return new ResponseObject(res,TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID, e.getMessage(),e);
		}
	}
}
