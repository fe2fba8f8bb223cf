/*
 * Brings the local product table in line with the server, either by replacing it or by applying a
 * partial sync. The constructor fixes the request at creation time: session token, person ID as
 * both user and member ID, the caller's lastSyncDate and null paging fields. doInBackground posts
 * it as JSON and parses GetProductListResponse. When statusCode is 0, it writes through
 * ProductsDao and stores the server's returned sync date, which a later call can pass back in as
 * lastSyncDate.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.ProductsDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetProductListRequest;
import com.calveto.response.GetProductListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductListTask extends BaseAsyncTask {

	public static int GET_PRODUCTS_REQUEST=new String("getproducts").hashCode();
	
	private GetProductListRequest req;
	
	public GetProductListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl	=	srl;
		setApplicationContext(context);
		req	=	new GetProductListRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getproducts......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getProducts";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        GetProductListResponse res=map.readValue(rep.getResponseString(), GetProductListResponse.class);
	       if(res.getStatusCode()==0)
	       {
	    	   ProductsDao dao = new ProductsDao(getApplicationContext());
	    	   // resetData true means clear the table and insert every returned product; false
	    	   // hands the products to partialSync without clearing anything first.
	    	   if(res.getResetData()){
	    		   dao.deleteAllData();
	    		   dao.insertProducts(res.getProducts());
	    	   }
	    	   else
	    	   {
	    		   dao.partialSync(res.getProducts());
	    	   }
	    	   // Saved only after a successful write, under the key LAST_SYNC_DATE_RPODUCT spelled
	    	   // exactly as here; any reader of this date must use the same key.
	    	   SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), res.getLastSyncDate(),"LAST_SYNC_DATE_RPODUCT");
	    	   }
	        return new ResponseObject(res,GET_PRODUCTS_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,GET_PRODUCTS_REQUEST, e.getMessage(),e);
		}
	}
}
