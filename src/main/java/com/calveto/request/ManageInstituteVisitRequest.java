/*
 * Gathers what is recorded about one institute visit for Jackson to turn into JSON: three product
 * lists, network cell values, position, battery level, four accompanying IDs plus a list of
 * accompany strings, two flags, free text, status, dates and times. Every field is a wrapper or
 * reference type, so any field no setter touched stays null. Each getter and setter pair shares an
 * explicit key. Dates and times are plain strings, so their format is whatever the caller
 * supplies.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.response.beans.DoctorVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Skipping unknown keys lets JSON with extra properties still be read into this class instead of
 * failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageInstituteVisitRequest extends BaseRequest {
	/**
	 * The three product lists share one bean type; only the JSON key, SampleProducts,
	 * GiftedProducts or PromotedProducts, tells them apart.
	 */
	private List<DoctorVisitProductBean> mSampleProducts;
	private List<DoctorVisitProductBean> mGiftedProducts;
	private List<DoctorVisitProductBean> mPromotedProducts;
	/**
	 * Network cell values are held as strings, not numbers, so they pass through without parsing.
	 */
	private String mCellId;
	private String mLAC;
	private String mMNC;
	private String mMCC;
	/**
	 * Four fixed slots for accompanying IDs, kept apart from mAccompanies; nothing in this class
	 * keeps the two in step.
	 */
	private Long mAccompany4;
	private Long mAccompany3;
	private Long mAccompany2;
	private Long mAccompany1;
	private Double mBatteryCharge;
	/**
	 * Boolean wrappers allow a third state, null, besides true and false.
	 */
	private Boolean mPadProvided;
	private Boolean mPenProvided;
	private List<String> mAccompanies;
	private Double mLongitude;
	private Double mLatitude;
	private String mChamberAddress;
	private String mVisitedDate;
	private String mVisitableInstituteRequirement;
	private String mComments;
	private String mVisitStatus;
	private String mScheduledOn;
	private Long mVisitableInstituteId;
	/**
	 * Integer wrappers, not int, so an unset value serializes as null rather than 0.
	 */
	private Integer mDoctorVisit;
	private Integer mRxSeen;
	private String mFromTime;
	private String mToTime;
	
	public ManageInstituteVisitRequest(Context context) {
		super(context);
	}

	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getSampleProducts() {
		return mSampleProducts;
	}

	@JsonSetter("SampleProducts")
	public void setSampleProducts( List<DoctorVisitProductBean> pSampleProducts ) {
		// Setters store the caller's list reference directly; changes made to that list later are
		// seen by the getter and by serialization.
		this.mSampleProducts = pSampleProducts;
	}

	@JsonGetter("GiftedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getGiftedProducts() {
		return mGiftedProducts;
	}

	@JsonSetter("GiftedProducts")
	public void setGiftedProducts( List<DoctorVisitProductBean> pGiftedProducts ) {
		this.mGiftedProducts = pGiftedProducts;
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts( List<DoctorVisitProductBean> pPromotedProducts ) {
		this.mPromotedProducts = pPromotedProducts;
	}

	/**
	 * Each slot has its own key, so passing an ID to the wrong setter sends it under the wrong key
	 * without any error.
	 */
	@JsonGetter("Accompany4")
	@JsonWriteNullProperties
	public Long getAccompany4() {
		return mAccompany4;
	}

	@JsonSetter("Accompany4")
	public void setAccompany4( Long pAccompany4 ) {
		this.mAccompany4 = pAccompany4;
	}

	@JsonGetter("Accompany3")
	@JsonWriteNullProperties
	public Long getAccompany3() {
		return mAccompany3;
	}

	@JsonSetter("Accompany3")
	public void setAccompany3( Long pAccompany3 ) {
		this.mAccompany3 = pAccompany3;
	}

	@JsonGetter("Accompany2")
	@JsonWriteNullProperties
	public Long getAccompany2() {
		return mAccompany2;
	}

	@JsonSetter("Accompany2")
	public void setAccompany2( Long pAccompany2 ) {
		this.mAccompany2 = pAccompany2;
	}

	@JsonGetter("Accompany1")
	@JsonWriteNullProperties
	public Long getAccompany1() {
		return mAccompany1;
	}

	@JsonSetter("Accompany1")
	public void setAccompany1( Long pAccompany1 ) {
		this.mAccompany1 = pAccompany1;
	}

	@JsonGetter("CellId")
	@JsonWriteNullProperties
	public String getCellId() {
		return mCellId;
	}

	@JsonSetter("CellId")
	public void setCellId( String pCellId ) {
		this.mCellId = pCellId;
	}

	@JsonGetter("LAC")
	@JsonWriteNullProperties
	public String getLAC() {
		return mLAC;
	}

	@JsonSetter("LAC")
	public void setLAC( String pLAC ) {
		this.mLAC = pLAC;
	}

	@JsonGetter("MNC")
	@JsonWriteNullProperties
	public String getMNC() {
		return mMNC;
	}

	@JsonSetter("MNC")
	public void setMNC( String pMNC ) {
		this.mMNC = pMNC;
	}

	@JsonGetter("MCC")
	@JsonWriteNullProperties
	public String getMCC() {
		return mMCC;
	}

	@JsonSetter("MCC")
	public void setMCC( String pMCC ) {
		this.mMCC = pMCC;
	}

	/**
	 * Double keeps fractional values; no range is checked here.
	 */
	@JsonGetter("BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;
	}

	@JsonSetter("BatteryCharge")
	public void setBatteryCharge( Double pBatteryCharge ) {
		this.mBatteryCharge = pBatteryCharge;
	}

	@JsonGetter("Accompanies")
	@JsonWriteNullProperties
	public List<String> getAccompanies() {
		return mAccompanies;
	}

	@JsonSetter("Accompanies")
	public void setAccompanies( List<String> pAccompanies ) {
		this.mAccompanies = pAccompanies;
	}

	/**
	 * Jackson auto-detects is-prefixed getters only for primitive boolean, so this Boolean getter
	 * depends on the explicit key annotation to be serialized at all.
	 */
	@JsonGetter("PadProvided")
	@JsonWriteNullProperties
	public Boolean isPadProvided() {
		return mPadProvided;
	}

	@JsonSetter("PadProvided")
	public void setPadProvided( Boolean pPadProvided ) {
		this.mPadProvided = pPadProvided;
	}

	@JsonGetter("PenProvided")
	@JsonWriteNullProperties
	public Boolean isPenProvided() {
		return mPenProvided;
	}

	@JsonSetter("PenProvided")
	public void setPenProvided( Boolean pPenProvided ) {
		this.mPenProvided = pPenProvided;
	}

	/**
	 * Longitude and latitude are separate nullable Doubles, so one can be set without the other.
	 */
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude( Double pLongitude ) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude( Double pLatitude ) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}

	@JsonSetter("ChamberAddress")
	public void setChamberAddress( String pChamberAddress ) {
		this.mChamberAddress = pChamberAddress;
	}

	/**
	 * Visited date, scheduled date and the from and to times are kept as strings with no parsing
	 * or validation here.
	 */
	@JsonGetter("VisitedDate")
	@JsonWriteNullProperties
	public String getVisitedDate() {
		return mVisitedDate;
	}

	@JsonSetter("VisitedDate")
	public void setVisitedDate( String pVisitedDate ) {
		this.mVisitedDate = pVisitedDate;
	}

	@JsonGetter("VisitableInstituteRequirement")
	@JsonWriteNullProperties
	public String getVisitableInstituteRequirement() {
		return mVisitableInstituteRequirement;
	}

	@JsonSetter("VisitableInstituteRequirement")
	public void setVisitableInstituteRequirement( String pVisitableInstituteRequirement ) {
		this.mVisitableInstituteRequirement = pVisitableInstituteRequirement;
	}

	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	@JsonSetter("Comments")
	public void setComments( String pComments ) {
		this.mComments = pComments;
	}

	/**
	 * VisitStatus is a free string; this class does not limit it to any set of values.
	 */
	@JsonGetter("VisitStatus")
	@JsonWriteNullProperties
	public String getVisitStatus() {
		return mVisitStatus;
	}

	@JsonSetter("VisitStatus")
	public void setVisitStatus( String pVisitStatus ) {
		this.mVisitStatus = pVisitStatus;
	}

	@JsonGetter("ScheduledOn")
	@JsonWriteNullProperties
	public String getScheduledOn() {
		return mScheduledOn;
	}

	@JsonSetter("ScheduledOn")
	public void setScheduledOn( String pScheduledOn ) {
		this.mScheduledOn = pScheduledOn;
	}

	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}

	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId( Long pVisitableInstituteId ) {
		this.mVisitableInstituteId = pVisitableInstituteId;
	}

	@JsonGetter("DoctorVisit")
	@JsonWriteNullProperties
	public Integer getDoctorVisit() {
		return mDoctorVisit;
	}

	@JsonSetter("DoctorVisit")
	public void setDoctorVisit( Integer pDoctorVisit ) {
		this.mDoctorVisit = pDoctorVisit;
	}

	@JsonGetter("RxSeen")
	@JsonWriteNullProperties
	public Integer getRxSeen() {
		return mRxSeen;
	}

	@JsonSetter("RxSeen")
	public void setRxSeen( Integer pRxSeen ) {
		this.mRxSeen = pRxSeen;
	}

	/**
	 * FromTime and ToTime are not compared here, so a ToTime earlier than FromTime passes through
	 * unchanged.
	 */
	@JsonGetter("FromTime")
	@JsonWriteNullProperties
	public String getFromTime() {
		return mFromTime;
	}

	@JsonSetter("FromTime")
	public void setFromTime( String pFromTime ) {
		this.mFromTime = pFromTime;
	}

	@JsonGetter("ToTime")
	@JsonWriteNullProperties
	public String getToTime() {
		return mToTime;
	}

	@JsonSetter("ToTime")
	public void setToTime( String pToTime ) {
		this.mToTime = pToTime;
	}
}
