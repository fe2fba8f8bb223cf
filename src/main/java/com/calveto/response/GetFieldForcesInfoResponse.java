/*
 * Returns a list of field-force summaries with a total record count in a JSON response, bound to
 * TotalRecords and FieldForces and ignoring unknown keys when read. The list starts null and is
 * written as JSON null until set.
 */
package com.calveto.response;

import com.calveto.response.beans.FieldForceSummaryBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForcesInfoResponse extends BaseResponse implements Serializable {

    /**
     * A primitive int, so it defaults to 0 and is always written as a number, never null; it is
     * not derived from the list's size.
     */
    private int                             mTotalRecords;
    private List<FieldForceSummaryBean>     mFieldForces;

    public GetFieldForcesInfoResponse() {
        ;
    }

    /**
     * @return the totalRecords
     */
    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords() {
        return mTotalRecords;
    }

    /**
     * @param pTotalRecords the totalRecords to set
     */
    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords) {
        mTotalRecords = pTotalRecords;
    }

    /**
     * @return the fieldForces
     */
    @JsonGetter("FieldForces")
    @JsonWriteNullProperties
    public List<FieldForceSummaryBean> getFieldForces() {
        return mFieldForces;
    }

    /**
     * @param pFieldForces the fieldForces to set
     */
    @JsonSetter("FieldForces")
    public void setFieldForces(List<FieldForceSummaryBean> pFieldForces) {
        mFieldForces = pFieldForces;
    }
}
