/*
 * Shows one month's doctor call plans as a table built in code, lets the user add, edit and delete
 * plans through a details screen, and then submits the list to the server or approves it. onCreate
 * reads the plans from the launching intent, along with the month, year, an AM-mode flag and a
 * field force id. populateUI then rebuilds the whole table from doctorVisitPlanDetails. Edits come
 * back through onActivityResult, which appends or replaces a plan by its index and rebuilds the
 * table. Every server task reports to serverResponse, which dispatches on request id. In AM mode
 * adding, editing and deleting are turned off, and a month picker and an approve button are
 * offered instead.
 */
package com.calveto.Forcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateDoctorVisitPlanRequest;
import com.calveto.requesttask.ApproveDoctorVisitTourPlanTask;
import com.calveto.requesttask.CreateDoctorVisitPlanTask;
import com.calveto.requesttask.GetDoctorVisitPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
import com.calveto.response.CreateDoctorVisitPlanResponse;
import com.calveto.response.GetDoctorVisitPlansResponse;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.DoctorVisitPlanRequestBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorForcastPlanTestActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Holds the plans currently shown. It starts empty so that populateUI and submit work even
     * when no extras arrive, and a successful reload replaces it as a whole.
     */
    private GetDoctorVisitPlansResponse doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
    private LinearLayout mainLayout;
    private LinearLayout titleLayout;
    private LinearLayout buttonLayout, approveLayout;

    /**
     * One-based month (1 is January), as sent to the server tasks; Calendar code subtracts 1 from
     * it and the picker adds 1 back.
     */
    private int month;
    private int year;
    /**
     * AM mode: plans are reviewed and approved rather than edited; read from the intent, false by
     * default.
     */
    private boolean isForAM = false;
    /**
     * Field force whose plans are reloaded and approved; Bundle.getLong yields 0 when the key is
     * absent.
     */
    private long fieldForceId;

    /**
     * Request code that ties startDoctorVisitPanDetails to the branch in onActivityResult.
     */
    private int DOCTOR_VISIT_PLAN_REQ = 100;

    private TextView storeDe;
    private double storeForcastt;
    /**
     * Overwritten with each row's product list during populateUI, so after a rebuild it holds the
     * last row's list.
     */
    List<ProductBean> productBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Call Plan");

        // If the action bar is unavailable the exception is caught and the screen runs without the
        // up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_visit_plan_new);

        // Without extras, month, year and fieldForceId keep their zero defaults and the plan list
        // stays empty.
        if (getIntent().getExtras() != null) {

            doctorVisitPlanDetails = (GetDoctorVisitPlansResponse) getIntent().getExtras()
                    .getSerializable("DOCTOR_VISIT_PLAN_INFO");

            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO");
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            isForAM = getIntent().getExtras().getBoolean("DOCTOR_VISIT_PLAN_FOR_AM_KEY", false);
            fieldForceId = getIntent().getExtras().getLong("DOCTOR_VISIT_PLAN_FIELD_FORCE");

            // getSerializable returns null when the key is missing; resetting to an empty response
            // keeps later getPlans and getApproved calls off a null reference.
            if (doctorVisitPlanDetails == null) {
                doctorVisitPlanDetails = new GetDoctorVisitPlansResponse();
            }

        }

        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);

        approveLayout = (LinearLayout) findViewById(R.id.aprrove_button_ll);

        // Index -1 marks the bean as new, so onActivityResult appends it instead of replacing a
        // slot. The empty lists give the details screen something to fill. The field force id here
        // is the logged-in person, not fieldForceId.
        findViewById(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                dvpb.setScheduledVisitDays(new ArrayList<Integer>());
                dvpb.setPromotedProducts(new ArrayList<>());
                dvpb.setIndex(-1);
                dvpb.setScheduledForMonth(month);
                dvpb.setScheduledForYear(year);
                dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(DoctorForcastPlanTestActivity.this));
                startDoctorVisitPanDetails(dvpb);

            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorForcastPlanTestActivity.this.finish();
            }
        });
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDoctorVisitPlan();
            }
        });
        findViewById(R.id.approve_dv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveRequest();
            }
        });

        // First build of the table; every later change to the plan list calls this again.
        populateUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one matched in onOptionsItemSelected; in AM mode no item is added, so
        // new plans cannot be created from the menu.
        if (!isForAM) {
            menu
                    .add(0, 0, 0, "Add New")
                    .setIcon(android.R.drawable.ic_menu_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Builds the same new-plan bean as the add icon in onCreate.
            case 0: {
                DoctorVisitPlanBean dvpb = new DoctorVisitPlanBean();
                dvpb.setScheduledVisitDays(new ArrayList<Integer>());
                dvpb.setPromotedProducts(new ArrayList<>());
                dvpb.setIndex(-1);
                dvpb.setScheduledForMonth(month);
                dvpb.setScheduledForYear(year);
                dvpb.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
                startDoctorVisitPanDetails(dvpb);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar up arrow behave exactly like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Sends the bean with the current month and year; the details screen's reply is handled in
     * onActivityResult under DOCTOR_VISIT_PLAN_REQ.
     */
    private void startDoctorVisitPanDetails(DoctorVisitPlanBean dcpi) {
        Intent intent = new Intent();
        intent.putExtra("DOCTOR_VISIT_PLAN_INFO", dcpi);
        intent.putExtra("DOCTOR_VISIT_PLAN_MONTH_INFO", month);
        intent.putExtra("DOCTOR_VISIT_PLAN_YEAR_INFO", year);
        intent.setClass(this, DoctorForcastPlanDetailsTestActivity.class);
        startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DOCTOR_VISIT_PLAN_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                // The details screen returns the edited bean under the same key it was sent with.
                DoctorVisitPlanBean doctorVisitPlanInfo = (DoctorVisitPlanBean) data.getExtras()
                        .getSerializable("DOCTOR_VISIT_PLAN_INFO");

                // Index -1 means a new plan, which is appended. Any other index was set by
                // populateUI to the row position, so editing the third row carries index 2 and
                // set(2, ...) replaces it.
                if (doctorVisitPlanInfo.getIndex() == -1) {
                    // A response may carry no plan list at all, so one is created before the first
                    // append.
                    if (doctorVisitPlanDetails.getPlans() == null) {
                        doctorVisitPlanDetails.setPlans(new ArrayList<DoctorVisitPlanBean>());
                    }

                    doctorVisitPlanDetails.getPlans().add(doctorVisitPlanInfo);
                } else {
                    doctorVisitPlanDetails.getPlans().set(doctorVisitPlanInfo.getIndex(), doctorVisitPlanInfo);
                }

                populateUI();
            }
        }
    }

    private void populateUI() {

        // Removes every child, including the title and button layouts from the XML layout, and
        // re-adds only what is needed, so repeated calls never duplicate views.
        mainLayout.removeAllViews();

        mainLayout.addView(titleLayout);
        mainLayout.addView(getHeaderLayout());
        mainLayout.addView(getHorizontalView());

        if (doctorVisitPlanDetails != null) {
            if (doctorVisitPlanDetails.getPlans() != null) {
                // One row per plan, each followed by a horizontal divider.
                for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {

                    final DoctorVisitPlanBean docVisitInfo = doctorVisitPlanDetails.getPlans().get(i);

                    LinearLayout holderLayout = new LinearLayout(this);
                    LayoutParams llp_holderLayout = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                    holderLayout.setLayoutParams(llp_holderLayout);
                    holderLayout.setOrientation(LinearLayout.HORIZONTAL);
                    holderLayout.setGravity(Gravity.CENTER);

                    final String name = docVisitInfo.getDoctorName();
                    // The captured position stays correct only until the list changes, which is
                    // why every change rebuilds the table and its listeners.
                    final int position = i;

                    holderLayout.setOnLongClickListener(new OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {

                            if (!isForAM) {
                                showDeleteAlert(name, position);
                            }

                            return true;
                        }

                    });
                    // The row index is stored on the bean so that onActivityResult knows which
                    // slot to replace; in AM mode rows are not clickable.
                    if (!isForAM) {
                        docVisitInfo.setIndex(i);
                        holderLayout.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                startDoctorVisitPanDetails(docVisitInfo);
                            }
                        });
                    }

                    holderLayout.addView(getTextView(docVisitInfo.getDoctorName()));
                    holderLayout.addView(getVerticalView());

                    String productID = "";
                    for (int jj = 0; jj < docVisitInfo.getProductBeanList().size(); jj++) {
                        productID += docVisitInfo.getProductBeanList().get(jj).getProductId() + ",";
                    }
                    if (productID.endsWith(",")) {
                        productID.substring(0, productID.length() - 1);
                    }
                    // Product names are joined with ", ", so products A and B give "A, B".
                    String productName = "";

                    for (int j = 0; j < docVisitInfo.getProductBeanList().size(); j++) {
                        if (j != 0) {
                            productName += ", ";
                        }
                        productName += docVisitInfo.getProductBeanList().get(j).getName();
                    }
                    // Quantities and then types are joined in the same product order, so the nth
                    // entry in each column belongs to the same product.
                    String salesQty = "";

                    for (int z = 0; z < docVisitInfo.getProductBeanList().size(); z++) {
                        if (z != 0) {
                            salesQty += ", ";
                        }
                        salesQty += docVisitInfo.getProductBeanList().get(z).getQuantity();
                    }
                    String salesType = "";

                    for (int h = 0; h < docVisitInfo.getProductBeanList().size(); h++) {
                        if (h != 0) {
                            salesType += ", ";
                        }
                        salesType += docVisitInfo.getProductBeanList().get(h).getType();
                    }
                    productBeanList = docVisitInfo.getProductBeanList();

                    // Scheduled days are joined the same way, so days 3 and 17 show as "3, 17".
                    String days = "";
                    for (int j = 0; j < docVisitInfo.getScheduledVisitDays().size(); j++) {
                        if (j != 0) {
                            days += ", ";
                        }

                        days += String.valueOf(docVisitInfo.getScheduledVisitDays().get(j));
                    }

                    DecimalFormat df = new DecimalFormat("0.00");

                    // Cells follow the header order: doctor, days, medicine, quantity, type. Only
                    // the first two cells are followed by a divider, while the header puts one
                    // between every column.
                    holderLayout.addView(getTextView(days));
                    holderLayout.addView(getVerticalView());
                    holderLayout.addView(getTextView(productName));
                    holderLayout.addView(getTextView(salesQty));
                    holderLayout.addView(getTextView(salesType));


                    mainLayout.addView(holderLayout);
                    mainLayout.addView(getHorizontalView());

                }

            }
        }

        // A month and year sent with the plans override the intent values, so later approvals and
        // new plans use the loaded period.
        try {
            if (doctorVisitPlanDetails.getPlanForMonth() != null) {
                month = doctorVisitPlanDetails.getPlanForMonth();
            }

            if (doctorVisitPlanDetails.getPlanForYear() != null) {
                year = doctorVisitPlanDetails.getPlanForYear();
            }

            Calendar c = Calendar.getInstance();

            // The day is set to 1 before the month so a lenient Calendar cannot roll over; on the
            // 31st, switching to February would otherwise land in March.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.YEAR, year);
            // %tB with Locale.US gives the full English month name, so month 3 shows as "March"
            // followed by the year. This local variable shadows the month field.
            String month = String.format(Locale.US, "%tB", c);
            ((TextView) findViewById(R.id.month_year_tv)).setText(month + " " + year);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.add_iv).setVisibility(isForAM ? View.GONE : View.VISIBLE);
        findViewById(R.id.month_year_edit_iv).setVisibility(isForAM ? View.VISIBLE : View.GONE);

        // The submit or approve buttons appear only while the loaded plan is not yet approved.
        if (!doctorVisitPlanDetails.getApproved()) {
            mainLayout.addView(isForAM ? approveLayout : buttonLayout);
        }
    }

    /**
     * Choosing a date reloads the plans for that month and year; the day is ignored. Picker months
     * are zero-based, hence the +1. The result arrives in the GET branch of serverResponse.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            GetDoctorVisitPlanTask task = new GetDoctorVisitPlanTask(DoctorForcastPlanTestActivity.this,
                    DoctorForcastPlanTestActivity.this, monthOfYear + 1, year,
                    fieldForceId);
            task.execute();
        }
    };

    /**
     * Does nothing outside AM mode. Otherwise it opens the picker on the first day of the month
     * that is currently shown.
     */
    public void onClickSelectMonthButton(View v) {
        if (!isForAM) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // month is 1-based while Calendar months are 0-based
        calendar.set(year, month - 1, 1);
        new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Header row on a blue background whose labels name the row columns built in populateUI.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout holderLayout = new LinearLayout(this);
        LayoutParams llp_holderLayout = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        holderLayout.setLayoutParams(llp_holderLayout);
        holderLayout.setOrientation(LinearLayout.HORIZONTAL);
        holderLayout.setGravity(Gravity.CENTER);
        holderLayout.setBackgroundColor(0xFF6CADDE);
        holderLayout.addView(getTextView("Doctor"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("Date"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("Medicine"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("Qty"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("Type "));
        return holderLayout;
    }

    /**
     * Every cell gets the same 0.33 weight, 10dp padding and centred text, both in the header and
     * in the data rows.
     */
    private TextView getTextView(String text) {
        TextView nameText = new TextView(this);
        LayoutParams llp_nameText = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.33f);
        int padding = convertingDipToPx(10.0f);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);

        return nameText;
    }

    /**
     * A 1dp-wide black column divider that stretches to the row height.
     */
    private View getVerticalView() {
        View v = new View(this);
        LayoutParams llp_v = new LayoutParams(convertingDipToPx(1.0f),
                LayoutParams.MATCH_PARENT);
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    /**
     * A 1dp-high black divider placed between rows.
     */
    private View getHorizontalView() {
        View v = new View(this);
        LayoutParams llp_v = new LayoutParams(LayoutParams.MATCH_PARENT,
                convertingDipToPx(1.0f));
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    @SuppressWarnings("deprecation")
    private int convertingDipToPx(float dipValue) {
        Resources r = getResources();

        // Converts density-independent pixels by the screen density, so 10dp at density 2.0
        // becomes 20px, rounded to the nearest whole pixel.
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue,
                r.getDisplayMetrics());

        return Math.round(px);
    }

    /**
     * Only removes the plan from the local list; the server learns of the removal when the whole
     * list is submitted.
     */
    private void showDeleteAlert(String name, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
                .setMessage("Are you sure want to delete visit plan of " + name + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doctorVisitPlanDetails.getPlans().remove(position);
                        // Rebuilding after the removal renumbers the rows, so the positions
                        // captured by the remaining listeners stay valid.
                        populateUI();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();

    }

    private void sendDoctorVisitPlan() {
        // An empty or missing list is rejected before any request is built.
        if (doctorVisitPlanDetails.getPlans() == null || doctorVisitPlanDetails.getPlans().size() == 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add visit plan.", true);
            return;
        }

        CreateDoctorVisitPlanRequest req = new CreateDoctorVisitPlanRequest(getApplicationContext());
        List<DoctorVisitPlanRequestBean> dcprList = new ArrayList<DoctorVisitPlanRequestBean>();

        // Each shown plan becomes a request bean. Promoted products are taken from the ids in the
        // product list, so products with ids 5 and 9 give [5, 9].
        for (int i = 0; i < doctorVisitPlanDetails.getPlans().size(); i++) {
            DoctorVisitPlanBean dvpb = doctorVisitPlanDetails.getPlans().get(i);
            DoctorVisitPlanRequestBean dvprb = new DoctorVisitPlanRequestBean();
            dvprb.setDoctorId(dvpb.getDoctorId());
            dvprb.setDoctorVisitPlanId(dvpb.getId());
            dvprb.setFieldForceId(dvpb.getFieldForceId());
            dvprb.setMonth(dvpb.getScheduledForMonth());
            dvprb.setYear(dvpb.getScheduledForYear());
            dvprb.setScheduledVisitDays(dvpb.getScheduledVisitDays());

            List<Long> mPromotedProducts = new ArrayList<>();

            for (ProductBean pb : dvpb.getProductBeanList()) {
                mPromotedProducts.add(pb.getProductId());
            }


            dvprb.setPromotedProducts(mPromotedProducts);

            dcprList.add(dvprb);
        }

        req.setDoctorVisitPlans(dcprList);

        // The task reports back through serverResponse with the create request id.
        CreateDoctorVisitPlanTask task = new CreateDoctorVisitPlanTask(this, this, req);
        task.execute();
    }

    private void sendApproveRequest() {
        // Uses the activity's fieldForceId, month and year; populateUI may have replaced the month
        // and year with the loaded period.
        ApproveDoctorVisitTourPlanTask task = new ApproveDoctorVisitTourPlanTask(this, this,
                fieldForceId, month, year);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // When isErrorOccurred reports a failed validation, nothing below runs.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        // Each branch treats status code 0 as success and otherwise shows the server's status
        // message.
        if (resObj.getRequestID() == CreateDoctorVisitPlanTask.CREATE_DOCTOR_VISIT_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                CreateDoctorVisitPlanResponse res = (CreateDoctorVisitPlanResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // On success the screen closes without setting a result.
                    new AlertDialog.Builder(this)
                            .setTitle("Success!").setMessage("Doctor Call Plan has been submitted successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DoctorForcastPlanTestActivity.this.finish();
                                }
                            })
                            .create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
                }
            }
        } else if (resObj.getRequestID() == ApproveDoctorVisitTourPlanTask.APPROVE_DOCTOR_VISIT_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                BaseResponse res = (BaseResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // The dialog cannot be cancelled, so the user must press Ok, which returns
                    // RESULT_OK to the caller before closing.
                    new AlertDialog.Builder(this).setTitle("Success").setCancelable(false)
                            .setMessage("Doctor Call Plan Approved successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent in = new Intent();
                                    DoctorForcastPlanTestActivity.this.setResult(Activity.RESULT_OK, in);
                                    DoctorForcastPlanTestActivity.this.finish();
                                }
                            }).create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(), false);
                }
            }
        } else if (resObj.getRequestID() == GetDoctorVisitPlanTask.GET_DOCTOR_VISIT_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                // A successful reload replaces the whole plan set, dropping any local edits not
                // yet submitted, and then rebuilds the table.
                GetDoctorVisitPlansResponse res = (GetDoctorVisitPlansResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    doctorVisitPlanDetails = res;
                    populateUI();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING,
                            res.getStatusMsg(), false);
                }
            }
        }
    }
}
