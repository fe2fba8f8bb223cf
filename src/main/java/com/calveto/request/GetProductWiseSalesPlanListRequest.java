/*
 * Describes a product-wise sales plan lookup by month, year, person and chemist. Each value is
 * bound to a JSON key through annotated getter and setter pairs, and unknown keys are ignored on
 * reading.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductWiseSalesPlanListRequest extends BaseRequest {
	/**
	 * Month and year are separate boxed integers. Nothing limits the month to 1..12 or checks the
	 * year, so a value such as 0 or 13 is kept unchanged.
	 */
	private Integer mXMonth;
	private Integer mXYear;
	private Long mPersonId;
	private Long mChemistId;

	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public Integer getXMonth() {
		return mXMonth;
	}

	@JsonSetter("XMonth")
	public void setXMonth(Integer pXMonth) {
		this.mXMonth = pXMonth;
	}

	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public Integer getXYear() {
		return mXYear;
	}

	@JsonSetter("XYear")
	public void setXYear(Integer pXYear) {
		this.mXYear = pXYear;
	}

	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId() {
		return mPersonId;
	}

	@JsonSetter("PersonId")
	public void setPersonId(Long pPersonId) {
		this.mPersonId = pPersonId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		this.mChemistId = pChemistId;
	}

	/**
	 * Declared after the accessors, but it works like the other constructors: it only passes the
	 * Context to BaseRequest, so all four fields begin null.
	 */
	public GetProductWiseSalesPlanListRequest(Context pContext) {
		super(pContext);
	}
}
