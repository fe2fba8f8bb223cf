/*
 * Sends a selfie string with its extension and coordinates to the person-selfie endpoint and
 * parses the reply into CreatePersonSelfieResponse. Unlike the tasks that take a prepared request,
 * the constructor builds the request itself from the application context and fills every field, so
 * doInBackground only serializes, posts and parses. The result is wrapped in a ResponseObject
 * tagged with TASK_ID whether the call works or throws.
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
import com.calveto.request.CreatePersonSelfieRequest;
import com.calveto.response.CreatePersonSelfieResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreatePersonSelfieTask extends BaseAsyncTask {
	public static int TASK_ID = new String("CreatePersonSelfieTask").hashCode();
    private CreatePersonSelfieRequest personSelfieRequest;
	public CreatePersonSelfieTask(ServerResponseListener serverResponseListener, Context context, String selfieJpegString, String selfieExtString, Double personLatitude, Double personLongitude)
	{
		this.srl = serverResponseListener;
		setApplicationContext(context);
        personSelfieRequest = new CreatePersonSelfieRequest(getApplicationContext());
        personSelfieRequest.setRType(rType);
        personSelfieRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        // User id and member id both come from the logged-in person, so the request names the
        // current user in both roles.
        personSelfieRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        personSelfieRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        personSelfieRequest.setSelfieData(selfieJpegString);
        personSelfieRequest.setSelfieExt(selfieExtString);
        personSelfieRequest.setLatitude(personLatitude);
        personSelfieRequest.setLongitude(personLongitude);
	}

	@Override
	protected ResponseObject doInBackground(String... strings) {
		try {
            System.out.println("Posting CreatePersonSelfieTask");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(personSelfieRequest);
            // Request and response go to Android's error-level log under fixed tags, and the start
            // message to standard output, instead of the Logger the sibling tasks use.
            Log.e("Request: ", reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/managePersonSelfie";
            ServiceResponse rep = Resting.post(url, 8080,null, reqJson, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
            Log.e("Response: ", rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // Jackson's default setup rejects fields the response class lacks, so an unexpected
            // property in the reply throws and falls through to the catch block.
            CreatePersonSelfieResponse res = map.readValue(rep.getResponseString(), CreatePersonSelfieResponse.class);

			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}

	}
}
