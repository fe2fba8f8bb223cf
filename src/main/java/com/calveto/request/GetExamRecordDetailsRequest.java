/*
 * Carries a single exam record id for a details lookup, which Jackson serializes as ExamRecordId;
 * the Context goes only to BaseRequest, and the id stays null until setExamRecordId is called.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamRecordDetailsRequest extends BaseRequest {


    private Long mExamRecordId;

    public GetExamRecordDetailsRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("ExamRecordId")
    @JsonWriteNullProperties
    public Long getExamRecordId() {
        return this.mExamRecordId;
    }

    @JsonSetter("ExamRecordId")
    public void setExamRecordId(Long pExamRecordId) {
        this.mExamRecordId = pExamRecordId;
    }
}
