/*
 * Callback receiving the selected products and the picker's type value.
 */
package com.calveto.doctors;

import com.calveto.response.beans.SampleProductInfo;

import java.util.List;

public interface SampleProductSelectionDoneListener {
	void doneSampleSelection(List<SampleProductInfo> selectedBriefProductInfoList, Integer type);
}
