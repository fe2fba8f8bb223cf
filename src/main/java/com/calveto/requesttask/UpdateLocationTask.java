/*
 * Posts a latitude and longitude for an entity, identified by an id and a LocationEntityType, and
 * returns the parsed reply. The constructor builds an UpdateLocationRequest from those arguments
 * and the session's token and person id. doInBackground serializes it with Jackson, sends it
 * through Resting and reads the reply into UpdateLocationResponse. Either that response or the
 * exception from any step is returned inside a ResponseObject tagged UPDATE_CUR_LOC_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.gps.CellIdProvider;
import com.calveto.request.UpdateLocationRequest;
import com.calveto.response.UpdateLocationResponse;
import com.calveto.utils.LocationEntityType;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateLocationTask extends BaseAsyncTask {	

	/**
	 * This has the same field name as in UpdateCurrentLocationTask but is hashed from
	 * updateLocation, so the two tags come from different strings. A listener tells them apart by
	 * value, not by name.
	 */
	public static int UPDATE_CUR_LOC_REQUEST = new String("updateLocation").hashCode();	
	private CellIdProvider cellIdProvider = new CellIdProvider();
    private UpdateLocationRequest req;

	public UpdateLocationTask (final ServerResponseListener srl,final Context context,double pLatitude,
			double pLongitude,Long pEntityId,LocationEntityType pLocationEntityType) {

		this.srl = srl;		
		setApplicationContext(context);		

		// Relies on setApplicationContext having run on the line before, since the request is
		// built from the stored context.
		this.req = new UpdateLocationRequest (getApplicationContext());
		req.setRType(rType);		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLatitude(pLatitude);
		req.setLongitude(pLongitude);
		req.setEntityId(pEntityId);
		req.setLocationEntityType(pLocationEntityType);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {
			
			Logger.print("Posting updateLocation......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/updateLocation";
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			
			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			UpdateLocationResponse res = map.readValue(rep.getResponseString(), UpdateLocationResponse.class);

			return new ResponseObject(res, UPDATE_CUR_LOC_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure result carries the same tag as a success, so the listener must check the
			// payload or the exception to know which one it got.
			return new ResponseObject(null, UPDATE_CUR_LOC_REQUEST, e.getMessage(), e);
		}
		

	}
	
}
