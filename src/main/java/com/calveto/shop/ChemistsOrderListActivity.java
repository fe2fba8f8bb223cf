/*
 * Shows one chemist's orders for a date range, with order counts and amounts for all, approved and
 * pending orders above the list. The chemist's ID and name come from the launching intent. On
 * start the screen requests the last seven days; the filter dialog replaces the range and requests
 * again. Every server reply arrives in serverResponse, which routes it by request ID. A list reply
 * fills the totals and rows. A details reply opens the order screen, and a successful return from
 * that screen repeats the last range request.
 */
package com.calveto.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.order.ChemistsOrderListAdapter;
import com.calveto.order.OrderDetailsActivity;
import com.calveto.requesttask.GetChemistOrderListTask;
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetChemistOrderListResponse;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.response.beans.ChemistOrderBean;
import com.calveto.response.beans.OrderBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChemistsOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Request code passed to startActivityForResult in startOrderDetailsActivity; onActivityResult
     * checks for it before refreshing.
     */
    public static final int APPROVED_DONE = 100;
    private ListView list;
    /**
     * These six views show the total, approved and pending order counts and amounts from the list
     * reply; amounts get a " TK" suffix.
     */
    TextView tv_ChemistsOrderList_to;
    TextView tv_ChemistsOrderList_toa;
    TextView tv_ChemistsOrderList_tao;
    TextView tv_ChemistsOrderList_taoa;
    TextView tv_ChemistsOrderList_tpo;
    TextView tv_ChemistsOrderList_tpoa;
    private ChemistsOrderListAdapter adapter;
    /**
     * Read from the "chemistID" extra, falling back to 0 when the extra is absent, and sent with
     * every list request.
     */
    private Long chemistID;
    private String chemistName = "";


    /**
     * Together with selectedEndDate, this keeps the last requested range so onActivityResult can
     * repeat the same request.
     */
    private String selectedStartDate;
    private String selectedEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Chemist's Order List");

        // getSupportActionBar can return null when no action bar is attached; the exception is
        // caught so the screen still opens without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_chemists_order_list);
        chemistID = getIntent().getLongExtra("chemistID", 0);
        chemistName = getIntent().getStringExtra("chemistName");

        tv_ChemistsOrderList_to = (TextView) findViewById(R.id.tv_ChemistsOrderList_to);
        tv_ChemistsOrderList_toa = (TextView) findViewById(R.id.tv_ChemistsOrderList_toa);
        tv_ChemistsOrderList_tao = (TextView) findViewById(R.id.tv_ChemistsOrderList_tao);
        tv_ChemistsOrderList_taoa = (TextView) findViewById(R.id.tv_ChemistsOrderList_taoa);
        tv_ChemistsOrderList_tpo = (TextView) findViewById(R.id.tv_ChemistsOrderList_tpo);
        tv_ChemistsOrderList_tpoa = (TextView) findViewById(R.id.tv_ChemistsOrderList_tpoa);
        list = (ListView) findViewById(R.id.lv_ChemistsOrderList);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // adapter is only set in makeList, so rows exist to click only after a list reply
                // has arrived.
                ChemistOrderBean order = adapter.getItem(position);
                getOrderDetails(order.getOrderId());
            }
        });

        findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Default range: the last seven days up to today
        Calendar c = Calendar.getInstance();
        // Both ends of the default range use the server date format; the end is the current
        // moment.
        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        // Moving the same calendar back seven days gives the start, so the first request covers
        // one week up to now.
        c.add(Calendar.DATE, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        getOrderList(selectedStartDate, selectedEndDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ID 0 is the value onOptionsItemSelected matches to open the filter dialog.
        menu.add(0, 0, 0, "Filter")
                .setIcon(R.drawable.ic_filter_list_white_48dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow takes the same path as the back button.
        onBackPressed();
        return true;
    }

    private void makeList(List<ChemistOrderBean> orderList) {
        // A null list becomes an empty one, so the adapter still gets built and any rows from an
        // earlier range are cleared.
        if (orderList == null) {
            orderList = new ArrayList<ChemistOrderBean>();
        }
        // A new adapter replaces the old one on each reply, so rows never pile up across requests.
        adapter = new ChemistsOrderListAdapter(this, orderList);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getOrderList(String startDate, String endDate) {
        // This activity is passed as the listener, so the reply comes back through serverResponse
        // under GetChemistOrderListTask.TASK_ID.
        GetChemistOrderListTask task = new GetChemistOrderListTask(this, this, chemistID, startDate, endDate);
        task.execute();
    }

    private void getOrderDetails(long orderId) {
        GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
        task.execute();
    }

    private void showFilterDialog() {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);
        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are sent as MM:dd:yyyy:00:00
                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();
                // DatePicker months start at 0, so 1 is added, and values below 10 get a leading
                // zero. Month index 2 and day 5 give "03:05:", then the year and ":00:00".
                selectedStartDate = ((month + 1) > 9 ? ((month + 1) + "") : ("0" + (month + 1))) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedStartDate);
                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                selectedEndDate = ((month + 1) > 9 ? ((month + 1) + "") : ("0" + (month + 1))) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedEndDate);
                dialog.dismiss();
                // The fields are set before the request so a later refresh from onActivityResult
                // uses the range chosen here.
                getOrderList(selectedStartDate, selectedEndDate);
            }
        });
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is fetched again only when the details screen was opened from here and reported
        // RESULT_OK.
        if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
            getOrderList(selectedStartDate, selectedEndDate);
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState validateState = responseValidator.validateResponse(resObj);
        // Validation runs first; if isErrorOccurred reports a problem, neither reply type is
        // handled.
        if (isErrorOccurred(validateState)) return;
        if (resObj.getRequestID() == GetChemistOrderListTask.TASK_ID) {
            // If the status is false, nothing on screen changes.
            if (resObj.getStatus()) {
                GetChemistOrderListResponse res = (GetChemistOrderListResponse) resObj.getData();
                // Status code 0 marks success; any other code shows the server's message and
                // leaves the totals and list as they were.
                if (res.getStatusCode() == 0) {
                    tv_ChemistsOrderList_to.setText(String.valueOf(res.getTotalOrderCount()));
                    tv_ChemistsOrderList_toa.setText(res.getTotalOrderAmount() + " TK");
                    tv_ChemistsOrderList_tao.setText(String.valueOf(res.getApprovedOrderCount()));
                    tv_ChemistsOrderList_taoa.setText(res.getApprovedOrderAmount() + " TK");
                    tv_ChemistsOrderList_tpo.setText(String.valueOf(res.getPendingOrderCount()));
                    tv_ChemistsOrderList_tpoa.setText(res.getPendingOrderAmount() + " TK");
                    makeList(res.getOrderList());
                    // A null list has already cleared the rows through makeList; only null, not an
                    // empty list, brings up the warning.
                    if (res.getOrderList() == null) {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                    }
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
            if (resObj.getStatus()) {
                GetOrderDetailsResponse res = (GetOrderDetailsResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    startOrderDetailsActivity(res.getOrder());
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
    }

    private void startOrderDetailsActivity(OrderBean order) {
        Intent intent = new Intent();
        // The order bean travels as an extra, along with a true "FF_ORDER_DETAILS" flag for the
        // details screen.
        intent.putExtra("ORDER_DETAILS_INFO", order);
        intent.putExtra("FF_ORDER_DETAILS", true);
        intent.setClass(this, OrderDetailsActivity.class);
        startActivityForResult(intent, APPROVED_DONE);
    }
}
