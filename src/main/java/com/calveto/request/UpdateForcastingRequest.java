/*
 * Wraps a list of ForcastingBean entries so that they are sent as one JSON array under
 * "ForcastingList".
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ForcastingBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateForcastingRequest extends BaseRequest {
	
	/**
	 * Stored by reference: an empty list gives an empty array, and a null list is written as JSON
	 * null.
	 */
	private List<ForcastingBean> mForcastingList;
	
	public UpdateForcastingRequest(Context context) {
		super(context);
	}

	@JsonGetter("ForcastingList")
	@JsonWriteNullProperties
	public List<ForcastingBean> getForcastingList() {
		return mForcastingList;
	}

	@JsonSetter("ForcastingList")
	public void setForcastingList(List<ForcastingBean> mForcastingList) {
		this.mForcastingList = mForcastingList;
	}
	
	
}
