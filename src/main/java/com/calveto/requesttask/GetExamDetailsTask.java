/*
 * Fetches one exam's details from the mobile service as a background task. The constructor builds
 * the request up front from the caller's exam ID and exam code plus the stored token and person
 * ID. doInBackground then serializes that request to JSON, posts it and maps the reply into a
 * GetExamDetailsResponse. Success and failure both come back as a ResponseObject tagged with
 * GET_EXAM_DETAILS, so a failure is carried in the result instead of being thrown.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetExamDetailsRequest;
import com.calveto.response.GetExamDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetExamDetailsTask extends BaseAsyncTask {

	/**
	 * This is the hash of the endpoint name, and every ResponseObject this task returns carries
	 * it, including the failure one.
	 */
	public static int GET_EXAM_DETAILS = new String("getExamDetails").hashCode();
	private GetExamDetailsRequest req;

	public GetExamDetailsTask(ServerResponseListener srl, Context context, Long examId, String examCode) {
		this.srl = srl;
		setApplicationContext(context);
		
		req = new GetExamDetailsRequest(context);
		req.setRType(rType);
		// The token and person ID are read once, here, so changes made to them after the task is
		// built are not seen when it runs.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setExamCode(examCode);
		req.setExamId(examId);
}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getExamDetails......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getExamDetails";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetExamDetailsResponse res;
			res = map.readValue(rep.getResponseString(),GetExamDetailsResponse.class);
			
			return new ResponseObject(res, GET_EXAM_DETAILS);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_EXAM_DETAILS, e.getMessage(), e);
		}

	}
}
