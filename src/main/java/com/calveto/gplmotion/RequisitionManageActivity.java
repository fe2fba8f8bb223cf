/*
 * Shows one requisition handed over in the starting Intent: doctor name, item, quantity, a
 * reformatted needed-within time and a list of its feedback entries. serverResponse handles
 * replies to UpdateRequisitionTask. It shows a success alert for status code 0 and the server's
 * message as a warning otherwise.
 */
package com.calveto.gplmotion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.doctors.RequisitionFeedbackListAdapter;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateRequisitionTask;
import com.calveto.response.UpdateRequisitionAgreedStatusResponse;
import com.calveto.response.beans.RequisitionBean;
import com.calveto.response.beans.RequisitionFeedbackBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequisitionManageActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	EditText et_UpdateRequisition_Remarks;
	Button btn_UpdateRequisition_Submit;
	ListView lv_RequisitionManageActivity;
	RequisitionBean requisitionBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Update Requisition");
		try {
	        getSupportActionBar().setDisplayShowHomeEnabled(true);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch(Exception  e){
			e.printStackTrace();
		}
		setContentView(R.layout.activity_requistion_manage);
		// The bean is expected under the "RequisitionBean" key, where RequisitionListActivity puts
		// it. Every value shown on this screen is read from it.
		requisitionBean =  (RequisitionBean) getIntent().getSerializableExtra("RequisitionBean");
		lv_RequisitionManageActivity = (ListView) findViewById(R.id.lv_RequisitionManageActivity);
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});

		// Stays empty when parsing fails, so the needed-within label then shows nothing.
		String strOutSentDate="";
		try {
			// The input pattern uses 12-hour hh with no AM/PM field, so the parsed time falls in
			// the morning. The output drops the year and joins the full month name and day with an
			// hh:mm time plus an AM/PM marker.
			Date dateSentTime = new SimpleDateFormat("MM:dd:yyyy:hh:mm").parse(requisitionBean.getNeededWithin());
			strOutSentDate = new SimpleDateFormat("MMMM dd").format(dateSentTime) + ", " + new SimpleDateFormat("hh:mm a").format(dateSentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		((TextView)findViewById(R.id.tv_RequisitionList_doctorname)).setText(String.valueOf(requisitionBean.getDoctorName()));
		((TextView)findViewById(R.id.tv_RequisitionList_item)).setText(String.valueOf(requisitionBean.getItemName()));
		((TextView)findViewById(R.id.tv_RequisitionList_quantity)).setText(String.valueOf(requisitionBean.getQuantity()));
		((TextView)findViewById(R.id.tv_RequisitionList_needWithin)).setText(String.valueOf(strOutSentDate));

		// The empty ArrayList is replaced at once by the bean's own feedback list, and that list
		// is what the adapter receives.
		List<RequisitionFeedbackBean> feedbackBeanList = new ArrayList<>();
		feedbackBeanList= requisitionBean.getRequisitionFeedbackList();
		RequisitionFeedbackListAdapter listAdapter = new RequisitionFeedbackListAdapter(this,feedbackBeanList);
		lv_RequisitionManageActivity.setAdapter(listAdapter);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if(isErrorOccurred(vs)){
			return;
		}
		
		// Only a reply with the update request ID and a true status gets an alert. Any other reply
		// passes silently.
		if(resObj.getRequestID() == UpdateRequisitionTask.TASK_ID 
		   && resObj.getStatus()){
			UpdateRequisitionAgreedStatusResponse res = (UpdateRequisitionAgreedStatusResponse) resObj.getData();
			if(res.getStatusCode()==0){	//successfully submitted
				showAlertMessage("Success", "Requisition Updated Successfully.", false);
			}
			else{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
			}
		}
	}

}
