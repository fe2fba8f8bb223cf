/*
 * Downloads the full speciality brand matrix and replaces the local copy with it. The constructor
 * fills only the token and session person IDs and sets no filters. doInBackground posts the
 * request and parses the reply. When the status code is 0 it clears SpecialityBrandMatrixDao and
 * inserts the returned list; any other code leaves local data as it was. Either way the parsed
 * response, or on an exception a null payload with the error, is returned tagged with
 * GET_SPECIALITY_BRAND_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.SpecialityBrandMatrixDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetSpecialityBrandMatrixListRequest;
import com.calveto.response.GetSpecialityBrandMatrixListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSpecialityBrandMatrixListTask extends BaseAsyncTask {
    /**
     * Hash code of the API name string, stable across runs, so results of this task can be told
     * apart by ID.
     */
    public static int GET_SPECIALITY_BRAND_LIST_REQUEST = new String("getSpecialityBrandMatrixList")
            .hashCode();

    private GetSpecialityBrandMatrixListRequest req;

    public GetSpecialityBrandMatrixListTask(ServerResponseListener srl, Context context) {
        this.srl = srl;
        setApplicationContext(context);
        req = new GetSpecialityBrandMatrixListRequest(getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... arg0) {
        try {
            Logger.print("Posting getSpecialityBrandMatrixList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);
            String url = "https://mobile-api.example/bizws/services/mobile/getSpecialityBrandMatrixList";
            ServiceResponse rep = Resting.post(url, 8080, null,
                    reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());
            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            GetSpecialityBrandMatrixListResponse res = map.readValue(
                    rep.getResponseString(), GetSpecialityBrandMatrixListResponse.class);

            if(res.getStatusCode() == 0) {
                SpecialityBrandMatrixDao dao = new SpecialityBrandMatrixDao(getApplicationContext());
                // Clearing before inserting leaves the table with exactly the server's list, not a
                // mix with old rows; if the insert throws, the table stays empty and the catch
                // below returns the error.
                dao.deleteAllData();
                dao.insertData(res.getSpecialityBrandMatrixList());
            }

            return new ResponseObject(res, GET_SPECIALITY_BRAND_LIST_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_SPECIALITY_BRAND_LIST_REQUEST,
                    e.getMessage(), e);
        }
    }

}
