/*
 * Holds one order as exchanged in JSON: who placed it and for which chemist, two coordinate pairs,
 * amounts, approval details, a nested invoice and a list of OrderDetailsBean lines. Each getter
 * and setter pair reads and writes one field under the key in the matching JS_ constant, and
 * unknown incoming keys are ignored. Lines arrive either through setProducts, which replaces the
 * whole list, or one at a time through addProduct, which creates the list on first use. No method
 * computes or checks totals, discounts or approval state; values are kept exactly as given.
 */
package com.calveto.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderBean implements Serializable {

    /**
     * Public key names shared by the getter and setter of each property, so other code can build
     * or read the same JSON keys; changing a value renames the key for both directions.
     */
    public static final String JS_PAYMENT_TYPE = "PaymentType";
    public static final String JS_CHEMIST_LONGITUDE = "ChemistLongitude";
    public static final String JS_CHEMIST_LATITUDE = "ChemistLatitude";
    public static final String JS_CREATED_ON = "CreatedOn";
    public static final String JS_CHEMIST_NAME = "ChemistName";
    public static final String JS_FIELD_FORCE_NAME = "FieldForceName";
    public static final String JS_PRODUCTS = "Products";
    public static final String JS_LONGITUDE = "Longitude";
    public static final String JS_LATITUDE = "Latitude";
    public static final String JS_DISCOUNT_TYPE = "DiscountType";
    public static final String JS_DISCOUNT_AMOUNT = "DiscountAmount";
    public static final String JS_TOTAL_AMOUNT = "TotalAmount";
    public static final String JS_CHEMIST_ID = "ChemistId";
    public static final String JS_FIELD_FORCE_ID = "FieldForceId";
    public static final String JS_APPROVED_ON = "ApprovedOn";
    public static final String JS_APPROVED_BY_NAME = "ApprovedByName";
    public static final String JS_APPROVED_BY_ID = "ApprovedById";
    public static final String JS_APPROVED = "Approved";
    public static final String JS_ORDER_ID = "OrderId";
    public static final String JS_INVOICE = "Invoice";

    private String mPaymentType;
    /**
     * Two coordinate pairs are kept apart, ChemistLatitude/ChemistLongitude and plain
     * Latitude/Longitude; nothing here relates or validates either pair, and each value stays null
     * until set.
     */
    private Double mChemistLongitude;
    private Double mChemistLatitude;
    private String mCreatedOn;
    private String mChemistName;
    private String mFieldForceName;
    private List<OrderDetailsBean> mProducts;
    private Double mLongitude;
    private Double mLatitude;
    /**
     * DiscountType is free text stored next to DiscountAmount; neither one is applied to
     * TotalAmount by this class.
     */
    private String mDiscountType;
    private Double mDiscountAmount;
    /**
     * This is the only primitive number in the bean, so it reads 0.0 on a fresh instance or when
     * the key is absent, while every other numeric field here starts as null.
     */
    private double mTotalAmount;
    private Long mChemistId;
    private Long mFieldForceId;
    private String mApprovedOn;
    private String mApprovedByName;
    private Long mApprovedById;
    /**
     * A Boolean wrapper, so approval has three states: true, false, or null when never set.
     */
    private Boolean mApproved;
    private Long mOrderId;
    /**
     * Nested bean written as a JSON object under the Invoice key; it stays null unless set.
     */
    private InvoiceBean mInvoice;

    @JsonGetter(JS_PAYMENT_TYPE)
    @JsonWriteNullProperties
    public String getPaymentType() {
        return mPaymentType;
    }

    @JsonSetter(JS_PAYMENT_TYPE)
    public void setPaymentType(String pPaymentType) {
        mPaymentType = pPaymentType;
    }

    @JsonGetter(JS_CHEMIST_LONGITUDE)
    @JsonWriteNullProperties
    public Double getChemistLongitude() {
        return mChemistLongitude;
    }

    @JsonSetter(JS_CHEMIST_LONGITUDE)
    public void setChemistLongitude(Double pChemistLongitude) {
        mChemistLongitude = pChemistLongitude;
    }

    @JsonGetter(JS_CHEMIST_LATITUDE)
    @JsonWriteNullProperties
    public Double getChemistLatitude() {
        return mChemistLatitude;
    }

    @JsonSetter(JS_CHEMIST_LATITUDE)
    public void setChemistLatitude(Double pChemistLatitude) {
        mChemistLatitude = pChemistLatitude;
    }

    @JsonGetter(JS_CREATED_ON)
    @JsonWriteNullProperties
    public String getCreatedOn() {
        return mCreatedOn;
    }

    @JsonSetter(JS_CREATED_ON)
    public void setCreatedOn(String pCreatedOn) {
        mCreatedOn = pCreatedOn;
    }

    @JsonGetter(JS_CHEMIST_NAME)
    @JsonWriteNullProperties
    public String getChemistName() {
        return mChemistName;
    }

    @JsonSetter(JS_CHEMIST_NAME)
    public void setChemistName(String pChemistName) {
        mChemistName = pChemistName;
    }

    @JsonGetter(JS_FIELD_FORCE_NAME)
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter(JS_FIELD_FORCE_NAME)
    public void setFieldForceName(String pFieldForceName) {
        mFieldForceName = pFieldForceName;
    }

    @JsonGetter(JS_PRODUCTS)
    @JsonWriteNullProperties
    public List<OrderDetailsBean> getProducts() {
        // Returns the stored list itself, not a copy, so changes made through it show up in this
        // bean; it is null until setProducts or addProduct runs.
        return mProducts;
    }

    @JsonSetter(JS_PRODUCTS)
    public void setProducts(List<OrderDetailsBean> pProducts) {
        // Keeps the caller's list reference; later addProduct calls append to that same list, so
        // the list passed in has to support add.
        mProducts = pProducts;
    }

    @JsonGetter(JS_LONGITUDE)
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter(JS_LONGITUDE)
    public void setLongitude(Double pLongitude) {
        mLongitude = pLongitude;
    }

    @JsonGetter(JS_LATITUDE)
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter(JS_LATITUDE)
    public void setLatitude(Double pLatitude) {
        mLatitude = pLatitude;
    }

    @JsonGetter(JS_DISCOUNT_TYPE)
    @JsonWriteNullProperties
    public String getDiscountType() {
        return mDiscountType;
    }

    @JsonSetter(JS_DISCOUNT_TYPE)
    public void setDiscountType(String pDiscountType) {
        mDiscountType = pDiscountType;
    }

    @JsonGetter(JS_DISCOUNT_AMOUNT)
    @JsonWriteNullProperties
    public Double getDiscountAmount() {
        return mDiscountAmount;
    }

    @JsonSetter(JS_DISCOUNT_AMOUNT)
    public void setDiscountAmount(Double pDiscountAmount) {
        mDiscountAmount = pDiscountAmount;
    }

    @JsonGetter(JS_TOTAL_AMOUNT)
    @JsonWriteNullProperties
    public double getTotalAmount() {
        return mTotalAmount;
    }

    @JsonSetter(JS_TOTAL_AMOUNT)
    public void setTotalAmount(double pTotalAmount) {
        mTotalAmount = pTotalAmount;
    }

    @JsonGetter(JS_CHEMIST_ID)
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    @JsonSetter(JS_CHEMIST_ID)
    public void setChemistId(Long pChemistId) {
        mChemistId = pChemistId;
    }

    @JsonGetter(JS_FIELD_FORCE_ID)
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter(JS_FIELD_FORCE_ID)
    public void setFieldForceId(Long pFieldForceId) {
        mFieldForceId = pFieldForceId;
    }

    @JsonGetter(JS_APPROVED_ON)
    @JsonWriteNullProperties
    public String getApprovedOn() {
        return mApprovedOn;
    }

    @JsonSetter(JS_APPROVED_ON)
    public void setApprovedOn(String pApprovedOn) {
        mApprovedOn = pApprovedOn;
    }

    @JsonGetter(JS_APPROVED_BY_NAME)
    @JsonWriteNullProperties
    public String getApprovedByName() {
        return mApprovedByName;
    }

    @JsonSetter(JS_APPROVED_BY_NAME)
    public void setApprovedByName(String pApprovedByName) {
        mApprovedByName = pApprovedByName;
    }

    @JsonGetter(JS_APPROVED_BY_ID)
    @JsonWriteNullProperties
    public Long getApprovedById() {
        return mApprovedById;
    }

    @JsonSetter(JS_APPROVED_BY_ID)
    public void setApprovedById(Long pApprovedById) {
        mApprovedById = pApprovedById;
    }

    @JsonGetter(JS_APPROVED)
    @JsonWriteNullProperties
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonSetter(JS_APPROVED)
    public void setApproved(Boolean pApproved) {
        mApproved = pApproved;
    }

    @JsonGetter(JS_ORDER_ID)
    @JsonWriteNullProperties
    public Long getOrderId() {
        return mOrderId;
    }

    @JsonSetter(JS_ORDER_ID)
    public void setOrderId(Long pOrderId) {
        mOrderId = pOrderId;
    }

    @JsonGetter(JS_INVOICE)
    @JsonWriteNullProperties
    public InvoiceBean getInvoice() {
        return mInvoice;
    }

    @JsonSetter(JS_INVOICE)
    public void setInvoice(InvoiceBean pInvoice) {
        mInvoice = pInvoice;
    }

    /**
     * Appends one line, first creating an ArrayList when no list exists yet. For example, a fresh
     * bean gives null from getProducts, then [a] after addProduct(a) and [a, b] after
     * addProduct(b). A null argument is appended as it is, and the line's own OrderId is not set
     * to match this order.
     */
    public void addProduct(OrderDetailsBean pOrderDetailsBean) {
        // Creating the list only here keeps getProducts returning null, not an empty list, for an
        // order that never had a line added.
        if (mProducts == null) {
            mProducts = new ArrayList<>();
        }
        mProducts.add(pOrderDetailsBean);
    }

}
