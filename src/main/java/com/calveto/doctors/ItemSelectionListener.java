/*
 * Callbacks a picker uses to return chosen tour plans or one item, tagged by type.
 */
package com.calveto.doctors;

import com.calveto.response.beans.TourPlanBean;

import java.util.List;

public interface ItemSelectionListener {
	void itemSelected(List<TourPlanBean> itemList, int type); 
	void itemSelected(Object item, int type);
}
