/*
 * Shows the top performers for one date and lets the user pick another date. The activity keeps
 * one Calendar and one reusable request object. Each date change, whether from the image button or
 * the action-bar menu item, writes the chosen day into the calendar, formats it into the request
 * and starts a new ManOfTheDayTask. The task reports back through serverResponse, which validates
 * the result and fills two groups of labels, overall and depot. Each group has a name and a count
 * for orders, DCRs and prescriptions.
 */
package com.calveto.manOfTheDay;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetManOfTheDayRequest;
import com.calveto.requesttask.ManOfTheDayTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetManOfTheDayResponse;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;

public class ManOfTheDayActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Reused for every fetch; only its date changes, so any task started later sends the most
	 * recently chosen date.
	 */
	GetManOfTheDayRequest manOfTheDayRequest;
	/**
	 * Holds the currently chosen date and seeds each date picker's initial year, month and day, so
	 * a reopened picker starts at the last choice.
	 */
	Calendar calendar;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_man_of_the_day_new);


		this.setTitle("Man of the Day");

		// Set up the action bar.
		try {
			// getSupportActionBar() returns null when the theme has no action bar; the catch keeps
			// the screen usable then, only without the up arrow.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}catch (Exception e){
			e.printStackTrace();
		}

		manOfTheDayRequest = new GetManOfTheDayRequest(this);

		calendar = Calendar.getInstance();

		// Defaults to today, formatted with the server date pattern, so the first fetch below
		// needs no user action.
		manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));

		findViewById(R.id.iv_man_date).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				new DatePickerDialog(ManOfTheDayActivity.this, new DatePickerDialog.OnDateSetListener() {


					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {

						// DatePicker months are zero-based like Calendar.MONTH, so monthOfYear
						// passes straight through: picking 5 March gives monthOfYear 2 and
						// Calendar.MONTH 2.
						calendar.set(Calendar.DATE, dayOfMonth);
						calendar.set(Calendar.MONTH, monthOfYear);
						calendar.set(Calendar.YEAR, year);
						manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
						// Starts a fresh task each time; the activity is both the context and the
						// listener that receives the result in serverResponse.
						new ManOfTheDayTask(ManOfTheDayActivity.this, ManOfTheDayActivity.this, manOfTheDayRequest).execute();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		// Initial fetch for today's date, set on the request above.
		new ManOfTheDayTask(ManOfTheDayActivity.this, ManOfTheDayActivity.this, manOfTheDayRequest).execute();
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ID 0 is what onOptionsItemSelected matches in its case 0, so the two must change
		// together.
		menu.add(0, 0, 0, "Select Date")
				.setIcon(R.drawable.ic_filter_list_white_48dp)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Same flow as the image button's picker: update the calendar, reformat the request
			// date, fetch again.
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {


				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {

					calendar.set(Calendar.DATE, dayOfMonth);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.YEAR, year);
					manOfTheDayRequest.setDate(Constants.SERVER_DATE_FORMAT.format(calendar.getTime()));
					new ManOfTheDayTask(ManOfTheDayActivity.this, ManOfTheDayActivity.this, manOfTheDayRequest).execute();
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			return true;

		default:
			// Every other item goes to the base activity.
			return super.onOptionsItemSelected(item);
		}

	}

	
	
	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow behaves like Back, returning to whichever screen opened this one.
		onBackPressed();

		return true;
	}

	
	@Override
	public void serverResponse(ResponseObject resObj) {
		// When isErrorOccurred reports an error for the validator's result, nothing below runs.
		ValidateState validateState = new ResponseValidator().validateResponse(resObj);

		if (isErrorOccurred(validateState)) {
			return;
		}

		// Only results tagged with ManOfTheDayTask's ID are cast to GetManOfTheDayResponse; other
		// request IDs are ignored.
		if (resObj.getRequestID() == ManOfTheDayTask.TASK_ID) {
			GetManOfTheDayResponse manOfTheDayResponse = (GetManOfTheDayResponse) resObj.getData();

			// Status 0 fills the labels; any other status shows the server's message as a warning
			// and leaves the labels as they were.
			if (manOfTheDayResponse.getStatusCode() == 0) {

                {
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_ff_order)).setText("---");


                    // The name label is reset to "---" first, so it stays "---" when the person is
                    // null (the getter call throws and is caught) or has an empty name. The same
                    // pattern repeats for each of the six people below.
                    try {
                        if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxOrderPerson().getFieldForceName())) {
                            ((TextView) findViewById(R.id.tv_manoftheday_overall_ff_order)).setText(manOfTheDayResponse.getMaxOrderPerson().getFieldForceName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

					// Counts sit in their own try, so a null person sets the count label to "---"
					// in the catch, independent of the name label; a count of 7 shows as "7".
					try {
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_order)).setText(manOfTheDayResponse.getMaxOrderPerson().getCount() + "");
					}catch (Exception e){
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_order)).setText("---");
						e.printStackTrace();
					}
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_dcr_ff)).setText("---");
                    try {
                        if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxDCRPerson().getFieldForceName())) {
                            ((TextView) findViewById(R.id.tv_manoftheday_overall_dcr_ff)).setText(manOfTheDayResponse.getMaxDCRPerson().getFieldForceName());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
					try {
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_dcr)).setText(manOfTheDayResponse.getMaxDCRPerson().getCount() + "");
					} catch (Exception e) {
						e.printStackTrace();
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_dcr)).setText("---");
					}
                    ((TextView) findViewById(R.id.tv_manoftheday_overall_press_ff)).setText("---");
                    try {
                        if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxPrescriptionPerson().getFieldForceName())) {
                            ((TextView) findViewById(R.id.tv_manoftheday_overall_press_ff)).setText(manOfTheDayResponse.getMaxPrescriptionPerson().getFieldForceName());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

					try {
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_press)).setText(manOfTheDayResponse.getMaxPrescriptionPerson().getCount() + "");
					} catch (Exception e) {
						e.printStackTrace();
						((TextView) findViewById(R.id.tv_manoftheday_overall_count_press)).setText("---");
					}
                }
				{
                    ((TextView) findViewById(R.id.tv_manoftheday_depot_ff_order)).setText("---");
					// Depot figures use the same name-then-count handling as the overall block,
					// read from the depot-specific persons.
					try {
						if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxDepotOrderPerson().getFieldForceName())) {
							((TextView) findViewById(R.id.tv_manoftheday_depot_ff_order)).setText(manOfTheDayResponse.getMaxDepotOrderPerson().getFieldForceName());
						}
					} catch (Exception e) {
                        e.printStackTrace();
                    }
					try {
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_order)).setText(manOfTheDayResponse.getMaxDepotOrderPerson().getCount() + "");
					} catch (Exception e) {
						e.printStackTrace();
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_order)).setText("---");
					}

                    ((TextView) findViewById(R.id.tv_manoftheday_depot_dcr_ff)).setText("---");
                    try {
                        if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxDepotDCRPerson().getFieldForceName())) {
                            ((TextView) findViewById(R.id.tv_manoftheday_depot_dcr_ff)).setText(manOfTheDayResponse.getMaxDepotDCRPerson().getFieldForceName());


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
					try {
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_dcr)).setText(manOfTheDayResponse.getMaxDepotDCRPerson().getCount() + "");
					} catch (Exception e) {
						e.printStackTrace();
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_dcr)).setText("---");
					}

                    ((TextView) findViewById(R.id.tv_manoftheday_depot_press_ff)).setText("---");
                    try {
                        if (!TextUtils.isEmpty(manOfTheDayResponse.getMaxDepotPrescriptionPerson().getFieldForceName())) {
                            ((TextView) findViewById(R.id.tv_manoftheday_depot_press_ff)).setText(manOfTheDayResponse.getMaxDepotPrescriptionPerson().getFieldForceName());


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
					try {
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_press)).setText(manOfTheDayResponse.getMaxDepotPrescriptionPerson().getCount() + "");
					} catch (Exception e) {
						e.printStackTrace();
						((TextView) findViewById(R.id.tv_manoftheday_depot_count_press)).setText("---");
					}
                }

			} else {
				// Shows the server's status message as a non-blocking warning.
				showAlertMessage(Messages.ALERT_TITLE_WARNING, manOfTheDayResponse.getStatusMsg(), false);
			}
		}
	}
}
