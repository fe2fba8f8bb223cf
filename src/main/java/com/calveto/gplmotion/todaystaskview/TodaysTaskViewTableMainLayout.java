/*
 * Builds a two-way scrolling forecast grid for one doctor visit plan, made of seven TableLayouts
 * placed in this RelativeLayout by id-based rules. The constructor creates the tables, lays them
 * out and fills the header rows. It then measures the header cell widths and adds one body row per
 * ForcastingBean to table C (three fixed columns) and table D (scrollable columns), evening out
 * row heights as it goes. Two inner scroll view classes copy scroll offsets so that C and D scroll
 * vertically together and B and D scroll horizontally together. sendForcasting reads the totals
 * row and the body rows back into ForcastingBeans and hands them to UpdateForcastingTask with this
 * layout as listener; serverResponse shows the success dialog. The medicine dialogs receive tableD
 * and the shared totals row, and medicineSelectedForcast merges the chosen products into
 * selectedMedicineList.
 */
package com.calveto.gplmotion.todaystaskview;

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

import com.calveto.Forcast.ForcastDetailListActivity;
import com.calveto.Forcast.MedicineItemDialogForForcast;
import com.calveto.Forcast.MedicineItemDialogForForcastB2;
import com.calveto.Forcast.MedicineItemDialogForForcastB3;
import com.calveto.Forcast.MedicineItemDialogForForcastB4;
import com.calveto.Forcast.MedicineItemDialogForForcastB5;
import com.calveto.Forcast.ViewSampleObject;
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
 * Acts as the listener object passed to the forecast medicine dialogs and to UpdateForcastingTask,
 * so callbacks from both land in this view.
 */
