/*
 * Opens a forecast update screen for one doctor visit plan, built as an UpdateTableMainLayout.
 * onCreate enables up navigation, reads the plan bean, month and year from the intent extras,
 * loads the stored doctor list through DoctorsDao, then sets the layout. makeList and
 * AsyncGetDoctors page through doctors in blocks of DB_LIMIT: the query runs off the UI thread and
 * the result is added to doctorSmallBeanList on it. The listener callbacks have empty bodies.
 */
package com.calveto.Forcast;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.calveto.database.dao.DoctorsDao;
import com.calveto.doctors.MedicineItemSelectionForcastListener;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.monthlyVisitPlan.DoctorListAdapter;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateForcastMainActivity extends BizMotionActionBarActivity
        implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener
{

    GetDoctorVisitPlansResponse res;
    private DoctorListAdapter dla;
    private DoctorVisitPlanBean doctorVisitInfo;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
    List<String> doctorList;
    private ListView list;
    private int selectedMonth, selectedYear;
    /**
     * Both the page size and the step between offsets, so page n starts at row n * DB_LIMIT.
     */
    final int DB_LIMIT = 100;
    /**
     * Index of the next page to fetch; the background query reads and increments it, and makeList
     * resets it to 0 for a new query.
     */
    int PAGE = 0;
    /**
     * Set by makeList and read in onPostExecute to decide between replacing the list and appending
     * to it.
     */
    boolean newQuery = false;
    List<DoctorSmallBean> doctorSmallBeanList1;
    private boolean isOnlySelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Forcast Update");
        // Action bar setup errors are caught and printed, so the screen still opens without up
        // navigation.
        try
        {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // With no extras, doctorVisitInfo stays null and month and year keep their field defaults.
        if (getIntent().getExtras() != null)
        {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra is one-based and is stored zero-based; a missing key gives getInt's
            // default of 0, so month becomes -1.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }
        DoctorsDao doctorsDao = new DoctorsDao(this);
        doctorSmallBeanList1 = doctorsDao.getDoctorsList();

        doctorList = new ArrayList<>();

        // The layout gets the plan bean, which is null when the intent had no extras.
        setContentView(new UpdateTableMainLayout(this, doctorVisitInfo, getFragmentManager()));

    }

    private void makeList(boolean isNewQuery)
    {
        // Stored before the task starts, because onPostExecute reads it later on the UI thread.
        newQuery = isNewQuery;
        if (isNewQuery)
            PAGE = 0;
        new AsyncGetDoctors().execute();
    }

    /**
     * Fallback month and year, replaced in onCreate when extras are present.
     */
    private int month = 11, year = 2018;


    private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>>
    {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... args)
        {
            // Uses the application context so the DAO does not hold this activity.
            DoctorsDao docDao = new DoctorsDao(getApplicationContext());
            // An empty search term is passed for every page.
            String s = "";
            // Advances to the next page after computing this page's offset
            return docDao.getSearchedDoctorList(s, (PAGE++) * DB_LIMIT, DB_LIMIT);
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> args)
        {
            super.onPostExecute(args);
            // Clearing only for a new query lets later pages add to earlier ones.
            if (newQuery)
                doctorSmallBeanList.clear();
            doctorSmallBeanList.addAll(args);

            dla.notifyDataSetChanged();
            // PAGE was already advanced in doInBackground, so one is subtracted; after page 2 PAGE
            // is 3 and the logged offset is (3 - 1) * 100 = 200.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() + " | Offset: " + (((PAGE) - 1) * DB_LIMIT));
        }
    }


    @Override
    public void serverResponse(ResponseObject res)
    {

    }



    @Override
    public void medicineSelectedForcast(ProductBean bean, String sType, Double boxRx)
    {
    }

    @Override
    public void medicineSelected(ProductBean bean, int boxRx)
    {
    }

    @Override
    public void medicineUnselected(ProductBean bean, int boxRx)
    {
    }

    @Override
    public void medicineSelected(CompetitorProductBean bean)
    {

    }

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean bean)
    {

    }
}
