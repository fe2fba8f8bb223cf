/*
 * Shows the doctor call plan for one date as table rows. onCreate takes the day, month and year
 * from the intent extras, puts them on a GetDoctorVisitPlanDetailsInfoListRequest and runs the
 * task with this activity as listener; the result comes back through serverResponse. That callback
 * validates the response and checks that it belongs to this task and succeeded. It then appends
 * one TableRow per plan to the layout's table, with cells for doctor code, doctor name, visit
 * shift and product names.
 */
package com.calveto.gplmotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calveto.request.GetDoctorVisitPlanDetailsInfoListRequest;
import com.calveto.requesttask.GetDoctorVisitPlanDetailsInfoListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetDoctorVisitPlanDetailsInfoListResponse;
import com.calveto.response.beans.DoctorVisitPlanDetailsInfoBean;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class VisitPlanedDoctorsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * These stay 0 when the intent has no extras, and Bundle.getInt also yields 0 for any missing
     * key, so those zeros are what the request then carries.
     */
    Integer month = 0;
    Integer year = 0;
    Integer day = 0;

    List<DoctorVisitPlanDetailsInfoBean> doctorVisitPlanDetailsInfoList = new ArrayList<DoctorVisitPlanDetailsInfoBean>();

    TableLayout tableLayout = null;

    ArrayAdapter<String> adapterListView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Must run before findViewById, which looks up views in the content view set here.
        setContentView(R.layout.activity_visit_planed_doctors);

        tableLayout = (TableLayout) findViewById(R.id.doctor_visit_plan_table);

        if (getIntent().getExtras() != null) {

            this.day = getIntent().getExtras().getInt("XDAY");
            this.month = getIntent().getExtras().getInt("XMONTH");
            this.year = getIntent().getExtras().getInt("XYEAR");
        }


        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("Doctor Call Plan Details List");
        // GET Doctor Visit Plan Details List from Server
        GetDoctorVisitPlanDetailsInfoListRequest salesPlanRequest = new GetDoctorVisitPlanDetailsInfoListRequest(this);
        salesPlanRequest.setXYear(this.year);
        salesPlanRequest.setXMonth(this.month);
        salesPlanRequest.setXDay(this.day);
        (new GetDoctorVisitPlanDetailsInfoListTask(this, this, salesPlanRequest)).execute();

    }


    @Override
    public void serverResponse(ResponseObject resObj) {

        //Do validation here
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        // Stops when the validation state reports an error, before the request id or the data are
        // read.
        if (isErrorOccurred(vs)) {
            return;
        }

        // Only results of GetDoctorVisitPlanDetailsInfoListTask are handled; other request ids are
        // ignored.
        if (resObj.getRequestID() == GetDoctorVisitPlanDetailsInfoListTask.TASK_ID) {
            if (resObj.getStatus()) {
                final GetDoctorVisitPlanDetailsInfoListResponse response = (GetDoctorVisitPlanDetailsInfoListResponse) resObj.getData();
                // A null or empty list adds no rows, so the table keeps only what the layout
                // already holds.
                if (response.getDoctorVisitPlanDetailsInfoList() != null && response.getDoctorVisitPlanDetailsInfoList().size() > 0) {
                    doctorVisitPlanDetailsInfoList = response.getDoctorVisitPlanDetailsInfoList();

                    if (doctorVisitPlanDetailsInfoList != null && doctorVisitPlanDetailsInfoList.size() > 0) {
                        for (DoctorVisitPlanDetailsInfoBean plan : doctorVisitPlanDetailsInfoList) {
                            TableRow tr = new TableRow(this);
                            TextView dCode = new TextView(this), dName = new TextView(this),
                                    vShift = new TextView(this), pNames = new TextView(this);
                            // Each cell has width 0 and a weight, so the columns split the row by
                            // weight. Code and shift get .12 each, name .36 and products .2, a
                            // total of .8. Code and shift each take 15% of the row, name 45% and
                            // products 25%.
                            TableRow.LayoutParams LL = new TableRow.LayoutParams(0,
                                    TableLayout.LayoutParams.WRAP_CONTENT, .12f);
                            LL.setMargins(2, 1, 1, 2);
                            TableRow.LayoutParams LL2 = new TableRow.LayoutParams(0,
                                    TableLayout.LayoutParams.WRAP_CONTENT, .2f);
                            LL2.setMargins(1, 1, 2, 2);
                            TableRow.LayoutParams LL3 = new TableRow.LayoutParams(0,
                                    TableLayout.LayoutParams.WRAP_CONTENT, .36f);
                            LL3.setMargins(1, 1, 2, 2);
                            dCode = bodyTextView(plan.getDoctorCode());
                            dName = bodyTextView(plan.getDoctorName());
                            vShift = bodyTextView(plan.getVisitShift());
                            pNames = bodyTextView(plan.getProductNames());
                            tr.addView(dCode, LL);
                            tr.addView(dName, LL3);
                            tr.addView(vShift, LL);
                            tr.addView(pNames, LL2);
                            // Rows are appended after any existing children of the table, in the
                            // order the server listed the plans.
                            tableLayout.addView(tr);
                        }
                    }

                }

            }
        }

    }


    private TextView decuratedTextView(TextView textView) {

        textView.setWidth(0);
        textView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setPadding(2, 2, 2, 2);
        textView.setBackgroundColor(Color.BLACK);

        return textView;

    }

    /**
     * Builds one white, centered cell with 5-pixel padding on each side to hold a single plan
     * value.
     */
    private TextView bodyTextView(String text) {
        TextView textView = new TextView(this);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }
}
