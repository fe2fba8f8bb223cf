/*
 * Submits a request to add a chemist, with name, address, submarket, mobile number, shop and drug
 * licence images with their extensions, and longitude and latitude. The constructor copies these
 * values from the caller's object into a new request and adds the token and person id.
 * doInBackground serialises the request to JSON and posts it. It returns the parsed reply, or any
 * exception, in a ResponseObject tagged with TASK_ID.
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
import com.calveto.request.ManageRequestedChemistRequest;
import com.calveto.response.ManageRequestedChemistResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageRequestedChemistTask extends BaseAsyncTask 
{
	/**
	 * The hash of the class's own name; both the success and the error ResponseObject carry it.
	 */
	public static int TASK_ID = new String("ManageRequestedChemistTask").hashCode();
	
	/**
	 * A copy owned by this task, built with the application context; the constructor's argument is
	 * only read.
	 */
	private ManageRequestedChemistRequest manageRequestedChemistRequest;
	
	/**
	 * Only the fields listed below are copied from mdcrr, so the caller's object stays unchanged
	 * and any other value it holds is not sent.
	 */
	public ManageRequestedChemistTask(ServerResponseListener serverResponseListener, Context context,ManageRequestedChemistRequest mdcrr)
	{
		this.srl = serverResponseListener;
		this.setApplicationContext(context);
		// Built after setApplicationContext, because it is created with getApplicationContext().
		manageRequestedChemistRequest = new ManageRequestedChemistRequest(getApplicationContext());
		manageRequestedChemistRequest.setRType(rType);
		manageRequestedChemistRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		manageRequestedChemistRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		manageRequestedChemistRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		manageRequestedChemistRequest.setChemistName(mdcrr.getChemistName());
		manageRequestedChemistRequest.setAddress(mdcrr.getAddress());
		manageRequestedChemistRequest.setSubMarketId(mdcrr.getSubMarketId());
		manageRequestedChemistRequest.setMobile(mdcrr.getMobile());
		// Each image is copied as it stands, and its extension is copied into its own field next
		// to it.
		manageRequestedChemistRequest.setShopImage(mdcrr.getShopImage());
		manageRequestedChemistRequest.setShopImageExt(mdcrr.getShopImageExt());
		manageRequestedChemistRequest.setDrugLicenseImage(mdcrr.getDrugLicenseImage());
		manageRequestedChemistRequest.setDrugLicenseImageExt(mdcrr.getDrugLicenseImageExt());
		// The coordinates are copied as given, with no range check here.
		manageRequestedChemistRequest.setLongitude(mdcrr.getLongitude());
		manageRequestedChemistRequest.setLatitude(mdcrr.getLatitude());
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			System.out.println("Posting manageRequestedChemist");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// The image fields go into this one JSON body, so its size grows with the images.
			String reqJson = mapper.writeValueAsString(manageRequestedChemistRequest);
			
			Log.e("Request: ", reqJson);
			
			String url = "https://service.example/bizws/services/mobile/manageRequestedChemist";
			
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// Any network, parse or mapping failure skips this and returns through the catch with
			// a null response.
			ManageRequestedChemistResponse res =  map.readValue(rep.getResponseString(), ManageRequestedChemistResponse.class);
			
			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
