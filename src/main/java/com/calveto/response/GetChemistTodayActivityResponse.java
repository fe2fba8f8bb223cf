/*
 * Wraps a single list of chemist tour visit plans, read and written under the JSON name
 * ChemistPlans, and ignores unknown properties on read.
 */
package com.calveto.response;

import com.calveto.response.beans.ChemistTourVisitPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistTodayActivityResponse extends BaseResponse
{
    /**
     * Null until set, and the getter asks for it to be written even then; the same list reference
     * is stored and returned.
     */
    private List<ChemistTourVisitPlanBean> mChemistPlans;

    @JsonGetter("ChemistPlans")
    @JsonWriteNullProperties
    public List<ChemistTourVisitPlanBean> getChemistPlans()
    {
        return mChemistPlans;
    }

    @JsonSetter("ChemistPlans")
    public void setChemistPlans(List<ChemistTourVisitPlanBean> pChemistPlans)
    {
        mChemistPlans = pChemistPlans;
    }


}
