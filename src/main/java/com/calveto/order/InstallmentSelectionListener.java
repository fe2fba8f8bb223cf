/*
 * A single-method callback that passes an InstallmentInfo to whatever implements it.
 */
package com.calveto.order;

import com.calveto.data.InstallmentInfo;

public interface InstallmentSelectionListener {
	public void installmentSelected(InstallmentInfo info);
}
