package com.calveto.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calveto.requesttask.BaseAsyncTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;

import java.net.BindException;

import backend.StandInBackend;

/**
 * Starts the stand-in backend once for the test run, and runs the app's tasks the way the app
 * does: execute, then the reply arrives on the main looper.
 */
public final class TestBackend {

	private static StandInBackend backend;

	private TestBackend() {
	}

	public static synchronized StandInBackend start() {
		if (backend == null) {
			try {
				backend = new StandInBackend().start(StandInBackend.PORT);
			} catch (BindException e) {
				throw new IllegalStateException("port " + StandInBackend.PORT + " is taken", e);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return backend;
	}

	/** Collects what a task hands its listener. */
	public static class Reply implements ServerResponseListener {
		public ResponseObject result;

		@Override
		public void serverResponse(ResponseObject resObj) {
			result = resObj;
		}
	}

	/** Executes the task and idles the main looper until its reply has reached the listener. */
	public static void run(BaseAsyncTask task) {
		task.setDialogShow(false);
		task.execute();
		await(task);
	}

	public static void await(BaseAsyncTask task) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (task.getStatus() == android.os.AsyncTask.Status.FINISHED) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertNotNull("the task did not finish", null);
	}

	/** Runs a task built with reply as its listener and gives back what reached it. */
	public static ResponseObject reply(Reply reply, BaseAsyncTask task) {
		run(task);
		return reply.result;
	}

	/** Moves a seeded plan row to this month, so that screens opened on the current month find it. */
	public static org.codehaus.jackson.node.ObjectNode thisMonth(org.codehaus.jackson.node.ObjectNode plan) {
		java.util.Calendar now = java.util.Calendar.getInstance();
		plan.put("ScheduledForMonth", now.get(java.util.Calendar.MONTH) + 1);
		plan.put("ScheduledForYear", now.get(java.util.Calendar.YEAR));
		return plan;
	}

	/** Moves a seeded tour day to the same day of this month (days 1 to 28 only). */
	public static void tourDayThisMonth(org.codehaus.jackson.node.ObjectNode day) {
		java.util.Calendar now = java.util.Calendar.getInstance();
		String[] date = day.get("TourDate").getTextValue().split(":");
		day.put("TourDate", String.format("%02d:%s:%d:00:00", now.get(java.util.Calendar.MONTH) + 1, date[1], now.get(java.util.Calendar.YEAR)));
	}
}
