/*
 * Fetches a surveyor's surveys from the server and shows their images in a grid, and tapping a
 * cell opens that image in a zoomable viewer. One GetSurveyListRequest is created in onCreate and
 * reused. The first fetch sends only the surveyor id, and picking a date from the calendar menu
 * adds start and end times for that day and fetches again. Each result arrives in serverResponse,
 * which replaces the grid's adapter.
 */
package com.calveto.prescription;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;

import com.calveto.aaasamples.AAASampleZoomableImageviewActivity;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.request.GetSurveyListRequest;
import com.calveto.requesttask.GetSurveyListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetSurveyListResponse;
import com.calveto.response.beans.SurveyBean;
import com.calveto.utils.Constants;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.List;

public class SurveyListHistoryActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    /**
     * Shared request; it keeps the surveyor id set in onCreate, so date searches stay on the same
     * surveyor.
     */
    GetSurveyListRequest getSurveyListRequest;
    private GridView gridView;
    private int columnWidth;
    ListView list;
    Long surveyorID = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("Survey History");
        try
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_survey_list_history);

        gridView = (GridView) findViewById(R.id.grid_view);

        getSurveyListRequest= new GetSurveyListRequest(this);
        // An id of 0, which is also the value when the extra is absent, means the logged-in
        // person's own surveys, read from shared preferences.
        surveyorID = getIntent().getLongExtra("SurveyorId", 0l);
        if (surveyorID == 0l)
        {
            surveyorID = SharedPrefManager.getInstance().getPersonId(this);
        }
        getSurveyListRequest.setSurveyorId(surveyorID);
        // The first fetch carries no date range.
        new GetSurveyListTask(this, this, getSurveyListRequest).execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        //calender icon on tool bar
        menu.add(0, 0, 0, "Select Date")
                .setIcon(android.R.drawable.ic_menu_my_calendar)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 0:
                Calendar calendar= Calendar.getInstance();

                // The picker opens on today's date; Calendar.MONTH and the picker both count
                // months from 0, so the value needs no conversion.
                DatePickerDialog dialog= new DatePickerDialog(SurveyListHistoryActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    //DatePickerDialog Listener
    DatePickerDialog.OnDateSetListener dateSetListener= new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            Calendar c= Calendar.getInstance();
            c.set(c.YEAR,year);
            c.set(c.MONTH,monthOfYear);
            c.set(c.DATE,dayOfMonth);
            c.set(c.HOUR_OF_DAY,0);
            c.set(c.MINUTE, 0);
            c.set(c.SECOND, 0);

            // The dates are stored on the shared request, so they stay in place until another day
            // is picked.
            getSurveyListRequest.setStartDate(Constants.SERVER_DATE_FORMAT.format(c.getTime()));


            c.set(c.HOUR_OF_DAY,23);
            c.set(c.MINUTE,59);
            c.set(c.SECOND,59);
            getSurveyListRequest.setEndDate(Constants.SERVER_DATE_FORMAT.format(c.getTime() ));

            GetSurveyListTask task = new GetSurveyListTask(SurveyListHistoryActivity.this, SurveyListHistoryActivity.this,getSurveyListRequest);
            task.execute();
        }
    };

    @Override
    public void serverResponse(ResponseObject resObj)
    {
        ResponseValidator validator  = new ResponseValidator();
        ValidateState validateState= validator.validateResponse(resObj);
        if(isErrorOccurred(validateState))
        {
            return;
        }
        // Only successful results of this task are handled; any other result is ignored without a
        // message.
        if(resObj.getStatus() && resObj.getRequestID() == GetSurveyListTask.TASK_ID)
        {
            GetSurveyListResponse getSurveyListResponse =(GetSurveyListResponse) resObj.getData();
            if(getSurveyListResponse.getStatusCode() == 0)
            {
                // Final so the click listener can look up the tapped item's image URL.
                final List<SurveyBean> surveyBeanList = getSurveyListResponse.getSurveyList();

                gridView.setAdapter(new SurveyGridViewAdapter(this, surveyBeanList));

                // The listener is set again on every result, so it always uses the latest list.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent i = new Intent(SurveyListHistoryActivity.this, AAASampleZoomableImageviewActivity.class);
                        i.putExtra("imageURL", surveyBeanList.get(position).getImageURL());
                        startActivity(i);
                    }
                });
            }
            else
            {
                showAlertMessage("Error!",  getSurveyListResponse.getStatusMsg(),true);
            }
        }
    }
}
