/*
 * Shows today's work plan in four collapsible sections: doctor tour sub-markets split into morning
 * and evening, doctor visit plans, doctors' special dates, and chemist tour plans. onCreate binds
 * the views and wires the section headers. It then starts three background tasks that all report
 * back through serverResponse, which picks a branch by request ID, fills that section and hides
 * its placeholder. Chemist rows are backed by string lists kept in step with bean lists, so a
 * tapped position finds its bean. Taps open the product sales plan screen or the
 * visit-planned-doctors screen with the current date.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.todaystaskview.TodaysTaskViewForcastMainActivity;
import com.calveto.plan.TodaysTourPlanAdapter;
import com.calveto.request.GetDoctorSpecialDatesRequest;
import com.calveto.requesttask.GetChemistTodayActivityTask;
import com.calveto.requesttask.GetDoctorSpecialDatesTask;
import com.calveto.requesttask.GetTodayActivityTask;
import com.calveto.requesttask.GetTodayForcastViewActivityTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetChemistTodayActivityResponse;
import com.calveto.response.GetDoctorSpecialDatesResponse;
import com.calveto.response.GetTodayActivityResponse;
import com.calveto.response.GetTodayForcastViewActivityResponse;
import com.calveto.response.beans.ChemistTourVisitPlanBean;
import com.calveto.response.beans.DoctorSpecialDateBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.ProductWiseSalesPlanBean;
import com.calveto.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.salesplan.ProductWiseSalesPlanActivity;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodaysTaskActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Rows are added straight into the mp and ep containers for morning and evening sub-markets;
     * the _tour and _tour_eve layouts are hidden once the first matching entry arrives.
     */
    LinearLayout ll_todaysTasks_ep, ll_todaysTasks_mp, ll_GetTodayActivity_tour, ll_GetTodayActivity_tour_eve,  ll_TodaysTaskActivity_doctorvisitplans, ll_todaystasks_specialdates;
    LinearLayout ll_GetTodayChemistActivity_tour, ll_GetTodayChemistActivity_tour_eve;
    /**
     * ll_todaysChemistTasks_ep and ll_todaysChemistTasks_mp are ListViews despite the prefix; they
     * show evening and morning chemist names through the adapters below.
     */
    ListView lv_TodaysTaskActivity_tour,lv_TodaysTaskActivity_tour_eve, ll_todaysChemistTasks_ep, ll_todaysChemistTasks_mp, lv_TodaysChemistTaskActivity_tour, lv_TodaysChemistTaskActivity_tour_eve;
    TextView tv_specialdates_nodata;
    TodaysTourPlanAdapter planAdapter;
    /**
     * Count badges are made visible only when a reply brings at least one entry; the chemist badge
     * is not set anywhere in this class.
     */
    TextView tv_todaystasks_tourplanbadge, tv_todaystasks_visitplanbadge, tv_todaystasks_specialdatesbadge, tv_todaysChemisttasks_tourplanbadge;
    /**
     * Cleared at the start of each tour-plan reply, then refilled from the details whose quarter
     * type is MQ or EQ.
     */
    List<TourPlanDetailsBean> morningPlans, eveningPlans;
    /**
     * Replaced by the reference from the special-dates reply rather than copied into, so it is the
     * response's own list.
     */
    List<DoctorSpecialDateBean> doctorSpecialDateBeanList = new ArrayList<DoctorSpecialDateBean>();
    /**
     * Request codes for startActivityForResult: 110 goes with the forecast screen and 120 with the
     * visit-planned-doctors screen.
     */
    private int DOCTOR_VISIT_PLAN_REQ = 110 , PRODUCT_TARGET_SALES_PLAN_REQ = 115;
    private int VISIT_PLANED_DOCTORS_REQ = 120;
    /**
     * Replaced by the forecast reply's list only when that list is non-empty; otherwise the
     * previous list stays.
     */
    private List<ForcastingBean> forcstingList = new ArrayList<ForcastingBean>();
    /**
     * Each adapter wraps its string list directly, so appending to the list and calling
     * notifyDataSetChanged is enough to refresh the ListView.
     */
    ArrayAdapter<String> adapterListViewChemistMorning = null, adapterListViewChemistEvening = null;
    /**
     * Rule kept by serverResponse: eveningArrayList.get(i) is the evening name of
     * eveningChemistList.get(i), and the morning pair works the same way; both lists of a pair are
     * always appended together.
     */
    List<String> eveningArrayList = new ArrayList<String>();
    List<String> morningArrayList = new ArrayList<String>();
    List<ChemistTourVisitPlanBean> eveningChemistList = new ArrayList<>();
    List<ChemistTourVisitPlanBean> morningChemistList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Today's Tasks");

        // getSupportActionBar returns null when the theme has no action bar; the catch keeps that
        // from aborting onCreate.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The content view must be set before any findViewById below, which would otherwise return
        // null.
        setContentView(R.layout.activity_todays_task_new);


        ll_todaysTasks_ep = (LinearLayout) findViewById(R.id.ll_todaysTasks_ep);
        ll_todaysTasks_mp = (LinearLayout) findViewById(R.id.ll_todaysTasks_mp);

        ll_GetTodayActivity_tour = (LinearLayout) findViewById(R.id.ll_GetTodayActivity_tour);
        ll_GetTodayActivity_tour_eve = (LinearLayout) findViewById(R.id.ll_GetTodayActivity_tour_eve);
        ll_TodaysTaskActivity_doctorvisitplans = (LinearLayout) findViewById(R.id.ll_TodaysTaskActivity_doctorvisitplans);
        ll_todaystasks_specialdates = (LinearLayout) findViewById(R.id.ll_todaystasks_specialdates);

        // These two ids are cast to ListView, so the layout must declare them as ListViews or the
        // cast throws.
        ll_todaysChemistTasks_ep = (ListView) findViewById(R.id.ll_todaysChemistTasks_ep);
        ll_todaysChemistTasks_mp = (ListView) findViewById(R.id.ll_todaysChemistTasks_mp);

        ll_GetTodayChemistActivity_tour = (LinearLayout) findViewById(R.id.ll_GetTodayChemistActivity_tour);
        ll_GetTodayChemistActivity_tour_eve = (LinearLayout) findViewById(R.id.ll_GetTodayChemistActivity_tour_eve);

        tv_specialdates_nodata = (TextView) findViewById(R.id.tv_specialdates_nodata);
        lv_TodaysTaskActivity_tour = (ListView) findViewById(R.id.lv_TodaysTaskActivity_tour);
        lv_TodaysTaskActivity_tour_eve = (ListView) findViewById(R.id.lv_TodaysTaskActivity_tour_eve);
        lv_TodaysChemistTaskActivity_tour = (ListView) findViewById(R.id.lv_TodaysChemistTaskActivity_tour);
        lv_TodaysChemistTaskActivity_tour_eve = (ListView) findViewById(R.id.lv_TodaysChemistTaskActivity_tour_eve);

        tv_todaystasks_tourplanbadge = (TextView) findViewById(R.id.tv_todaystasks_tourplanbadge);
        tv_todaystasks_visitplanbadge = (TextView) findViewById(R.id.tv_todaystasks_visitplanbadge);
        tv_todaystasks_specialdatesbadge = (TextView) findViewById(R.id.tv_todaystasks_specialdatesbadge);
        tv_todaysChemisttasks_tourplanbadge = (TextView) findViewById(R.id.tv_todaysChemisttasks_tourplanbadge);

        // Created before the requests start, so serverResponse can clear and append without null
        // checks.
        morningPlans = new ArrayList<>();
        eveningPlans = new ArrayList<>();

        lv_TodaysTaskActivity_tour.setVisibility(View.VISIBLE);
        lv_TodaysTaskActivity_tour_eve.setVisibility(View.VISIBLE);
        lv_TodaysChemistTaskActivity_tour.setVisibility(View.VISIBLE);
        lv_TodaysChemistTaskActivity_tour_eve.setVisibility(View.VISIBLE);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping a header flips its body between GONE and VISIBLE; GONE also frees the space, so
        // the sections below move up.
        findViewById(R.id.fl_todaystaskactivity_tourplan).setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View view) {
                findViewById(R.id.ll_todaystasks_tourplans).setVisibility((findViewById(R.id.ll_todaystasks_tourplans).getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            }
        });
        // Unlike the other headers, this one opens a screen instead of toggling. Calendar.MONTH is
        // zero-based, so March gives 2 and is sent as 3. Calendar.DATE is the day of the month.
        findViewById(R.id.fl_todaystaskactivity_visitplan).setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                final Integer xyear = calendar.get(Calendar.YEAR);
                final Integer xmonth = calendar.get(Calendar.MONTH) + 1;
                final Integer xday = calendar.get(Calendar.DATE);
                startViewVisitPlanedDoctors(xyear, xmonth, xday);
            }
        });
        findViewById(R.id.fl_todaysChemisttaskactivity_tourplan).setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View view) {
                findViewById(R.id.ll_todaysChemisttasks_tourplans).setVisibility((findViewById(R.id.ll_todaysChemisttasks_tourplans).getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.fl_todaystaskactivity_specialdates).setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View view) {
                ll_todaystasks_specialdates.setVisibility((ll_todaystasks_specialdates.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            }
        });


        // Year and month are read once at creation and captured by the chemist click listeners, so
        // a screen left open past a month's end still sends the month it was opened in.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final Integer xyear = calendar.get(Calendar.YEAR);
        final Integer xmonth = calendar.get(Calendar.MONTH) + 1;

        // Rows use the built-in simple_spinner_item layout; getView forces its text1 view to
        // black, whatever theme the application context inflates with.
        adapterListViewChemistEvening = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, eveningArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);

                return view;
            }
        };


        ll_todaysChemistTasks_ep.setAdapter(adapterListViewChemistEvening);
        // The tapped position indexes eveningChemistList directly, which only works because each
        // name in eveningArrayList was added together with its bean. The evening id and name are
        // sent.
        ll_todaysChemistTasks_ep.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChemistTourVisitPlanBean chemistEve = eveningChemistList.get(position);

                startViewProductTargetSalesPlan(chemistEve.getEveChemistId(), xyear, xmonth, chemistEve.getEveChemistName());

            }
        });


        adapterListViewChemistMorning = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, morningArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);

                return view;
            }
        };


        ll_todaysChemistTasks_mp.setAdapter(adapterListViewChemistMorning);
        // Same as the evening list, but reads the morning id and name from the bean.
        ll_todaysChemistTasks_mp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChemistTourVisitPlanBean chemistMor = morningChemistList.get(position);

                startViewProductTargetSalesPlan(chemistMor.getMorChemistId(), xyear, xmonth, chemistMor.getMorChemistName());

            }
        });

        // The three requests are in flight at once. Replies may arrive in any order, and each branch
        // of serverResponse updates only its own views.
        GetDoctorSpecialDatesRequest request = new GetDoctorSpecialDatesRequest(this);
        // Each task gets this activity as its listener, so its result comes back through
        // serverResponse.
        new GetDoctorSpecialDatesTask(this, this, request).execute();


        new GetTodayActivityTask(this,this).execute();
        new GetChemistTodayActivityTask(this,this).execute();


    }

    /**
     * Passes the whole bean as one extra; DoctorVisitPlanBean must be Serializable or Parcelable
     * for this putExtra overload to compile. The result comes back with request code 110.
     */
    private void startViewForcastMainLayout(DoctorVisitPlanBean dcpi) {
        Intent intent = new Intent();
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
        intent.setClass(this, TodaysTaskViewForcastMainActivity.class);
        startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
    }

    /**
     * Started with startActivity and no request code, so this screen gets no result back. The
     * month extra is one-based, as built by the caller.
     */
    private void startViewProductTargetSalesPlan(Long chemistId,Integer xyear, Integer xmonth, String chemistName) {
        Intent intent = new Intent();
        intent.putExtra("CHEMIST_ID", chemistId);
        intent.putExtra("XMONTH", xmonth);
        intent.putExtra("XYEAR", xyear);
        intent.putExtra("CHEMIST_NAME", chemistName);
        intent.setClass(this, ProductWiseSalesPlanActivity.class);
        startActivity(intent);
    }

    /**
     * Sends today's date as three separate Integer extras, with the month one-based, and expects a
     * result under request code 120.
     */
    private void startViewVisitPlanedDoctors(Integer xyear, Integer xmonth, Integer xday) {
        Intent intent = new Intent();
        intent.putExtra("XMONTH", xmonth);
        intent.putExtra("XYEAR", xyear);
        intent.putExtra("XDAY", xday);
        intent.setClass(this, VisitPlanedDoctorsActivity.class);
        startActivityForResult(intent, VISIT_PLANED_DOCTORS_REQ);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void serverResponse(ResponseObject resObj) {
        // Every reply is validated first; when isErrorOccurred reports an error, the reply is
        // dropped and no section changes.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // One listener serves all tasks, so the request ID decides which section the payload
        // belongs to and which response type it is cast to.
        if (resObj.getRequestID() == GetTodayActivityTask.TASK_ID) {

            if (resObj.getStatus()) {
                GetTodayActivityResponse response = (GetTodayActivityResponse) resObj.getData();


                // Hides ll_GetTodayActivity_doctor and inflates one row per visit plan. Rows are
                // appended to whatever the container already holds.
                if (response.getPlans() != null && response.getPlans().size() > 0) {
                    findViewById(R.id.ll_GetTodayActivity_doctor).setVisibility(View.GONE);
                    for (TodaysTaskDoctorVisitPlanBean todaysTaskDoctorVisitPlanBean : response.getPlans()) {
                        // Inflating with a null parent drops the layout_* attributes of the row's
                        // root, so the row takes default layout params from addView.
                        View v = LayoutInflater.from(this).inflate(R.layout.listitem_todays_doctor_visit_plan, null);
                        ((TextView) v.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name)).setText(todaysTaskDoctorVisitPlanBean.getDoctorName());
                        // Products A and B build up "A, B, ", which the trim below turns into "A,
                        // B". A null or empty product list leaves the text empty.
                        String promotodProductsName = "";
                        List<KeyValuePair<Long, ProductBean>> pproducts = todaysTaskDoctorVisitPlanBean.getPromotedProducts();
                        if (pproducts != null) {
                            for (KeyValuePair<Long, ProductBean> kvp : pproducts) {
                                promotodProductsName += (kvp.getValue().getName() + ", ");
                            }
                            // strip the trailing ", "
                            if (promotodProductsName != null && promotodProductsName.length() > 0) {
                                promotodProductsName = promotodProductsName.substring(0, (promotodProductsName.length() - 2));
                            }
                        }
                        ((TextView) v.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_gift)).setText(promotodProductsName);
                        ll_TodaysTaskActivity_doctorvisitplans.addView(v);
                    }
                }


                morningPlans.clear();
                eveningPlans.clear();

                if (response.getTourPlans() != null && response.getTourPlans().size() > 0) {
                    // Only the first TourPlanBean is read. The badge counts all of its details,
                    // including any that are neither MQ nor EQ: with 2 MQ, 1 EQ and 1 other, the
                    // badge shows 4, two rows go to morning and one to evening.
                    List<TourPlanDetailsBean> planDetailsBeanList = ((TourPlanBean) response.getTourPlans().get(0)).getTourPlanDetails();
                    tv_todaystasks_tourplanbadge.setText("" + planDetailsBeanList.size());
                    tv_todaystasks_tourplanbadge.setVisibility(View.VISIBLE);

                    for (TourPlanDetailsBean planDetailsBean : planDetailsBeanList) {
                        // equals is called on the quarter type, so a detail with a null quarter
                        // type would throw here and stop the loop.
                        if (planDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.MQ)) {
                            TextView tv = new TextView(this);
                            tv.setPadding(2, 2, 2, 2);
                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv.setText(planDetailsBean.getSubMarketName());
                            ll_todaysTasks_mp.addView(tv);
                            // Hiding again on every morning entry has no further effect after the
                            // first one.
                            ll_GetTodayActivity_tour.setVisibility(View.GONE);
                            morningPlans.add(planDetailsBean);
                        } else if (planDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.EQ)) {
                            TextView tv = new TextView(this);
                            tv.setPadding(2, 2, 2, 2);
                            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tv.setText(planDetailsBean.getSubMarketName());
                            ll_todaysTasks_ep.addView(tv);
                            ll_GetTodayActivity_tour_eve.setVisibility(View.GONE);
                            eveningPlans.add(planDetailsBean);
                        }
                    }

                }

            }

        } else if (resObj.getRequestID() == GetDoctorSpecialDatesTask.TASK_ID) {

            if (resObj.getStatus()) {

                GetDoctorSpecialDatesResponse response = (GetDoctorSpecialDatesResponse) resObj.getData();

                // The no-data text is shown first and hidden only once a non-empty list is about
                // to be drawn, so an empty or null list returns with it still showing.
                tv_specialdates_nodata.setVisibility(View.VISIBLE);
                try {
                    if (response.getDoctorSpecialDateBeanList() == null || response.getDoctorSpecialDateBeanList().size() == 0) {
                        return;
                    }

                    doctorSpecialDateBeanList = response.getDoctorSpecialDateBeanList();

                    tv_todaystasks_specialdatesbadge.setText("" + doctorSpecialDateBeanList.size());
                    tv_todaystasks_specialdatesbadge.setVisibility(View.VISIBLE);
                    tv_specialdates_nodata.setVisibility(View.GONE);
                    for (DoctorSpecialDateBean doctorSpecialDateBean : doctorSpecialDateBeanList) {
                        View v = LayoutInflater.from(this).inflate(R.layout.listitem_4_texts, null);

                        TextView tv_listitem4items_1 = (TextView) v.findViewById(R.id.tv_listitem4items_1);
                        TextView tv_listitem4items_2 = (TextView) v.findViewById(R.id.tv_listitem4items_2);
                        TextView tv_listitem4items_3 = (TextView) v.findViewById(R.id.tv_listitem4items_3);
                        TextView tv_listitem4items_4 = (TextView) v.findViewById(R.id.tv_listitem4items_4);

                        try {
                            // A null event type throws inside the switch and is caught here,
                            // leaving the type text as inflated. Any event type without a case
                            // also leaves it unchanged.
                            switch (doctorSpecialDateBean.getDoctorEventType()) {
                                case OTHERS:
                                    tv_listitem4items_2.setText("Other Events");
                                    break;
                                case DOCTOR_DATE_OF_BIRTH:
                                    tv_listitem4items_2.setText("Doctor's Birthday");
                                    break;
                                case DOCTOR_CHILD_DATE_OF_BIRTH:
                                    tv_listitem4items_2.setText("Child's Birthday");
                                    break;
                                case DOCTOR_SPOUSE_DATE_OF_BIRTH:
                                    tv_listitem4items_2.setText("Doctor's Wife's Birthday");
                                    break;
                                case DOCTOR_DATE_OF_MARRIAGE:
                                    tv_listitem4items_2.setText("Doctor's Marriage");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Each field sits in its own try, so a failure in one still lets the other
                        // texts be set and the row be added.
                        try {
                            tv_listitem4items_3.setText(doctorSpecialDateBean.getDateOfEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            tv_listitem4items_4.setText(doctorSpecialDateBean.getRemarks());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            tv_listitem4items_1.setText(doctorSpecialDateBean.getDoctorName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Each entry adds its row followed by a border view, so N special dates
                        // add 2N children to the container.
                        ll_todaystasks_specialdates.addView(v);
                        View bord = LayoutInflater.from(this).inflate(R.layout.layout_horizontal_border, null);
                        ll_todaystasks_specialdates.addView(bord);
                    }

                } catch (Exception e) {
                    // Rows added before the failure stay in place even though the no-data text is
                    // shown again.
                    e.printStackTrace();
                    tv_specialdates_nodata.setVisibility(View.VISIBLE);
                }
            }

        } else if (resObj.getRequestID() == GetTodayForcastViewActivityTask.TASK_ID) {
            if (resObj.getStatus()) {
                // Only stores the forecast list; an empty or null list returns early and keeps the
                // previous one.
                GetTodayForcastViewActivityResponse response = (GetTodayForcastViewActivityResponse) resObj.getData();

                try {
                    if (response.getForcastingList() == null || response.getForcastingList().size() == 0) {
                        return;
                    }
                    forcstingList = response.getForcastingList();

                } catch (Exception e) {
                    e.printStackTrace();
                    tv_specialdates_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (resObj.getRequestID() == GetChemistTodayActivityTask.TASK_ID) {
            if (resObj.getStatus()) {
                GetChemistTodayActivityResponse response = (GetChemistTodayActivityResponse) resObj.getData();


                // A bean joins the morning pair of lists only when it has a non-empty morning
                // name, and the evening pair only when it has a non-empty evening name. For beans
                // {mor A, eve empty} and {mor B, eve C}, morning shows A and B and evening shows
                // only C, so tapping evening row 0 opens the second bean's evening chemist.
                if (response.getChemistPlans() != null && response.getChemistPlans().size() > 0) {


                    List<ChemistTourVisitPlanBean> chemistPlanDetailsBeanList = response.getChemistPlans();
                    for (ChemistTourVisitPlanBean planDetailsBean : chemistPlanDetailsBeanList) {


                        TextView morning = new TextView(this);
                        morning.setPadding(2, 2, 2, 2);
                        morning.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        morning.setText(planDetailsBean.getMorChemistName());
                        if (planDetailsBean.getMorChemistName() != null && planDetailsBean.getMorChemistName().length() > 0) {
                            morningChemistList.add(planDetailsBean);
                            morningArrayList.add(planDetailsBean.getMorChemistName());
                        }

                        // The placeholders are hidden as soon as any chemist plan exists, even if
                        // all of its names are empty.
                        ll_GetTodayChemistActivity_tour.setVisibility(View.GONE);

                        TextView evening = new TextView(this);
                        evening.setPadding(2, 2, 2, 2);
                        evening.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        evening.setText(planDetailsBean.getEveChemistName());
                        if (planDetailsBean.getEveChemistName() != null && planDetailsBean.getEveChemistName().length() > 0) {
                            eveningChemistList.add(planDetailsBean);
                            eveningArrayList.add(planDetailsBean.getEveChemistName());
                        }


                        ll_GetTodayChemistActivity_tour_eve.setVisibility(View.GONE);

                    }
                    // Notified once after the loop so each ListView redraws a single time. The
                    // lists are appended to, not cleared.
                    adapterListViewChemistMorning.notifyDataSetChanged();
                    adapterListViewChemistEvening.notifyDataSetChanged();


                }

            }
        }


    }

    /**
     * Builds one "name - code - units" string per plan, in list order, into an array sized to the
     * list. An empty list shows a dialog with only its title. The item listener does nothing, so
     * tapping an item only closes the dialog.
     */
    public void showDialog(List<ProductWiseSalesPlanBean> productWiseSalesPlanList) {
        final String[] productArray = new String[productWiseSalesPlanList.size()];
        int i = 0;
        for (ProductWiseSalesPlanBean product : productWiseSalesPlanList) {
            final String item = product.getProductName() + " - " + product.getOracleProductCode() + " - " + product.getTargetedUnit();
            productArray[i] = item;
            i++;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Product Target List!")
                .setCancelable(true)
                .setItems(productArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        dialog.show();

    }

    /**
     * Shows the same cancelable dialog as showDialog but with five fixed entries instead of a plan
     * list.
     */
    public void showDialog1() {
        final String[] productArray = new String[]{
                "Product 1 - Product Code 1 - 1",
                "Product 2 - Product Code 2 - 2",
                "Product 3 - Product Code 3 - 3",
                "Product 4 - Product Code 4 - 4",
                "Product 5 - Product Code 5 - 5"
        };

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Product Target List!")
                .setCancelable(true)
                .setItems(productArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        dialog.show();

    }
}
