/*
 * Builds a scrollable forecast grid as a RelativeLayout. The grid has a summary row of totals,
 * fixed header and body columns for doctor ID, name and PD/NPD, and a product area that scrolls
 * both ways. The constructor turns each ForcastingBean of the given DoctorVisitPlanBean into a
 * ViewSampleObject, creates the tables and scroll views, and places them with RelativeLayout
 * rules. It then fills the headers, measures them, and sizes the body cells to the measured header
 * widths and to matched row heights. Paired scroll views copy each other's offsets so header and
 * body stay aligned. sendForcasting reads the grid back into ForcastingBeans and sends them with
 * UpdateForcastingTask, and serverResponse reports a successful update.
 */
package com.calveto.Forcast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calveto.database.dao.DoctorsDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.doctors.MedicineItemSelectionForcastListener;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.request.UpdateForcastingRequest;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateForcastingTask;
import com.calveto.response.UpdateForcastingResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Frozen-header table that also acts as the listener for medicine selection and server replies.
 * The table pieces are fields so that the measuring, scroll syncing and submit methods all reach
 * the same views the constructor built.
 */
@SuppressWarnings("deprecation")
public class ViewTableMainLayout extends RelativeLayout implements
		MedicineItemSelectionForcastListener, MedicineItemSelectionListener,
		ServerResponseListener {

	private Spinner selectOption;
	boolean[] checkedItems;
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	public final String TAG = "TableMainLayout.java";
	/**
	 * Header texts for 15 columns: indexes 0 to 2 go to tableA and 3 to 14 go to tableB. The
	 * padding spaces matter, because column widths are measured from these header cells and then
	 * applied to every body cell below them.
	 */
	String[] headers = { "      ID      ", "            Dr.Name           ",
			"PD/NPD - NOP",

			"                P1                ", "Type", "  RX  ",
			"                P2                ", "Type", "  RX  ",
			"                P3                ", "Type", "  RX  ",
			"                P4                ",

			"                P5                ", "      TPV      "

	};
	String[] headers1 = { "Target Val", "    --     ", "Forcast Rx Val.",
			"    --   ", "Forcasted Acv%", "   --   ", "    Deviation    ",
			"   ----   " };
	/**
	 * Measured pixel width per header column, the same length as headers.
	 * getTableRowHeaderCellWidth fills it and the body row builders read it, so it holds zeros
	 * until the headers are measured.
	 */
	int[] headerCellsWidth = new int[headers.length];
	private DoctorVisitPlanBean doctorVisitInfo;
	/**
	 * One entry per ForcastingBean, in list order; each entry becomes one row in tableC and the
	 * matching row in tableD.
	 */
	List<ViewSampleObject> viewsampleObjects;
	Context context;
	Dialog quantityDialog;
	TextView mItemSelected;
	Button button1;
	HorizontalScrollView horizontalScrollViewB;
	HorizontalScrollView horizontalScrollViewD;
	ScrollView scrollViewC;
	ScrollView scrollViewD;
	TableLayout tableA;
	TableLayout tableB;
	TableLayout tableC;
	TableLayout tableD;
	TableLayout tableFooter;
	TableLayout tableX;
	TableLayout tableY;
	/**
	 * Summary row held in tableY, kept as a field so that every medicine dialog receives this same
	 * row instance.
	 */
	TableRow componentAAAHVTableRow;
	List<String> doctorList;
	List<ProductBean> productList;
	/**
	 * Products merged by medicineSelectedForcast, at most one entry per product id.
	 */
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	List<String> productNames;
	List<DoctorSmallBean> doctorSmallBeanList1;
	private FragmentManager fragmentManager;

	LayoutInflater mInflater;
	private String sType;
	private Double boxRx;

	public ViewTableMainLayout(Context c, DoctorVisitPlanBean dvpb,
			FragmentManager fm) {
		// The order of these calls is required. viewsampleObjects reads context and
		// doctorVisitInfo, so both are assigned first. Ids must exist before
		// addComponentToMainLayout builds rules from them. Header rows must exist before
		// resizeHeaderHeight and getTableRowHeaderCellWidth measure them.
		// generateTableC_AndTable_D needs those widths and tableB's cell count before
		// resizeBodyTableRowHeight pairs up the new rows.
		super(c);
		doctorVisitInfo = dvpb;
		context = c;
		viewsampleObjects = viewsampleObjects();
		fragmentManager = fm;

		initComponents();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();

		// tableD sits inside horizontalScrollViewD, which sits inside scrollViewD, so the body
		// scrolls on both axes. tableB scrolls only sideways and tableC only vertically.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		addComponentToMainLayout();

		
		this.setBackgroundColor(Color.WHITE);
		
		// Only the summary value row is added to tableY, which is why sendForcasting can read the
		// totals from tableY's child 0.
		addTableRowToTableX();
		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();
		resizeHeaderHeight();
		getTableRowHeaderCellWidth();
		generateTableC_AndTable_D();
		resizeBodyTableRowHeight();

	}

	/**
	 * Stores the doctor list in doctorSmallBeanList1 and turns every ForcastingBean into a
	 * ViewSampleObject of strings. Concatenating with "" converts each getter result, so a null
	 * value becomes the text "null". The total TVP is rounded first instead, and shows 0 when it
	 * is null.
	 */
	List<ViewSampleObject> viewsampleObjects() {
		DoctorsDao helper = new DoctorsDao(context);
		doctorSmallBeanList1 = helper.getDoctorsList();
		doctorList = new ArrayList<String>();
		List<ViewSampleObject> viewsampleObjects = new ArrayList<ViewSampleObject>();
		ViewSampleObject viewsampleObject = null;

		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		for (ForcastingBean fb : forcastingBeanList) {

			viewsampleObject = new ViewSampleObject(
					"" + fb.getDoctorCode(),
					"" + fb.getDoctorName(),
					"" + fb.getPdNpd(),

					"" + fb.getBrand1OracleProductName(),
					"" + fb.getBrand1ProductType(),
					"" + fb.getBrand1BoxRxQty(),
					"" + fb.getBrand2OracleProductName(),
					"" + fb.getBrand2ProductType(),
					"" + fb.getBrand2BoxRxQty(),
					"" + fb.getBrand3OracleProductName(),
					"" + fb.getBrand3ProductType(),
					"" + fb.getBrand3BoxRxQty(),
					"" + fb.getBrand4OracleProductName(),

					"" + fb.getBrand5OracleProductName(),

					"" + doubleToIntRound(fb.getTotalTvp()),
					"" + fb.getChanged());
			viewsampleObjects.add(viewsampleObject);
		}

		return viewsampleObjects;
	}

	/**
	 * Rounds half up to a whole number and maps null to 0. For example, 12.5 gives 13, 12.4 gives
	 * 12 and null gives 0. The result is a Long, so string concatenation prints no decimal point.
	 */
	private static Long doubleToIntRound(Double val) {
		return Math.round(val == null ? 0 : val);
	}

	/**
	 * Creates the views only; the constructor wires and positions them afterwards. The scroll
	 * views use the inner subclasses so that scrolling one moves its partner.
	 */
	private void initComponents() {
		tableX = new TableLayout(context);
		tableY = new TableLayout(context);
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);
		tableFooter = new TableLayout(context);

		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);

		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);

		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(Color.BLUE);

		tableFooter.setBackgroundColor(Color.WHITE);
	}

	private void saveButton() {
	}

	/**
	 * The views used as anchors by the RelativeLayout rules in addComponentToMainLayout get
	 * distinct ids here, so this must run before those rules are built.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {
		tableX.setId(7);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);
	};

	/**
	 * The scroll subclasses choose which partner to move by comparing these tags. The strings must
	 * stay identical to the ones checked in onScrollChanged. Each tag must be set before any
	 * scroll happens, because the tag is cast to String and compared.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}

	/**
	 * Lays out the grid. tableX sits at the top left and tableY to its right. tableA goes below
	 * tableY, with the scrolling header to its right. The fixed body column goes below tableA, and
	 * the scrolling body goes to its right and under the header. The footer goes beneath the body.
	 */
	private void addComponentToMainLayout() {

		RelativeLayout.LayoutParams componentY_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentY_Params.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

		RelativeLayout.LayoutParams componentA_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentA_Params.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
		componentB_Params.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		componentD_Params.addRule(RelativeLayout.BELOW,
				horizontalScrollViewB.getId());

		RelativeLayout.LayoutParams componentFooter_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentFooter_Params.addRule(RelativeLayout.BELOW, scrollViewC.getId());
		componentFooter_Params.addRule(RelativeLayout.BELOW,
				tableC.getId());

		addView(tableX);
		addView(tableY, componentY_Params);
		addView(tableA, componentA_Params);
		addView(horizontalScrollViewB, componentB_Params);
		addView(scrollViewC, componentC_Params);
		addView(scrollViewD, componentD_Params);
		addView(tableFooter, componentFooter_Params);
	}

	/**
	 * Adds the row of eight placeholder cells to tableX.
	 */
	private void addTableRowToTableX() {
		tableX.addView(componentAATableRow());
	}

	/**
	 * Adds a row of four placeholder cells to tableY.
	 */
	private void addTableRowToTableY() {
		tableY.addView(componentAAATableRow());
	}

	/**
	 * Adds the four-label header row to tableY.
	 */
	private void addTableRowToTableHeaderLabel() {
		tableY.addView(componentAAAHTableRow());
	}

	private void addTableRowToTableHeaderValue() {
		tableY.addView(componentAAAHVTableRow());
	}

	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}

	private void addTableRowToTableB() {
		tableB.addView(componentBTableRow());
	}

	/**
	 * Adds the row holding the Submit button to tableFooter.
	 */
	private void addTableRowToTableFooter() {
		tableFooter.addView(componentFooterTableRow());
	}

	TableRow componentFooterTableRow() {
		TableRow componentFooterTableRow = new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 2);

		button1 = new Button(context);
		button1.setText("Submit");
		button1.setLayoutParams(params);

		componentFooterTableRow.addView(button1);

		return componentFooterTableRow;
	}

	/**
	 * All eight cells share one LayoutParams instance with a 2 pixel left margin. The white cells
	 * leave a thin strip of the table's blue background between them.
	 */
	TableRow componentAATableRow() {
		TableRow componentAATableRow = new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView aaa = headerTextView("aaa");
		TextView bbb = headerTextView("bbb");
		TextView ccv = headerTextView("ccv");
		TextView ddd = headerTextView("ddd");
		TextView eee = headerTextView("eee");
		TextView fff = headerTextView("fff");
		TextView gggg = headerTextView("gggg");
		TextView hhhh = headerTextView("hhhh");
		aaa.setLayoutParams(params);
		bbb.setLayoutParams(params);
		ccv.setLayoutParams(params);
		ddd.setLayoutParams(params);
		eee.setLayoutParams(params);
		fff.setLayoutParams(params);
		gggg.setLayoutParams(params);
		hhhh.setLayoutParams(params);

		componentAATableRow.addView(aaa);
		componentAATableRow.addView(bbb);
		componentAATableRow.addView(ccv);
		componentAATableRow.addView(ddd);
		componentAATableRow.addView(eee);
		componentAATableRow.addView(fff);
		componentAATableRow.addView(gggg);
		componentAATableRow.addView(hhhh);

		return componentAATableRow;
	}

	/**
	 * Four identical placeholder cells on a light gray row.
	 */
	TableRow componentAAATableRow() {
		TableRow componentAAATableRow = new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		for (int x = 0; x < 4; x++) {
			TextView headerTextView = headerTextView("My Header Value");
			headerTextView.setLayoutParams(params);
			componentAAATableRow.addView(headerTextView);
		}

		componentAAATableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAATableRow;
	}

	TableRow componentAAAHTableRow() {
		TableRow componentAAAHTableRow = new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView TargetVal = headerTextView("Target Val.");
		TextView ForcastRx = headerTextView("Forcast Rx Val.");
		TextView ForcastAct = headerTextView("Forcasted Acv%");
		TextView Diation = headerTextView("Deviation");

		TargetVal.setLayoutParams(params);
		ForcastRx.setLayoutParams(params);
		ForcastAct.setLayoutParams(params);
		Diation.setLayoutParams(params);

		componentAAAHTableRow.addView(TargetVal);
		componentAAAHTableRow.addView(ForcastRx);
		componentAAAHTableRow.addView(ForcastAct);
		componentAAAHTableRow.addView(Diation);
		componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHTableRow;
	}

	/**
	 * Builds the summary row from the first ForcastingBean, or from a fresh bean when the list is
	 * empty. Cells alternate label then value, so the values land at child indexes 1, 3, 5, 7 and
	 * 9. sendForcasting reads indexes 1, 3, 5 and 7 back, so this order must not change.
	 */
	TableRow componentAAAHVTableRow() {
		componentAAAHVTableRow = new TableRow(context);
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());

		ForcastingBean forcastingBean = new ForcastingBean();

		if (forcastingBeanList.size() > 0) {
			forcastingBean = forcastingBeanList.get(0);
		}

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView target_Header = headerTextView("Target");
		TextView target_Value = headerTextView("0");
		TextView forcast_Header = headerTextView("Forcast");
		TextView forcast_Value = headerTextView("0");
		TextView acv_Header = headerTextView("Acv%");
		TextView acv_Value = headerTextView("0");
		TextView deviation_Header = headerTextView("Deviation");
		TextView deviation_Value = headerTextView("0");

		TextView salesPromt_Header = headerTextView("Sales Promt.");
		TextView salesPromt_Value = headerTextView("0");

		target_Header.setLayoutParams(params);
		target_Value.setLayoutParams(params);
		forcast_Header.setLayoutParams(params);
		forcast_Value.setLayoutParams(params);
		acv_Header.setLayoutParams(params);
		acv_Value.setLayoutParams(params);
		deviation_Header.setLayoutParams(params);
		deviation_Value.setLayoutParams(params);
		salesPromt_Header.setLayoutParams(params);
		salesPromt_Value.setLayoutParams(params);

		componentAAAHVTableRow.addView(target_Header);
		// Each value goes through doubleToIntRound, so a total of 83.6 shows as 84 and a null
		// total shows as 0.
		target_Value.setText("" + doubleToIntRound(forcastingBean.getTotalTgt()));
		componentAAAHVTableRow.addView(target_Value);
		componentAAAHVTableRow.addView(forcast_Header);
		forcast_Value.setText(""
				+ doubleToIntRound(forcastingBean.getTotalForcastRxValue()));
		componentAAAHVTableRow.addView(forcast_Value);
		componentAAAHVTableRow.addView(acv_Header);
		acv_Value.setText(""
				+ doubleToIntRound(forcastingBean.getTotalForcastActPercent()));
		componentAAAHVTableRow.addView(acv_Value);
		componentAAAHVTableRow.addView(deviation_Header);
		deviation_Value.setText(""
				+ doubleToIntRound(forcastingBean.getDeviationTotal()));
		componentAAAHVTableRow.addView(deviation_Value);
		componentAAAHVTableRow.addView(salesPromt_Header);
		salesPromt_Value.setText(""
				+ doubleToIntRound(forcastingBean.getSalesPromotion()));
		componentAAAHVTableRow.addView(salesPromt_Value);

		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHVTableRow;
	}

	/**
	 * Fixed header for the first three columns: headers indexes 0 to 2, matching the three cells
	 * of each tableC row.
	 */
	TableRow componentATableRow() {
		TableRow componentATableRow = new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView headerTextView0 = headerTextView(headers[0]);
		TextView headerTextView1 = headerTextView(headers[1]);
		TextView headerTextView2 = headerTextView(headers[2]);

		headerTextView0.setLayoutParams(params);
		headerTextView1.setLayoutParams(params);
		headerTextView2.setLayoutParams(params);

		componentATableRow.addView(headerTextView0);
		componentATableRow.addView(headerTextView1);
		componentATableRow.addView(headerTextView2);

		return componentATableRow;
	}

	TableRow componentBTableRow() {

		TableRow componentBTableRow = new TableRow(context);
		int headerFieldCount = headers.length;

		// x runs from 2 to headers.length - 2 and reads headers[x + 1], so with 15 headers it
		// takes indexes 3 to 14. That makes twelve cells, P1 through TPV. taleRowForTableD uses
		// this count as its loop bound.
		for (int x = 2; x < (headerFieldCount - 1); x++) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);

			TextView headerTextView = headerTextView(headers[x + 1]);
			headerTextView.setLayoutParams(params);

			componentBTableRow.addView(headerTextView);
		}

		return componentBTableRow;
	}

	/**
	 * Builds one tableC row and one tableD row per ViewSampleObject, in the same order, so row x
	 * of tableC and row x of tableD describe the same doctor. resizeBodyTableRowHeight and
	 * sendForcasting both depend on that pairing.
	 */
	private void generateTableC_AndTable_D() {

		// Logs each measured header width at verbose level under TAG.
		for (int x = 0; x < headerCellsWidth.length; x++) {
			Log.v(TAG, "" + headerCellsWidth[x]);
		}

		for (ViewSampleObject viewObject : viewsampleObjects) {

			TableRow tableRowForTableC = tableRowForTableC(viewObject);
			TableRow taleRowForTableD = taleRowForTableD(viewObject);

			// Customize the color of the row so that you can differentiate it
			// more easily
			tableRowForTableC.setBackgroundColor(Color.LTGRAY);
			taleRowForTableD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowForTableC);
			tableD.addView(taleRowForTableD);
		}

	}

	/**
	 * Builds the fixed part of a body row: ID, name and PD/NPD, each as wide as the header cell
	 * above it. The 2 pixel top margin is subtracted again when matchLayoutHeight stretches a
	 * cell.
	 */
	TableRow tableRowForTableC(ViewSampleObject viewObject) {

		TableRow tableRowForTableC = new TableRow(context);

		for (int x = 0; x < 3; x++) {

			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[x], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);

			// set textview content and styling here
			TextView headerTextView = bodyTextView(viewObject.header1);

			if (x == 0) {
				headerTextView = bodyTextView(viewObject.header1);
			} else if (x == 1) {
				headerTextView = bodyTextView(viewObject.header2);
			} else if (x == 2) {
				headerTextView = bodyTextView(viewObject.header3);

			}

			tableRowForTableC.addView(headerTextView, params);
		}

		return tableRowForTableC;
	}

	TableRow taleRowForTableD(ViewSampleObject viewObject) {
		TableRow taleRowForTableD = new TableRow(context);

		// Uses the cell count of the scrolling header row, twelve, so tableB must already hold its
		// row when this runs.
		int loopCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		// Thirteen values. The first twelve become cells. The last one, info[12], is never shown
		// and serves only as the flag tested below.
		String[] info = { viewObject.header4, viewObject.header5,
				viewObject.header6, viewObject.header9, viewObject.header10,
				viewObject.header11, viewObject.header14, viewObject.header15, viewObject.header16,
				viewObject.header19, viewObject.header24, viewObject.header29,
				viewObject.header35, };

		for (int x = 0; x < loopCount; x++) {

			// Cell x takes the width of header column x + 3, since columns 0 to 2 live in tableC;
			// for example, cell 0 gets the P1 width.
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[x + 3], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);

			// set textview content and styling here
			TextView bodyTextView = bodyTextView(info[x]);

			// highlight rows marked as changed
			if (info[12].toString().equals("1")) {

				// The flag is the same for the whole row, so either every cell turns yellow or
				// none does. Only the exact text "1" counts.
				bodyTextView.setBackgroundColor(Color.YELLOW);

			}

			taleRowForTableD.addView(bodyTextView, params);

		}
		return taleRowForTableD;
	}

	/**
	 * Body and header cells share the same styling: white background, centered text and 5 pixel
	 * padding. The white cells stand out against the gray row background, so the margins appear as
	 * grid lines.
	 */
	TextView bodyTextView(String content) {

		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.WHITE);
		bodyTextView.setText(content);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 5, 5, 5);

		return bodyTextView;

	}

	/**
	 * Same styling as bodyTextView, used for every header and summary cell.
	 */
	TextView headerTextView(String header) {

		TextView headerTextView0 = new TextView(context);

		headerTextView0.setBackgroundColor(Color.WHITE);
		headerTextView0.setText(header);
		headerTextView0.setGravity(Gravity.CENTER);
		headerTextView0.setPadding(5, 5, 5, 5);

		return headerTextView0;
	}

	/**
	 * Makes both header rows the same height by stretching a cell in the shorter row. Example: the
	 * tableA row measures 40 and the tableB row 60, so the tableA row goes to matchLayoutHeight
	 * with 60. On a tie the tableB row is chosen, with its own height as the target.
	 */
	void resizeHeaderHeight() {
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

		int rowAHeight = viewHeight(productNameHeaderTableRow);
		int rowBHeight = viewHeight(productInfoTableRow);

		TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow
				: productInfoTableRow;
		int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

		matchLayoutHeight(tableRow, finalHeight);
	}

	/**
	 * Records the measured width of every header cell. Indexes 0 to 2 come from tableA's row, and
	 * 3 onward come from tableB's row at position x - 3. With 3 and 12 cells this fills all 15
	 * entries of headerCellsWidth. Any more header cells than headers would run past the array.
	 */
	void getTableRowHeaderCellWidth() {
		int tableAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
		int tableBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		for (int x = 0; x < (tableAChildCount + tableBChildCount); x++) {
			if (x <= 2) {
				headerCellsWidth[x] = viewWidth(((TableRow) tableA
						.getChildAt(0)).getChildAt(x));
			} else {
				headerCellsWidth[x] = viewWidth(((TableRow) tableB
						.getChildAt(0)).getChildAt(x - 3));
			}
		}
	}

	/**
	 * Evens out each pair of body rows the same way resizeHeaderHeight does for the header. Row x
	 * of tableD is taken alongside row x of tableC, so tableD needs at least as many rows as
	 * tableC.
	 */
	void resizeBodyTableRowHeight() {
		int tableC_ChildCount = tableC.getChildCount();

		for (int x = 0; x < tableC_ChildCount; x++) {

			TableRow productNameHeaderTableRow = (TableRow) tableC
					.getChildAt(x);
			TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);

			int rowAHeight = viewHeight(productNameHeaderTableRow);
			int rowBHeight = viewHeight(productInfoTableRow);

			TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow
					: productInfoTableRow;
			int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

			matchLayoutHeight(tableRow, finalHeight);
		}
	}

	/**
	 * Stretches one cell of the row to the given height minus that cell's top and bottom margins.
	 * For example, 60 minus a top margin of 2 gives 58. Only the height in the layout params
	 * changes; the new size applies when the row is laid out.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {

		int tableRowChildCount = tableRow.getChildCount();

		// if this table row has only one child view
		// we are expanding the height of this child view
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();
			params.height = height - (params.bottomMargin + params.topMargin);

			return;
		}

		// if this table row has more than one child view
		// we are expanding the height of the first child view that is not the tallest

		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();

			// Only the first cell that is not the tallest is stretched, and then the method
			// returns. In a row with cell heights 30, 50, 50 that is cell 0. If the single tallest
			// cell is at index 0, cell 1 is stretched instead.
			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = height
						- (params.bottomMargin + params.topMargin);
				return;
			}
		}

	}

	/**
	 * Tells whether layoutPosition holds the tallest cell, measured at natural size. Ties go to
	 * the earliest cell because the comparison is strict. If every cell measures 0, the tallest
	 * position stays -1, so no cell counts as tallest.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {

		int tableRowChildCount = tableRow.getChildCount();

		int heighestViewPosition = -1;
		int viewHeight = 0;

		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);

			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}
		}

		return (heighestViewPosition == layoutPosition);
	}

	/**
	 * measure(0, 0) passes an UNSPECIFIED spec of size 0, so the view reports the size its content
	 * wants rather than a size bounded by a parent. The sizing steps rely on this because the
	 * constructor calls them before any layout pass.
	 */
	private int viewHeight(View view) {
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	private int viewWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	/**
	 * Horizontal scroll view that copies its x offset to its partner: the tableB header view
	 * drives the body view and the reverse. When the partner is moved to the offset it already
	 * has, scrollTo fires no new callback, so the mutual calls stop after one round.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView {

		public MyHorizontalScrollView(Context context) {
			super(context);

		}

		@Override
		protected void onScrollChanged(int x, int y, int oldx, int oldy) {
			if (((String) this.getTag())
					.equalsIgnoreCase("horizontal scroll view b")) {
				horizontalScrollViewD.scrollTo(x, 0);
			} else {
				horizontalScrollViewB.scrollTo(x, 0);
			}
		}

	}

	/**
	 * Vertical counterpart: the fixed tableC column and the tableD body share the y offset, so
	 * each doctor's two row halves stay level.
	 */
	class MyScrollView extends ScrollView {

		public MyScrollView(Context context) {
			super(context);

		}

		@Override
		protected void onScrollChanged(int x, int y, int oldx, int oldy) {
			if (((String) this.getTag()).equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, y);
			} else {
				scrollViewC.scrollTo(0, y);
			}
		}

	}

	/**
	 * Handles the reply to the forecast update. The validator runs first. Only a successful
	 * DATA_ENTRY_FORCASTING_CREATE reply is cast to UpdateForcastingResponse. A status code of 0
	 * shows a success dialog whose Ok button starts ForcastDetailListActivity. Any other reply
	 * shows nothing here.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {

		ResponseValidator rValidator = new ResponseValidator();

		UpdateForcastingResponse res = null;
		rValidator.validateResponse(resObj);

		if ((resObj.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE)
				&& resObj.getStatus()) {

			res = (UpdateForcastingResponse) resObj.getData();

			if (res.getStatusCode() == 0) {

				new AlertDialog.Builder(context)
						.setTitle("Success!")
						.setMessage("Forcasting Update successfully.")
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										Intent startActivity = new Intent(
												context,
												ForcastDetailListActivity.class);

										context.startActivity(startActivity);

									}
								}).create().show();
			}

		}

	}

	@Override
	public void medicineSelected(ProductBean product, int amount) {

	}

	@Override
	public void medicineSelected(CompetitorProductBean product) {

	}

	@Override
	public void medicineUnselected(ProductBean product, int index) {

	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

	}

	/**
	 * Reads the grid back into one ForcastingBean per tableD row and posts the list. Each bean
	 * gets the four summary totals from tableY's first row, and the doctor code, name and PD/NPD
	 * from the tableC row at the same index. It also gets 31 values read by position from the
	 * tableD row.
	 */
	private void sendForcasting() {
		UpdateForcastingRequest req = new UpdateForcastingRequest(context);

		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();

		for (int x = 0; x < tableD.getChildCount(); x++) {
			ForcastingBean fb = new ForcastingBean();

			// The same totals are parsed on every pass and copied into each bean. The text must be
			// numeric; for example, the rounded "84" parses to 84.0.
			View childY = tableY.getChildAt(0);
			if (childY != null && childY instanceof TableRow) {
				TableRow trY = (TableRow) childY;

				TextView rxTarget = (TextView) trY.getChildAt(1);
				fb.setTotalTgt(Double.parseDouble(rxTarget.getText().toString()));

				TextView forcastTotal = (TextView) trY.getChildAt(3);
				fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal.getText()
						.toString()));

				TextView achivePurc = (TextView) trY.getChildAt(5);
				fb.setTotalForcastActPercent(Double.parseDouble(achivePurc.getText()
						.toString()));

				TextView deviation = (TextView) trY.getChildAt(7);
				fb.setDeviationTotal(Double.parseDouble(deviation.getText().toString()));

			}

			// tableC
			View childC = tableC.getChildAt(x);
			// Doctor code, name and PD/NPD are taken as the displayed text, so a value shown as
			// "null" is sent as that text.
			if (childC != null && childC instanceof TableRow) {
				TableRow tr = (TableRow) childC;

				TextView drCode = (TextView) tr.getChildAt(0);
				fb.setDoctorCode(drCode.getText().toString());

				TextView drName = (TextView) tr.getChildAt(1);
				fb.setDoctorName(drName.getText().toString());
				
				TextView drPd = (TextView) tr.getChildAt(2);
				fb.setPdNpd(drPd.getText().toString());
				
				

			}

			// tableD
			View childD = tableD.getChildAt(x);
			if (childD != null && childD instanceof TableRow) {
				TableRow td = (TableRow) childD;

				// From here each tableD child is cast to EditText and read by fixed position.
				// Positions 0 to 24 hold five fields per brand for brands 1 to 5: name, type, box
				// Rx, TVP and product id. Then come total TVP at 25, doctor id 26, month 27, year
				// 28, field force id 29 and forcasting id 30.
				EditText b1Name = (EditText) td.getChildAt(0);
				fb.setBrand1OracleProductName(b1Name.getText().toString());
				
				
				EditText b1Type = (EditText) td.getChildAt(1);
				fb.setBrand1ProductType(b1Type.getText().toString());
				
				
				// An empty Rx or TVP cell falls back to 0 by parsing the text of the zero default,
				// so "" becomes 0 and "12" becomes 12. Non-numeric text still throws
				// NumberFormatException.
				Integer b1RxTmp = 0;
				EditText b1Rx = (EditText) td.getChildAt(2);
				if(b1Rx.getText()!= null && b1Rx.getText().toString().length()!= 0 ){
					fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
				}else{
					fb.setBrand1BoxRxQty(Integer.parseInt(""+b1RxTmp));
				}
				
				
				
				Double b1TvpTemp = 0.0;
				EditText b1Tvp = (EditText) td.getChildAt(3);
				
				if(b1Tvp.getText() != null && b1Tvp.getText().toString().length()!= 0){
					fb.setBrand1Tvp(Double.parseDouble(b1Tvp.getText().toString()));
				}else{
					fb.setBrand1Tvp(Double.parseDouble(""+b1TvpTemp));
				}
				
				
				
				EditText b1ProductId = (EditText) td.getChildAt(4);
				fb.setBrand1OracleProductId(b1ProductId.getText().toString());
				
				
				EditText b2Name = (EditText) td.getChildAt(5);
				fb.setBrand2OracleProductName(b2Name.getText().toString());
				
				EditText b2Type = (EditText) td.getChildAt(6);
				fb.setBrand2ProductType(b2Type.getText().toString());
				
				Integer b2RxTemp = 0;
				EditText b2Rx = (EditText) td.getChildAt(7);
				
				
				if(b2Rx.getText() != null && b2Rx.getText().toString().length() != 0){
					
					fb.setBrand2BoxRxQty(Integer.parseInt(b2Rx.getText().toString()));
				}else{
					
					fb.setBrand2BoxRxQty(Integer.parseInt("" + b2RxTemp));
				}

				
				
				Double b2TvpTemp = 0.0;
				EditText b2Tvp = (EditText) td.getChildAt(8);
				if(b2Tvp.getText() != null && b2Tvp.getText().toString().length()!= 0){
					
					fb.setBrand2Tvp(Double.parseDouble(b2Tvp.getText().toString()));
				}else{
					
					fb.setBrand2Tvp(Double.parseDouble("" + b2TvpTemp));
				}

				
				
				
				EditText b2ProductId = (EditText) td.getChildAt(9);
				fb.setBrand2OracleProductId(b2ProductId.getText().toString());
				
				
				
				EditText b3Name = (EditText) td.getChildAt(10);
				fb.setBrand3OracleProductName(b3Name.getText().toString());
				
				
				EditText b3Type = (EditText) td.getChildAt(11);
				fb.setBrand3ProductType(b3Type.getText().toString());
			
				
				
				Integer b3RxTmp = 0;
				EditText b3Rx = (EditText) td.getChildAt(12);
				if(b3Rx.getText() != null && b3Rx.getText().toString().length() != 0 ){
					
					fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString()));
				}else{
					
					fb.setBrand3BoxRxQty(Integer.parseInt(""+b3RxTmp));
				}

				
				
				Double b3TvpTmp = 0.0;
				EditText b3Tvp = (EditText) td.getChildAt(13);
				if (b3Tvp.getText() != null && b3Tvp.getText().toString().length()!= 0) {
					
					fb.setBrand3Tvp(Double.parseDouble(b3Tvp.getText().toString()));
				}else{
					
					fb.setBrand3Tvp(Double.parseDouble(""+b3TvpTmp));	
				}

				
				
				
				EditText b3ProducdId = (EditText) td.getChildAt(14);
				fb.setBrand3OracleProductId(b3ProducdId.getText().toString());
				
				
				
				EditText b4Name = (EditText) td.getChildAt(15);
				fb.setBrand4OracleProductName(b4Name.getText().toString());
				
				EditText b4Type = (EditText) td.getChildAt(16);
				fb.setBrand4ProductType(b4Type.getText().toString());
				
				Integer b4RxTmp = 0;
				EditText b4Rx = (EditText) td.getChildAt(17);
				if(b4Rx.getText()!=null && b4Rx.getText().toString().length() != 0){
					
					fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString()));
				}else{
					
					fb.setBrand4BoxRxQty(Integer.parseInt(""+b4RxTmp));	
				}

				
				
				
				Double b4TvpTmp = 0.0;
				EditText b4Tvp = (EditText) td.getChildAt(18);
				
				if(b4Tvp.getText() != null && b4Tvp.getText().toString().length()!=0 ){
					
					fb.setBrand4Tvp(Double.parseDouble(b4Tvp.getText().toString()));
				}else{
					
					fb.setBrand4Tvp(Double.parseDouble(""+b4TvpTmp));
				}

				
				
				EditText b4ProductId = (EditText) td.getChildAt(19);
				fb.setBrand4OracleProductId(b4ProductId.getText().toString());
				
				
				
				EditText b5Name = (EditText) td.getChildAt(20);
				fb.setBrand5OracleProductName(b5Name.getText().toString());
				
				EditText b5Type = (EditText) td.getChildAt(21);
				fb.setBrand5ProductType(b5Type.getText().toString());
				
				Integer b5RxTmp = 0;
				EditText b5Rx = (EditText) td.getChildAt(22);
				
				if(b5Rx.getText()!=null && b5Rx.getText().toString().length()!=0){
					fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString()));
				}else{
					fb.setBrand5BoxRxQty(Integer.parseInt(""+b5RxTmp));
				}

				Double b5TvpTmp = 0.0;
				EditText b5Tvp = (EditText) td.getChildAt(23);
				
				if(b5Tvp.getText()!=null && b5Tvp.getText().toString().length()!=0){
					fb.setBrand5Tvp(Double.parseDouble(b5Tvp.getText().toString()));
				}else{
					fb.setBrand5Tvp(Double.parseDouble(""+b5TvpTmp));					
				}

				EditText b5ProductId = (EditText) td.getChildAt(24);
				fb.setBrand5OracleProductId(b5ProductId.getText().toString());
				
				
				Double totalTvpTmp = 0.0;
				EditText totalTvp = (EditText) td.getChildAt(25);
				
				if(totalTvp.getText() != null && totalTvp.getText().toString().length()!=0){
					fb.setTotalTvp(Double.parseDouble(totalTvp.getText().toString()));
				}else{
					fb.setTotalTvp(Double.parseDouble(""+totalTvpTmp));
				}

				// These last five cells have no empty check, so each must hold a whole number;
				// otherwise parsing throws and nothing is sent.
				EditText dId = (EditText) td.getChildAt(26);
				fb.setDoctorId(Long.valueOf(dId.getText().toString()));
				

				EditText mXmonth = (EditText) td.getChildAt(27);
				fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));
				
				
				EditText mXyear = (EditText) td.getChildAt(28);
				fb.setXYear(Integer.parseInt(mXyear.getText().toString()));
				
				EditText mFFId = (EditText) td.getChildAt(29);
				fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));
				
				EditText mForId = (EditText) td.getChildAt(30);
				fb.setForcastingId(Long.parseLong(mForId.getText().toString()));
			}

			// A bean is added even when the matching rows are missing or are not TableRows; its
			// other fields are then left unset.
			forcastingBeanList.add(fb);

		}// for loop end

		// All rows go in one request, handed to UpdateForcastingTask together with this layout.
		// serverResponse is where the create reply is checked.
		req.setForcastingList(forcastingBeanList);

		UpdateForcastingTask task = new UpdateForcastingTask(this, context, req);
		task.execute();
		
		

	}

	/**
	 * Opens the forecast product picker for one tableD row. It passes the full product list, the
	 * promoted products, the current sType and boxRx, and also tableD and the summary row. The
	 * dialog is shown through the FragmentManager given to the constructor, with an empty tag.
	 */
	private void showMedicineDialog(TableRow taleRowForTableD) {

		ProductsDao helper = new ProductsDao(
				context);

		MedicineItemDialogForForcast dialog = new MedicineItemDialogForForcast(
				this, false, helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD,
				sType, boxRx, tableD, componentAAAHVTableRow, context);

		dialog.show(fragmentManager, "");

	}

	/**
	 * Same as showMedicineDialog but opens MedicineItemDialogForForcastB2.
	 */
	private void showMedicineDialogB2(TableRow taleRowForTableD) {

		ProductsDao helper = new ProductsDao(
				context);

		MedicineItemDialogForForcastB2 dialog = new MedicineItemDialogForForcastB2(
				this, false, helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD,
				sType, boxRx, tableD, componentAAAHVTableRow, context);

		dialog.show(fragmentManager, "");

	}

	/**
	 * Same as showMedicineDialog but opens MedicineItemDialogForForcastB3.
	 */
	private void showMedicineDialogB3(TableRow taleRowForTableD) {

		ProductsDao helper = new ProductsDao(
				context);

		MedicineItemDialogForForcastB3 dialog = new MedicineItemDialogForForcastB3(
				this, false, helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD,
				sType, boxRx, tableD, componentAAAHVTableRow, context);

		dialog.show(fragmentManager, "");

	}

	/**
	 * Same as showMedicineDialog but opens MedicineItemDialogForForcastB4.
	 */
	private void showMedicineDialogB4(TableRow taleRowForTableD) {

		ProductsDao helper = new ProductsDao(
				context);

		MedicineItemDialogForForcastB4 dialog = new MedicineItemDialogForForcastB4(
				this, false, helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD,
				sType, boxRx, tableD, componentAAAHVTableRow, context);

		dialog.show(fragmentManager, "");

	}

	/**
	 * Same as showMedicineDialog but opens MedicineItemDialogForForcastB5.
	 */
	private void showMedicineDialogB5(TableRow taleRowForTableD) {

		ProductsDao helper = new ProductsDao(
				context);

		MedicineItemDialogForForcastB5 dialog = new MedicineItemDialogForForcastB5(
				this, false, helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD,
				sType, boxRx, tableD, componentAAAHVTableRow, context);

		dialog.show(fragmentManager, "");

	}

	/**
	 * Merges a picked product into selectedMedicineList by product id. Ids are compared as long
	 * values rather than as boxed objects, so equal ids always match. A repeat appends the type
	 * text and adds the Rx amount: type "A" with 2.0 followed by "B" with 3.0 gives "AB" and 5.0.
	 * A new product is stored with the given values and added.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean product, String type,
			Double rx) {

		boolean isExistAlready = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {

			if (selectedMedicineList.get(i).getProductId().longValue() == product
					.getProductId().longValue()) {

				isExistAlready = true;

				selectedMedicineList.get(i).setType(
						selectedMedicineList.get(i).getType() + type);

				selectedMedicineList.get(i).setBoxRx(
						selectedMedicineList.get(i).getBoxRx() + rx);
				break;
			}
		}

		if (!isExistAlready) {
			product.setBoxRx(rx);
			product.setType(type);
			selectedMedicineList.add(product);
		}

	}

	private void handleSubmit() {

		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();

	}

}
