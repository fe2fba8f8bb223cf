/*
 * Holds the inherited status plus a list of Long appointment ids read from and written to the
 * AppointmentIdList JSON key; unknown keys are skipped while parsing.
 */
package com.calveto.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveChemistAppointmentsResponse extends BaseResponse
{

	@JsonGetter("AppointmentIdList")
	@JsonWriteNullProperties
	public List<Long> getAppointmentIdList()
	{
		return mAppointmentIdList;
	}

	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> pAppointmentIdList)
	{
		mAppointmentIdList = pAppointmentIdList;
	}

	private List<Long> mAppointmentIdList;
	public void addAppointmentId(Long pId)
	{
		// Creates the list on the first add, so adding works after a null or absent key; duplicate
		// ids are kept as separate entries.
		if(mAppointmentIdList == null)
		{
			mAppointmentIdList = new ArrayList<Long>();
		}
		mAppointmentIdList.add(pId);
	}


}
