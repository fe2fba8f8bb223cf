/*
 * Holds one doctor visit record as a serializable bean: doctor identity, a GPS position, free-text
 * notes, two optional prescription counts, work and market status, and eight product or visitor
 * lists. Each value has a getter and setter pair that stores it without checks. The lists start
 * empty and are passed in and out by reference, so a caller filling a list obtained from a getter
 * changes this record directly.
 */
package com.calveto.data;

import com.calveto.response.beans.BriefProductInfo;
import com.calveto.response.beans.SampleProductInfo;
import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object also writes every element of the eight lists, so it succeeds
 * only when those element types are serializable.
 */
public class DoctorAppoinmentDetails implements Serializable  {
	/**
	 * Starts at -1 instead of the default 0, so a caller can tell whether setId has run;
	 * appointmentId and doctorId have no such marker and start at 0.
	 */
	private long id = -1;
	private long appointmentId;
	private long doctorId;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Every list field is created empty, so its getter returns a non-null list until a setter is
	 * passed null.
	 */
	private List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> sampleProductList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> promotionalProductList = new ArrayList<BriefProductInfo>();
	/**
	 * Each visitor is a string key paired with a string value; the ArrayList keeps insertion order
	 * and accepts duplicate pairs.
	 */
	private List<KeyValuePair<String, String>> visitorList = new ArrayList<KeyValuePair<String, String>>();
    /**
     * These two lists hold SampleProductInfo while the other product lists hold BriefProductInfo,
     * so code moving items between them has to convert the element type.
     */
    private List<SampleProductInfo> newSampleProductList = new ArrayList<SampleProductInfo>();
    private List<SampleProductInfo> pPMProductList = new ArrayList<SampleProductInfo>();
    private List<BriefProductInfo> productReminderList = new ArrayList<BriefProductInfo>();
    private List<BriefProductInfo> prescriptionSeenList = new ArrayList<BriefProductInfo>();

	private String createdDate;
	private String modifiedDate;
	/**
	 * Primitive doubles, so an unset position reads as 0.0, which cannot be told apart from a real
	 * coordinate of zero.
	 */
	private double latitude;
	private double longitude;
	private String comment;
	private String doctorRequirement;
	/**
	 * Boxed Integers, so either count may be null when it was not recorded; unboxing a null into
	 * int throws NullPointerException.
	 */
	private Integer rxSeenStar;
	private Integer rxSeenOthers;
    private String workStatus;
    private String marketStatus;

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
	 * Returns the live list, not a copy, as do the other list getters; the setters likewise keep
	 * the caller's list by reference.
	 */
	public List<BriefProductInfo> getProductList() {
		return productList;
	}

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

	public void setPromotionalProductList(
			List<BriefProductInfo> promotionalProductList) {
		this.promotionalProductList = promotionalProductList;
	}

    public List<SampleProductInfo> getNewSampleProductList() {
        return newSampleProductList;
    }

    public void setNewSampleProductList(List<SampleProductInfo> newSampleProductList) {
        this.newSampleProductList = newSampleProductList;
    }

    public List<SampleProductInfo> getPPMProductList() {
        return pPMProductList;
    }

    public void setPPMProductList(List<SampleProductInfo> pPMProductList) {
        this.pPMProductList = pPMProductList;
    }

    public List<BriefProductInfo> getProductReminderList() {
        return productReminderList;
    }

    public void setProductReminderList(List<BriefProductInfo> productReminderList) {
        this.productReminderList = productReminderList;
    }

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

	public Integer getRxSeenStar() {
		return rxSeenStar;
	}

	public void setRxSeenStar(Integer rxSeenStar) {
		this.rxSeenStar = rxSeenStar;
	}

	public Integer getRxSeenOthers() {
		return rxSeenOthers;
	}

	public void setRxSeenOthers(Integer rxSeenOthers) {
		this.rxSeenOthers = rxSeenOthers;
	}

    /**
     * Stored as free text; no allowed set of values is checked here or in setMarketStatus.
     */
    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public List<BriefProductInfo> getPrescriptionSeenList() {
        return prescriptionSeenList;
    }

    public void setPrescriptionSeenList(List<BriefProductInfo> prescriptionSeenList) {
        this.prescriptionSeenList = prescriptionSeenList;
    }
}
