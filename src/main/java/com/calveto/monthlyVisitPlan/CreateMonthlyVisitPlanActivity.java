/*
 * Builds a day-by-day tour plan for one month, with morning and evening slots that each hold
 * sub-markets, doctors and chemists. onCreate picks the target month, loads doctors and chemists
 * from the local database, and asks the server for the sub-market list and the current plan. When
 * the current-plan response arrives in serverResponse, initializeMonthlyVisitPlan loads any
 * locally stored plan, sizes it to the month, and populateUI draws one row per day. Picker dialogs
 * opened from a row report back through the update methods, which change monthlyVisitPlan and
 * redraw every row. The plan can be stored locally (manually or by the timed auto-save) or
 * submitted to the server.
 */
package com.calveto.monthlyVisitPlan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.database.dao.ChemistsDao;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.database.dao.TourPlanDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CreateMonthlyVisitPlanTask;
import com.calveto.requesttask.CurrentMonthlyVisitPlanTask;
import com.calveto.requesttask.GetSubMarketListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateMonthlyVisitPlanResponse;
import com.calveto.response.CurrentMonthlyVisitPlanResponse;
import com.calveto.response.GetSubMarketListResponse;
import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.visitPlan.DailyVisitPlanBean;
import com.calveto.response.beans.visitPlan.MonthlyVisitPlanBean;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CreateMonthlyVisitPlanActivity extends BizMotionActionBarActivity
		implements ServerResponseListener{

	/**
	 * Target month (1-based, as derived from Calendar in onCreate) and year; shared by the local
	 * DAO, the submit task and the Friday check.
	 */
	private int month,year;

	/**
	 * Sub-market choices offered by the sub-market dialogs; starts empty in onCreate and is
	 * replaced whenever a sub-market list response with status code 0 arrives.
	 */
	private ArrayList<SubMarketBean> subMarketList ;
	/**
	 * All doctors read from the local database; the doctor dialogs offer the subset that matches a
	 * day slot's sub-markets.
	 */
	private ArrayList<DoctorSmallBean> doctorList ;
	private ArrayList<ChemistBean> chemistList ;
	/**
	 * The plan being edited, holding one DailyVisitPlanBean per day of the month; null until the
	 * first current-plan response, and save, submit and auto-save do nothing while it is null.
	 */
	private MonthlyVisitPlanBean monthlyVisitPlan;
	
	/**
	 * Container for the day rows; the three button layouts are moved to the end of it on each
	 * rebuild.
	 */
	private LinearLayout mainLayout,
						 buttonLayout,
						 discardButtonLayout,
						 saveButtonLayout;

	Handler handler= new Handler();
	/**
	 * Auto-save delay in milliseconds for postDelayed: 60 * 1000 = 60000, one minute.
	 */
	private static final int PERIOD=60*1000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Day Wise Tour Plan");
		// Wrapped so that a failing action-bar call does not stop onCreate before the layout is
		// set.
		try {
			// Show the Up button in the action bar.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}


		setContentView(R.layout.activity_create_monthly_visit_plan);

		// If the extras are missing, the exception is caught and month and year keep their default
		// 0.
		try {
			Bundle extras = getIntent().getExtras();
			int monthIndex = extras.getInt("KEY_MONTH_INDEX");

			Calendar c = Calendar.getInstance();
			// monthIndex is an offset from the current month; Calendar.add rolls over the year, so
			// an offset of 1 from December gives January of the next year.
			c.add(Calendar.MONTH, monthIndex);
			// Calendar months are 0-based, hence the +1 (January becomes 1).
			month = c.get(Calendar.MONTH)+1;
			year = c.get(Calendar.YEAR);
			// %tB prints the full month name of c, and Locale.US keeps it in English.
			String currentMonth = String.format(Locale.US, "%tB", c);
			TextView textView = (TextView) findViewById(R.id.list_title_tv);
			textView.setText("Tour - "+currentMonth);
			setTitle("Tour - "+currentMonth);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mainLayout = (LinearLayout) findViewById(R.id.main_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
		discardButtonLayout = (LinearLayout) findViewById(R.id.discard_button_layout);
		saveButtonLayout = (LinearLayout) findViewById(R.id.mvp_save_button_layout);

		findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleSubmit();
			}
		}) ;

		findViewById(R.id.discard_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleDiscard();
			}
		}) ;

		findViewById(R.id.mvp_save_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleSave();
			}
		}) ;

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}) ;
		
		// Starts empty so that a dialog opened before the sub-market response arrives still gets a
		// non-null list.
		subMarketList = new ArrayList<SubMarketBean>();
		
		// The sub-market request is asynchronous, while the doctor and chemist lists are read from
		// the database straight away.
		getSubMarket();
		getDoctorList();
		getChemistList();
		
		// The rows are built only when this request's response reaches serverResponse.
		sendCurrentMonthlyVisitPlanRequest(month, year);

		handler= new Handler();
		// The runnable is posted once with a delay and also run once right away; it never reposts
		// itself, so it saves at most twice: now and after PERIOD.
		handler.postDelayed(autoSavedRunnable, PERIOD);
		autoSavedRunnable.run();
	}

	/**
	 * Saves the plan locally only once it exists, so a run before the current-plan response does
	 * nothing.
	 */
	Runnable autoSavedRunnable  = new Runnable() {

		public void run() {
			
			if(monthlyVisitPlan != null){
					handleAutomaticSave();
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Drops the pending delayed run so that no auto-save touches the database after the
		// activity is gone.
		handler.removeCallbacks(autoSavedRunnable);
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		
		// Makes the action-bar Up arrow behave like the back key.
		onBackPressed();
		
		return true;
	}

	private void sendCurrentMonthlyVisitPlanRequest(int month, int year){
		
		// The plan is requested for the signed-in person (id from the UserSessionInfo singleton)
		// and the chosen month and year; this activity is passed as the response listener.
		CurrentMonthlyVisitPlanTask req = new CurrentMonthlyVisitPlanTask(this, this, UserSessionInfo.getInstance().getPersonId(getApplicationContext()), month, year);
		req.execute();
	}

	private void handleSave(){
		if (monthlyVisitPlan == null) {
			return;
		}

		// Clears the tour-plan store through deleteAllData, then inserts the current plan keyed by
		// year and month, and confirms with a cancelable dialog.
		TourPlanDao dao = new TourPlanDao(this);
		dao.deleteAllData();
		dao.insertTourPlan(monthlyVisitPlan, year, month);
		new AlertDialog.Builder(this)
				.setTitle("Success!")
				.setCancelable(true)
				.setMessage("Tour Plan has been saved successfully.")
				.create()
				.show();

		System.out.print("saved done");
	}

	private void handleAutomaticSave(){

		// Same storage steps as handleSave but without a dialog, so the timed run does not
		// interrupt the user.
		TourPlanDao dao = new TourPlanDao(this);
		dao.deleteAllData();
		dao.insertTourPlan(monthlyVisitPlan, year, month);
	}

	private void handleDiscard(){

		// The dialog is not cancelable, so the user has to choose; Yes closes the screen without
		// saving, and No only dismisses the dialog.
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(false)
		.setMessage("Do you want to discard this Tour Plan?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create()
		.show();
	}

	private void handleSubmit(){
		if (monthlyVisitPlan == null) {
			return;
		}

		// The outcome arrives in serverResponse under CREATE_MONTHLY_VISIT_PLAN_REQUEST, where
		// success shows a dialog that closes the screen.
		CreateMonthlyVisitPlanTask req = new CreateMonthlyVisitPlanTask(this, this, monthlyVisitPlan, year, month);
		req.execute();
	}
	
	private void initializeMonthlyVisitPlan(){
		
		// The number of days in the target month; month-1 converts back to Calendar's 0-based
		// month, so February of a leap year gives 29.
		int daysOfMonth = new GregorianCalendar(this.year, this.month-1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		
		// loading tourBeanList from db if there.
		TourPlanDao dao = new TourPlanDao(this);
		// Reads the stored plan for this year and month, passing the current sub-market, doctor
		// and chemist lists, whatever they hold at this moment.
		monthlyVisitPlan = dao.getMonthlyTourPlanList(subMarketList,doctorList,chemistList,year,month);
		
		List<DailyVisitPlanBean> dailyVisitPlanBeanList = new ArrayList<>();
		// A missing or empty stored plan is replaced by a new bean, and dailyVisitPlanBeanList
		// stays empty, so every day gets a fresh entry.
		if(monthlyVisitPlan == null || monthlyVisitPlan.getDailyVisitPlanBeanList().size()==0){
			monthlyVisitPlan = new MonthlyVisitPlanBean();
		}else{
			dailyVisitPlanBeanList = monthlyVisitPlan.getDailyVisitPlanBeanList();
		}
		List<DailyVisitPlanBean> myList = new ArrayList<>();
		// Forces exactly daysOfMonth entries: stored days are kept by index, missing days get new
		// beans, and extra stored entries are dropped. For example, 28 stored entries in a 30-day
		// month keep 28 and add 2.
		for (int i = 0; i < daysOfMonth; i++) {
			DailyVisitPlanBean dailyVisitPlanBean;
			if(dailyVisitPlanBeanList!=null && dailyVisitPlanBeanList.size()>i) {
				dailyVisitPlanBean = dailyVisitPlanBeanList.get(i);
			}else{
				dailyVisitPlanBean = new DailyVisitPlanBean();
			}
			myList.add(dailyVisitPlanBean);

		}

		monthlyVisitPlan.setDailyVisitPlanBeanList(myList);
	}

	private void getSubMarket(){

		GetSubMarketListTask req = new GetSubMarketListTask(this, this);
		req.execute();
	}

	private void getDoctorList() {
		DoctorsDao dao = new DoctorsDao(this);
		doctorList = (ArrayList<DoctorSmallBean>) dao.getDoctorsList();
	}

	private void getChemistList() {
		ChemistsDao dao = new ChemistsDao(this);
		chemistList = (ArrayList<ChemistBean>) dao.getChemistList();
	}
	
	private void populateUI() {

		// Every call rebuilds all rows from monthlyVisitPlan; this is how each update method shows
		// its change.
		mainLayout.removeAllViews();

		mainLayout.addView(getHorizontalView());
		// Each rebuild sends another sub-market request and reloads the doctors from the database.
		getSubMarket();
		getDoctorList();

		 for (int i = 0; i < monthlyVisitPlan.getDailyVisitPlanBeanList().size(); i++) {

			 DailyVisitPlanBean dailyVisitPlanBean = monthlyVisitPlan.getDailyVisitPlanBeanList().get(i);

			 LayoutInflater inflater = LayoutInflater.from(this);

			 // Each row shows the day number and six cells: sub-markets, doctors and chemists for
			 // the morning and evening slots. An empty list or a null list leaves a cell blank,
			 // and otherwise the cell shows a count.
			 View view = inflater.inflate(R.layout.listitem_monthly_visit_plan, null);
			 TextView mtv = (TextView)view.findViewById(R.id.tv_date);
			 mtv.setText(i + 1 + "");

			 // A final copy of the day index for the listeners below; it is the tag each dialog
			 // uses to address this day.
			 final int iii = i;
			List<SubMarketBean> monthlySubMarketList = dailyVisitPlanBean.getMorSubMarketList();
			int subMarketsMorning = 0;
			if(monthlySubMarketList==null){
				subMarketsMorning = 0;
			}else{
				subMarketsMorning = monthlySubMarketList.size();
			}
			mtv = (TextView)view.findViewById(R.id.tv_m_sm);
			mtv.setText(subMarketsMorning ==0?"":subMarketsMorning + " SubMarket Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Removes any open dialog tagged "dialog" first, so only one picker is shown
					// at a time.
					dismissDialog("dialog");
					// The dialog gets a copy of the day's current selection, so edits inside it do
					// not change the day bean directly; this activity is passed as well.
					SubMarketListDialog subMarketMorningDialog = SubMarketListDialog.newInstance(subMarketList,
							TourPlanQuarterType.MQ,new ArrayList<SubMarketBean>(dailyVisitPlanBean.getMorSubMarketList()==null? new ArrayList<SubMarketBean>(): dailyVisitPlanBean.getMorSubMarketList()),iii,CreateMonthlyVisitPlanActivity.this);

					subMarketMorningDialog.show(getFragmentManager(), "dialog");
				}
			});
			 int subMarketsEvening = 0;
			 List<SubMarketBean> eveningSubMarketList = dailyVisitPlanBean.getEveSubMarketList();

			 if(eveningSubMarketList==null){
				 subMarketsEvening = 0;
			 }else{
				 subMarketsEvening = eveningSubMarketList.size();
			 }
			mtv = (TextView)view.findViewById(R.id.tv_e_sm);
        	mtv.setText(subMarketsEvening ==0?"":subMarketsEvening + " SubMarket Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissDialog("dialog");
					SubMarketListDialog subMarketEveningDialog = SubMarketListDialog.newInstance(subMarketList,
							TourPlanQuarterType.EQ,new ArrayList<SubMarketBean>(dailyVisitPlanBean.getEveSubMarketList()==null? new ArrayList<SubMarketBean>(): dailyVisitPlanBean.getEveSubMarketList()),iii,CreateMonthlyVisitPlanActivity.this);

					subMarketEveningDialog.show(getFragmentManager(), "dialog");
				}
			});


			 //Doctor
			int doctorsMorning = 0;
			List<DoctorSmallBean> morningDoctorList = dailyVisitPlanBean.getMorDoctorVisitList();

			if(morningDoctorList==null){
				doctorsMorning = 0;
			}else{
				doctorsMorning = morningDoctorList.size();
			}

			mtv = (TextView)view.findViewById(R.id.tv_m_dv);
			mtv.setText(doctorsMorning ==0?"":doctorsMorning + " Doctor Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissDialog("dialog");
					// Reads the day from monthlyVisitPlan at click time rather than from the
					// captured bean, so it sees the sub-markets set since the last rebuild.
					if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList().size()>0){
						List<SubMarketBean> smbList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList();
						ArrayList<DoctorSmallBean> dsbList = new ArrayList<>();
						for(SubMarketBean smb :smbList){
							// Offers only doctors whose sub-market id string matches one of the
							// slot's sub-markets. For example, with sub-markets 3 and 7 selected
							// and doctors in 3, 5 and 7, only the doctors of 3 and 7 are listed.
							for(DoctorSmallBean dsb : doctorList){
								if (smb.getSubMarketId().toString().equals(dsb.getSubMarketId().toString())){
									dsbList.add(dsb);
								}
							}
						}

						DoctorListDialog doctorListDialog = DoctorListDialog.newInstance(dsbList,TourPlanQuarterType.MQ,new ArrayList<>(dailyVisitPlanBean.getMorDoctorVisitList()==null? new ArrayList<>(): dailyVisitPlanBean.getMorDoctorVisitList()),iii);

						doctorListDialog.show(getFragmentManager(), "dialog");
					}else {
						// Doctors are picked per sub-market, so with no morning sub-market only a
						// toast is shown.
						CharSequence text = "Please Select a Submarket First.!";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(CreateMonthlyVisitPlanActivity.this, text, duration);
						toast.show();
					}
				}
			});
			int doctorsEvening = 0;
			List<DoctorSmallBean> eveningDoctorList = dailyVisitPlanBean.getEveDoctorVisitList();

			if(eveningDoctorList==null){
				doctorsEvening = 0;
			}else{
				doctorsEvening = eveningDoctorList.size();
			}

			mtv = (TextView)view.findViewById(R.id.tv_e_dv);
			mtv.setText(doctorsEvening ==0?"":doctorsEvening + " Doctor Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissDialog("dialog");
					// Same filter as the morning doctor cell, driven by the evening sub-markets.
					if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList().size()>0){
						List<SubMarketBean> smbList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList();
						ArrayList<DoctorSmallBean> dsbList = new ArrayList<>();
						for(SubMarketBean smb :smbList){
							for(DoctorSmallBean dsb : doctorList){
								if (smb.getSubMarketId().toString().equals(dsb.getSubMarketId().toString())){
									dsbList.add(dsb);
								}
							}
						}

						DoctorListDialog doctorListDialog = DoctorListDialog.newInstance(dsbList,TourPlanQuarterType.EQ,new ArrayList<>(dailyVisitPlanBean.getEveDoctorVisitList()==null? new ArrayList<>(): dailyVisitPlanBean.getEveDoctorVisitList()),iii);

						doctorListDialog.show(getFragmentManager(), "dialog");
					}else {
						CharSequence text = "Please Select a Submarket First.!";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(CreateMonthlyVisitPlanActivity.this, text, duration);
						toast.show();
					}
				}
			});

			//ChemistBean
			int chemistMorning = 0;
			List<ChemistBean> morningChemistList = dailyVisitPlanBean.getMorChemistVisitList();

			if(morningChemistList==null){
				chemistMorning = 0;
			}else{
				chemistMorning = morningChemistList.size();
			}

			mtv = (TextView)view.findViewById(R.id.tv_m_cv);
			mtv.setText(chemistMorning ==0?"":chemistMorning + " Chemist Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissDialog("dialog");
					// Chemists follow the same rule as doctors: the morning sub-markets must be
					// set first, and they then filter chemistList by sub-market id.
					if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList().size()>0){
						List<SubMarketBean> smbList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getMorSubMarketList();
						ArrayList<ChemistBean> cbList = new ArrayList<>();
						for(SubMarketBean smb :smbList){
							for(ChemistBean cb : chemistList){
								if (smb.getSubMarketId().toString().equals(cb.getSubMarketId().toString())){
									cbList.add(cb);
								}
							}
						}

						ChemistListDialog chemistListDialog = ChemistListDialog.newInstance(cbList,TourPlanQuarterType.MQ,new ArrayList<>(dailyVisitPlanBean.getMorChemistVisitList()==null? new ArrayList<>(): dailyVisitPlanBean.getMorChemistVisitList()),iii);

						chemistListDialog.show(getFragmentManager(), "dialog");
					}else {
						CharSequence text = "Please Select a Submarket First.!";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(CreateMonthlyVisitPlanActivity.this, text, duration);
						toast.show();
					}

				}
			});
			int chemistEvening = 0;
			List<ChemistBean> eveningChemistList = dailyVisitPlanBean.getEveChemistVisitList();

			if(eveningChemistList==null){
				chemistEvening = 0;
			}else{
				chemistEvening = eveningChemistList.size();
			}

			mtv = (TextView)view.findViewById(R.id.tv_e_cv);
			mtv.setText(chemistEvening ==0?"":chemistEvening + " Chemist Selected");
			mtv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissDialog("dialog");
					// Evening chemist picker: filters chemistList by the evening sub-markets, or
					// shows the toast when there are none.
					if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii) != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList() != null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList().size()>0){
						List<SubMarketBean> smbList = monthlyVisitPlan.getDailyVisitPlanBeanList().get(iii).getEveSubMarketList();
						ArrayList<ChemistBean> cbList = new ArrayList<>();
						for(SubMarketBean smb :smbList){
							for(ChemistBean cb : chemistList){
								if (smb.getSubMarketId().toString().equals(cb.getSubMarketId().toString())){
									cbList.add(cb);
								}
							}
						}

						ChemistListDialog chemistListDialog = ChemistListDialog.newInstance(cbList,TourPlanQuarterType.EQ,new ArrayList<>(dailyVisitPlanBean.getEveChemistVisitList()==null? new ArrayList<>(): dailyVisitPlanBean.getEveChemistVisitList()),iii);

						chemistListDialog.show(getFragmentManager(), "dialog");
					}else {
						CharSequence text = "Please Select a Submarket First.!";
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(CreateMonthlyVisitPlanActivity.this, text, duration);
						toast.show();
					}
				}
			});

			// Highlight Fridays
			Calendar c = Calendar.getInstance();
			// Calendar applies the three set calls together when get is called, so the result is
			// the weekday of day i+1 of the target month.
			c.set(Calendar.DAY_OF_MONTH, i+1);
			c.set(Calendar.MONTH, month-1);
			c.set(Calendar.YEAR, year);
			// 6 is Calendar.FRIDAY; every cell of a Friday row gets the highlight background.
			if(c.get(Calendar.DAY_OF_WEEK) == 6 ){
				view.findViewById(R.id.tv_date).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_sm).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_sm_line).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_dv).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_dv_line).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_cv).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_m_cv_line).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_e_sm).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_e_sm_line).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_e_dv).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_e_dv_line).setBackgroundColor(Color.parseColor("#50BB54"));
				view.findViewById(R.id.tv_e_cv).setBackgroundColor(Color.parseColor("#50BB54"));
			}

			mainLayout.addView(view);
		}
		
		// The button layouts found in onCreate were removed by removeAllViews, so they are
		// appended again to stay below the last day.
		mainLayout.addView(saveButtonLayout);
		mainLayout.addView(buttonLayout);
		mainLayout.addView(discardButtonLayout);
	}

	public void dismissDialog(String tag) {

		// The transaction is committed even when no fragment has the tag, in which case it changes
		// nothing.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.commit();
	}

	private void startEveningSubMarketDialog(int selectedSubMarketNumber,int tag){
	}

	private TextView getTextView(String text){
		TextView nameText = new TextView(this);
		
		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				1.6f );

		int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);

		nameText.setText(text);

		return nameText;
	}
	
	private TextView getTextView(String text,int selectedSubMarketNumber,int tag){
		TextView nameText = new TextView(this);

		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);

		int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);

		nameText.setText(text);
		nameText.setClickable(true);
		nameText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Logger.print("Item clicked...");
			}
		});

		return nameText;
	}
	
	private TextView getTextViewEvening(String text,int selectedSubMarketNumber,int tag){
		TextView nameText = new TextView(this);

		LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);

		int padding = convertingDipToPx(10);
		nameText.setPadding(padding, padding, padding, padding);
		nameText.setLayoutParams(llp_nameText);
		nameText.setGravity(Gravity.CENTER);

		nameText.setText(text);
		nameText.setClickable(true);
		nameText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Logger.print("Item clicked...");
			}
		});

		return nameText;
	
	}

	private View getVerticalView() {
		
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(
				convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}
	
	private View getHorizontalView() {
		// A 1 dp tall black line across the full width, added above the first day row.
		View v = new View(this);
		LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
		v.setLayoutParams(llp_v);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}

	private int convertingDipToPx(float dipValue){
		Resources r = getResources();

		// Converts density-independent pixels to pixels for the current display and rounds to the
		// nearest pixel; on a display with density 2.0, 10 dp becomes 20 px.
		float px = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics()
				);
		return Math.round(px);
	}

	@Override
	public void serverResponse(ResponseObject resObj) {

		// When isErrorOccurred reports the validation state as an error, nothing else in this
		// response is handled.
		ValidateState vs = (new ResponseValidator()).validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}

		// Responses are told apart by request ID, because all three tasks report back to this one
		// listener.
		if(resObj.getRequestID() == CurrentMonthlyVisitPlanTask.CURRENT_MONTHLY_VISIT_PLAN_REQUEST){
			
			if (resObj.getStatus()) {

				CurrentMonthlyVisitPlanResponse res = (CurrentMonthlyVisitPlanResponse)resObj.getData();

				if (res.getStatusCode() == 0) {
					
					// The rows are built on every path of this response; a non-zero status code
					// only adds a warning. The response's plan data is not read here: the rows
					// come from the locally stored plan, or from empty days.
					initializeMonthlyVisitPlan();
					populateUI();

				} else {
					
					initializeMonthlyVisitPlan();
					populateUI();
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}else {
				initializeMonthlyVisitPlan();
				populateUI();
			}

		}else if (resObj.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
			// Response for get submarket list request

			if (resObj.getStatus()) {

				GetSubMarketListResponse res = (GetSubMarketListResponse)resObj.getData();

				if (res.getStatusCode() == 0) {
					
					// Replaces the list object, so dialogs opened from now on offer the server's
					// sub-markets.
					subMarketList = (ArrayList<SubMarketBean>) res.getSubMarketList();

				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
				}
			}
		}else if(resObj.getRequestID() == CreateMonthlyVisitPlanTask.CREATE_MONTHLY_VISIT_PLAN_REQUEST){

			if (resObj.getStatus()) {

				CreateMonthlyVisitPlanResponse res = (CreateMonthlyVisitPlanResponse)resObj.getData();

				if (res.getStatusCode() == 0) {

					// Not cancelable, so the user must press Ok, which closes the screen after a
					// successful submit.
					new AlertDialog.Builder(this)
					.setTitle("Success!")
					.setCancelable(false)
					.setMessage("Tour Plan has been submited successfully.")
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
		} 
	}

	private void addDefaultSubMarket(){
		
		SubMarketBean submarket = new SubMarketBean();
		submarket.setSubMarketId(null);
		submarket.setSubMarketName("WEEKEND");
		submarket.setType("WEEKEND");
		subMarketList.add(submarket);
		
		submarket = new SubMarketBean();
		submarket.setSubMarketId(null);
		submarket.setSubMarketName("HOLIDAY");
		submarket.setType("HOLIDAY");
		subMarketList.add(submarket);

		submarket = new SubMarketBean();
		submarket.setSubMarketId(null);
		submarket.setSubMarketName("MEETING");
		submarket.setType("MEETING");
		subMarketList.add(submarket);

		submarket = new SubMarketBean();
		submarket.setSubMarketId(null);
		submarket.setSubMarketName("OTHERS");
		submarket.setType("OTHERS");
		subMarketList.add(submarket);

		submarket = new SubMarketBean();
		submarket.setSubMarketId(null);
		submarket.setSubMarketName("N/A");
		submarket.setType(null);
		subMarketList.add(submarket);
	}

	/**
	 * Stores the chosen sub-markets in the slot of day tag (MQ is morning, anything else is
	 * evening), then keeps only the doctors and chemists whose sub-market is still chosen. For
	 * example, morning sub-markets 3 and 7 with doctors from both become just doctors of 3 when 7
	 * is deselected. An empty or null choice clears both lists.
	 */
	public void updateMonthlySubMarketList(List<SubMarketBean> subMarketBeans,TourPlanQuarterType quarterType,int tag){
		if (quarterType==TourPlanQuarterType.MQ) {
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorSubMarketList(subMarketBeans);
			if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorSubMarketList().size()>0){

				if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorDoctorVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorDoctorVisitList().size()>0) {
					ArrayList<DoctorSmallBean> docList = new ArrayList<>();
					// The rebuilt list is ordered by sub-market first, then by the existing order
					// of the doctors.
					for(SubMarketBean smb :subMarketBeans){
						for(DoctorSmallBean dsb :monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorDoctorVisitList()){
							if(smb.getSubMarketId().toString().equals(dsb.getSubMarketId().toString())){
								docList.add(dsb);
							}
						}
					}
					monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorDoctorVisitList(docList);
				}
				if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorChemistVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorChemistVisitList().size()>0) {
					ArrayList<ChemistBean> cemList = new ArrayList<>();
					for(SubMarketBean smb :subMarketBeans){
						for(ChemistBean cemb :monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getMorChemistVisitList()){
							if(smb.getSubMarketId().toString().equals(cemb.getSubMarketId().toString())){
								cemList.add(cemb);
							}
						}
					}
					monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorChemistVisitList(cemList);
				}
			}else{
				// Without sub-markets no doctor or chemist can stay, so both lists become empty
				// rather than null.
				monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorDoctorVisitList(new ArrayList<DoctorSmallBean>());
				monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorChemistVisitList(new ArrayList<ChemistBean>());
			}
		}
		else {
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveSubMarketList(subMarketBeans);
			if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveSubMarketList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveSubMarketList().size()>0){

				if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveDoctorVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveDoctorVisitList().size()>0) {

					ArrayList<DoctorSmallBean> docList = new ArrayList<>();
					for(SubMarketBean smb :subMarketBeans){
						for(DoctorSmallBean dsb :monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveDoctorVisitList()){

							if(smb.getSubMarketId().toString().equals(dsb.getSubMarketId().toString())){
								docList.add(dsb);
							}
						}
					}
					monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveDoctorVisitList(docList);
				}
				if(monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveChemistVisitList()!=null && monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveChemistVisitList().size()>0){

					ArrayList<ChemistBean> cemList = new ArrayList<>();
					for(SubMarketBean smb :subMarketBeans){
						for(ChemistBean cemb :monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).getEveChemistVisitList()){

							if(smb.getSubMarketId().toString().equals(cemb.getSubMarketId().toString())){
								cemList.add(cemb);
							}
						}
					}
					monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveChemistVisitList(cemList);
				}
			}else{
				monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveDoctorVisitList(new ArrayList<DoctorSmallBean>());
				monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveChemistVisitList(new ArrayList<ChemistBean>());
			}
		}
		// Redraws all rows so the counts reflect the pruned lists.
		populateUI();
	}

	/**
	 * Stores the selected doctors in day tag's morning (MQ) or evening slot as given, with no
	 * sub-market filtering here, and then redraws.
	 */
	public void updateMonthlyDoctorList(List<DoctorSmallBean> doctorSmallBeanList,TourPlanQuarterType quarterType,int tag){

		if(quarterType==TourPlanQuarterType.MQ){
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorDoctorVisitList(doctorSmallBeanList);

		}else{
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveDoctorVisitList(doctorSmallBeanList);
		}
		populateUI();
	}

	/**
	 * Stores the selected chemists in day tag's morning (MQ) or evening slot as given, and then
	 * redraws the rows.
	 */
	public void updateMonthlyChemistList(List<ChemistBean> chemistSmallBeanList,TourPlanQuarterType quarterType,int tag){

		if(quarterType==TourPlanQuarterType.MQ){
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setMorChemistVisitList(chemistSmallBeanList);
		}else{
			monthlyVisitPlan.getDailyVisitPlanBeanList().get(tag).setEveChemistVisitList(chemistSmallBeanList);
		}
		populateUI();
	}

}
