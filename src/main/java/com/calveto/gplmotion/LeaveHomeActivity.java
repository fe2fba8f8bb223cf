/*
 * Shows a leave list and lets the user open the apply-for-leave screen. onCreate builds the list
 * with a header row and an empty LeaveListAdapter, then runs GetLeaveListRequestTask with this
 * activity as listener. serverResponse hands a successful result to the adapter through
 * showLeaveList. The same request runs again whenever ApplyForLeaveActivity returns RESULT_OK, so
 * the list refreshes after a new application.
 */
package com.calveto.gplmotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calveto.leave.ApplyForLeaveActivity;
import com.calveto.leave.LeaveListAdapter;
import com.calveto.requesttask.GetLeaveListRequestTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetLeaveListResponse;
import com.calveto.response.beans.PersonLeaveBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.List;

public class LeaveHomeActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {
	/**
	 * Last list received from the server; it stays null until the first successful response.
	 */
	private List<PersonLeaveBean> leaveList;
	private LeaveListAdapter mLeaveListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_home);
		setTitle("Leave");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The layout's own back icon finishes directly, while the action-bar up arrow goes through
		// onBackPressed.
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		LayoutInflater inflater =  (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		View headerView =  inflater.inflate(R.layout.layout_leave_list_header, null);
		
		ListView list = (ListView)findViewById(R.id.leave_list);
		// The header is added before setAdapter, the order that older ListView versions require
		// for header views.
		list.addHeaderView(headerView);
		
		mLeaveListAdapter = new LeaveListAdapter(this);
		list.setAdapter(mLeaveListAdapter);
		new GetLeaveListRequestTask(LeaveHomeActivity.this, 
				LeaveHomeActivity.this, "").execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
/**
 * Request code that links onActivityResult back to the apply screen started by
 * onClickApplyForLeave.
 */
private final int ACTIVITY_APPLY_LEAVE = 12;
	
	public void onClickApplyForLeave(View v){
		Intent intent = new Intent(this,ApplyForLeaveActivity.class);
		startActivityForResult(intent, ACTIVITY_APPLY_LEAVE);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful return from the apply screen triggers a reload; a cancel leaves the
		// shown rows as they are.
		if(resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_APPLY_LEAVE){
			new GetLeaveListRequestTask(LeaveHomeActivity.this, 
					LeaveHomeActivity.this, "").execute();
		}
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		// When validation reports an error the method stops here and the adapter keeps its current
		// rows.
		if (isErrorOccurred(vs))
			return;
		if (resObj.getRequestID() == GetLeaveListRequestTask.LEAVE_LIST_REQUEST
				&& resObj.getStatus()) {
			GetLeaveListResponse res = (GetLeaveListResponse) resObj.getData();
			// Status code 0 means success; any other code shows the server's message as a warning
			// and keeps the old rows.
			if (res.getStatusCode() == 0) {
				leaveList = res.getLeaveList();
				showLeaveList();
			}else{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
			}
		}
		
	}

	
	private void showLeaveList() {
		mLeaveListAdapter.setLeaveList(leaveList);
	}

}
