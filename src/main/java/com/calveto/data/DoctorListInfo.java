/*
 * Holds one doctor list entry as private fields behind plain getters and setters: name,
 * designation, address, an integer status and an instruction text.
 */
package com.calveto.data;

public class DoctorListInfo {



    private String strDoctorName;
    private String strDesignation;
    private String strAddress;
    /**
     * An int, so an entry whose status was never set reads as 0; no range of status codes is
     * checked here.
     */
    private int iStatus;
    private String strInstruction;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getStrInstruction() {
        return strInstruction;
    }

    public void setStrInstruction(String strInstruction) {
        this.strInstruction = strInstruction;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrDoctorName() {
        return strDoctorName;
    }

    public void setStrDoctorName(String strDoctorName) {
        this.strDoctorName = strDoctorName;
    }

    public String getStrDesignation() {
        return strDesignation;
    }

    public void setStrDesignation(String strDesignation) {
        this.strDesignation = strDesignation;
    }
}
