/*
 * Asks the server for the ids of the doctors in a field force member's visit plans for one month.
 * The constructor reuses GetForcastingRequest and adds month, year and field force id to the
 * stored token and session ids. doInBackground serializes that request, posts it and parses the
 * reply as a GetUniqueDoctorVisitPlanListResponse. The reply, or the failure, is tagged with
 * GET_UNIQUE_DOCTOR_ID_LIST_REQUEST.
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
import com.calveto.response.GetUniqueDoctorVisitPlanListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * The ids of the doctors in a field force member's visit plans of a month.
 */
public class GetUniqueDoctorVisitPlanListTask extends BaseAsyncTask {

	public static int GET_UNIQUE_DOCTOR_ID_LIST_REQUEST = new String("getUniqueDoctorVisitPlanList").hashCode();

	private GetForcastingRequest req;

	/**
	 * month and year are boxed Integers passed on unchecked, so no range such as 1 to 12 is
	 * enforced here; fieldForceId is a primitive long and can't be null.
	 */
	public GetUniqueDoctorVisitPlanListTask(ServerResponseListener srl, Context context, Integer month, Integer year, long fieldForceId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetForcastingRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setXMonth(month);
		req.setXYear(year);
		req.setFieldForceId(fieldForceId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		// params is ignored; everything the call sends was fixed in the constructor.
		try {
			Logger.print("Posting getUniqueDoctorVisitPlanList......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://server.example/bizws/services/mobile/getUniqueDoctorVisitPlanList";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The body is parsed straight from the response string, so a body that isn't valid
			// JSON for this type throws and is reported through the catch below.
			GetUniqueDoctorVisitPlanListResponse res = map.readValue(rep.getResponseString(), GetUniqueDoctorVisitPlanListResponse.class);

			return new ResponseObject(res, GET_UNIQUE_DOCTOR_ID_LIST_REQUEST);
		} catch (Exception e) {
			// The exception is printed and also kept in the failed ResponseObject, so the caller
			// still gets the requestID and can tell which task failed.
			e.printStackTrace();
			return new ResponseObject(null, GET_UNIQUE_DOCTOR_ID_LIST_REQUEST, e.getMessage(), e);
		}
	}
}
