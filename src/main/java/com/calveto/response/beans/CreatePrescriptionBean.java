/*
 * Carries a prescription record as JSON: the doctor, chamber and institute ids, a date, a
 * location, an image sent as a string with its extension, a product list and campaign data.
 * Jackson maps every field to its capitalised key through the annotated accessors and ignores
 * unknown input keys. All fields are reference types with no defaults, so any key left out of the
 * input stays null and is written back as null.
 */
package com.calveto.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionBean {
	/**
	 * Both lists are returned as stored, with no lazy empty list, so an absent key yields null
	 * rather than [].
	 */
	private List<PrescriptionCampaignBean> mPrescriptionCampaignList;
	private String mCampaignDisplayText;
	private Long mCampaignId;
	private String mImageExt;
	/**
	 * The image arrives as one JSON string with its extension in "ImageExt"; this bean neither
	 * decodes it nor checks that the two agree.
	 */
	private String mImageData;
	/**
	 * Each entry names a product by id and name, with an optional competitor id and company name.
	 */
	private List<CreatePrescriptionProductBean> mProducts;
	/**
	 * Chamber, doctor and institute ids are independent boxed Longs; no rule here requires any of
	 * them or ties them together.
	 */
	private Long mChamberId;
	
	private Long mDoctorId;
	/**
	 * Stored as the raw string sent, without parsing or format checks.
	 */
	private String mPrescriptionDate;
	/**
	 * Boxed Doubles, so a missing coordinate stays null instead of 0.0, which is a real position.
	 */
	private Double mLongitude;
	private Double mLatitude;
	private Long mVisitableInstituteId;

	@JsonGetter("PrescriptionCampaignList")
	@JsonWriteNullProperties
	public List<PrescriptionCampaignBean> getPrescriptionCampaignList() {
		return mPrescriptionCampaignList;
	}

	@JsonSetter("PrescriptionCampaignList")
	public void setPrescriptionCampaignList(List<PrescriptionCampaignBean> pPrescriptionCampaignList) {
		this.mPrescriptionCampaignList = pPrescriptionCampaignList;
	}

	@JsonGetter("CampaignDisplayText")
	@JsonWriteNullProperties
	public String getCampaignDisplayText() {
		return mCampaignDisplayText;
	}

	@JsonSetter("CampaignDisplayText")
	public void setCampaignDisplayText(String pCampaignDisplayText) {
		this.mCampaignDisplayText = pCampaignDisplayText;
	}

	@JsonGetter("CampaignId")
	@JsonWriteNullProperties
	public Long getCampaignId() {
		return mCampaignId;
	}

	@JsonSetter("CampaignId")
	public void setCampaignId(Long pCampaignId) {
		this.mCampaignId = pCampaignId;
	}

	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}

	@JsonSetter("ImageExt")
	public void setImageExt(String pImageExt) {
		this.mImageExt = pImageExt;
	}

	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}

	@JsonSetter("ImageData")
	public void setImageData(String pImageData) {
		this.mImageData = pImageData;
	}

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<CreatePrescriptionProductBean> pProducts) {
		this.mProducts = pProducts;
	}

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long pChamberId) {
		this.mChamberId = pChamberId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}

	@JsonGetter("PrescriptionDate")
	@JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}

	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String pPrescriptionDate) {
		this.mPrescriptionDate = pPrescriptionDate;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}

	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId(Long mVisitableInstituteId) {
		// The parameter shares the field's name, so only the this. qualifier makes the assignment
		// reach the field.
		this.mVisitableInstituteId = mVisitableInstituteId;
	}
}
