/*
 * Shows a table of outstanding invoices fetched from the server. onCreate starts
 * GetOutstandingDetailsTask with this activity as its listener, paints the table black and adds a
 * header row. serverResponse validates the reply, stores the returned beans in outstandingList,
 * sorts them by maturity date (or the day after the invoice date), and calls addData to append one
 * ten-cell row per bean. Each data cell carries its row index as view id, and onClick uses that id
 * to find and toast the row's first cell. outstandingList is the state that the response handler
 * fills and addData reads.
 */
package com.calveto.mpoOutstanding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.requesttask.GetOutstandingDetailsTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetOutstandingResponse;
import com.calveto.response.beans.OutStandingBean;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OutstandingActivity extends BizMotionActionBarActivity implements android.view.View.OnClickListener, ServerResponseListener {

	Context context;

	ScrollView scrollViewA;
	HorizontalScrollView horizontalScrollViewA;
	List<OutStandingBean> outstandingList = new ArrayList<OutStandingBean>();

	String inv_no[] = {"",};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outstanding);

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Starts the fetch with this activity as listener; the reply arrives through
		// serverResponse, which fills the table.
		new GetOutstandingDetailsTask(this, this).execute();
		
		TableLayout tl= (TableLayout) findViewById(R.id.table_outstanding);

		// The black background shows through the cell margins set in getLayoutParams and forms the
		// grid lines.
		tl.setBackgroundColor(Color.BLACK);

		// The header goes in first because addData only appends, so data rows land below it.
		addHeaders();
	}


	/**
	 * Every cell, header or data, is upper-cased, padded by 40 pixels, centred and routed to
	 * onClick; id is the value onClick later looks up.
	 */
	private TextView getTextView(int id, String title, int color, int typeface, int bgColor) {
		TextView tv = new TextView(this);
		tv.setId(id);
		tv.setText(title.toUpperCase());
		tv.setTextColor(color);
		tv.setPadding(40, 40, 40, 40);
		tv.setTypeface(Typeface.DEFAULT, typeface);
		tv.setTextAlignment(android.view.View.TEXT_ALIGNMENT_CENTER);
		tv.setBackgroundColor(bgColor);
		tv.setLayoutParams(getLayoutParams());
		tv.setOnClickListener(this);
		return tv;
	}

	@NonNull
	private android.widget.TableRow.LayoutParams getLayoutParams() {
		android.widget.TableRow.LayoutParams params = new TableRow.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT);
		// The 2-pixel left and bottom margins leave the gaps where the black table background
		// appears.
		params.setMargins(2, 0, 0, 2);
		return params;
	}

	@NonNull
	private android.widget.TableLayout.LayoutParams getTblLayoutParams() {
		return new TableLayout.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, android.widget.TableLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * All header cells get id 0, so a tap on any of them resolves to the first header cell.
	 */
	public void addHeaders()
	{
		//create a new table row
		TableLayout tl = (TableLayout) findViewById(R.id.table_outstanding);
		TableRow tr= new TableRow(this);
		tr.setLayoutParams(getLayoutParams());
		/** Creating a TextView to add to the row **/
		tr.addView(getTextView(0, "Invoice No", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Invoice Date", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Inv Maturity Dt", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Outstanding", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Cust Id", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Customer Name", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Customer Address", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Payment Mode", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Net Value", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tr.addView(getTextView(0, "Total Coll", Color.BLACK, Typeface.BOLD, Color.GRAY));
		tl.addView(tr, getTblLayoutParams());
	}

	/**
	 * Appends one row per bean in outstandingList's current order, with columns in the same order
	 * as addHeaders; nothing is cleared first, so each call adds rows. The cells of a row share
	 * the id idx, counting from 1, which keeps them apart from the header's 0.
	 */
	public void addData() {
		int numberOfCoulmns=inv_no.length;
		TableLayout tl = (TableLayout) findViewById(R.id.table_outstanding);
		int idx=1;
		for (OutStandingBean outBean : outstandingList) {
			android.widget.TableRow tr= new TableRow(this);
			tr.setLayoutParams(getLayoutParams());
			// Each value is turned into text with toString, so these getters must not return null;
			// only the two dates pass through getShortDate, where null shows as an empty cell.
			tr.addView(getTextView(idx, outBean.getInvoiceNo().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, getShortDate(outBean.getInvoiceDate()).toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, getShortDate(outBean.getCmDate()).toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getOutstanding().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getCustomerCode().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getCustomerName().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getCustomerAddress().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getPaymentMode().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getNetValue().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tr.addView(getTextView(idx, outBean.getTotalCollection().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.outstandingcolor)));
			tl.addView(tr, getTblLayoutParams());	
			idx++;
		}
	}
	
	/**
	 * Keeps the first ten characters; null gives an empty string, and a non-null string shorter
	 * than ten characters throws StringIndexOutOfBoundsException.
	 */
	private static String getShortDate(String date) {
		return date != null ? date.substring(0, 10) : "";
	}

	@Override
	public void onClick(View v) {
		// All cells of a row share one id, and findViewById returns the first match in child
		// order, so tv is the row's first cell: tapping any cell of row 3 toasts id 3 with that
		// row's invoice number, and a header tap gives id 0 and the INVOICE NO heading.
		int id = v.getId();
		TextView tv = (TextView)findViewById(id);
		if(tv != null)
		{
			Log.i("onClick", "Clicked on row :: " + id);
			Toast.makeText(this, "Clicked on row :: " + id + ", inv_no :: " +  tv.getText(), Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void serverResponse(ResponseObject resObj) {

		ResponseValidator resV = new ResponseValidator();
		// Any validation error ends handling here and leaves the table as it is.
		ValidateState vs = resV.validateResponse(resObj);
		if (isErrorOccurred(vs))
			return;

		if (resObj.getRequestID() == GetOutstandingDetailsTask.TASK_ID) {
			if (resObj.getStatus()) {
				GetOutstandingResponse response = (GetOutstandingResponse) resObj.getData();
				// A missing or empty list keeps the previous outstandingList and adds no rows.
				if(response.getOutStandingDetailsList() != null && response.getOutStandingDetailsList().size() > 0) {
					outstandingList = response.getOutStandingDetailsList();
					
					// Beans without a parsable maturity or invoice date (strToDate returns null)
					// sort after all others.
					Collections.sort(outstandingList, new Comparator<OutStandingBean>() {
						
						@Override
						public int compare(OutStandingBean lhs, OutStandingBean rhs) {
							// Both beans' dates are parsed again on every comparison; the order is
							// ascending, and because Collections.sort is stable, beans with equal
							// dates keep the server's order.
							Date dt1=strToDate(lhs.getCmDate(),lhs.getInvoiceDate());
							Date dt2=strToDate(rhs.getCmDate(),rhs.getInvoiceDate());
							if (dt1 == null || dt2 == null) {
								// Two null dates compare equal, so such beans also keep their
								// server order among themselves.
								return dt1 == dt2 ? 0 : (dt1 == null ? 1 : -1);
							}
							return dt1.compareTo(dt2);
						}
					});
					
					// Rows are built only after sorting, so the table shows the sorted order.
					addData();
					System.out.println("text");
				}
			}
		}
	}

	private static Integer getReplaceString(String s1) {
		Integer resp=0;
		if(s1!=null && s1.length()==10) {
			resp=Integer.parseInt(s1.replace("-", ""));
		}
		return resp;
		
	}
	
	/**
	 * A non-empty maturity date wins even if it fails to parse, in which case the result is null
	 * with no fallback; an invoice date alone sorts just after beans maturing on that same day.
	 * parse reads from the start and ignores trailing text, so a time after the date is accepted,
	 * and the default lenient parsing turns day 32 of month 1 into day 1 of month 2.
	 */
	private static Date strToDate(String date,String invDate ) {
		
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		try {
			if(date!=null && date.length()>0) {
				return dateFormat.parse(date);
			} else if(invDate!=null && invDate.length()>0) {
				// no maturity date: fall back to the day after the invoice date
				Calendar cal = Calendar.getInstance();
				cal.setTime(dateFormat.parse(invDate));
				// Adding to DAY_OF_MONTH carries over into the month and year, so day 31 of month
				// 12 becomes day 1 of month 1 of the next year.
				cal.add(Calendar.DAY_OF_MONTH, 1);
				return cal.getTime();
 			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
}
