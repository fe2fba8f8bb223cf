/*
 * Describes one planned doctor visit for a month and year as a Jackson 1.x data object: doctor
 * identity and speciality, the scheduled days and shift, promoted products, and seven numbered
 * brand slots that each pair a name with an id. Most accessors carry annotations that fix a
 * capitalized JSON name and write nulls. The forecasting list, product list and doctor id list use
 * plain bean accessors instead, so Jackson names them from the method names. JSON is read through
 * the setters, with unknown properties skipped, and written through the getters; every setter
 * stores its argument as given, with no checks or copies.
 */
package com.calveto.response.beans;

import com.calveto.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanBean implements Serializable {

    /**
     * Starts as an empty list from the constructor; no range, order or duplicate check is applied
     * to its entries.
     */
    private List<Integer> mScheduledVisitDays;
    /**
     * Has no JSON annotations, so its property name is derived from getDoctorIdList, giving
     * doctorIdList rather than a capitalized name.
     */
    private List<Long> doctorIdList;
    private String mDoctorName;
    private String mDoctorDegree;
    /**
     * The primitive fields here (approval, month, year, index) default to false or 0, so a plan
     * that never set them cannot be told apart from one set to those values.
     */
    private boolean mApproved;
    /**
     * No range check is applied: any int is accepted and stored as given.
     */
    private int mScheduledForMonth;
    private String mProductName;
    private int mScheduledForYear;
    /**
     * Pairs keyed by Long with String values, unlike the String/String pairs of the visit details
     * bean; stays null until set.
     */
    private List<KeyValuePair<Long, String>> mPromotedProducts;
    private Long mFieldForceId;
    private Long mProductId;
    private Long mDoctorId;
    private Long mId;
    private int mIndex;
    /**
     * Seven parallel brand slots: each name field P1 to P7 has a matching Long id field below, and
     * nothing ties a name to its id, so callers keep the two in step themselves.
     */
    private String mProductBrandP1;
    private String mProductBrandP2;
    private String mProductBrandP3;
    private String mProductBrandP4;
    private String mProductBrandP5;
    private String mProductBrandP6;
    private String mProductBrandP7;
    private String mPromoMaterials;
    private String mVisitShift;
    private String mDoctorSpeciality;
    private String mDoctorSpecialityCode;
    private Long mProductBrandP1Id;
    private Long mProductBrandP2Id;
    private Long mProductBrandP3Id;
    private Long mProductBrandP4Id;
    private Long mProductBrandP5Id;
    private Long mProductBrandP6Id;
    private Long mProductBrandP7Id;
    private String mProjectDoctorType;
    /**
     * Like productBeanList, this stays null until set and has no JSON annotations, so Jackson uses
     * the accessor-derived names forcastingBeanList and productBeanList and applies the mapper's
     * own null handling.
     */
    private List<ForcastingBean> forcastingBeanList;
    private List<ProductBean> productBeanList;

    /**
     * Only the scheduled days and the doctor id list get empty lists; the promoted products,
     * forecasting and product lists start null, so callers must null-check those before iterating.
     */
    public DoctorVisitPlanBean() {
        super();
        mScheduledVisitDays = new ArrayList<>();
        doctorIdList = new ArrayList<Long>();
    }

    /**
     * Plain accessor pair: the JSON property is named forcastingBeanList, taken from the method
     * name, not from an annotation.
     */
    public List<ForcastingBean> getForcastingBeanList() {
        return forcastingBeanList;
    }

    public void setForcastingBeanList(List<ForcastingBean> forcastingBeanList) {
        this.forcastingBeanList = forcastingBeanList;
    }


    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String pDoctorName) {
        this.mDoctorName = pDoctorName;
    }

    @JsonGetter("DoctorDegree")
    @JsonWriteNullProperties
    public String getDoctorDegree() {
        return mDoctorDegree;
    }

    @JsonSetter("DoctorDegree")
    public void setDoctorDegree(String pDoctorDegree) {
        this.mDoctorDegree = pDoctorDegree;
    }

    /**
     * Returns a primitive, so Approved is always written as true or false, never null, despite the
     * null-writing annotation.
     */
    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(boolean pApproved) {
        this.mApproved = pApproved;
    }

    /**
     * Written as a number even when never set, in which case it is 0.
     */
    @JsonGetter("ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth() {
        return mScheduledForMonth;
    }

    @JsonSetter("ScheduledForMonth")
    public void setScheduledForMonth(int pScheduledForMonth) {
        this.mScheduledForMonth = pScheduledForMonth;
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

    public List<ProductBean> getProductBeanList() {
        return productBeanList;
    }

    public void setProductBeanList(List<ProductBean> productBeanList) {
        this.productBeanList = productBeanList;
    }

    @JsonGetter("ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear() {
        return mScheduledForYear;
    }

    @JsonSetter("ScheduledForYear")
    public void setScheduledForYear(int pScheduledForYear) {
        this.mScheduledForYear = pScheduledForYear;
    }

    /**
     * Returns the live list or null; callers that add to it change this plan.
     */
    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<KeyValuePair<Long, String>> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<KeyValuePair<Long, String>> pPromotedProducts) {
        this.mPromotedProducts = pPromotedProducts;
    }

    /**
     * Returns the bean's own list; passing null to the setter replaces the constructor's empty
     * list, after which this returns null.
     */
    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> pScheduledVisitDays) {
        this.mScheduledVisitDays = pScheduledVisitDays;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long pFieldForceId) {
        this.mFieldForceId = pFieldForceId;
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

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long pDoctorId) {
        this.mDoctorId = pDoctorId;
    }

    @JsonGetter("Id")
    @JsonWriteNullProperties
    public Long getId() {
        return mId;
    }

    @JsonSetter("Id")
    public void setId(Long pId) {
        this.mId = pId;
    }


    /**
     * Plain int with no bounds check; it defaults to 0.
     */
    @JsonGetter("Index")
    @JsonWriteNullProperties
    public int getIndex() {
        return mIndex;
    }

    @JsonSetter("Index")
    public void setIndex(int pIndex) {
        this.mIndex = pIndex;
    }

    /**
     * Not annotated, so this list appears in JSON as doctorIdList; it starts empty from the
     * constructor.
     */
    public List<Long> getDoctorIdList() {
        return doctorIdList;
    }

    public void setDoctorIdList(List<Long> doctorIdList) {
        this.doctorIdList = doctorIdList;
    }

    @JsonGetter("PromoMaterials")
    @JsonWriteNullProperties
    public String getPromoMaterials() {
        return mPromoMaterials;
    }

    @JsonSetter("PromoMaterials")
    public void setPromoMaterials(String pPromoMaterials) {
        this.mPromoMaterials = pPromoMaterials;
    }

    @JsonGetter("VisitShift")
    @JsonWriteNullProperties
    public String getVisitShift() {
        return mVisitShift;
    }

    /**
     * The parameter shadows the field, so this. is needed for the value to reach the field; the
     * same holds for every setter below whose parameter keeps the m prefix.
     */
    @JsonSetter("VisitShift")
    public void setVisitShift(String mVisitShift) {
        this.mVisitShift = mVisitShift;
    }

    @JsonGetter("DoctorSpeciality")
    @JsonWriteNullProperties
    public String getDoctorSpeciality() {
        return mDoctorSpeciality;
    }

    @JsonSetter("DoctorSpeciality")
    public void setDoctorSpeciality(String mDoctorSpeciality) {
        this.mDoctorSpeciality = mDoctorSpeciality;
    }
    @JsonGetter("DoctorSpecialityCode")
    @JsonWriteNullProperties
    public String getDoctorSpecialityCode() {
        return mDoctorSpecialityCode;
    }

    @JsonSetter("DoctorSpecialityCode")
    public void setDoctorSpecialityCode(String mDoctorSpecialityCode) {
        this.mDoctorSpecialityCode = mDoctorSpecialityCode;
    }

    /**
     * The brand slot accessors follow one pattern for P1 to P7 and for their Id counterparts;
     * adding another slot needs a field, a getter and a setter with matching JSON names.
     */
    @JsonGetter("ProductBrandP1")
    @JsonWriteNullProperties
    public String getProductBrandP1() {
        return mProductBrandP1;
    }

    @JsonSetter("ProductBrandP1")
    public void setProductBrandP1(String mProductBrandP1) {
        this.mProductBrandP1 = mProductBrandP1;
    }

    @JsonGetter("ProductBrandP2")
    @JsonWriteNullProperties
    public String getProductBrandP2() {
        return mProductBrandP2;
    }

    @JsonSetter("ProductBrandP2")
    public void setProductBrandP2(String mProductBrandP2) {
        this.mProductBrandP2 = mProductBrandP2;
    }

    @JsonGetter("ProductBrandP3")
    @JsonWriteNullProperties
    public String getProductBrandP3() {
        return mProductBrandP3;
    }

    @JsonSetter("ProductBrandP3")
    public void setProductBrandP3(String mProductBrandP3) {
        this.mProductBrandP3 = mProductBrandP3;
    }

    @JsonGetter("ProductBrandP4")
    @JsonWriteNullProperties
    public String getProductBrandP4() {
        return mProductBrandP4;
    }

    @JsonSetter("ProductBrandP4")
    public void setProductBrandP4(String mProductBrandP4) {
        this.mProductBrandP4 = mProductBrandP4;
    }

    @JsonGetter("ProductBrandP5")
    @JsonWriteNullProperties
    public String getProductBrandP5() {
        return mProductBrandP5;
    }

    @JsonSetter("ProductBrandP5")
    public void setProductBrandP5(String mProductBrandP5) {
        this.mProductBrandP5 = mProductBrandP5;
    }

    @JsonGetter("ProductBrandP6")
    @JsonWriteNullProperties
    public String getProductBrandP6() {
        return mProductBrandP6;
    }

    @JsonSetter("ProductBrandP6")
    public void setProductBrandP6(String mProductBrandP6) {
        this.mProductBrandP6 = mProductBrandP6;
    }

    @JsonGetter("ProductBrandP7")
    @JsonWriteNullProperties
    public String getProductBrandP7() {
        return mProductBrandP7;
    }

    @JsonSetter("ProductBrandP7")
    public void setProductBrandP7(String mProductBrandP7) {
        this.mProductBrandP7 = mProductBrandP7;
    }
    /**
     * Long wrapper ids, so an unset slot reads as null rather than 0, unlike the primitive fields
     * above.
     */
    @JsonGetter("ProductBrandP1Id")
    @JsonWriteNullProperties
    public Long getProductBrandP1Id() {
        return mProductBrandP1Id;
    }

    @JsonSetter("ProductBrandP1Id")
    public void setProductBrandP1Id(Long mProductBrandP1Id) {
        this.mProductBrandP1Id = mProductBrandP1Id;
    }

    @JsonGetter("ProductBrandP2Id")
    @JsonWriteNullProperties
    public Long getProductBrandP2Id() {
        return mProductBrandP2Id;
    }

    @JsonSetter("ProductBrandP2Id")
    public void setProductBrandP2Id(Long mProductBrandP2Id) {
        this.mProductBrandP2Id = mProductBrandP2Id;
    }
    @JsonGetter("ProductBrandP3Id")
    @JsonWriteNullProperties
    public Long getProductBrandP3Id() {
        return mProductBrandP3Id;
    }

    @JsonSetter("ProductBrandP3Id")
    public void setProductBrandP3Id(Long mProductBrandP3Id) {
        this.mProductBrandP3Id = mProductBrandP3Id;
    }
    @JsonGetter("ProductBrandP4Id")
    @JsonWriteNullProperties
    public Long getProductBrandP4Id() {
        return mProductBrandP4Id;
    }

    @JsonSetter("ProductBrandP4Id")
    public void setProductBrandP4Id(Long mProductBrandP4Id) {
        this.mProductBrandP4Id = mProductBrandP4Id;
    }
    @JsonGetter("ProductBrandP5Id")
    @JsonWriteNullProperties
    public Long getProductBrandP5Id() {
        return mProductBrandP5Id;
    }

    @JsonSetter("ProductBrandP5Id")
    public void setProductBrandP5Id(Long mProductBrandP5Id) {
        this.mProductBrandP5Id = mProductBrandP5Id;
    }
    @JsonGetter("ProductBrandP6Id")
    @JsonWriteNullProperties
    public Long getProductBrandP6Id() {
        return mProductBrandP6Id;
    }

    @JsonSetter("ProductBrandP6Id")
    public void setProductBrandP6Id(Long mProductBrandP6Id) {
        this.mProductBrandP6Id = mProductBrandP6Id;
    }
    @JsonGetter("ProductBrandP7Id")
    @JsonWriteNullProperties
    public Long getProductBrandP7Id() {
        return mProductBrandP7Id;
    }

    @JsonSetter("ProductBrandP7Id")
    public void setProductBrandP7Id(Long mProductBrandP7Id) {
        this.mProductBrandP7Id = mProductBrandP7Id;
    }

    @JsonGetter("ProjectDoctorType")
    @JsonWriteNullProperties
    public String getProjectDoctorType() {
        return mProjectDoctorType;
    }

    @JsonSetter("ProjectDoctorType")
    public void setProjectDoctorType(String mProjectDoctorType) {
        this.mProjectDoctorType = mProjectDoctorType;
    }
}
