/*
 * Shows one field worker's institute visit plans for a single month and year, lets the user edit
 * them, and submits them to the server. onCreate reads the month and year from the intent, seeds
 * an empty response holder, wires the clicks, draws the table and starts a fetch whose reply
 * arrives in serverResponse. Adding a plan or tapping a row opens the details screen for a result,
 * and onActivityResult appends or replaces a plan by its index. A long press deletes a row after
 * confirmation. Every change redraws through populateUI, which rebuilds the whole table from the
 * holder's plan list.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.ManageInstituteVisitPlanRequest;
import com.calveto.requesttask.GetInstituteVisitPlanListTask;
import com.calveto.requesttask.ManageInstituteVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetInstituteVisitPlanListResponse;
import com.calveto.response.ManageInstituteVisitPlanResponse;
import com.calveto.response.beans.InstituteVisitPlanBean;
import com.calveto.response.beans.InstituteVisitPlanRequestBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class InstituteVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * One-based month, because populateUI subtracts 1 before giving it to Calendar; it is 0 when
	 * the intent lacks the extra, and populateUI may overwrite it with the fetched response's
	 * month.
	 */
	private int month;
	private int year;

	/**
	 * Single source of the plan list shown on screen; it starts empty but carries month and year,
	 * and a successful fetch replaces the whole object.
	 */
	private GetInstituteVisitPlanListResponse getInstituteVisitPlanListResponse = new GetInstituteVisitPlanListResponse();
	private LinearLayout mainLayout;
	private LinearLayout buttonLayout;
	private LinearLayout titleLayout;

	private long fieldForceId;
	/**
	 * When true, the add menu item, the add icon, row taps and long-press deletion are all turned
	 * off.
	 */
	private boolean isForAM = false;

	private LinearLayout approveLayout;

	/**
	 * Request code that onActivityResult matches to recognise results from the details screen.
	 */
	private int INSTITUTE_VISIT_PLAN_REQ = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Institute Visit Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		setContentView(R.layout.activity_institute_visit_plan);

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

		// The same extra keys are passed on to the details screen in
		// startInstituteVisitPlanDetails.
		month = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", 0);
		year = getIntent().getIntExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", 0);


		// Seeding the holder keeps populateUI's month and year read consistent before any fetch
		// result arrives.
		getInstituteVisitPlanListResponse.setPlanForMonth(month);
		getInstituteVisitPlanListResponse.setPlanForYear(year);

		fieldForceId = UserSessionInfo.getInstance().getPersonId(this);

		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new plan gets index -1 so onActivityResult appends it instead of replacing a
				// slot. It gets an empty day list because populateUI iterates the days without a
				// null check.
				InstituteVisitPlanBean ivpb = new InstituteVisitPlanBean();
				ivpb.setScheduledVisitDays(new ArrayList<>());
				ivpb.setIndex(-1);
				ivpb.setScheduledForMonth(month);
				ivpb.setScheduledForYear(year);
				ivpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(InstituteVisitPlanActivity.this));

				startInstituteVisitPlanDetails(ivpb);
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendInstituteVisitPlan();
			}
		});
		findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Draws the header and buttons straight away, so the screen is not blank while the fetch
		// runs.
		populateUI();


		// The fetched list comes back through serverResponse under
		// GetInstituteVisitPlanListTask.TASK_ID.
		new GetInstituteVisitPlanListTask(this, this, month, year, fieldForceId).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if (!isForAM) {
			// Item id 0 is the value that onOptionsItemSelected matches to create a new plan.
			menu.add(0, 0, 0, "Add New")
					.setIcon(android.R.drawable.ic_menu_add)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Builds the same blank plan as the add icon's click handler.
			case 0:
				InstituteVisitPlanBean ivpb = new InstituteVisitPlanBean();
				ivpb.setScheduledVisitDays(new ArrayList<>());
				ivpb.setIndex(-1);
				ivpb.setScheduledForMonth(month);
				ivpb.setScheduledForYear(year);
				ivpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(InstituteVisitPlanActivity.this));
				startInstituteVisitPlanDetails(ivpb);
				return true;

			default:
				return super.onOptionsItemSelected(item);

		}
	}
	@Override
	public boolean onSupportNavigateUp() {
		// Makes the action bar's up arrow behave exactly like the back button.
		onBackPressed();
		return true;
	}



	private void startInstituteVisitPlanDetails(InstituteVisitPlanBean dcpi) {
		Intent intent = new Intent();
		intent.putExtra("INSTITUTE_VISIT_PLAN_INFO", dcpi);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.setClass(InstituteVisitPlanActivity.this, InstituteVisitPlanDetailsActivity.class);
		// The edited bean returns under the same INSTITUTE_VISIT_PLAN_INFO key, where
		// onActivityResult reads it.
		startActivityForResult(intent, INSTITUTE_VISIT_PLAN_REQ);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INSTITUTE_VISIT_PLAN_REQ) {
			if (resultCode == RESULT_OK) {
				// Assumes the details screen always returns the bean when it reports RESULT_OK.
				InstituteVisitPlanBean instituteVisitPlanBean = (InstituteVisitPlanBean) data.getExtras().getSerializable("INSTITUTE_VISIT_PLAN_INFO");

				// Index -1 marks a newly created plan; otherwise it replaces the plan at that position
				if (instituteVisitPlanBean.getIndex() == -1) {
					// The list can be null when the plan is the first one and no fetched list
					// exists yet.
					if (getInstituteVisitPlanListResponse.getPlans() == null) {
						getInstituteVisitPlanListResponse.setPlans(new ArrayList<>());
					}
					getInstituteVisitPlanListResponse.getPlans().add(instituteVisitPlanBean);
				} else {
					// The index was written into the bean by populateUI just before the row was
					// tapped, so it points at that row's slot.
					getInstituteVisitPlanListResponse.getPlans().set(instituteVisitPlanBean.getIndex(), instituteVisitPlanBean);
				}
				populateUI();
			}
		}
	}



	private void populateUI() {
		// Clearing detaches the title and button layouts from the XML too, which lets them be
		// re-added at the top and at the bottom on every redraw.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);


		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());


		if (getInstituteVisitPlanListResponse != null && getInstituteVisitPlanListResponse.getPlans() != null) {


			for (int planIndex = 0; planIndex < getInstituteVisitPlanListResponse.getPlans().size(); planIndex++) {
				final InstituteVisitPlanBean instituteVisitPlanBean = getInstituteVisitPlanListResponse.getPlans().get(planIndex);

				LinearLayout holderLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				holderLayout.setLayoutParams(llp_holderLayout);
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);

				String name = instituteVisitPlanBean.getInstituteName();
				// Copies the row's name and position into locals for the listener. Every delete
				// triggers a full redraw, so each captured position matches the current list.
				int position = planIndex;
				holderLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(!isForAM) {
							showDeleteAlert(name, position);
						}
						return true;
					}
				});

				if (!isForAM) {
					// Stores the row position in the bean so the details screen returns it and
					// onActivityResult replaces that exact slot.
					instituteVisitPlanBean.setIndex(planIndex);
					holderLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							startInstituteVisitPlanDetails(instituteVisitPlanBean);
						}
					});
				}

				holderLayout.addView(getTextView(instituteVisitPlanBean.getInstituteName()));
				holderLayout.addView(getVerticalView());

				// Joins the visit days with commas, so the days [3, 17, 25] display as "3, 17, 25"
				// and an empty list leaves the cell blank.
				String days = "";
				for (int j = 0; j < instituteVisitPlanBean.getScheduledVisitDays().size(); j++) {
					if (j != 0) {
						days = days + ", ";
					}
					days = days + String.valueOf(instituteVisitPlanBean.getScheduledVisitDays().get(j));
				}
				holderLayout.addView(getTextView(days));
				holderLayout.addView(getVerticalView());

				mainLayout.addView(holderLayout);
				mainLayout.addView(getHorizontalView());
			}
		}

		try {
			// A fetched response's own month and year take precedence over the values from the
			// intent.
			if (getInstituteVisitPlanListResponse.getPlanForMonth() != null) {
				month = getInstituteVisitPlanListResponse.getPlanForMonth();
			}
			if (getInstituteVisitPlanListResponse.getPlanForYear() != null) {
				year = getInstituteVisitPlanListResponse.getPlanForYear();
			}

			Calendar c = Calendar.getInstance();
			// The day is set to 1 before the month so the date cannot roll over. On the 31st,
			// setting February directly would roll the date into March.
			c.set(Calendar.DAY_OF_MONTH, 1);
			// Calendar months are zero-based, so month 3 becomes MARCH, and "%tB" prints "March"
			// in the US locale.
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.YEAR, year);
			String month = String.format(Locale.US, "%tB", c);


			((TextView) findViewById(R.id.month_year_tv)).setText(month + " " + year);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// The add icon is hidden only when isForAM is true.
		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);


		// Appended last so the submit button always sits below the rows.
		mainLayout.addView(buttonLayout);

	}

	private LinearLayout getHeaderLayout() {

		LinearLayout holderLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		holderLayout.setLayoutParams(llp_holderLayout);
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);
		holderLayout.setBackgroundColor(0xff6caade);
		holderLayout.addView(getTextView("Institute"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Date"));

		return holderLayout;
	}


	/**
	 * Each cell takes weight 0.33 of its row, with 10dp padding and centered text.
	 */
	private TextView getTextView(String text) {

		TextView nameText = new TextView(InstituteVisitPlanActivity.this);
		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
		final int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);
		nameText.setText(text);
		return nameText;
	}

	/**
	 * A 1dp black line used as a column divider between cells.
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
	 * A 1dp black line used as a row divider under the header and under each row.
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
	 * Converts dp to pixels with the screen density. At density 2.0, 10dp becomes 20px and 1dp
	 * becomes 2px, rounded to the nearest integer.
	 */
	private int convertingDipToPx(float dipValue) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
		return Math.round(px);
	}



	/**
	 * The position is the plan's list index captured when the row was drawn. Removing it and
	 * redrawing renumbers the remaining rows.
	 */
	private void showDeleteAlert(String name, final int position) {
		AlertDialog ad = new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete visit plan of " + name + "?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						getInstituteVisitPlanListResponse.getPlans().remove(position);
						populateUI();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				})
				.create();
		ad.show();
	}

	private void sendInstituteVisitPlan() {
		// An empty or missing list is stopped here, so no request is sent without plans.
		if (getInstituteVisitPlanListResponse.getPlans() == null || getInstituteVisitPlanListResponse.getPlans().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
			return;
		}

		ManageInstituteVisitPlanRequest req = new ManageInstituteVisitPlanRequest(getApplicationContext());
		List<InstituteVisitPlanRequestBean> dcprList = new ArrayList<InstituteVisitPlanRequestBean>();
		for (int i = 0; i < getInstituteVisitPlanListResponse.getPlans().size(); i++) {
			InstituteVisitPlanBean dvpb = (InstituteVisitPlanBean) getInstituteVisitPlanListResponse.getPlans().get(i);
			InstituteVisitPlanRequestBean dvprb = new InstituteVisitPlanRequestBean();
			dvprb.setVisitableInstituteId(dvpb.getInstituteId());
			dvprb.setInstituteVisitPlanId(dvpb.getId());
			dvprb.setFieldForceId(dvpb.getFieldForceId());
			// The setMonth and setYear calls two lines below overwrite these values, so every
			// request bean carries the screen's month and year.
			dvprb.setMonth(dvpb.getScheduledForMonth());
			dvprb.setYear(dvpb.getScheduledForYear());
			dvprb.setMonth(month);
			dvprb.setYear(year);
			// The day list object is handed over from the plan bean, not rebuilt.
			dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());
			dcprList.add(dvprb);
		}

		req.setInstituteVisitPlans(dcprList);

		req.setPlanForMonth(month);
		req.setPlanForYear(year);

		// The server's answer comes back through serverResponse under
		// ManageInstituteVisitPlanTask.TASK_ID.
		ManageInstituteVisitPlanTask task = new ManageInstituteVisitPlanTask(this, this, req);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {

		// Validation runs first for both request types, and the method returns as soon as
		// isErrorOccurred reports a problem.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}

		if (resObj.getRequestID() == ManageInstituteVisitPlanTask.TASK_ID) {
			if (resObj.getStatus()) {
				ManageInstituteVisitPlanResponse res = (ManageInstituteVisitPlanResponse) resObj.getData();

				// A status code of 0 counts as success, and the screen closes once the user taps
				// Ok. Any other code shows the server's message.
				if (res.getStatusCode() == 0) {
					new AlertDialog.Builder(InstituteVisitPlanActivity.this)
							.setTitle("Success!")
							.setMessage("Institute Visit Plan has been submitted successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							})
							.create()
							.show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		} else if (resObj.getRequestID() == GetInstituteVisitPlanListTask.TASK_ID) {
			if (resObj.getStatus()) {
				GetInstituteVisitPlanListResponse res = (GetInstituteVisitPlanListResponse) resObj.getData();

				if (res.getStatusCode() == 0) {
					// Replaces the holder wholesale, including its month and year. Any plans added
					// on screen before this reply arrives are dropped in favour of the fetched
					// list.
					getInstituteVisitPlanListResponse = res;
					populateUI();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}
}
