/*
 * Syncs PPM product data from the server into the local database. The constructor builds a
 * GetNewSampleProductListRequest carrying the last sync date and product type. doInBackground
 * posts it, parses the reply and, only when the status code is 0, writes the products through
 * PPMProductsDao and saves the returned sync date. The parsed response is returned tagged with
 * GET_PPM_PRODUCT_LIST_REQUEST whatever status the server gave.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.PPMProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetNewSampleProductListRequest;
import com.calveto.response.GetNewSampleProductListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPPMProductListTask extends BaseAsyncTask {
	/**
	 * Hash of the literal getPPMProductList, even though the endpoint posted to is
	 * getNewSampleProductList.
	 */
	public static int GET_PPM_PRODUCT_LIST_REQUEST = (new String(
			"getPPMProductList")).hashCode();
	private GetNewSampleProductListRequest req;

	public GetPPMProductListTask(ServerResponseListener srl, Context context,
			String lastSyncDate, String productType) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetNewSampleProductListRequest(getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setLastSyncDate(lastSyncDate);
		// Paging is set to null here, unlike the fixed page 0 of 500 used by the count and P4
		// tasks.
		this.req.setPageCount(null);
		this.req.setRecordsPerPage(null);
		this.req.setProductType(productType);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getNewSampleProductList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + reqJson);
			String url = "https://server.example/bizws/services/mobile/getNewSampleProductList";
			ServiceResponse rep = Resting.post(url, 8080, null,
					reqJson, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetNewSampleProductListResponse res = map.readValue(
					rep.getResponseString(),
					GetNewSampleProductListResponse.class);
			// Status 0 is the only case that touches local storage. Any other code returns the
			// response with the table and the saved sync date unchanged.
			if (res.getStatusCode() == 0) {
				PPMProductsDao dao = new PPMProductsDao(getApplicationContext());
				// When reset is flagged, existing rows are deleted before the insert, so only the
				// returned products remain. Otherwise the returned products go to partialSync
				// without clearing the table.
				if (res.getResetData()) {
					dao.deleteAllData();
					dao.insertProducts(res.getSampleProducts());
				} else {
					dao.partialSync(res.getSampleProducts());
				}
				// Runs only after the DAO calls return normally. It stores the server's sync date
				// under the key LAST_SYNC_SAMPLE_PPM_RPODUCT; a DAO exception skips this line.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_SAMPLE_PPM_RPODUCT");
			}
			return new ResponseObject(res,
					GetPPMProductListTask.GET_PPM_PRODUCT_LIST_REQUEST);

		} catch (Exception e) {
			// DAO exceptions are caught here as well, so a reply that parsed but failed to store
			// is reported with a null result.
			e.printStackTrace();
			return new ResponseObject(null,
					GetPPMProductListTask.GET_PPM_PRODUCT_LIST_REQUEST,
					e.getMessage(), e);
		}
	}
}
