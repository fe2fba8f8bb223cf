/*
 * Submits a request to create a doctor, with name, degree, office and chamber addresses,
 * submarket, and card and pad images with their extensions. The constructor copies these values
 * from the caller's object into a new request and adds the app version, token and person id.
 * doInBackground serialises the request to JSON, posts it and parses the reply. The reply, or any
 * exception, is returned in a ResponseObject tagged with TASK_ID.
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
import com.calveto.request.ManageDoctorCreationRequestRequest;
import com.calveto.response.ManageDoctorCreationRequestResponse;
import com.calveto.utils.DeviceInfo;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageDoctorCreationRequestTask extends BaseAsyncTask 
{
	/**
	 * The hash of the class's own name; both the success and the error ResponseObject carry it.
	 */
	public static int TASK_ID = new String("ManageDoctorCreationRequestTask").hashCode();

	/**
	 * A copy owned by this task; the object passed to the constructor is only read.
	 */
	private ManageDoctorCreationRequestRequest doctorCreationRequest;

	/**
	 * Only the fields listed below are copied from mdcrr, so the caller's object stays unchanged
	 * and any other value it holds is not sent.
	 */
	public ManageDoctorCreationRequestTask(ServerResponseListener serverResponseListener, Context context,ManageDoctorCreationRequestRequest mdcrr)
	{
		this.srl = serverResponseListener;

		this.setApplicationContext(context);
		doctorCreationRequest = new ManageDoctorCreationRequestRequest(context);
		doctorCreationRequest.setRType(rType);
		// This task alone among these sets the application version on its request.
		doctorCreationRequest.setVersion(DeviceInfo.getApplicationVersion(context));
		doctorCreationRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		doctorCreationRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		doctorCreationRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		doctorCreationRequest.setDoctorName(mdcrr.getDoctorName());
		doctorCreationRequest.setDegree(mdcrr.getDegree());
		doctorCreationRequest.setOfficeAddress(mdcrr.getOfficeAddress());
		doctorCreationRequest.setChamberAddress(mdcrr.getChamberAddress());
		doctorCreationRequest.setSubMarketId(mdcrr.getSubMarketId());
		// Each image is copied as it stands; its extension travels in a separate field that is
		// copied below.
		doctorCreationRequest.setCardImage(mdcrr.getCardImage());
		doctorCreationRequest.setPadImage(mdcrr.getPadImage());
		doctorCreationRequest.setPadImageExt(mdcrr.getPadImageExt());
		doctorCreationRequest.setCardImageExt(mdcrr.getCardImageExt());
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			System.out.println("Posting manageDoctorCreationRequest");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			// The image fields go into this one JSON body, so its size grows with the images.
			String reqJson = mapper.writeValueAsString(doctorCreationRequest);

			Log.e("Request: ", reqJson);

			String url = "https://service.example/bizws/services/mobile/manageDoctorCreationRequest";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			// Any parse or network failure skips this and returns through the catch with a null
			// response and the exception.
			ManageDoctorCreationRequestResponse res =  map.readValue(rep.getResponseString(), ManageDoctorCreationRequestResponse.class);

			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
