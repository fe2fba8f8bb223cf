/*
 * Fetches the user's list of visitable institutes and, when the reply's status code is 0, replaces
 * the locally stored institutes with it. The constructor builds the request once from the stored
 * token and person id. doInBackground serialises that request to JSON, posts it, and parses the
 * reply. It then returns the parsed reply, or any exception, wrapped in a ResponseObject tagged
 * with TASK_ID.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.VisitableInstituteDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistListRequest;
import com.calveto.response.GetVisitableInstituteListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetVisitableInstituteListTask extends BaseAsyncTask {

	/**
	 * The hash of a fixed name; both the success and the error ResponseObject carry this id.
	 */
	public static int TASK_ID = "getVisitableInstituteList".hashCode();
	
	/**
	 * Built once in the constructor, so the token and person id sent are the ones stored when the
	 * task was created, not when it runs.
	 */
	private GetChemistListRequest req;
	
	public GetVisitableInstituteListTask(ServerResponseListener srl, Context context)
	{
		this.srl = srl;
		this.setApplicationContext(context);
		// The chemist-list request type is used as the body for this endpoint, filled with the
		// inherited rType, the token and the user id.
		req = new GetChemistListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try
		{
			Logger.print("Posting getVisitableInstituteList......");
			
			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, a bean with no serialisable properties is written as {}
			// instead of raising an error.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String reqJson = mapper.writeValueAsString(req);
			
			Logger.print("Request: "+reqJson);
			
			String url = "https://service.example/bizws/services/mobile/getVisitableInstituteList";
			
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,ContentType.APPLICATION_JSON);

			Logger.print("Response: "+rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			GetVisitableInstituteListResponse res =  map.readValue(rep.getResponseString(), GetVisitableInstituteListResponse.class);
			
			// on success, replace the locally stored institutes with the fresh list
			if(res.getStatusCode()==0)
			{
				VisitableInstituteDao dao = new VisitableInstituteDao(getApplicationContext());
				// The delete runs before the insert, so the table then holds only the new list; a
				// non-zero status code leaves the stored rows as they were.
				dao.deleteAllData();
				dao.insertVisitableInstitutes(res.getVisitableInstituteBeanList());
			}

			return new ResponseObject(res, TASK_ID);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Network, JSON and database failures all end here; the result holds no response, only
			// the message, which may be null, and the exception.
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
