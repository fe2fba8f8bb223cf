/*
 * Shows a month's forecast for one field-force member and lets the user open it for viewing or
 * approval. onCreate writes the current month into the calendar button and draws an empty table
 * through populateUI. It then calls sendForcastingRequest, which parses that button's text back
 * into month and year and starts GetForcastingTask. serverResponse hands a successful result to
 * startForcastingActivity, which stores the list and redraws. Picking a date rewrites the button
 * and repeats the request, so the button label is the state every request reads. The click
 * handlers use the shared month, year and forcstingList fields to build DoctorVisitPlanBean extras
 * for the next screen.
 */
package com.calveto.Forcast;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.DashboardActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.ApproveDoctorVisitTourPlanTask;
import com.calveto.requesttask.GetForcastingTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.GetForcastingResponse;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.FieldForceSummaryBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements ServerResponseListener so the request tasks created here deliver their results to
 * serverResponse.
 */
public class ForcastDetailListApproveActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {

    /**
     * Container views from the layout; populateUI detaches them with removeAllViews and adds them
     * back on every redraw.
     */
    private LinearLayout mainLayout,buttonLayout,titleLayout,approveLayout;

    /**
     * Starts as an empty response object; populateUI reads its plan month, plan year and approved
     * flag.
     */
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
    /**
     * Id of the field-force member whose forecast is shown. It is taken from the SALES_MAN_INFO
     * extra in onCreate and sent with both the forecast request and the approve request.
     */
    private long fieldForceId;
    /**
     * Chooses between the approver controls (month edit icon, approve layout) and the creator
     * controls (add icon, submit layout, Add New menu item, clickable row); starts false.
     */
    private boolean isForAM = false;
    /**
     * Result of the last successful forecast request, null before the first one. Only its first
     * element is drawn, but the whole list is passed to the next screen.
     */
    private List<ForcastingBean> forcstingList;
    List<ProductBean> productBeanList;
    private TextView storeDe;
    private double storeForcastt;

    /**
     * Zero-based Calendar month, so January is 0; it is made one-based only when the forecast
     * request is built.
     */
    private int month;
    private int year;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Forcast Detail");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_forcast_detail_list);

