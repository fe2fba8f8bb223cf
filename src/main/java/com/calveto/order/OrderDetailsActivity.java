/*
 * Shows one order passed in through the intent, with its products, its invoice and its approval
 * status, and lets the user approve, cancel or verify it. onCreate reads the order and the flags
 * from the extras, wires the buttons and decides which ones are hidden, then populateUI fills the
 * views from the order bean. Approve and cancel both go through approveOrder, which records which
 * of the two was asked for; verify starts its own task. Replies to both tasks arrive in
 * serverResponse. On success, once the user confirms, the screen sets RESULT_OK and closes.
 */
package com.calveto.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.requesttask.ApproveOrderTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.VerifyOrderTask;
import com.calveto.response.ApproveOrderResponse;
import com.calveto.response.BaseResponse;
import com.calveto.response.beans.InvoiceBean;
import com.calveto.response.beans.InvoiceDetailsBean;
import com.calveto.response.beans.OrderBean;
import com.calveto.response.beans.OrderDetailsBean;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

public class OrderDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    /**
     * Read once in onCreate; every display method and every request reads it, so it has to be set
     * before populateUI or any button click.
     */
    private OrderBean orderDetails;
    private LinearLayout itemHolderLayout, invoiceItemHolderLayout;
    /**
     * isApprovedRequest holds the kind of the last approveOrder call so the success message can
     * say approved or cancel.
     */
    private boolean isFFOrderDetails = false, isApprovedRequest = true;
    Button btn_orderdetails_verify;
    /**
     * True only when the caller passes the string extra getUnverifiedOrderList with that same
     * text, compared without case; it decides whether the verify button is made visible.
     */
    Boolean getUnverifiedOrderList = false;
    /**
     * Filled from the IS_TEAM_ORDER extra; when false, the approve and cancel buttons are hidden.
     */
    Boolean isTeamOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setTitle("Order Details");
        try
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The caller has to supply extras holding the order under this key, since getExtras() is
        // dereferenced here without a null check.
        orderDetails = (OrderBean) getIntent().getExtras().getSerializable("ORDER_DETAILS_INFO");
        btn_orderdetails_verify = (Button) findViewById(R.id.btn_orderdetails_verify);
        try
        {
            // The null check comes first so equalsIgnoreCase never runs on a missing extra.
            if (getIntent().getStringExtra("getUnverifiedOrderList") != null && getIntent().getStringExtra("getUnverifiedOrderList").equalsIgnoreCase("getUnverifiedOrderList"))
            {
                getUnverifiedOrderList = true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The verify button is only ever made visible here; otherwise it keeps the visibility the
        // layout gives it.
        if (getUnverifiedOrderList)
        {
            btn_orderdetails_verify.setVisibility(View.VISIBLE);
            btn_orderdetails_verify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends only the order ID; the reply comes back to serverResponse under
                    // VerifyOrderTask.TASK_ID.
                    VerifyOrderTask verifyOrderTask = new VerifyOrderTask(OrderDetailsActivity.this,OrderDetailsActivity.this,orderDetails.getOrderId());
                    verifyOrderTask.execute();

                }
            });

        }

        if (getIntent().getExtras() != null)
        {
            // Bundle.getBoolean returns false for a missing key, so an absent IS_TEAM_ORDER leads
            // to approve and cancel being hidden below.
            isFFOrderDetails = getIntent().getExtras().getBoolean("FF_ORDER_DETAILS");
            isTeamOrder = getIntent().getExtras().getBoolean("IS_TEAM_ORDER");
        }


        findViewById(R.id.approve_order_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // true marks an approval; cancel goes through the same call with false, but only
                // after a confirmation.
                approveOrder(true);
            }
        });

        findViewById(R.id.cancel_order_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelOrder();
            }
        });

        itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);
        invoiceItemHolderLayout = (LinearLayout) findViewById(R.id.invoice_item_holder_layout);

        // Approve and cancel stay visible only for the AM role on a team order. The checks below
        // only hide, so failing either one is enough to hide both buttons.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (!UserRole.AM.getName().equals(strUserRoll))
        {
            findViewById(R.id.approve_order_button).setVisibility(View.GONE);
            findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
        }

        if (!isTeamOrder)
        {
            findViewById(R.id.approve_order_button).setVisibility(View.GONE);
            findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
        }

        // Runs after the role checks; populateUI also only hides the buttons, so it cannot undo
        // that hiding, and it hides them too for an order already decided.
        populateUI();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    private void approveOrder(boolean isApproved)
    {
        // Stored so serverResponse can word its success message; a second call before the reply
        // overwrites it.
        isApprovedRequest = isApproved;
        ApproveOrderTask task = new ApproveOrderTask(this, this, orderDetails.getOrderId(), isApproved);
        task.setDialogShow(true);
        task.execute();
    }

    private void cancelOrder()
    {
        // Yes sends the cancel as approveOrder(false). No closes the whole screen with finish()
        // and sets no result, so the caller gets the default RESULT_CANCELED. Tapping outside only
        // dismisses the dialog, since it is cancelable.
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Do you want to cancel this order?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        approveOrder(false);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                }).create().show();
    }

    /**
     * Reads only orderDetails, and both section builders clear their holders first, so the method
     * can be called again without duplicating rows.
     */
    private void populateUI()
    {
        ((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
        ((TextView) findViewById(R.id.ff_name_tv)).setText(orderDetails.getFieldForceName());
        ((TextView) findViewById(R.id.created_on_tv)).setText("Created On " + orderDetails.getCreatedOn());
        ((TextView) findViewById(R.id.payment_method_tv)).setText("Payment Type: " + orderDetails.getPaymentType());

        // A true or false flag enters this branch. Only a null flag shows "Not process yet".
        if(orderDetails.getApproved() != null)
        {
            ((TextView) findViewById(R.id.status_tv)).setText( orderDetails.getApproved() ? "Approved" : "Cancelled" );
            ((TextView) findViewById(R.id.status_tv)).setTextColor( orderDetails.getApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color));

            ((TextView) findViewById(R.id.approved_by_tv)).setText("Approved By " + orderDetails.getApprovedByName());
            ((TextView) findViewById(R.id.approved_on_tv)).setText("Approved On " + orderDetails.getApprovedOn());

            // An approved or cancelled order cannot be acted on again, so the buttons are hidden whatever the
            // role.
            findViewById(R.id.approve_order_button).setVisibility(View.GONE);
            findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
        }
        else
        {
            ((TextView) findViewById(R.id.status_tv)).setText( "Not process yet" );
            ((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));

            ((TextView) findViewById(R.id.approved_by_tv)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.approved_on_tv)).setVisibility(View.GONE);
        }

        makeOrderSectionUI();
        makeInvoiceSectionUI();
    }

    private void makeOrderSectionUI()
    {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        itemHolderLayout.removeAllViews();
        // Stays empty when there are no products, so the label then reads "Depot Order ID: " with
        // nothing after it.
        String orderCode = "";
        if (orderDetails.getProducts() != null)
        {
            for (OrderDetailsBean productInfo : orderDetails.getProducts())
            {
                LinearLayout outerLayout = new LinearLayout(this);

                // Each row holds three cells from getTextView with weight 1 each, so name, units
                // and price share the row width evenly.
                LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);

                outerLayout.setLayoutParams(llp_outerLayout);
                outerLayout.setOrientation(LinearLayout.HORIZONTAL);
                outerLayout.setGravity(Gravity.CENTER);
                outerLayout.addView(getTextView(productInfo.getProductName(), Gravity.CENTER));
                outerLayout.addView(getTextView(productInfo.getTotalUnit() + "", Gravity.CENTER));
                // The unit price follows the currency sign with two decimals, so 12.5 is shown as
                // 12.50.
                outerLayout.addView(getTextView(String.format("\u09F3%.2f", productInfo.getUnitPrice()), Gravity.CENTER));

                // Overwritten for every product, so the depot label ends up with the order ID of
                // the last product row.
                orderCode = String.valueOf(productInfo.getOrderId());

                itemHolderLayout.addView(outerLayout);
            }
        }

        ((TextView) findViewById(R.id.depot_order_tv)).setText("Depot Order ID: " + orderCode);
        ((TextView) findViewById(R.id.total_price_tv)).setText( String.format("\u09F3%.2f", orderDetails.getTotalAmount() ));
    }

    private void makeInvoiceSectionUI()
    {
        invoiceItemHolderLayout.removeAllViews();
        // A null invoice swaps the table for the no-invoice text; otherwise one row is added per
        // invoice product and the invoice total is filled in.
        InvoiceBean invoiceBean = orderDetails.getInvoice();
        if(invoiceBean != null)
        {
            for (InvoiceDetailsBean product : invoiceBean.getProducts())
            {
                LinearLayout outerLayout = new LinearLayout(this);

                LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);

                outerLayout.setLayoutParams(llp_outerLayout);
                outerLayout.setOrientation(LinearLayout.HORIZONTAL);
                outerLayout.setGravity(Gravity.CENTER);
                outerLayout.addView(getTextView(product.getProductName(), Gravity.CENTER));
                outerLayout.addView(getTextView(product.getQuantity() + "", Gravity.CENTER));
                outerLayout.addView(getTextView(String.format("\u09F3%.2f", product.getTradePrice() ), Gravity.CENTER));

                invoiceItemHolderLayout.addView(outerLayout);
            }

            ((TextView) findViewById(R.id.invoice_total_price_tv)).setText( String.format("\u09F3%.2f", invoiceBean.getTotalAmount() ));
        }
        else
        {
            findViewById(R.id.invoice_table_order_list).setVisibility(View.GONE);
            findViewById(R.id.tv_no_invoice).setVisibility(View.VISIBLE);
        }
    }

    private TextView getTextView(String text, int gravity)
    {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // setPadding takes pixels, so each cell gets 10 pixels on every side whatever the screen
        // density.
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @Override
    public void serverResponse(ResponseObject resObj)
    {
        // Replies that fail validation are dealt with by isErrorOccurred, and handling ends here.
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState vs = responseValidator.validateResponse(resObj);
        if (isErrorOccurred(vs))
        {
            return;
        }

        if (resObj.getRequestID() == ApproveOrderTask.GET_APPROVE_ORDER_REQUEST)
        {
            // A false status produces no message from this method, and the screen stays open.
            if (resObj.getStatus())
            {
                ApproveOrderResponse res = (ApproveOrderResponse) resObj.getData();
                if(res.getStatusCode() == 0)
                {
                    // Not cancelable, so the only way out is Ok, which returns RESULT_OK to the
                    // caller and closes the screen.
                    new AlertDialog.Builder(this)
                            .setTitle("Success")
                            .setCancelable(false)
                            .setMessage("Order has been " + (isApprovedRequest ? "approved" : "cancel") + " successfully")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent in = new Intent();
                                    setResult(RESULT_OK, in);
                                    finish();
                                }
                            })
                            .create().show();
                }
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
        // The verify reply is read as a plain BaseResponse and ends the same way as an approval: a
        // fixed success message, then RESULT_OK and finish once Ok is tapped.
        if (resObj.getRequestID() == VerifyOrderTask.TASK_ID)
        {
            if (resObj.getStatus())
            {
                BaseResponse res = (BaseResponse) resObj.getData();
                if(res.getStatusCode() == 0)
                {
                    new AlertDialog.Builder(this)
                            .setTitle("Success")
                            .setCancelable(false)
                            .setMessage("Order has been verified successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent in = new Intent();
                                    setResult(RESULT_OK, in);
                                    finish();
                                }
                            })
                            .create().show();
                }
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
    }
}
