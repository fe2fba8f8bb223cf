/*
 * Lets the user pick the previous, current or next month and fetches their own doctor visit plan
 * for it. Each button passes a month offset to sendDocotorVisitRequest, which stores the resolved
 * month and year in fields and sends the request with the session user's person id. serverResponse
 * then starts DoctorVisitPlanActivity from those stored fields, so they describe the latest
 * request when its response arrives. populateUI labels the buttons with the matching month names.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class DoctorVistiPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	private int selectedMonth;
	private int selectedYear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Doctor Call Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_doctor_visit_plan_options);
		findViewById(R.id.previous_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendDocotorVisitRequest(-1);
					}
				});
		findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendDocotorVisitRequest(0);
			}
		});
		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendDocotorVisitRequest(1);
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		populateUI();

	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	/**
	 * The argument is an offset from today, not a month number. Calendar.add carries across years:
	 * in January, -1 yields December of the previous year, so selectedYear changes too.
	 * selectedMonth stays zero-based and 1 is added wherever it is sent, giving the 1-based month
	 * the request expects.
	 */
	private void sendDocotorVisitRequest(int month) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, month);
		selectedYear = c.get(Calendar.YEAR);;
		selectedMonth = c.get(Calendar.MONTH);
		
		GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(this, this, selectedMonth+1, selectedYear, UserSessionInfo.getInstance().getPersonId(this));
		task.execute();
	}

	
	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse res) {
		Intent i = new Intent(DoctorVistiPlanOptionsActivity.this, DoctorVisitPlanActivity.class);
		i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
		i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", selectedMonth + 1);
		i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", selectedYear);
		// false here, where the tour plan list passes true with the selected plan's field force;
		// on this screen the field force is the signed-in user.
		i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
		i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE", UserSessionInfo.getInstance().getPersonId(this));
		startActivity(i);
	}

	private void populateUI() {

		Calendar c = Calendar.getInstance();
		// Formats the full English month name of today's date.
		String currentMonth = String.format(Locale.US, "%tB", c);

		// One calendar walks back one month and then forward two, so its three readings are
		// current, previous and next; adding months keeps a valid day, e.g. March 31 minus one
		// month gives the last day of February.
		c.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", c);

		c.add(Calendar.MONTH, 2);
		String NextMonth = String.format(Locale.US, "%tB", c);
		((Button) findViewById(R.id.previous_button))
				.setText("Call Plan For " + previousMonth);
		((Button) findViewById(R.id.current_button))
				.setText("Call Plan For " + currentMonth);
		((Button) findViewById(R.id.next_button)).setText("Call Plan For "
				+ NextMonth);
	}
	
	

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}

		// Only the plan request is handled; a response that fails validation, has a false status
		// or a nonzero status code does not open the plan screen, and only the last case shows the
		// server's message.
		if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
			if (resObj.getStatus()) {
				GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					startDoctorVisitPlanActivity(res);
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), false);
				}
			} 
		}
		
	}
}
