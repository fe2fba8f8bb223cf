/*
 * Wraps a month's plan as a list of DailyVisitPlanBean days, with unknown JSON keys ignored on
 * read.
 */
package com.calveto.response.beans.visitPlan;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyVisitPlanBean implements Serializable {

	/**
	 * With no naming annotations, Jackson's default uses the bean property name
	 * "dailyVisitPlanBeanList".
	 */
	private List<DailyVisitPlanBean> dailyVisitPlanBeanList;

	public List<DailyVisitPlanBean> getDailyVisitPlanBeanList() {
		return dailyVisitPlanBeanList;
	}

	public void setDailyVisitPlanBeanList(
			List<DailyVisitPlanBean> dailyVisitPlanBeanList) {
		this.dailyVisitPlanBeanList = dailyVisitPlanBeanList;
	}
}
