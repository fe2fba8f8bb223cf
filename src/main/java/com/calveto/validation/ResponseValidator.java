/*
 * Turns a ResponseObject into a ValidateState: transport failures become client errors, and server
 * status codes are sorted into page, token or global errors by numeric range.
 */
package com.calveto.validation;

import com.calveto.requesttask.ResponseObject;
import com.calveto.response.BaseResponse;
import com.calveto.utils.Messages;

public class ResponseValidator {

	public static final int Token_Error_Start_Code=100;
	public static final int Token_Error_End_Code=199;

	public static final int Global_Error_Start_Code=200;
	public static final int Global_Error_End_Code=299;

	public static final int Page_Error=1;
	public static final int Success=0;

	public static final int NewVersionArrivedError=600;


	public ValidateState validateResponse(ResponseObject responseObject) {
		ValidateState vs=new ValidateState();
		try{
			// A false status means the request itself failed, so the message is picked by text
			// found in the exception message.
			if (!responseObject.getStatus()) {
				vs.setClientOccurred(true);
				if (responseObject.getExcetion().getMessage().contains("Communication Error")) {
					vs.setClientErrorMsg(Messages.CONNECTION_FAILED_MSG);

				}else if (responseObject.getExcetion().getMessage().contains("Internal Connector Error")) {

					vs.setClientErrorMsg(Messages.SERVER_DOWN_MSG);
				}
				else {
					vs.setClientErrorMsg(Messages.OTHER_CONNECTION_MSG);
				}
			} else {

				// The cast assumes a successful call always carries a BaseResponse; a null payload
				// leaves every flag at its default.
				BaseResponse res = (BaseResponse) responseObject.getData();

				if (res != null) {

					int error_code = res.getStatusCode();
					// Code 0 sets nothing; 150 falls in 100..199 and marks the token expired; 250
					// sets the global error with its code and message; codes outside these cases,
					// such as 600, set no flag.
					if (error_code == Success) {

					} else if (error_code == Page_Error) {
						vs.setPageErrorId(error_code);

						vs.setPageErrorOccured(true);
						vs.setPageErrorMsg(res.getStatusMsg());

					} else if (error_code >= Token_Error_Start_Code && error_code <= Token_Error_End_Code) {
						vs.setTokenExpired(true);
					} else if (error_code >= Global_Error_Start_Code && error_code <= Global_Error_End_Code) {

						vs.setGlobalErrorOccurred(true);
						vs.setGlobalErrorCode(error_code);
						vs.setGlobalErrorMsg(res.getStatusMsg());
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			vs.setClientOccurred(true);
			vs.setClientErrorMsg(Messages.CONNECTION_FAILED_MSG);
		}
		return vs;
	}


}
