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
import android.widget.EditText;
import android.widget.TextView;

import com.calveto.gplmotion.LoginActivity;
import com.calveto.gplmotion.R;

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
}
