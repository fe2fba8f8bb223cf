/*
 * Shows one chemist order passed in through the intent and lets the user either process it with a
 * payment method and delivery date or reject it. onCreate reads the order, wires the two buttons,
 * sets up the delivery-date picker and fills the screen through populateUI and makeOrderSectionUI.
 * processOrder and cancelOrder each start a server task that calls back serverResponse. On success
 * serverResponse shows a non-cancelable dialog whose Ok sets RESULT_OK and finishes. The delivery
 * date lives in the text field as year-month-day, and processOrder re-reads it from there before
 * sending.
 */
package com.calveto.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.requesttask.ProcessOrderByChemistTask;
import com.calveto.requesttask.RejectOrderByChemistTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOrderByChemistDetailsResponse;
import com.calveto.response.ProcessOrderByChemistResponse;
import com.calveto.response.RejectOrderByChemistResponse;
import com.calveto.response.beans.OrderByChemistProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderByChemistDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Set once in onCreate from the ORDER_BY_CHEMIST_DETAILS_INFO extra; both the process and the
     * reject requests take their order id from it.
     */
    private GetOrderByChemistDetailsResponse orderDetails;
    private LinearLayout itemHolderLayout;
    Spinner paymentTypeSpinner;
    EditText dlvDateText;
    /**
     * Pattern for the fallback creation time: day name, day, month abbreviation, year and 12-hour
     * time with an AM/PM marker.
     */
    final String mFullDateAMPMFormatString = "EEE, dd MMM yyyy hh:mm:ss a";
    String deliveryDate = null;
    private boolean isApprovedRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_by_chemist_details);
        setTitle("Order By Chemist Details");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getExtras() is used without a null check, so the launching intent must carry extras and
        // this value must cast to GetOrderByChemistDetailsResponse.
        orderDetails = (GetOrderByChemistDetailsResponse) getIntent().getExtras().getSerializable("ORDER_BY_CHEMIST_DETAILS_INFO");
        paymentTypeSpinner = (Spinner) findViewById(R.id.payment_type_spinner);

        findViewById(R.id.process_order_by_chemist_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processOrder(true);
            }
        });

        findViewById(R.id.reject_order_by_chemist_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);

        String userRole = SharedPrefManager.getInstance().getUserRoll(this);

        // Starts at the current time and is shared with the picker listener, which writes each
        // chosen date back so reopening the picker shows the last choice.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(new Date());
        deliveryDate(myCalendar);
        populateUI();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The calendar passed in is the shared state: the click handler opens the picker at its
     * current value and the set listener updates it.
     */
    private void deliveryDate(final Calendar myCalendar) {
        dlvDateText = (EditText) findViewById(R.id.deliveryDate);
        int y = myCalendar.get(Calendar.YEAR);
        int m = myCalendar.get(Calendar.MONTH);
        int d = myCalendar.get(Calendar.DAY_OF_MONTH);
        String mon = "" + (m + 1);
        String day = "" + d;
        if ((m + 1) < 10) {
            mon = "0" + mon;
        }
        if (d < 10) {
            day = "0" + day;
        }

        final DatePickerDialog.OnDateSetListener dlvDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String mon = "" + (monthOfYear + 1);
                String day = "" + dayOfMonth;
                if ((monthOfYear + 1) < 10) {
                    mon = "0" + mon;
                }
                if (dayOfMonth < 10) {
                    day = "0" + day;
                }

                // Zero-padded year-month-day text, e.g. month index 0 and day 9 give
                // "<year>-01-09"; with a four-digit year this is ten characters, the length
                // processOrder checks.
                dlvDateText.setText(year + "-" + mon + "-" + day);
                // deliveryDate is filled here only while it is empty; later picks change just the
                // text, which processOrder reads again before sending.
                if (deliveryDate == null || deliveryDate.length() == 0) {
                    deliveryDate = dlvDateText.getText().toString();
                }
            }
        };

        dlvDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(OrderByChemistDetailsActivity.this,
                        dlvDatePicker,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Minimum date is one second before now, so today stays selectable while earlier
                // days are blocked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
    }

    private void processOrder(boolean isApproved) {

        // "Select One" is treated as the unselected spinner entry; choosing it stops the request
        // with an alert.
        String paymentMethod = String.valueOf(paymentTypeSpinner.getSelectedItem());
        Long orderId = orderDetails.getOrderByChemistId();

        if (paymentMethod.equals("Select One")) {

            AlertDialog alertDialog = alertDialogMsg(this, "Please Select Payment Method");
            alertDialog.show();

        } else if (dlvDateText.getText() != null && dlvDateText.getText().length() == 10) {
            deliveryDate = dlvDateText.getText().toString();

            ProcessOrderByChemistTask task = new ProcessOrderByChemistTask(this, this, orderId, paymentMethod, deliveryDate);
            // The process task is started with the dialog flag true, while the reject task below
            // passes false.
            task.setDialogShow(true);
            task.execute();

        } else {
            new AlertDialog.Builder(this)
                    .setTitle(Messages.ALERT_TITLE_WARNING)
                    .setCancelable(true)
                    .setMessage("Please select delivery date before submit.")
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Confirmation comes first; only Yes starts RejectOrderByChemistTask with the same order id,
     * and No just cancels the dialog.
     */
    private void cancelOrder() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to Reject this order?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        RejectOrderByChemistTask rejectTask = new RejectOrderByChemistTask(OrderByChemistDetailsActivity.this, OrderByChemistDetailsActivity.this, orderDetails.getOrderByChemistId());
                        rejectTask.setDialogShow(false);
                        rejectTask.execute();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create().show();
    }

    private void populateUI() {
        ((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
        ((TextView) findViewById(R.id.ff_name_tv)).setText(orderDetails.getFieldForceName());
        String createdOn;
        // A missing creation time is replaced by the current device time formatted with
        // mFullDateAMPMFormatString, so the label never reads "null".
        if (orderDetails.getCreatedOn() == null) {
            Date now = new Date();
            DateFormat df = new SimpleDateFormat(mFullDateAMPMFormatString);
            createdOn = df.format(now);

        } else {
            createdOn = orderDetails.getCreatedOn();
        }

        ((TextView) findViewById(R.id.created_on_tv)).setText("Created On " + createdOn);

        ((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
        ((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));

        ((TextView) findViewById(R.id.approved_by_tv)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.approved_on_tv)).setVisibility(View.GONE);

        // Above this, the status label is fixed to a not-processed text and colour and both
        // approval labels are hidden before the product rows are built.
        makeOrderSectionUI();
    }

    private void makeOrderSectionUI() {
        // Clearing first means a repeat call replaces the rows instead of adding a second set.
        itemHolderLayout.removeAllViews();

        // A null product list leaves the holder empty, but the total line below is still filled
        // from the order's total amount.
        if (orderDetails.getProductList() != null) {
            for (OrderByChemistProductBean productInfo : orderDetails.getProductList()) {
                LinearLayout outerLayout = new LinearLayout(this);
                // Each product becomes one horizontal row of three cells: name, unit count and
                // unit price.
                LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
                outerLayout.setLayoutParams(llp_outerLayout);
                outerLayout.setOrientation(LinearLayout.HORIZONTAL);
                outerLayout.setGravity(Gravity.CENTER);

                // Product name
                outerLayout.addView(getTextView(productInfo.getProductName(), Gravity.CENTER));

                // unit
                String unit = "" + (productInfo.getTotalUnit());
                // The unit count becomes text by concatenation; the price cell next formats the
                // unit price with two decimals after a taka sign, e.g. 12.5 gives "৳12.50".
                outerLayout.addView(getTextView(unit, Gravity.CENTER));

                // Price
                outerLayout.addView(getTextView(String.format("৳%.2f", productInfo.getUnitPrice()), Gravity.CENTER));

                String cartId = String.valueOf(productInfo.getOrderByChemistId());

                itemHolderLayout.addView(outerLayout);
            }
        }
        ((TextView) findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", orderDetails.getTotalAmount()));
    }

    /**
     * Each cell has MATCH_PARENT width and weight 1.0 inside a horizontal row, so a row's three
     * cells share its width equally; padding is 10 pixels on every side and text is black.
     */
    private TextView getTextView(String text, int gravity) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return textView;
    }


    @Override
    public void serverResponse(ResponseObject resObj) {
        // Each reply is validated first; when isErrorOccurred reports a problem, nothing below
        // runs.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);

        if (isErrorOccurred(vs)) {
            return;
        }

        // A process reply counts only when its status flag is set; status code 0 is success and
        // any other code shows the server's message.
        if (resObj.getRequestID() == ProcessOrderByChemistTask.PROCESS_ORDER_BY_CHEMIST_REQUEST) {
            if (resObj.getStatus()) {
                ProcessOrderByChemistResponse res = (ProcessOrderByChemistResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // Non-cancelable, so the user must press Ok, which returns RESULT_OK to the
                    // caller and closes this screen.
                    new AlertDialog.Builder(this)
                            .setTitle("Success")
                            .setCancelable(false)
                            .setMessage("Order has been Processed successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent in = new Intent();
                                    setResult(RESULT_OK, in);
                                    finish();
                                }
                            })
                            .create().show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == RejectOrderByChemistTask.REJECT_ORDER_BY_CHEMIST_REQUEST && resObj.getStatus()) {
            // A rejection reply is handled like a process reply, with its own success message and
            // the same RESULT_OK finish.
            RejectOrderByChemistResponse res = (RejectOrderByChemistResponse) resObj.getData();
            if (res.getStatusCode() == 0) {
                new AlertDialog.Builder(this)
                        .setTitle("Success")
                        .setCancelable(false)
                        .setMessage("Order has been Rejected successfully")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent in = new Intent();
                                setResult(RESULT_OK, in);
                                finish();
                            }
                        })
                        .create().show();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
            }
        }
    }

    /**
     * Builds the dialog without showing it, so the caller must call show(); it cannot be dismissed
     * by back or an outside touch, only by Ok, which cancels it.
     */
    private AlertDialog alertDialogMsg(Context context, String msgTxt) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Alert!");
        alertDialogBuilder.setMessage(msgTxt)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        return alertDialog;
    }
}
