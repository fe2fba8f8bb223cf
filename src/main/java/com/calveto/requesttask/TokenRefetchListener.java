package com.calveto.requesttask;

/**
 * Receives the result of TokenRefetchTask.
 */
public interface TokenRefetchListener {

	public void tokenResponse(ResponseObject resObj);
}
