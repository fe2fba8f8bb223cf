/*
 * Sends a prescription id and a doctor id to the server along with the session's token and person
 * id. The constructor prepares the UpdateDoctorInPrescriptionRequest once. doInBackground
 * serializes it with Jackson and sends it through Resting. It returns either the parsed
 * UpdateDoctorInPrescriptionResponse or the caught exception inside a ResponseObject tagged
 * UPDATE_DOCTOR_IN_PRES.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.UpdateDoctorInPrescriptionRequest;
import com.calveto.response.UpdateDoctorInPrescriptionResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorInPrescriptionTask extends BaseAsyncTask {
	
	public static int UPDATE_DOCTOR_IN_PRES = new String("updateDoctorInPrescription").hashCode();

	private UpdateDoctorInPrescriptionRequest req;
	
	public UpdateDoctorInPrescriptionTask(final ServerResponseListener srl,final Context context, Long prescriptionId, Long doctorId){

		// The context must be stored before the request is created two lines down, because that
		// request is built from getApplicationContext().
		setApplicationContext(context);
		this.srl = srl;
		req = new UpdateDoctorInPrescriptionRequest(getApplicationContext());
		req.setRType(rType);		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPrescriptionId(prescriptionId);
		req.setDoctorId(doctorId);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		
		try {
			Logger.print("Posting updateDoctorInPrescription......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			final String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);
			final String url = "https://api.example/bizws/services/mobile/updateDoctorInPrescription";
			final ServiceResponse rep = Resting.post(url,8080,null,reqJson, EncodingTypes.UTF8,null,ContentType.APPLICATION_JSON);
			// The raw reply is logged before parsing, so a body that fails to parse can still be
			// seen in the log.
			Logger.print("Response: " + rep.getResponseString());
			
			final ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		
			UpdateDoctorInPrescriptionResponse res = map.readValue(rep.getResponseString(),UpdateDoctorInPrescriptionResponse.class);

			return new ResponseObject(res, UPDATE_DOCTOR_IN_PRES);
			
		} catch (Exception e) {
			e.printStackTrace();
			// e.getMessage() may be null for exceptions created without a message, so the
			// exception itself is passed along as well.
			return new ResponseObject(null, UPDATE_DOCTOR_IN_PRES, e.getMessage(), e);
		}
		
	}


}
