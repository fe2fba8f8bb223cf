/*
 * Serves as the base class of the request beans in this package, holding the shared user, member,
 * token, version and device values and mapping each one to a JSON key through Jackson getter and
 * setter annotations. Its constructor fills InternalVersion from the app context, so each subclass
 * that calls super(context) carries that value without extra setup. The other fields stay null
 * until set.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.utils.Util;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class BaseRequest {
	
    private Long mMemberId;

	private String mVersion;
	private String mTokenId;
	private Long mUserId;
	private String mDeviceValue;
    private Integer mInternalVersion;
    private String rType;

    public BaseRequest(Context pContext) {
		// Reads the version code from the given context through Util; every other field is left
		// for the caller to fill.
		setInternalVersion(Util.getVersionCode(pContext));
	}
	
	@JsonGetter("InternalVersion")
	@JsonWriteNullProperties
	public Integer getInternalVersion() {
          return mInternalVersion;
    }

	@JsonSetter("InternalVersion")
    public void setInternalVersion(Integer pInternalVersion) {
          this.mInternalVersion = pInternalVersion;
    }
    
	@JsonGetter("TokenId")
	@JsonWriteNullProperties(false)
	public String getTokenId() {
		return mTokenId;
	}

	@JsonSetter("TokenId")
	public void setTokenId(String pTokenId) {
		this.mTokenId = pTokenId;
	}
	
	@JsonGetter("Version")
	@JsonWriteNullProperties(false)
	public String getVersion() {
		return mVersion;
	}

	@JsonSetter("Version")
	public void setVersion(String pVersion) {
		this.mVersion = pVersion;
	}

	@JsonGetter("UserId")
	@JsonWriteNullProperties(false)
	public Long getUserId() {
		return mUserId;
	}

	@JsonSetter("UserId")
	public void setUserId(Long pUserId) {
		mUserId = pUserId;
	}

	@JsonGetter("DeviceValue")
	@JsonWriteNullProperties
	public String getDeviceValue() {
		return mDeviceValue;
	}

	@JsonSetter("DeviceValue")
	public void setDeviceValue(String mDeviceValue) {
		this.mDeviceValue = mDeviceValue;
	}


	@JsonGetter("MemberId")
	@JsonWriteNullProperties
	public Long getMemberId() {
		return mMemberId;
	}
	
	@JsonSetter("MemberId")
	public void setMemberId(Long pMemberId) {
		mMemberId = pMemberId;
	}

    @JsonProperty("RType")
    @JsonWriteNullProperties(false)
    public String getRType() {
        return rType;
    }

    public void setRType(String rType) {
        this.rType = rType;
    }
}
