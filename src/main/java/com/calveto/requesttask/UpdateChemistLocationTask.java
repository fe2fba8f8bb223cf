/*
 * Sends one chemist's coordinates to the server together with an image, given as a string plus its
 * extension, and returns the parsed reply. The constructor copies the caller's values and the
 * current session's token and person id into an UpdateChemistImageLocationRequest. doInBackground
 * later turns that object into JSON, posts it and reads the reply into
 * UpdateChemistImageLocationResponse. It wraps the outcome, success or exception, in a
 * ResponseObject keyed by UPDATE_CHEMIST_LOCATION.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.UpdateChemistImageLocationRequest;
import com.calveto.response.UpdateChemistImageLocationResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateChemistLocationTask extends BaseAsyncTask {	

	/**
	 * Hash of the operation name. The listener compares it against ResponseObject identifiers to
	 * route this reply.
	 */
	public static int UPDATE_CHEMIST_LOCATION = new String("updateChemistImageLocation").hashCode();
	
	private UpdateChemistImageLocationRequest req;
	
	/**
	 * The boxed Long and Double parameters may be null. They reach the request setters unchanged,
	 * so a null ends up in the request object and then in its JSON.
	 */
	public UpdateChemistLocationTask (final ServerResponseListener srl,
			final Context context, Long mChemistId,
			Double mLatitude, Double mLongitude, String mImageData,
			String mImageExt
			) {

		this.srl = srl;		
		setApplicationContext(context);
		
		req = new UpdateChemistImageLocationRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setChemistId(mChemistId);
		req.setLatitude(mLatitude);
		req.setLongitude(mLongitude);
		req.setImageData(mImageData);
		req.setImageExt(mImageExt);
				
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		
		try {
			Logger.print("Posting updateChemistImageLocation......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/updateChemistImageLocation";
			// The call returns the ServiceResponse only once the reply has arrived, which is why
			// it runs inside doInBackground.
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			
			Log.e("TEST",""+rep.getResponseString());
			
			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// By default, Jackson 1.x fails on a malformed body and on JSON properties the
			// response class lacks. Either case throws and lands in the catch below.
			UpdateChemistImageLocationResponse res = map.readValue(rep.getResponseString(), UpdateChemistImageLocationResponse.class);
			return new ResponseObject(res, UPDATE_CHEMIST_LOCATION);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, UPDATE_CHEMIST_LOCATION, e.getMessage(), e);
		}
	}

}
