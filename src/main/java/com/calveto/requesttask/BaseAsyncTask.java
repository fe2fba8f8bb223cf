/*
 * Shared AsyncTask base for the server request tasks. A subclass fills srl, the application
 * context and its request before execute. onPreExecute optionally shows an indeterminate
 * ProgressDialog. The subclass's doInBackground produces a ResponseObject, which onPostExecute
 * passes to the listener on the UI thread before dismissing the dialog. Cancelling the dialog
 * cancels the task and drops the listener, so no late reply reaches it.
 */
package com.calveto.requesttask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.calveto.utils.Logger;

/**
 * Implements the cancel listener so it can be passed directly to ProgressDialog.show as the
 * dialog's cancel callback.
 */
public class BaseAsyncTask extends AsyncTask<String, Void, ResponseObject> implements DialogInterface.OnCancelListener{
	protected ProgressDialog dialog;
	private Context applicationContext;
	/**
	 * Receives every result in onPostExecute. Setting it to null suppresses delivery.
	 */
	public ServerResponseListener srl;
	public String dialogMsg = "Please wait...";
	public String requestName = "";
	/**
	 * Format tag that subclasses copy into their requests.
	 */
	public String rType = "JSON";
    private boolean cancelableDialog = true;

    /**
     * Read in both onPreExecute and onPostExecute. Change it only before execute; turning it off
     * after the dialog is shown skips the dismissal.
     */
    boolean isDialogShow=true;

	/**
	 * Runs on the UI thread before doInBackground. It needs applicationContext to be set already,
	 * which subclass constructors do.
	 */
	@Override
	protected void onPreExecute() {
		if(isDialogShow)
		dialog = ProgressDialog.show(applicationContext, "", dialogMsg, true, cancelableDialog, this);
	}
	
	/**
	 * Handles a ResponseObject from doInBackground on the UI thread. Any exception from the
	 * listener, or from a null result, is caught so the dialog is still dismissed below.
	 */
	@Override
	protected void onPostExecute(ResponseObject resObj) {
        try {

            // The String check only adds a log line for text payloads. Every non-null listener
            // receives the object either way.
            if (srl != null) {
                if (resObj.getData() instanceof String) {
                    Logger.print("Response: " + (String) resObj.getData());
                }
                srl.serverResponse(resObj);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // dialog is null when showing was off, so both checks are needed before dismissing.
        if(isDialogShow)
            if(dialog!=null)
			dialog.dismiss();
	}
	
	/**
	 * Default result is null. With a listener set, onPostExecute then fails on getData, and the
	 * catch absorbs that.
	 */
	@Override
	protected ResponseObject doInBackground(String... params) {
		
		return null;
	}

	/**
	 * Invoked when the user backs out of the cancelable dialog. cancel(true) interrupts the
	 * worker, and AsyncTask then skips onPostExecute.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		cancel(true);
		// Clearing the listener means that even a completed delivery path has no one to notify.
		srl = null;
	}


    public boolean isCancelableDialog() {
        return cancelableDialog;
    }

    /**
     * Has effect only if called before execute, since the flag is passed to ProgressDialog.show in
     * onPreExecute.
     */
    public void setCancelableDialog(boolean cancelableDialog) {
        this.cancelableDialog = cancelableDialog;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
    public void setDialogShow(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }

    public void setDialogMessage(String message) {
        this.dialogMsg = message;
    }
}
