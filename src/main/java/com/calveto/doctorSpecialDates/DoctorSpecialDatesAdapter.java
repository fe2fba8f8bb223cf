/*
 * Adapts DoctorSpecialDateBean items to rows of the listitem_3_texts layout. The first text shows
 * a readable label for the event type, the second the event date and the third the remarks. Each
 * field is set in its own try block, so one failing field does not stop the others.
 */
package com.calveto.doctorSpecialDates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.DoctorSpecialDateBean;

import java.util.List;

public class DoctorSpecialDatesAdapter extends ArrayAdapter<DoctorSpecialDateBean> {

	public DoctorSpecialDatesAdapter(@NonNull Context context, @NonNull List<DoctorSpecialDateBean> objects) {
		super(context, R.layout.listitem_3_texts, objects);
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// A recycled row is reused; a new row is inflated only when none is supplied.
		View view = convertView;
		if(view == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			view = layoutInflater.inflate(R.layout.listitem_3_texts, null);
		}
		TextView tv_listitem3items_1 = (TextView) view.findViewById(R.id.tv_listitem3items_1);
		TextView tv_listitem3items_2 = (TextView) view.findViewById(R.id.tv_listitem3items_2);
		TextView tv_listitem3items_3 = (TextView) view.findViewById(R.id.tv_listitem3items_3);

		// Every field is reset to a placeholder first, so a recycled row never keeps text from an
		// earlier item when a value is missing or fails.
		tv_listitem3items_1.setText("---");
		tv_listitem3items_2.setText("---");
		tv_listitem3items_3.setText("---");

		try {
			// A null event type makes this switch throw; the catch absorbs it and the first text
			// stays at "---".
			switch (this.getItem(position).getDoctorEventType()) {
				case DOCTOR_CHILD_DATE_OF_BIRTH:
					tv_listitem3items_1.setText("Child's Birthday");
					break;
				case DOCTOR_DATE_OF_BIRTH:
					tv_listitem3items_1.setText("Doctor's Birthday");
					break;
				case DOCTOR_DATE_OF_MARRIAGE:
					tv_listitem3items_1.setText("Doctor's Marriage");
					break;
				case DOCTOR_SPOUSE_DATE_OF_BIRTH:
					tv_listitem3items_1.setText("Doctor's Wife's Birthday");
					break;
				case OTHERS:
					tv_listitem3items_1.setText("Other Events");
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			tv_listitem3items_2.setText(getItem(position).getDateOfEvent());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			tv_listitem3items_3.setText(getItem(position).getRemarks());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
