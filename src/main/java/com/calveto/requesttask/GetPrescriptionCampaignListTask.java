/*
 * Downloads the prescription campaign list and, when the server reports status 0, replaces the
 * locally stored campaigns with it through PrescriptionCampaignDao. The constructor builds the
 * request from session data only. doInBackground serializes it, posts it, parses the reply and
 * returns it tagged with GET_PRES_CAPAIGN_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.PrescriptionCampaignDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetPrescriptionCampaignListRequest;
import com.calveto.response.GetPrescriptionCampaignListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPrescriptionCampaignListTask extends BaseAsyncTask {
	/**
	 * Id computed from String.hashCode of a fixed literal, so it is identical on every run.
	 */
	public static int GET_PRES_CAPAIGN_LIST_REQUEST = (new String(
			"getPrescriptionCampaignList")).hashCode();
	private GetPrescriptionCampaignListRequest req;

	public GetPrescriptionCampaignListTask(ServerResponseListener srl,
			Context context) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetPrescriptionCampaignListRequest(
				getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// No paging values are sent, and the task takes no date or filter arguments, so every call
		// asks for the same list.
		this.req.setPageCount(null);
		this.req.setRecordsPerPage(null);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getPrescriptionCampaignList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + reqJson);
			String url = "https://server.example/bizws/services/mobile/getPrescriptionCampaignList";
			
			ServiceResponse rep = Resting.post(url, 8080, null,
					reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetPrescriptionCampaignListResponse res = map.readValue(
					rep.getResponseString(),
					GetPrescriptionCampaignListResponse.class);
			// A non-zero status skips the database entirely; the parsed response is still returned
			// to the caller.
			if (res.getStatusCode() == 0) {
				PrescriptionCampaignDao dao = new PrescriptionCampaignDao(
						getApplicationContext());
				// The table is cleared before inserting, so each successful call leaves the stored
				// campaigns matching the server's latest list rather than adding to older rows.
				dao.deleteAllData();
				dao.insertData(res.getPrescriptionCampaignList());
			}
			return new ResponseObject(res,
					GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST);
			
		} catch (Exception e) {
			// Failures in posting, parsing or the database steps all return a null result with the
			// message and the exception under the same id.
			e.printStackTrace();
			return new ResponseObject(null,
					GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST,
					e.getMessage(), e);
		}
	}
}
