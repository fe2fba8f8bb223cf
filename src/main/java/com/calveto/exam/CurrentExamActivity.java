/*
 * Shows one exam's details with a live countdown, then fetches the full exam and hands it to the
 * question screen. The exam, the server's clock reading and the device time at which that reading
 * was taken all arrive in the launching intent. A Timer ticks every second and posts to a
 * main-thread Handler, which recomputes the estimated server time and switches between "will
 * start", "started" and "ended", showing the start button only while the exam is open. Tapping
 * start requests exam details; a non-null result opens CurrentExamDetailsActivity, and when that
 * screen returns RESULT_OK this one finishes with RESULT_OK too. onDestroy stops the timer and
 * drops queued ticks.
 */
package com.calveto.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetExamDetailsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetExamDetailsResponse;
import com.calveto.response.beans.ExamBean;
import com.calveto.response.beans.ExamDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CurrentExamActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Request code for the details screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private final int EXAM_DETAILS = 123;

    /**
     * Created in startUpdateTimer, then cancelled and cleared in onDestroy.
     */
    private Timer timer;

    private TextView remaining_time_tv;
    private ExamBean examItem;

    /**
     * Device clock reading in ms taken when current_time was received; its difference from
     * System.currentTimeMillis() is the time elapsed since then.
     */
    private long lDeviceCurrentTime = 0;
    /**
     * Server time string in Constants.SERVER_DATE_FORMAT, used as the base for the countdown.
     */
    private String current_time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Current Exam");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_current_exam);

        // The extras are read without null checks, so the launching intent must carry exam_item,
        // server_current_time and device_referrer_time, as CurrentExamListActivity.startExam does.
        examItem = (ExamBean) getIntent().getExtras().getSerializable("exam_item");

        current_time = getIntent().getExtras().getString("server_current_time");
        lDeviceCurrentTime = getIntent().getExtras().getLong("device_referrer_time");

        TextView tv = (TextView) findViewById(R.id.exam_name_tv);
        tv.setText(examItem.getExamName());

        tv = (TextView) findViewById(R.id.total_mark_tv);
        tv.setText("Total Marks : " + examItem.getTotalMarks());

        tv = (TextView) findViewById(R.id.que_number_tv);
        tv.setText("Total Questions : " + examItem.getNumberOfQuestions());

        tv = (TextView) findViewById(R.id.pass_mark_tv);
        tv.setText("Pass Marks : " + examItem.getPassMarks());

        remaining_time_tv = (TextView) findViewById(R.id.remaining_time_tv);

        // Start and end times are parsed separately, so a bad start time still lets the end time
        // show; on a parse error that label keeps its layout text.
        try {
            Date startDateObj = Constants.SERVER_DATE_FORMAT.parse(examItem.getStartTime());
            String startDate = ExamDateFormat.format(startDateObj);

            tv = (TextView) findViewById(R.id.start_time_tv);
            tv.setText("Start Time : " + startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Date endDateObj = Constants.SERVER_DATE_FORMAT.parse(examItem.getEndTime());
            String endDate = ExamDateFormat.format(endDateObj);

            tv = (TextView) findViewById(R.id.end_time_tv);
            tv.setText("End Time : " + endDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Begins the per-second countdown; the first tick runs at once because the delay is 0.
        startUpdateTimer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sends the exam id and code to the server; the reply arrives in serverResponse.
     */
    public void onClickStartExamButton(View v) {

        GetExamDetailsTask task = new GetExamDetailsTask(this, this, examItem.getExamId(), examItem.getExamCode());
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // Only GET_EXAM_DETAILS replies are handled. A reply with a false status shows nothing;
        // status code 0 means success, and any other code shows the server's message.
        if (resObj.getRequestID() == GetExamDetailsTask.GET_EXAM_DETAILS) {
            if (resObj.getStatus()) {
                GetExamDetailsResponse res = (GetExamDetailsResponse) resObj.getData();
                if (res.getStatusCode() == 0) {

                    ExamDetailsBean examDetailsBean = res.getExamDetails();
                    if (examDetailsBean == null) {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No Exam Currently .", true);
                    } else {
                        startExamDetails(examDetailsBean);
                    }

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }

    }

    /**
     * Launched for a result so that a completed exam is reported back through onActivityResult.
     */
    private void startExamDetails(ExamDetailsBean examDetails) {
        Intent intent = new Intent(CurrentExamActivity.this, CurrentExamDetailsActivity.class);
        intent.putExtra("exam_details", examDetails);
        startActivityForResult(intent, EXAM_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //If exam taken then exit for refresh
        if (resultCode == RESULT_OK && requestCode == EXAM_DETAILS) {
            // Passing RESULT_OK up lets the list screen reload its exams; any other result leaves
            // this screen open.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>COUNTDOWN<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    public final SimpleDateFormat ExamDateFormat = new SimpleDateFormat("HH:mm");

    /**
     * TimerTask.run executes on the Timer's background thread, so it only posts the runnable to
     * mHandler; the view updates in updateTimeRemaining then run on the thread that owns mHandler.
     */
    private void startUpdateTimer() {
        timer = new Timer();
        TimerTask doAsync = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        };

        timer.schedule(doAsync, 0, 1000);

    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, which for
     * an activity is the main thread.
     */
    private Handler mHandler = new Handler();
    private Runnable updateRemainingTimeRunnable = new Runnable() {
        public void run() {
            updateTimeRemaining();
        }
    };

    /**
     * Estimated server now is the parsed current_time plus the device time passed since
     * lDeviceCurrentTime. For example, a server time of 10:00:00 received 30 s ago gives 10:00:30.
     * A failed parse leaves the later values at 0, and the branches below then compare against
     * those zeros.
     */
    public void updateTimeRemaining() {
        long time_passed = System.currentTimeMillis() - lDeviceCurrentTime;

        long currentTime = 0;
        long examStartTime = 0;
        long examEndTime = 0;

        try {
            Date startTimeObj = Constants.SERVER_DATE_FORMAT.parse(current_time);
            currentTime = startTimeObj.getTime() + time_passed;

            Date examStartTimeObj = Constants.SERVER_DATE_FORMAT.parse(examItem.getStartTime());
            examStartTime = examStartTimeObj.getTime();

            Date examEndTimeObj = Constants.SERVER_DATE_FORMAT.parse(examItem.getEndTime());
            examEndTime = examEndTimeObj.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long startTimeDiff = examStartTime - currentTime;
        long endTimeDiff = examEndTime - currentTime;

        // Before the start, the countdown runs to the start time and the button is hidden. After
        // the end, the button is hidden. Otherwise the countdown runs to the end and the button is
        // shown. A difference of exactly 0 at the start falls into the open branch.
        if (startTimeDiff > 0) {
		/*Calculate time
		 * miliseconds * seconds * minute * hour
		 * 1000 * 60 * 60 * 24
		 */
            int tSecond = (int) (startTimeDiff / 1000) % 60;
            // Splits ms into parts. For example, 90,061,000 ms gives 90,061 s % 60 = 1 sec, 1,501
            // min % 60 = 1 min, 25 h % 24 = 1 hr, and 1 day.
            int tMinute = (int) (startTimeDiff / 60000 % 60);
            int tHour = (int) (startTimeDiff / 3600000 % 24);
            int tDays = (int) (startTimeDiff / 86400000);
            remaining_time_tv.setText(
                "Exam will start after " +
                    tDays + " day(s) " +
                    tHour + " hrs " +
                    tMinute + " mins " +
                    tSecond + " sec"
            );
            findViewById(R.id.btnStartExam).setVisibility(View.GONE);
        } else if (endTimeDiff < 0) {
            remaining_time_tv.setText("Exam already ended!");
            findViewById(R.id.btnStartExam).setVisibility(View.GONE);
        } else {
            // Same breakdown as above, applied to the time left until the end.
            int tSecond = (int) (endTimeDiff / 1000) % 60;
            int tMinute = (int) (endTimeDiff / 60000 % 60);
            int tHour = (int) (endTimeDiff / 3600000 % 24);
            int tDays = (int) (endTimeDiff / 86400000);
            remaining_time_tv.setText(
                "Exam started!\n will end after " +
                    tDays + " day(s) " +
                    tHour + " hrs " +
                    tMinute + " mins " +
                    tSecond + " sec"
            );
            findViewById(R.id.btnStartExam).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops future ticks, but a tick already posted can still be queued, so
        // callbacks are removed as well; timer is set to null so a repeat call skips it.
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            mHandler.removeCallbacks(updateRemainingTimeRunnable);
        } catch (Exception e) {
            Log.e("TEST", "" + e.toString());
        }


    }

}
