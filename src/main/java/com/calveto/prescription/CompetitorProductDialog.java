/*
 * Binds the generic picker to competitor products. A row shows the product name, and each new pick
 * is reported through the listener's medicineSelected.
 */
package com.calveto.prescription;

import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.response.beans.CompetitorProductBean;

import java.util.List;

/**
 * Picks the medicines a prescription or survey holds; each pick goes to medicineSelected.
 */
public class CompetitorProductDialog extends ItemPickerDialog<CompetitorProductBean> {

	/**
	 * Needed by the framework when it recreates the fragment. The base picker then has no list and
	 * closes itself.
	 */
	public CompetitorProductDialog() {
	}

	public CompetitorProductDialog(MedicineItemSelectionListener listener, List<CompetitorProductBean> products, String title) {
		super(listener, products, title);
	}

	@Override
	String label(CompetitorProductBean product) {
		return product.getProductName();
	}

	@Override
	void report(CompetitorProductBean product) {
		listener.medicineSelected(product);
	}
}
