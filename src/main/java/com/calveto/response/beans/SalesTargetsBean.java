/*
 * Carries a PersonId together with TotTgt, XMonth and XYear values as a JSON-mapped bean. Each
 * accessor reads or writes only its own field, and unknown incoming keys are skipped.
 */
package com.calveto.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTargetsBean {

    private Long mPersonId;
    /**
     * TotTgt, XMonth and XYear are all Strings, so they pass through as text with no numeric
     * parsing or range check. The class has no constructor, so every field is null until set.
     */
    private String mTotTgt;
    private String mXMonth;
    private String mXYear;

    @JsonGetter("PersonId")
    @JsonWriteNullProperties
    public Long getPersonId() {
        return mPersonId;
    }

    @JsonSetter("PersonId")
    public void setPersonId(Long pPersonId) {
        this.mPersonId = pPersonId;
    }

    @JsonGetter("TotTgt")
    @JsonWriteNullProperties
    public String getTotTgt() {
        return mTotTgt;
    }

    @JsonSetter("TotTgt")
    public void setTotTgt(String pTotTgt) {
        this.mTotTgt = pTotTgt;
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public String getXMonth() {
        return mXMonth;
    }

    @JsonSetter("XMonth")
    public void setXMonth(String pXMonth) {
        this.mXMonth = pXMonth;
    }

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public String getXYear() {
        return mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(String pXYear) {
        this.mXYear = pXYear;
    }

}
