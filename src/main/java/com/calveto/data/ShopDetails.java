/*
 * Plain shop record held in public fields; the constructor gives only some of them starting
 * values.
 */
package com.calveto.data;

public class ShopDetails {
	public int shopId;
	public String strShopName;
	
	public String strShopPicURL;
	public String strShopOwnerPicURL;
	
	public String strShopKeeperName;
	public int iOwnerAge;
	public String strAddress;
	
	public double dShopLatitude;
	public double dShopLongitude;
	
	public int iRating;
	
	public int iOrderCount;
	
	public String phone;
	public String email;
    public String location;
	public int shopRating;

	
	/**
	 * Fields it does not touch, such as the coordinates, owner age, order count, phone, email,
	 * location and shopRating, keep Java defaults of 0, 0.0 or null.
	 */
	public ShopDetails()
	{
		shopId = 0;
		strShopName="";
		strShopPicURL="";
		strShopOwnerPicURL="";
		
		strShopKeeperName="John Doe";
		strAddress="Dhanmondi";
		
		iRating=0;
	}

}
