/*
 * Syncs the local chemist table with the server, starting from a last sync date. The reply's reset
 * flag decides whether a successful reply replaces the whole table or is merged into it. The
 * server's new sync date is then saved under the chemist key in SharedPrefManager, so it can be
 * passed as lastSyncDate on a later run. The parsed response or the failure goes back tagged
 * GET_CHEMISTS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.ChemistsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetChemistListRequest;
import com.calveto.response.GetChemistListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistListTask extends BaseAsyncTask {

	/**
	 * Stable request code from String.hashCode of the literal.
	 */
	public static int GET_CHEMISTS_REQUEST = new String("getchemists").hashCode();
	private GetChemistListRequest req;

	public GetChemistListTask(ServerResponseListener srl, Context context,
			String lastSyncDate) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetChemistListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Asks for page 0 with up to 1000 records. Each run of this task makes only that one
		// request.
		req.setPageCount(0);
		req.setRecordsPerPage(1000);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getchemists......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/getChemists";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(
					org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetChemistListResponse res = map.readValue(
					rep.getResponseString(), GetChemistListResponse.class);
			if (res.getStatusCode() == 0) {
				ChemistsDao dao = new ChemistsDao(getApplicationContext());
				// A true reset flag wipes the table before inserting, treating the reply as the
				// full set. A false flag passes the rows to partialSync to merge with what is
				// stored.
				if (res.getResetData()) {
					dao.deleteAllData();
					dao.insertChemists(res.getChemists());
				} else
					dao.partialSync(res.getChemists());
				// The sync date is saved only after the database step succeeds. If that step
				// throws, the old date stays and the same range can be fetched again.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(),
						res.getLastSyncDate(),
						"LAST_SYNC_DATE_CHEMIST");
			}
			return new ResponseObject(res, GET_CHEMISTS_REQUEST);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseObject(null, GET_CHEMISTS_REQUEST,
					ex.getMessage(), ex);
		}

	}

}
