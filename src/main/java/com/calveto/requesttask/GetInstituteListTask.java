/*
 * Fetches the institute list from the server and keeps a local institute table in step with it.
 * The constructor builds the request from the session token, the signed-in person id and the
 * caller's last sync date. doInBackground runs on the worker thread: it serializes the request to
 * JSON, posts it and parses the reply. On status code 0 it writes the institutes through
 * InstitutesDao and saves the server's new sync date in shared preferences. Every outcome,
 * including any exception, goes back as a ResponseObject tagged with GET_INSTITUDE_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.InstitutesDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetInstituteListRequest;
import com.calveto.response.GetInstituteListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteListTask extends BaseAsyncTask
{
	/**
	 * Tag that identifies this task's result inside the ResponseObject. It is the String hash of a
	 * fixed name, so it is the same on every run, and it stays distinct from other tasks' tags
	 * only while their names hash differently.
	 */
	public static int GET_INSTITUDE_LIST_REQUEST = new String("getInstituteList").hashCode();
	private GetInstituteListRequest req;
	/**
	 * Kept apart from the request so doInBackground can tell a full sync (null or empty date) from
	 * an incremental one.
	 */
	private String lastSyncDate;
	
	public GetInstituteListTask(ServerResponseListener srl,
								Context context,
								String lastSyncDate)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new GetInstituteListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id and user id both take the signed-in person's id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		this.lastSyncDate = lastSyncDate;
		// Paging is left null, so the request carries no page number or page size.
		req.setPageNumber(null);
		req.setRecordPerPage(null);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting getInstituteList......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://backend.example/bizws/services/mobile/getInstituteList";

			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
				ContentType.APPLICATION_JSON);


			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetInstituteListResponse res = map.readValue(rep.getResponseString(),
					GetInstituteListResponse.class);

			// on success, store the cached institutes (replacing them on a full sync) and remember the sync date
			if (res.getStatusCode() == 0)
			{
				InstitutesDao dao = new InstitutesDao(getApplicationContext());
				// Example: with lastSyncDate null or "", every stored institute is deleted before
				// the new list is inserted. With a non-empty date, the returned list is added
				// through insertInstitute without deleting the existing rows first.
				if (lastSyncDate == null || lastSyncDate.isEmpty())
				{
					dao.deleteAllData();
				}
				dao.insertInstitute(res.getInstituteList());
				// Saves the date the server returned, not the one that was sent, under the
				// LAST_SYNC_DATE_INSTITUTE key. It runs only after the insert, so a throwing
				// insert leaves the previous date in place.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(),
					res.getLastSyncDate(), "LAST_SYNC_DATE_INSTITUTE");
			}

			return new ResponseObject(res, GET_INSTITUDE_LIST_REQUEST);
		}
		catch (Exception e)
		{
			// Any failure, whether from serialization, the post, parsing or the database writes,
			// ends here. It is returned as a ResponseObject with a null response, the message and
			// the exception instead of being thrown.
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUDE_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
