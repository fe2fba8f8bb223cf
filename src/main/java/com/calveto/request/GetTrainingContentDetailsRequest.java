/*
 * Names one training content item by id for a details call; the id is a nullable Long that Jackson
 * 1.x writes as TrainingContentId, marked to be written even when null.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTrainingContentDetailsRequest extends BaseRequest {
	private Long mTrainingContentId;

	public GetTrainingContentDetailsRequest(Context context) {
		super(context);
	}

	@JsonGetter("TrainingContentId")
	@JsonWriteNullProperties
	public Long getTrainingContentId() {
		return mTrainingContentId;
	}

	@JsonSetter("TrainingContentId")
	public void setTrainingContentId(Long pTrainingContentId) {
		this.mTrainingContentId = pTrainingContentId;
	}

}
