/*
 * Shows one month's chemist call plans as a table built in code, and lets the user either edit and
 * submit them or, in the AM mode, approve them and load other months. onCreate reads the plan
 * response, month, year, AM flag and field-force id from the launching intent. populateUI then
 * rebuilds the whole table from tp after every change. Adding or editing a row goes through
 * ChemistVisitPlanDetailsActivity, and onActivityResult merges the returned bean back into tp.
 * Server tasks report back through serverResponse, which dispatches on the request id. The per-day
 * visit counts are recomputed on each redraw and handed to the details screen.
 */
package com.calveto.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateChemistVisitPlanRequest;
import com.calveto.requesttask.ApproveChemistVisitTourPlanTask;
import com.calveto.requesttask.CreateChemistVisitPlanTask;
import com.calveto.requesttask.GetChemistVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.CreateChemistVisitPlanResponse;
import com.calveto.response.GetChemistVisitPlansResponse;
import com.calveto.response.beans.ChemistVisitPlanBean;
import com.calveto.response.beans.ChemistVisitPlanRequestBean;
import com.calveto.response.beans.MPOMonthlyVisitPlanBean;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChemistVisitPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
	/**
	 * Current plan set. It is replaced wholesale when another month is fetched, and changed in
	 * place when a row comes back from the details screen.
	 */
	private GetChemistVisitPlansResponse tp = new GetChemistVisitPlansResponse();
	/**
	 * When true, rows are read-only, the add control is hidden, the month picker icon is shown,
	 * and the approve bar is used instead of the submit bar.
	 */
	private boolean isForAM = false;
	/**
	 * month is 1-based here (1 is January), so every Calendar call subtracts one to get Calendar's
	 * 0-based month.
	 */
	private int month, year;
	private LinearLayout mainLayout, buttonLayout, titleLayout, approveLayout;
	/**
	 * One entry per day of the month, stored at index day-1, counting how many plans schedule a
	 * visit on that day.
	 */
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
	/**
	 * Request code that onActivityResult matches to recognise results from the details screen.
	 */
	private int CHEMIST_VISIT_PLAN_REQ = 100;
	private long fieldForceId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Chemist Call Plan");

		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		setContentView(R.layout.activity_chemist_visit_plan);

		if (getIntent().getExtras() != null)
		{
			// getSerializable returns null when the key is absent, and getInt and getLong return 0
			// for missing month, year or field-force keys.
			tp = (GetChemistVisitPlansResponse) getIntent().getExtras().getSerializable("CHEMIST_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean("CHEMIST_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong("CHEMIST_VISIT_PLAN_FIELD_FORCE");

			// tp is kept non-null because populateUI and the submit path call its getters without
			// checking.
			if (tp == null)
				tp = new GetChemistVisitPlansResponse();
		}

		mainLayout = (LinearLayout)findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout)findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout)findViewById(R.id.title_ll);
		// approveLayout and buttonLayout come from the layout file but are re-attached by
		// populateUI after it clears mainLayout.
		approveLayout = (LinearLayout)findViewById(R.id.aprrove_button_ll);

		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ChemistVisitPlanBean dvpb = new ChemistVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<Integer>());
				dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long, String>>());
				// Index -1 marks the bean as new, so onActivityResult appends it instead of
				// replacing an existing row.
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				// The owner of a new plan is the logged-in person from the session, not the
				// fieldForceId passed in the intent.
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ChemistVisitPlanActivity.this));
				startChemistVisitPanDetails(dvpb);
			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});

		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sendChemistVisitPlan();
			}
		});

		findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sendApproveRequest();
			}
		});

		// Sizes the day-count list from the month and year read above before the first draw.
		initPMOMonthlyVisitData(getDayOfMonth());
		populateUI();
	}

	private void initPMOMonthlyVisitData(int nOfDays)
	{
		for(int i =1; i <= nOfDays; i++)
		{
			MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean = new MPOMonthlyVisitPlanBean();
			mpoMonthlyVisitPlanBean.setDay(i);
			mpoMonthlyVisitPlanBean.setCount(0);
			mpoMonthlyVisitPlanBeanList.add(mpoMonthlyVisitPlanBean);
		}
	}

	private int getDayOfMonth()
	{
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set before the month so the calendar cannot roll over. For example, with
		// today's day being 31, switching to a 30-day month would otherwise spill into the next
		// month before getActualMaximum runs. February in a leap year returns 29.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month -1);
		calendar.set(Calendar.YEAR, year);
		int days = calendar .getActualMaximum(Calendar.DAY_OF_MONTH);
		return days;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Menu item id 0 is handled in onOptionsItemSelected; approvers never get the add action.
		if( !isForAM )
		{
			menu.add( 0, 0, 0, "Add New" )
					.setIcon( android.R.drawable.ic_menu_add )
					.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch( item.getItemId() )
		{
			case 0:
			{
				// Builds the same empty new-plan bean as the add icon in onCreate, so both entry
				// points open the details screen identically.
				ChemistVisitPlanBean dvpb = new ChemistVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<Integer>());
				dvpb.setPromotedProducts(new ArrayList<KeyValuePair<Long, String>>());
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ChemistVisitPlanActivity.this));
				startChemistVisitPanDetails(dvpb);
				return true;
			}

			default:
				return super.onOptionsItemSelected( item );
		}
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		// The action-bar up arrow behaves exactly like the back button.
		this.onBackPressed();
		return true;
	}

	private void startChemistVisitPanDetails(ChemistVisitPlanBean dcpi)
	{
		Intent intent = new Intent();
		intent.putExtra("CHEMIST_VISIT_PLAN_INFO", dcpi);
		intent.putExtra("CHEMIST_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("CHEMIST_VISIT_PLAN_YEAR_INFO", year);
		// ArrayList is Serializable, so the live day-count list can travel in the intent. This
		// lets the details screen see how busy each day already is.
		intent.putExtra("MPO_MONTHLY", (Serializable)mpoMonthlyVisitPlanBeanList);
		intent.setClass(this, ChemistVisitPlanDetailsActivity.class);
		startActivityForResult(intent, CHEMIST_VISIT_PLAN_REQ);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The details screen returns the edited bean under the same CHEMIST_VISIT_PLAN_INFO key it
		// received it with.
		if(requestCode == CHEMIST_VISIT_PLAN_REQ)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				ChemistVisitPlanBean dvpi = (ChemistVisitPlanBean) data.getExtras().getSerializable("CHEMIST_VISIT_PLAN_INFO");
				// A new plan (-1) is appended to tp. An existing one replaces the slot whose index
				// populateUI assigned from its row position.
				if (dvpi.getIndex() == -1)
				{
					if (tp.getPlans() == null)
					{
						tp.setPlans(new ArrayList<ChemistVisitPlanBean>());
					}
					tp.getPlans().add(dvpi);
				}
				else
					tp.getPlans().set(dvpi.getIndex(), dvpi);

				populateUI();
			}
		}
	}

	private void populateUI()
	{
		// removeAllViews also detaches titleLayout, so it is added back first to stay on top.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());

		// Counts are rebuilt from zero on every redraw so repeated refreshes do not double-count
		// the same plans.
		mpoMonthlyVisitPlanBeanList.clear();
		initPMOMonthlyVisitData(getDayOfMonth());

		if (tp != null && tp.getPlans() != null)
		{
			for (int i = 0; i < tp.getPlans().size(); i++)
			{
				final ChemistVisitPlanBean chemistVisitInfo = (ChemistVisitPlanBean) tp.getPlans().get(i);

				LinearLayout holderLayout = new LinearLayout(this);
				LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
				holderLayout.setLayoutParams(llp_holderLayout);
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);

				// Long presses are consumed and do nothing.
				holderLayout.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View view)
					{
						return true;
					}
				});

				if (!isForAM)
				{
					// Storing the row position lets an edited bean be written back to the same
					// slot in tp. Indices are refreshed on every redraw, so removals keep them
					// aligned.
					chemistVisitInfo.setIndex(i);

					holderLayout.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							startChemistVisitPanDetails(chemistVisitInfo);
						}
					});
				}

				holderLayout.addView(getTextView(chemistVisitInfo.getChemistName()));
				holderLayout.addView(getVerticalView());
				String productName = "";
				// Joins product names with ", ", so values A and B give "A, B". This string is not
				// added to the row.
				for(int j =0; j<chemistVisitInfo.getPromotedProducts().size(); j++)
				{
					if(j!=0)
						productName += ", ";

					productName += chemistVisitInfo.getPromotedProducts().get(j).getValue();
				}

				String days = "";
				for(int j = 0; j<chemistVisitInfo.getScheduledVisitDays().size(); j++)
				{
					if(j!=0)
						days += ", ";

					days+= chemistVisitInfo.getScheduledVisitDays().get(j);
				}

				for (int day : chemistVisitInfo.getScheduledVisitDays())
				{
					// Each scheduled day d adds one to entry d-1. For example, days [3, 15] bump
					// entries 2 and 14. Days must lie between 1 and the month's length or get
					// throws.
					mpoMonthlyVisitPlanBeanList.get(day-1).setCount(mpoMonthlyVisitPlanBeanList.get(day-1).getCount() + 1);
				}

				// The Visit column shows how many days are scheduled, not the product list.
				holderLayout.addView(getTextView(chemistVisitInfo.getScheduledVisitDays().size()+""));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(chemistVisitInfo.getVisitShift()));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(days));

				mainLayout.addView(holderLayout);
				mainLayout.addView(getHorizontalView());
			}
		}

		try
		{
			// Month and year from the response override the intent values, so the heading and
			// approve request follow the loaded plan.
			if(tp.getPlanForMonth() != null)
				month = tp.getPlanForMonth();

			if(tp.getPlanForYear() != null)
				year = tp.getPlanForYear();

			Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.YEAR, year);
			// %tB with Locale.US gives the full English month name, so month 3 renders as "March".
			String month_name = String.format(Locale.US, "%tB", c);

			((TextView)findViewById(R.id.month_year_tv)).setText(month_name + " " + year);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);

		// Approved plans get no action bar. Otherwise the bar is appended after all rows, so it
		// sits at the bottom of the scrolling content.
		if(!tp.getApproved())
		{
			mainLayout.addView(isForAM ? approveLayout : buttonLayout);
		}
	}

	public void onClickSelectMonthButton(View view)
	{
		// Only approvers may switch months; in edit mode this click is ignored.
		if (!isForAM)
		{
			return;
		}

		Calendar calendar = Calendar.getInstance();
		// month is 1-based, Calendar months are 0-based
		calendar.set(year, month - 1, 1);
		// The picker opens on the first day of the month currently shown.
		DatePickerDialog datePickerDialog =
				new DatePickerDialog(this, dateSetListener,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			// The picker reports a 0-based month, so one is added to match the 1-based month used
			// elsewhere. The chosen day is ignored. The fetched plans arrive in the GET branch of
			// serverResponse.
			GetChemistVisitPlanTask task = new GetChemistVisitPlanTask(ChemistVisitPlanActivity.this, ChemistVisitPlanActivity.this, monthOfYear+1, year, fieldForceId);
			task.execute();
		}
	};

	private LinearLayout getHeaderLayout()
	{
		LinearLayout holderLayout = new LinearLayout(this);
		LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		holderLayout.setLayoutParams(llp_holderLayout);
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);

		// The header cells line up with the row cells built in populateUI: chemist name, day
		// count, shift and dates, separated by 1dp black dividers.
		holderLayout.setBackgroundColor(0xFF6CADDE);

		holderLayout.addView(getTextView("Chemist"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Visit"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Shift"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Date"));

		return holderLayout;
	}

	private TextView getTextView(String name)
	{
		TextView nameText = new TextView(this);
		// Every cell gets the same 0.33 weight, so the cells in a row share its width evenly.
		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.33f);

		int padding = this.convertingDipToPx(10);

		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity( Gravity.CENTER);

		nameText.setText(name);

		return nameText;
	}

	private View getVerticalView()
	{
		View v = new View(this);
		// A 1dp wide, full-height black line used as the column separator.
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams( this.convertingDipToPx(1), ViewGroup.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}

	private View getHorizontalView()
	{
		View v = new View(this);
		// A full-width, 1dp high black line drawn under the header and under each row.
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, this.convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}

	private int convertingDipToPx(float dipValue)
	{
		Resources r = getResources();
		// Converts density-independent pixels to pixels for the current screen. At density 2.0,
		// 10dp becomes 20px, rounded to the nearest whole pixel.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
		return Math.round(px);
	}

	private void showDeleteAlert(String name, final int position)
	{
		new AlertDialog.Builder(this)
				.setTitle( Messages.ALERT_TITLE_WARNING )
				.setCancelable( true )
				.setMessage("Are you sure want to delete visit plan of "+name+"?")
				.setPositiveButton( "Yes", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
						// Removing a plan shifts the later plans down by one. The redraw that
						// follows reassigns row indices so later edits still hit the right slot.
						tp.getPlans().remove(position);
						populateUI();
					}
				})
				.setNegativeButton( "No", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int which )
					{
					}
				}).create().show();
	}

	private void sendChemistVisitPlan()
	{
		// Submitting an empty plan set is refused with a warning and no request is sent.
		if(tp.getPlans() == null || tp.getPlans().size() == 0)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please add visit plan.", true);
			return;
		}

		CreateChemistVisitPlanRequest req = new CreateChemistVisitPlanRequest(getApplicationContext());
		List<ChemistVisitPlanRequestBean> dcprList = new ArrayList<ChemistVisitPlanRequestBean>();

		for(int i=0; i<tp.getPlans().size(); i++)
		{
			ChemistVisitPlanBean dvpb = tp.getPlans().get(i);

			ChemistVisitPlanRequestBean dvprb = new ChemistVisitPlanRequestBean();
			dvprb.setChemistId(dvpb.getChemistId());
			// getId carries the plan's existing id, so the request can refer to plans the server
			// already holds.
			dvprb.setChemistVisitPlanId(dvpb.getId());
			dvprb.setFieldForceId(dvpb.getFieldForceId());
			dvprb.setMonth(dvpb.getScheduledForMonth());
			dvprb.setYear(dvpb.getScheduledForYear());
			dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());
			dvprb.setVisitShift(dvpb.getVisitShift());
			List<Long> mPromotedProducts = new ArrayList<Long>();
			// Products are reduced to their keys; the display names shown in the table are not
			// sent.
			for(KeyValuePair<Long, String> p : dvpb.getPromotedProducts())
			{
				mPromotedProducts.add(p.getKey());
			}
			dvprb.setPromotedProducts(mPromotedProducts);
			dcprList.add(dvprb);
		}

		req.setChemistVisitPlans(dcprList);
		CreateChemistVisitPlanTask task = new CreateChemistVisitPlanTask(this, this, req);
		task.execute();
	}

	private void sendApproveRequest()
	{
		// Uses the intent's fieldForceId with the month and year currently shown, which the month
		// picker may have changed.
		ApproveChemistVisitTourPlanTask task = new ApproveChemistVisitTourPlanTask(this, this, fieldForceId, month, year);

		task.execute();
	}



	@Override
	public void serverResponse(ResponseObject resObj)
	{
		// Validation runs before any branch, and serverResponse returns early whenever
		// isErrorOccurred reports a failure for this response.
		ValidateState vs = new ResponseValidator().validateResponse( resObj );
		if( isErrorOccurred( vs ))
		{
			return;
		}

		if (resObj.getRequestID() == CreateChemistVisitPlanTask.CREATE_CHEMIST_VISIT_PLAN_REQUEST)
		{
			if (resObj.getStatus())
			{
				final CreateChemistVisitPlanResponse res = (CreateChemistVisitPlanResponse) resObj.getData();


				// A status code of 0 means success in all three branches; any other code shows the
				// server's message and leaves the screen open.
				if(res.getStatusCode() == 0)
				{
					new AlertDialog.Builder(this).setTitle("Success!").setMessage("Chemist Call Plan has been submitted successfully.").setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							// After a successful submit the screen closes without setting a
							// result.
							finish();
						}
					}).create().show();
				}
				else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}

			}
		}
		else if (resObj.getRequestID() == ApproveChemistVisitTourPlanTask.APPROVE_CHEMIST_VISIT_PLAN_REQUEST)
		{
			if (resObj.getStatus())
			{
				final BaseResponse res = (BaseResponse) resObj.getData();

				if(res.getStatusCode() == 0)
				{
					// The dialog cannot be dismissed without pressing Ok, so RESULT_OK is always
					// delivered to the caller before the screen closes.
					new AlertDialog.Builder(this).setTitle("Success").setCancelable(false).setMessage("Chemist Call Plan Approved successfully").setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Intent in = new Intent();
							setResult(Activity.RESULT_OK, in);
							finish();
						}
					}).create().show();
				}
				else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
		else if (resObj.getRequestID() == GetChemistVisitPlanTask.GET_CHEMIST_VISIT_PLAN_REQUEST)
		{
			if (resObj.getStatus())
			{
				GetChemistVisitPlansResponse res = (GetChemistVisitPlansResponse) resObj.getData();

				if(res.getStatusCode() == 0)
				{
					// The fetched response replaces tp entirely. Month and year are taken from it
					// when present, and the whole table is then rebuilt.
					tp = res;
					if(tp.getPlanForMonth() != null)
						month = tp.getPlanForMonth();
					if(tp.getPlanForYear() != null)
						year = tp.getPlanForYear();
					populateUI();
				}
				else
				{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}
	}
}
