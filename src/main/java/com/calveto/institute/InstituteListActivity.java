/*
 * Shows a searchable list of institutes read from the local database and, when started with the
 * ONLY_SELECTED extra set to true, returns the tapped institute to its caller. Every edit to the
 * search box starts an AsyncGetList task. That task reads the box text on the UI thread, queries
 * InstitutesDao in the background, then refills instituteBeanList in place. The adapter holds that
 * same list object, so the clear, addAll and notifyDataSetChanged sequence is what updates the
 * rows.
 */
package com.calveto.institute;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.database.dao.InstitutesDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteListActivity  extends BizMotionActionBarActivity {

    /**
     * Shared by reference with the adapter built in onCreate. Within this class it is only mutated
     * in place and never reassigned.
     */
    List<InstituteBean> instituteBeanList = new ArrayList<>();

    InstituteListAdapter instituteListAdapter;
    ListView list;
    EditText editTxt;

    boolean newQuery = false;
    boolean isOnlySelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_list);
        setTitle("Institutes");
        try {
            //Display the back button
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_institute_list);
        // Without this extra, taps on rows do nothing. With it set to true, the screen acts as a
        // picker.
        if (getIntent().hasExtra("ONLY_SELECTED")) {
            isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
        }
        list = (ListView) findViewById(R.id.list);
        editTxt = (EditText) findViewById(R.id.editTxt);


        editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reload the list for the new search text
                makeList(true);
            }
        });

        instituteListAdapter = new InstituteListAdapter(InstituteListActivity.this,
                instituteBeanList);
        // The empty view is attached to the list's parent because setEmptyView only toggles
        // visibility, so the view must already sit in the layout to appear.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        ((ViewGroup) list.getParent()).addView(emptyView);
        list.setEmptyView(emptyView);
        list.setAdapter(instituteListAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (isOnlySelected) {
                    InstituteBean instituteBean = (InstituteBean) parent.getItemAtPosition(position);
                    Intent in = new Intent();
                    // The extra key is the bean's simple class name, InstituteBean, so the caller
                    // must read the result under that key.
                    in.putExtra(instituteBean.getClass().getSimpleName(), instituteBean);
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });


        // Loads the list once before any typing, since afterTextChanged fires only on edits.
        makeList(true);
    }

    /**
     * An AsyncTask instance can be executed only once, so each search needs a fresh AsyncGetList.
     */
    private void makeList(boolean newQuery) {
        this.newQuery = newQuery;
        AsyncGetList asyncGetList = new AsyncGetList();
        asyncGetList.execute();
    }

    private class AsyncGetList extends AsyncTask<Void, Void, List<InstituteBean>> {

        ProgressDialog mProgressDialog;
        String keyWord = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read here on the UI thread so that doInBackground never touches the EditText from
            // the worker thread.
            keyWord = editTxt.getText().toString();

        }

        @Override
        protected List<InstituteBean> doInBackground(Void... params) {
            String strKeyWord = "";
            try {
                strKeyWord = keyWord;
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<InstituteBean> beanList = new InstitutesDao(InstituteListActivity.this)
                    .getSearchedInstituteList(strKeyWord);
            return beanList;
        }

        @Override
        protected void onPostExecute(List<InstituteBean> beanList) {
            super.onPostExecute(beanList);
            // Runs on the UI thread. The list is refilled rather than replaced so the adapter's
            // reference to it stays valid.
            instituteBeanList.clear();
            instituteBeanList.addAll(beanList);
            instituteListAdapter.notifyDataSetChanged();

        }

    }
}
