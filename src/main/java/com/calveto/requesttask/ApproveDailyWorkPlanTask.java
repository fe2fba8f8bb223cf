/*
 * Approves a field-force member's daily work plans for a month. The constructor puts the session
 * data, the month, the year and the plan list from a previously fetched GetDailyWorkPlansResponse
 * into an ApproveDailyWorkPlansRequest. doInBackground posts it as JSON and reads the reply as
 * BaseResponse. Success and failure both return a ResponseObject tagged with
 * APPROVE_DAILY_WORK_PLAN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ApproveDailyWorkPlansRequest;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDailyWorkPlanTask extends BaseAsyncTask {

	public static int APPROVE_DAILY_WORK_PLAN_REQUEST = new String("approveDailyWorkPlan").hashCode();
	private ApproveDailyWorkPlansRequest req;

	/**
	 * dailyWorkPlanDetails must not be null: getPlans is called on it during construction, so a
	 * null throws here, outside doInBackground's catch.
	 */
	public ApproveDailyWorkPlanTask(ServerResponseListener srl, Context context, long fieldForceId, int month, int year, GetDailyWorkPlansResponse dailyWorkPlanDetails) {
		this.srl = srl;
		setApplicationContext(context);
		req = new ApproveDailyWorkPlansRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setFieldForceId(fieldForceId);
		req.setMonth(month);
		req.setYear(year);
		// The plans are sent as getPlans returns them, so the server receives whatever state the
		// caller left in that response object.
		req.setPlans(dailyWorkPlanDetails.getPlans());
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {
			Logger.print("Posting approveDailyWorkPlan......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			String url = "https://api.example/bizws/services/mobile/approveDailyWorkPlan";
			ServiceResponse rep = Resting.post(url , 8080 , null , reqJson , EncodingTypes.UTF8 , null , ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Any reply that parses as BaseResponse counts as success here; any success or failure
			// reported inside it is left to the listener.
			BaseResponse res = map.readValue(rep.getResponseString() , BaseResponse.class);
			return new ResponseObject(res , APPROVE_DAILY_WORK_PLAN_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null , APPROVE_DAILY_WORK_PLAN_REQUEST , e.getMessage() , e);
		}

	}

}
