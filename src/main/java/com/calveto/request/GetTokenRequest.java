/*
 * Bundles client, device and key strings for a token call as a Jackson 1.x bean; each value is a
 * String set by the caller and read back through a getter named for its JSON property.
 */
package com.calveto.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class GetTokenRequest extends BaseRequest {
	private String mClient;
	private String mClientOS;
	private String mClientModel;
	private String mDeviceName;
	private String mBatteryStats;
	private String mSecretKey;

	public GetTokenRequest(Context context) {
		super(context);
	}

	/**
	 * JsonProperty rather than JsonGetter, but both bind this getter to the property named Client,
	 * so the JSON name is the same.
	 */
	@JsonProperty("Client")
	public String getClient() {
		return mClient;
	}

	@JsonSetter("Client")
	public void setClient(String pClient) {
		this.mClient = pClient;
	}

	/**
	 * Unlike most requests in this package, no getter here carries JsonWriteNullProperties, so how
	 * an unset value is written is left to the mapper's settings.
	 */
	@JsonGetter("ClientOS")
	public String getClientOS() {
		return mClientOS;
	}

	@JsonSetter("ClientOS")
	public void setClientOS(String pClientOS) {
		this.mClientOS = pClientOS;
	}

	@JsonGetter("ClientModel")
	public String getClientModel() {
		return mClientModel;
	}

	@JsonSetter("ClientModel")
	public void setClientModel(String pClientModel) {
		this.mClientModel = pClientModel;
	}

	@JsonGetter("DeviceName")
	public String getDeviceName() {
		return mDeviceName;
	}

	@JsonSetter("DeviceName")
	public void setDeviceName(String pDeviceName) {
		this.mDeviceName = pDeviceName;
	}

	@JsonGetter("BatteryStats")
	public String getBatteryStats() {
		return mBatteryStats;
	}

	@JsonSetter("BatteryStats")
	public void setBatteryStats(String pBatteryStats) {
		this.mBatteryStats = pBatteryStats;
	}

	@JsonGetter("SecretKey")
	public String getSecretKey() {
		return mSecretKey;
	}

	@JsonSetter("SecretKey")
	public void setSecretKey(String pSecretKey) {
		this.mSecretKey = pSecretKey;
	}

}
