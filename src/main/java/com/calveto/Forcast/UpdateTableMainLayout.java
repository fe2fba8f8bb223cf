/*
 * Builds an editable, scrollable forecasting grid for one doctor visit plan. It has a summary row
 * of target, forecast, achievement, deviation and sales promotion, a frozen three-column doctor
 * block, and a horizontally scrolling block of brand, Rx and value cells with one row per
 * forecasting bean. The constructor builds every view in a fixed order because later steps measure
 * or index views made by earlier ones. Editing an Rx quantity or the sales promotion recalculates
 * row values and summary totals in place. Submit reads every cell back by position into beans and
 * sends them through UpdateForcastingTask, and replies arrive in serverResponse.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.UpdateForcastingRequest;
import com.calveto.requesttask.GetMpoSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateForcastingTask;
import com.calveto.response.GetMpoSalesTargetInfoResponse;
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
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the server response listener for both the sales target request and the update request,
 * and is passed as the listener to the product dialogs. Cells are found by child index, not by
 * reference, so the order in which rows and cells are added is a contract shared by the row
 * builders, sendForcasting and the Rx prompts.
 */
public class UpdateTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {
	/**
	 * Context used to create every view, dialog and DAO in this layout.
	 */
	Context context;
	Dialog quantityDialog;
	/**
	 * Submit button; it stays null until addTableRowToTableFooter runs, so its click listener can
	 * only be attached after that call in the constructor.
	 */
	Button button1;

	boolean[] checkedItems;
	TextView mItemSelected;
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	public final String TAG = "TableMainLayout.java";

	private Spinner selectOption;
	LayoutInflater mInflater;
	List<String> doctorList;
	List<String> productNames;
	List<SampleObject> sampleObjects;
	TableLayout tableX;
	TableLayout tableY;
	TableLayout tableA;
	HorizontalScrollView horizontalScrollViewB;
	ScrollView scrollViewC;
	ScrollView scrollViewD;
	HorizontalScrollView horizontalScrollViewD;

	TableLayout tableB;
	TableLayout tableC;
	TableLayout tableD;
	TableLayout tableFooter;

	/**
	 * Summary row inside tableY, kept so the Rx prompts can reach its cells by index: 1 target, 3
	 * forecast, 5 achievement percent, 7 deviation, 9 sales promotion input.
	 */
	TableRow componentAAAHVTableRow;

	List<ProductBean> productList;
	List<DoctorSmallBean> doctorSmallBeanList1;

	/**
	 * Products collected by medicineSelectedForcast, one entry per product id.
	 */
	List<ProductBean> selectedMedicineList = new ArrayList<>();
	private Double boxRx;
	private String sType;

	TextView forcastField;
	TextView acvField;
	TextView deviationField;
	EditText salesPromt;

	/**
	 * Value of one Rx unit for brands 1 to 3 of the row whose prompt was opened last: the
	 * product's TP times its BoxRx.
	 */
	Double tvpB1;
	Double tvpB2;
	Double tvpB3;
	/**
	 * Cells of the row whose prompt is open, captured when the prompt opens and written when OK is
	 * pressed: the row TVP total (cell 25), the changed flag (cell 31) and the Rx quantity (cells
	 * 2, 7, 12).
	 */
	TextView tvpTextView1;
	TextView tvpTextView2;
	TextView tvpTextView3;
	TextView changedField1;
	TextView changedField2;
	TextView changedField3;
	TextView rx1;
	TextView rx2;
	TextView rx3;
	TextView rxTargetField;
	/**
	 * Hit percent cell (cell 30) of the row whose prompt is open, shared by all three brand
	 * prompts.
	 */
	TextView hitRxPercentView;
	String targetValDb = "0";

	private GetMpoSalesTargetInfoResponse salesTargetInfo;

	String[] listItems;

	/**
	 * Value that the edited Rx cell contributed before the edit. It is subtracted from the row TVP
	 * so the new quantity replaces the old one instead of adding to it.
	 */
	Double oldTpvVal1 = 0.0;
	Double oldTpvVal2 = 0.0;
	Double oldTpvVal3 = 0.0;

	/**
	 * Column titles. Indexes 0 to 2 label the frozen doctor columns in tableA, and indexes 3 to 35
	 * label the 33 cells of the tableB header, which also fixes how many cells every tableD row
	 * gets. Padding spaces widen the measured header cells, and body cells copy those widths.
	 */
	String[] headers = {
			"      Dr. ID      ",
			"            Dr.Name           ", "PD/NPD - NOP", "                P1                ", "Type", "  RX  ", "","   Brand1ProductID   ",
			"                P2                ", "Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
			"                P3                ", "Type", "  RX  ", "B3Tvp", "   Brand3ProductID   ",
			"                P4                ", "Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
			"                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ", "      TPV      ",
			"     Hit RX Percent     ", "           Month         ", "           Year          ", "      FFID      ",
			"             ForID           ","             Changed           ", "  Hit Percent   "};

	String[] headers1 = {"Target Val", "    --     ","Forcast Rx Val.", "    --   ",  "Forcasted Acv%", "   --   "
			,"    Deviation    ", "   ----   "};

	/**
	 * Measured header widths, one slot per title. getTableRowHeaderCellWidth fills it and the body
	 * row builders read it, so it must be filled before any body row is made.
	 */
	int[] headerCellsWidth = new int[headers.length];
	/**
	 * Source of the forecasting beans and promoted products, read while building the grid and when
	 * a product dialog opens.
	 */
	private DoctorVisitPlanBean doctorVisitInfo;
	/**
	 * Used only to show the product dialogs.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Replaced with a new cell for each PD row while tableD is built, so afterwards they point at
	 * the last PD row. The click handlers use the clicked view rather than these fields.
	 */
	TextView rxeditText1;
	TextView rxeditText2;
	TextView rxeditText3;

