/*
 * Sends an update for one doctor, carrying hitRx, nop and a visit type, and returns the server's
 * reply. The constructor builds an UpdateDoctorRequest from those arguments plus the session's
 * token and person id. doInBackground serializes the request, posts it with Resting and reads the
 * reply into ApproveOrderResponse. The result, or the exception from any step, is wrapped in a
 * ResponseObject tagged GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.UpdateDoctorRequest;
import com.calveto.response.ApproveOrderResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorTask extends BaseAsyncTask {
	/**
	 * Hash of the string updateDoctor. Listeners compare ResponseObject tags to this value.
	 */
	public static int GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST = new String("updateDoctor").hashCode();

	private UpdateDoctorRequest req;
	
	/**
	 * pDoctorId, hitRx and nop are primitives and cannot be null; visitType can.
	 */
	public UpdateDoctorTask(final ServerResponseListener srl,final Context context,long pDoctorId,double hitRx,int nop,String visitType){

		this.srl = srl;
		setApplicationContext(context);		

		// setApplicationContext must come before this line, because the request is created from
		// the stored context.
		req = new UpdateDoctorRequest (getApplicationContext());
		req.setRType(rType);		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDoctorId(pDoctorId);
		req.setmHitRx(hitRx);
		req.setmNop(nop);
		req.setDoctorVisitType(visitType);
		
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {
			
			Logger.print("Posting updateDoctor......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/updateDoctor";
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			
			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// The reply is mapped onto ApproveOrderResponse, so its JSON must fit that class. By
			// default, unknown properties make Jackson 1.x throw, which ends in the catch.
			ApproveOrderResponse res = map.readValue(rep.getResponseString(), ApproveOrderResponse.class);
			return new ResponseObject(res, GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST, e.getMessage(), e);
		}


	}

}
