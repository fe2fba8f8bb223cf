/*
 * Posts an institute visit record supplied by the caller, after stamping it with the stored token
 * and the person id as both user id and member id. doInBackground serialises the request, logs it,
 * posts it and parses the reply as a ManageInstituteVisitResponse. That reply, or any exception,
 * is returned in a ResponseObject tagged with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ManageInstituteVisitRequest;
import com.calveto.response.ManageInstituteVisitResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageInstituteVisitTask extends BaseAsyncTask 
{
	/**
	 * The hash of "manageInstituteVisit"; it tags both the success and the error results.
	 */
	public static int TASK_ID = "manageInstituteVisit".hashCode();
	
	private ManageInstituteVisitRequest req;
	
	/**
	 * The caller's request object is stored and changed in place rather than copied.
	 */
	public ManageInstituteVisitTask(ServerResponseListener srl, Context context,ManageInstituteVisitRequest req)
	{
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = req;
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			Logger.print("Posting manageInstituteVisit......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// With FAIL_ON_EMPTY_BEANS off, a request bean with no readable properties is written
			// as {} instead of failing.
			String reqJson = mapper.writeValueAsString(req);
			
			Logger.print("Request: "+reqJson);
			
			String url = "https://service.example/bizws/services/mobile/manageInstituteVisit";
			
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Logger.print("Response: "+rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// A reply that will not parse into ManageInstituteVisitResponse throws and is returned
			// through the catch.
			ManageInstituteVisitResponse res =  map.readValue(rep.getResponseString(), ManageInstituteVisitResponse.class);
			
			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			// The stack trace is printed, and a ResponseObject with a null response, the message
			// and the exception is returned.
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
