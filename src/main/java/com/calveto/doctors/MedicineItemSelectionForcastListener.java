/*
 * Callback for a chosen product with a message and a unit price.
 */
package com.calveto.doctors;

import com.calveto.response.beans.ProductBean;

public interface MedicineItemSelectionForcastListener {
	void medicineSelectedForcast(ProductBean product,String strMessage,Double unitPrice);
}
