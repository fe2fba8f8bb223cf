/*
 * Carries a list of doctor ids as JSON key DoctorIdList for Jackson 1.x, ignoring unknown input
 * keys. The class declares Serializable for Java serialization.
 */
package com.calveto.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUniqueDoctorVisitPlanListResponse extends BaseResponse implements Serializable {
    /**
     * Boxed Long elements, so JSON numbers map to Long values. The list is null until set.
     */
    private List<Long> mDoctorIdList;

    @JsonGetter("DoctorIdList")
    @JsonWriteNullProperties
    public List<Long> getDoctorIdList() {
        return mDoctorIdList;
    }

    @JsonSetter("DoctorIdList")
    public void setDoctorIdList(List<Long> pDoctorIdList) {
        mDoctorIdList = pDoctorIdList;
    }
}
