/*
 * Lists the visitable institutes stored locally, narrows them as the user types and, when opened
 * with ONLY_SELECTED true, hands the tapped institute back to the caller. The list is read once
 * from VisitableInstituteDao in onCreate on the UI thread and given to a new
 * VisitableInstituteListAdapter. Typing goes to that adapter's Filter rather than back to the
 * database. Both the add image and the "Add New" menu entry open ManageVisitableInstituteActivity.
 */
package com.calveto.institute;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calveto.database.dao.VisitableInstituteDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.ManageVisitableInstituteActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.VisitableInstituteMobileBean;

import java.util.List;

public class VisitableInstituteListActivity extends BizMotionActionBarActivity {

    private VisitableInstituteListAdapter instituteListAdapter;
    private ListView list;
    private final int SEARCH_FILTER_REQUEST = 100;

    private boolean isOnlySelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list_new);

        // If extras exist but lack ONLY_SELECTED, getBoolean yields false, so taps on rows do
        // nothing.
        if (getIntent().getExtras() != null) {
            isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
        }

        list = (ListView) findViewById(R.id.list);
        VisitableInstituteDao dao = new VisitableInstituteDao(this);
        List<VisitableInstituteMobileBean> doctorslist = dao.getVisitableInstituteList();
        makeList(doctorslist);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (isOnlySelected) {
                    Intent in = new Intent();
                    // getItem reads the adapter's displayed list, so after filtering the position
                    // still maps to the tapped row. The caller reads the bean under
                    // INSTITUTE_DETAILS.
                    in.putExtra("INSTITUTE_DETAILS", instituteListAdapter.getItem(position));
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });


        final EditText editTxt = (EditText) findViewById(R.id.editTxt);

        editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter does its matching off the UI thread and delivers through
                // publishResults, so the rows update shortly after the keystroke rather than at
                // once.
                if (instituteListAdapter != null) {

                    // -------------make filtering------------------
                    instituteListAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final ImageView ivFilter = (ImageView) findViewById(R.id.filter_button);

        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout's own back image closes the screen directly, without setting a
                // result.
                finish();
            }
        });

        findViewById(R.id.iv_adddoctor_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitableInstituteListActivity.this, ManageVisitableInstituteActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // This entry uses group 0, id 0 and order 0. onOptionsItemSelected matches on id 0 to open
        // the add screen.
        menu.add(0, 0, 0, "Add New").setIcon(android.R.drawable.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // add new activity
                Intent intent = new Intent(VisitableInstituteListActivity.this, ManageVisitableInstituteActivity.class);
                startActivity(intent);
                return true;

        }
        // Any other id, such as the home button, falls through to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key rather than opening a parent activity.
        onBackPressed();
        return true;
    }

    private void makeList(List<VisitableInstituteMobileBean> doctorslist) {

        // Each call builds a new adapter over the given list and attaches it, so any filter state
        // held by an earlier adapter is dropped.
        instituteListAdapter = new VisitableInstituteListAdapter(VisitableInstituteListActivity.this,
                doctorslist);

        list.setAdapter(instituteListAdapter);
        instituteListAdapter.notifyDataSetChanged();
    }
}
