/*
 * Fetches camera settings for a user role and copies the compression rate and the crop height and
 * width from a successful reply into SharedPrefManager. Each of the three values is written only
 * when the reply carries it, so a missing value keeps whatever was stored before. The parsed
 * response is returned to the listener whatever its status code, unless an exception occurs.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.request.GetCameraPropertiesRequest;
import com.calveto.response.GetCameraPropertiesResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetCameraPropertiesTask extends BaseAsyncTask {

	/**
	 * Stable request code from the literal's String.hashCode, identical on every run.
	 */
	public static int CAMERA_PROPERTIES_REQUEST = new String(
			"CAMERA_PROPERTIES_REQUEST").hashCode();
	private GetCameraPropertiesRequest req;

	public GetCameraPropertiesTask(ServerResponseListener srl, Context context,
			String userRole) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetCameraPropertiesRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));

		// The user id here comes from SharedPrefManager and no member id is set, unlike the
		// sibling tasks, which read UserSessionInfo.
		req.setUserId(SharedPrefManager.getInstance().getPersonId(context));

		req.setUserRole(userRole);

		// Turns the inherited dialog flag off for this task.
		this.setDialogShow(false);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting login......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getCameraProperties";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetCameraPropertiesResponse res = map.readValue(
					rep.getResponseString(), GetCameraPropertiesResponse.class);

			// Preferences are updated only when the status code is 0. Other codes leave all three
			// stored values untouched.
			if (res.getStatusCode() == 0) {
				if (res.getImageCompressRate() != null) {
					// The reply gives a fraction, which is scaled to a percentage and cut to an
					// int. So 0.5 is stored as 50, and 0.755 as 75 because the cast drops the
					// fractional part.
					double compRate = res.getImageCompressRate() * 100.0;
					Logger.consolePrintInfo(this.getClass().getSimpleName(),
							"Image Compressiong Rate :: " + compRate);
					SharedPrefManager.getInstance().setImageCompRate(
							getApplicationContext(), (int) compRate);
				}

				if (res.getImageHeight() != null) {
					Logger.consolePrintInfo(this.getClass().getSimpleName(),
							"Image Cropping Height  : " + res.getImageHeight());
					SharedPrefManager.getInstance().setImageCroppingHeight(
							getApplicationContext(), res.getImageHeight());
				}

				if (res.getImageWidth() != null) {
					Logger.consolePrintInfo(this.getClass().getSimpleName(),
							"Image Cropping Width : " + res.getImageWidth());
					SharedPrefManager.getInstance().setImageCroppingWidth(
							getApplicationContext(), res.getImageWidth());
				}
			}

			return new ResponseObject(res, CAMERA_PROPERTIES_REQUEST);
		} catch (Exception ex) {
			// Any exception, including one from a preference write, yields a failure result with a
			// null response and the same request code.
			ex.printStackTrace();
			return new ResponseObject(null, CAMERA_PROPERTIES_REQUEST,
					ex.getMessage(), ex);
		}

	}

}
