package com.calveto.requesttask;

/**
 * What a task hands to its ServerResponseListener. The two-argument form is a reply that arrived
 * (status true); the four-argument form is a failed request (status false, no data, the exception
 * kept for ResponseValidator).
 */
public class ResponseObject {

	private Object data;
	private int requestID;
	private boolean status;
	private String message;
	private Exception excetion;

	public ResponseObject(Object data, int requestID) {
		this.data = data;
		this.requestID = requestID;
		this.status = true;
	}

	public ResponseObject(Object data, int requestID, String message, Exception excetion) {
		this.data = data;
		this.requestID = requestID;
		this.message = message;
		this.excetion = excetion;
		this.status = false;
	}

	public Object getData() {
		return data;
	}

	public int getRequestID() {
		return requestID;
	}

	public boolean getStatus() {
		return status;
	}

	public Exception getExcetion() {
		return excetion;
	}
}
