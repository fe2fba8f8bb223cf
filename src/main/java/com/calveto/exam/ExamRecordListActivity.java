/*
 * Lists the user's past exam records and opens the details of one when its row is tapped. onCreate
 * sets up the screen and sends GetExamRecordListTask. That task and GetExamRecordDetailsTask both
 * report back through serverResponse, which tells them apart by request ID. A list result builds
 * an ExamRecordsListAdapter over examList, and a details result starts ExamRecordsDetailsActivity
 * with the returned bean.
 */
package com.calveto.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetExamRecordDetailsTask;
import com.calveto.requesttask.GetExamRecordListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetExamRecordDetailsResponse;
import com.calveto.response.GetExamRecordListResponse;
import com.calveto.response.beans.ExamRecordBean;
import com.calveto.response.beans.ExamRecordDetailsBean;
import com.calveto.utils.Messages;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordListActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	private ListView list;
	/**
	 * Last list received; row clicks index into it, so it must hold the same items the adapter
	 * shows.
	 */
	private List<ExamRecordBean> examList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Exam History List");
		try {

			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_exam_history_list);

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The bounds check ignores taps made before a list arrives or past its end.
				if (examList != null && examList.size() > position) {
					startExam(examList.get(position));
				}
			}
		});
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sendGetExamHistoryListRequest();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Only sends the details request for the record; ExamRecordsDetailsActivity is opened later
	 * from serverResponse.
	 */
	private void startExam(ExamRecordBean examItem) {
		GetExamRecordDetailsTask task = new GetExamRecordDetailsTask(this,
				this, examItem.getExamRecordId());
		task.execute();
	}

	private void openExamRecordDetails(
			ExamRecordDetailsBean examRecordDetailsBean) {
		Intent intent = new Intent();
		intent.setClass(this, ExamRecordsDetailsActivity.class);
		// The bean is passed as an extra under "exam_details", the key ExamRecordsDetailsActivity
		// reads.
		intent.putExtra("exam_details", examRecordDetailsBean);
		this.startActivity(intent);
	}

	/**
	 * A new adapter is built for each list response instead of updating the previous one.
	 */
	private void makeList(List<ExamRecordBean> examList) {
		ExamRecordsListAdapter adapter = new ExamRecordsListAdapter(this,
				examList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void sendGetExamHistoryListRequest() {

		GetExamRecordListTask task = new GetExamRecordListTask(this, this);
		task.execute();
	}

	/*
	 * Get Response from server. */
	@Override
	public void serverResponse(ResponseObject resObj) {
		// For both requests a status code of 0 means success and any other code shows the server's
		// message; when getStatus is false nothing is shown here.
		if (resObj.getRequestID() == GetExamRecordListTask.GET_EXAM_RECORD_LIST) {
			if (resObj.getStatus()) {
				GetExamRecordListResponse res = (GetExamRecordListResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					examList = res.getExamRecordList();
					// A missing list is replaced with an empty one so the adapter can size it and
					// the empty-list alert below is shown.
					if (examList == null) {
						examList = new ArrayList<ExamRecordBean>();
					}
					makeList(examList);
					if (examList == null || examList.size() == 0) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,
								"No Exam Currently .", true);
					}
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), true);
				}
			}
		} else if (resObj.getRequestID() == GetExamRecordDetailsTask.GET_EXAM_RECORD_DETAILS) {
			if (resObj.getStatus()) {
				GetExamRecordDetailsResponse res = (GetExamRecordDetailsResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					openExamRecordDetails(res.getExamRecordDetailsBean());
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							res.getStatusMsg(), true);
				}
			}
		}
	}
}
