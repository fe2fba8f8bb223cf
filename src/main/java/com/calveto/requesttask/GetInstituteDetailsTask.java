/*
 * Looks up one institute by its code through the mobile service, in the background. The
 * constructor stores the institute code, the stored token, and the person ID as both the user ID
 * and the member ID. doInBackground serializes the request, posts it, logs the reply and maps it
 * into a GetInstituteDetailsResponse. Unlike the department task, nothing is written locally: the
 * parsed response, or null with the error, goes back in a ResponseObject tagged
 * GET_INSTITUTE_DETAILS.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetInstituteDetailsRequest;
import com.calveto.response.GetInstituteDetailsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteDetailsTask extends BaseAsyncTask {

	public static int GET_INSTITUTE_DETAILS = new String("getInstituteDetails")
			.hashCode();
	private GetInstituteDetailsRequest req;

	public GetInstituteDetailsTask(ServerResponseListener srl,
			Context context, String instituteCode) {
		this.srl = srl;
		setApplicationContext(context);

		req = new GetInstituteDetailsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The constructor does no check on the institute code; it goes into the request exactly as
		// given.
		req.setInstituteCode(instituteCode);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getInstitute......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getInstituteDetails";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,
					null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetInstituteDetailsResponse res;
			res = map.readValue(rep.getResponseString(),
					GetInstituteDetailsResponse.class);

			return new ResponseObject(res, GET_INSTITUTE_DETAILS);
		} catch (Exception e) {
			// Besides printing the stack trace, the catch places the message and the exception
			// itself in the ResponseObject for the caller.
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUTE_DETAILS,
					e.getMessage(), e);
		}

	}
}
