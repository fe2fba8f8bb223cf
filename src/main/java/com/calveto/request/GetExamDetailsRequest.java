/*
 * Holds both an exam code and an exam id for an exam details lookup, each bound to its own JSON
 * key through annotated accessors. The two are independent: either, both or neither may be set,
 * and unset ones stay null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamDetailsRequest extends BaseRequest
{
	/**
	 * Nothing here keeps the code and the id consistent. Setting one does not clear or change the
	 * other.
	 */
	private String mExamCode;
	private Long mExamId;
	
	public GetExamDetailsRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("ExamCode")
	@JsonWriteNullProperties
	public String getExamCode()
	{
		return mExamCode;
	}

	@JsonSetter("ExamCode")
	public void setExamCode(String pExamCode)
	{
		this.mExamCode = pExamCode;
	}

	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId()
	{
		return mExamId;
	}

	@JsonSetter("ExamId")
	public void setExamId(Long pExamId)
	{
		this.mExamId = pExamId;
	}
}
