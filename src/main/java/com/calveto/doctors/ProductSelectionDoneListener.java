/*
 * Receives a product picker's final selection together with the integer type it was opened with.
 */
package com.calveto.doctors;

import com.calveto.response.beans.BriefProductInfo;

import java.util.List;

public interface ProductSelectionDoneListener {

	public void doneSelection(List<BriefProductInfo> briefProductInfoList, final Integer type);
	
}
