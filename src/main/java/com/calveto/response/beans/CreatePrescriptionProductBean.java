/*
 * One product entry of a prescription as JSON: product id and name, company name and competitor
 * id. Unknown input keys are ignored, and each absent key leaves its field null.
 */
package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionProductBean implements Serializable {
	private String mCompanyName;
	private String mProductName;
	private Long mProductId;
	/**
	 * Stored next to ProductId with nothing here requiring either one or linking the two.
	 */
	private Long mCompetitorId;
	
	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}
	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long pCompetitorId) {
		this.mCompetitorId = pCompetitorId;
	}
	
	@JsonGetter("CompanyName")
	@JsonWriteNullProperties
	public String getCompanyName() {
		return mCompanyName;
	}
	@JsonSetter("CompanyName")
	public void setCompanyName(String pCompanyName) {
		this.mCompanyName = pCompanyName;
	}
	
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String pProductName) {
		this.mProductName = pProductName;
	}
	
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		this.mProductId = pProductId;
	}
	
}
