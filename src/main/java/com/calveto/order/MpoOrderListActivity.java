/*
 * Lists MPO orders for a date range, starting with the seven days up to now, and lets the user
 * search them by chemist name, open one, or approve or cancel several at once. Every server reply
 * comes back through serverResponse, which dispatches on the request ID: a list reply rebuilds the
 * adapter, a details reply opens OrderDetailsActivity, and an approve reply drops the processed
 * orders from the list. The bulk buttons first set processedMpoOrderIdList and the two flags, then
 * the confirmation dialog reads them to build ApproveDisapproveOrderTask. Those fields must
 * therefore be set before the dialog is shown. Returning from the details screen with RESULT_OK
 * reloads the current range.
 */
package com.calveto.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.ApproveDisapproveOrderTask;
import com.calveto.requesttask.GetOrderDetailsTask;
import com.calveto.requesttask.GetOrderListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.BaseResponse;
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

public class MpoOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    private ListView list;
    private MpoOrderListAdapter adapter;
    /**
     * Orders from the last list reply; makeList builds the adapter over this same list object, and
     * the approve branch removes entries from it in place.
     */
    private List<OrderSummaryBean> orderList;
    /**
     * Kept so that a return from the details screen reloads the range the user last chose.
     */
    private String selectedStartDate, selectedEndDate;
    /**
     * Request code for the details screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int APPROVED_DONE = 100;
    /**
     * IDs sent in the last approve or cancel request; the approve reply uses them to remove those
     * orders from orderList, and the NO button clears it.
     */
    private List<Long> processedMpoOrderIdList;
    /**
     * Set by the three button handlers and read by showConfirmationDialog for both its message and
     * the approve value it sends.
     */
    private boolean isApproveOperation = false;
    private boolean isApproveAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("My MPO Order List");

        try {
            // Wrapped because getSupportActionBar() can return null when the theme has no action
            // bar.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_mpo_order_list_new);

        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current, possibly filtered, list, so the item is
                // taken from the adapter rather than from orderList.
                getOrderDetails(adapter.getItem(position).getOrderId());
            }
        });

        final EditText editTxt = (EditText) findViewById(R.id.editTxt);
        editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the rows by chemist name; before the first list reply
                // there is no adapter, so typing then has no effect.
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
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load uses the current time as the end, then moves the calendar back seven days
        // for the start, both formatted with Constants.SERVER_DATE_FORMAT.
        Calendar c = Calendar.getInstance();
        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        getOrderList(selectedStartDate, selectedEndDate);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds a fresh adapter over orderList after every list or approve reply, so search text
     * typed earlier is no longer applied to the rows shown. A null reply list is replaced by an
     * empty one, so later code can call orderList.isEmpty().
     */
    private void makeList() {
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        adapter = new MpoOrderListAdapter(MpoOrderListActivity.this, orderList, orderSelectListener);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getOrderList(String startDate, String endDate) {
        // Runs asynchronously; the reply arrives in serverResponse under GET_ORDER_LIST_REQUEST.
        GetOrderListTask task = new GetOrderListTask(this, this, startDate, endDate, null, true);
        task.execute();
    }

    private void getOrderDetails(long orderId) {
        // The reply arrives in serverResponse under GET_ORDER_DETAILS_REQUEST.
        GetOrderDetailsTask task = new GetOrderDetailsTask(this, this, orderId);
        task.execute();
    }

    private void showFilterDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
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
                // Builds month:day:year:00:00 by hand, padding month and day to two digits;
                // DatePicker months start at 0, hence month + 1, so month index 2 and day 7 give
                // 03:07: followed by the year and :00:00.
                selectedStartDate = (month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1)) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedStartDate);

                day = endDatePicker.getDayOfMonth();
                month = endDatePicker.getMonth();
                year = endDatePicker.getYear();
                selectedEndDate = (month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1)) + ":" + (day > 9 ? day + "" : "0" + day) + ":" + year + ":00:00";
                Logger.print(selectedEndDate);

                dialog.dismiss();

                // The chosen range is also stored in the fields above, so a later return from the
                // details screen reloads it.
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
        if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
            getOrderList(selectedStartDate, selectedEndDate);
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);

        // When isErrorOccurred treats the validator's state as an error, the reply gets no further
        // handling here.
        if (isErrorOccurred(vs)) {
            return;
        }

        if (resObj.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {
            // A false status is dropped without a message for every request type; a true status
            // counts as success only with status code 0, and any other code shows the server's
            // message.
            if (resObj.getStatus()) {
                GetOrderListResponse res = (GetOrderListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    orderList = res.getOrderList();
                    makeList();
                    if (orderList.isEmpty()) {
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

        } else if (resObj.getRequestID() == ApproveDisapproveOrderTask.APPROVE_ORDER_REQUEST) {

            if (resObj.getStatus()) {
                Log.e("", "APPROVE_ORDER_REQUEST is success");
                BaseResponse res = (BaseResponse) resObj.getData();
                if (res.getStatusCode() == 0) {

                    // Each processed ID removes at most its first match; the break is needed
                    // because removal shifts later items down. IDs no longer in the list are
                    // skipped, so with orders 5, 7, 9 and IDs 7 and 9 the list ends as just 5.
                    for (long id : processedMpoOrderIdList) {

                        for (int i = 0; orderList.size() > 0 && i < orderList.size(); i++) {
                            if (orderList.get(i).getOrderId() == id) {
                                orderList.remove(i);
                                break;
                            }
                        }
                    }

                    makeList();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }

            }

        }
    }

    private void startOrderDetailsActivity(OrderBean order) {

        Intent intent = new Intent();

        // putExtra needs OrderBean to be Serializable or Parcelable; OrderDetailsActivity reads
        // the order and both flags.
        intent.putExtra("ORDER_DETAILS_INFO", order);
        intent.putExtra("FF_ORDER_DETAILS", true);
        intent.putExtra("IS_TEAM_ORDER", false);

        intent.setClass(MpoOrderListActivity.this, OrderDetailsActivity.class);

        // Started for a result under APPROVED_DONE, so an approval done on that screen refreshes
        // this list.
        startActivityForResult(intent, APPROVED_DONE);
    }

    // order select/un-select
    private OrderItemSelectedListener orderSelectListener = new OrderItemSelectedListener() {
        @Override
        public void orderItemSelected(int position, boolean isSelected) {

            // position comes from the checkbox tag and indexes the adapter's filtered list. The
            // selected flag lives on the bean object itself, so getSelectedOrderIdList, which
            // scans the full orderList, still sees it after the filter changes.
            adapter.getItem(position).setSelected(isSelected);

            // Both bulk buttons are enabled only while at least one loaded order is ticked.
            if (getSelectedOrderIdList().size() > 0) {
                findViewById(R.id.approve_selected_button).setEnabled(true);
                findViewById(R.id.cancel_selected_button).setEnabled(true);
            } else {
                findViewById(R.id.approve_selected_button).setEnabled(false);
                findViewById(R.id.cancel_selected_button).setEnabled(false);
            }

        }
    };

    /**
     * Public with a View parameter, the signature an android:onClick layout attribute calls.
     */
    public void onClickApproveAllButton(View v) {
        isApproveOperation = true;
        isApproveAll = true;
        // Takes every loaded order, ticked or not, including those hidden by the search text.
        processedMpoOrderIdList = getAllOrderIdList();
        showConfirmationDialog();
    }

    public void onClickApproveSelectedButton(View v) {
        isApproveOperation = true;
        isApproveAll = false;
        processedMpoOrderIdList = getSelectedOrderIdList();
        showConfirmationDialog();
    }

    public void onClickCancelSelectedButton(View v) {
        isApproveOperation = false;
        isApproveAll = false;
        // Cancel uses the same selected IDs as approve; only isApproveOperation being false makes
        // the task send approve as false.
        processedMpoOrderIdList = getSelectedOrderIdList();
        showConfirmationDialog();
    }

    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");

        if (isApproveOperation) {
            if (isApproveAll)
                builder.setMessage("Are you sure to approve all the Order?");
            else
                builder.setMessage("Are you sure to approve the selected Order?");
        } else

            builder.setMessage("Are you sure to cancel the selected Order?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The fields are read when YES is pressed, not when the dialog was built.
                if (isApproveOperation)
                    processMpoOrderList(processedMpoOrderIdList, true);
                else
                    processMpoOrderList(processedMpoOrderIdList, false);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining clears the pending IDs, so nothing from this choice is left for a
                // later reply.
                processedMpoOrderIdList = null;
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Scans orderList rather than the filtered rows, so ticked orders hidden by the search are
     * included.
     */
    private List<Long> getSelectedOrderIdList() {
        List<Long> selectedOrderIdList = new ArrayList<Long>();
        for (OrderSummaryBean order : orderList) {
            if (order.isSelected()) {
                selectedOrderIdList.add(order.getOrderId());
            }
        }
        return selectedOrderIdList;
    }

    private List<Long> getAllOrderIdList() {
        List<Long> selectedOrderIdList = new ArrayList<Long>();
        // Before any list reply has arrived this yields an empty list.
        if (orderList == null) {
            return selectedOrderIdList;
        }
        for (OrderSummaryBean order : orderList) {

            selectedOrderIdList.add(order.getOrderId());

        }
        return selectedOrderIdList;
    }

    /**
     * approve is true for approval and false for cancel; the reply comes back to serverResponse.
     */
    private void processMpoOrderList(List<Long> ids, Boolean approve) {
        ApproveDisapproveOrderTask task = new ApproveDisapproveOrderTask(this, this, ids, approve);
        task.execute();
    }
}
