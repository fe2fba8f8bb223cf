package com.calveto.data;

import java.io.Serializable;

/**
 * An entry of DoctorVisitPlanDetailsInfo's visit plan list.
 */
public class DoctorVisitPlanInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
