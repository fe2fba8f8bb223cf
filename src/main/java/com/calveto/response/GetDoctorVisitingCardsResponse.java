/*
 * Carries a list of doctor visiting cards and a total count as a JSON response, bound by Jackson
 * 1.x to the keys DoctorVisitingCards and TotalCount, with unknown keys ignored when read. The
 * constructor creates an empty list and a zero count up front, so a fresh response serializes as
 * an empty array and 0 rather than as nulls.
 */
package com.calveto.response;

import com.calveto.response.beans.DoctorVisitingCardBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitingCardsResponse extends BaseResponse {

    private List<DoctorVisitingCardBean> mDoctorVisitingCards;
    private Integer                      mTotalCount;

    public GetDoctorVisitingCardsResponse() {
        mDoctorVisitingCards = new ArrayList<DoctorVisitingCardBean>();
        mTotalCount = 0;
    }

    /**
     * @return the doctorVisitingCards
     */
    @JsonGetter("DoctorVisitingCards")
    @JsonWriteNullProperties
    public List<DoctorVisitingCardBean> getDoctorVisitingCards() {
        return mDoctorVisitingCards;
    }

    /**
     * @param pDoctorVisitingCards the doctorVisitingCards to set
     */
    @JsonSetter("DoctorVisitingCards")
    public void setDoctorVisitingCards(List<DoctorVisitingCardBean> pDoctorVisitingCards) {
        // Replaces the list outright; if null is passed, a later addDoctorVisitingCardBean throws
        // NullPointerException because that method never recreates the list.
        mDoctorVisitingCards = pDoctorVisitingCards;
    }

    /**
     * @return the totalCount
     */
    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount() {
        return mTotalCount;
    }

    /**
     * @param pTotalCount the totalCount to set
     */
    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount) {
        mTotalCount = pTotalCount;
    }

    public void addDoctorVisitingCardBean(DoctorVisitingCardBean bean) {
        mDoctorVisitingCards.add(bean);
    }

}
