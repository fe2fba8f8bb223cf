/*
 * Requests forecasting data for one field force for a given month and year. The constructor copies
 * the month, year and field force ID into the request along with the request type, the stored
 * token and the person ID. doInBackground posts the request as JSON and maps the reply into a
 * GetForcastingResponse. The parsed reply, or null with the error, is returned in a ResponseObject
 * tagged GET_FORCASTING_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetForcastingRequest;
import com.calveto.response.GetForcastingResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetForcastingTask extends BaseAsyncTask {

	public static int GET_FORCASTING_REQUEST = new String("getForcastingList")
			.hashCode();
	private GetForcastingRequest req;

	/**
	 * Month and year are boxed Integers and the constructor does not reject null for them. The
	 * field force ID is a primitive long, so it always has a value.
	 */
	public GetForcastingTask(ServerResponseListener srl, Context context,
			Integer month, Integer year, long fieldForceId) {
		this.srl = srl;
		setApplicationContext(context);

		req = new GetForcastingRequest(getApplicationContext());
		req.setXMonth(month);
		req.setXYear(year);
		req.setFieldForceId(fieldForceId);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getForcastingList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getForcastingList";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,
					null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetForcastingResponse res;
			// Malformed JSON makes readValue throw, and the catch turns that into a ResponseObject
			// with no payload.
			res = map.readValue(rep.getResponseString(),
					GetForcastingResponse.class);

			return new ResponseObject(res, GET_FORCASTING_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_FORCASTING_REQUEST,
					e.getMessage(), e);
		}

	}
}
