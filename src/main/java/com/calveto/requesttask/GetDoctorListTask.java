/*
 * Fetches the doctor list from the backend on a background thread and stores it locally through
 * DoctorsDao. The constructors fill one GetDoctorListRequest with session credentials, plus either
 * a last sync time or territory filters. doInBackground posts the request as JSON and parses the
 * reply, first unpacking a Base64 zip payload when rType is "COMPRESSED_JSON". On status code 0 it
 * saves the returned sync date and either replaces or merges the stored doctors, then returns the
 * result tagged with GET_DOCTORS_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;
import android.util.Base64;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetDoctorListRequest;
import com.calveto.response.CompressedJsonResponse;
import com.calveto.response.GetDoctorListResponse;
import com.calveto.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorListTask extends BaseAsyncTask {

    /**
     * Tag carried by every ResponseObject from this task, so the listener can match a result to
     * this request; it equals the hash code of the literal "getDoctors".
     */
    public static int GET_DOCTORS_REQUEST = new String("getDoctors").hashCode();

    private GetDoctorListRequest req;

    public GetDoctorListTask(ServerResponseListener srl, Context applicationContext, String lastSyncTime){
        this.srl = srl;
        setApplicationContext(applicationContext);

        req = new GetDoctorListRequest(getApplicationContext());
        req.setRType(rType);

        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));

        // A null or empty sync time is sent as null, and any other string is passed through
        // unchanged. The chained constructors pass "", so they always send null.
        if ( lastSyncTime == null || lastSyncTime.equalsIgnoreCase("") ) req.setLastSyncDate(null); else req.setLastSyncDate(lastSyncTime);

    }

    /**
     * The ids and rType are applied after the base constructor has run. rType also overwrites the
     * inherited field that doInBackground reads to choose the decoding path.
     */
    public GetDoctorListTask(ServerResponseListener srl, Context applicationContext, Long depotId, Long areaId, Long marketId, Long subMarketId, String rType){
        this(srl, applicationContext, "");
        req.setDepotId(depotId);
        req.setAreaId(areaId);
        req.setMarketId(marketId);
        req.setSubMarketId(subMarketId);
        req.setRType(rType);
        this.rType = rType;
    }

    /**
     * Only the depot id is added here; rType keeps whatever the inherited field held.
     */
    public GetDoctorListTask(ServerResponseListener srl, Context applicationContext, Long depotId) {
        this(srl, applicationContext, "");
        req.setDepotId(depotId);
    }


    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getDoctors......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-backend.example/bizws/services/mobile/getDoctors";

            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);

            Logger.print("Response: " + rep.getResponseString());

            GetDoctorListResponse res;

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // A compressed reply is a JSON wrapper whose compressedResponse field holds Base64
            // text of a zip archive.
            if ( rType.equals("COMPRESSED_JSON") ) {
                // Uncompress the response
                ObjectMapper map1 = new ObjectMapper();
                CompressedJsonResponse compressRes = map1.readValue(rep.getResponseString(), CompressedJsonResponse.class);

                byte[] bytes = Base64.decode(compressRes.getCompressedResponse(), Base64.DEFAULT);

                ZipInputStream gzipInputStream = new ZipInputStream(new ByteArrayInputStream(bytes));
                // Only the first zip entry is read; any later entries are ignored.
                gzipInputStream.getNextEntry();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int value = 0;
                // Copies the entry one byte at a time until read() returns -1. The collected bytes
                // are then decoded as UTF-8 and parsed with the same mapper as the plain path.
                while (value != -1) {
                    value = gzipInputStream.read();
                    if (value != -1) {
                        baos.write(value);
                    }
                }
                gzipInputStream.close();
                baos.close();
                String sReturn = new String(baos.toByteArray(), "UTF-8");

                res = map.readValue(sReturn, GetDoctorListResponse.class);

            } else {
                res = map.readValue(rep.getResponseString(), GetDoctorListResponse.class);
            }

            // Any other status code returns the parsed response without touching the database or
            // the saved sync date.
            if ( res.getStatusCode() == 0 ) {
                // The date is stored under the key "LAST_SYNC_DATE_DOCTOR".
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(), "LAST_SYNC_DATE_DOCTOR");

                DoctorsDao dao = new DoctorsDao(getApplicationContext());
                // When resetData is true, the table is wiped and the received list inserted;
                // otherwise partialSync merges the list into the stored rows.
                if(res.getResetData()) {
					dao.deleteAllData();
					dao.insertDoctors(res.getDoctors());
				}
				else {
					dao.partialSync(res.getDoctors());
				}
            }

            return new ResponseObject (res, GET_DOCTORS_REQUEST);
        }
        catch ( Exception e ) {
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTORS_REQUEST, e.getMessage(),e) ;
        }


    }
}
