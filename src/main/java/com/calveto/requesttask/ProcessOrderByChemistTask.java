/*
 * Turns a chemist's order into a processed order with a payment type and a delivery date. The
 * constructor fills a ProcessOrderByChemistRequest with those values, the stored token and the
 * session ids. doInBackground posts it as JSON and parses the reply into a
 * ProcessOrderByChemistResponse. Both outcomes return under PROCESS_ORDER_BY_CHEMIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ProcessOrderByChemistRequest;
import com.calveto.response.ProcessOrderByChemistResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Turns an order placed by a chemist into an order, with its payment type and delivery date.
 */
public class ProcessOrderByChemistTask extends BaseAsyncTask {

	public static int PROCESS_ORDER_BY_CHEMIST_REQUEST = new String("processOrderByChemist").hashCode();

	private ProcessOrderByChemistRequest req;

	/**
	 * All three values are passed through without checks: the id may be null, and paymentType and
	 * deliveryDate follow whatever format the server expects.
	 */
	public ProcessOrderByChemistTask(ServerResponseListener srl, Context context, Long orderByChemistId, String paymentType, String deliveryDate) {
		this.srl = srl;
		setApplicationContext(context);
		req = new ProcessOrderByChemistRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setOrderByChemistId(orderByChemistId);
		req.setPaymentType(paymentType);
		req.setDeliveryDate(deliveryDate);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting processOrderByChemist......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// FAIL_ON_EMPTY_BEANS is off so that a request bean with no visible properties is
			// written instead of raising an error.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/processOrderByChemist";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply string is parsed once; malformed JSON or a type mismatch throws into the
			// catch.
			ProcessOrderByChemistResponse res = map.readValue(rep.getResponseString(), ProcessOrderByChemistResponse.class);

			return new ResponseObject(res, PROCESS_ORDER_BY_CHEMIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			// The failed ResponseObject carries the exception message and the exception itself, so
			// the listener still learns which request failed.
			return new ResponseObject(null, PROCESS_ORDER_BY_CHEMIST_REQUEST, e.getMessage(), e);
		}
	}
}
