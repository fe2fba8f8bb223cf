/*
 * Fetches the full product brand list from the server and replaces the local brand table with it.
 * The constructor builds the request once from the session token and person ID, so its values are
 * fixed when the task is created. doInBackground serializes that request to JSON, posts it and
 * parses the reply into GetProductBrandListResponse. Only when statusCode is 0 does it clear
 * ProductBrandDao and insert the returned list. Every path ends in a ResponseObject tagged
 * GET_PRODUCT_BRAND_LIST_REQUEST, holding either the parsed response or the caught exception and
 * its message.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.database.dao.ProductBrandDao;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetProductBrandListRequest;
import com.calveto.response.GetProductBrandListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductBrandListTask extends BaseAsyncTask {

	/**
	 * String.hashCode of the endpoint name; it is the same value as the literal's hash, and it
	 * tags every ResponseObject this task returns.
	 */
	public static int GET_PRODUCT_BRAND_LIST_REQUEST=new String("getProductBrandList").hashCode();
	
	private GetProductBrandListRequest req;
	
	public GetProductBrandListTask(ServerResponseListener srl, Context context) {
		this.srl	=	srl;
		setApplicationContext(context);
		req	=	new GetProductBrandListRequest(getApplicationContext());
		req.setRType(this.rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getProductBrandList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqJson	=	mapper.writeValueAsString(req);
			
			Logger.print("Request: " + reqJson);
			
			String url	=	"https://api.example/bizws/services/mobile/getProductBrandList";
			ServiceResponse rep	=	Resting.post(url, 8080, null, reqJson ,EncodingTypes.UTF8 , null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: " + rep.getResponseString());
			
			ObjectMapper map = new ObjectMapper();
	        map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);	        
	        GetProductBrandListResponse res=map.readValue(rep.getResponseString(), GetProductBrandListResponse.class);
	       // A non-zero status skips the local write, but the response is still returned to the
	       // caller below.
	       if(res.getStatusCode()==0)
	       {
	    	   ProductBrandDao dao = new ProductBrandDao(getApplicationContext());
	    	   // This is a full replace: the table is emptied before the new list goes in, so
	    	   // brands missing from the reply are gone locally.
	    	   dao.deleteAllData();
	    	   dao.insertData(res.getProductBrandList());
	    	   }
	        return new ResponseObject(res,GET_PRODUCT_BRAND_LIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null,GET_PRODUCT_BRAND_LIST_REQUEST, e.getMessage(),e);
		}
	}
}
