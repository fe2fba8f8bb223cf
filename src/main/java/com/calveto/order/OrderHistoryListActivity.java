/*
 * Lists orders fetched from the server for a date range, lets the user narrow them by search text,
 * change the range in a dialog and open one order's details. onCreate reads the launch extra that
 * decides whether the unverified or the regular list task is used, then requests the last seven
 * days. Each reply lands in serverResponse: a list reply rebuilds the adapter through makeList,
 * and a details reply starts OrderDetailsActivity for a result. When that screen returns
 * RESULT_OK, the list is requested again with the range last chosen, which the two date fields
 * keep between calls.
 */
package com.calveto.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.GetOrderListTask;
import com.calveto.requesttask.GetUnverifiedOrderListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOrderDetailsResponse;
import com.calveto.response.GetOrderListResponse;
import com.calveto.response.beans.OrderBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderHistoryListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Request code for the details screen; onActivityResult only reloads when a result arrives
     * with this code and RESULT_OK.
     */
    public static final int APPROVED_DONE = 100;
    private ListView list;
    private GetOrderListAdapter adapter;
    /**
     * Start and end of the range last requested; both are set in onCreate, overwritten by the
     * filter dialog, and reused when the details screen reports a change.
     */
    private String selectedStartDate;
    private String selectedEndDate;
    /**
     * When true, lists come from GetUnverifiedOrderListTask and the flag is forwarded to the
     * details screen; it is only set in onCreate.
     */
    Boolean getUnverifiedOrderList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // The extra is present only when launched for unverified orders; when it is missing,
            // getStringExtra returns null, the call on it throws, and the catch below leaves the
            // flag false, so a plain launch shows the regular list.
            if (getIntent().getStringExtra("getUnverifiedOrderList").equalsIgnoreCase("getUnverifiedOrderList")) {
                getUnverifiedOrderList = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -- toolbar show
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch keeps
            // that from stopping onCreate.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_order_history_list_new);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the order id from the adapter at the clicked position and asks the server
                // for that order's details; the reply arrives in serverResponse.
                getOrderDetails(adapter.getItem(position).getOrderId());
            }
        });
        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until the first list reply arrives, so typing before then
                // filters nothing; makeList applies the text once the list is built.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        // The default range is the seven days ending now: the end is the current time in
        // SERVER_DATE_FORMAT, then the same calendar is moved back seven days for the start.
        Calendar c = Calendar.getInstance();
        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        c.add(Calendar.DAY_OF_MONTH, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());


        // The first request goes out as soon as the screen is created.
        getOrderList(selectedStartDate, selectedEndDate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like Back.
        onBackPressed();
        return true;
    }

    /**
     * Builds a fresh adapter for each reply, substituting an empty list for null so the adapter is
     * not given null.
     */
    private void makeList(List<OrderSummaryBean> orderList) {
        List<OrderSummaryBean> list = orderList;
        if (orderList == null) {
            list = new ArrayList<OrderSummaryBean>();
        }
        adapter = new GetOrderListAdapter(this, list);
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        EditText editTxt = (EditText) findViewById(R.id.editTxt);
        // A new adapter starts unfiltered, so text already in the search box is applied again;
        // without this, a reload after returning from details would show every order while the box
        // still held text.
        if (editTxt.getText().length() > 0) {
            adapter.getFilter().filter(editTxt.getText().toString());
        }
    }

    private void getOrderList(String startDate, String endDate) {
        // Both tasks receive this activity, whose serverResponse handles the reply; the flag only
        // chooses which server list is asked for.
        if (getUnverifiedOrderList) {
            GetUnverifiedOrderListTask task = new GetUnverifiedOrderListTask(this, this, startDate, endDate);
            task.execute();
        } else {
            GetOrderListTask task = new GetOrderListTask(this, this, startDate, endDate, false);
            task.execute();
        }


    }

    private void getOrderDetails(long orderId) {
        GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
        task.execute();
    }

    private void showFilterDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView = layoutInflater.inflate(R.layout.dialog_date_chooser, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.end_date_picker);

        dialogView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int day = startDatePicker.getDayOfMonth();
                int month = startDatePicker.getMonth();
                int year = startDatePicker.getYear();
                // Builds the date by hand as month:day:year:00:00 with zero-padded month and day;
                // DatePicker months start at 0, hence month + 1, so month 2 and day 5 give 03:05:
                // followed by the year and :00:00.
                selectedStartDate = (month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1))
                        + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedStartDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                selectedEndDate = (month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1))
                        + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedEndDate);

                // Done dismisses the dialog and requests the new range, while Cancel only
                // dismisses and keeps the previous range.
                dialog.dismiss();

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
        // Only a RESULT_OK from the details screen triggers a reload, using the range last
        // requested rather than the default seven days.
        if (requestCode == APPROVED_DONE && resultCode == Activity.RESULT_OK) {
            getOrderList(selectedStartDate, selectedEndDate);
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // Validation runs first; the method returns early when isErrorOccurred reports an error
        // for the validated state, leaving the list untouched.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) return;

        // Regular list reply: status code 0 takes the success path, where an empty or null order
        // list still rebuilds the adapter with no rows and then shows a no-data warning; any other
        // code shows the server's message.
        if (resObj.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetOrderListResponse res = (GetOrderListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    makeList(res.getOrderList());

                    if (res.getOrderList() == null || res.getOrderList().size() == 0)
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
        // Unverified list replies are handled the same way as regular ones; this check starts its
        // own if chain, with order details in the else branch.
        if (resObj.getRequestID() == GetUnverifiedOrderListTask.GET_ORDER_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetOrderListResponse res = (GetOrderListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    makeList(res.getOrderList());

                    if (res.getOrderList() == null || res.getOrderList().size() == 0)
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
            // A successful details reply opens the detail screen; when getStatus is false nothing
            // is shown.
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
        // The unverified flag is passed on under the same key this screen reads, and the screen is
        // started for a result so that its RESULT_OK can trigger a reload here.
        Intent intent = new Intent();
        if (getUnverifiedOrderList) {
            intent.putExtra("getUnverifiedOrderList", "getUnverifiedOrderList");
        }
        intent.putExtra("ORDER_DETAILS_INFO", order);
        intent.putExtra("FF_ORDER_DETAILS", true);
        intent.setClass(this, OrderDetailsActivity.class);
        startActivityForResult(intent, APPROVED_DONE);
    }

}
