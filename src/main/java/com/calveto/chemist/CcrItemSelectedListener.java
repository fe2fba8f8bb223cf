/*
 * Callback reporting a checkbox id and whether it became selected.
 */
package com.calveto.chemist;

public interface CcrItemSelectedListener {
	public void ccrItemSelected(int checkBoxId, boolean isSelected);
}
