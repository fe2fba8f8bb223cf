/*
 * Loads the market list for one zone and area for the signed-in user. The constructor sets the
 * session token, the person id as both user and member id, and the zone and area ids.
 * doInBackground serializes this with Jackson, posts it to getMarketList and maps the reply to
 * GetMarketListResponse. The result, or the exception with a null response, comes back in a
 * ResponseObject tagged GET_MARKET_LIST_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.GetMarketListRequest;
import com.calveto.response.GetMarketListResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetMarketListTask extends BaseAsyncTask
{
	public static int GET_MARKET_LIST_REQUEST = new String("getMarketList").hashCode();
	private GetMarketListRequest req;
	
	public GetMarketListTask(ServerResponseListener srl, Context context, long zoneId, long areaId)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMarketListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The zoneId parameter is sent as the request's depot id, and areaId as its area id.
		req.setDepotId(zoneId);
		req.setAreaId(areaId);
	}
	
	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting getMarketList......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// A serialization failure throws here, before any network call, and ends in the catch.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);
            String url = "https://backend.example/bizws/services/mobile/getMarketList";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null,
				ContentType.APPLICATION_JSON);


			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetMarketListResponse res = map.readValue(rep.getResponseString(),
					GetMarketListResponse.class);

			return new ResponseObject(res, GET_MARKET_LIST_REQUEST);
		}
		catch (Exception e)
		{
			// Any exception is turned into a ResponseObject carrying a null response, so the
			// listener still receives a result with this task's tag.
			e.printStackTrace();
			return new ResponseObject(null, GET_MARKET_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
