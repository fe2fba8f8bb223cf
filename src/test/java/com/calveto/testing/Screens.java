package com.calveto.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.LoginActivity;
import com.calveto.gplmotion.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives screens the way a user does: opens them, waits for their server replies on the main
 * looper, reads their dialogs and the screens they start.
 */
public final class Screens {

	private Screens() {
	}

	private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<ActivityController<?>>();

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// screens started earlier are not this one's
		}
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
		opened.add(controller);
		return controller.setup().get();
	}

	/**
	 * Turns the phone with a picker open on the screen: Android makes the screen again from its
	 * saved state. Fails if a picker is still there afterwards; gives back the new screen.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T rotateWithPickerOpen(T screen) {
		screen.getFragmentManager().executePendingTransactions();
		assertNotNull("no picker open", screen.getFragmentManager().findFragmentByTag(""));
		for (ActivityController<?> controller : opened) {
			if (controller.get() == screen) {
				T turned = (T) controller.recreate().get();
				shadowOf(Looper.getMainLooper()).idle();
				turned.getFragmentManager().executePendingTransactions();
				org.junit.Assert.assertNull("the picker came back empty", turned.getFragmentManager().findFragmentByTag(""));
				return turned;
			}
		}
		throw new AssertionError("the screen was not opened by Screens.open");
	}

	/** Ends every screen a test opened, so none of their timers outlives the test. */
	public static void closeAll() {
		for (ActivityController<?> controller : opened) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
				// finished or destroyed by the test itself
			}
		}
		opened.clear();
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	/** Idles the main looper until the condition holds (the app's tasks answer in the background). */
	public static void idleUntil(String what, Callable<Boolean> condition) {
		idleUntil(what, condition, 20000);
	}

	private static void idleUntil(String what, Callable<Boolean> condition, long wait) {
		long end = System.currentTimeMillis() + wait;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		Dialog shown = ShadowDialog.getLatestDialog();
		fail("waited in vain for " + what + (shown instanceof AlertDialog && shown.isShowing() ? "; showing: " + shadowOf((AlertDialog) shown).getMessage() : ""));
	}

	/** The next start of the given screen by the activity, passing over other starts. */
	public static Intent nextScreen(final Activity activity, final Class<?> wanted) {
		final Intent[] next = new Intent[1];
		idleUntil(wanted.getSimpleName() + " to start", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(wanted.getName());
			}
		});
		return next[0];
	}

	/** The next screen the activity starts, waiting for it. */
	public static Intent nextScreen(final Activity activity) {
		final Intent[] next = new Intent[1];
		idleUntil("a screen to start", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/**
	 * The message of the newest dialog (framework or support AlertDialog), waiting for one to
	 * show.
	 */
	public static String dialogMessage() {
		idleUntil("a dialog", new Callable<Boolean>() {
			public Boolean call() {
				return appDialog() != null;
			}
		});
		lastRead = appDialog();
		read.add(lastRead);
		return message(lastRead);
	}

	/** The title of the dialog read last. */
	public static String dialogTitle() {
		return lastRead instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) lastRead).getTitle()) : "";
	}

	private static final java.util.Set<Dialog> read = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<Dialog, Boolean>());
	private static Dialog lastRead;

	/**
	 * The newest showing dialog of the app: not a progress dialog, and not the one Play services
	 * shows because the Robolectric host has no Play services.
	 */
	private static Dialog appDialog() {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog.isShowing() && !read.contains(dialog) && !(dialog instanceof ProgressDialog) && !message(dialog).contains("Google Play services")) {
				return dialog;
			}
		}
		return null;
	}

	private static String message(Dialog dialog) {
		if (dialog instanceof AlertDialog) {
			return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
		}
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		return message == null ? "" : message.getText().toString();
	}

	/** Each test starts on an empty local database of its own. */
	public static void freshDatabase() {
		try {
			java.lang.reflect.Field instance = com.calveto.database.BizMotionSQLiteOpenHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Chooses the date a date picker dialog offers (today) and closes it. */
	public static void pickDate() {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof android.app.DatePickerDialog) {
				((android.app.DatePickerDialog) shown.get(i)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no date picker");
	}

	/** Taps a button of the dialog read last (AlertDialog.BUTTON_POSITIVE and so on). */
	public static void tapDialog(int which) {
		Dialog dialog = lastRead;
		assertNotNull("no dialog", dialog);
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(which).performClick();
		} else {
			((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the phone's camera app answer ACTION_IMAGE_CAPTURE. */
	public static void cameraInstalled() {
		Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "Camera";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
		Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
	}

	/**
	 * The phone's media store as far as starting the camera needs it: the file a picture is to go
	 * to is handed back as it is.
	 */
	public static class MediaScanner extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(android.net.Uri uri) {
			return null;
		}

		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Answers the camera the activity opened last: a small picture, written to the file the
	 * activity asked for (EXTRA_OUTPUT) and handed back as the thumbnail ("data").
	 */
	public static void takePicture(Activity activity) {
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull("no camera was opened", started);
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		android.net.Uri output = started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		if (output != null) {
			try {
				java.io.FileOutputStream file = new java.io.FileOutputStream(output.getPath());
				picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file);
				file.close();
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Gives the device the IMEI that the user's record holds. */
	public static void deviceImei(String imei) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, imei);
	}

	/** Logs in on the login screen and gives back the screen it opens next. */
	public static Intent login(String userId, String password) {
		final LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_email_et)).setText(userId);
		((EditText) login.findViewById(R.id.login_password_et)).setText(password);
		login.findViewById(R.id.login_Button).performClick();
		final Intent[] next = new Intent[1];
		idleUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(login).getNextStartedActivity();
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				if (next[0] == null && shown != null && shown.isShowing() && String.valueOf(shadowOf(shown).getMessage()).startsWith("You are log in as different user")) {
					shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				}
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Logs in and runs the first download to its end at the dashboard, as a new phone does. */
	public static void download(String userId, String password) {
		login(userId, password);
		nextScreen(open(com.calveto.gplmotion.InitializationActivity.class, new Intent().putExtra("IS_FROM_LOGIN", true)),
				com.calveto.gplmotion.DashboardActivity.class);
	}

	/** Ticks the first product of the product dialog (DCR, CCR or plan) that the add button opens. */
	public static void tickFirstProduct(Activity screen, int addButton) {
		screen.findViewById(addButton).performClick();
		Screens.idleUntil("the product dialog", () -> screen.getFragmentManager().findFragmentByTag("") != null);
		android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("");
		ListView products = (ListView) dialog.getView().findViewById(R.id.listView);
		View row = products.getAdapter().getView(0, null, products);
		View box = row.findViewById(R.id.cb_dcr) != null ? row.findViewById(R.id.cb_dcr) : row.findViewById(R.id.cb_select_medicine);
		((android.widget.CheckBox) box).setChecked(true);
		dialog.dismiss();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Sets the open date-range dialog to run from the given day (month from 0) to today, and applies it. */
	public static void dateRangeFrom(int year, int month, int day) {
		shadowOf(Looper.getMainLooper()).idle();
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			android.widget.DatePicker start = (android.widget.DatePicker) shown.get(i).findViewById(R.id.start_date_picker);
			if (start != null && shown.get(i).isShowing()) {
				start.updateDate(year, month, day);
				java.util.Calendar today = java.util.Calendar.getInstance();
				((android.widget.DatePicker) shown.get(i).findViewById(R.id.end_date_picker)).updateDate(today.get(java.util.Calendar.YEAR),
						today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
				shown.get(i).findViewById(R.id.done_button).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no date range dialog");
	}

	/** Picks days of the open multiple-date dialog, counted from its first day, and confirms them. */
	public static void pickDays(Activity screen, int... daysAfterStart) {
		shadowOf(Looper.getMainLooper()).idle();
		android.app.DialogFragment picker = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("dateSelectorDialog");
		assertNotNull("no date selector", picker);
		com.squareup.timessquare.CalendarPickerView calendar = (com.squareup.timessquare.CalendarPickerView) picker.getDialog().findViewById(R.id.calendar_view);
		for (int d : daysAfterStart) {
			java.util.Calendar day = java.util.Calendar.getInstance();
			day.setTimeInMillis(picker.getArguments().getLong("start"));
			day.add(java.util.Calendar.DAY_OF_MONTH, d);
			calendar.selectDate(day.getTime());
		}
		picker.getDialog().findViewById(R.id.yesButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view under the root that shows the text, or null. */
	public static View showing(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				View found = showing(((android.view.ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text a screen's TextView shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Now, in the app's date-and-time format. */
	public static String now() {
		return new SimpleDateFormat("MM:dd:yyyy:HH:mm").format(new Date());
	}
}
