/*
 * Posts a request for the man of the day, stamped with the stored token and person id, and parses
 * the reply as a GetManOfTheDayResponse. The request object is supplied by the caller and
 * completed in the constructor. doInBackground then serialises it, logs both directions and
 * returns a ResponseObject tagged with TASK_ID. On any exception, that ResponseObject holds the
 * error instead of a response.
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
import com.calveto.request.GetManOfTheDayRequest;
import com.calveto.response.GetManOfTheDayResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * This class fetches the man of the day
 * 
 * @see GetManOfTheDayResponse
 * 
 */
public class ManOfTheDayTask extends BaseAsyncTask 
{
	/**
	 * The hash of a fixed name; it tags both the success and the error results.
	 */
	public static int TASK_ID = new String("GetManOfTheDay").hashCode();

	private GetManOfTheDayRequest manOfTheDayRequest;
	
	/**
	 * The caller's request object is changed in place: rType, the token, and the same person id as
	 * both user id and member id are written into it.
	 */
	public ManOfTheDayTask(ServerResponseListener serverResponseListener, Context context, GetManOfTheDayRequest request)
	{
		this.srl = serverResponseListener;
		this.setApplicationContext(context);
		manOfTheDayRequest = request;
		manOfTheDayRequest.setRType(rType);
		manOfTheDayRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		manOfTheDayRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		manOfTheDayRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			System.out.println("Posting GetManOfTheDay");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			String reqJson = mapper.writeValueAsString(manOfTheDayRequest);

			// The request and the reply are logged at error level under fixed tags.
			Log.e("Request: ", reqJson);

			String url = "https://service.example/bizws/services/mobile/getManOfTheDay";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Log.e("Response: ", rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			// A reply that does not parse into GetManOfTheDayResponse throws and is returned
			// through the catch with a null response.
			GetManOfTheDayResponse res =  map.readValue(rep.getResponseString(), GetManOfTheDayResponse.class);

			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
