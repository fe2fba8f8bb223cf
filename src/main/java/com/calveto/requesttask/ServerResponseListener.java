package com.calveto.requesttask;

/**
 * Receives the result of a task on the UI thread (BaseAsyncTask.onPostExecute).
 */
public interface ServerResponseListener {

	public void serverResponse(ResponseObject resObj);
}
