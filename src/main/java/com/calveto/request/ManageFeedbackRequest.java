/*
 * Holds three free-text feedback comments and a feedback ID as a JSON request body, with each
 * getter and setter pair bound to one explicit key. Unlike several other request classes in this
 * package, it declares no ignoreUnknown setting of its own.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageFeedbackRequest extends BaseRequest{
	private String mChemistComment;
	private String mCompetitorsActivity;
	private String mDoctorComment;
	/**
	 * Long wrapper rather than long, so an unset ID stays null instead of reading as zero.
	 */
	private Long mFeedbackId;
	
	public ManageFeedbackRequest(Context context) {
		super(context);
	}

	@JsonGetter("CompetitorsActivity")
	@JsonWriteNullProperties
	public String getCompetitorsActivity() {
		return mCompetitorsActivity;
	}

	@JsonSetter("CompetitorsActivity")
	public void setCompetitorsActivity( String pCompetitorsActivity ) {
		this.mCompetitorsActivity = pCompetitorsActivity;
	}
	
	@JsonGetter("ChemistComment")
	@JsonWriteNullProperties
	public String getChemistComment() {
		return mChemistComment;
	}

	@JsonSetter("ChemistComment")
	public void setChemistComment( String pChemistComment ) {
		this.mChemistComment = pChemistComment;
	}

	@JsonGetter("DoctorComment")
	@JsonWriteNullProperties
	public String getDoctorComment() {
		return mDoctorComment;
	}

	@JsonSetter("DoctorComment")
	public void setDoctorComment( String pDoctorComment ) {
		this.mDoctorComment = pDoctorComment;
	}

	/**
	 * The getter and setter must keep the same key string; if they differ, a round trip through
	 * JSON would write under one key and read from another.
	 */
	@JsonGetter("FeedbackId")
	@JsonWriteNullProperties
	public Long getFeedbackId() {
		return mFeedbackId;
	}

	@JsonSetter("FeedbackId")
	public void setFeedbackId( Long pFeedbackId ) {
		this.mFeedbackId = pFeedbackId;
	}
}
