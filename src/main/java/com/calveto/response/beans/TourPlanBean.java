/*
 * Represents one tour plan for a date, holding its detail rows as a list of TourPlanDetailsBean
 * objects plus an approval flag. It is bound to JSON by Jackson 1.x and is Serializable. The
 * details list has no default, so it is null until set.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanBean implements Serializable {
    private Long mTourPlanId;
    private String mTourDate;
    private List<TourPlanDetailsBean> mTourPlanDetails;
    /**
     * Stored as a primitive even though the accessors use Boolean. The getter autoboxes, so it
     * never returns null. The setter needs a non-null argument, since unboxing null throws
     * NullPointerException.
     */
    private boolean mIsApproved;

    @JsonGetter("TourPlanDetails")
    @JsonWriteNullProperties
    public List<TourPlanDetailsBean> getTourPlanDetails() {
        return mTourPlanDetails;
    }

    @JsonSetter("TourPlanDetails")
    public void setTourPlanDetails(List<TourPlanDetailsBean> pTourPlanDetails) {
        mTourPlanDetails = pTourPlanDetails;
    }

    @JsonGetter("TourDate")
    @JsonWriteNullProperties
    public String getTourDate() {
        return mTourDate;
    }

    @JsonSetter("TourDate")
    public void setTourDate(String pTourDate) {
        mTourDate = pTourDate;
    }

    @JsonGetter("TourPlanId")
    @JsonWriteNullProperties
    public Long getTourPlanId() {
        return mTourPlanId;
    }

    @JsonSetter("TourPlanId")
    public void setTourPlanId(Long pTourPlanId) {
        mTourPlanId = pTourPlanId;
    }

    /**
     * This key starts with a lowercase i, unlike the PascalCase keys elsewhere, so JSON that
     * carries IsApproved is treated as an unknown key and ignored.
     */
    @JsonGetter("isApproved")
    @JsonWriteNullProperties
    public Boolean getIsApproved() {
        return mIsApproved;
    }

    @JsonSetter("isApproved")
    public void setIsApproved(Boolean pIsApproved) {
        mIsApproved = pIsApproved;
    }
}