public class TodaysTaskViewTableMainLayout extends RelativeLayout implements
		MedicineItemSelectionForcastListener, MedicineItemSelectionListener,ServerResponseListener {

	/**
	 * X is the top-left header strip and Y the totals strip to its right. A and B are the column
	 * headers: A holds the fixed columns and B the scrolling ones. C and D are the matching body
	 * parts.
	 */
	TableLayout tableX, tableY, tableA, tableB, tableC, tableD,tableFooter;// Tables
	/**
	 * B scrolls table B's header row and D scrolls table D. Each mirrors the other's horizontal
	 * offset so header and body columns stay aligned.
	 */
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;// Horizontal
																		// scroll
																		// views
	ScrollView scrollViewC, scrollViewD;// Vertical scroll views
	/**
	 * Holds one entry per ForcastingBean of the visit plan, in list order. Row order in tables C
	 * and D follows this list.
	 */
	List<ViewSampleObject> viewsampleObjects;// Main data structure of table
												// TableC and TableD

	Dialog quantityDialog;
	Context context;
	TextView mItemSelected;
	List<ProductBean> productList;
    ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	List<String> productNames;
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	boolean[] checkedItems;
	String[] listItems;
	public final String TAG = "TableMainLayout.java";
	Button button1;
	List<DoctorSmallBean> doctorSmallBeanList1; 

	private Double boxRx;
	private String sType;
	private DoctorVisitPlanBean doctorVisitInfo;
	
	LayoutInflater mInflater;

	/**
	 * Column headers: the first three go to table A, the rest to table B.
	 **/
	String[] headers = { "      ID      ", "            Dr.Name           ",
			"PD/NPD - NOP", "                P1                ", "Type",
			"  RX  ", "                P2                ", "Type", "  RX  ",
			"                P3                ", "Type", "  RX  ",
			"                P4                ",
			"                P5                ", "      TPV      " };
	String[] headers1 = { "Target Val", "    --     ", "Forcast Rx Val.",
			"    --   ", "Forcasted Acv%", "   --   ", "    Deviation    ",
			"   ----   " };
    List<String> doctorList;

	/**
	 * Filled by getTableRowHeaderCellWidth. Indices 0 to 2 hold the widths of table A's cells and
	 * 3 to 14 those of table B's. Body cells are sized from this array so they line up under their
	 * headers.
	 */
	int[] headerCellsWidth = new int[headers.length];
	private Spinner selectOption;

	/**
	 * Builds the forecasting table for the given visit plan.
	 * 
	 * @param context
	 */
	public TodaysTaskViewTableMainLayout(Context context,
			DoctorVisitPlanBean dvpb, FragmentManager fm) {
		super(context);
		

		// Both fields must be set before viewsampleObjects() runs, because it reads
		// doctorVisitInfo and builds a DAO from context.
		doctorVisitInfo = dvpb;
		this.context = context;
		viewsampleObjects = viewsampleObjects();
        // Kept for the medicine dialogs, which are shown through this FragmentManager.
        this.fragmentManager = fm;
		// Init and set all components (tables, scroll view and horizontal
		// scroll view)
		initComponents();
		// Ids must be assigned before addComponentToMainLayout, whose RelativeLayout rules read
		// each component's getId().
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();

		// Table D sits in a horizontal scroller inside a vertical scroller, so it can move both
		// ways. B only scrolls sideways and C only scrolls vertically.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		addComponentToMainLayout();

		this.setBackgroundColor(Color.WHITE);// TableMainLayout background color
		// The only row added to tableY is the totals row, so tableY.getChildAt(0) in
		// sendForcasting is that row.
		addTableRowToTableX();// Row one

        addTableRowToTableHeaderValue(); // Totals row
		addTableRowToTableA();// Important (Header)
		addTableRowToTableB();// Important (Header)
		resizeHeaderHeight();// resize the header row height
		// Header widths must be measured before the body is generated, because body cells take
		// their widths from headerCellsWidth. Table B's header row must also exist by then,
		// because taleRowForTableD reads its child count.
		getTableRowHeaderCellWidth();// get header width for all columns of
										// TableA, TableB and TableC
		// Important (Body content)
		generateTableC_AndTable_D();// Add table row to TableLayout TableC
									// and TableD
		resizeBodyTableRowHeight();// Important (Important for dynamic row)
		
	}

	/**
	 * Build the row data for table C and table D from the forecasting list.
	 */
	List<ViewSampleObject> viewsampleObjects() {

		DoctorsDao dao = new DoctorsDao(context);
		doctorSmallBeanList1 = dao.getDoctorsList();

        doctorList = new ArrayList<String>();

        List<ViewSampleObject> viewsampleObjects = new ArrayList<ViewSampleObject>();
        List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
        // The plan's list is copied into a new ArrayList. If getForcastingBeanList returns null,
        // addAll throws a NullPointerException.
        forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
        for(ForcastingBean fb : forcastingBeanList){

            // String concatenation turns each value into text, so a null field appears as the word
            // "null" in the cell rather than as an empty cell.
            ViewSampleObject viewsampleObject = new ViewSampleObject(""+fb.getDoctorCode(),
                    ""+fb.getDoctorName(), ""+fb.getPdNpd(),
            		""+fb.getBrand1OracleProductName(),
                    ""+fb.getBrand1ProductType(),""+fb.getBrand1BoxRxQty(),
            		""+fb.getBrand2OracleProductName(),
                    ""+fb.getBrand2ProductType(),""+fb.getBrand2BoxRxQty(),
            		""+fb.getBrand3OracleProductName(),
                    ""+fb.getBrand3ProductType(),""+fb.getBrand3BoxRxQty(),
            		""+fb.getBrand4OracleProductName(),
                    ""+fb.getBrand5OracleProductName(),
                    ""+fb.getTotalTvp(),""+fb.getChanged());
            
      viewsampleObjects.add(viewsampleObject);
        }
		return viewsampleObjects;
	}

	private void initComponents() {
		tableX = new TableLayout(context);
		tableY = new TableLayout(context);
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);
		tableFooter = new TableLayout(context);

		// These subclasses identify themselves by tag in onScrollChanged. The tags are set in
		// setScrollViewAndHorizontalScrollViewTag before any scroll can happen.
		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);

		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);

		// White cells with 2-pixel margins on a light-gray background let the gray show through as
		// grid lines.
		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);

		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(Color.BLUE);
		tableFooter.setBackgroundColor(Color.WHITE);

	}

    private void saveButton() {
    }

	/**
	 * Set ids for all main components of table.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {

		// These literal ids are what the RelativeLayout rules refer to. They must stay distinct,
		// or components would be positioned against the wrong neighbour.
		tableX.setId(7);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);

	}

	/**
	 * Set tag to horizontal scroll views and vertical scroll views.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {

		// These strings are compared in MyScrollView and MyHorizontalScrollView, so a tag changed
		// here must be changed there as well.
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");

	}

	/**
	 * Add all components to table layout.
	 */
	private void addComponentToMainLayout() {

		// Component Y
		RelativeLayout.LayoutParams componentY_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// X sits top-left with no rules and Y to its right. A goes under Y with B to its right. C
		// goes under A, and D goes right of C and under B, so header strips stay put while C and D
		// scroll under them.
		componentY_Params.addRule(RIGHT_OF, tableX.getId());

		// Component A
		RelativeLayout.LayoutParams componentA_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentA_Params.addRule(BELOW, tableY.getId());

		// Component B
		RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentB_Params.addRule(RIGHT_OF, tableA.getId());
		componentB_Params.addRule(BELOW, tableY.getId());

		// Component C
		RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentC_Params.addRule(BELOW, tableA.getId());

		// Component D
		RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		componentD_Params.addRule(RIGHT_OF, scrollViewC.getId());
		componentD_Params.addRule(BELOW, horizontalScrollViewB.getId());

        // Footer
        RelativeLayout.LayoutParams componentFooter_Params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentFooter_Params.addRule(BELOW, scrollViewC.getId());
        componentFooter_Params.addRule(BELOW, tableC.getId());

		addView(this.tableX);
		addView(this.tableY, componentY_Params);
		addView(this.tableA, componentA_Params);
		addView(this.horizontalScrollViewB, componentB_Params);
		addView(this.scrollViewC, componentC_Params);
		addView(this.scrollViewD, componentD_Params);
		addView(this.tableFooter, componentFooter_Params);

	}

	/**
	 * Add table row to table X.
	 */
	private void addTableRowToTableX() {

		tableX.addView(componentAATableRow());
	}
    private void addTableRowToTableY() {

		tableY.addView(componentAAATableRow());
	}
    private void addTableRowToTableHeaderLabel() {

		tableY.addView(componentAAAHTableRow());
	}
    private void addTableRowToTableHeaderValue() {

		// Adds the totals row, which componentAAAHVTableRow also keeps in a field.
		tableY.addView(componentAAAHVTableRow());
	}
	/**
	 * Add table row to table A. More than one row goes to table A.
	 */
	private void addTableRowToTableA() {

		tableA.addView(componentATableRow());
	}

	/**
	 * Add table row to table B. More than one row goes to table B (Header).
	 */
	private void addTableRowToTableB() {

		tableB.addView(componentBTableRow());
	}
    private void addTableRowToTableFooter() {
			
		  tableFooter.addView(componentFooterTableRow());
		}

    TableRow componentFooterTableRow() {
		
		TableRow componentFooterTableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(0,0,0,2);
		button1 = new Button(context);
		button1.setText("Submit");
		button1.setLayoutParams(params);
		
		componentFooterTableRow.addView(button1);
		
		return componentFooterTableRow;
	}
	/**
	 * Generate table row for table X.
	 * 
	 * @return table row.
	 */
    TableRow componentAATableRow() {
		TableRow componentAATableRow = new TableRow(context);

		TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		// One LayoutParams object is assigned to all eight cells. Changing its height later
		// through any one cell changes it for all of them.
		tableRowLayoutParam.setMargins(2, 0, 0, 0);
		
		TextView tv1 = headerTextView("aaa");
		TextView tv2 = headerTextView("bbb");
		TextView tv7 = headerTextView("ccv");
		
		TextView tv8 = headerTextView("ddd");
		TextView tv9 = headerTextView("eee");
		TextView tv10 = headerTextView("fff");
		TextView tv11 = headerTextView("gggg");
		TextView tv21 = headerTextView("hhhh");
		
		tv1.setLayoutParams(tableRowLayoutParam);
		tv2.setLayoutParams(tableRowLayoutParam);
		tv7.setLayoutParams(tableRowLayoutParam);
		
		tv8.setLayoutParams(tableRowLayoutParam);
		tv9.setLayoutParams(tableRowLayoutParam);
		tv10.setLayoutParams(tableRowLayoutParam);
		tv11.setLayoutParams(tableRowLayoutParam);
		tv21.setLayoutParams(tableRowLayoutParam);
		
		componentAATableRow.addView(tv1);
		componentAATableRow.addView(tv2);
		componentAATableRow.addView(tv7);
		componentAATableRow.addView(tv8);
		componentAATableRow.addView(tv9);
		componentAATableRow.addView(tv10);
		componentAATableRow.addView(tv11);
		componentAATableRow.addView(tv21);
		
		
		return componentAATableRow;
	}
    
    /**
	 * Generate table row label row.
	 * 
	 * @return table row.
	 */
    TableRow componentAAATableRow() {
		TableRow componentAAATableRow = new TableRow(context);

		TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		tableRowLayoutParam.setMargins(2, 0, 0, 0);
		// Adds four identical cells to the row.
		for (int m = 0; m < 4; m++) {
		TextView tv = headerTextView("My Header Value");
		tv.setLayoutParams(tableRowLayoutParam);

		componentAAATableRow.addView(tv);

		}
		componentAAATableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAATableRow;
	}
    
    /**
	 * Generate table row label row.
	 * 
	 * @return table row.
	 */
    TableRow componentAAAHTableRow() {
		TableRow componentAAAHTableRow = new TableRow(context);

		TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		tableRowLayoutParam.setMargins(2, 0, 0, 0);
		
		TextView tv1 = headerTextView("Target");
		TextView tv2 = headerTextView("Forcast");
		TextView tv3 = headerTextView("Acv%");
		TextView tv4 = headerTextView("Deviation");
		
		tv1.setLayoutParams(tableRowLayoutParam);
		tv2.setLayoutParams(tableRowLayoutParam);
		tv3.setLayoutParams(tableRowLayoutParam);
		tv4.setLayoutParams(tableRowLayoutParam);
		
		componentAAAHTableRow.addView(tv1);
		componentAAAHTableRow.addView(tv2);
		componentAAAHTableRow.addView(tv3);
		componentAAAHTableRow.addView(tv4);
	
		componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHTableRow;
	}
    
    /**
     * Keeps the same row instance that goes into tableY, so every medicine dialog receives that
     * very row.
     */
    TableRow componentAAAHVTableRow;
    /**
	 * Generate the row of total labels and their values.
	 * 
	 * @return table row.
	 */
    TableRow componentAAAHVTableRow() {
    	
		// Totals are taken from the first ForcastingBean. If the list is empty, a new
		// ForcastingBean is read instead.
		componentAAAHVTableRow = new TableRow(context);
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		ForcastingBean forcastingBean = new ForcastingBean();
		if(forcastingBeanList.size() > 0){
			forcastingBean = forcastingBeanList.get(0);
		}
		
		TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		tableRowLayoutParam.setMargins(2, 0, 0, 0);
		
		TextView tv1 = headerTextView("Target");
		TextView tv1V = headerTextView("0");
		TextView tv2 = headerTextView("Forcast");
		TextView tv2V = headerTextView("0");
		TextView tv3 = headerTextView("Acv%");
		TextView tv3V = headerTextView("0");
		TextView tv4 = headerTextView("Deviation");
		TextView tv4V = headerTextView("0");
		
		TextView tv5 = headerTextView("Sales Promt.");
		TextView tv5V = headerTextView("0");

		
		tv1.setLayoutParams(tableRowLayoutParam);
		tv1V.setLayoutParams(tableRowLayoutParam);
		tv2.setLayoutParams(tableRowLayoutParam);
		tv2V.setLayoutParams(tableRowLayoutParam);
		tv3.setLayoutParams(tableRowLayoutParam);
		tv3V.setLayoutParams(tableRowLayoutParam);
		tv4.setLayoutParams(tableRowLayoutParam);
		tv4V.setLayoutParams(tableRowLayoutParam);
		tv5.setLayoutParams(tableRowLayoutParam);
		tv5V.setLayoutParams(tableRowLayoutParam);
		
		

		// Children alternate label and value, so value cells sit at positions 1, 3, 5, 7 and 9.
		// sendForcasting reads positions 1, 3, 5 and 7 by index, so reordering the cells changes
		// what gets submitted.
		componentAAAHVTableRow.addView(tv1);

		// A null total is shown as "0.0", which sendForcasting can later parse back with
		// Double.parseDouble.
		tv1V.setText(forcastingBean.getTotalTgt() == null ? "0.0" : forcastingBean.getTotalTgt().toString());
		componentAAAHVTableRow.addView(tv1V);
		
		componentAAAHVTableRow.addView(tv2);
		tv2V.setText(forcastingBean.getTotalForcastRxValue() == null ? "0.0" : forcastingBean.getTotalForcastRxValue().toString());
		componentAAAHVTableRow.addView(tv2V);
		componentAAAHVTableRow.addView(tv3);

		tv3V.setText(forcastingBean.getTotalForcastActPercent() == null ? "0.0" : forcastingBean.getTotalForcastActPercent().toString());
		componentAAAHVTableRow.addView(tv3V);
		componentAAAHVTableRow.addView(tv4);
		tv4V.setText(forcastingBean.getDeviationTotal() == null ? "0.0" : forcastingBean.getDeviationTotal().toString());
		componentAAAHVTableRow.addView(tv4V);
		componentAAAHVTableRow.addView(tv5);
		tv5V.setText(forcastingBean.getSalesPromotion() == null ? "0.0" : forcastingBean.getSalesPromotion().toString());
		componentAAAHVTableRow.addView(tv5V);
		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHVTableRow;
	}
	/**
	 * Generate table row for table A.
	 * 
	 * @return table row.
	 */
	TableRow componentATableRow() {
		TableRow componentATableRow = new TableRow(context);

		TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		// As in table X, the three header cells share one LayoutParams object. A height set on one
		// of them by matchLayoutHeight applies to all three.
		tableRowLayoutParam.setMargins(2, 0, 0, 0);
		
		TextView tv1 = headerTextView(headers[0]);
		TextView tv2 = headerTextView(headers[1]);
		TextView tv3 = headerTextView(headers[2]);
		
		tv1.setLayoutParams(tableRowLayoutParam);
		tv2.setLayoutParams(tableRowLayoutParam);
		tv3.setLayoutParams(tableRowLayoutParam);
		
		componentATableRow.addView(tv1);
		componentATableRow.addView(tv2);
		componentATableRow.addView(tv3);
		
		return componentATableRow;
	}

	/**
	 * Generate table row for table B.
	 * 
	 * @return table row.
	 */
	TableRow componentBTableRow() {
		TableRow componentBTableRow = new TableRow(context);
		TextView tv12;

		// x runs from 2 to 13 and reads headers[x + 1], giving indices 3 to 14: twelve cells. The
		// length-minus-one bound keeps x + 1 inside the array.
		for (int x = 2; x < headers.length - 1; x++) { // Skip the columns shown in table A
			
			TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.MATCH_PARENT);
			tableRowLayoutParam.setMargins(2, 0, 0, 0);
			
			tv12 = headerTextView(headers[x + 1]);
			tv12.setLayoutParams(tableRowLayoutParam);
			
			componentBTableRow.addView(tv12);
			
		}

		return componentBTableRow;
	}

	/**
	 * This function generates a table row for tableC and one for tableD
	 * per data object and adds them to the tables.
	 */
	private void generateTableC_AndTable_D() { // Horizontal and vertical
												// scrolling goes into this
												// function

		for (int x = 0; x < headerCellsWidth.length; x++) {
			// Logs the measured widths at verbose level. The values are those computed just before
			// by getTableRowHeaderCellWidth.
			Log.v(TAG, "" + headerCellsWidth[x]);
		}

		// For loop create table rows and set the value to table row.
		for (ViewSampleObject viewsampleObject : viewsampleObjects) {
			// Both rows come from the same object and are added at the same position. Row x of C
			// therefore pairs with row x of D, which resizeBodyTableRowHeight and sendForcasting
			// rely on.
			TableRow tableRowForTableC = tableRowForTableC(viewsampleObject);
			TableRow taleRowForTableD = taleRowForTableD(viewsampleObject);
			

			tableRowForTableC.setBackgroundColor(Color.LTGRAY);
			taleRowForTableD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowForTableC);
			tableD.addView(taleRowForTableD);
		}
	}

	/**
	 * Create table row for tableC.
	 * 
	 * @param viewsampleObject
	 * @return table row.
	 */
	TableRow tableRowForTableC(ViewSampleObject viewsampleObject) {
		TableRow tableRowForTableC = new TableRow(context);

		// Three cells use widths 0 to 2, so the body columns line up with table A's header cells.
		for (int i = 0; i < 3; i++) {

			TableRow.LayoutParams tableRowLayoutParam = new TableRow.LayoutParams(
					headerCellsWidth[i], TableRow.LayoutParams.MATCH_PARENT);
			tableRowLayoutParam.setMargins(2, 2, 0, 0);
			// Starts with header1 and is replaced in the branch below that matches i.
			TextView tv = bodyTextView(viewsampleObject.header1);
			if (i == 0) {
					tv = bodyTextView(viewsampleObject.header1);

			} else if (i == 1) {
					tv = bodyTextView(viewsampleObject.header2);

			} else if (i == 2) {
					tv = bodyTextView(viewsampleObject.header3);

			}			
			tableRowForTableC.addView(tv, tableRowLayoutParam);

		}

		return tableRowForTableC;
	}

	/**
	 * Create table row for tableD.
	 * 
	 * @param viewsampleObject
	 * @return table row.
	 */
	TableRow taleRowForTableD(ViewSampleObject viewsampleObject) {

		TableRow taleRowForTableD = new TableRow(context);
		TableRow.LayoutParams tableRowLayoutParam;

		// The cell count comes from table B's header row, which has twelve cells, so body and
		// header column counts match. The info array has exactly twelve entries, so adding a
		// header without adding an entry here would index past the array.
		final int loopCount = ((TableRow) tableB.getChildAt(0))
				.getChildCount();

		String[] info = {viewsampleObject.header4, viewsampleObject.header5, viewsampleObject.header6,
				viewsampleObject.header9,viewsampleObject.header10,viewsampleObject.header11,
						viewsampleObject.header14,viewsampleObject.header15,viewsampleObject.header16,
								viewsampleObject.header19,viewsampleObject.header24,viewsampleObject.header29
			};

		for (int x = 0; x < loopCount; x++) {
			
			// Widths are offset by 3 because indices 0 to 2 belong to table A's columns.
			tableRowLayoutParam = new TableRow.LayoutParams(headerCellsWidth[x + 3],
					TableRow.LayoutParams.MATCH_PARENT);
			tableRowLayoutParam.setMargins(2, 2, 0, 0);
			
			
				TextView tvB = bodyTextView(info[x]);
				taleRowForTableD.addView(tvB, tableRowLayoutParam);
			
			
			
		}

		return taleRowForTableD;
	}

	/**
	 * 
	 * @param content
	 * @return centered body cell
	 */
	TextView bodyTextView(String content) {

		TextView tv = new TextView(context);
		tv.setBackgroundColor(Color.WHITE);
		tv.setText(content);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(5, 5, 5, 5);

		return tv;

	}

	/**
	 * 
	 * @param content
	 * @return centered header cell
	 */
	TextView headerTextView(String content) {

		TextView tv = new TextView(context);
		tv.setBackgroundColor(Color.WHITE);
		tv.setText(content);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(5, 5, 5, 5);
		return tv;

	}

	/**
	 * Method will resize table header row height if required. This scenario
	 * will arise only if text inside table header is biggest among any other
	 * rows inside table.
	 */
	void resizeHeaderHeight() {
		// This row is the header of table A.
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		// This table row is table B's header. One row above
		// doctor information.
		TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

		// Let's resize the header row height.
		final int rowAHeight = viewHeight(productNameHeaderTableRow);
		// Example: if the A header measures 40 and the B header 60, the A row is chosen and
		// stretched to 60. When both are equal, the B row is chosen and set to the height it
		// already has.
		final int rowBHeight = viewHeight(productInfoTableRow);

		TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow
				: productInfoTableRow;
		final int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

		matchLayoutHeight(tableRow, finalHeight);
	}

	/**
	 * Method will return the width of table cell/table cell. The method will
	 * consider the header width also for the calculation.
	 */
	void getTableRowHeaderCellWidth() {
		// Adding TableA header width to main header width
		// list.
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

		int productNameHeaderTableRowCellCount = productNameHeaderTableRow
				.getChildCount();

		int productInfoTableRowCellCount = productInfoTableRow.getChildCount();

		// With three cells in A and twelve in B, x runs 0 to 14. Index 3 maps to B's cell 0 and
		// index 14 to B's cell 11.
		for (int x = 0; x < productNameHeaderTableRowCellCount
				+ productInfoTableRowCellCount; x++) {
			if (x <= 2) {
				headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0))
						.getChildAt(x));
			} else {
				headerCellsWidth[x] = viewWidth(((TableRow) tableB.getChildAt(0))
						.getChildAt(x - 3));
			}
		}
	}

	/**
	 * The method will resize the height of all table row of table C and D.
	 */
	void resizeBodyTableRowHeight() {

		// Rows are paired by index across C and D, so tableD must have at least as many rows as
		// tableC.
		int tableC_ChildCount = tableC.getChildCount();

		for (int x = 0; x < tableC_ChildCount; x++) {
			TableRow productNameHeaderTableRow = (TableRow) tableC.getChildAt(x);
			TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);

			// Let's resize the header row height.
			final int rowAHeight = viewHeight(productNameHeaderTableRow);
			// The shorter of each pair is stretched to the taller height, so a wrapped doctor name
			// in C makes the matching D row grow with it.
			final int rowBHeight = viewHeight(productInfoTableRow);

			TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow
					: productInfoTableRow;
			final int finalHeight = rowAHeight > rowBHeight ? rowAHeight
					: rowBHeight;

			matchLayoutHeight(tableRow, finalHeight);
		}
	}

	/**
	 * This method will match the height of given row layout with provided
	 * height.
	 *  
	 * @param tableRow
	 * @param height
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {
		int tableRowChildCount = tableRow.getChildCount();

		// Only one cell: resize it and stop
		if (tableRow.getChildCount() == 1) {
			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();
			// The margins are subtracted so that cell plus margins equals the target. Example:
			// height 60 with top margin 2 and bottom margin 0 gives a cell height of 58.
			params.height = height - (params.bottomMargin + params.topMargin);
			return;
		}
		
		
		// Traverse the table row cells.
		
		for (int x = 0; x < tableRowChildCount; x++) {
			
			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();
			
			
			
			// The loop sets a fixed height on the first cell that is not already the tallest and
			// then returns. The row then grows to at least that height.
			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}

		}


		
	}
	/**
	 * Check whether this component has the heighest height inside table row.
	 * @param tableRow
	 * @param layoutPosition
	 * @return true/false
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
		int tableRowChildCount = tableRow.getChildCount();
		// Starts at -1. If no child measures taller than 0, no position matches and the method
		// returns false for every index.
		int heighestViewPosition = -1;
		int viewHeight = 0;

		// Traversing through all the row's column
		// and find out the biggest height among them.
		for (int x = 0; x < tableRowChildCount; x++) {
			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);

			// Strict comparison means the first of equally tall cells wins. Example: heights 20,
			// 30, 30 give position 1.
			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}
		}

		return heighestViewPosition == layoutPosition ? true : false;
	}

	/**
	 * Will return the view height.
	 * 
	 * @param view
	 * @return height
	 */
	private int viewHeight(View view) {
		// A spec value of 0 is MeasureSpec.UNSPECIFIED. The view therefore reports its natural
		// size, which is possible here because the constructor runs before any layout pass.
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	/**
	 * Return the view width.
	 * 
	 * @param view
	 * @return width
	 */
	private int viewWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	/**
	 * The method is responsible to synchronize the vertical scrolling of table
	 * C and table D. Apparently looks like we have only one scroll view, but
	 * two scroll views are used, for table C and D. Whenever table C is
	 * scrolled, table D will be scrolled accordingly and vice versa.
	 */
	class MyScrollView extends ScrollView {

		public MyScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			// Copies this view's vertical offset to its partner. View.scrollTo only reports a
			// change when the position actually moves, so the partner's echo back stops after one
			// step.
			if (((String) this.getTag()).equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, t);
			} else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	 /**
		 * The method is responsible to synchronize the Horizontal scrolling of table
		 * B and table D. Apparently looks like we have only one Horizontal scroll, but
		 * two scroll views are used, for table B and D. Whenever table B is
		 * scrolled, table D will be scrolled accordingly and vice versa.
		 */
	
	class MyHorizontalScrollView extends HorizontalScrollView {

		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			if (((String) this.getTag())
					.equalsIgnoreCase("horizontal scroll view b")) {
				// Only the horizontal offset l is copied. The vertical offset stays 0 for both
				// horizontal scrollers.
				horizontalScrollViewD.scrollTo(l, 0);
			} else {
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
	}

	@Override
	public void serverResponse(final ResponseObject resObj) {
		ResponseValidator validator = new ResponseValidator();
		// The response is validated before any of its fields are read.
		validator.validateResponse(resObj);

		
		
		// Only the forecast-create request is handled, and only when the status is true and the
		// status code is 0. Every other response is left without visible feedback.
		if(resObj.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE){
			if(resObj.getStatus()){
				UpdateForcastingResponse res = (UpdateForcastingResponse)resObj.getData();
				
				if(res.getStatusCode() == 0){
					// success
				
			        AlertDialog builder =  new AlertDialog.Builder(context)
			        .setTitle("Success!")
		            .setMessage("Forcasting Update successfully.")
		            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {

		                	// Pressing OK on the success dialog opens ForcastDetailListActivity
		                	// from this view's context.
		                	Intent startActivity = new Intent(
		                           context, ForcastDetailListActivity.class);
	    		            context.startActivity(startActivity);
		                	
		                }
		               }).create();
			        		
				builder.show();
				}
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
	public void medicineUnselected(ProductBean product, int amount) {
		
		
	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
		
		
	}
/**
 * Builds one ForcastingBean per tableD row by reading cell text back from tableY, tableC and
 * tableD. It then sends the whole list in one UpdateForcastingRequest.
 */
private void sendForcasting(){
	UpdateForcastingRequest req = new UpdateForcastingRequest(context);
	
	List<ForcastingBean> forcastingBeanList = new ArrayList<>();
	for(int x=0; x< tableD.getChildCount(); x++){

		ForcastingBean fb = new ForcastingBean();
		// find y child
		View childY = tableY.getChildAt(0);
		if(childY!=null && childY instanceof TableRow){
			TableRow trY = (TableRow)childY;
		
			// target
			TextView rxTarget = (TextView)trY.getChildAt(1);
			// Value cells sit at odd positions of the totals row. Text that is not a number throws
			// NumberFormatException here.
			fb.setTotalTgt(Double.parseDouble(rxTarget.getText().toString()));
			
			// forcast
			TextView forcastTotal = (TextView)trY.getChildAt(3);
			fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal.getText().toString()));
			
			// achive percentage
			TextView achivePurc = (TextView)trY.getChildAt(5);
			fb.setTotalForcastActPercent(Double.parseDouble(achivePurc.getText().toString()));
			
			// deviation
			TextView deviation=(TextView)trY.getChildAt(7);
			fb.setDeviationTotal(Double.parseDouble(deviation.getText().toString()));
			
		}
		
		View childC = tableC.getChildAt(x);
		if(childC!=null && childC instanceof TableRow){
			TableRow tr = (TableRow)childC;
		
			//drCode
			TextView drCode = (TextView)tr.getChildAt(0);
			fb.setDoctorCode(drCode.getText().toString());
			
			//drName
			TextView drName = (TextView)tr.getChildAt(1);
			fb.setDoctorName(drName.getText().toString());
			
			//pdNpd
			TextView drPd = (TextView)tr.getChildAt(2);
			fb.setPdNpd(drPd.getText().toString());
			
		}
		
		// now take data of forcasting bean
		View childD = tableD.getChildAt(x);
		if(childD!=null && childD instanceof TableRow){
			// Each tableD row is read as EditText cells 0 to 30. There are five groups of five per
			// brand (name, type, Rx, TVP, product id). These are followed by total TVP, doctor id,
			// month, year, field force id and forecast id.
			TableRow td = (TableRow)childD;
		
			//product 1 name
			EditText b1Name = (EditText)td.getChildAt(0);
			fb.setBrand1OracleProductName(b1Name.getText().toString());
			
			//b1Type
			EditText b1Type = (EditText)td.getChildAt(1);
			fb.setBrand1ProductType(b1Type.getText().toString());
			
			//b1Rx
			Integer b1RxTmp = 0;
			EditText b1Rx = (EditText)td.getChildAt(2);
			// A blank Rx field is stored as 0, by parsing "0". Any other non-numeric text throws
			// NumberFormatException.
			if(b1Rx.getText()!=null && b1Rx.getText().toString().length()!=0){
				fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
			}else{
				fb.setBrand1BoxRxQty(Integer.parseInt("" + b1RxTmp ));
			}
			
			//b1Tvp
			EditText b1Tvp = (EditText)td.getChildAt(3);
			Double b1TvpTemp = 0.0;
			// A blank TVP field is stored as 0.0, by parsing "0.0".
			if(b1Tvp.getText()!=null && b1Tvp.getText().toString().length()!=0){
				fb.setBrand1Tvp(Double.parseDouble(b1Tvp.getText().toString()));
			}else{
				fb.setBrand1Tvp(Double.parseDouble(""+b1TvpTemp));
			}
			
			//b1 productId
			EditText b1ProductId = (EditText)td.getChildAt(4);
			fb.setBrand1OracleProductId(b1ProductId.getText().toString());
			
			//b2name
			EditText b2Name = (EditText)td.getChildAt(5);
			fb.setBrand2OracleProductName(b2Name.getText().toString());
			
			//b2Type
			EditText b2Type = (EditText)td.getChildAt(6);
			fb.setBrand2ProductType(b2Type.getText().toString());
			
			//b2Rx
			Integer b2RxTemp = 0;
			EditText b2Rx = (EditText)td.getChildAt(7);
			if(b2Rx.getText()!=null && b2Rx.getText().toString().length()!=0){
				fb.setBrand2BoxRxQty(Integer.parseInt(b2Rx.getText().toString()));
			}else{
				fb.setBrand2BoxRxQty(Integer.parseInt(""+b2RxTemp));
			}
			
			// b2Tvp
			Double b2TvpTemp = 0.0;
			EditText b2Tvp = (EditText)td.getChildAt(8);
			if(b2Tvp.getText()!=null && b2Tvp.getText().toString().length()!= 0){
				fb.setBrand2Tvp(Double.parseDouble(b2Tvp.getText().toString()));
			}else{
				fb.setBrand2Tvp(Double.parseDouble(""+b2TvpTemp));
			}
			
			//b2ProductId
			EditText b2ProductId = (EditText)td.getChildAt(9);
			fb.setBrand2OracleProductId(b2ProductId.getText().toString());
			
			//b3Name
			EditText b3Name = (EditText)td.getChildAt(10);
			fb.setBrand3OracleProductName(b3Name.getText().toString());
			
			//b3Type
			EditText b3Type = (EditText)td.getChildAt(11);
			fb.setBrand3ProductType(b3Type.getText().toString());
			
			//b3Rx
			Integer b3RxTmp = 0;
			EditText b3Rx = (EditText)td.getChildAt(12);
			if(b3Rx.getText()!=null && b3Rx.getText().toString().length()!=0){
				fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString()));
			}else{
				fb.setBrand3BoxRxQty(Integer.parseInt(""+ b3RxTmp));
			}
			
			//b3Tvp
			Double b3TvpTmp = 0.0;
			EditText b3Tvp = (EditText)td.getChildAt(13);
			if(b3Tvp.getText()!=null && b3Tvp.getText().toString().length()!=0){
				fb.setBrand3Tvp(Double.parseDouble(b3Tvp.getText().toString()));
			}else{
				fb.setBrand3Tvp(Double.parseDouble(""+b3TvpTmp));
			}
			
			//b3ProductId
			EditText b3ProducdId = (EditText)td.getChildAt(14);
			fb.setBrand3OracleProductId(b3ProducdId.getText().toString());
			
			
			//b4Name
			EditText b4Name = (EditText)td.getChildAt(15);
			fb.setBrand4OracleProductName(b4Name.getText().toString());
			
			//b4Type
			EditText b4Type = (EditText)td.getChildAt(16);
			fb.setBrand4ProductType(b4Type.getText().toString());
			
			//b4Rx
			Integer b4RxTmp = 0;
			EditText b4Rx = (EditText)td.getChildAt(17);
			if(b4Rx.getText()!=null && b4Rx.getText().toString().length()!=0){
				fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString()));
			}else{
				fb.setBrand4BoxRxQty(Integer.parseInt(""+ b4RxTmp));
			}
			
			// b4Tvp
			Double b4TvpTmp = 0.0;
			EditText b4Tvp = (EditText)td.getChildAt(18);
			if(b4Tvp.getText()!=null && b4Tvp.getText().toString().length()!=0){
				fb.setBrand4Tvp(Double.parseDouble(b4Tvp.getText().toString()));
			}else{
				fb.setBrand4Tvp(Double.parseDouble(""+b4TvpTmp));
			}
			
			//b4ProductId
			EditText b4ProductId = (EditText)td.getChildAt(19);
			fb.setBrand4OracleProductId(b4ProductId.getText().toString());
			
			
			//b5Name
			EditText b5Name = (EditText)td.getChildAt(20);
			fb.setBrand5OracleProductName(b5Name.getText().toString());
			
			//b5Type
			EditText b5Type = (EditText)td.getChildAt(21);
			fb.setBrand5ProductType(b5Type.getText().toString());
			
			//b5Rx
			Integer b5RxTmp = 0;
			EditText b5Rx = (EditText)td.getChildAt(22);
			if(b5Rx.getText()!=null && b5Rx.getText().toString().length()!=0){
				fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString()));
			}else{
				fb.setBrand5BoxRxQty(Integer.parseInt(""+ b5RxTmp));
			}
			
			// b5Tvp
			Double b5TvpTmp = 0.0;
			EditText b5Tvp = (EditText)td.getChildAt(23);
			if(b5Tvp.getText()!=null && b5Tvp.getText().toString().length()!=0){
				fb.setBrand5Tvp(Double.parseDouble(b5Tvp.getText().toString()));
			}else{
				fb.setBrand5Tvp(Double.parseDouble(""+b5TvpTmp));
			}
			
			//b5ProductId
			EditText b5ProductId = (EditText)td.getChildAt(24);
			fb.setBrand5OracleProductId(b5ProductId.getText().toString());
			
			//totalTvp
			Double totalTvpTmp = 0.0;
			EditText totalTvp = (EditText)td.getChildAt(25);
			if(totalTvp.getText()!=null && totalTvp.getText().toString().length()!=0 ){
				fb.setTotalTvp(Double.parseDouble(totalTvp.getText().toString()));
			}else{
				fb.setTotalTvp(Double.parseDouble(""+totalTvpTmp));
			}
			
			//docId
			EditText dId = (EditText)td.getChildAt(26);
			// Unlike the Rx and TVP fields, this field and the month, year, field force and
			// forecast id fields have no blank check. Empty text throws NumberFormatException.
			fb.setDoctorId(Long.valueOf(dId.getText().toString()));
			
			//mmonth
			EditText mXmonth=(EditText)td.getChildAt(27);
			fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));
			
			// myear
			EditText mXyear=(EditText)td.getChildAt(28);
			fb.setXYear(Integer.parseInt(mXyear.getText().toString()));
			
			// mFieldForceId
			EditText mFFId=(EditText)td.getChildAt(29);
			fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));
			
			// mForcastId
			EditText mForId=(EditText)td.getChildAt(30);
			fb.setForcastingId(Long.parseLong(mForId.getText().toString()));
			
		}
		
		
		forcastingBeanList.add(fb);
	}
	

	
	// The list holds one bean per tableD row, in row order.
	req.setForcastingList(forcastingBeanList);
	
	// send forcasting request
	UpdateForcastingTask task = new UpdateForcastingTask(this,context,
			req);
	task.execute();
	
	
	
}

	
	/**
	 * Shows the first-brand forecast dialog. It receives the D row being edited, the whole tableD
	 * and the shared totals row, plus the full product list from ProductsDao and the plan's
	 * promoted products.
	 */
	private void showMedicineDialog(final TableRow taleRowForTableD) {

		 final ProductsDao helper = new ProductsDao(context);

		 MedicineItemDialogForForcast medicineDialog = new MedicineItemDialogForForcast(
				 TodaysTaskViewTableMainLayout.this,false,
				 helper.getProductsList(),doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD, sType, boxRx,tableD,componentAAAHVTableRow,context);
				
		 // Requires fragmentManager, which the constructor sets from its argument.
		 medicineDialog.show(fragmentManager, "");


	}
	/**
	 * Same as showMedicineDialog, but with the second-brand dialog class. The product list is
	 * queried from ProductsDao on every call.
	 */
	private void showMedicineDialogB2(final TableRow taleRowForTableD) {

		 final ProductsDao helper = new ProductsDao(context);

		 MedicineItemDialogForForcastB2 medicineDialogB2 = new MedicineItemDialogForForcastB2(
				 TodaysTaskViewTableMainLayout.this,false,
				 helper.getProductsList(),doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD, sType, boxRx,tableD,componentAAAHVTableRow,context);
				
		 medicineDialogB2.show(fragmentManager, "");


	}
	
	/**
	 * Same arguments as the other dialog helpers, passed to the third-brand dialog class.
	 */
	private void showMedicineDialogB3(final TableRow taleRowForTableD) {

		 final ProductsDao helper = new ProductsDao(context);

		 MedicineItemDialogForForcastB3 medicineDialogB3 = new MedicineItemDialogForForcastB3(
				 TodaysTaskViewTableMainLayout.this,false,
				 helper.getProductsList(),doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD, sType, boxRx,tableD,componentAAAHVTableRow,context);
				
		 medicineDialogB3.show(fragmentManager, "");


	}
	
	/**
	 * Same arguments as the other dialog helpers, passed to the fourth-brand dialog class.
	 */
	private void showMedicineDialogB4(final TableRow taleRowForTableD) {

		 final ProductsDao helper = new ProductsDao(context);

		 MedicineItemDialogForForcastB4 medicineDialogB4 = new MedicineItemDialogForForcastB4(
				 TodaysTaskViewTableMainLayout.this,false,
				 helper.getProductsList(),doctorVisitInfo.getPromotedProducts(), 1,taleRowForTableD, sType, boxRx,tableD,componentAAAHVTableRow,context);
				
		 medicineDialogB4.show(fragmentManager, "");


	}
	
	/**
	 * Same arguments as the other dialog helpers, passed to the fifth-brand dialog class.
	 */
	private void showMedicineDialogB5(final TableRow taleRowForTableD) {

		 final ProductsDao helper = new ProductsDao(context);

		 MedicineItemDialogForForcastB5 medicineDialogB5 = new MedicineItemDialogForForcastB5(
				 TodaysTaskViewTableMainLayout.this,false,
				 helper.getProductsList(),doctorVisitInfo.getPromotedProducts(), 1,taleRowForTableD, sType,boxRx,tableD,componentAAAHVTableRow,context);
				
		 medicineDialogB5.show(fragmentManager, "");


	}
	
	
	
	
    private FragmentManager fragmentManager;
	@Override
	public void medicineSelectedForcast(ProductBean product, String sType,
			Double boxRx) {

		// Merges by product id. A product already in the list is updated in place; otherwise the
		// passed product object itself is stored.
		boolean isExistAlready = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			if (selectedMedicineList.get(i).getProductId().longValue() == product
					.getProductId().longValue()) {
				isExistAlready = true;

				// update quantity
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + sType);
				selectedMedicineList.get(i).setBoxRx(
						selectedMedicineList.get(i).getBoxRx() + boxRx);
				break;
			}
		}

		if (!isExistAlready) {
			product.setBoxRx(boxRx);
			product.setType(sType);
			selectedMedicineList.add(product);
		}

	}

	private void handleSubmit(){
		List<Double> rxValue = new ArrayList<Double>();
	}
	

}
