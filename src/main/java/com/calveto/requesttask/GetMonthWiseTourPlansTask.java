/*
 * Retrieves the signed-in user's tour plans for a given month and year. The constructor fills
 * GetMonthWiseTourPlansRequest with the session token, the person id as both user and member id,
 * and the month and year. doInBackground serializes it with Jackson, posts it to
 * getMonthWiseTourPlans and maps the reply to GetMonthWiseTourPlansResponse. The outcome, whether
 * parsed response or caught exception, returns in a ResponseObject tagged
 * GET_MONTH_WISE_TOUR_PLANS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetMonthWiseTourPlansRequest;
import com.calveto.response.GetMonthWiseTourPlansResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetMonthWiseTourPlansTask extends BaseAsyncTask
{
	/**
	 * Qualify this by class name when it is used, since GetMonthWiseDoctorVisitTourPlansTask has a
	 * field of the same name holding a different value.
	 */
	public static int GET_MONTH_WISE_TOUR_PLANS_REQUEST = new String("getMonthWiseTourPlans").hashCode();
	private GetMonthWiseTourPlansRequest req;
	
	public GetMonthWiseTourPlansTask(ServerResponseListener srl, Context context, 
									int month, int year)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMonthWiseTourPlansRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Month and year are copied into the request exactly as given; no range check or
		// conversion happens here.
		req.setMonth(month);
		req.setYear(year);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting getMonthWiseTourPlans......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// With FAIL_ON_EMPTY_BEANS off, an empty bean serializes as {} rather than throwing.
			String reqJson = mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url = "https://backend.example/bizws/services/mobile/getMonthWiseTourPlans";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
				ContentType.APPLICATION_JSON);

			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply string is parsed into GetMonthWiseTourPlansResponse. Mismatched JSON
			// throws and is caught below.
			GetMonthWiseTourPlansResponse res = map.readValue(rep.getResponseString(),
                    GetMonthWiseTourPlansResponse.class);
			
			return new ResponseObject(res, GET_MONTH_WISE_TOUR_PLANS_REQUEST);
		}
		catch (Exception e)
		{
			// Errors are not rethrown. They travel to the listener in the ResponseObject,
			// alongside a null response.
			e.printStackTrace();
			return new ResponseObject(null, GET_MONTH_WISE_TOUR_PLANS_REQUEST, e.getMessage(), e);
		}
	}
}
