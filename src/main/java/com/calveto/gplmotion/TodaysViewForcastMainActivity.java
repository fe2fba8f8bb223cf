/*
 * Shows a forecasting screen for one doctor visit plan. onCreate reads the plan bean, a month and
 * a year from the launching intent's extras, loads the doctor list from the local DoctorsDao, and
 * hands the plan to a ViewTableMainLayout that becomes the whole content view. The activity
 * registers as a medicine-selection, forecast-selection and server-response listener, but every
 * one of those callbacks has an empty body. A paged doctor query runs through an AsyncTask and
 * keeps its page counter and result list in activity fields.
 */
package com.calveto.gplmotion;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.calveto.monthlyVisitPlan.DoctorListAdapter;
import com.calveto.Forcast.ViewTableMainLayout;
import com.calveto.database.dao.DoctorsDao;
import com.calveto.doctors.MedicineItemSelectionForcastListener;
import com.calveto.doctors.MedicineItemSelectionListener;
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

public class TodaysViewForcastMainActivity extends BizMotionActionBarActivity implements MedicineItemSelectionForcastListener,
        MedicineItemSelectionListener, ServerResponseListener {
    private ListView list;
    private DoctorListAdapter dla;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
    /**
     * Page size for the paged doctor query. PAGE counts the pages already requested, so the next
     * offset is PAGE * DB_LIMIT.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    /**
     * Set by makeList and read later in onPostExecute to decide whether the fetched page replaces
     * doctorSmallBeanList or is appended to it.
     */
    boolean newQuery = false;
    private boolean isOnlySelected = false;

    List<DoctorSmallBean> doctorSmallBeanList1;
    GetDoctorVisitPlansResponse res;
    List<String> doctorList;
    private DoctorVisitPlanBean doctorVisitInfo;
    private int selectedMonth;
    private int month = 11;
    private int selectedYear;
    private int year = 2018;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Forcasting View");


        // getSupportActionBar() can return null when the theme has no action bar. The exception is
        // caught so the screen still opens, just without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The passed value is stored one lower, so 3 becomes 2. Bundle.getInt yields 0 for a
            // missing key, which would give -1.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");

        }


        DoctorsDao doctorsDao = new DoctorsDao(this);
        doctorSmallBeanList1 = doctorsDao.getDoctorsList();
        doctorList = new ArrayList<String>();

        // Runs after the extras are read because the layout is built from doctorVisitInfo. If no
        // extras came, the layout receives null.
        setContentView(new ViewTableMainLayout(this, doctorVisitInfo, getFragmentManager()));


    }


    private void makeList(boolean newQuery) {
        this.newQuery = newQuery;

        // A new query resets the counter so the task fetches from offset 0.
        if (newQuery) {
            PAGE = 0;
        }

        AsyncGetDoctors asyncGetDoctors = new AsyncGetDoctors();
        asyncGetDoctors.execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        //DO NOTHING
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {

    }

    @Override
    public void medicineSelectedForcast(ProductBean product, String sType, Double boxRx) {

    }

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
        //Do nothing

    }


    private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... voids) {
            String query = "";

            DoctorsDao doctorsDao = new DoctorsDao(getApplicationContext());
            // PAGE++ uses the old value for the offset and then advances it. With PAGE 0 the query
            // asks for rows 0 to 99 and leaves PAGE at 1, so the next call starts at 100.
            List<DoctorSmallBean> doctorSmallBeanList = doctorsDao.getSearchedDoctorList(query, PAGE++ * DB_LIMIT, DB_LIMIT);

            return doctorSmallBeanList;
        }


        @Override
        protected void onPostExecute(List<DoctorSmallBean> doctorSmallBeans) {
            super.onPostExecute(doctorSmallBeans);
            // A new query clears the list first, so the fetched page replaces it; otherwise the
            // page is appended to the rows already held.
            if (newQuery) {
                doctorSmallBeanList.clear();
            }
            doctorSmallBeanList.addAll(doctorSmallBeans);
            dla.notifyDataSetChanged();
            // PAGE was already incremented in doInBackground, so (PAGE - 1) * DB_LIMIT recovers
            // the offset just used; for example, PAGE 2 logs offset 100.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() + " | Offset: " + (PAGE - 1) * DB_LIMIT);
        }
    }


}
