/*
 * Plain product record in public fields; the constructor sets all five to fixed literal values
 * rather than Java defaults.
 */
package com.calveto.data;

public class ProductDetails {
	public String itemName;
	public String itemDescription;
	public int itemId;
	public String photoPath;
	
	public int rating;
	
	public ProductDetails()
	{
		rating = 0;
		itemId=1;
		itemName="name";
		itemDescription="des";
		photoPath="path";
	}
	
}
