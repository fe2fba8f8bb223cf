/*
 * Groups a list of DoctorVisitPlanInfo entries under a year, a month and a field force id in a
 * serializable bean.
 */
package com.calveto.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorVisitPlanDetailsInfo implements Serializable {
	/**
	 * Boxed Integers, so year and month stay null until set; their accessors are named
	 * getYear/setYear and getMonth/setMonth rather than after the fields.
	 */
	private Integer mYear;
	private Integer mMonth;
	private long fieldForceId;
	private List<DoctorVisitPlanInfo> visitPlanList = new ArrayList<DoctorVisitPlanInfo>();

	public List<DoctorVisitPlanInfo> getVisitPlanList() {
		return visitPlanList;
	}

	public void setVisitPlanList(List<DoctorVisitPlanInfo> visitPlanList) {
		this.visitPlanList = visitPlanList;
	}

	public Integer getYear() {
		return mYear;
	}

	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}

	public Integer getMonth() {
		return mMonth;
	}

	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}

	public long getFieldForceId() {
		return fieldForceId;
	}

	public void setFieldForceId(long fieldForceId) {
		this.fieldForceId = fieldForceId;
	}
}
