/*
 * Single-method callback that reports a selection with the previous position and whether the radio
 * option is selected.
 */
package com.calveto.doctors;

public interface DcrItemSelectedListener{
    public void dcrItemSelected(int oldPos, boolean isRadioSelected);
}
