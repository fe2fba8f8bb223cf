/*
 * Sends a user's chosen answers for one exam and reads back the server's reply. The constructor
 * stores the exam id and the answer list in a SubmitExamRequest, together with the stored token
 * and the session ids. doInBackground posts it as JSON and parses a SubmitExamResponse. Both
 * outcomes are tagged SUBMIT_EXAM.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.SubmitExamRequest;
import com.calveto.response.SubmitExamResponse;
import com.calveto.response.beans.ExamQuestionChoicesBean;
import com.calveto.utils.Logger;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Sends the chosen answers of an exam; the reply carries the marks.
 */
public class SubmitExamRequestTask extends BaseAsyncTask {

	public static int SUBMIT_EXAM = new String("submitExam").hashCode();

	private SubmitExamRequest req;

	/**
	 * examId and answers are not checked; an empty or null answer list is sent as given.
	 */
	public SubmitExamRequestTask(ServerResponseListener srl, Context context, Long examId, List<ExamQuestionChoicesBean> answers) {
		this.srl = srl;
		setApplicationContext(context);
		req = new SubmitExamRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setExamId(examId);
		req.setAnswerList(answers);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting submitExam......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Serialization happens here on the worker thread, so the request is read when the
			// task runs, not when it is built.
			String reqJson = mapper.writeValueAsString(req);

			Logger.print("Request: " + reqJson);

			String url = "https://mobile-api.example/bizws/services/mobile/submitExam";
			ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Logger.print("Response: " + rep.getResponseString());

			ObjectMapper map = new ObjectMapper();
			map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is bound to SubmitExamResponse; a body that doesn't fit throws into the
			// catch below.
			SubmitExamResponse res = map.readValue(rep.getResponseString(), SubmitExamResponse.class);

			return new ResponseObject(res, SUBMIT_EXAM);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the listener gets null data, status false and the exception, still under
			// SUBMIT_EXAM.
			return new ResponseObject(null, SUBMIT_EXAM, e.getMessage(), e);
		}
	}
}
