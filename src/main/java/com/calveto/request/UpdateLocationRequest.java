/*
 * Sends a coordinate pair together with a LocationEntityType value and an entity id, each under
 * its own JSON key. Nothing here ties the type to the id, so the caller sets them as a pair.
 */
package com.calveto.request;

import android.content.Context;

import com.calveto.utils.LocationEntityType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateLocationRequest extends BaseRequest {
	
	/**
	 * Boxed Doubles, so a missing coordinate is written as null.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * Jackson's enum handling turns this value into JSON, so renaming a LocationEntityType
	 * constant may change the value sent.
	 */
	private LocationEntityType mLocationEntityType;
	/**
	 * The id is kept separate from the type; setting only one of them leaves the other null in the
	 * JSON.
	 */
	private Long mEntityId;
	
	public UpdateLocationRequest(Context context) {
		super(context);
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		this.mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		this.mLatitude = pLatitude;
	}

	@JsonGetter("LocationEntityType")
	@JsonWriteNullProperties
	public LocationEntityType getLocationEntityType() {
		return mLocationEntityType;
	}

	@JsonSetter("LocationEntityType")
	public void setLocationEntityType(LocationEntityType pLocationEntityType) {
		this.mLocationEntityType = pLocationEntityType;
	}

	@JsonGetter("EntityId")
	@JsonWriteNullProperties
	public Long getEntityId() {
		return mEntityId;
	}

	@JsonSetter("EntityId")
	public void setEntityId(Long pEntityId) {
		this.mEntityId = pEntityId;
	}
	
	
}
