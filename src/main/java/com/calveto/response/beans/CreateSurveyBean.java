/*
 * Carries the fields of one survey submission as a JSON-mapped bean. Jackson reads each
 * capitalised key, such as "DoctorId" or "Products", through the matching @JsonSetter and writes
 * it back under the same key through the @JsonGetter. No method validates or converts anything, so
 * every value is stored and returned exactly as given. Every field is an object type and starts as
 * null. The class-level @JsonIgnoreProperties lets incoming JSON carry extra keys without failing
 * deserialization.
 */
package com.calveto.response.beans;

import com.calveto.utils.PrescriptionType;
import com.calveto.utils.TreatmentType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSurveyBean {

	private String mImageExt;
	private String mImageData;
	private Long mInstituteDepartmentId;
	private TreatmentType mTreatmentType;
	private String mClusterName;
	private Long mInstituteId;
	/**
	 * Exposed under the JSON key "SurveyType" even though its type is PrescriptionType; the key
	 * comes from the annotations on the accessors, not from this field's name or type.
	 */
	private PrescriptionType mSurveyType;

	/**
	 * Unlike its neighbours this field has no m prefix, but that does not change its key, which is
	 * set by the annotations on getSurveySiteId and setSurveySiteId.
	 */
	private Long SurveySiteId;

	/**
	 * Reads mSubMarketId, which is declared further down; inside a method Java allows a field to
	 * be used before its declaration.
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}
	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		mSubMarketId = pSubMarketId;
	}

	@JsonGetter("SurveySiteId")
	@JsonWriteNullProperties
	public Long getSurveySiteId() {
		return SurveySiteId;
	}
	@JsonSetter("SurveySiteId")
	public void setSurveySiteId(Long SurveySiteId) {
		this.SurveySiteId = SurveySiteId;
	}


	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}

	@JsonSetter("ImageExt")
	public void setImageExt(String pImageExt) {
		mImageExt = pImageExt;
	}

	/**
	 * Image data and its extension are plain strings kept as sent; nothing here decodes or checks
	 * them against each other.
	 */
	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}

	@JsonSetter("ImageData")
	public void setImageData(String pImageData) {
		mImageData = pImageData;
	}

	@JsonGetter("InstituteDepartmentId")
	@JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}

	@JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long pInstituteDepartmentId) {
		mInstituteDepartmentId = pInstituteDepartmentId;
	}

	@JsonGetter("TreatmentType")
	@JsonWriteNullProperties
	public TreatmentType getTreatmentType() {
		return mTreatmentType;
	}

	@JsonSetter("TreatmentType")
	public void setTreatmentType(TreatmentType pTreatmentType) {
		mTreatmentType = pTreatmentType;
	}

	private Long mSubMarketId;

	@JsonGetter("ClusterName")
	@JsonWriteNullProperties
	public String getClusterName() {
		return mClusterName;
	}

	@JsonSetter("ClusterName")
	public void setClusterName(String pClusterName) {
		mClusterName = pClusterName;
	}

	@JsonGetter("InstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("InstituteId")
	public void setInstituteId(Long pInstituteId) {
		mInstituteId = pInstituteId;
	}

	@JsonGetter("SurveyType")
	@JsonWriteNullProperties
	public PrescriptionType getSurveyType() {
		return mSurveyType;
	}

	@JsonSetter("SurveyType")
	public void setSurveyType(PrescriptionType pSurveyType) {
		mSurveyType = pSurveyType;
	}

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<CreatePrescriptionProductBean> pProducts) {
		mProducts = pProducts;
	}

	private List<CreatePrescriptionProductBean> mProducts;

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long pChamberId) {
		mChamberId = pChamberId;
	}

	private Long mChamberId;

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}


	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		mDoctorId = pDoctorId;
	}


	/**
	 * The date stays a raw String; no parsing or format check happens here.
	 */
	@JsonGetter("PrescriptionDate")
	@JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}


	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String pPrescriptionDate) {
		mPrescriptionDate = pPrescriptionDate;
	}

	private Long mDoctorId;
	private String mPrescriptionDate;


	/**
	 * Coordinates are boxed Doubles, so a missing value stays null rather than 0.0, and unboxing
	 * that null into a double throws NullPointerException.
	 */
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}


	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		mLongitude = pLongitude;
	}


	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}


	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		mLatitude = pLatitude;
	}

	private Double mLongitude;
	private Double mLatitude;


	/**
	 * The department name is held separately from InstituteDepartmentId, and the two are never
	 * compared here.
	 */
	@JsonGetter("InstituteDepartment")
	@JsonWriteNullProperties
	public String getInstituteDepartment() {
		return mInstituteDepartment;
	}


	@JsonSetter("InstituteDepartment")
	public void setInstituteDepartment(String pInstituteDepartment) {
		mInstituteDepartment = pInstituteDepartment;
	}

	private String mInstituteDepartment;
}
