/*
 * Shows one chemist's product-wise sales plan for a given month and year as a table. onCreate
 * reads the chemist and period from the launching intent, puts the chemist name in the title and
 * starts an asynchronous request for the plan list. The result arrives in serverResponse, which
 * adds one row per product with its target, invoiced quantity and the quantity still due.
 */
package com.calveto.salesplan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.request.GetProductWiseSalesPlanListRequest;
import com.calveto.requesttask.GetProductWiseSalesPlanListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetProductWiseSalesPlanListResponse;
import com.calveto.response.beans.ProductWiseSalesPlanBean;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class ProductWiseSalesPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {
	
	/**
	 * Filled from the intent extras in onCreate; without extras the request goes out with these
	 * zero defaults and the title shows an empty name.
	 */
	Long chemistId = 0l;
	Integer month = 0;
	Integer year = 0;
	String chemistName = "";
	/**
	 * Replaced by the server's list once a non-empty response arrives.
	 */
	List<ProductWiseSalesPlanBean> productWiseSalesPlanList = new ArrayList<ProductWiseSalesPlanBean>();
	TableLayout tableLayout = null;
	
	ArrayAdapter<String> adapterListView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The action bar may be absent, so a failure here is only printed and setup continues to
		// the layout.
		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_product_wise_sales_plan);
		tableLayout = ((TableLayout)findViewById(R.id.sales_plan_table));
		
		// Bundle getters return 0 for a missing long or int key and null for a missing string, so
		// absent keys do not throw.
		if(getIntent().getExtras() != null)
		{
			chemistName = getIntent().getExtras().getString("CHEMIST_NAME");
			chemistId = getIntent().getExtras().getLong("CHEMIST_ID");
			month = getIntent().getExtras().getInt("XMONTH");
			year = getIntent().getExtras().getInt("XYEAR");
		}
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		setTitle("Product Target List : "+chemistName);
		GetProductWiseSalesPlanListRequest salesPlanRequest = new GetProductWiseSalesPlanListRequest(this);
		salesPlanRequest.setXYear(year);
		salesPlanRequest.setXMonth(month);
		salesPlanRequest.setChemistId(chemistId);
		// The plan list comes back later through serverResponse below, so the table starts with
		// only what the layout defines.
		new GetProductWiseSalesPlanListTask(this, this, salesPlanRequest).execute();
	}

	@Override
	public void serverResponse(ResponseObject resObj) {
		// Any error found by the validator is handled by isErrorOccurred, and the table is then
		// left untouched.
		ValidateState vs = new ResponseValidator().validateResponse(resObj);
		if(isErrorOccurred(vs))
			return;
		// Only a successful response to this task's request ID is drawn; other request IDs or a
		// false status are ignored.
		if(resObj.getRequestID()==GetProductWiseSalesPlanListTask.TASK_ID && resObj.getStatus()) {
			GetProductWiseSalesPlanListResponse response = (GetProductWiseSalesPlanListResponse)resObj.getData();
			if(response.getProductWiseSalesPlanList()!=null && response.getProductWiseSalesPlanList().size()>0){
				productWiseSalesPlanList = response.getProductWiseSalesPlanList();
				if(productWiseSalesPlanList!=null && productWiseSalesPlanList.size()>0){
					// Each plan becomes one row, added after whatever rows the table already
					// holds.
					for(ProductWiseSalesPlanBean plan : productWiseSalesPlanList){
						TableRow tr = new TableRow(this);

						TextView pName  = new TextView(this);
						TextView tgtUnit =  new TextView(this);
						TextView invUnit =  new TextView(this);
						TextView dueUnit =  new TextView(this);
						
						// A zero width lets the weights split the row, with 0.4 for the name and
						// 0.2 for each of the three number columns, so the name column is twice as
						// wide as each number column.
						LayoutParams params = new TableRow.LayoutParams(0,
			                    LayoutParams.WRAP_CONTENT, 0.4f);
						params.setMargins(2, 1, 1, 2);
						LayoutParams params1 = new TableRow.LayoutParams(0,
			                    LayoutParams.WRAP_CONTENT, .2f);
						params1.setMargins(1, 1, 2, 2);

						pName = bodyTextView(plan.getProductName());
						tgtUnit = bodyTextView(plan.getTargetedUnit().toString());
						// Due is target minus invoiced, so a target of 50 with 30 invoiced shows
						// "20", while 60 invoiced shows "0".
						invUnit = bodyTextView(plan.getInvoiceQuantity().toString());
						// Nothing is due once invoices exceed the target
						if(plan.getTargetedUnit() < plan.getInvoiceQuantity())
							dueUnit = bodyTextView("0");
						else
							dueUnit = bodyTextView(plan.getTargetedUnit() - plan.getInvoiceQuantity()+"");
					
						tr.addView(pName, params);
						tr.addView(tgtUnit, params1);
						tr.addView(invUnit, params1);
						tr.addView(dueUnit, params1);	
						tableLayout.addView(tr);
				
					}
				}
				
			}
		}
	}

	/**
	 * Styles the given view in place as a centred black cell with zero width and returns the same
	 * instance.
	 */
	private TextView decuratedTextView(TextView textView)
	{
		textView.setWidth(0);
		textView.setHeight(LayoutParams.WRAP_CONTENT);
		textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		textView.setPadding(2,2,2,2);
		textView.setBackgroundColor(Color.BLACK);
		return textView;
	}
	
	/**
	 * Builds a new white, centred, padded cell holding the label; the caller attaches it to a row.
	 */
	private TextView bodyTextView(String label)
	{ 
		TextView bodyTextView = new TextView(this);
		bodyTextView.setBackgroundColor(Color.WHITE);
		bodyTextView.setText(label);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 5, 5, 5);
		return bodyTextView;
	}
	
}
