/*
 * Opens a read-only forecast screen for one doctor visit plan, built as a ViewTableMainLayout.
 * onCreate reads the plan bean, month and year from the intent extras, loads the doctor list from
 * DoctorsDao, and sets the layout. makeList and AsyncGetDoctors fetch doctors in pages of DB_LIMIT
 * off the UI thread and add them to doctorSmallBeanList. The selection and server callbacks do
 * nothing.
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

public class ViewForcastMainActivity extends BizMotionActionBarActivity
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
     * Rows per page and the offset step: page n begins at n * DB_LIMIT.
     */
    final int DB_LIMIT = 100;
    /**
     * Next page to load; incremented by each background fetch and set back to 0 by makeList when a
     * new query starts.
     */
    int PAGE = 0;
    /**
     * Tells onPostExecute whether to clear the list before adding the new page.
     */
    boolean newQuery = false;
    List<DoctorSmallBean> doctorSmallBeanList1;
    private boolean isOnlySelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Forcasting View");
        // Failures while setting up the action bar are only printed, so onCreate carries on.
        try
        {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Without extras, the plan bean stays null and month and year keep their defaults.
        if (getIntent().getExtras() != null)
        {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // Converted from one-based to zero-based; a missing key reads as 0, so month becomes
            // -1.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }
        DoctorsDao doctorsDao = new DoctorsDao(this);
        doctorSmallBeanList1 = doctorsDao.getDoctorsList();

        doctorList = new ArrayList<>();

        // The plan bean passed here may be null if the intent had no extras.
        setContentView(new ViewTableMainLayout(this, doctorVisitInfo, getFragmentManager()));

    }

    private void makeList(boolean isNewQuery)
    {
        // Recorded before the task runs, since the flag is checked when the result comes back.
        newQuery = isNewQuery;
        if (isNewQuery)
            PAGE = 0;
        new AsyncGetDoctors().execute();
    }

    /**
     * Defaults that onCreate overwrites when the intent has extras.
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
            // Built from the application context rather than from this activity.
            DoctorsDao docDao = new DoctorsDao(getApplicationContext());
            // Passed as the search text, so no term is supplied.
            String s = "";
            // Advances to the next page after computing this page's offset
            return docDao.getSearchedDoctorList(s, (PAGE++) * DB_LIMIT, DB_LIMIT);
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> args)
        {
            super.onPostExecute(args);
            // On a new query the old rows are dropped; otherwise the new page is added after them.
            if (newQuery)
                doctorSmallBeanList.clear();
            doctorSmallBeanList.addAll(args);

            dla.notifyDataSetChanged();
            // Subtracts one because PAGE was incremented during the fetch; after fetching page 0
            // it is 1, and the log shows offset 0.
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
