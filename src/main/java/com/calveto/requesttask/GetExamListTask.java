/*
 * Requests the exam list for the logged-in user on a background thread. Unlike the detail tasks,
 * the request carries only the request type, the stored token and the person ID, all set in the
 * constructor. doInBackground ignores its params, posts the request as JSON and maps the reply
 * into a GetExamListResponse. Any exception along the way, whether from serialization, the network
 * call or parsing, is caught and returned as a ResponseObject with a null payload plus the message
 * and the exception.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetExamListRequest;
import com.calveto.response.GetExamListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetExamListTask extends BaseAsyncTask {

	public static int GET_EXAM_LIST = new String("getExamList").hashCode();
	private GetExamListRequest req;

	public GetExamListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);
		
		req = new GetExamListRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));

}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getExamList......");
			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, a request with no serializable properties is written as {}
			// rather than making writeValueAsString throw.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getExamList";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetExamListResponse res;
			res = map.readValue(rep.getResponseString(),GetExamListResponse.class);
			
			return new ResponseObject(res, GET_EXAM_LIST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_EXAM_LIST, e.getMessage(), e);
		}

	}
}
