/*
 * Checks how ResponseValidator turns a ResponseObject into a ValidateState. Each request takes one
 * of two forms: validate builds a decoded BaseResponse with a status code and a message echoing
 * it, and failed builds a failed request that carries only an error message and an exception. The
 * tests feed both helpers values on and around the edges of each case.
 */
package com.calveto.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calveto.requesttask.ResponseObject;
import com.calveto.response.BaseResponse;
import com.calveto.utils.Messages;

import org.junit.Test;

public class ResponseValidatorTest {

	private static ValidateState validate(int statusCode) {
		BaseResponse res = new BaseResponse();
		res.setStatusCode(statusCode);
		res.setStatusMsg("message " + statusCode);
		return new ResponseValidator().validateResponse(new ResponseObject(res, 1));
	}

	private static ValidateState failed(String message) {
		return new ResponseValidator().validateResponse(new ResponseObject(null, 1, message, new RuntimeException(message)));
	}

	@Test
	public void statusCodesMapToTheirErrorKinds() {
		ValidateState ok = validate(0);
		assertFalse(ok.isPageErrorOccured() || ok.isTokenExpired() || ok.isGlobalErrorOccurred() || ok.isClientOccurred());

		ValidateState page = validate(1);
		assertTrue(page.isPageErrorOccured());
		assertEquals("message 1", page.getPageErrorMsg());

		// The token-expired range is probed at both ends, 100 and 199, and once just past it, at
		// 200.
		assertTrue(validate(100).isTokenExpired());
		assertTrue(validate(199).isTokenExpired());
		assertFalse(validate(200).isTokenExpired());

		ValidateState global = validate(299);
		assertTrue(global.isGlobalErrorOccurred());
		assertEquals("message 299", global.getGlobalErrorMsg());

		// 300 is expected to fall outside every range tested here, so none of these three flags
		// may be set.
		ValidateState other = validate(300);
		assertFalse(other.isGlobalErrorOccurred() || other.isTokenExpired() || other.isPageErrorOccured());
	}

	@Test
	public void failedRequestsAreToldApartByTheirMessage() {
		assertEquals(Messages.CONNECTION_FAILED_MSG, failed("Communication Error: refused").getClientErrorMsg());
		assertEquals(Messages.SERVER_DOWN_MSG, failed("Internal Connector Error: HTTP 500").getClientErrorMsg());
		ValidateState other = failed("Unexpected character");
		assertTrue(other.isClientOccurred());
		assertEquals(Messages.OTHER_CONNECTION_MSG, other.getClientErrorMsg());
		// A failed request with no message at all is expected to count as a connection failure,
		// not as the other-client case.
		assertEquals(Messages.CONNECTION_FAILED_MSG, failed(null).getClientErrorMsg());
	}
}
