/*
 * Serializable holder for one survey or prescription: doctor, institute and department, submarket,
 * chamber, campaign, products, campaign list, image, location and dates. Fields declared as boxed
 * Long use null for "not set", while primitive ones fall back to sentinel or zero defaults.
 * Getters return the live lists, so edits through them change this object.
 */
package com.calveto.data;

import com.calveto.response.beans.CreatePrescriptionProductBean;
import com.calveto.response.beans.InstituteDepartmentBean;
import com.calveto.response.beans.PrescriptionCampaignBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One survey or prescription as kept in the survey table until it is submitted. id -1 marks
 * one that was never saved, doctorId -1 one with no doctor tagged, instituteId 0 one with no
 * institute.
 */
public class SurveyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id = -1;
	private long surveyId;
	/**
	 * The "none" tests differ by field: doctorId is compared with -1, instituteId with 0, so using
	 * one test for the other would treat an untagged survey as tagged.
	 */
	private long doctorId = -1;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Product and campaign lists start empty, not null; a setter can still store null.
	 */
	private List<CreatePrescriptionProductBean> productBeanList = new ArrayList<CreatePrescriptionProductBean>();
	private String surveyType;
	private String clusterName;
	private String instituteName;
	private long instituteId;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Null until an image is set; no check of its form here.
	 */
	private String imageUrl;
	private double latitude;
	private double longitude;
	/**
	 * The department is kept both as a bean and as a separate name string; nothing here keeps the
	 * two in step.
	 */
	private InstituteDepartmentBean instituteDepartment;
	private String treatmentType;
	/**
	 * Primitive long, so it reads 0 until a submarket is set.
	 */
	private long submarketId;
	private String submarketName;
	/**
	 * Null means no campaign; the display text is stored separately and is not updated by this
	 * setter.
	 */
	private Long campaignId;
	private String campaignDisplayText;
	/**
	 * Null until a survey site is set.
	 */
	private Long surveySiteId;
	private String instituteDepartmentName;
	private List<PrescriptionCampaignBean> rxCampaignBeanList = new ArrayList<PrescriptionCampaignBean>();
	/**
	 * Null until a chamber is set.
	 */
	private Long chamberId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(long surveyId) {
		this.surveyId = surveyId;
	}

	public long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorDegree() {
		return doctorDegree;
	}

	public void setDoctorDegree(String doctorDegree) {
		this.doctorDegree = doctorDegree;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<CreatePrescriptionProductBean> getProductBeanList() {
		return productBeanList;
	}

	public void setProductBeanList(List<CreatePrescriptionProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getInstituteName() {
		return instituteName;
	}

	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}

	public long getInstituteId() {
		return instituteId;
	}

	public void setInstituteId(long instituteId) {
		this.instituteId = instituteId;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public InstituteDepartmentBean getInstituteDepartment() {
		return instituteDepartment;
	}

	public void setInstituteDepartment(InstituteDepartmentBean instituteDepartment) {
		this.instituteDepartment = instituteDepartment;
	}

	public String getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(String treatmentType) {
		this.treatmentType = treatmentType;
	}

	public long getSubmarketId() {
		return submarketId;
	}

	public void setSubmarketId(long submarketId) {
		this.submarketId = submarketId;
	}

	public String getSubmarketName() {
		return submarketName;
	}

	public void setSubmarketName(String submarketName) {
		this.submarketName = submarketName;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	/**
	 * Accepts null, which marks the survey as having no campaign.
	 */
	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignDisplayText() {
		return campaignDisplayText;
	}

	public void setCampaignDisplayText(String campaignDisplayText) {
		this.campaignDisplayText = campaignDisplayText;
	}

	public Long getSurveySiteId() {
		return surveySiteId;
	}

	public void setSurveySiteId(Long surveySiteId) {
		this.surveySiteId = surveySiteId;
	}

	public String getInstituteDepartmentName() {
		return instituteDepartmentName;
	}

	public void setInstituteDepartmentName(String instituteDepartmentName) {
		this.instituteDepartmentName = instituteDepartmentName;
	}

	public List<PrescriptionCampaignBean> getRxCampaignBeanList() {
		return rxCampaignBeanList;
	}

	public void setRxCampaignBeanList(List<PrescriptionCampaignBean> rxCampaignBeanList) {
		this.rxCampaignBeanList = rxCampaignBeanList;
	}

	public Long getChamberId() {
		return chamberId;
	}

	public void setChamberId(Long chamberId) {
		this.chamberId = chamberId;
	}
}
