/*
 * Hosts a forecast table for one month. onCreate reads month, year and a plan bean from the intent
 * extras. It copies the plan's doctor id list into a fresh DoctorVisitPlanBean with that month,
 * that year and the logged-in person's id, then sets a TableMainLayout built from it as the whole
 * content view. The selection and server-response callbacks have empty bodies. makeList and
 * AsyncGetDoctors page doctors from DoctorsDao into doctorSmallBeanList, and the caller and the
 * background task share the PAGE and newQuery fields.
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
import com.calveto.gplmotion.UserSessionInfo;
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

public class ForcastMainActivity extends BizMotionActionBarActivity implements
        MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {

    private DoctorListAdapter dla;
    List<DoctorSmallBean> doctorSmallBeanList1;

    List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<DoctorSmallBean>();
    List<String> doctorList;
    GetDoctorVisitPlansResponse res;
    /**
     * Page size for DoctorsDao queries; PAGE counts the pages already requested.
     */
    final int DB_LIMIT = 100;
    int PAGE = 0;
    boolean newQuery = false;
    private ListView list;
    private boolean isOnlySelected = false;
    private int selectedMonth;
    private int selectedYear;
    private List<Long> doctorIdList;
    private int month = 0;
    private int year = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle("Forcast");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DoctorVisitPlanBean dcpi = null;

        // Precondition: when extras exist they must hold a DoctorVisitPlanBean under
        // DOCTOR_VISIT_PLAN_INFO, or getDoctorIdList throws; without extras, month and year stay 0
        // and the id list stays null.
        if (getIntent().getExtras() != null) {
            month = getIntent().getExtras().getInt("FORCASTING_MONTH_INFO");
            year = getIntent().getExtras().getInt("FORCASTING_YEAR_INFO");
            dcpi = (DoctorVisitPlanBean) getIntent().getExtras().get("DOCTOR_VISIT_PLAN_INFO");
            doctorIdList = dcpi.getDoctorIdList();
        }

        doctorSmallBeanList1 = new DoctorsDao(this).getDoctorsList();
        doctorList = new ArrayList<>();


        DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
        dvpb.setScheduledVisitDays(new ArrayList<>());
        dvpb.setPromotedProducts(new ArrayList<>());
        dvpb.setIndex(-1);
        dvpb.setScheduledForMonth(month);
        dvpb.setScheduledForYear(year);
        dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
        dvpb.setDoctorIdList(doctorIdList);

        // The table is built in code rather than from an XML layout, and it is given the fragment
        // manager.
        setContentView(new TableMainLayout(this, dvpb, getFragmentManager()));
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    @Override
    public void medicineSelectedForcast(ProductBean product, String sType, Double boxRx) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {

    }

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

    }

    /**
     * A new query resets PAGE to 0, but the list is cleared only in onPostExecute, so the old rows
     * stay visible until the new page arrives.
     */
    private void makeList(boolean isNew) {
        newQuery = isNew;
        if (newQuery)
            PAGE = 0;
        AsyncGetDoctors postUpload = new AsyncGetDoctors();
        postUpload.execute();
    }


    @Override
    public void serverResponse(ResponseObject resObj) {
    }

    private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DoctorSmallBean> doInBackground(Void... params) {
            String s = "";
            // PAGE++ uses the value before the increment as the page: page 0 reads from offset 0,
            // the next call reads page 1 from offset 100, each with a limit of 100.
            return new DoctorsDao(getApplicationContext()).getSearchedDoctorList(s, (PAGE++) * DB_LIMIT, DB_LIMIT);
        }

        @Override
        protected void onPostExecute(List<DoctorSmallBean> smallBeanList) {
            super.onPostExecute(smallBeanList);
            if (newQuery)
                doctorSmallBeanList.clear();
            doctorSmallBeanList.addAll(smallBeanList);
            dla.notifyDataSetChanged();
            // PAGE has already been incremented by this point, so PAGE - 1 gives the offset of the
            // page just loaded.
            Log.e("Doctor List", "List Size: " + doctorSmallBeanList.size() + " | Offset: " + (PAGE - 1) * DB_LIMIT);
        }
    }
}