        // Precondition: the launching intent must carry extras with a FieldForceSummaryBean under
        // SALES_MAN_INFO, otherwise this line throws.
        FieldForceSummaryBean fieldForceSummary = (FieldForceSummaryBean) getIntent().getExtras().getSerializable("SALES_MAN_INFO");
        fieldForceId = fieldForceSummary.getFieldForceId();

        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                dvpb.setScheduledVisitDays(new ArrayList<>());
                dvpb.setPromotedProducts(new ArrayList<>());
                dvpb.setIndex(-1);
                dvpb.setScheduledForMonth(month);
                dvpb.setScheduledForYear(year);
                dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForcastDetailListApproveActivity.this, DashboardActivity.class);
                startActivity(intent);
            }
        });

        // Opens the view screen with the current forecast list, month and year packed into a new
        // plan bean; index -1 and empty day and product lists are set the same way in every bean
        // built here.
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                dvpb.setForcastingBeanList(forcstingList);
                dvpb.setScheduledVisitDays(new ArrayList<>());
                dvpb.setPromotedProducts(new ArrayList<>());
                dvpb.setIndex(-1);
                dvpb.setScheduledForMonth(month);
                dvpb.setScheduledForYear(year);
                dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
                startViewForcastMainLayout(dvpb);
            }
        });

        findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveRequest();
            }
        });

        // The button label must be set before sendForcastingRequest runs, because that method
        // recovers month and year by parsing this text with the same "MMMM, yyyy" pattern.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
        String formattedDate = df.format(c.getTime());
        ((Button) findViewById(R.id.calendar_button)).setText(formattedDate);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);

        // Draws the header first so the screen has a table frame while the request is in flight;
        // the response redraws it.
        populateUI();
        sendForcastingRequest();
    }

    /**
     * Has the signature an XML onClick attribute requires; the picker opens on today's date rather
     * than on the month already shown.
     */
    public void onClickCalendarButton(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Acts only while the picker view is on screen, so a callback from a hidden picker
            // leaves the label and the request unchanged.
            if (view != null && view.isShown()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
                String formattedDate = df.format(c.getTime());

                ((Button) findViewById(R.id.calendar_button)).setText(formattedDate);

                //get the selected month and year
                int selectedYear = c.get(Calendar.YEAR);
                // Stores the picked month; sendForcastingRequest below reads month and year again
                // from the new button label, so both end up matching the pick.
                month = c.get(Calendar.MONTH);

                sendForcastingRequest();
            }
        }
    };

    /**
     * Adds the "Add New" action with id 0 only in non-approver mode; onOptionsItemSelected handles
     * that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isForAM) {
            menu.add(Menu.NONE, 0, Menu.NONE, "Add New").setIcon(android.R.drawable.ic_menu_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button starts the dashboard instead of only finishing this screen.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            return false;
        }
        // Once a forecast exists for the month, every remaining menu item is consumed here and the
        // Add New branch below is not reached.
        if( forcstingList != null && forcstingList.size() != 0)
            return true;

        switch (item.getItemId()) {

            case 0:
            {
                DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                dvpb.setScheduledVisitDays(new ArrayList<>());
                dvpb.setPromotedProducts(new ArrayList<>());
                dvpb.setIndex(-1);
                dvpb.setScheduledForMonth(month);
                dvpb.setScheduledForYear(year);
                dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens ViewForcastMainActivity for a result, passing the plan bean and the zero-based month
     * and year, with request code APPROVE_FORCAST_PLAN_REQ.
     */
    private void startViewForcastMainLayout(DoctorVisitPlanBean dcpi) {
        Intent intent = new Intent();

        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);

        intent.setClass(this, ViewForcastMainActivity.class);
        startActivityForResult(intent, APPROVE_FORCAST_PLAN_REQ);
    }

    /**
     * Passes the same extras as startViewForcastMainLayout but targets ApproveForcastMainActivity;
     * it is reached from a click on a forecast row that is not yet approved.
     */
    private void startUpdateTableMainLayout(DoctorVisitPlanBean dcpi) {
        Intent intent = new Intent();

        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);

        intent.setClass(this, ApproveForcastMainActivity.class);
        startActivityForResult(intent, APPROVE_FORCAST_PLAN_REQ);
    }

    /**
     * Rebuilds the table from scratch: title, Month/Year header and a divider, then at most one
     * row for the first forecast bean, then the action layout.
     */
    private void populateUI() {
        // Clearing first detaches titleLayout and the button layouts, which is required before
        // they can be added again; addView throws for a view that still has a parent.
        mainLayout.removeAllViews();
        mainLayout.addView(titleLayout);
        mainLayout.addView(getHeaderLayout());
        mainLayout.addView(getHorizontalView());

        View prevForcastButton = findViewById(R.id.cp_prev_fcast_button);
        prevForcastButton.setVisibility(View.GONE);

        // Draws a row only when a non-empty list has arrived; with a null or empty list the table
        // shows just the header.
        if(forcstingList != null && forcstingList != null && forcstingList.size() > 0) {
            ForcastingBean forcastingInfo = forcstingList.get(0);

            LinearLayout holderLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            holderLayout.setLayoutParams(llp_holderLayout);
            holderLayout.setOrientation(LinearLayout.HORIZONTAL);
            holderLayout.setGravity(Gravity.CENTER);

            // The row's month and year labels come from the bean's own fields, not from this
            // activity's month field.
            String monthName = forcastingInfo.getXMonth().toString();
            String yearName = forcastingInfo.getXYear().toString();

            // The row is clickable only in non-approver mode.
            if (!isForAM)
                holderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ForcastingBean fb = new ForcastingBean();
                        // Reads the first bean again at click time, so it uses a list that a later
                        // response has replaced.
                        if (forcstingList != null && forcstingList.size() > 0)
                            fb = forcstingList.get(0);

                        // An approved forecast only shows a toast; an unapproved one opens the
                        // approval editor with the full list.
                        if(fb.isApproved())
                        {
                            Toast toast = Toast.makeText(ForcastDetailListApproveActivity.this,"This Forcast Has Been Approved!",Toast.LENGTH_SHORT);
                            toast.setMargin(50,50);
                            toast.show();
                        }
                        else
                        {
                            DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                            dvpb.setForcastingBeanList(forcstingList);
                            dvpb.setScheduledVisitDays(new ArrayList<>());
                            dvpb.setPromotedProducts(new ArrayList<>());
                            dvpb.setIndex(-1);
                            dvpb.setScheduledForMonth(month);
                            dvpb.setScheduledForYear(year);
                            dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(ForcastDetailListApproveActivity.this));
                            startUpdateTableMainLayout(dvpb);
                        }

                    }
                });
            holderLayout.addView(getVerticalView());

            holderLayout.addView(getTextView(monthName));
            holderLayout.addView(getTextView(yearName));
            mainLayout.addView(holderLayout);
            mainLayout.addView(getHorizontalView());
        }

        // Overwrites month and year from doctorVisitPlanDetails when it carries values; any
        // exception from its getters is only logged.
        try {
            if( doctorVisitPlanDetails.getPlanForMonth() != null )
                month = doctorVisitPlanDetails.getPlanForMonth();

            if( doctorVisitPlanDetails.getPlanForYear() != null )
                year = doctorVisitPlanDetails.getPlanForYear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);

        // The action layout is added only while the plan is not approved, and isForAM decides
        // which of the two is added.
        if( !doctorVisitPlanDetails.getApproved() )
            mainLayout.addView(isForAM ? approveLayout : buttonLayout);
    }

    /**
     * Approver-only: opens the picker on day 1 of the month and year currently held, so the dialog
     * starts on the month shown.
     */
    public void onClickSelectMonthButton(View v) {
        if (!isForAM)
            return;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);

        new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Header row with a colored background: a "Month" cell, a 1dp vertical divider, then a "Year"
     * cell.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout holderLayout = new LinearLayout(this);
        LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        holderLayout.setLayoutParams(llp_holderLayout);
        holderLayout.setOrientation(LinearLayout.HORIZONTAL);
        holderLayout.setGravity(Gravity.CENTER);

        holderLayout.setBackgroundColor(0xFF6CADDE);

        holderLayout.addView(getTextView("Month"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("Year"));
        return holderLayout;
    }

    /**
     * Cell with 10dp padding on every side and weight 0.33, so the cells in a row share its width.
     */
    private TextView getTextView(String text) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.33f);
        int padding = convertingDipToPx(10);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);
        return nameText;
    }

    /**
     * Black divider 1dp wide that fills the row height.
     */
    private View getVerticalView() {
        View v = new View(this);
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(convertingDipToPx(1),
                ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(0xFF000000);
        return v;
    }

    /**
     * Black divider 1dp high that spans the full width.
     */
    private View getHorizontalView() {
        View v = new View(this);
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                convertingDipToPx(1));
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(0xFF000000);
        return v;
    }

    /**
     * Converts dp to whole pixels by scaling with the display density and rounding; for example
     * 10dp at density 1.5 gives 15px, and 1dp at density 1.5 gives 1.5, which rounds to 2.
     */
    private int convertingDipToPx(float dipValue) {
        Resources r = this.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Sends the approval for fieldForceId with the month and year fields as currently held; its
     * response goes only through the validation in serverResponse.
     */
    private void sendApproveRequest() {
        ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(this, this, fieldForceId, month, year);
        task.execute();
    }

    /**
     * Request code passed to startActivityForResult by both screen launchers.
     */
    private int APPROVE_FORCAST_PLAN_REQ = 100;


    /**
     * Reads the month from the button label instead of the month field, so the label alone decides
     * which month is requested.
     */
    private void sendForcastingRequest()
    {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMMM, yyyy");
        // Default used if parsing fails: the current time, so an unreadable label falls back to
        // this month.
        Date btnDate = new Date();

        // Get monthYear String
        String getMonthYear = ((Button) findViewById(R.id.calendar_button)).getText().toString();
        try {
            btnDate = df.parse(getMonthYear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setTime(btnDate);

        //get the selected month and year
        year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added before sending: the third month has
        // Calendar.MONTH 2 and is requested as 3.
        month = c.get(Calendar.MONTH);
        GetForcastingTask task = new GetForcastingTask(this, this, month + 1, year,fieldForceId);
        task.execute();
    }


    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) return;

        // Only forecast responses are processed further; the approve task's response stops after
        // validation.
        if (resObj.getRequestID() == GetForcastingTask.GET_FORCASTING_REQUEST) {
            if (resObj.getStatus()) {
                GetForcastingResponse res = (GetForcastingResponse) resObj.getData();

                // Status code 0 means success; any other code shows the server's message as a
                // warning and keeps the old list.
                if (res.getStatusCode() == 0) {
                    startForcastingActivity(res);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        }
    }

    /**
     * Replaces the stored list with the one in the response and redraws; despite the name, no new
     * activity is started.
     */
    private void startForcastingActivity(GetForcastingResponse res) {
        forcstingList = res.getForcastingList();
        populateUI();
    }
}
