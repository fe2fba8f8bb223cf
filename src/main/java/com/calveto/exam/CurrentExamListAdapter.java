/*
 * Shows a list of exams, each row carrying a countdown that is refreshed every second. setExamList
 * stores the exams together with a server time string and a device clock reading paired with it,
 * resets the holder registry and restarts the timer. getView binds the rows and registers each
 * row's ViewHolder in lstHolders. A Timer thread posts updateRemainingTimeRunnable through
 * mHandler once a second, and that runnable recomputes the text of every registered holder;
 * onDestroy stops the timer and drops any posted run.
 */
package com.calveto.exam;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ExamBean;
import com.calveto.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CurrentExamListAdapter extends BaseAdapter {
	/**
	 * Replaced wholesale by setExamList; getCount reports 0 and getItem returns null while it is
	 * null.
	 */
	private List<ExamBean> examList = new ArrayList<ExamBean>();
	private LayoutInflater inflater;
	/**
	 * Server time as a string in Constants.SERVER_DATE_FORMAT, used as the base of every
	 * countdown.
	 */
	private String current_time;
	/**
	 * Every ViewHolder bound since the last setExamList. getView adds to it and the timer runnable
	 * walks it, both inside synchronized blocks on the list; getView relies on setExamList having
	 * created it.
	 */
	private List<ViewHolder> lstHolders;
	private Timer timer;
	/**
	 * Device millisecond reading paired with current_time; updateTimeRemaining adds the device
	 * time elapsed since this value to the parsed server time.
	 */
	private long lDeviceCurrentTime = 0;
	/**
	 * Created with the adapter, so posted runnables run on the constructing thread's looper rather
	 * than on the Timer thread that triggers them.
	 */
	private Handler mHandler = new Handler();

	public CurrentExamListAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setExamList(List<ExamBean> examList, String current_time,
			long lDeviceCurrentTime) {
		this.examList = examList;
		this.current_time = current_time;
		this.lDeviceCurrentTime = lDeviceCurrentTime;
		// A fresh list drops the holders of the previous data; holders of recycled rows are
		// registered again by getView.
		if (lstHolders != null) {
			lstHolders.clear();
			lstHolders = null;
		}
		lstHolders = new ArrayList<ViewHolder>();
		startUpdateTimer();
		notifyDataSetChanged();
	}

	private void startUpdateTimer() {
		// Cancelling the previous timer keeps repeated setExamList calls from stacking several
		// one-second tickers.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		timer = new Timer();
		// First run after 1000 ms, then every 1000 ms; run only posts, so the view updates happen
		// on mHandler's thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(updateRemainingTimeRunnable);
			}
		}, 1000, 1000);
	}

	private Runnable updateRemainingTimeRunnable = new Runnable() {
		public void run() {
			try {
				synchronized (lstHolders) {
					Iterator<ViewHolder> iterator = lstHolders.iterator();
					while (iterator.hasNext()) {
						ViewHolder holder = (ViewHolder) iterator.next();
						// The inner try keeps one failing row from stopping the updates of the
						// rows after it.
						try {
							holder.updateTimeRemaining();
						} catch (Exception e) {
							Log.e("RUNNABLE", "" + e.toString(), e);
						}
					}
				}
			} catch (Exception e) {
				Log.e("RUNNABLE", "" + e.toString(), e);
			}
		}
	};

	@Override
	public int getCount() {
		if (examList != null) {
			return examList.size();
		}
		return 0;
	}

	@Override
	public ExamBean getItem(int position) {
		if (examList != null) {
			return examList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// Row views are looked up only when a new row is inflated; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.layout_current_exam_list, null);
			holder = new ViewHolder();
			holder.exam_name_tv = (TextView) vi
					.findViewById(R.id.exam_name_tv);
			holder.que_number_tv = (TextView) vi
					.findViewById(R.id.que_number_tv);
			holder.total_mark_tv = (TextView) vi
					.findViewById(R.id.total_mark_tv);
			holder.remaining_time_tv = (TextView) vi
					.findViewById(R.id.remaining_time_tv);
			vi.setTag(holder);
			synchronized (lstHolders) {
				lstHolders.add(holder);
			}
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// A recycled view can carry a holder created before setExamList replaced lstHolders, so it
		// is registered again here; the contains check keeps it from being added twice.
		if (!lstHolders.contains(holder)) {
			synchronized (lstHolders) {
				lstHolders.add(holder);
			}
		}

		// setData also computes the countdown once, so a freshly bound row does not wait for the
		// next tick.
		holder.setData(examList.get(position));
		return vi;
	}

	/**
	 * Row views plus the exam currently shown in them; the exam is kept so the timer can recompute
	 * the countdown without knowing the row position.
	 */
	private class ViewHolder {
		private ExamBean examBean;
		TextView exam_name_tv;
		TextView que_number_tv;
		TextView total_mark_tv;
		TextView remaining_time_tv;

		public void setData(ExamBean currentExamBean) {
			examBean = currentExamBean;
			updateTimeRemaining();
			exam_name_tv.setText("" + currentExamBean.getExamName());
			que_number_tv.setText("Total Questions : "
					+ currentExamBean.getNumberOfQuestions());
			total_mark_tv.setText("Total Marks : "
					+ currentExamBean.getTotalMarks());
		}

		public void updateTimeRemaining() {
			// Current server time is estimated as the parsed current_time plus the device time
			// passed since lDeviceCurrentTime; with a server time of 10:00:00 and 5000 ms elapsed,
			// currentTime is 10:00:05.
			long time_passed = System.currentTimeMillis() - lDeviceCurrentTime;
			long currentTime = 0;
			long examStartTime = 0;
			long examEndTime = 0;
			try {
				Date startTimeObj = Constants.SERVER_DATE_FORMAT
						.parse(current_time);
				currentTime = startTimeObj.getTime() + time_passed;
				Date examStartTimeObj = Constants.SERVER_DATE_FORMAT
						.parse(examBean.getStartTime());
				examStartTime = examStartTimeObj.getTime();
				Date examEndTimeObj = Constants.SERVER_DATE_FORMAT.parse(examBean
						.getEndTime());
				examEndTime = examEndTimeObj.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			long startTimeDiff = examStartTime - currentTime;
			long endTimeDiff = examEndTime - currentTime;
			// Before the start it counts down to the start, after the end it shows a fixed
			// message, and otherwise it counts down to the end; a start difference of exactly 0
			// falls to the last branch.
			if (startTimeDiff > 0) {
				// Example: 90,061,000 ms gives 1 sec, 1 min, 1 hr (25 hours mod 24) and 1 day.
				int seconds = (int) (startTimeDiff / 1000) % 60;
				int minutes = (int) ((startTimeDiff / (1000 * 60)) % 60);
				int hours = (int) ((startTimeDiff / (1000 * 60 * 60)) % 24);
				int day = (int) (startTimeDiff / (24 * 60 * 60 * 1000));
				remaining_time_tv.setText("Exam will start after " + day
						+ " day(s) " + hours + " hrs " + minutes + " mins "
						+ seconds + " sec");
			} else if (endTimeDiff < 0) {
				remaining_time_tv.setText("Exam already ended!");
			} else {
				int seconds = (int) (endTimeDiff / 1000) % 60;
				int minutes = (int) ((endTimeDiff / (1000 * 60)) % 60);
				int hours = (int) ((endTimeDiff / (1000 * 60 * 60)) % 24);
				int day = (int) (endTimeDiff / (24 * 60 * 60 * 1000));
				remaining_time_tv.setText("Exam started!! Will end after " + day
						+ " day(s) " + hours + " hrs " + minutes + " mins "
						+ seconds + " sec");
			}
		}
	};

	/**
	 * Cancels the ticker and removes any runnable already posted but not yet run; a later
	 * setExamList starts a new timer.
	 */
	public void onDestroy() {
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
