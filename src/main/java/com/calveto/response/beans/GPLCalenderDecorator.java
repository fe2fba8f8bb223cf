/*
 * Decorates calendar cells for one day of the month. When a cell's day number matches the stored
 * one, its day text becomes that number over customString, with the second line drawn at 70% size.
 */
package com.calveto.response.beans;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public class GPLCalenderDecorator implements CalendarCellDecorator{
	
	private int date;
	private String customString;

	public GPLCalenderDecorator(int date, String customString) {
		super();
		this.date = date;
		this.customString = customString;
	}

	@Override
	public void decorate(CalendarCellView cellView, Date date) {
		String dayDate = Integer.toString(date.getDate());
		SpannableString dateString = new SpannableString(dayDate + "\n" + customString);
		dateString.setSpan(new RelativeSizeSpan(0.7f), dayDate.length() + 1, dateString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Only the day of the month is compared, so that day number matches in every month shown;
		// other cells keep their text.
		if(dayDate.equals(String.valueOf(this.date)))
		      cellView.getDayOfMonthTextView().setText(dateString);
	}

}
