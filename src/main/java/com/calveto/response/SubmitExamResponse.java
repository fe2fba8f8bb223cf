/*
 * Carries an exam result as three boxed integers, ObtainedMarks, PassMarks and TotalMarks, each
 * mapped by name through Jackson and written even when null.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitExamResponse extends BaseResponse {
	/**
	 * The three values are stored exactly as received, with no comparison among them. For example,
	 * ObtainedMarks 14 with PassMarks 12 is simply held, and nothing in this class compares them
	 * to judge a pass.
	 */
	private Integer mObtainedMarks;
	private Integer mPassMarks;
	private Integer mTotalMarks;

	@JsonGetter("ObtainedMarks")
	@JsonWriteNullProperties
	public Integer getObtainedMarks() {
		return mObtainedMarks;
	}

	@JsonSetter("ObtainedMarks")
	public void setObtainedMarks(Integer pObtainedMarks) {
		this.mObtainedMarks = pObtainedMarks;
	}
	
	@JsonGetter("PassMarks")
	@JsonWriteNullProperties
	public Integer getPassMarks() {
		return mPassMarks;
	}

	@JsonSetter("PassMarks")
	public void setPassMarks(Integer pPassMarks) {
		this.mPassMarks = pPassMarks;
	}
	
	@JsonGetter("TotalMarks")
	@JsonWriteNullProperties
	public Integer getTotalMarks() {
		return mTotalMarks;
	}

	@JsonSetter("TotalMarks")
	public void setTotalMarks(Integer pTotalMarks) {
		this.mTotalMarks = pTotalMarks;
	}
}
