/*
 * Carries a doctor's id, name, notes, specialization, contact, degree, rank, photo and two counts
 * as public fields with no behaviour.
 */
package com.calveto.data;

public class DoctorInfoDetails {
	public int m_iDoctorID;
	public String m_strDoctorName;
	public String m_strSpecialNotes;
	public String m_strSpecialization;
	public String m_strContactNumber;
	public String m_strDoctorDegree;
	public String m_strDoctorRank;
	public String m_strDoctorsPhoto;
	public int m_iChamberCount;
	public int m_iAppointmentCount;
}
