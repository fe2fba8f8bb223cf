/*
 * Requests prescription counts for one field-force id. The first constructor sends only that id
 * and fixed paging. The second can also set pending-only and MPO-only flags. doInBackground
 * serializes whichever request was built, posts it once and parses the reply into
 * GetPrescriptionCountResponse, returning it tagged with GET_PRESCRIPTION_COUNT_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetPrescriptionCountRequest;
import com.calveto.response.GetPrescriptionCountResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPrescriptionCountTask extends BaseAsyncTask {
	/**
	 * Fixed id from String.hashCode of the literal, shared by both constructors' tasks.
	 */
	public static int GET_PRESCRIPTION_COUNT_REQUEST = (new String(
			"getPrescriptionCount")).hashCode();
	private GetPrescriptionCountRequest req;
	
	/**
	 * Builds a request with no pending or MPO flag set, leaving those fields as the request class
	 * initialises them.
	 */
	public GetPrescriptionCountTask(ServerResponseListener srl,Context context, Long ffId) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetPrescriptionCountRequest(getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setFieldForceId(ffId);
		// Page index 0 with up to 500 records; only that page is requested.
		this.req.setPageCount(0);
		this.req.setRecordsPerPage(500);
	}
	
	/**
	 * mpoOnly and pendingOnly are unboxed by the if tests, so null for either throws
	 * NullPointerException. A flag is copied only when it is true. For example, mpoOnly=true with
	 * pendingOnly=false sets MPOOnly and leaves the pending field untouched.
	 */
	public GetPrescriptionCountTask(ServerResponseListener srl, Context context,Long ffId,Boolean mpoOnly,Boolean pendingOnly) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetPrescriptionCountRequest(getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setFieldForceId(ffId);
		this.req.setPageCount(0);
		this.req.setRecordsPerPage(500);
		if(pendingOnly){
			this.req.setPendingOnly(pendingOnly);
		}
		if(mpoOnly){
			req.setMPOOnly(mpoOnly);
		}
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getPrescriptionCount......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String reqJson = mapper.writeValueAsString(this.req);
			Logger.print("Request: "+reqJson);
			String url = "https://server.example/bizws/services/mobile/getPrescriptionCount";
			
			// Posts the JSON as UTF-8 with an application/json content type, passing 8080 as the
			// port argument.
			ServiceResponse rep= Resting.post(url, 8080, null,reqJson,EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: "+rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetPrescriptionCountResponse res = map.readValue(rep.getResponseString(), GetPrescriptionCountResponse.class);
			// The parsed response goes back whichever constructor built the request.
			return new ResponseObject(res, GET_PRESCRIPTION_COUNT_REQUEST);
			
		}catch(Exception e){
			e.printStackTrace();
			// Any exception returns a null result with the message and the exception under the
			// same id.
			return new ResponseObject(null, GET_PRESCRIPTION_COUNT_REQUEST, e.getMessage(), e);
		}
	}

	

}
