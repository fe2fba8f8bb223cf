/*
 * Queries requisitions between a start and an end date and returns the parsed
 * GetRequisitionListResponse without storing anything locally. Both dates are sent as the strings
 * the caller gives, along with the session token and person ID, all set in the constructor.
 * doInBackground serializes, posts, logs with android.util.Log and parses, then wraps the result
 * or any exception in a ResponseObject tagged TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetRequisitionListRequest;
import com.calveto.response.GetRequisitionListResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetRequisitionListTask extends BaseAsyncTask {

	/**
	 * Hashed from the class name rather than from the endpoint name getRequisitionList, so it does
	 * not equal a hash of the path this task posts to.
	 */
	public static int TASK_ID = new String("GetRequisitionListTask").hashCode();
	
	private GetRequisitionListRequest requisitionListRequest;
	
	public GetRequisitionListTask(ServerResponseListener serverResponseListener, Context context, String startDate, String endDate) {
		srl	=	serverResponseListener;
		setApplicationContext(context);
		requisitionListRequest	=	new GetRequisitionListRequest(getApplicationContext());
		requisitionListRequest.setRType(rType);
		requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// No format or ordering check happens on the dates; they are copied into the request
		// exactly as received.
		requisitionListRequest.setStartDate(startDate);
		requisitionListRequest.setEndDate(endDate);
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			System.out.println("Posting GetRequisitionListRequest");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(requisitionListRequest);
			
			Log.e("Request: ", reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getRequisitionList";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Log.e("Response: ", rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        GetRequisitionListResponse res=map.readValue(rep.getResponseString(), GetRequisitionListResponse.class);
	       
	        return new ResponseObject(res,TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID, e.getMessage(),e);
		}
	}
}
