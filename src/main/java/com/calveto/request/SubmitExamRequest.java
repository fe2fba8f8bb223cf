/*
 * Pairs an exam id with the list of chosen answers, serialized under "ExamId" and "AnswerList".
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ExamQuestionChoicesBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class SubmitExamRequest extends BaseRequest {
	
	private Long mExamId;
	/**
	 * The caller's list is stored as is, not copied, so answers added to it before serializing are
	 * included.
	 */
	private List<ExamQuestionChoicesBean> mAnswerList;
	
	public SubmitExamRequest(Context context) {
		super(context);
	}

	@JsonGetter("AnswerList")
	@JsonWriteNullProperties
	public List<ExamQuestionChoicesBean> getAnswerList() {
		return mAnswerList;
	}

	@JsonSetter("AnswerList")
	public void setAnswerList(List<ExamQuestionChoicesBean> pAnswerList) {
		this.mAnswerList = pAnswerList;
	}

	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId() {
		return mExamId;
	}

	@JsonSetter("ExamId")
	public void setExamId(Long pExamId) {
		this.mExamId = pExamId;
	}

	
}
