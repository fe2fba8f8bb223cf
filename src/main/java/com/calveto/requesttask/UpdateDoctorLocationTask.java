/*
 * Posts a doctor's position for a given chamberId, with an image string and its extension, and
 * returns the parsed reply. The constructor fills an UpdateDoctorImageLocationRequest from its
 * arguments and the session. doInBackground turns the request into JSON, posts it and logs the
 * reply twice, through Logger and through Android's Log at error level. It then reads the reply
 * into UpdateDoctorImageLocationResponse. Success and failure both come back as a ResponseObject
 * tagged UPDATE_DOCTOR_IMAGE_LOCATION, the failure case with a null payload and the exception.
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
import com.calveto.request.UpdateDoctorImageLocationRequest;
import com.calveto.response.UpdateDoctorImageLocationResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorLocationTask extends BaseAsyncTask {	

	/**
	 * Constant reply tag taken from the hash of the operation name. It is stable across runs
	 * because String.hashCode is fixed by the language.
	 */
	public static int UPDATE_DOCTOR_IMAGE_LOCATION = new String("updateDoctorImageLocation").hashCode();

	private UpdateDoctorImageLocationRequest req;

	public UpdateDoctorLocationTask (final ServerResponseListener srl,
			final Context context, Long doctorId, Long chamberId,
			Double mLatitude, Double mLongitude, String mImageData,
			String mImageExt
			) {

		this.srl = srl;		
		setApplicationContext(context);
		
		req = new UpdateDoctorImageLocationRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDoctorId(doctorId);
		req.setChamberId(chamberId);
		req.setLatitude(mLatitude);
		req.setLongitude(mLongitude);
		req.setImageData(mImageData);
		req.setImageExt(mImageExt);
				
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		
		try {
			
			Logger.print("Posting updateDoctorImageLocation......");

			ObjectMapper mapper = new ObjectMapper();
			// Turning off FAIL_ON_EMPTY_BEANS keeps serialization from throwing when a value has
			// no visible properties; such a value is written as an empty object instead.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/updateDoctorImageLocation";
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			Log.e("TEST",""+rep.getResponseString());

			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// A body that does not match UpdateDoctorImageLocationResponse throws here and is
			// returned as the error case.
			UpdateDoctorImageLocationResponse res = map.readValue(rep.getResponseString(), UpdateDoctorImageLocationResponse.class);
			return new ResponseObject(res, UPDATE_DOCTOR_IMAGE_LOCATION);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, UPDATE_DOCTOR_IMAGE_LOCATION, e.getMessage(), e);
		}
	}

}
