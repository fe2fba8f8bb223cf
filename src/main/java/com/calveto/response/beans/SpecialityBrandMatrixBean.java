package com.calveto.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are dropped silently, so a misspelled key or an eighth brand slot in the input is
 * lost without any error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialityBrandMatrixBean implements Serializable {

	private String mSpecialityCode;
	private String mSpecialityName;
	/**
	 * Slots with no brand keep null, and their getters return null. A caller cannot assume the
	 * slots are filled in order: slot 3 may be set while slot 2 is null.
	 */
	private String mProductBrandCode1;
	private String mProductBrandCode2;
	private String mProductBrandCode3;
	private String mProductBrandCode4;
	private String mProductBrandCode5;
	private String mProductBrandCode6;
	private String mProductBrandCode7;
	/**
	 * Each name field holds the name for the code field with the same number. Set both together so
	 * a pair does not mix values from different brands.
	 */
	private String mProductBrandName1;
	private String mProductBrandName2;
	private String mProductBrandName3;
	private String mProductBrandName4;
	private String mProductBrandName5;
	private String mProductBrandName6;
	private String mProductBrandName7;
	/**
	 * Plain text with no check on its value. Any string, or null, is stored as given.
	 */
	private String mDepartmentType;

	public SpecialityBrandMatrixBean() {
		super();
	}

	/**
	 * @return the departmentType
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	/**
	 * @param departmentType
	 *            the departmentType to set
	 */
	@JsonSetter("DepartmentType")
	public void setDepartmentType(String departmentType) {
		this.mDepartmentType = departmentType;
	}

	/**
	 * @return the productBrandName7
	 */
	@JsonGetter("ProductBrandName7")
	@JsonWriteNullProperties
	public String getProductBrandName7() {
		return mProductBrandName7;
	}

	/**
	 * @param productBrandName7
	 *            the productBrandName7 to set
	 */
	@JsonSetter("ProductBrandName7")
	public void setProductBrandName7(String productBrandName7) {
		this.mProductBrandName7 = productBrandName7;
	}

	/**
	 * @return the productBrandCode7
	 */
	@JsonGetter("ProductBrandCode7")
	@JsonWriteNullProperties
	public String getProductBrandCode7() {
		return mProductBrandCode7;
	}

	/**
	 * @param productBrandCode7
	 *            the productBrandCode7 to set
	 */
	@JsonSetter("ProductBrandCode7")
	public void setProductBrandCode7(String productBrandCode7) {
		this.mProductBrandCode7 = productBrandCode7;
	}

	/**
	 * @return the productBrandName6
	 */
	@JsonGetter("ProductBrandName6")
	@JsonWriteNullProperties
	public String getProductBrandName6() {
		return mProductBrandName6;
	}

	/**
	 * @param productBrandName6
	 *            the productBrandName6 to set
	 */
	@JsonSetter("ProductBrandName6")
	public void setProductBrandName6(String productBrandName6) {
		this.mProductBrandName6 = productBrandName6;
	}

	/**
	 * @return the productBrandCode6
	 */
	@JsonGetter("ProductBrandCode6")
	@JsonWriteNullProperties
	public String getProductBrandCode6() {
		return mProductBrandCode6;
	}

	/**
	 * @param productBrandCode6
	 *            the productBrandCode6 to set
	 */
	@JsonSetter("ProductBrandCode6")
	public void setProductBrandCode6(String productBrandCode6) {
		this.mProductBrandCode6 = productBrandCode6;
	}

	/**
	 * @return the productBrandName5
	 */
	@JsonGetter("ProductBrandName5")
	@JsonWriteNullProperties
	public String getProductBrandName5() {
		return mProductBrandName5;
	}

	/**
	 * @param productBrandName5
	 *            the productBrandName5 to set
	 */
	@JsonSetter("ProductBrandName5")
	public void setProductBrandName5(String productBrandName5) {
		this.mProductBrandName5 = productBrandName5;
	}

	/**
	 * @return the productBrandCode5
	 */
	@JsonGetter("ProductBrandCode5")
	@JsonWriteNullProperties
	public String getProductBrandCode5() {
		return mProductBrandCode5;
	}

	/**
	 * @param productBrandCode5
	 *            the productBrandCode5 to set
	 */
	@JsonSetter("ProductBrandCode5")
	public void setProductBrandCode5(String productBrandCode5) {
		this.mProductBrandCode5 = productBrandCode5;
	}

	/**
	 * @return the productBrandName4
	 */
	@JsonGetter("ProductBrandName4")
	@JsonWriteNullProperties
	public String getProductBrandName4() {
		return mProductBrandName4;
	}

	/**
	 * @param productBrandName4
	 *            the productBrandName4 to set
	 */
	@JsonSetter("ProductBrandName4")
	public void setProductBrandName4(String productBrandName4) {
		this.mProductBrandName4 = productBrandName4;
	}

	/**
	 * @return the productBrandCode4
	 */
	@JsonGetter("ProductBrandCode4")
	@JsonWriteNullProperties
	public String getProductBrandCode4() {
		return mProductBrandCode4;
	}

	/**
	 * @param productBrandCode4
	 *            the productBrandCode4 to set
	 */
	@JsonSetter("ProductBrandCode4")
	public void setProductBrandCode4(String productBrandCode4) {
		this.mProductBrandCode4 = productBrandCode4;
	}

	/**
	 * @return the productBrandName3
	 */
	@JsonGetter("ProductBrandName3")
	@JsonWriteNullProperties
	public String getProductBrandName3() {
		return mProductBrandName3;
	}

	/**
	 * @param productBrandName3
	 *            the productBrandName3 to set
	 */
	@JsonSetter("ProductBrandName3")
	public void setProductBrandName3(String productBrandName3) {
		this.mProductBrandName3 = productBrandName3;
	}

	/**
	 * @return the productBrandCode3
	 */
	@JsonGetter("ProductBrandCode3")
	@JsonWriteNullProperties
	public String getProductBrandCode3() {
		return mProductBrandCode3;
	}

	/**
	 * @param productBrandCode3
	 *            the productBrandCode3 to set
	 */
	@JsonSetter("ProductBrandCode3")
	public void setProductBrandCode3(String productBrandCode3) {
		this.mProductBrandCode3 = productBrandCode3;
	}

	/**
	 * @return the productBrandName2
	 */
	@JsonGetter("ProductBrandName2")
	@JsonWriteNullProperties
	public String getProductBrandName2() {
		return mProductBrandName2;
	}

	/**
	 * @param productBrandName2
	 *            the productBrandName2 to set
	 */
	@JsonSetter("ProductBrandName2")
	public void setProductBrandName2(String productBrandName2) {
		this.mProductBrandName2 = productBrandName2;
	}

	/**
	 * @return the productBrandCode2
	 */
	@JsonGetter("ProductBrandCode2")
	@JsonWriteNullProperties
	public String getProductBrandCode2() {
		return mProductBrandCode2;
	}

	/**
	 * @param productBrandCode2
	 *            the productBrandCode2 to set
	 */
	@JsonSetter("ProductBrandCode2")
	public void setProductBrandCode2(String productBrandCode2) {
		this.mProductBrandCode2 = productBrandCode2;
	}

	/**
	 * @return the productBrandName1
	 */
	@JsonGetter("ProductBrandName1")
	@JsonWriteNullProperties
	public String getProductBrandName1() {
		return mProductBrandName1;
	}

	/**
	 * @param productBrandName1
	 *            the productBrandName1 to set
	 */
	@JsonSetter("ProductBrandName1")
	public void setProductBrandName1(String productBrandName1) {
		this.mProductBrandName1 = productBrandName1;
	}

	/**
	 * @return the productBrandCode1
	 */
	@JsonGetter("ProductBrandCode1")
	@JsonWriteNullProperties
	public String getProductBrandCode1() {
		return mProductBrandCode1;
	}

	/**
	 * @param productBrandCode1
	 *            the productBrandCode1 to set
	 */
	@JsonSetter("ProductBrandCode1")
	public void setProductBrandCode1(String productBrandCode1) {
		this.mProductBrandCode1 = productBrandCode1;
	}

	/**
	 * @return the specialityName
	 */
	@JsonGetter("SpecialityName")
	@JsonWriteNullProperties
	public String getSpecialityName() {
		return mSpecialityName;
	}

	/**
	 * @param specialityName
	 *            the specialityName to set
	 */
	@JsonSetter("SpecialityName")
	public void setSpecialityName(String specialityName) {
		this.mSpecialityName = specialityName;
	}

	/**
	 * @return the specialityCode
	 */
	@JsonGetter("SpecialityCode")
	@JsonWriteNullProperties
	public String getSpecialityCode() {
		return mSpecialityCode;
	}

	/**
	 * @param specialityCode
	 *            the specialityCode to set
	 */
	@JsonSetter("SpecialityCode")
	public void setSpecialityCode(String specialityCode) {
		this.mSpecialityCode = specialityCode;
	}

}
