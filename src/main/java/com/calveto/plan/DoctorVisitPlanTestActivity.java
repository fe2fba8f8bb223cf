/*
 * Shows one month of doctor visit plans as a table built in code. In normal mode the user can add,
 * edit, delete and submit plans; in the approval mode set by an intent flag, the user can pick
 * another month and approve instead. onCreate reads the plan list, month, year, mode flag and
 * field-force id from the intent extras, wires the buttons and calls populateUI, which rebuilds
 * the whole table from doctorVisitPlanDetails each time. Adding or editing opens a detail screen
 * for a result, and onActivityResult appends or replaces the returned plan by its index, then
 * redraws. The submit, approve and month-reload tasks all report to serverResponse, which picks a
 * branch by request id.
 */
package com.calveto.plan;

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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDoctorVisitPlanRequest;
import com.calveto.requesttask.ApproveDoctorVisitTourPlanTask;
import com.calveto.requesttask.CreateDoctorVisitPlanTask;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.CreateDoctorVisitPlanResponse;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.DoctorVisitPlanRequestBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorVisitPlanTestActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
	/**
	 * Holds the plan list shown on screen; it starts non-null and is only replaced by a successful
	 * month fetch, so populateUI and sendDoctorVisitPlan call methods on it without a null check.
	 */
	private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
	/**
	 * When true the screen is in approval mode: no add menu, no row editing or deleting, a month
	 * picker shown, and the approve button offered instead of submit.
	 */
	private boolean isForAM = false;
	/**
	 * Request code used both when starting the detail screen and to recognise its result in
	 * onActivityResult.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 100;
	/**
	 * Holds a 1-based month, as sent to the tasks; it is converted to 0-based before being set on
	 * a Calendar.
	 */
	private int month;
	private int year;
	private long fieldForceId;
	private TextView storeDe;
	private double storeForcastt;
	private LinearLayout titleLayout;
	private LinearLayout mainLayout, buttonLayout, approveLayout;
	/**
	 * Ends up holding the product list of the last row drawn by populateUI.
	 */
	List<ProductBean> productBeanList ;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Call Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_doctor_visit_plan_new);
		// Without extras the fields keep their defaults: an empty plan response, month and year 0,
		// and normal (non-approval) mode.
		if (getIntent().getExtras() != null)
		{
			doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
			fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");
			// The serializable extra can be absent, so fall back to an empty response to keep
			// doctorVisitPlanDetails non-null.
			if (doctorVisitPlanDetails == null)
			{
				doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
			}
		}
		
		// These layouts are looked up once because populateUI empties mainLayout with
		// removeAllViews and re-adds titleLayout and one of the button layouts on every redraw.
		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);
		
		findViewById(R.id.add_iv).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new plan gets index -1 so onActivityResult appends it rather than replacing a
				// row; the empty day and product lists give the detail screen lists instead of
				// nulls.
				DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<Integer>());
				dvpb.setPromotedProducts(new ArrayList<>());
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				// A new plan is tied to the signed-in user's person id, not to the fieldForceId
				// extra.
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorVisitPlanTestActivity.this));
				startDoctorVisitPanDetails(dvpb);
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendDoctorVisitPlan();
			}
		});
		
		findViewById(R.id.approve_dv_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendApproveRequest();
			}
		});
		
		populateUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu item with id 0 is handled in onOptionsItemSelected and sets up a new plan the
		// same way as the add icon.
		if (!isForAM)
		{
			menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			case 0:
				DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
				dvpb.setScheduledVisitDays(new ArrayList<Integer>());
				dvpb.setPromotedProducts(new ArrayList<>());
				dvpb.setIndex(-1);
				dvpb.setScheduledForMonth(month);
				dvpb.setScheduledForYear(year);
				dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
				startDoctorVisitPanDetails(dvpb);
				return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}

	/**
	 * The month and year travel alongside the bean; the returned bean is read back under the same
	 * DOCTOR_VISIT_PLAN_INFO key.
	 */
	private void startDoctorVisitPanDetails(DoctorVisitPlanBean dcpi)
	{
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
		intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
		intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
		intent.setClass(DoctorVisitPlanTestActivity.this, DoctorVisitPlanDetailsTestActivity.class);
		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == DOCTOR_VISIT_PLAN_REQ && resultCode == RESULT_OK)
		{
			// The index inside the returned bean picks the case: -1 appends, so with two plans
			// listed a new one lands at position 2; any other value overwrites that row, using the
			// index populateUI assigned when the row was drawn.
			DoctorVisitPlanBean doctorVisitPlanInfo = (DoctorVisitPlanBean) data.getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			if (doctorVisitPlanInfo.getIndex() == -1)
			{
				if (doctorVisitPlanDetails.getPlans() == null)
					doctorVisitPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
				doctorVisitPlanDetails.getPlans().add(doctorVisitPlanInfo);
			}
			else
			{
				// Assumes the plan list exists, which holds because only rows drawn from that list
				// receive a non-negative index.
				doctorVisitPlanDetails.getPlans().set(doctorVisitPlanInfo.getIndex(), doctorVisitPlanInfo);
			}
			populateUI();
		}
	}

	private void populateUI()
	{
		// The table is rebuilt from scratch each time, so row positions always match list
		// positions after an add, edit or delete.
		mainLayout.removeAllViews();
		mainLayout.addView(titleLayout);
		mainLayout.addView(getHeaderLayout());
		mainLayout.addView(getHorizontalView());
		
		if (doctorVisitPlanDetails != null && doctorVisitPlanDetails.getPlans() != null)
		{
			for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++)
			{
				final DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(i);
				LinearLayout holderLayout = new LinearLayout(this);
				LayoutParams llp_holderLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
				holderLayout.setLayoutParams(llp_holderLayout);
				
				holderLayout.setOrientation(LinearLayout.HORIZONTAL);
				holderLayout.setGravity(Gravity.CENTER);
				
				final String name = docVisitInfo.getDoctorName();
				final int position = i;
				// The captured position is the list index at draw time; a delete is followed by a
				// redraw, so later positions stay in step with the list.
				holderLayout.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						if (!isForAM)
						{
							showDeleteAlert(name, position);
						}
						return true;
					}
				});
				
				if (!isForAM)
				{
					// The index is stored in the bean only in normal mode, where it goes to the
					// detail screen and comes back to onActivityResult.
					docVisitInfo.setIndex(i);
					holderLayout.setOnClickListener(new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							startDoctorVisitPanDetails(docVisitInfo);
						}

					});
				}
				holderLayout.addView(getTextView(docVisitInfo.getDoctorName()));
				holderLayout.addView(getVerticalView());
				 String productID = "";
				for(int jj = 0; jj<docVisitInfo.getProductBeanList().size(); jj++){
					productID = productID + docVisitInfo.getProductBeanList().get(jj).getProductId()+",";
				}
				if(productID.endsWith(",")){
					productID.substring(0, productID.length() -1);
				}
				// Each product column lists one value per product, in the same order and joined
				// with ", ", so products A and B with quantities 3 and 5 show as "A, B" and "3,
				// 5".
				String  productName= "";
				 for(int j = 0;j < docVisitInfo.getProductBeanList().size(); j++)
				 {
					 if(j != 0)
					 {
						 productName = productName + ", ";
					 }
					 productName = productName + docVisitInfo.getProductBeanList().get(j).getName();
				 }
				 
				 String salesQty = "";
				 for(int z = 0; z < docVisitInfo.getProductBeanList().size(); z++)
				 {
					 if(z != 0)
					 {
						 salesQty = salesQty + ", ";
					 }
					 salesQty = salesQty +  docVisitInfo.getProductBeanList().get(z).getQuantity();
				 }
				 
				 String salesType = "";
				 for(int h = 0; h < docVisitInfo.getProductBeanList().size(); h++)
				 {
					 if(h != 0)
					 {
						 salesType = salesType + ", ";
					 }
					 salesType = salesType + docVisitInfo.getProductBeanList().get(h).getType();
				 }
				productBeanList = docVisitInfo.getProductBeanList();
				 String days = "";
				 // Visit days are joined the same way, so days [3, 17] show as "3, 17".
				 for(int j = 0 ; j < docVisitInfo.getScheduledVisitDays().size(); j++)
				 {
					 if(j != 0)
					 {
						 days = days + ", ";
					 }
					 days = days + String.valueOf(docVisitInfo.getScheduledVisitDays().get(j));
				 }
				
				DecimalFormat format = new DecimalFormat("0.00");
				// The cell order follows getHeaderLayout: doctor, days, medicine, quantity, type.
				holderLayout.addView(getTextView(days));
				holderLayout.addView(getVerticalView());
				holderLayout.addView(getTextView(productName));
				holderLayout.addView(getTextView(salesQty));
				holderLayout.addView(getTextView(salesType));
				mainLayout.addView(holderLayout);
				mainLayout.addView(getHorizontalView());
			}
		}
		
		try
		{
			// A fetched response may carry its own month and year; these replace the current
			// values so the header, the approve call and the date picker follow the loaded month.
			if (doctorVisitPlanDetails.getPlanForMonth() != null) 
				month = doctorVisitPlanDetails.getPlanForMonth();
			if (doctorVisitPlanDetails.getPlanForYear() != null) 
				year = doctorVisitPlanDetails.getPlanForYear();
			
			// month is 1-based, Calendar.MONTH is 0-based
			Calendar c = Calendar.getInstance();
			// Day 1 is set before the month so the date cannot roll over, as it would when today
			// is the 31st and the target month has 30 days.
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.YEAR, year);
			
			// %tB with Locale.US gives the full English month name, for example "March" for month
			// 3; this local shadows the month field inside the block.
			String month = String.format(Locale.US, "%tB", c);
						
			((TextView) findViewById(R.id.month_year_tv)).setText(month + " " + year);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Normal mode shows the add icon; approval mode shows the month edit icon instead.
		findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
		findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);
		// Once the plan is approved, neither the submit nor the approve button is added.
		if (!doctorVisitPlanDetails.getApproved())
			mainLayout.addView(isForAM ? approveLayout : buttonLayout);
	}
	
	/**
	 * Click handler named from the layout; in normal mode it returns without opening the picker.
	 */
	public void onClickSelectMonthButton(View v)
	{
		if (!isForAM) return;
		Calendar calendar = Calendar.getInstance();
		// Opens the picker on the first day of the shown month, converting the 1-based field to
		// Calendar's 0-based month.
		calendar.set(year, month - 1, 1);
		new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
	
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() 
    {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
		{
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// The picker's 0-based month is turned back to 1-based, so October (9) is fetched as
			// 10; the result reaches serverResponse and replaces the whole plan list.
			GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(DoctorVisitPlanTestActivity.this, DoctorVisitPlanTestActivity.this, monthOfYear + 1, year, fieldForceId);
			task.execute();
		}
	};
	
	private LinearLayout getHeaderLayout()
	{
		LinearLayout holderLayout = new LinearLayout(this);
		LayoutParams llp_holderLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		holderLayout.setLayoutParams(llp_holderLayout);
		
		holderLayout.setOrientation(LinearLayout.HORIZONTAL);
		holderLayout.setGravity(Gravity.CENTER);
		
		// Background colour of the header row only; data rows keep the default background.
		int color = Color.parseColor("#6CADDE");
		
		
		holderLayout.setBackgroundColor(color);
		holderLayout.addView(getTextView("Doctor"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Date"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Medicine"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Qty"));
		holderLayout.addView(getVerticalView());
		holderLayout.addView(getTextView("Type "));
		
		return holderLayout;
	}
		
	/**
	 * Every cell gets weight 0.33 with a match_parent width, so the cells in a row share its
	 * width.
	 */
	private TextView getTextView(String text)
	{
		TextView nameText = new TextView(this);
		LayoutParams llp_nameText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);
		int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);
		nameText.setText(text);
		return nameText;
	}
	
	/**
	 * Gives the 1dp black divider between cells; getHorizontalView gives the matching 1dp line
	 * between rows.
	 */
	private View getVerticalView()
	{
		View v = new View(this);
		LayoutParams llp_v = new LayoutParams(convertingDipToPx(1), LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}
	
	private View getHorizontalView()
	{
		View v = new View(this);
		LayoutParams llp_v = new LayoutParams( LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}
	
	/**
	 * Converts dp to whole pixels for the current screen density, so 10dp at density 2.0 gives
	 * 20px.
	 */
	private int convertingDipToPx(float dipValue)
	{
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
		return Math.round(px);
	}
	
	private void showDeleteAlert(String name, final int position)
	{
		AlertDialog alert = new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Are you sure want to delete visit plan of " + name + "?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{		
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Removes only the local copy; the server sees the change only when the remaining
				// list is submitted.
				doctorVisitPlanDetails.getPlans().remove(position);
				populateUI();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() 
        {
           @Override
           public void onClick(DialogInterface dialog, int id) 
           {
        	   
           }
        })
		.create();
		alert.show();
	}
	
	private void sendDoctorVisitPlan()
	{
		// Submitting an empty or absent list is refused with a warning, and no request is built.
		if (doctorVisitPlanDetails.getPlans() == null || doctorVisitPlanDetails.getPlans().size() == 0)
		{
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
			return;
		}

		CreateDoctorVisitPlanRequest req = new CreateDoctorVisitPlanRequest(getApplicationContext());
		List<DoctorVisitPlanRequestBean> dcprList = new ArrayList<DoctorVisitPlanRequestBean>();
		// Each displayed bean is mapped to a request bean, with products sent as their ids only,
		// in list order.
		for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++)
		{
			DoctorVisitPlanBean dvpb = doctorVisitPlanDetails.getPlans().get(i);
			DoctorVisitPlanRequestBean dvprb = new DoctorVisitPlanRequestBean();
			dvprb.setDoctorId(dvpb.getDoctorId());
			dvprb.setDoctorVisitPlanId(dvpb.getId());
			dvprb.setFieldForceId(dvpb.getFieldForceId());
			dvprb.setMonth(dvpb.getScheduledForMonth());
			dvprb.setYear(dvpb.getScheduledForYear());
			dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());
			
			List<ProductBean> mList = new ArrayList<>();
			
			List<Long> mPromotedProducts = new ArrayList<>();
			for (ProductBean pb : dvpb.getProductBeanList())
			{
				mPromotedProducts.add(pb.getProductId());
			}
			dvprb.setPromotedProducts(mPromotedProducts);
			dcprList.add(dvprb);
		}
		req.setDoctorVisitPlans(dcprList);
		
		CreateDoctorVisitPlanTask task = new CreateDoctorVisitPlanTask(this, this, req);
		task.execute();
	}
	
	private void sendApproveRequest()
	{
		// Approval sends the fieldForceId extra with the month and year currently shown, which a
		// month fetch may have changed.
		ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(this, this, fieldForceId, month, year);
		task.execute();
	}
	
	@Override
	public void serverResponse(ResponseObject resObj)
	{
			// The response is validated first; when isErrorOccurred reports an error, this method
			// does nothing more.
			ValidateState vs = new ResponseValidator().validateResponse(resObj);
		
			if (isErrorOccurred(vs)) return;
		
			// Each task reports back with its own request id constant, which picks the branch; a
			// response whose status is false is dropped without a message.
			if (resObj.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST)
			{
				if (resObj.getStatus())
				{
					CreateDoctorVisitPlanResponse res = (CreateDoctorVisitPlanResponse) resObj.getData();
					
					// Status code 0 means success; any other code shows the server's message and
					// keeps the screen open.
					if(res.getStatusCode() == 0)
					{
					AlertDialog alert = new AlertDialog.Builder(this)
						.setTitle("Success!")
						.setMessage("Doctor Call Plan has been submitted successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Closing after submission sets no result for the caller, unlike
								// the approval branch.
								finish();
							}
						})
						.create();
						alert.show();
					}
					else
					{
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
					}
				}
			}
			else if (resObj.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST)
			{
				if (resObj.getStatus())
				{
					BaseResponse res = (BaseResponse) resObj.getData();
					
					if(res.getStatusCode() == 0)
					{
					AlertDialog alert = new AlertDialog.Builder(this)
						.setTitle("Success")
						.setCancelable(false)
						.setMessage("Doctor Call Plan Approved successfully")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent in = new Intent();
								// RESULT_OK tells the caller that the plan was approved.
								setResult(RESULT_OK, in);
								finish();
							}
						})
						.create();
						alert.show();
					}
					else
					{
						showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
					}
				}
			}
			else if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST)
			{
				if (resObj.getStatus())
				{
					GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse) resObj.getData();
					if(res.getStatusCode() == 0)
					{
						// The fetched response replaces the old one entirely, including its month,
						// year and approved flag, before the redraw.
						doctorVisitPlanDetails = res;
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
