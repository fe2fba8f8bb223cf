/*
 * Shows the current month's doctor visit tour plans in a list that can be filtered by field-force
 * name, and opens a selected plan for approval. onCreate wires the views and calls sendTourPlan.
 * The response reaches serverResponse, which builds the adapter through makeUI. Tapping a row
 * stores its bean in selectedMothlyTourPlanBean and requests that plan's detail; the detail
 * response starts DoctorVisitPlanActivity with the bean's month, year and field force. That screen
 * is started under APPROVED_DONE, so a RESULT_OK return reloads the list, while the add button
 * opens DoctorVistiPlanOptionsActivity to pick a month.
 */
package com.calveto.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.GetMonthWiseDoctorVisitTourPlansTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.GetMonthWiseDoctorVisitPlansResponse;
import com.calveto.response.beans.MonthlyFFDoctorVisitPlanBean;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class DoctorVisitTourPlanListActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	/**
	 * Request code for the plan detail screen; onActivityResult reloads the list only when a
	 * result comes back under this code with RESULT_OK.
	 */
	public static final int APPROVED_DONE = 100;
	private ListView list;
	private DoctorVisitTourPlanListAdapter adapter;
	/**
	 * Row tapped last; startDoctorVisitPlanActivity reads its month, year and field force when the
	 * detail response arrives, so it must be set before the detail request is sent.
	 */
	private MonthlyFFDoctorVisitPlanBean selectedMothlyTourPlanBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_visit_tour_plan_list);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// adapter.getItem reads the filtered list, so the position maps to the row as it
				// is currently shown, not to the unfiltered order.
				sendTourPlanDetails(adapter.getItem(position));
			}
		});
		
		EditText editTxt = (EditText) findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text ["+s+"]"); 
				// Typing before the first list response arrives finds adapter still null, so the
				// text is ignored until makeUI has run.
				if(adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startTourPlanActivity();
			}
		});
		
		
		sendTourPlan();
	}

	/**
	 * Replaces any earlier adapter, so after a reload the list shows every plan again even if the
	 * search box still holds text.
	 */
	private void makeUI(List<MonthlyFFDoctorVisitPlanBean> tourPlanlist) {
		adapter = new DoctorVisitTourPlanListAdapter(this, tourPlanlist);
		list.setAdapter(adapter); 
		
	}

	private void startTourPlanActivity() {
	    Intent i = new Intent(this, DoctorVistiPlanOptionsActivity.class);
	    startActivity(i);
	}
	
	/**
	 * Asks for the plans of the current month and year; for example, a device date in March sends
	 * month 3 together with the current year.
	 */
	private void sendTourPlan() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based; the server counts months from 1, as the plans do.
		int month = c.get(Calendar.MONTH) + 1;
		Logger.print("Month: "+month+"Year: "+year);
		GetMonthWiseDoctorVisitTourPlansTask task = new GetMonthWiseDoctorVisitTourPlansTask(this, this, month, year);
		task.execute();
	}
	
	/**
	 * The bean is stored before the request is built; any exception while building or starting the
	 * request is printed and the tap then has no further effect.
	 */
	private void sendTourPlanDetails(MonthlyFFDoctorVisitPlanBean tourPlanBean) {
		try {
			selectedMothlyTourPlanBean = tourPlanBean;
			GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(this, this,
					tourPlanBean.getScheduledForMonth(),
					tourPlanBean.getScheduledForYear(),
					tourPlanBean.getFieldForceId());
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled or failed results are ignored, leaving the list as it
		// was.
		if (requestCode == APPROVED_DONE) {
			if (resultCode == RESULT_OK) {
				sendTourPlan();
			}
		}
	}
	
	private void startDoctorVisitPlanActivity(GetDoctorVisitPlansResponse res) {
		Intent i = new Intent(DoctorVisitTourPlanListActivity.this,
				DoctorVisitPlanActivity.class);
		i.putExtra("DOCTOR_VISIT_PLAN_INFO", res);
		i.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO",
				selectedMothlyTourPlanBean.getScheduledForMonth());
		i.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO",
				selectedMothlyTourPlanBean.getScheduledForYear());
		// This list passes true here, while DoctorVistiPlanOptionsActivity passes false along with
		// the signed-in user's own person id as field force.
		i.putExtra("DOCTOR_VISIT_PLAN_FOR_AM_KEY", true);
		i.putExtra("DOCTOR_VISIT_PLAN_FIELD_FORCE",
				selectedMothlyTourPlanBean.getFieldForceId());
		startActivityForResult(i, APPROVED_DONE);
	}
	

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Both request types share this callback; a response that fails validation stops here,
		// before its request ID is checked.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);

		if (isErrorOccurred(vs)) {
			return;
		}

		if (resObj.getRequestID() == GetMonthWiseDoctorVisitTourPlansTask.GET_MONTH_WISE_TOUR_PLANS_REQUEST) {
			if (resObj.getStatus()) {
				GetMonthWiseDoctorVisitPlansResponse res = (GetMonthWiseDoctorVisitPlansResponse) resObj
						.getData();
				// A status code other than 0 shows the server's message instead of the list; a
				// false getStatus is dropped without any message.
				if (res.getStatusCode() == 0) {
					makeUI(res.getMonthlyFFDoctorVisitPlans());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), false);
				}
			} 
		} else if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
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
