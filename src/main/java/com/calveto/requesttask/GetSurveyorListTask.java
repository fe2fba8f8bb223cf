/*
 * Posts one surveyor list request off the main thread and hands back the parsed reply. The
 * constructor stamps the caller's GetSurveyorListRequest with the request type, the stored token
 * and the person id. doInBackground turns the request into JSON, posts it to the getSurveyorList
 * endpoint and maps the reply into GetSurveyorListResponse.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSurveyorListRequest;
import com.calveto.response.GetSurveyorListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Lists the surveyors, a page at a time as the request asks.
 */
public class GetSurveyorListTask extends BaseAsyncTask {

	/**
	 * This is the hash of the endpoint name. It serves as the id that tells this task's
	 * ResponseObject apart from other tasks' in a shared listener.
	 */
	public static Integer TASK_ID = "getSurveyorList".hashCode();

	private GetSurveyorListRequest req;

	public GetSurveyorListTask(ServerResponseListener srl, Context context, GetSurveyorListRequest req) {
		this.srl = srl;
		setApplicationContext(context);
		this.req = req;
		// These setters change the caller's own request object. The person id goes into both the
		// user id and the member id.
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getSurveyorList......");

			ObjectMapper mapper = new ObjectMapper();
			// Without this setting, Jackson throws on a bean with no serializable properties
			// instead of writing it as an empty object.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getSurveyorList";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetSurveyorListResponse res = map.readValue(rep.getResponseString(), GetSurveyorListResponse.class);

			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, network or parsing, still returns a ResponseObject with no data, the
			// same TASK_ID, the message and the exception. The listener is therefore always
			// answered.
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
