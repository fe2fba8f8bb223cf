/*
 * Fetches field force information from the service as a background task. Everything is fixed when
 * the task is built: the request type, the stored token and person ID, and paging values of 0 and
 * 10. doInBackground only serializes that request, posts it and parses the reply into a
 * GetFieldForcesInfoResponse. The result, or the error on failure, comes back as a ResponseObject
 * tagged GET_FIELD_FORCES_INFO_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetFieldForcesInfoRequest;
import com.calveto.response.GetFieldForcesInfoResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetFieldForcesInfoTask extends BaseAsyncTask {

	public static int GET_FIELD_FORCES_INFO_REQUEST = new String("getFieldForcesInfo").hashCode();
	private GetFieldForcesInfoRequest req;

	public GetFieldForcesInfoTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);
		
		// The request is built from the stored application context rather than the context passed
		// in, although the token and person ID below are still read through the passed context.
		req = new GetFieldForcesInfoRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context)); 
		// These paging values are constants, and nothing in this class changes them, so every run
		// of this task sends the same paging values.
		req.setPageCount(0);
		req.setRecordsPerPage(10);
}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getFieldForcesInfo......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getFieldForcesInfo";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetFieldForcesInfoResponse res;
			res = map.readValue(rep.getResponseString(),GetFieldForcesInfoResponse.class);
			
			return new ResponseObject(res, GET_FIELD_FORCES_INFO_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_FIELD_FORCES_INFO_REQUEST, e.getMessage(), e);
		}

	}
}
