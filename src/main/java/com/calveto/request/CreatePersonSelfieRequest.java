/*
 * Carries a selfie image as a string with its extension, an approval flag, coordinates and an id
 * in one JSON request. All values are boxed and stay null until set. Unknown keys are ignored when
 * this class is read back from JSON. The Context goes to BaseRequest's constructor.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePersonSelfieRequest extends BaseRequest {
    /**
     * A boxed Boolean, so approval can be true, false, or null when it has not been decided.
     */
    private Boolean mApproved;

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(Boolean pApproved) {
        this.mApproved = pApproved;
    }

    private String mSelfieExt;

    @JsonGetter("SelfieExt")
    @JsonWriteNullProperties
    public String getSelfieExt() {
        return mSelfieExt;
    }

    @JsonSetter("SelfieExt")
    public void setSelfieExt(String pSelfieExt) {
        this.mSelfieExt = pSelfieExt;
    }

    /**
     * The image content travels as a String. This class does no encoding, size check or
     * consistency check against SelfieExt, so whatever the caller sets is sent as-is.
     */
    private String mSelfieData;

    @JsonGetter("SelfieData")
    @JsonWriteNullProperties
    public String getSelfieData() {
        return mSelfieData;
    }

    @JsonSetter("SelfieData")
    public void setSelfieData(String pSelfieData) {
        this.mSelfieData = pSelfieData;
    }

    /**
     * Null until set, and no range check is applied. A request without a location sends null for
     * both coordinates.
     */
    private Double mLongitude;

    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double pLongitude) {
        this.mLongitude = pLongitude;
    }

    private Double mLatitude;

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double pLatitude) {
        this.mLatitude = pLatitude;
    }

    /**
     * Boxed Long, so a request without an id sends null rather than 0.
     */
    private Long mPersonSelfieId;

    @JsonGetter("PersonSelfieId")
    @JsonWriteNullProperties
    public Long getPersonSelfieId() {
        return mPersonSelfieId;
    }

    @JsonSetter("PersonSelfieId")
    public void setPersonSelfieId(Long pPersonSelfieId) {
        this.mPersonSelfieId = pPersonSelfieId;
    }

    public CreatePersonSelfieRequest(Context context) {
        super(context);
    }
}
