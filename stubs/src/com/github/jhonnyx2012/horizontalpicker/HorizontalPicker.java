/*
 * Stand-in for the HorizontalPicker library, which no registry serves: a small working day
 * picker with the members the app calls. It shows a scrolling row of days, offset days before
 * today up to days after it; tapping a day marks it and tells the listener.
 */
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

public class HorizontalPicker extends HorizontalScrollView {

	private DatePickerListener listener;
	private int days = 7;
	private int offset = 3;
	private final LinearLayout row;
	private TextView selected;

	public HorizontalPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public HorizontalPicker setListener(DatePickerListener listener) {
		this.listener = listener;
		return this;
	}

	public HorizontalPicker setDays(int days) {
		this.days = days;
		return this;
	}

	public HorizontalPicker setOffset(int offset) {
		this.offset = offset;
		return this;
	}

	/** Builds the days and marks today, without telling the listener. */
	public void init() {
		row.removeAllViews();
		DateTime today = new DateTime().withTimeAtStartOfDay();
		for (int i = -offset; i <= days; i++) {
			final DateTime day = today.plusDays(i);
			final TextView cell = new TextView(getContext());
			cell.setText(day.toString("EEE") + "\n" + day.getDayOfMonth());
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(24, 12, 24, 12);
			cell.setTag(day);
			cell.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mark(cell);
					if (listener != null) {
						listener.onDateSelected(day);
					}
				}
			});
			row.addView(cell);
			if (i == 0) {
				mark(cell);
			}
		}
	}

	private void mark(TextView cell) {
		if (selected != null) {
			selected.setBackgroundColor(Color.TRANSPARENT);
			selected.setTextColor(Color.DKGRAY);
		}
		selected = cell;
		cell.setBackgroundColor(0xFF1565C0);
		cell.setTextColor(Color.WHITE);
	}
}
