/*
 * Pages through the questions of one exam record, showing each in an ExamRecordSliderFragment. The
 * record arrives as the "exam_details" extra; a ViewPager shows one page per question, and
 * que_number_tv tracks the current page as "Que n Of m". onClickLeftQuestion and
 * onClickRightQuestion move the pager one page at a time and stop at either end.
 */
package com.calveto.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionFragmentActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.ExamQuestionWiseRecordBean;
import com.calveto.response.beans.ExamRecordDetailsBean;

public class ExamRecordsDetailsActivity extends BizMotionFragmentActivity {

	private ExamRecordDetailsBean examDetails;
	private TextView que_number_tv;
	ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_record_details);
		// Requires the "exam_details" extra, which ExamRecordListActivity puts in before starting
		// this screen.
		examDetails = (ExamRecordDetailsBean) getIntent().getExtras()
				.getSerializable("exam_details");
		que_number_tv = (TextView) findViewById(R.id.que_number_tv);
		// The header starts at question 1 because the pager opens on page 0.
		if (examDetails.getQuestionWiseRecordList() != null) {
			que_number_tv.setText("Que " + 1 + " Of "
					+ examDetails.getQuestionWiseRecordList().size());
		}

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPager = (ViewPager) findViewById(R.id.pager);

		ExamRecordDetailsSliderAdapter mPagerAdapter = new ExamRecordDetailsSliderAdapter(
				getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (examDetails != null
						&& examDetails.getQuestionWiseRecordList() != null) {
					// position is 0-based; page 0 of 10 questions reads "Que 1 Of 10".
					que_number_tv.setText("Que " + (position + 1) + " Of "
							+ examDetails.getQuestionWiseRecordList().size());
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void onClickLeftQuestion(View v) {
		if (examDetails != null
				&& examDetails.getQuestionWiseRecordList() != null) {
			// Page 0 is the first question, so there is nothing to the left of it.
			if (mPager.getCurrentItem() != 0) {
				mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			}
		}
	}

	public void onClickRightQuestion(View v) {
		if (examDetails != null
				&& examDetails.getQuestionWiseRecordList() != null) {
			// The last index is size - 1; with 10 questions the button does nothing on page 9.
			if (mPager.getCurrentItem() != examDetails
					.getQuestionWiseRecordList().size() - 1) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			}
		}
	}

	/**
	 * FragmentStatePagerAdapter may destroy off-screen pages and rebuild them through getItem, so
	 * each call creates a new fragment from the list.
	 */
	private class ExamRecordDetailsSliderAdapter extends
			FragmentStatePagerAdapter {

		public ExamRecordDetailsSliderAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			return ExamRecordSliderFragment.create(examDetails
					.getQuestionWiseRecordList().get(position), position);
		}

		@Override
		public int getCount() {
			// No pages when the record or its question list is missing.
			if (examDetails != null
					&& examDetails.getQuestionWiseRecordList() != null) {
				return examDetails.getQuestionWiseRecordList().size();
			}
			return 0;
		}
	}
}
