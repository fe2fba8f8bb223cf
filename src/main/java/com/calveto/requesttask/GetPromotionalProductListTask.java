/*
 * Brings the local promotional product table in line with the server, following the same steps as
 * the product sync. The constructor fixes token, person ID, the caller's lastSyncDate and null
 * paging fields. doInBackground posts the request and parses GetPromotionalProductListResponse. On
 * statusCode 0, it either rebuilds the table or calls partialSync through PromotionalProductsDao.
 * The server's returned sync date is then saved under its own preference key, so promotional and
 * regular product syncs keep separate dates.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.PromotionalProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetPromotionalProductListRequest;
import com.calveto.response.GetPromotionalProductListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPromotionalProductListTask extends BaseAsyncTask {

	public static int GET_PROMOTIONAL_PRODUCT_LIST_REQUEST=new String("getPromotionalProductList").hashCode();
	
	private GetPromotionalProductListRequest req;
	
	public GetPromotionalProductListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl	=	srl;
		setApplicationContext(context);
		req	=	new GetPromotionalProductListRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Paging is set to null explicitly rather than left to whatever the request object holds
		// by default.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getPromotionalProductList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getPromotionalProductList";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        GetPromotionalProductListResponse res=map.readValue(rep.getResponseString(), GetPromotionalProductListResponse.class);
	       // Only statusCode 0 touches the database or the stored date; any other status returns
	       // the response to the caller with nothing written.
	       if(res.getStatusCode()==0)
	       {
	    	   PromotionalProductsDao dao = new PromotionalProductsDao(getApplicationContext());
	    	   // resetData chooses between clearing the table and then inserting all returned
	    	   // promotional products, or handing them to partialSync without clearing.
	    	   if(res.getResetData()){
	    		   dao.deleteAllData();
	    		   dao.insertProducts(res.getPromotionalProducts());
	    	   }
	    	   else
	    	   {
	    		   dao.partialSync(res.getPromotionalProducts());
	    	   }
	    	   // The key LAST_SYNC_DATE_PROMOTIONAL_RPODUCT, spelled exactly as here, differs from
	    	   // the regular product key, so the two dates never overwrite each other.
	    	   SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(),"LAST_SYNC_DATE_PROMOTIONAL_RPODUCT");
	    	   }
	        return new ResponseObject(res,GET_PROMOTIONAL_PRODUCT_LIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,GET_PROMOTIONAL_PRODUCT_LIST_REQUEST, e.getMessage(),e);
		}
	}
}
