/*
 * Runs an exam as a paged set of questions and submits the answers. The intent's ExamDetailsBean
 * supplies the questions. The pager shows one CurrentExamSliderFragment per question, and the
 * arrow handlers and swipes move between them while keeping the "Que n Of m" label in step.
 * Answers are stored in examQuestionChoicesBeanList, which holds one slot per question at that
 * question's index and is filled by selectAnswer. Submitting sends the whole list, and the scored
 * reply is shown in a dialog whose OK returns RESULT_OK to the caller.
 */
package com.calveto.exam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionFragmentActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.SubmitExamRequestTask;
import com.calveto.response.SubmitExamResponse;
import com.calveto.response.beans.ExamDetailsBean;
import com.calveto.response.beans.ExamQuestionBean;
import com.calveto.response.beans.ExamQuestionChoicesBean;
import com.calveto.utils.Messages;

import java.util.ArrayList;
import java.util.List;

public class CurrentExamDetailsActivity extends BizMotionFragmentActivity implements ServerResponseListener {


    private ViewPager mPager;

    private ExamDetailsBean examDetails;
    private TextView que_number_tv;

    /**
     * Same length and order as examDetails.getQuestions(); a slot stays a fresh empty bean until
     * an answer for that question is recorded.
     */
    private List<ExamQuestionChoicesBean> examQuestionChoicesBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_exam_details);

        // May be null; the question-related code below checks for null before use.
        examDetails = (ExamDetailsBean) getIntent().getSerializableExtra("exam_details");

        que_number_tv = (TextView) findViewById(R.id.que_number_tv);
        if (examDetails != null && examDetails.getQuestions() != null) {
            que_number_tv.setText("Que 1 Of " + examDetails.getQuestions().size());
        }

        // Pre-filled so that selectAnswer can index into the list for any question without first
        // growing it.
        examQuestionChoicesBeanList = new ArrayList<ExamQuestionChoicesBean>();
        if (examDetails != null && examDetails.getQuestions() != null) {
            for (int i = 0; i < examDetails.getQuestions().size(); i++) {
                ExamQuestionChoicesBean examQuestionChoicesBean = new ExamQuestionChoicesBean();
                examQuestionChoicesBeanList.add(examQuestionChoicesBean);
            }
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Slider
        ExamDetailsSliderAdapter mPagerAdapter = new ExamDetailsSliderAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        // Swipes and arrow taps both end in onPageSelected, so the label is updated in one place;
        // position is 0-based, hence the +1.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (examDetails != null && examDetails.getQuestions() != null) {
                    que_number_tv.setText("Que " + (position + 1) + " Of " + examDetails.getQuestions().size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Does nothing on the first question or when there are no questions.
     */
    public void onClickLeftQuestion(View v) {
        if (examDetails != null && examDetails.getQuestions() != null) {
            if (mPager.getCurrentItem() == 0) {
                return;
            }
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    /**
     * Does nothing on the last question, since size() - 1 is the last pager index.
     */
    public void onClickRightQuestion(View v) {
        if (examDetails != null && examDetails.getQuestions() != null) {
            if (mPager.getCurrentItem() == (examDetails.getQuestions().size() - 1)) {
                return;
            }
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }

    /**
     * Submits every slot, including unanswered ones left empty; examDetails and its exam
     * information must be present here.
     */
    public void onClickStartExamButton(View v) {

        SubmitExamRequestTask task = new SubmitExamRequestTask(
            this, this, examDetails.getExamInformation().getExamId(), examQuestionChoicesBeanList
        );
        task.execute();

    }

    @Override
    public void serverResponse(ResponseObject resObj) {

        // Only SUBMIT_EXAM replies with a true status are handled, and status code 0 carries the
        // score.
        if (resObj.getRequestID() == SubmitExamRequestTask.SUBMIT_EXAM) {
            if (resObj.getStatus()) {
                SubmitExamResponse res = (SubmitExamResponse) resObj.getData();
                if (res.getStatusCode() == 0) {

                    int obtainMarks = res.getObtainedMarks();
                    int passMarks = res.getPassMarks();
                    int totalMarks = res.getTotalMarks();

                    String title;
                    // Reaching the pass mark counts as passing: 12 obtained with a pass mark of 12
                    // shows "Passed!", while 11 shows "Failed!".
                    if (obtainMarks >= passMarks) {
                        title = "Passed!";
                    } else {
                        title = "Failed!";
                    }

                    // Not cancelable, so OK is the only way out; it sets RESULT_OK, which
                    // CurrentExamActivity passes on so the list reloads.
                    AlertDialog alertDialog = new AlertDialog.Builder(
                        CurrentExamDetailsActivity.this).setTitle(title).setCancelable(false).setMessage(
                        "You obtained " + obtainMarks + " out of " + totalMarks
                    ).setPositiveButton(
                        "Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    ).create();
                    alertDialog.show();


                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
    }

    /**
     * One page per question; getCount returns 0 when there are no questions, so no page is built.
     */
    private class ExamDetailsSliderAdapter extends FragmentStatePagerAdapter {
        public ExamDetailsSliderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The 0-based position is passed along with the question so the page knows its own
            // index.
            return CurrentExamSliderFragment.create(examDetails.getQuestions().get(position), position);
        }

        @Override
        public int getCount() {
            if (examDetails != null && examDetails.getQuestions() != null) {
                return examDetails.getQuestions().size();
            } else {
                return 0;
            }

        }
    }


    /**
     * Copies the question's id and the chosen choice's text and id into the slot at questionNo;
     * choosing again for the same question overwrites that slot. A questionNo outside the question
     * list is ignored, and answerNo indexes that question's choice list.
     */
    public void selectAnswer(int questionNo, int answerNo) {
        ExamQuestionBean questionBean;
        ExamQuestionChoicesBean questionChoicesBean;

        if (examDetails != null && examDetails.getQuestions() != null && examDetails.getQuestions().size() > questionNo) {
            questionBean = examDetails.getQuestions().get(questionNo);
            questionChoicesBean = questionBean.getChoicesList().get(answerNo);

            examQuestionChoicesBeanList.get(questionNo).setExamQuestionId(questionBean.getExamQuestionId());
            examQuestionChoicesBeanList.get(questionNo).setChoice(questionChoicesBean.getChoice());
            examQuestionChoicesBeanList.get(questionNo).setExamQuestionChoicesId(questionChoicesBean.getExamQuestionChoicesId());
        }

    }

}
