/*
 * Carries a doctor chamber's name, id, address, coordinates and contact details in public fields,
 * with no methods and no starting values set.
 */
package com.calveto.data;

public class DoctorChamberDetails {
	public String m_strChamberName;
	public int m_iChamberID;
	
	public String m_strChamberAddress;
	public double m_dChamberLat;
	public double m_dChamberLon;
	
	public String m_strChamberContactPersonName;
	public String m_strChamberContactNumber;
	public String m_strChamberContactEmail;
	public String m_strChamberDesc;
	
	
}
