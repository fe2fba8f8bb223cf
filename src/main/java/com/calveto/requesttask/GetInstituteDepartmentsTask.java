/*
 * Syncs the institute department list from the service into the local database. The constructor
 * builds a list request that carries the caller's last sync date. doInBackground posts it and
 * parses the reply. Only when the status code is 0 does it either replace all stored departments
 * or apply a partial sync, depending on the reset flag, and then save the server's new sync date.
 * The response is returned either way, but any exception, including one from the database step,
 * yields a ResponseObject with a null payload.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.InstituteDepartmentDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetInstituteListRequest;
import com.calveto.response.GetInstituteDepartmentsResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteDepartmentsTask extends BaseAsyncTask {

	public static int GET_INSTITUDE_DEPT_REQUEST = new String(
			"getInstituteDepartments").hashCode();
	private GetInstituteListRequest req;

	public GetInstituteDepartmentsTask(ServerResponseListener srl,
			Context context, String lastSyncDate) {
		this.srl = srl;
		setApplicationContext(context);

		req = new GetInstituteListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageNumber(null);
		req.setRecordPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getInstituteDepartments......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String reqJson = mapper.writeValueAsString(req);

			String url = "https://mobile-api.example/bizws/services/mobile/getInstituteDepartments";
			ServiceResponse rep = null;
			rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8,
					null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + rep.getResponseString());
			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			GetInstituteDepartmentsResponse res;
			res = map.readValue(rep.getResponseString(),
					GetInstituteDepartmentsResponse.class);

			// A nonzero status leaves the local table and the stored sync date as they were, but
			// the parsed response is still returned.
			if (res.getStatusCode() == 0) {
				// store the departments in the local db
				InstituteDepartmentDao dao = new InstituteDepartmentDao(
						getApplicationContext());
				// When reset is set, existing rows are cleared before the insert, so rows the
				// server no longer sends do not remain.
				if (res.getResetData()) {
					dao.deleteAllData();
					dao.insertInstitute(res.getInstituteDepartments());
				} else {
					dao.partialSync(res.getInstituteDepartments());
				}
				// store last sync date, under its own key so that the institute list keeps its date
				SharedPrefManager.getInstance().setLastSyncDate(
						getApplicationContext(), res.getLastSyncDate(),
						"LAST_SYNC_DATE_INSTITUTE_DEPARTMENT");
			}

			// This is reached only after the database write and the sync date save finish without
			// an exception. If the write throws, the old sync date stays stored, so the next
			// request sends that older date again.
			return new ResponseObject(res, GET_INSTITUDE_DEPT_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUDE_DEPT_REQUEST,
					e.getMessage(), e);
		}

	}
}
