/*
 * Gives FragmentActivity screens a helper that shows a titled alert.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the paged screens that draw their own back button.
 */
public class BizMotionFragmentActivity extends FragmentActivity {

	/**
	 * The single Ok button only closes the dialog, and cancelable decides whether back or an
	 * outside tap also closes it.
	 */
	public void showAlertMessage(String alertTitle, String alertMsg, boolean cancelable) {
		new AlertDialog.Builder(this).setTitle(alertTitle).setCancelable(cancelable).setMessage(alertMsg).setPositiveButton("Ok",
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialogI, int whichButton) {
					}
				}).create().show();
	}
}
