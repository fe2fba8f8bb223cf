/*
 * Sends field feedback, made of doctor, chemist and competitor comments, to the manageFeedback
 * endpoint and parses the reply into ManageFeedbackResponse. The constructor builds the request
 * from the three strings plus rType, the token and the logged-in person as user and member.
 * doInBackground serializes, posts and parses it. Results come back in a ResponseObject tagged
 * with FEEDBACK_REQUEST, with the exception in place of a response on failure.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ManageFeedbackRequest;
import com.calveto.response.ManageFeedbackResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class FeedBackTask extends BaseAsyncTask {

	public static int FEEDBACK_REQUEST = new String("FEED_BACK").hashCode();

	private ManageFeedbackRequest req;

	/**
	 * The argument order is doctor, chemist, competitor, while the setters below take them in
	 * reverse, so swapping two arguments at a call site would put a comment under the wrong
	 * heading.
	 */
	public FeedBackTask(ServerResponseListener srl, Context context,
			String strDoctorsComments, String strChemistComments, String strCompComments) {
		this.srl = srl;
		setApplicationContext(context);
		this.req = new ManageFeedbackRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setCompetitorsActivity(strCompComments);
		req.setChemistComment(strChemistComments);
		req.setDoctorComment(strDoctorsComments);
	}

	@Override
	protected ResponseObject doInBackground(String... strings) {
		// Unlike the sibling tasks, nothing is logged before serialization, so the first log line
		// is the request JSON itself.
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/manageFeedback";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);

			ManageFeedbackResponse res = map.readValue(rep.getResponseString(),
					ManageFeedbackResponse.class);

			return new ResponseObject(res, FEEDBACK_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, FEEDBACK_REQUEST, e.getMessage(), e);
		}
	}
}
