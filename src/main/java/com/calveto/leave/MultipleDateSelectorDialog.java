/*
 * Shows a calendar inside an alert dialog, limited to a time window, and reports the chosen dates
 * or a cancel to a listener. newInstance puts the window in the fragment arguments, read back in
 * onCreate, and keeps the listener and selection mode in static fields, so the latest newInstance
 * call sets them for every instance. onCreateDialog builds the layout, sets up the calendar and
 * wires two buttons, each dismissing the dialog before calling the listener.
 */
package com.calveto.leave;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.List;

/**
 * With date range selection
 */
public class MultipleDateSelectorDialog extends DialogFragment {
	
	/**
	 * Epoch milliseconds bounding the window; zero until onCreate copies them from the arguments.
	 */
	private long starDate=0,endDate=0;
	private static MultipleDateSelectListener mListner;
	private static CalendarPickerView.SelectionMode mSelectionMode = CalendarPickerView.SelectionMode.RANGE;
	private CalendarPickerView dialogView;
	
	public interface MultipleDateSelectListener {
		
		void onDateSelected( List<Date> selectedDates);
		
		void onCancel();
	}

	/**
	 * The times go into the arguments bundle, which the framework keeps when it rebuilds the
	 * fragment, while listener and mode are only set here.
	 */
	public static MultipleDateSelectorDialog newInstance( MultipleDateSelectListener listner, long initialTime, 
			long endTime, CalendarPickerView.SelectionMode selectionMode ) {

		MultipleDateSelectorDialog frag = new MultipleDateSelectorDialog();
		Bundle bundle = new Bundle();
		bundle.putLong("start", initialTime);
		bundle.putLong("end", endTime);
		frag.setArguments(bundle);
		mListner = listner;
		mSelectionMode = selectionMode;
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		starDate = getArguments().getLong("start");
		endDate = getArguments().getLong("end");
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final View dialogLayout = getActivity().getLayoutInflater()
				.inflate(R.layout.layout_dialog_choose_multiple_date, null);
		
		dialogView = (CalendarPickerView) dialogLayout.findViewById(R.id.calendar_view);
		
		
		Button noButton = (Button) dialogLayout.findViewById(R.id.noButton);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// close the dialog and report cancellation
				MultipleDateSelectorDialog.this.dismiss();
				if(mListner != null) {
					mListner.onCancel();
				}
			}
		});
		
		Button yesButton = (Button) dialogLayout.findViewById(R.id.yesButton);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MultipleDateSelectorDialog.this.dismiss();
				if(mListner != null) {
					// Nothing is reported when the calendar returns a null list.
					List<Date> selectedDates = dialogView.getSelectedDates();
					if(selectedDates != null)
						mListner.onDateSelected(selectedDates);
				}
			}
		});
		
		Date minDate = new Date(starDate);
		Date maxDate = new Date(endDate);
		
		// Dates outside the window cannot be picked; the mode chooses single, multiple or range
		// selection.
		dialogView.init(minDate, maxDate).inMode(mSelectionMode);

		AlertDialog theDialog = new AlertDialog.Builder(getActivity())
		.setTitle("Select Date").setView(dialogLayout).create();

		theDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {

				// Resizing runs once the dialog is shown and its size is known; failures are
				// ignored so the dialog still displays.
				try {
					dialogView.fixDialogDimens();
					dialogLayout.refreshDrawableState();
				}
				catch (Exception e) {
				}

			}
		});
		return theDialog;
	}
}
