/*
 * Carries a list of ForcastingBean entries under the JSON key "Forcasting". The spelling of that
 * key is fixed by the annotations.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.ForcastingBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateForcastingRequest extends BaseRequest {

    private List<ForcastingBean> mForcasting;

    @JsonGetter("Forcasting")
    @JsonWriteNullProperties
    public List<ForcastingBean> getForcasting() {
        return mForcasting;
    }

    /**
     * The parameter shadows the field, so `this.` is required for the value to be stored at all.
     */
    @JsonSetter("Forcasting")
    public void setForcasting(List<ForcastingBean> mForcasting) {
        this.mForcasting = mForcasting;
    }

    public CreateForcastingRequest(Context context) {
        super(context);
    }
}
