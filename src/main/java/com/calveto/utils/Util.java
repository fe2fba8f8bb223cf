package com.calveto.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Util {

	/**
	 * The app's versionCode from its manifest, 0 when it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Applies to a plan's visit days only what changed on its calendar since calendarDays were
	 * taken: a day no longer selected there is removed, every copy of it, and a newly selected day
	 * is added once. Days added through the date dialog or removed from the list stay so. Gives
	 * back the calendar's days now, to pass as calendarDays next time.
	 */
	public static List<Integer> applyCalendarChanges(List<Integer> visitDays, List<Integer> calendarDays, List<Date> selectedDates) {
		List<Integer> selectedDays = new ArrayList<Integer>();
		if (selectedDates != null) {
			for (Date date : selectedDates) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				selectedDays.add(cal.get(Calendar.DAY_OF_MONTH));
			}
		}
		for (Integer day : calendarDays) {
			if (!selectedDays.contains(day)) {
				while (visitDays.remove(day)) { }
			}
		}
		for (Integer day : selectedDays) {
			if (!calendarDays.contains(day) && !visitDays.contains(day)) {
				visitDays.add(day);
			}
		}
		return selectedDays;
	}
}
