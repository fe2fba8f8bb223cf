/*
 * Serializable holder for one institute visit: appointment and institute ids, the doctor, three
 * product lists, visitors, times, location and free text. Getters return the live lists, so
 * callers edit them in place, while setters replace the stored reference.
 */
package com.calveto.data;

import com.calveto.response.beans.BriefProductInfo;
import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One institute visit as kept in the institute_visit table until it is submitted. id -1 marks
 * one that was never saved.
 */
public class InstituteVisitDetails implements Serializable {

	/**
	 * Fixed serial version; changing the fields changes what older serialized forms can be read
	 * into.
	 */
	private static final long serialVersionUID = 1L;

	private long id = -1;
	private long appointmentId;
	private long instituteId;
	private String doctorName;
	private String doctorDegree;
	/**
	 * The three product lists and the visitor list start empty rather than null, so callers can
	 * add to them at once; a setter can still store null.
	 */
	private List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> sampleProductList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> promotionalProductList = new ArrayList<BriefProductInfo>();
	private List<KeyValuePair<String, String>> visitorList = new ArrayList<KeyValuePair<String, String>>();
	/**
	 * Dates are kept as strings; no format is checked here.
	 */
	private String createdDate;
	private String modifiedDate;
	/**
	 * Latitude and longitude default to 0.0 when never set, which cannot be told apart from a real
	 * reading at 0,0.
	 */
	private double latitude;
	private double longitude;
	private String comment;
	private String doctorRequirement;
	private String instituteName;
	/**
	 * Boxed Integer, so null means not entered, which is distinct from an entered 0.
	 */
	private Integer doctorVisit;
	private Integer rxSeen;
	/**
	 * From and to times are plain strings; nothing here checks their format or order.
	 */
	private String fromTime;
	private String toTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAppointmentId() {
		return appointmentId;
	}

	public void setAppointmentId(long appointmentId) {
		this.appointmentId = appointmentId;
	}

	public long getInstituteId() {
		return instituteId;
	}

	public void setInstituteId(long instituteId) {
		this.instituteId = instituteId;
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
	 * Returns the list itself, not a copy, so changes to it change this object.
	 */
	public List<BriefProductInfo> getProductList() {
		return productList;
	}

	/**
	 * Stores the given reference as is; passing null makes the getter return null.
	 */
	public void setProductList(List<BriefProductInfo> productList) {
		this.productList = productList;
	}

	public List<BriefProductInfo> getSampleProductList() {
		return sampleProductList;
	}

	public void setSampleProductList(List<BriefProductInfo> sampleProductList) {
		this.sampleProductList = sampleProductList;
	}

	public List<BriefProductInfo> getPromotionalProductList() {
		return promotionalProductList;
	}

	public void setPromotionalProductList(List<BriefProductInfo> promotionalProductList) {
		this.promotionalProductList = promotionalProductList;
	}

	/**
	 * Each visitor is a pair of strings held in the stored list.
	 */
	public List<KeyValuePair<String, String>> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(List<KeyValuePair<String, String>> visitorList) {
		this.visitorList = visitorList;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDoctorRequirement() {
		return doctorRequirement;
	}

	public void setDoctorRequirement(String doctorRequirement) {
		this.doctorRequirement = doctorRequirement;
	}

	public String getInstituteName() {
		return instituteName;
	}

	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}

	public Integer getDoctorVisit() {
		return doctorVisit;
	}

	public void setDoctorVisit(Integer doctorVisit) {
		this.doctorVisit = doctorVisit;
	}

	public Integer getRxSeen() {
		return rxSeen;
	}

	public void setRxSeen(Integer rxSeen) {
		this.rxSeen = rxSeen;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}
}
