/*
 * Entry screen for current exams. onCreate shows a "No Quiz available!" alert whose OK goes back,
 * and a History menu item opens ExamRecordListActivity. The exam-list reply path stores the
 * server's current time with the device time of the reply. It hands both to the adapter and,
 * through startExam, to CurrentExamActivity, which uses them for its countdown. A RESULT_OK from
 * that screen triggers a fresh list request.
 */
package com.calveto.exam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetExamListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetExamListResponse;
import com.calveto.response.beans.ExamBean;
import com.calveto.utils.Messages;

import java.util.List;

public class CurrentExamListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Request code for CurrentExamActivity, matched in onActivityResult.
     */
    private final int EXAM_DETAILS = 123;

    private ListView list;
    private CurrentExamListAdapter examListAdapter;

    private List<ExamBean> examList;

    /**
     * Device time at which the last exam list reply was handled, paired with current_time.
     */
    private long lDeviceCurrentTime = 0;
    private String current_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_exam_list);

        // The dialog has only a neutral OK button, which dismisses it and then leaves the screen
        // through onBackPressed.
        AlertDialog alertDialog = new AlertDialog.Builder(CurrentExamListActivity.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("No Quiz available!");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id matched in onOptionsItemSelected; SHOW_AS_ACTION_ALWAYS keeps the
        // item in the action bar.
        menu.add(0, 0, 0, "History")
            .setIcon(android.R.drawable.ic_menu_recent_history).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(this, ExamRecordListActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Passes the server time and its device reference so the next screen can estimate server time
     * without a new request.
     */
    private void startExam(ExamBean examItem) {

        Intent intent = new Intent();
        intent.setClass(this, CurrentExamActivity.class);
        intent.putExtra("exam_item", examItem);
        intent.putExtra("server_current_time", current_time);
        intent.putExtra("device_referrer_time", lDeviceCurrentTime);
        startActivityForResult(intent, EXAM_DETAILS);
    }

    private void makeList(List<ExamBean> examList, String current_time, long lDeviceCurrentTime) {
        this.lDeviceCurrentTime = lDeviceCurrentTime;
        this.current_time = current_time;
        examListAdapter.setExamList(examList, current_time, lDeviceCurrentTime);
    }

    private void sendGetExamListRequest() {
        GetExamListTask task = new GetExamListTask(this, this);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        if (resObj.getRequestID() == GetExamListTask.GET_EXAM_LIST) {
            if (resObj.getStatus()) {
                GetExamListResponse res = (GetExamListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    examList = res.getExamList();
                    // System.currentTimeMillis() is taken at reply time, so later elapsed time is
                    // measured from when current_time was received. The list goes to the adapter
                    // before the empty check, so an empty reply is still passed on.
                    makeList(examList, res.getCurrentTime(), System.currentTimeMillis());
                    if (examList == null || examList.size() == 0) {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Exam Currently .", true);
                    }

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //If exam taken then reload exam list
        if (resultCode == RESULT_OK && requestCode == EXAM_DETAILS) {

            // Reloads so the list reflects the exam just taken.
            sendGetExamListRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The adapter is released only if it was created.
        if (examListAdapter != null) {
            examListAdapter.onDestroy();
        }
    }
}
