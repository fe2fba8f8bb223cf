/*
 * Posts the caller's promoted-product query and returns the parsed
 * GetPromotedProductListOfDoctorResponse. Unlike the other tasks, it does not copy the caller's
 * request. The constructor writes rType, token and person ID straight into the passed object, so
 * the caller sees those changes and must not pass null. The endpoint name in API_NAME feeds the
 * TASK_ID hash, the URL suffix and the log tag.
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
import com.calveto.request.GetPromotedProductListOfDoctorRequest;
import com.calveto.response.GetPromotedProductListOfDoctorResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPromotedProductListOfDoctorTask extends BaseAsyncTask {
	private GetPromotedProductListOfDoctorRequest request;
	/**
	 * Set in the static block below; this works because static initializers run in textual order,
	 * so API_NAME is already assigned when the block hashes it.
	 */
	public static Integer TASK_ID;

	private static String API_NAME = "getPromotedProductListOfDoctor";
	static {
		TASK_ID = API_NAME.hashCode();
	}

	public GetPromotedProductListOfDoctorTask(ServerResponseListener serverResponseListener, Context context, GetPromotedProductListOfDoctorRequest req) {
		srl = serverResponseListener;
		setApplicationContext(context);
		request = req;
		request.setRType(rType);
		request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			// configure returns the same mapper, which is what allows creating, configuring and
			// using it in one chained expression.
			String requestJSON = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
					.writeValueAsString(request);

			Log.e(API_NAME, "REQUEST " + requestJSON);

			String url = "https://api.example/bizws/services/mobile/" + API_NAME;
			ServiceResponse serviceResponse = Resting.post(url, 8080, null, requestJSON, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Log.e(API_NAME, "RESPONSE " + serviceResponse.getResponseString());

			GetPromotedProductListOfDoctorResponse response = new ObjectMapper().configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
					.readValue(serviceResponse.getResponseString(), GetPromotedProductListOfDoctorResponse.class);
			return new ResponseObject(response, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

}
