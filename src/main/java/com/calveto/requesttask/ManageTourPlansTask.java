/*
 * Sends a list of tour plans to the server for saving, keyed by a tour date. The constructor
 * stores the date and the plans in a ManageTourPlansRequest, along with the stored token and the
 * session ids. doInBackground serializes the request, posts it and reads a
 * ManageTourPlansResponse. The result is tagged MANAGE_TOUR_PLANS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ManageTourPlansRequest;
import com.calveto.response.ManageTourPlansResponse;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.utils.Logger;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Saves the tour plans of the month that tourDate falls in.
 */
public class ManageTourPlansTask extends BaseAsyncTask {

	public static int MANAGE_TOUR_PLANS_REQUEST = new String("manageTourPlans").hashCode();

	private ManageTourPlansRequest req;

	/**
	 * tourDate and tourPlans go into the request unchecked; an empty or null list is passed on as
	 * given.
	 */
	public ManageTourPlansTask(ServerResponseListener srl, Context context, String tourDate, List<TourPlanBean> tourPlans) {
		this.srl = srl;
		setApplicationContext(context);
		req = new ManageTourPlansRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setTourDate(tourDate);
		req.setTourPlans(tourPlans);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting manageTourPlans......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Serialization runs here when the task executes, not in the constructor, so the
			// request is read at that time.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/manageTourPlans";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// A reply that doesn't match ManageTourPlansResponse throws here and is turned into a
			// failed ResponseObject below.
			ManageTourPlansResponse res = map.readValue(rep.getResponseString(), ManageTourPlansResponse.class);

			return new ResponseObject(res, MANAGE_TOUR_PLANS_REQUEST);
		} catch (Exception e) {
			// On failure the data is null, so listeners must check getStatus before casting
			// getData.
			e.printStackTrace();
			return new ResponseObject(null, MANAGE_TOUR_PLANS_REQUEST, e.getMessage(), e);
		}
	}
}
