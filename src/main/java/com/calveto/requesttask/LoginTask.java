/*
 * Sends the login id and password, together with the device model, brand, OS version, IMEI and a
 * fixed client and app name, to the login endpoint. The constructor fills the request once.
 * doInBackground serialises it, posts it and parses the reply as a LoginResponse. Both that reply
 * and any exception are wrapped in a ResponseObject tagged with LOGIN_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.os.Build;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.request.LoginRequest;
import com.calveto.response.LoginResponse;
import com.calveto.utils.DeviceInfo;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * This class provides the user login operation
 * 
 * @see LoginResponse
 * 
 */
public class LoginTask extends BaseAsyncTask 
{
	/**
	 * The hash of "login"; every ResponseObject this task returns carries it, whether it holds a
	 * response or an error.
	 */
	public static  int LOGIN_REQUEST = new String("login").hashCode();

	private LoginRequest req;
	
	/**
	 * Unlike the session tasks, no user or member id is set here; only the stored token goes along
	 * with the credentials and the device details.
	 */
	public LoginTask(ServerResponseListener srl , Context context,String loginId,String loginPass)
	{
		this.srl = srl;
		this.setApplicationContext(context);
		
		req = new LoginRequest(getApplicationContext());
		
		req.setRType(rType);
		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		
		req.setLoginId(loginId);
		
		req.setPassword(loginPass);
		
		req.setClientModel(DeviceInfo.getDeviceModel());
		req.setClientBrand(Build.BRAND);
		req.setClientOS(DeviceInfo.getOSVersion());
		req.setClient("Android");
		// The IMEI and the other device values are read at construction, from the context passed
		// in.
		req.setImeiNumber(DeviceInfo.getIMEINumber(context));
		req.setAppName("GPL PATHSHALA");	

	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			Logger.print("Posting login......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String reqJson = mapper.writeValueAsString(req);
			
			String url = "https://service.example/bizws/services/mobile/login";
			
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Logger.print("Response: "+rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// By default Jackson throws on reply fields that the response class lacks, unless that
			// class ignores them; such a reply, or one that is not JSON, ends in the catch with a
			// null response.
			LoginResponse res =  map.readValue(rep.getResponseString(), LoginResponse.class);
			
			return new ResponseObject(res, LOGIN_REQUEST);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, LOGIN_REQUEST, e.getMessage(), e);
		}
	}

}
