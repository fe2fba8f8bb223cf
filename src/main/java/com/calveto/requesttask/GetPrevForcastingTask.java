/*
 * Fetches the forecasting list for a given month, year and field-force id. The constructor fills a
 * GetForcastingRequest with those values plus the token and user id. doInBackground serializes the
 * request, posts it once, parses the reply into GetForcastingResponse and returns it tagged with
 * GET_PREV_FORCASTING_REQUEST.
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

public class GetPrevForcastingTask extends BaseAsyncTask {
	/**
	 * Hash of the literal getPrevMonthForcastList; it is a fixed value that marks this task's
	 * results.
	 */
	public static int GET_PREV_FORCASTING_REQUEST = (new String(
			"getPrevMonthForcastList")).hashCode();
	private GetForcastingRequest req;

	public GetPrevForcastingTask(ServerResponseListener srl, Context context,
			Integer month, Integer year, long fieldForceId) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetForcastingRequest(getApplicationContext());
		// Month and year are stored through setXMonth and setXYear exactly as passed. Unlike most
		// tasks here, no member id or paging is set.
		this.req.setXMonth(month);
		this.req.setXYear(year);
		// fieldForceId is a primitive long, so a value is always sent for it.
		this.req.setFieldForceId(fieldForceId);
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getPrevMonthForcastList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + reqJson);
			String url = "https://server.example/bizws/services/mobile/getPrevMonthForcastList";
			// Posts the JSON as UTF-8 with an application/json content type, passing 8080 as the
			// port argument.
			ServiceResponse rep = Resting.post(url, 8080, null,
					reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetForcastingResponse res = map.readValue(
					rep.getResponseString(), GetForcastingResponse.class);
			return new ResponseObject(res, GetPrevForcastingTask.GET_PREV_FORCASTING_REQUEST);

		} catch (Exception e) {
			// Any exception is reported with a null result plus the message and the exception
			// under the same id.
			e.printStackTrace();
			return new ResponseObject(null, GetPrevForcastingTask.GET_PREV_FORCASTING_REQUEST,
					e.getMessage(), e);
		}
	}

}
