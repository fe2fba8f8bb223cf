/*
 * Screen for updating a forecast. It is opened with a visit-plan bean plus a month and year in its
 * extras, and its content view is an ApproveTableMainLayout built from that bean. Doctors are read
 * from DoctorsDao in full on creation. AsyncGetDoctors also reads them in pages of DB_LIMIT rows
 * and appends each page to doctorSmallBeanList. PAGE and newQuery are shared state: makeList sets
 * them, doInBackground advances PAGE, and onPostExecute reads both. The selection and server
 * callbacks have empty bodies.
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

public class ApproveForcastMainActivity extends BizMotionActionBarActivity implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {

    private DoctorVisitPlanBean doctorVisitInfo;
    private int selectedMonth;
    private int selectedYear;
    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
    List<DoctorSmallBean> doctorSmallBeanList1;
    List<String> doctorList;
    private DoctorListAdapter dla;
    private ListView list;
    GetDoctorVisitPlansResponse res;
    /**
     * Rows fetched per page, so page N starts at offset N * DB_LIMIT.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    boolean newQuery = false;
    private boolean isOnlySelected = false;
    /**
     * Zero-based month, like Calendar.MONTH. This value and the year below stay in place when the
     * intent has no extras.
     */
    private int month = 11;
    private int year = 2018;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Forcast Update");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The sender stores a 1-based month, so one is subtracted; for example 3 becomes 2. If
            // the key is absent, getInt returns 0 and month becomes -1.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }

        // Loads the full doctor list on the main thread, before the layout is built.
        doctorSmallBeanList1 = new DoctorsDao(ApproveForcastMainActivity.this).getDoctorsList();
        doctorList = new ArrayList<>();
        setContentView(new ApproveTableMainLayout(this, doctorVisitInfo, getFragmentManager()));

    }


    private void makeList(boolean newQuery) {
        this.newQuery = newQuery;
        // A new query restarts paging at offset 0. Otherwise the next call continues from the page
        // after the last one loaded.
        if (newQuery) {
            PAGE = 0;
        }
        new ApproveForcastMainActivity.AsyncGetDoctors().execute();
    }


    private class AsyncGetDoctors  extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... params) {
            String s = "";
            // PAGE++ uses the current page for the offset and then advances it. The first call
            // reads from offset 0 and the second from offset 100, so PAGE ends one past the page
            // just read.
            return new DoctorsDao(getApplicationContext()).getSearchedDoctorList(s, PAGE++ * DB_LIMIT, DB_LIMIT);
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> doctorSmallBeans) {
            super.onPostExecute(doctorSmallBeans);
            // For a new query the old rows are dropped before the page is appended; otherwise
            // pages accumulate.
            if (newQuery) {
                doctorSmallBeanList.clear();
            }
            doctorSmallBeanList.addAll(doctorSmallBeans);
            dla.notifyDataSetChanged();
            // PAGE was already advanced in doInBackground, so PAGE - 1 recovers the offset of the
            // page just added; for example PAGE 2 logs offset 100.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() +" | Offset: " + (((PAGE - 1) * DB_LIMIT)));
        }
    }


    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

    }

    @Override
    public void medicineSelected(ProductBean bean, int mode) {

    }

    @Override
    public void medicineUnselected(ProductBean bean, int mode) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean bean) {

    }

    @Override
    public void medicineSelectedForcast(ProductBean pb, String label, Double upDown) {

    }

    @Override
    public void serverResponse(ResponseObject resObj) {

    }
}
