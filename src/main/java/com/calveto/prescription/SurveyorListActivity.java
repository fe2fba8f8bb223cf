/*
 * Shows the surveyor list fetched from the server, lets the user narrow it by typing, and opens a
 * surveyor's survey history on tap. onCreate only sets up the action bar and an empty list view.
 * Each onResume sends a fresh request, and serverResponse builds a new adapter from the reply and
 * wires the search box to it. The adapter holds the shown list, so filtering and the tapped-row
 * lookup both go through it.
 */
package com.calveto.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetSurveyorListRequest;
import com.calveto.requesttask.GetSurveyorListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetSurveyorListResponse;
import com.calveto.response.beans.SurveyorBean;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.List;

public class SurveyorListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    private RecyclerView rv_surveyorlist;
    /**
     * Kept across responses so the watcher from the previous reply can be detached before a new
     * one is attached.
     */
    private TextWatcher searchWatcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Surveyors");

        // If the support action bar is missing, the exception is caught and logged, and the screen
        // still loads without an up button.
        try {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_surveyor_list);

        rv_surveyorlist = (RecyclerView) findViewById(R.id.rv_surveyorlist);
        rv_surveyorlist.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the history screen reloads the list. The reply
        // arrives in serverResponse.
        new GetSurveyorListTask(this, this, new GetSurveyorListRequest(this)).execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState validateState = new ResponseValidator().validateResponse(resObj);
        // Validation failures are handled inside isErrorOccurred and stop processing here.
        if (isErrorOccurred(validateState)) return;

        // Replies for other request IDs, or with a false status, are ignored.
        if (resObj.getStatus() && resObj.getRequestID() == GetSurveyorListTask.TASK_ID) {
            GetSurveyorListResponse getSurveyorListResponse = (GetSurveyorListResponse) resObj.getData();
            if (getSurveyorListResponse.getStatusCode() == 0) {
                final List<SurveyorBean> surveyorBeanList = getSurveyorListResponse.getSurveyorList();
                final SurveyorListAdapter surveyorListAdapter = new SurveyorListAdapter(surveyorBeanList);
                surveyorListAdapter.setItemClickListener(new SurveyorListAdapter.RVItemClickListener() {
                    @Override
                    public void onRVItemClick(View v, Integer position) {
                        Intent intent = new Intent(SurveyorListActivity.this, SurveyListHistoryActivity.class);
                        // position is the row in the currently filtered list, and getItem reads
                        // that same list, so the id matches the tapped row even while a search is
                        // active.
                        intent.putExtra("SurveyorId", surveyorListAdapter.getItem(position).getSurveyorId());
                        startActivity(intent);
                    }
                });
                rv_surveyorlist.setAdapter(surveyorListAdapter);

                EditText editText = (EditText)findViewById(R.id.editTxt);
                // Each reply makes a new adapter. Without removing the old watcher, typing would
                // also filter a stale adapter, and watchers would pile up on the field.
                if (searchWatcher != null) editText.removeTextChangedListener(searchWatcher);
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filters on every keystroke. An empty box restores the full list.
                        surveyorListAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(searchWatcher);
            } else {
                // A non-zero status code shows the server's message instead of a list.
                showAlertMessage("Error!", getSurveyorListResponse.getStatusMsg(), true);
            }
        }
    }
}
