/*
 * Holds one day's visit plan as six lists, split into morning and evening halves for sub-markets,
 * doctors and chemists, plus a tour plan type. Jackson 1.x reads and writes it through the
 * annotated getter and setter pairs, each pair bound to the same capitalised JSON key so a plan
 * round-trips unchanged. There is no logic: each setter stores the list reference it is given, and
 * every field stays null until set.
 */
package com.calveto.response.beans.visitPlan;

import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.TourPlanType;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read, so extra fields in a payload do not make deserialisation
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyVisitPlanBean implements Serializable {

	/**
	 * The "mor" and "eve" lists split the day's sub-markets, doctors and chemists into morning and
	 * evening; any of them can be null if the payload omits its key.
	 */
	private List<SubMarketBean> morSubMarketList;
	private List<SubMarketBean> eveSubMarketList;
	private List<DoctorSmallBean> morDoctorVisitList;


    private List<DoctorSmallBean> eveDoctorVisitList;
    private List<ChemistBean> morChemistVisitList;
    private List<ChemistBean> eveChemistVisitList;

	/**
	 * Unlike the lists this field has no access modifier, so classes in the same package can read
	 * or write it without the accessors.
	 */
	TourPlanType tourPlanType;
	
	/**
	 * Getter and setter share the key "MorSubMarketList"; renaming one of the pair alone would
	 * make writes and reads use different keys.
	 */
	@JsonGetter("MorSubMarketList")
	@JsonWriteNullProperties
	public List<SubMarketBean> getMorSubMarketList() {
		return morSubMarketList;
	}
	
	@JsonSetter("MorSubMarketList")
	public void setMorSubMarketList(List<SubMarketBean> morSubMarketList) {
		this.morSubMarketList = morSubMarketList;
	}

    @JsonGetter("EveSubMarketList")
    @JsonWriteNullProperties
    public List<SubMarketBean> getEveSubMarketList() {
        return eveSubMarketList;
    }

    @JsonSetter("EveSubMarketList")
    public void setEveSubMarketList(List<SubMarketBean> eveSubMarketList) {
        this.eveSubMarketList = eveSubMarketList;
    }

	@JsonGetter("MorDoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorSmallBean> getMorDoctorVisitList() {
		return morDoctorVisitList;
	}
	
	@JsonSetter("MorDoctorVisitList")
	public void setMorDoctorVisitList(List<DoctorSmallBean> morDoctorVisitList) {
		this.morDoctorVisitList = morDoctorVisitList;
	}

    @JsonGetter("EveDoctorVisitList")
    @JsonWriteNullProperties
    public List<DoctorSmallBean> getEveDoctorVisitList() {
        return eveDoctorVisitList;
    }

    @JsonSetter("EveDoctorVisitList")
    public void setEveDoctorVisitList(List<DoctorSmallBean> eveDoctorVisitList) {
        this.eveDoctorVisitList = eveDoctorVisitList;
    }

    @JsonGetter("MorChemistVisitList")
    @JsonWriteNullProperties
    public List<ChemistBean> getMorChemistVisitList() {
        return morChemistVisitList;
    }

    @JsonSetter("MorChemistVisitList")
    public void setMorChemistVisitList(List<ChemistBean> morChemistVisitList) {
        this.morChemistVisitList = morChemistVisitList;
    }

    @JsonGetter("EveChemistVisitList")
    @JsonWriteNullProperties
    public List<ChemistBean> getEveChemistVisitList() {
        return eveChemistVisitList;
    }

    @JsonSetter("EveChemistVisitList")
    public void setEveChemistVisitList(List<ChemistBean> eveChemistVisitList) {
        this.eveChemistVisitList = eveChemistVisitList;
    }

	/**
	 * The tour plan type is serialised under "TourPlanType", capitalised like the list keys.
	 */
	@JsonGetter("TourPlanType")
	@JsonWriteNullProperties
    public TourPlanType getTourPlanType() {
		return tourPlanType;
	}
	@JsonSetter("TourPlanType")
    public void setTourPlanType(TourPlanType tourPlanType) {
		this.tourPlanType = tourPlanType;
	}

}
