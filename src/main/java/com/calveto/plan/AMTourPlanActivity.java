/*
 * Shows one month of a field force member's tour plan as a grid of days with morning and evening
 * sub-markets, and lets the viewer pick another month or approve the plan. onCreate reads the
 * first month from the launching intent, then populateUI redraws mainLayout from the fields
 * currentTourPlan, iMonth, iYear and isApproved. Picking a date runs CurrentTourPlanTask and the
 * approve button runs ApproveTourPlanTask. Both reply through serverResponse, which either
 * replaces those fields and redraws, or confirms approval and finishes with RESULT_OK.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ApproveTourPlanTask;
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.ApproveTourPlansResponse;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.beans.MonthlyFFTourPlanBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AMTourPlanActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	/**
	 * Container that populateUI empties and refills on every redraw.
	 */
	private LinearLayout mainLayout;

	/**
	 * One bean per planned day. Null means no plan list was returned, which also hides the approve
	 * buttons.
	 */
	private List<TourPlanBean> currentTourPlan;

	/**
	 * Month counted from 1, as populateUI subtracts 1 for Calendar.MONTH; 3 means March.
	 */
	private Integer iMonth;

	private Integer iYear;

	private MonthlyFFTourPlanBean monthlyTourPlanBean;

	/**
	 * Taken from the inflated layout. populateUI adds it under the rows only while a plan list
	 * exists and isApproved is not true.
	 */
	private LinearLayout buttonLayout;

	/**
	 * Read from the intent's response in onCreate, then replaced by each successful month fetch.
	 * The approve buttons show only while the plan is not approved.
	 */
	private Boolean isApproved = false;

	private TextView selectedMonthTV;
	
	/**
	 * Last day picked, in milliseconds, so the picker reopens on it. It starts at the current
	 * time.
	 */
	long calendarTime = 0;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Tour Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_amtour_plan);

		// The intent must carry both extras; getExtras or the cast fails otherwise.
		CurrentTourPlanResponse res = (CurrentTourPlanResponse) getIntent()
				.getExtras().getSerializable("TOUR_PLAN_DETAILS");
		this.currentTourPlan = res.getTourPlans();
		this.iMonth = res.getPlanForMonth();
		this.iYear = res.getPlanForYear();
		this.isApproved = res.getIsApproved();
		monthlyTourPlanBean = (MonthlyFFTourPlanBean) getIntent().getExtras()
				.getSerializable("MONTHLY_TOUR_PLAN");
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);

		findViewById(R.id.aprrove_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendApproveTourPlan();
					}
				});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		selectedMonthTV = (TextView) findViewById(R.id.selected_month_tv);
		calendarTime = Calendar.getInstance().getTimeInMillis();
		populateUI();
	}
	
	/**
	 * Opens the picker on calendarTime, so a second opening starts on the day chosen before.
	 */
	public void onClickSelectMonthButton(View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(calendarTime));
		new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
				.show();
	}
	
	/**
	 * Only month and year go to the server; the day just seeds the next picker. The screen changes
	 * only once serverResponse gets the reply.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendarTime = c.getTimeInMillis();
			
			CurrentTourPlanTask task = new CurrentTourPlanTask(AMTourPlanActivity.this, AMTourPlanActivity.this, 
					monthlyTourPlanBean.getFieldForceId(), monthOfYear + 1, year);
			task.execute();
		}
	};


	/**
	 * Sends the tour plan approval request.
	 */
	private void sendApproveTourPlan() {
		// The month and year are those of the plan on display, including a month picked in
		// the dialog. The month is sent from 1 as CurrentTourPlanTask sends it.
		try {
			Date dateObj = Constants.SERVER_DATE_FORMAT
					.parse(monthlyTourPlanBean.getTourPlanForDate());
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateObj);
			ApproveTourPlanTask task = new ApproveTourPlanTask(
					AMTourPlanActivity.this, AMTourPlanActivity.this,
					monthlyTourPlanBean.getFieldForceId(), iMonth, iYear);
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens MPOTourPlanActivity with no extras.
	 */
	private void startTourPlanActivity() {
		Intent i = new Intent(AMTourPlanActivity.this, MPOTourPlanActivity.class);
		startActivity(i);
	}

	/**
	 * Rebuilds the grid: a header, then per day a row of date cell, divider, MQ sub-markets
	 * stacked vertically, divider and EQ sub-markets, each row followed by a horizontal rule.
	 */
	private void populateUI() {
		mainLayout.removeAllViews();
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		// A null or empty plan list shows a single message instead of rows.
		if (this.currentTourPlan != null && this.currentTourPlan.size() != 0) {
			for (int i = 0; i < this.currentTourPlan.size(); i++) {
				LinearLayout holderLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						1);
				holderLayout.setLayoutParams(llp_holderLayout);
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);
				// If the date fails to parse, the row has no date cell and starts with the
				// divider.
				try {
					Date dateObj = Constants.SERVER_DATE_FORMAT
							.parse(this.currentTourPlan.get(i).getTourDate());
					String dateStr = Constants.CLIENT_DATE_FORMAT
							.format(dateObj);
					holderLayout.addView(getTextView(dateStr));
				} catch (Exception e) {
					e.printStackTrace();
				}

				holderLayout.addView(getVerticalView());

				LinearLayout subMarketMorningLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_submarketLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						0.33f);
				subMarketMorningLayout.setLayoutParams(llp_submarketLayout);
				subMarketMorningLayout.setOrientation(LinearLayout.VERTICAL);
				subMarketMorningLayout.setGravity(Gravity.CENTER);

				try {

					// The detail list is scanned once per column. Details of any other quarter
					// type appear in neither column, and an exception stops filling that column
					// while the row is still added.
					for (int j = 0; j < this.currentTourPlan.get(i)
							.getTourPlanDetails().size(); j++) {
						if (((TourPlanDetailsBean) this.currentTourPlan.get(i).getTourPlanDetails()
								.get(j)).getTourPlanQuarterType()
								.equals(TourPlanQuarterType.MQ)) {
							subMarketMorningLayout
									.addView(getTextView(((TourPlanDetailsBean) this.currentTourPlan
											.get(i).getTourPlanDetails().get(j))
											.getSubMarketName()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				holderLayout.addView(subMarketMorningLayout);
				holderLayout.addView(getVerticalView());

				LinearLayout subMarketEveningLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_submarketEveningLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
						0.33f);
				subMarketEveningLayout.setLayoutParams(llp_submarketEveningLayout);
				subMarketEveningLayout.setOrientation(LinearLayout.VERTICAL);
				subMarketEveningLayout.setGravity(Gravity.CENTER);

				try {

					for (int j = 0; j < this.currentTourPlan.get(i)
							.getTourPlanDetails().size(); j++) {
						if (((TourPlanDetailsBean) this.currentTourPlan.get(i).getTourPlanDetails()
								.get(j)).getTourPlanQuarterType()
								.equals(TourPlanQuarterType.EQ)) {
							subMarketEveningLayout
									.addView(getTextView(((TourPlanDetailsBean) this.currentTourPlan
											.get(i).getTourPlanDetails().get(j))
											.getSubMarketName()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				holderLayout.addView(subMarketEveningLayout);

				mainLayout.addView(holderLayout);
				mainLayout.addView(getHorizontalView());
			}
		} else {
			mainLayout.addView(getTextView("No Tour Plan for this month."));
		}

		// An empty but non-null list still shows the approve buttons, while a null list never
		// does.
		if (this.currentTourPlan != null) {
			if (this.isApproved == null || !isApproved) {
				mainLayout.addView(buttonLayout);
			}
		}

		// Label from the monthly bean's date, formatted with the device's default locale.
		try {
			Date dateObj = Constants.SERVER_DATE_FORMAT
					.parse(monthlyTourPlanBean.getTourPlanForDate());
			String dateStr = new SimpleDateFormat("MMMM, yyyy")
					.format(dateObj);
			selectedMonthTV.setText(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Runs after the block above and sets the same view, so the label ends up showing iMonth
		// and iYear.
		try {
			Calendar c = Calendar.getInstance();
			// The day is set to 1 first, so that setting the month cannot roll over. On the 31st,
			// setting February would otherwise land in March.
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, this.iMonth - 1);
			c.set(Calendar.YEAR, this.iYear);

			// With Locale.US the month name is always English. For example, iMonth 3 gives "March"
			// followed by a space and iYear.
			String month = String.format(Locale.US, "%tB", c);
			((TextView) findViewById(R.id.selected_month_tv)).setText(month + " "
					+ this.iYear);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same 1dp dividers and 0.33 text weights as each day row, so the headings line up
	 * with the columns.
	 */
	private LinearLayout getHeaderLayout() {
		LinearLayout holderLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		holderLayout.setLayoutParams(llp_holderLayout);
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);
		holderLayout.setBackgroundColor(0xff6caddE);

		holderLayout.addView(getTextView("DATE"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("MORNING"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("EVENING"));
		return holderLayout;
	}

	/**
	 * Each cell gets an equal 0.33 weight and 10dp padding on all sides.
	 */
	private TextView getTextView(String text) {
		TextView nameText = new TextView(this);
		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);

		int padding = convertingDipToPx(10.0f);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);
		nameText.setText(text);
		return nameText;
	}

	/**
	 * A 1dp wide black line that fills the row's height, used between columns.
	 */
	private View getVerticalView() {
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(convertingDipToPx(1),
				LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(0xff000000);
		return v;
	}

	/**
	 * A 1dp high black line across the full width, used between rows.
	 */
	private View getHorizontalView() {
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(0xff000000);
		return v;
	}

	/**
	 * Scales by screen density and rounds. For example, 10dp at density 1.5 gives 15px, and 1dp at
	 * 1.5 gives 1.5, which rounds to 2.
	 */
	private int convertingDipToPx(float dipValue) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, r.getDisplayMetrics());
		int pxInt = Math.round(px);
		return pxInt;
	}

	/**
	 * Responses that fail validation stop here. Otherwise the request ID picks the handler, and a
	 * response whose status is false is dropped without a message.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if (isErrorOccurred(vs)) {
			return;
		}

		if (resObj.getRequestID() == ApproveTourPlanTask.GET_APPROVE_TOUR_PLAN_REQUEST) {
			if (resObj.getStatus()) {
				ApproveTourPlansResponse res = (ApproveTourPlansResponse) resObj
						.getData();
				// A status code of 0 means success. Any other code shows the server's message as a
				// warning.
				if (res.getStatusCode() == 0) {
					// The dialog cannot be cancelled, so the user can only leave through Ok, which
					// returns RESULT_OK to the caller and closes this screen.
					new AlertDialog.Builder(this)
							.setTitle("Success")
							.setCancelable(false)
							.setMessage("Tour Plan Approved successfully")
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent in = new Intent();
											setResult(RESULT_OK, in);
											finish();
										}
									}).create().show();
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		} else if (resObj.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
			if (resObj.getStatus()) {
				CurrentTourPlanResponse res = (CurrentTourPlanResponse) resObj.getData();
				if (res.getStatusCode() == 0) {
					// All four fields are replaced before populateUI, because the redraw reads
					// only these fields.
					this.isApproved = res.getIsApproved();
					this.iMonth = res.getPlanForMonth();
					this.iYear = res.getPlanForYear();
					this.currentTourPlan = res.getTourPlans();
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), false);
				}
			}			
		}
	}
}
