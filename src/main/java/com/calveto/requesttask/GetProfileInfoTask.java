/*
 * Fetches profile information for the person ID held in SharedPrefManager and returns it parsed as
 * GetProfileInfoResponse, with no local caching. The request is a plain BaseRequest carrying only
 * rType, token and person ID, built once in the constructor. doInBackground serializes it, posts
 * it, logs both sides through android.util.Log and wraps the parsed result or the exception in a
 * ResponseObject tagged TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Log;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.request.BaseRequest;
import com.calveto.response.GetProfileInfoResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProfileInfoTask extends BaseAsyncTask {

	public static int TASK_ID = new String("GetProfileInfo").hashCode();
	
	private BaseRequest baseRequest;
	
	public GetProfileInfoTask(ServerResponseListener serverResponseListener, Context context) {
		srl	=	serverResponseListener;
		setApplicationContext(context);
		baseRequest	=	new BaseRequest(getApplicationContext());
		baseRequest.setRType(rType);
		// Member and user ID come from SharedPrefManager here, not from UserSessionInfo as in the
		// other tasks.
		baseRequest.setMemberId(SharedPrefManager.getInstance().getPersonId(context));
		baseRequest.setUserId(SharedPrefManager.getInstance().getPersonId(context));
		baseRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			System.out.println("Posting GetProfileInfoTask");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(baseRequest);
			
			Log.e("Request: ", reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getProfileInfo";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Log.e("Response: ", rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        // If the reply is not JSON that fits GetProfileInfoResponse, readValue throws, and the
	        // catch block returns a null response carrying the exception.
	        GetProfileInfoResponse res=map.readValue(rep.getResponseString(), GetProfileInfoResponse.class);
	       
	        return new ResponseObject(res,TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID, e.getMessage(),e);
		}
	}
}
