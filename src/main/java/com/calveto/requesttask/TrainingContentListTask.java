/*
 * Builds a training-content-list request for one category when the task is constructed, and posts
 * it as JSON when the task runs in the background. The constructor fills in session values from
 * SharedPrefManager and UserSessionInfo. doInBackground serializes the request with Jackson, posts
 * it through Resting and parses the reply into GetTrainingContentListResponse. It then wraps
 * either that result or the caught exception in a ResponseObject tagged with
 * TRAINING_CONTENT_LIST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetTrainingContentListRequest;
import com.calveto.response.GetTrainingContentListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class TrainingContentListTask extends BaseAsyncTask {

	/**
	 * Identifier placed in every ResponseObject this task returns, so a shared listener can tell
	 * replies apart. String.hashCode is defined by the language, so the value is the same on every
	 * run and device.
	 */
	public static int TRAINING_CONTENT_LIST = new String("getTrainingContentList").hashCode();
	private GetTrainingContentListRequest req;
	
	public TrainingContentListTask (final ServerResponseListener srl,final Context context,final String category) {

		this.srl = srl;
		setApplicationContext(context);
		req = new GetTrainingContentListRequest(context);
		// rType is inherited from BaseAsyncTask and is copied into the request before the request
		// is serialized.
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setCategory(category);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {
			
			Logger.print("Posting getTrainingContentList......");

			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, Jackson writes a bean that exposes no properties as an empty
			// JSON object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/getTrainingContentList";
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			GetTrainingContentListResponse res = map.readValue(rep.getResponseString(), GetTrainingContentListResponse.class);
			return new ResponseObject(res, TRAINING_CONTENT_LIST);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether in serialization, the network call or parsing, comes back as a
			// ResponseObject under the same identifier. It carries a null payload plus the message
			// and the exception, instead of escaping the task.
			return new ResponseObject(null, TRAINING_CONTENT_LIST, e.getMessage(), e);
		}
		
	}

}
