/*
 * Offers three buttons for the previous, current and next calendar month, each labelled with its
 * month name, and fetches that month's daily work plan for the logged-in person. A click works out
 * the target month and year from today's date, stores them in fields, and starts an asynchronous
 * request with this activity as listener. When the response arrives, serverResponse validates it.
 * On a zero status code it opens DailyWorkPlanActivity with the plan and the stored month and
 * year; any other code shows the server's message in a warning alert.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.GetDailyWorkPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDailyWorkPlansResponse;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Locale;

public class DailyWorkPlanOptionsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Set by the last sendWorkPlanRequest and read again when the response arrives. selectedMonth
	 * holds Calendar's zero-based month, so one is added wherever it is sent out.
	 */
	private int selectedMonth, selectedYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Daily Work Plan");
		try {
			// Any exception from the action bar setup is caught and printed, so the layout is
			// still set.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_daily_work_plan_options);

		findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendWorkPlanRequest(-1);
			}
		});
		findViewById(R.id.current_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendWorkPlanRequest(0);
			}
		});
		findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendWorkPlanRequest(1);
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
	 * The parameter is an offset from the current month, not a month number. For example, offset
	 * -1 in January gives month 11 of the previous year, because Calendar.add rolls the year over.
	 */
	private void sendWorkPlanRequest(int month) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, month);

		selectedYear = c.get(Calendar.YEAR);
		selectedMonth = c.get(Calendar.MONTH);

		// The month goes out one-based, so December is sent as 12.
		GetDailyWorkPlanTask task = new GetDailyWorkPlanTask(this, this,
				selectedMonth + 1, selectedYear, UserSessionInfo
						.getInstance().getPersonId(this), null, null);
		task.execute();
	}

	private void startDailyWorkVisitPlanActivity(GetDailyWorkPlansResponse res) {
		Intent i = new Intent(this, DailyWorkPlanActivity.class);
		i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
		i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO",
				selectedMonth + 1);
		i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO",
				selectedYear);
		i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);

		i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE",
				UserSessionInfo.getInstance().getPersonId(this));
		startActivity(i);
	}

	private void populateUI() {
		Calendar c = Calendar.getInstance();
		// Locale.US with %tB gives the full English month name whatever the device locale is.
		String currentMonth = String.format(Locale.US, "%tB", c);
		c.add(Calendar.MONTH, -1);
		String previousMonth = String.format(Locale.US, "%tB", c);
		// Adds two because c already sits one month back, so this lands one month ahead of today.
		c.add(Calendar.MONTH, 2);
		String NextMonth = String.format(Locale.US, "%tB", c);

		((Button) findViewById(R.id.previous_button))
				.setText("Daily Work Plan For " + previousMonth);

		((Button) findViewById(R.id.current_button))
				.setText("Daily Work Plan For " + currentMonth);

		((Button) findViewById(R.id.next_button))
				.setText("Daily Work Plan For " + NextMonth);
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs))
			return;
		// Only a plan request with a true status is handled further; any other response is ignored
		// here.
		if (resObj.getRequestID() == GetDailyWorkPlanTask.GET_DAILY_WORK_PLAN_REQUEST
				&& resObj.getStatus()) {
			GetDailyWorkPlansResponse res = (GetDailyWorkPlansResponse) resObj
					.getData();
			if (res.getStatusCode() == 0) {
				// for success
				startDailyWorkVisitPlanActivity(res);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						res.getStatusMsg(), false);
			}
		}

	}
}
