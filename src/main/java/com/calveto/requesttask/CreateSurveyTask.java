/*
 * Submits a survey request prepared by the caller to the createSurvey endpoint and maps the JSON
 * reply to CreateSurveyResponse. The constructor fills rType, the token and the logged-in person
 * as user and member on the passed object before keeping it. doInBackground serializes, posts and
 * parses it. Each outcome returns a ResponseObject tagged with CREATE_SURVEY_REQUEST.
 */
package com.calveto.requesttask;

import android.content.Context;

import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateSurveyRequest;
import com.calveto.response.CreateSurveyResponse;
import com.calveto.utils.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateSurveyTask extends BaseAsyncTask{
    public  static int CREATE_SURVEY_REQUEST = new String("createSurvey").hashCode();

    private CreateSurveyRequest req;

    public CreateSurveyTask(ServerResponseListener srl, Context context, CreateSurveyRequest req) {
        this.srl = srl;
        setApplicationContext(context);
        // The setters run on the argument before it is stored in the field; both refer to the same
        // object, so the order does not change what is sent, and the caller's request is changed
        // too.
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        this.req = req;
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting createSurvey......");

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String reqJson = mapper.writeValueAsString(req);
            Logger.print("Request: " + reqJson);

            String url = "https://mobile-api.example/bizws/services/mobile/createSurvey";
            ServiceResponse rep = Resting.post(url, 8080, null, reqJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + rep.getResponseString());

            ObjectMapper map = new ObjectMapper();
            map.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            CreateSurveyResponse res = map.readValue(rep.getResponseString(), CreateSurveyResponse.class);

            return new ResponseObject(res, CREATE_SURVEY_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the response slot is null while the exception and its message go with the
            // task id, so a null response marks the failed case.
            return new ResponseObject(null, CREATE_SURVEY_REQUEST, e.getMessage(), e);
        }
    }
}
