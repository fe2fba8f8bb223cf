/*
 * Shows the chemist orders fetched from the server in a list and opens the details of a tapped
 * order. onCreate wires the row click and then starts the list request. Both the list request and
 * the details request report back through serverResponse, which tells them apart by request ID. A
 * successful details reply starts the details screen for a result with APPROVED_DONE. When that
 * screen returns RESULT_OK, onActivityResult asks for the list again so it shows the new state.
 */
package com.calveto.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetOrderByChemistDetailsTask;
import com.calveto.requesttask.GetOrderByChemistListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOrderByChemistDetailsResponse;
import com.calveto.response.GetOrderByChemistListResponse;
import com.calveto.response.beans.OrderByChemistResponseBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class OrderByChemistListActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    /**
     * Request code for the details screen; onActivityResult reloads only when both this code and
     * RESULT_OK come back.
     */
    public static final int APPROVED_DONE = 100;
    private ListView list;
    /**
     * Set only by makeList, so it is null until the first list reply arrives; the click listener
     * reads it, which works because the list has no rows to tap before then.
     */
    private GetOrderByChemistListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both calls sit in a try so a missing action bar is only logged and does not stop the
        // screen from being built.
        try
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_order_by_chemist_list);
        list = (ListView) findViewById(R.id.order_by_chemist_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row position indexes the current adapter, whose bean supplies the ID sent in
                // the details request.
                getOrderDetails(adapter.getItem(position).getOrderByChemistId());
            }
        });

        // Runs last so the list view and its click listener exist before any reply can reach
        // makeList.
        getOrderList();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Each call builds a fresh adapter rather than updating the old one, so a reload after
     * approval replaces every row.
     */
    private void makeList(List<OrderByChemistResponseBean> orderList)
    {
        if (orderList == null)
        {
            // A null list becomes empty so the adapter always has data and the view clears instead
            // of keeping old rows.
            orderList = new ArrayList<>();
        }

        adapter = new GetOrderByChemistListAdapter(this, orderList);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getOrderList()
    {
        // This activity is passed both as context and as listener, so the reply comes back to
        // serverResponse.
        GetOrderByChemistListTask task = new GetOrderByChemistListTask(this, this);
        task.execute();
    }

    private void getOrderDetails(long orderId)
    {
        GetOrderByChemistDetailsTask task = new GetOrderByChemistDetailsTask(this, this, orderId);
        task.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == APPROVED_DONE && resultCode == RESULT_OK )
        {
            getOrderList();
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj)
    {
        ResponseValidator responseValidator = new ResponseValidator();
        ValidateState vs = responseValidator.validateResponse(resObj);
        // Replies that fail validation are handled by isErrorOccurred, and nothing below runs for
        // them.
        if (isErrorOccurred(vs))
        {
            return;
        }

        if( resObj.getRequestID() == GetOrderByChemistListTask.GET_ORDER_BY_CHEMIST_LIST_REQUEST )
        {
            if ( resObj.getStatus() )
            {
                GetOrderByChemistListResponse res = (GetOrderByChemistListResponse) resObj.getData();
                if(res.getStatusCode() == 0)
                {
                    // The list is set before the empty check, so an empty result still clears the
                    // rows and then shows the warning.
                    makeList(res.getOrderList());
                    if(res.getOrderList() == null || res.getOrderList().size() == 0)
                    {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                    }
                }
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
        else if(resObj.getRequestID() == GetOrderByChemistDetailsTask.GET_ORDER_BY_CHEMIST_DETAILS_REQUEST)
        {
            if( resObj.getStatus() )
            {
                GetOrderByChemistDetailsResponse res = (GetOrderByChemistDetailsResponse) resObj.getData();
                if(res.getStatusCode() == 0)
                {
                    startOrderDetailsActivity(res);
                }
                else
                {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        }
    }

    private void startOrderDetailsActivity(GetOrderByChemistDetailsResponse res)
    {
        Intent intent = new Intent();
        // The whole details reply travels under this key for the started screen to read.
        intent.putExtra("ORDER_BY_CHEMIST_DETAILS_INFO", res);
        intent.setClass(this, OrderByChemistDetailsActivity.class);
        startActivityForResult(intent, APPROVED_DONE );
    }
}
