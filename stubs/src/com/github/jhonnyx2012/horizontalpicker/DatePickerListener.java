/*
 * Stand-in for the HorizontalPicker library, which no registry serves: a small working day
 * picker with the members the app calls.
 */
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {

	void onDateSelected(DateTime dateSelected);
}
