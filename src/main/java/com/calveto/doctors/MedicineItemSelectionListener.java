/*
 * Callbacks a picker uses to report chosen and dropped products with an amount, a chosen
 * prescription campaign, or a chosen competitor product.
 */
package com.calveto.doctors;

import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;

public interface MedicineItemSelectionListener {
	void medicineSelected(ProductBean product,int amount);
	void medicineUnselected(ProductBean product,int amount);
	void rxCampaignSelected(PrescriptionCampaignBean product);
	void medicineSelected(CompetitorProductBean product);
}