	/**
	 * The forecasting list must hold at least one bean, because get(0) supplies the year, month
	 * and field force id for the sales target request. The reply to that request later arrives in
	 * serverResponse.
	 */
	public UpdateTableMainLayout(Context context, DoctorVisitPlanBean doctorVisitInfo, FragmentManager fragmentManager) {
		super(context);
		this.doctorVisitInfo = doctorVisitInfo;
		this.context = context;

		ForcastingBean firstFourcastingBean = (ForcastingBean) doctorVisitInfo.getForcastingBeanList().get(0);

		sendSalesTargetInfoRequest(firstFourcastingBean.getXYear(), firstFourcastingBean.getXMonth(), firstFourcastingBean.getFieldForceId());

		// Sample objects are built before any view, because the body rows are generated from them.
		sampleObjects = sampleObjects();

		this.fragmentManager = fragmentManager;

		rxeditText1 = new TextView(context);
		rxeditText2 = new TextView(context);
		rxeditText3 = new TextView(context);

		// Order matters from here. Ids must be set before the relative layout rules that use them,
		// and tags before any scroll event. Header rows must exist before widths are measured,
		// widths before body rows, and body rows before their heights are matched.
		initComponents();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();
		// tableD sits inside a horizontal view inside a vertical view so it scrolls both ways.
		// Header strip B follows it horizontally and frozen column C follows it vertically.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);
		addComponentToMainLayout();
		setBackgroundColor(Color.WHITE);

		// The summary row is created here, and it must exist before the watcher below is attached
		// to salesPromt.
		addTableRowToTableX();

		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();
		resizeHeaderHeight();
		// Header widths are measured and then used as fixed widths for tableC and tableD cells,
		// which keeps body columns under their titles.
		getTableRowHeaderCellWidth();
		generateTableC_AndTable_D();
		resizeBodyTableRowHeight();
		// The footer creates button1, so it has to come before the click listener below.
		addTableRowToTableFooter();

		// Recomputes deviation and achievement whenever the sales promotion text changes, using
		// the current target and forecast texts. Each empty field counts as 0. The watcher is
		// attached after the row set its initial text, so building the row does not trigger it.
		salesPromt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				Double rxTargetValue = 0.0;

				// The target field holds either the rounded server value or the initial 0, so it
				// parses as a number.
				if (rxTargetField.getText() != null && rxTargetField.getText().length() > 0) {
					rxTargetValue = Double.parseDouble((rxTargetField.getText().toString()));
				}

				Double forcastValue = 0.0;

				if (forcastField.getText() != null && forcastField.getText().length() > 0) {
					forcastValue = Double.parseDouble(forcastField.getText().toString());
				}

				Double salesPromtValue = 0.0;


				if (salesPromt.getText() != null && salesPromt.getText().length() > 0) {
					salesPromtValue = Double.parseDouble(salesPromt.getText().toString());
				}


				// Example: target 200, forecast 150 and sales promotion 30 give deviation 150 -
				// 200 + 30 = -20 and achievement (150 + 30) / 200 * 100 = 90. With a target of 0
				// the achievement is shown as 0 rather than dividing by zero.
				Double deviationValue = forcastValue - rxTargetValue + salesPromtValue;
				Double achValue = rxTargetValue > 0.0 ? (forcastValue + salesPromtValue) / rxTargetValue * 100.0 : 0.0;

				deviationField.setText("" + Math.round(deviationValue));
				acvField.setText("" + Math.round(achValue));
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendForcasting();
			}
		});

	}

	/**
	 * Treats null as 0 and rounds half up to a long. For example, 12.5 becomes 13 and -2.5 becomes
	 * -2.
	 */
	private static Long doubleToIntRound(Double val) {
		Double doubleVal = val == null ? 0.0 : val;
		return Math.round(doubleVal);
	}

	/**
	 * Turns each forecasting bean of the plan, in list order, into a SampleObject of 36 strings.
	 * Values are joined with an empty string, so a getter that returns null yields the text
	 * "null". Only the total TVP is rounded to a whole number first.
	 */
	List<SampleObject> sampleObjects() {

		DoctorsDao helper = new DoctorsDao(context);

		doctorSmallBeanList1 = helper.getDoctorsList();
		doctorList = new ArrayList<>();

		List<SampleObject> sampleObjects = new ArrayList<>();

		List<ForcastingBean> forcastingBeanList = new ArrayList<>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());

		for (ForcastingBean fb : forcastingBeanList) {
			SampleObject sampleObject = new SampleObject(
					fb.getDoctorCode() + "",
					fb.getDoctorName() + "",
					fb.getPdNpd() + "",
					fb.getBrand1OracleProductName() + "",
					fb.getBrand1ProductType() + "",
					fb.getBrand1BoxRxQty() + "",
					fb.getBrand1Tvp() + "",
					fb.getBrand1OracleProductId() + "",
					fb.getBrand2OracleProductName() + "",
					fb.getBrand2ProductType() + "",
					fb.getBrand2BoxRxQty() + "",
					fb.getBrand2Tvp() + "",
					fb.getBrand2OracleProductId() + "",
					fb.getBrand3OracleProductName() + "",
					fb.getBrand3ProductType() + "",
					fb.getBrand3BoxRxQty() + "",
					fb.getBrand3Tvp() + "",
					fb.getBrand3OracleProductId() + "",
					fb.getBrand4OracleProductName() + "",
					fb.getBrand4ProductType() + "",
					fb.getBrand4BoxRxQty() + "",
					fb.getBrand4Tvp() + "",
					fb.getBrand4OracleProductId() + "",
					fb.getBrand5OracleProductName() + "",
					fb.getBrand5ProductType() + "",
					fb.getBrand5BoxRxQty() + "",
					fb.getBrand5Tvp() + "",
					fb.getBrand5OracleProductId() + "",
					doubleToIntRound(fb.getTotalTvp()) + "",
					fb.getDoctorId() + "",
					fb.getXMonth() + "",
					fb.getXYear() + "",
					fb.getFieldForceId() + "",
					fb.getForcastingId() + "",
					fb.getChanged() + "",
					fb.getBrand5Tvp() + ""
			);
			sampleObjects.add(sampleObject);
		}
		return sampleObjects;
	}

	/**
	 * Creates the seven tables and the four scroll views. The scroll views are the inner
	 * subclasses that mirror each other's offsets, which keeps header strip B, frozen column C and
	 * body D moving together.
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
	 * Gives each view that a RelativeLayout rule refers to a distinct literal id. The rules in
	 * addComponentToMainLayout read these ids, so this must run first. The lint suppression covers
	 * using literals instead of resource ids.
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
	}

	/**
	 * The scroll view subclasses use these tags to tell which partner to drive. onScrollChanged
	 * casts the tag to String, so each of these four views needs its tag before it can scroll.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}

	/**
	 * Places the parts in a grid. tableX is top left with tableY to its right. The tableA header
	 * sits below tableY on the left, with header strip B beside it. Frozen column C is below
	 * tableA, body D is right of C and below B, and the footer with the submit button goes under
	 * C.
	 */
	private void addComponentToMainLayout() {

		RelativeLayout.LayoutParams componentY_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		);
		componentY_Params.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

		RelativeLayout.LayoutParams componentA_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		);
		componentA_Params.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		);
		componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
		componentB_Params.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		);
		componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT

		);
		componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());
		
		RelativeLayout.LayoutParams componentFooter_Params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		);
		componentFooter_Params.addRule(RelativeLayout.ALIGN_BOTTOM, scrollViewC.getId());		
		componentFooter_Params.addRule(RelativeLayout.BELOW, tableC.getId());		

		addView(tableX);
		addView(tableY, componentY_Params);
		addView(tableA, componentA_Params);
		addView(horizontalScrollViewB, componentB_Params);
		addView(scrollViewC, componentC_Params);
		addView(scrollViewD, componentD_Params);
		addView(tableFooter, componentFooter_Params);
	}

	private void addTableRowToTableX() {
		tableX.addView(componentAATableRow());
	}

	private void addTableRowToTableY() {
		tableY.addView(componentAAATableRow());
	}

	private void addTableRowToTableHeaderLabel() {
		tableY.addView(componentAAAHTableRow());
	}

	/**
	 * The summary row is the only row added to tableY, which is why sendForcasting can take it as
	 * tableY's first child.
	 */
	private void addTableRowToTableHeaderValue() {
		tableY.addView(componentAAAHVTableRow());
	}



	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}

	private void addTableRowToTableB() {
		tableB.addView(componentBTableRow());
	}

	private void addTableRowToTableFooter() {
		tableFooter.addView(componentFooterTableRow());
	}

	/**
	 * Builds the footer row with a 2 pixel bottom margin and keeps the button in button1 so the
	 * constructor can attach the submit listener.
	 */
	TableRow componentFooterTableRow() {
		TableRow componentFooterTableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 2);

		button1 = new Button(context);
		button1.setText("Submit");
		button1.setLayoutParams(params);

		componentFooterTableRow.addView(button1);

		return componentFooterTableRow;
	}


	/**
	 * Fills tableX with eight placeholder header cells that all share one LayoutParams object with
	 * a 2 pixel left margin.
	 */
	TableRow componentAATableRow() {
		TableRow componentAATableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);

		params.setMargins(2, 0, 0, 0);

		TextView textView1 = headerTextView("aaa");
		TextView textView2 = headerTextView("bbb");
		TextView textView3 = headerTextView("ccv");
		TextView textView4 = headerTextView("ddd");
		TextView textView5 = headerTextView("eee");
		TextView textView6 = headerTextView("fff");
		TextView textView7 = headerTextView("gggg");
		TextView textView8 = headerTextView("hhhh");

		textView1.setLayoutParams(params);
		textView2.setLayoutParams(params);
		textView3.setLayoutParams(params);
		textView4.setLayoutParams(params);
		textView5.setLayoutParams(params);
		textView6.setLayoutParams(params);
		textView7.setLayoutParams(params);
		textView8.setLayoutParams(params);

		componentAATableRow.addView(textView1);
		componentAATableRow.addView(textView2);
		componentAATableRow.addView(textView3);
		componentAATableRow.addView(textView4);
		componentAATableRow.addView(textView5);
		componentAATableRow.addView(textView6);
		componentAATableRow.addView(textView7);
		componentAATableRow.addView(textView8);

		return componentAATableRow;
	}

	TableRow componentAAATableRow() {
		TableRow componentAAATableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		for (int x = 0; x < 4; x++) {
			TextView myHeaderTextView = headerTextView("My Header Value");
			myHeaderTextView.setLayoutParams(params);
			componentAAATableRow.addView(myHeaderTextView);
		}
		componentAAATableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAATableRow;
	}

	TableRow componentAAAHTableRow() {
		TableRow componentAAAHTableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);

		params.setMargins(2, 0, 0, 0);

		TextView tv1 = headerTextView("Target Val.");
		TextView tv2 = headerTextView("Forcast Rx Val.");
		TextView tv3 = headerTextView("Forcasted Acv%");
		TextView tv4 = headerTextView("Deviation");

		tv1.setLayoutParams(params);
		tv2.setLayoutParams(params);
		tv3.setLayoutParams(params);
		tv4.setLayoutParams(params);

		componentAAAHTableRow.addView(tv1);
		componentAAAHTableRow.addView(tv2);
		componentAAAHTableRow.addView(tv3);
		componentAAAHTableRow.addView(tv4);


		componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHTableRow;
	}

	/**
	 * Builds the summary row from the plan's first forecasting bean, or from an empty bean when
	 * the list is empty. Each title is added before its value, so values land at indexes 1, 3, 5,
	 * 7 and 9. sendForcasting and the Rx prompts read them by those positions, so inserting a cell
	 * would shift them.
	 */
	TableRow componentAAAHVTableRow() {
		componentAAAHVTableRow = new TableRow(context);

		List<ForcastingBean> forcastingBeanList = new ArrayList<>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());

		ForcastingBean forcastingBean = new ForcastingBean();

		if (forcastingBeanList.size() > 0) {
			forcastingBean = forcastingBeanList.get(0);
		}

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView tvTitle1 = headerTextView("Target");
		rxTargetField = headerTextView("0");

		TextView tvTitle2 = headerTextView("Forcast");
		forcastField = headerTextView("0");

		TextView tvTitle3 = headerTextView("Acv%");
		acvField = headerTextView("0");

		TextView tvTitle4 = headerTextView("Deviation");
		deviationField = headerTextView("0");

		TextView tvTitle5 = headerTextView("Sales Promt.");
		salesPromt = new EditText(context);
		salesPromt.setText("0");
		salesPromt.setInputType(2);

		tvTitle1.setLayoutParams(params);
		rxTargetField.setLayoutParams(params);
		tvTitle2.setLayoutParams(params);
		forcastField.setLayoutParams(params);
		tvTitle3.setLayoutParams(params);
		acvField.setLayoutParams(params);
		tvTitle4.setLayoutParams(params);
		deviationField.setLayoutParams(params);
		tvTitle5.setLayoutParams(params);
		salesPromt.setLayoutParams(params);



		componentAAAHVTableRow.addView(tvTitle1);
		// Shows the sales target only if its reply has already arrived; otherwise the cell shows 0
		// until serverResponse fills it in.
		rxTargetField.setText(salesTargetInfo != null ? "" + salesTargetInfo.getTotTgt() : "0");
		componentAAAHVTableRow.addView(rxTargetField);


		componentAAAHVTableRow.addView(tvTitle2);
		// The forecast total is rounded, while achievement and deviation are shown as stored, so a
		// null value there appears as the text "null".
		forcastField.setText("" + doubleToIntRound(forcastingBean.getTotalForcastRxValue()));
		componentAAAHVTableRow.addView(forcastField);


		componentAAAHVTableRow.addView(tvTitle3);
		acvField.setText("" + forcastingBean.getTotalForcastActPercent());
		componentAAAHVTableRow.addView(acvField);

		componentAAAHVTableRow.addView(tvTitle4);
		deviationField.setText("" + forcastingBean.getDeviationTotal());
		componentAAAHVTableRow.addView(deviationField);

		componentAAAHVTableRow.addView(tvTitle5);

		// A missing sales promotion starts at 0. A stored one is rounded to a whole number, so
		// 12.6 shows as 13.
		if (forcastingBean.getSalesPromotion() != null) {
			salesPromt.setText("" + Math.round(forcastingBean.getSalesPromotion()));
		} else {
			salesPromt.setText("0");
		}

		componentAAAHVTableRow.addView(salesPromt);

		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHVTableRow;
	}


	/**
	 * Header for the three frozen columns. Their measured widths become headerCellsWidth 0 to 2
	 * and size every tableC cell.
	 */
	TableRow componentATableRow() {
		TableRow componentATableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);

		params.setMargins(2, 0, 0, 0);

		TextView myHeaderTextView1 = headerTextView(headers[0]);
		TextView myHeaderTextView2 = headerTextView(headers[1]);
		TextView myHeaderTextView3 = headerTextView(headers[2]);

		myHeaderTextView1.setLayoutParams(params);
		myHeaderTextView2.setLayoutParams(params);
		myHeaderTextView3.setLayoutParams(params);

		componentATableRow.addView(myHeaderTextView1);
		componentATableRow.addView(myHeaderTextView2);
		componentATableRow.addView(myHeaderTextView3);

		return componentATableRow;
	}

	/**
	 * Starts the sales target request for the given year, month and field force id. This layout is
	 * the listener, so the result comes back through serverResponse with
	 * GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void sendSalesTargetInfoRequest(int year, int month, long getMpoId) {
		GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask(this, context, year, month, getMpoId);
		task.execute(new String[0]);
	}

	/**
	 * Builds the scrolling header. x runs from 2 to 34 and each cell shows headers[x + 1], which
	 * gives 33 cells at positions x - 2. The hidden set is tested on x, not on position: x = 5
	 * hides position 3, the blank title headers[6]. Hidden cells are still added, so the count
	 * that taleRowForTableD uses as its column count stays 33.
	 */
	TableRow componentBTableRow() {
		TableRow componentBTableRow = new TableRow(context);
		TableRow.LayoutParams params;

		for (int x = 2; x < (headers.length - 1); x++) {
			params = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			TextView myHeaderTextView = headerTextView(headers[x + 1]);
			myHeaderTextView.setLayoutParams(params);
			if(x==5 || x==6 || x==10 || x==11 || x==15 || x==16 || x==20 || x==21 || x==25 || x==26 || x==33 || x==32|| x==31 || x==30 || x==29|| x==18|| x==19|| x==23|| x==24){
				myHeaderTextView.setVisibility(View.GONE);
			}
			componentBTableRow.addView(myHeaderTextView);
		}
		return componentBTableRow;
	}

	/**
	 * Builds the body. Each SampleObject adds one row to tableC and one to tableD at the same
	 * index, and resizeBodyTableRowHeight and sendForcasting rely on that pairing. The first loop
	 * only logs the measured widths.
	 */
	private void generateTableC_AndTable_D() {

		for ( int x=0; x<headerCellsWidth.length; x++){
			Log.v(TAG,""+headerCellsWidth[x]);
		}

		for (SampleObject row :
				sampleObjects) {
			TableRow tableRowForTableC = tableRowForTableC(row);
			TableRow tableRowForTableD = taleRowForTableD(row);

			tableRowForTableC.setBackgroundColor(Color.LTGRAY);
			tableRowForTableD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowForTableC);
			tableD.addView(tableRowForTableD);
		}
	}

	/**
	 * Turns every tableD row back into a ForcastingBean by reading its cells by position, then
	 * sends the whole list in one UpdateForcastingRequest; the reply goes to serverResponse. Every
	 * bean gets the same summary totals. Empty Rx, TVP and total cells become 0. The summary
	 * values and the id, month, year and changed cells are parsed as they are and must hold
	 * numbers.
	 */
	private void sendForcasting() {

		UpdateForcastingRequest updateForcastingRequest = new UpdateForcastingRequest(context);
		List<ForcastingBean> forcastingBeanList = new ArrayList<>();

		for (int x = 0; x < tableD.getChildCount(); x++) {
			ForcastingBean fb = new ForcastingBean();

            // Set Y
            View childY = tableY.getChildAt(0);

            // Children 1, 3, 5, 7 and 9 of the summary row hold target, forecast, achievement,
            // deviation and sales promotion. The last one is the EditText, read through TextView,
            // which it extends.
            if (childY != null && (childY instanceof TableRow)) {
                TableRow trY = (TableRow) childY;

                TextView rxTarget = (TextView) trY.getChildAt(1);
                fb.setTotalTgt(Double.parseDouble(rxTarget.getText().toString()));

                TextView forcastTotal = (TextView) trY.getChildAt(3);
                fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal.getText().toString()));

                TextView achivePurc = (TextView) trY.getChildAt(5);
                fb.setTotalForcastActPercent(Double.parseDouble(achivePurc.getText().toString()));

                TextView deviation = (TextView) trY.getChildAt(7);
                fb.setDeviationTotal(Double.parseDouble(deviation.getText().toString()));

                TextView salesPromt = (TextView) trY.getChildAt(9);
                fb.setSalesPromotion(salesPromt.getText().length() > 0 ? Double.parseDouble(salesPromt.getText().toString()) : 0.0);
            }


			// Set Value for TableC;
            View childC = tableC.getChildAt(x);

            // The tableC row at the same index supplies doctor code, name and PD/NPD, which is why
            // the two tables must keep the same row order.
            if (childC != null && (childC instanceof TableRow)) {
                TableRow tr = (TableRow) childC;

                TextView drCode = (TextView) tr.getChildAt(0);
                fb.setDoctorCode(drCode.getText().toString());

                TextView drName = (TextView) tr.getChildAt(1);
                fb.setDoctorName(drName.getText().toString());

                TextView drPd = (TextView) tr.getChildAt(2);
				fb.setPdNpd(drPd.getText().toString());
            }


			// Set Value for TableD;
            View childD = tableD.getChildAt(x);

            // Cell positions follow taleRowForTableD. For brand n (1 to 5), the name, type, Rx,
            // TVP and product id sit at 5(n-1) to 5(n-1)+4, so brand 3 Rx is at 12. After those
            // come 25 total TVP, 26 doctor id, 27 month, 28 year, 29 field force id, 30 hit
            // percent, 31 changed flag and 32 forecasting id.
            if (childD != null && (childD instanceof TableRow)) {
                TableRow td = (TableRow) childD;

                TextView b1Name = (TextView) td.getChildAt(0);
                fb.setBrand1OracleProductName(b1Name.getText().toString());

                TextView b1Type = (TextView) td.getChildAt(1);
                fb.setBrand1ProductType(b1Type.getText().toString());

                // An empty Rx cell is sent as 0 instead of being parsed, because Integer.parseInt
                // throws on an empty string. Each TVP cell below follows the same rule.
                Integer b1RxTmp = 0;
                TextView b1Rx = (TextView) td.getChildAt(2);
                if (b1Rx.getText() == null || b1Rx.getText().toString().length() == 0) {
                    fb.setBrand1BoxRxQty(Integer.parseInt(b1RxTmp + ""));
                } else {
                    fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
                }

                TextView b1Tvp = (TextView) td.getChildAt(3);
                Double b1TvpTemp = 0.0;
                if (b1Tvp.getText() == null || b1Tvp.getText().toString().length() == 0) {
                    fb.setBrand1Tvp(Double.parseDouble(b1TvpTemp + ""));
                } else {
                    fb.setBrand1Tvp(Double.parseDouble(b1Tvp.getText().toString()));
                }

                TextView b1ProductId = (TextView) td.getChildAt(4);
                fb.setBrand1OracleProductId(b1ProductId.getText().toString());

                TextView b2Name = (TextView) td.getChildAt(5);
                fb.setBrand2OracleProductName(b2Name.getText().toString());

                TextView b2Type = (TextView) td.getChildAt(6);
                fb.setBrand2ProductType(b2Type.getText().toString());

                Integer b2RxTemp = 0;
                TextView b2Rx = (TextView) td.getChildAt(7);
                if (b2Rx.getText() == null || b2Rx.getText().toString().length() == 0) {
                    fb.setBrand2BoxRxQty(Integer.parseInt(b2RxTemp + ""));
                } else {
                    fb.setBrand2BoxRxQty(Integer.parseInt(b2Rx.getText().toString()));
                }

                Double b2TvpTemp = 0.0;
                TextView b2Tvp = (TextView) td.getChildAt(8);
                if (b2Tvp.getText() == null || b2Tvp.getText().toString().length() == 0) {
                    fb.setBrand2Tvp(Double.parseDouble(b2TvpTemp + ""));
                } else {
                    fb.setBrand2Tvp(Double.parseDouble(b2Tvp.getText().toString()));
                }

                TextView b2ProductId = (TextView) td.getChildAt(9);
                fb.setBrand2OracleProductId(b2ProductId.getText().toString());

                TextView b3Name = (TextView) td.getChildAt(10);
                fb.setBrand3OracleProductName(b3Name.getText().toString());

                TextView b3Type = (TextView) td.getChildAt(11);
                fb.setBrand3ProductType(b3Type.getText().toString());

                Integer b3RxTmp = 0;
                TextView b3Rx = (TextView) td.getChildAt(12);
                if (b3Rx.getText() == null || b3Rx.getText().toString().length() == 0) {
                    fb.setBrand3BoxRxQty(Integer.parseInt(b3RxTmp + ""));
                } else {
                    fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString()));
                }

                Double b3TvpTmp = 0.0;
                TextView b3Tvp = (TextView) td.getChildAt(13);
                if (b3Tvp.getText() == null || b3Tvp.getText().toString().length() == 0) {
                    fb.setBrand3Tvp(Double.parseDouble(b3TvpTmp + ""));
                } else {
                    fb.setBrand3Tvp(Double.parseDouble(b3Tvp.getText().toString()));
                }

                TextView b3ProducdId = (TextView) td.getChildAt(14);
                fb.setBrand3OracleProductId(b3ProducdId.getText().toString());

                TextView b4Name = (TextView) td.getChildAt(15);
                fb.setBrand4OracleProductName(b4Name.getText().toString());

                TextView b4Type = (TextView) td.getChildAt(16);
                fb.setBrand4ProductType(b4Type.getText().toString());

                Integer b4RxTmp = 0;
                TextView b4Rx = (TextView) td.getChildAt(17);
                if (b4Rx.getText() == null || b4Rx.getText().toString().length() == 0) {
                    fb.setBrand4BoxRxQty(Integer.parseInt(b4RxTmp + ""));
                } else {
                    fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString()));
                }

                Double b4TvpTmp = 0.0;
                TextView b4Tvp = (TextView) td.getChildAt(18);
                if (b4Tvp.getText() == null || b4Tvp.getText().toString().length() == 0) {
                    fb.setBrand4Tvp(Double.parseDouble(b4TvpTmp + ""));
                } else {
                    fb.setBrand4Tvp(Double.parseDouble(b4Tvp.getText().toString()));
                }

                TextView b4ProductId = (TextView) td.getChildAt(19);
                fb.setBrand4OracleProductId(b4ProductId.getText().toString());

                TextView b5Name = (TextView) td.getChildAt(20);
                fb.setBrand5OracleProductName(b5Name.getText().toString());

                TextView b5Type = (TextView) td.getChildAt(21);
                fb.setBrand5ProductType(b5Type.getText().toString());

                Integer b5RxTmp = 0;
                TextView b5Rx = (TextView) td.getChildAt(22);
                if (b5Rx.getText() == null || b5Rx.getText().toString().length() == 0) {
                    fb.setBrand5BoxRxQty(Integer.parseInt(b5RxTmp + ""));
                } else {
                    fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString()));
                }

                Double b5TvpTmp = 0.0;
                TextView b5Tvp = (TextView) td.getChildAt(23);
                if (b5Tvp.getText() == null || b5Tvp.getText().toString().length() == 0) {
                    fb.setBrand5Tvp(Double.parseDouble(b5TvpTmp + ""));
                } else {
                    fb.setBrand5Tvp(Double.parseDouble(b5Tvp.getText().toString()));
                }

                TextView b5ProductId = (TextView) td.getChildAt(24);
                fb.setBrand5OracleProductId(b5ProductId.getText().toString());

                Double totalTvpTmp = 0.0;
                TextView totalTvp = (TextView) td.getChildAt(25);
                if (totalTvp.getText() == null || totalTvp.getText().toString().length() == 0) {
                    fb.setTotalTvp(Double.parseDouble(totalTvpTmp + ""));
                } else {
                    fb.setTotalTvp(Double.parseDouble(totalTvp.getText().toString()));
                }

                TextView dId = (TextView) td.getChildAt(26);
                // Ids, month, year and the changed flag are parsed without an empty check. They
                // come from hidden cells filled when the row was built.
                fb.setDoctorId(Long.valueOf(dId.getText().toString()));

                TextView mXmonth = (TextView) td.getChildAt(27);
                fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));

                TextView mXyear = (TextView) td.getChildAt(28);
                fb.setXYear(Integer.parseInt(mXyear.getText().toString()));

                TextView mFFId = (TextView) td.getChildAt(29);
                fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));

                // Read out of positional order: 32 is the forecasting id, 31 the changed flag and
                // 30 the hit percent.
                TextView mForId = (TextView) td.getChildAt(32);
                fb.setForcastingId(Long.parseLong(mForId.getText().toString()));

                TextView change = (TextView) td.getChildAt(31);
                fb.setChanged(Integer.parseInt(change.getText().toString()));

                // The hit percent goes out through setBrand5Tvp and replaces the brand 5 TVP set
                // from cell 23 above, so cell 30's value is what is sent in that field.
                TextView rxPercent = (TextView) td.getChildAt(30);
                fb.setBrand5Tvp(Double.parseDouble(rxPercent.getText().toString()));
            }

			forcastingBeanList.add(fb);
		}

		updateForcastingRequest.setForcastingList(forcastingBeanList);
		UpdateForcastingTask task = new UpdateForcastingTask(this, context, updateForcastingRequest);
		task.execute(new String[0]);
	}


	/**
	 * Builds one frozen row of code, name and PD/NPD cells. Each cell is as wide as the matching
	 * tableA header so the columns line up. The cell made before the if is always replaced.
	 */
	TableRow tableRowForTableC(SampleObject s) {
		TableRow tableRowForTableC = new TableRow(context);
		TableRow.LayoutParams params;

		for (int x = 0; x < 3; x++) {
			params = new TableRow.LayoutParams(headerCellsWidth[x], TableRow.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);

			TextView tv = bodyTextView(s.header1);

			if (x == 0)
				tv = bodyTextView(s.header1);
			else if (x == 1)
				tv = bodyTextView(s.header2);
			else if (x == 2)
				tv = bodyTextView(s.header3);

			tableRowForTableC.addView(tv, params);
		}

		return tableRowForTableC;
	}
	
	/**
	 * Builds one body row with one cell per tableB header cell, each using the width of header
	 * position x + 3. Cells that only carry data are added as GONE views so positions stay fixed
	 * for sendForcasting and the prompts. PD rows get clickable Rx cells for brands 1 to 3, and
	 * NPD rows get clickable product names for brands 1 to 3.
	 */
	TableRow taleRowForTableD(SampleObject s) {
		TableRow tableRowForTableD = new TableRow(context);
		TableRow.LayoutParams params;

		// The column count comes from the tableB header, so the header must be built before any
		// body row. With 33 header cells, x runs from 0 to 32.
		int loopCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		String[] reqQtyArr = {
				s.header4,
				s.header5,
				s.header6,
				s.header7,
				s.header8,
				s.header9,
				s.header10,
				s.header11,
				s.header12,
				s.header13,
				s.header14,
				s.header15,
				s.header16,
				s.header17,
                s.header18,
				s.header19,
				s.header20,
				s.header21,
				s.header22,
				s.header23,
				s.header24,
				s.header25,
				s.header26,
				s.header27,
				s.header28,
				s.header29,
				s.header30,
				s.header31,
				s.header32,
				s.header33,
				s.header34,
				s.header35,
				s.header36
		};

		for (int x = 0; x < loopCount; x++) {
			params = new TableRow.LayoutParams(headerCellsWidth[x + 3], TableRow.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);

			// PD detection takes the first two characters, trimmed: "PD - 4" gives "PD", while
			// "NPD - 4" gives "NP". The NPD test below takes three characters, so header3 needs at
			// least three characters or substring throws.
			final String sampleObjecttPD =  StringUtils.trim(s.header3.substring(0, 2));

			if (x == 0) {
				TextView et;
				et = new TextView(context);
				// Reloads the product list resource into listItems and resets checkedItems for
				// every name cell built, so the last row built leaves its values in these fields.
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				final TableRow tr = tableRowForTableD;
				// Only NPD rows let the brand 1 name open the product dialog, and the handler
				// passes this row to it.
				if(StringUtils.trim(s.header3.substring(0, 3)).equals("NPD")){
					et.setText(s.header4);
					et.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialog(tr);
						}
					});
				}else {
					et.setText(s.header4);
				}

				et.setBackgroundColor(Color.WHITE);
				et.setGravity(Gravity.CENTER);
				et.setPadding(5, 5, 5, 5);
				tableRowForTableD.addView(et, params);

				// A header35 value of "1" paints the cell yellow. Every cell below repeats the
				// same test, so such a row is highlighted across its whole width.
				if(s.header35.toString().equals("1")){
					et.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 1) {
				TextView brand1ed = new TextView(context);
				brand1ed.setText(s.header5);
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				tableRowForTableD.addView(brand1ed, params);

				if(s.header35.toString().equals("1")){
					brand1ed.setBackgroundColor(Color.YELLOW);
				}
			}


			if (x == 2) {

                // In PD rows the brand 1 Rx cell opens the quantity prompt. The handler passes the
                // clicked view, so it edits the right row even though later rows overwrite
                // rxeditText1.
                if(sampleObjecttPD.equals("PD")){
					rxeditText1 = new TextView(context);
					rxeditText1.setText(s.header6);
                    rxeditText1.setBackgroundColor(Color.WHITE);
                    rxeditText1.setGravity(Gravity.CENTER);
                    rxeditText1.setPadding(5, 5, 5, 5);

					rxeditText1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput1(v);
						}
					});
					tableRowForTableD.addView(rxeditText1, params);
					if(s.header35.toString().equals("1")){
						rxeditText1.setBackgroundColor(Color.YELLOW);
					}

                } else if (!sampleObjecttPD.equals("PD")) {
                    // Non-PD rows show the Rx quantity as plain text with no prompt.
                    TextView Rxed = new TextView(context);
                    Rxed.setText(s.header6);
                    Rxed.setBackgroundColor(Color.WHITE);
                    Rxed.setGravity(Gravity.CENTER);
                    Rxed.setPadding(5, 5, 5, 5);

                    tableRowForTableD.addView(Rxed, params);
                    if(s.header35.toString().equals("1")){
                        Rxed.setBackgroundColor(Color.YELLOW);
                    }
				}
			}

			if (x == 3) {
				TextView B1Tvp = new TextView(context);
				B1Tvp.setText(s.header7);
				// Brand TVP and product id cells are hidden but kept. rxQtyFieldInput1 looks up
				// the product by the id in cell 4, and sendForcasting reads both cells back.
				B1Tvp.setVisibility(View.GONE);
				tableRowForTableD.addView(B1Tvp, params);

				if(s.header35.toString().equals("1")){
					B1Tvp.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 4) {
				TextView B1Pid = new TextView(context);
				B1Pid.setText(s.header8);
				B1Pid.setVisibility(View.GONE);
				tableRowForTableD.addView(B1Pid, params);

				if(s.header35.toString().equals("1")){
					B1Pid.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 5) {
				TextView et = new TextView(context);
				et.setBackgroundColor(Color.WHITE);
				et.setGravity(Gravity.CENTER);
				et.setPadding(5, 5, 5, 5);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				final TableRow tr = tableRowForTableD;

				// The brand 2 and brand 3 names follow the brand 1 rule: they are clickable only
				// in NPD rows.
				if(StringUtils.trim(s.header3.substring(0, 3)).equals("NPD")){
					et.setText(s.header9);
					et.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialogB2(tr);
						}
					});
				}else {
					et.setText(s.header9);
				}
				tableRowForTableD.addView(et, params);

				if(s.header35.toString().equals("1")){
					et.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 6) {
				TextView brand1ed = new TextView(context);
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				brand1ed.setText(s.header10);
				tableRowForTableD.addView(brand1ed, params);

				if(s.header35.toString().equals("1")){
					brand1ed.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 7) {
				if(sampleObjecttPD.equals("PD")){
					rxeditText2 = new TextView(context);
					rxeditText2.setText(s.header11);
					rxeditText2.setBackgroundColor(Color.WHITE);
					rxeditText2.setGravity(Gravity.CENTER);
					rxeditText2.setPadding(5, 5, 5, 5);

					rxeditText2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput2(v);
						}
					});
					tableRowForTableD.addView(rxeditText2, params);
					if(s.header35.toString().equals("1")){
						rxeditText2.setBackgroundColor(Color.YELLOW);
					}

				} else if (!sampleObjecttPD.equals("PD")) {
					TextView Rxed2 = new TextView(context);
					Rxed2.setBackgroundColor(Color.WHITE);
					Rxed2.setGravity(Gravity.CENTER);
					Rxed2.setPadding(5, 5, 5, 5);
					Rxed2.setText(s.header11);

					tableRowForTableD.addView(Rxed2, params);


					if(s.header35.toString().equals("1")){
						Rxed2.setBackgroundColor(Color.YELLOW);
					}
				}

			}

			if (x == 8) {
				TextView B2Tvp = new TextView(context);
				B2Tvp.setVisibility(View.GONE);
				B2Tvp.setText(s.header12);
				tableRowForTableD.addView(B2Tvp, params);

				if(s.header35.toString().equals("1")){
					B2Tvp.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 9) {
				EditText B2Pid = new EditText(context);
				B2Pid.setVisibility(View.GONE);
				B2Pid.setText(s.header13);
				tableRowForTableD.addView(B2Pid, params);

				if(s.header35.toString().equals("1")){
					B2Pid.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 10) {
				TextView et = new TextView(context);
				et.setBackgroundColor(Color.WHITE);
				et.setGravity(Gravity.CENTER);
				et.setPadding(5, 5, 5, 5);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				final TableRow tr = tableRowForTableD;
				if(StringUtils.trim(s.header3.substring(0, 3)).equals("NPD")){
					et.setText(s.header14);
					et.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialogB3(tr);
						}
					});
				}else{
					et.setText(s.header14);
				}

				tableRowForTableD.addView(et, params);

				if(s.header35.toString().equals("1")){
					et.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 11) {
				TextView brand1ed = new TextView(context);
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				brand1ed.setText(s.header15);
				tableRowForTableD.addView(brand1ed, params);

				if(s.header35.toString().equals("1")){
					brand1ed.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 12) {
				if(sampleObjecttPD.equals("PD")){
					rxeditText3 = new TextView(context);
					rxeditText3.setText(s.header16);
					rxeditText3.setBackgroundColor(Color.WHITE);
					rxeditText3.setGravity(Gravity.CENTER);
					rxeditText3.setPadding(5, 5, 5, 5);

					rxeditText3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput3(v);
						}
					});
					tableRowForTableD.addView(rxeditText3, params);
					if(s.header35.toString().equals("1")){
						rxeditText3.setBackgroundColor(Color.YELLOW);
					}

				} else if (!sampleObjecttPD.equals("PD")) {
					TextView Rxed3 = new TextView(context);
					Rxed3.setBackgroundColor(Color.WHITE);
					Rxed3.setGravity(Gravity.CENTER);
					Rxed3.setPadding(5, 5, 5, 5);
					Rxed3.setText(s.header16);

					tableRowForTableD.addView(Rxed3, params);


					if(s.header35.toString().equals("1")){
						Rxed3.setBackgroundColor(Color.YELLOW);
					}
				}
			}

			if (x == 13) {
				TextView B3Tvp = new TextView(context);
				B3Tvp.setVisibility(View.GONE);
				B3Tvp.setText(s.header17);
				tableRowForTableD.addView(B3Tvp, params);

				if(s.header35.toString().equals("1")){
					B3Tvp.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 14) {
				TextView B3Pid = new TextView(context);
				B3Pid.setVisibility(View.GONE);
				B3Pid.setText(s.header18);
				tableRowForTableD.addView(B3Pid, params);

				if(s.header35.toString().equals("1")){
					B3Pid.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 15) {
				TextView et = new TextView(context);
				et.setBackgroundColor(Color.WHITE);
				et.setGravity(Gravity.CENTER);
				et.setPadding(5, 5, 5, 5);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				final TableRow tr = tableRowForTableD;
				// Unlike brands 1 to 3, the brand 4 and brand 5 name cells open their dialogs
				// whether the row is PD or NPD.
				et.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMedicineDialogB4(tr);
					}
				});
				et.setText(s.header19);
				tableRowForTableD.addView(et, params);

				if(s.header35.toString().equals("1")){
					et.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 16) {
				TextView brand1ed = new TextView(context);
				// Type and Rx for brands 4 and 5 are hidden, so these brands never get an Rx
				// prompt.
				brand1ed.setVisibility(View.GONE);
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				brand1ed.setText(s.header20);
				tableRowForTableD.addView(brand1ed, params);

				if(s.header35.toString().equals("1")){
					brand1ed.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 17) {
				TextView Rxed4 = new TextView(context);
				Rxed4.setVisibility(View.GONE);
				Rxed4.setBackgroundColor(Color.WHITE);
				Rxed4.setGravity(Gravity.CENTER);
				Rxed4.setPadding(5, 5, 5, 5);
				Rxed4.setText(s.header21);
				tableRowForTableD.addView(Rxed4, params);

				if(s.header35.toString().equals("1")){
					Rxed4.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 18) {
				TextView B4Tvp = new TextView(context);
				B4Tvp.setVisibility(View.GONE);
				B4Tvp.setText(s.header22);
				tableRowForTableD.addView(B4Tvp, params);

				if(s.header35.toString().equals("1")){
					B4Tvp.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 19) {
				TextView B4Pid = new TextView(context);
				B4Pid.setVisibility(View.GONE);
				B4Pid.setText(s.header23);
				tableRowForTableD.addView(B4Pid, params);

				if(s.header35.toString().equals("1")){
					B4Pid.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 20) {
				TextView et = new TextView(context);
				et.setBackgroundColor(Color.WHITE);
				et.setGravity(Gravity.CENTER);
				et.setPadding(5, 5, 5, 5);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				final TableRow tr = tableRowForTableD;
				et.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMedicineDialogB5(tr);
					}
				});
				et.setText(s.header24);
				tableRowForTableD.addView(et, params);

				if(s.header35.toString().equals("1")){
					et.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 21) {
				TextView brand1ed = new TextView(context);
				brand1ed.setVisibility(View.GONE);
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				brand1ed.setText(s.header25);
				tableRowForTableD.addView(brand1ed, params);

				if(s.header35.toString().equals("1")){
					brand1ed.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 22) {
				TextView Rxed5 = new TextView(context);
				Rxed5.setVisibility(View.GONE);
				Rxed5.setBackgroundColor(Color.WHITE);
				Rxed5.setGravity(Gravity.CENTER);
				Rxed5.setPadding(5, 5, 5, 5);
				Rxed5.setText(s.header26);
				tableRowForTableD.addView(Rxed5, params);

				if(s.header35.toString().equals("1")){
					Rxed5.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 23) {
				TextView B5Tvp = new TextView(context);
				B5Tvp.setVisibility(View.GONE);
				B5Tvp.setText(s.header27);
				tableRowForTableD.addView(B5Tvp, params);

				if(s.header35.toString().equals("1")){
					B5Tvp.setBackgroundColor(Color.YELLOW);
				}
			}

			if (x == 24) {
				TextView B5Pid = new TextView(context);
				B5Pid.setVisibility(View.GONE);
				B5Pid.setText(s.header28);
				tableRowForTableD.addView(B5Pid, params);

				if(s.header35.toString().equals("1")){
					B5Pid.setBackgroundColor(Color.YELLOW);
				}
			}

			// Total TVP cell. The Rx prompts adjust it and sum it across all rows to get the
			// forecast total.
			if (x == 25) {
				TextView TVP = new TextView(context);
				TVP.setBackgroundColor(Color.WHITE);
				TVP.setGravity(Gravity.CENTER);
				TVP.setPadding(5, 5, 5, 5);
				TVP.setText(s.header29);
				tableRowForTableD.addView(TVP, params);

				if(s.header35.toString().equals("1")){
					TVP.setBackgroundColor(Color.YELLOW);
				}
			}

            if (x == 26) {
				TextView dId = new TextView(context);
				dId.setVisibility(View.GONE);
				dId.setText(s.header30);
				tableRowForTableD.addView(dId, params);
                if(s.header35.toString().equals("1")){
                    dId.setBackgroundColor(Color.YELLOW);
                }
			}

            if (x == 27) {
				TextView xYear = new TextView(context);
				xYear.setVisibility(View.GONE);
				xYear.setText(s.header31);
				tableRowForTableD.addView(xYear, params);
                if(s.header35.toString().equals("1")){
                    xYear.setBackgroundColor(Color.YELLOW);
                }
			}

            if (x == 28) {
                TextView TVP1 = new TextView(context);
                TVP1.setVisibility(View.GONE);
                TVP1.setText(s.header32);
                tableRowForTableD.addView(TVP1, params);
                if(s.header35.toString().equals("1")){
                    TVP1.setBackgroundColor(Color.YELLOW);
                }
            }

            if (x == 29) {
				TextView mFFId = new TextView(context);
				mFFId.setVisibility(View.GONE);
				// The field force id comes from the current session's person id, not from the
				// sample object.
				mFFId.setText(Long.toString(UserSessionInfo.getInstance().getPersonId(context)));
				tableRowForTableD.addView(mFFId, params);
                if(s.header35.toString().equals("1")){
                    mFFId.setBackgroundColor(Color.YELLOW);
                }
			}


            // The hit percent cell stays visible. The Rx prompts read it as the percentage applied
            // to a quantity's value.
            if (x == 30) {
				TextView mRxPercent = new TextView(context);
				mRxPercent.setText(s.header36);
				tableRowForTableD.addView(mRxPercent, params);
                if(s.header35.toString().equals("1")){
                    mRxPercent.setBackgroundColor(Color.YELLOW);
                }
			}

            // Hidden changed flag. The Rx prompts set it to "1" and sendForcasting reads it back.
            if (x == 31) {
				TextView mChanged = new TextView(context);
				mChanged.setVisibility(View.GONE);
				mChanged.setText(s.header35);
				tableRowForTableD.addView(mChanged, params);
                if(s.header35.toString().equals("1")){
                    mChanged.setBackgroundColor(Color.YELLOW);
                }
			}

			if (x == 32) {
				TextView mForcastingId = new TextView(context);
				mForcastingId.setVisibility(View.GONE);
				mForcastingId.setText(s.header34);
				tableRowForTableD.addView(mForcastingId, params);
				if(s.header35.toString().equals("1")){
					mForcastingId.setBackgroundColor(Color.YELLOW);
				}
			}

		}
		return tableRowForTableD;
	}

	//Static text view to a table
	TextView bodyTextView(String display) {
		// White, centred, padded cell with the given text. Its width comes from the LayoutParams
		// the caller passes to addView.
		TextView tv = new TextView(context);

		tv.setBackgroundColor(Color.WHITE);
		tv.setText(display);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(5, 5, 5, 5);
		return tv;
	}

	TextView headerTextView(String my_text) {
		// Same styling as bodyTextView. Header widths measured from these cells become the body
		// column widths, so padding here widens every column.
		TextView tv = new TextView(context);
		tv.setBackgroundColor(Color.WHITE);
		tv.setText(my_text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(5, 5, 5, 5);
		return tv;
	}




	/**
	 * Measures both header rows and stretches the shorter one to the taller height. For heights 40
	 * and 55, tableA's row is chosen and given 55. On a tie tableB's row is picked, and it already
	 * has that height.
	 */
	void resizeHeaderHeight() {
		//get header row of tableA
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);

		//get header row of tableB
		TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);
		
		int rowAHeight = viewHeight(productNameHeaderTableRow);
		int rowBHeight = viewHeight(productInfoTableRow);
		TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
		int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight; 
		matchLayoutHeight(tableRow, finalHeight);
	}

	//Get Header TableRow width
	void getTableRowHeaderCellWidth() {
		// Fills headerCellsWidth with natural measured widths: positions 0 to 2 come from tableA's
		// header, and later positions from tableB's header at position minus 3. With 3 and 33
		// cells this fills all 36 slots, matching the length of headers.
		int tableAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
		int tableBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		for (int x=0; x<(tableAChildCount + tableBChildCount); x++) {
			if ( x<=2 ) {
				headerCellsWidth[x] = viewWidth ( ((TableRow) tableA.getChildAt(0)).getChildAt(x) );
			} else {
				headerCellsWidth[x] = viewWidth ( ((TableRow) tableB.getChildAt(0)).getChildAt(x-3) );
			}
		}
	}

	/**
	 * Pairs each tableC row with the tableD row at the same index and stretches the shorter to the
	 * taller, as resizeHeaderHeight does for the headers. tableD needs at least as many rows as
	 * tableC.
	 */
	void resizeBodyTableRowHeight() {
		int tableC_ChildCount = tableC.getChildCount();

		for (int x=0; x<tableC_ChildCount; x++) {
			TableRow productNameHeaderTableRow = (TableRow) tableC.getChildAt(x);
			TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);

			int rowAHeight = viewHeight(productNameHeaderTableRow);
			int rowBHeight = viewHeight(productInfoTableRow);
			TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
			int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;
			matchLayoutHeight(tableRow, finalHeight);
		}
	}

	/**
	 * Sets a cell's LayoutParams height to the target height minus its top and bottom margins; 55
	 * with margins 2 and 0 gives 53. A row with one child has that child set. Otherwise the first
	 * child that is not the tallest is set and the loop stops there, so at most one cell changes
	 * per call.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {

		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view .getLayoutParams();
			params.height = height - (params.bottomMargin + params.topMargin);

			return;
		}

		// if a TableRow has more than 1 child
		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view .getLayoutParams();

			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}
		}
	}

	/**
	 * Finds the first child with the greatest measured height (a later tie loses because the test
	 * is strict) and reports whether it sits at layoutPosition. If every child measures 0, no
	 * position matches.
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

		return heighestViewPosition == layoutPosition;
	}

	private int viewHeight(View view) {
		// measure(0, 0) passes an unspecified spec of size 0, so the result is the view's natural
		// height with no parent constraint.
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}
	
	private int viewWidth(View view) {

		// Natural width, measured the same unconstrained way as viewHeight.
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	/**
	 * Validates the response, then branches on the request id. A successful update shows a
	 * confirmation dialog. A successful sales target reply is stored in salesTargetInfo and, with
	 * status code 0, refreshes target, achievement and deviation from the current forecast and
	 * sales promotion texts.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {

		new ResponseValidator().validateResponse(resObj);
		if (resObj.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (resObj.getStatus()) {
                UpdateForcastingResponse res = (UpdateForcastingResponse) resObj.getData();

				// Only status code 0 shows the dialog, and OK starts ForcastDetailListActivity
				// from this layout's context.
				if (res.getStatusCode() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
							.setTitle("Success!")
							.setMessage("Forcasting Update successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int i) {
									Intent startActivity = new Intent(context, ForcastDetailListActivity.class);
									context.startActivity(startActivity);
								}
							})
							.create();
					alertDialog.show();
				}
			} 
		} else if (resObj.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			if (resObj.getStatus()) {
				salesTargetInfo = (GetMpoSalesTargetInfoResponse) resObj.getData();

				if (salesTargetInfo.getStatusCode() == 0) {

					// An empty total target counts as 0. Example: target 250, forecast 200 and
					// sales promotion 25 give achievement 100 * 225 / 250 = 90 and deviation 200 -
					// 250 + 25 = -25. All three values are rounded before display.
					Double salesTgt = Double.parseDouble(
							salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0 ?
							salesTargetInfo.getTotTgt() : "0" );



					Double forcastVal = Double.parseDouble(forcastField.getText().toString());
					Double spVal = Double.parseDouble(salesPromt.getText().toString());
					Double acvVal = salesTgt > 0.0 ? 100 * ((forcastVal + spVal) / salesTgt) : 0.0;
					Double devVal = forcastVal - salesTgt + spVal;

					rxTargetField.setText("" + Math.round(salesTgt));
					acvField.setText("" + Math.round(acvVal));
					deviationField.setText("" + Math.round(devVal));
				}


			}
		}
	}

	@Override
	public void medicineSelected(ProductBean product, int noOfBoxes) {


	}

	@Override
	public void medicineUnselected(ProductBean product, int amount) {

	}

	@Override
	public void medicineSelected(CompetitorProductBean product) {

	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {


	}


	/**
	 * Opens the brand 1 product dialog for an NPD row with every product from ProductsDao and the
	 * plan's promoted products. It hands the dialog this listener, the row, tableD and the summary
	 * row. The B2 to B5 variants below pass the same arguments to their own dialog classes.
	 */
	private void showMedicineDialog(TableRow tableRowForTableD) {
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcast medicineItemDialog = new MedicineItemDialogForForcast(
				this,
				false,
				helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(),
				1,
				tableRowForTableD,
				sType,
				boxRx,
				tableD,
				componentAAAHVTableRow,
				context
		);

		medicineItemDialog.show(fragmentManager, "");
	}

	private void showMedicineDialogB2(TableRow tableRowForTableD) {
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB2 medicineItemDialog = new MedicineItemDialogForForcastB2(
				this,
				false,
				helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(),
				1,
				tableRowForTableD,
				sType,
				boxRx,
				tableD,
				componentAAAHVTableRow,
				context
		);

		medicineItemDialog.show(fragmentManager, "");
	}

	private void showMedicineDialogB3(TableRow tableRowForTableD) {
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB3 medicineItemDialog = new MedicineItemDialogForForcastB3(
				this,
				false,
				helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(),
				1,
				tableRowForTableD,
				sType,
				boxRx,
				tableD,
				componentAAAHVTableRow,
				context
		);

		medicineItemDialog.show(fragmentManager, "");
	}
	/**
	 * Reached from the brand 4 name cell of any row, PD or NPD.
	 */
	private void showMedicineDialogB4(TableRow tableRowForTableD) {
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB4 medicineItemDialog = new MedicineItemDialogForForcastB4(
				this,
				false,
				helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(),
				1,
				tableRowForTableD,
				sType,
				boxRx,
				tableD,
				componentAAAHVTableRow,
				context
		);

		medicineItemDialog.show(fragmentManager, "");
	}
	private void showMedicineDialogB5(TableRow tableRowForTableD) {
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB5 medicineItemDialog = new MedicineItemDialogForForcastB5(
				this,
				false,
				helper.getProductsList(),
				doctorVisitInfo.getPromotedProducts(),
				1,
				tableRowForTableD,
				sType,
				boxRx,
				tableD,
				componentAAAHVTableRow,
				context
		);

		medicineItemDialog.show(fragmentManager, "");
	}



	/**
	 * Merges by product id. A product already in selectedMedicineList has the type appended and
	 * the Rx quantity added, so type "A" with 2.0 plus "B" with 3.0 becomes "AB" with 5.0. A new
	 * product object is updated and stored itself, so the caller's object is the one kept in the
	 * list.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean product, String type, Double boxRxQty) {
		boolean isExistAlready = false;

		for (int i = 0; i < selectedMedicineList.size(); i++) {
			if (selectedMedicineList.get(i).getProductId().longValue() == product.getProductId().longValue()) {
				isExistAlready = true;
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + type);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + boxRxQty);

				break;
			}
		}

		if (!isExistAlready) {
			product.setBoxRx(boxRxQty);
			product.setType(type);
			selectedMedicineList.add(product);
		}
	}
	
	private void handleSubmit(){
		List<ForcastingBean> forcastingBeanLst = new ArrayList<>();
	}

	/**
	 * Prompts for brand 1's Rx quantity in the clicked PD row and rebalances the values. The unit
	 * value is TP times BoxRx of the product whose id is in cell 4, and a product with that id
	 * must exist. The old quantity's contribution is kept so OK can swap it for the new one. Row
	 * cells are captured into fields that the OK handler reads later.
	 */
	private void rxQtyFieldInput1(View v){
		ProductsDao helper = new ProductsDao(UpdateTableMainLayout.this.context);
		TableRow row = (TableRow) v.getParent();
		tableD.indexOfChild(row);

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		rx1 = (TextView) row.getChildAt(2);

		TextView pid1 = (TextView) row.getChildAt(4);
		Long pid1Val=Long.parseLong(pid1.getText().toString());
		ProductBean selectedProduct = null;
		for (ProductBean pb : helper.getProductsList()) {
            if (pb.getProductId().toString().equals(pid1Val.toString())) {
                selectedProduct = pb;
                break;
            }
        }
        // Example: TP 10 and BoxRx 2 give a unit value of 20; with 3 in the Rx cell, the old
        // contribution is 60.
        tvpB1 = selectedProduct.getTP() * selectedProduct.getBoxRx();


		Double oldRxQty = 0.0;

		if (rx1.getText() != null && rx1.getText().length() > 0) {
			oldRxQty = Double.parseDouble(rx1.getText().toString());
		}

		oldTpvVal1 = tvpB1 * oldRxQty;

        // Cells 25, 31 and 30 are shared by all three brands of a row: the row TVP, the changed
        // flag and the hit percent.
        tvpTextView1 = (TextView) row.getChildAt(25);

        changedField1 = (TextView) row.getChildAt(31);

		hitRxPercentView = (TextView) row.getChildAt(30);

        alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(2);

		userInput.setText(rx1.getText());

		// The prompt cannot be dismissed by back or an outside touch, so one of the two buttons
		// always closes it. Cancel changes nothing.
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {

								// The hit percent defaults to 100 when cell 30 holds 0 or less,
								// and both the new and the old contribution are scaled by it.
								// Continuing the example with 50 percent and a new quantity of 5:
								// new is 5 * 20 * 0.5 = 50, old is 60 * 0.5 = 30, and a TVP of 80
								// becomes 80 + 50 - 30 = 100.00.
								Double hitRxPercent = 100.0;

								if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) {
									hitRxPercent = Double.parseDouble(hitRxPercentView.getText().toString());
								}

								Double rxB1 = 0.0;
								if (userInput.getText() != null && userInput.getText().length() > 0) {
									rxB1 = Double.parseDouble(userInput.getText().toString());
								}
								Double tvpTB1 = rxB1 * tvpB1;

								tvpTB1 = tvpTB1 * hitRxPercent / 100;

								Double tot = 0.0;

								oldTpvVal1 = oldTpvVal1 * hitRxPercent / 100;

								// The Rx cell takes the typed text as is, so an empty entry leaves
								// it blank, and sendForcasting later reads a blank Rx as 0.
								rx1.setText(userInput.getText());
								Double tvpVal = 0.0;

                            if (tvpTextView1.getText() != null && tvpTextView1.getText().length() > 0) {
                                tvpVal = Double.parseDouble(tvpTextView1.getText().toString());
                            }

                            // Formatted with Locale.US so the decimal separator is a dot, which
                            // Double.parseDouble can read back later.
                            tvpTextView1.setText(String.format(Locale.US, "%.2f", tvpTB1 + tvpVal - oldTpvVal1));

                            // Marks the row as changed for sendForcasting.
                            changedField1.setText("1");

                            // The forecast total is recomputed by summing cell 25 over every
                            // tableD row, skipping empty cells. Achievement and deviation then
                            // follow from it, using the target and sales promotion cells of the
                            // summary row.
                            for (int x=0; x<tableD.getChildCount(); x++) {
                                View child = tableD.getChildAt(x);

                                if (child != null && (child instanceof TableRow)) {
                                    TableRow tr = (TableRow) child;
                                    TextView rowTvVal = (TextView) tr.getChildAt(25);

                                    if (rowTvVal.getText() != null && rowTvVal.getText().length() > 0 ) {
                                        Double val = Double.parseDouble(rowTvVal.getText().toString());
										tot += val;
                                    }
                                }
                            }

                            TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
                            totalVal.setText("" + String.valueOf(doubleToIntRound(tot)));

							// The target is at index 1 and the sales promotion at index 9 of the
							// summary row; a blank value counts as 0.
							Double targetVal = 0.0;

							TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
							if (rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0) {
								targetVal = Double.parseDouble(rxTotal.getText().toString());
							}

                            Double soVal = 0.0;

                            TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
                            if (salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0) {
                                soVal = Double.parseDouble(salesPromot.getText().toString());
                            }

							// Same formulas as the sales promotion watcher; a target of 0 gives 0
							// percent.
							Double achValue = targetVal > 0.0 ? (tot + soVal) / targetVal * 100.0 : 0.0;
                            TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
                            acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));

                            Double deviationValue = tot - targetVal + soVal;
                            TextView deviation = (TextView) componentAAAHVTableRow .getChildAt(7);
                            deviation.setText("" + String.valueOf(doubleToIntRound(deviationValue)));
                        }
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Brand 2 version of rxQtyFieldInput1, with the Rx quantity in cell 7 and the product id in
	 * cell 9. Its state is kept in tvpB2, oldTpvVal2, tvpTextView2 and changedField2. The TVP,
	 * changed and hit percent cells are the same row cells the other brands use.
	 */
	private void rxQtyFieldInput2(View v){
		ProductsDao helper = new ProductsDao(UpdateTableMainLayout.this.context);
		TableRow row = (TableRow) v.getParent();
		tableD.indexOfChild(row);

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		rx2 = (TextView) row.getChildAt(7);

		TextView pid2 = (TextView) row.getChildAt(9);
		Long pid2Val=Long.parseLong(pid2.getText().toString());
		ProductBean selectedProduct = null;
		for (ProductBean pb : helper.getProductsList()) {
			if (pb.getProductId().toString().equals(pid2Val.toString())) {
				selectedProduct = pb;
				break;
			}
		}
		tvpB2 = selectedProduct.getTP() * selectedProduct.getBoxRx();

		Double oldRxQty = 0.0;

		if (rx2.getText() != null && rx2.getText().length() > 0) {
			oldRxQty = Double.parseDouble(rx2.getText().toString());
		}

		oldTpvVal2 = tvpB2 * oldRxQty;

		tvpTextView2 = (TextView) row.getChildAt(25);

		changedField2 = (TextView) row.getChildAt(31);

		hitRxPercentView = (TextView) row.getChildAt(30);

		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(2);

		userInput.setText(rx2.getText());

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								Double hitRxPercent = 100.0;

								if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) {
									hitRxPercent = Double.parseDouble(hitRxPercentView.getText().toString());
								}

								Double rxB2 = 0.0;
								if (userInput.getText() != null && userInput.getText().length() > 0) {
									rxB2 = Double.parseDouble(userInput.getText().toString());
								}
								Double tvpTB2 = rxB2 * tvpB2;

								tvpTB2 = tvpTB2 * hitRxPercent/ 100;
								Double tot2 = 0.0;

								oldTpvVal2 = oldTpvVal2 * hitRxPercent / 100;

								rx2.setText(userInput.getText());
								Double tvpVal = 0.0;

								if (tvpTextView2.getText() != null && tvpTextView2.getText().length() > 0) {
									tvpVal = Double.parseDouble(tvpTextView2.getText().toString());
								}

								tvpTextView2.setText(String.format(Locale.US, "%.2f", tvpTB2 + tvpVal - oldTpvVal2));

								changedField2.setText("1");

								for (int x=0; x<tableD.getChildCount(); x++) {
									View child = tableD.getChildAt(x);

									if (child != null && (child instanceof TableRow)) {
										TableRow tr = (TableRow) child;
										TextView rowTvVal = (TextView) tr.getChildAt(25);

										if (rowTvVal.getText() != null && rowTvVal.getText().length() > 0 ) {
											Double val = Double.parseDouble(rowTvVal.getText().toString());
											tot2 += val;
										}
									}
								}

								TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
								totalVal.setText("" + String.valueOf(doubleToIntRound(tot2)));

								Double targetVal = 0.0;

								TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
								if (rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0) {
									targetVal = Double.parseDouble(rxTotal.getText().toString());
								}

								Double soVal = 0.0;

								TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
								if (salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0) {
									soVal = Double.parseDouble(salesPromot.getText().toString());
								}

								Double achValue = targetVal > 0.0 ? (tot2 + soVal) / targetVal * 100.0 : 0.0;
								TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
								acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));

								Double deviationValue = tot2 - targetVal + soVal;
								TextView deviation = (TextView) componentAAAHVTableRow .getChildAt(7);
								deviation.setText("" + String.valueOf(doubleToIntRound(deviationValue)));
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Brand 3 version of rxQtyFieldInput1, with the Rx quantity in cell 12 and the product id in
	 * cell 14. dub2 is the running sum of row TVPs that becomes the forecast total.
	 */
	private void rxQtyFieldInput3(View v){
		ProductsDao helper = new ProductsDao(UpdateTableMainLayout.this.context);
		TableRow row = (TableRow) v.getParent();
		tableD.indexOfChild(row);

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		rx3 = (TextView) row.getChildAt(12);

		TextView pid3 = (TextView) row.getChildAt(14);
		Long pid3Val=Long.parseLong(pid3.getText().toString());
		ProductBean selectedProduct = null;
		for (ProductBean pb : helper.getProductsList()) {
			if (pb.getProductId().toString().equals(pid3Val.toString())) {
				selectedProduct = pb;
				break;
			}
		}
		tvpB3 = selectedProduct.getTP() * selectedProduct.getBoxRx();

		Double oldRxQty = 0.0;

		if (rx3.getText() != null && rx3.getText().length() > 0) {
			oldRxQty = Double.parseDouble(rx3.getText().toString());
		}

		oldTpvVal3 = tvpB3 * oldRxQty;

		tvpTextView3 = (TextView) row.getChildAt(25);

		changedField3 = (TextView) row.getChildAt(31);

		hitRxPercentView = (TextView) row.getChildAt(30);

		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(2);

		userInput.setText(rx3.getText());

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								Double hitRxPercent = 100.0;

								if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) {
									hitRxPercent = Double.parseDouble(hitRxPercentView.getText().toString());
								}

								Double rxB3 = 0.0;
								if (userInput.getText() != null && userInput.getText().length() > 0) {
									rxB3 = Double.parseDouble(userInput.getText().toString());
								}
								Double tvpTB3 = rxB3 * tvpB3;

								tvpTB3 = tvpTB3 * hitRxPercent / 100;
								Double dub2 = 0.0;
								oldTpvVal3 = oldTpvVal3 * hitRxPercent/100;
								rx3.setText(userInput.getText());
								Double tvpVal = 0.0;

								if (tvpTextView3.getText() != null && tvpTextView3.getText().length() > 0) {
									tvpVal = Double.parseDouble(tvpTextView3.getText().toString());
								}

								tvpTextView3.setText(String.format(Locale.US, "%.2f", tvpTB3 + tvpVal - oldTpvVal3));

								changedField3.setText("1");



								for (int x=0; x<tableD.getChildCount(); x++) {
									View child = tableD.getChildAt(x);

									if (child != null && (child instanceof TableRow)) {
										TableRow tr = (TableRow) child;
										TextView rowTvVal = (TextView) tr.getChildAt(25);

										if (rowTvVal.getText() != null && rowTvVal.getText().length() > 0 ) {
											Double val = Double.parseDouble(rowTvVal.getText().toString());
											dub2 += val;
										}
									}
								}

								TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
								totalVal.setText("" + String.valueOf(doubleToIntRound(dub2)));

								Double targetVal = 0.0;

								TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
								if (rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0) {
									targetVal = Double.parseDouble(rxTotal.getText().toString());
								}

								Double soVal = 0.0;

								TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
								if (salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0) {
									soVal = Double.parseDouble(salesPromot.getText().toString());
								}

								Double achValue = targetVal > 0.0 ? (dub2 + soVal) / targetVal * 100.0 : 0.0;
								TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
								acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));

								Double deviationValue = dub2 - targetVal + soVal;
								TextView deviation = (TextView) componentAAAHVTableRow .getChildAt(7);
								deviation.setText("" + String.valueOf(doubleToIntRound(deviationValue)));
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Vertical scroll view that copies its vertical offset to its partner: the tableC view drives
	 * scrollViewD, and any other view drives scrollViewC. scrollTo only reports a change when the
	 * offset actually moves, so the echo back to the first view stops at once.
	 */
	class MyScrollView extends ScrollView {
		public MyScrollView(Context context) {
			super(context);
		}
		
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {


			// The tag must be set and must be a String; setScrollViewAndHorizontalScrollViewTag
			// provides it.
			if ( ((String) getTag()).equalsIgnoreCase("scroll view c") ) {
				scrollViewD.scrollTo(0, t);
			} else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}
	
	/**
	 * Same pairing for horizontal offsets between header strip B and body D, so column titles stay
	 * over their cells.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}
		
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if ( ((String) getTag()).equalsIgnoreCase("horizontal scroll view b") ) {
				horizontalScrollViewD.scrollTo(l, 0);
			} else {
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
	}
}
