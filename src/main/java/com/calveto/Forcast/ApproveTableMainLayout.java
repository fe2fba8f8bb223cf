/*
 * Builds a forecast approval screen as a RelativeLayout. Seven tables form a grid whose header row
 * and doctor columns stay fixed while the brand columns scroll. There is one body row per
 * ForcastingBean of the visit plan, and a totals row shows target, forecast, Acv% and deviation.
 * The constructor starts a sales target request and then builds the views in a fixed order,
 * because widths measured from the header cells size the body cells. RX dialogs rewrite a row's
 * TPV and recompute the totals. Update rebuilds beans from the cell texts, Approve sends year,
 * month and field force id, and every server reply returns through serverResponse.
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
import android.text.InputType;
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
import com.calveto.request.ApproveForcastingRequest;
import com.calveto.request.UpdateForcastingRequest;
import com.calveto.requesttask.ApproveForcastingTask;
import com.calveto.requesttask.GetMpoSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.requesttask.UpdateForcastingTask;
import com.calveto.response.BaseResponse;
import com.calveto.response.GetMpoSalesTargetInfoResponse;
import com.calveto.response.UpdateForcastingResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.FieldForceSummaryBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The class is the listener for its own network tasks and for the medicine dialogs. Of the
 * medicine callbacks, only medicineSelectedForcast does any work. All state lives in the view
 * tree: later steps find values again by fixed child indexes in the table rows rather than keeping
 * them in fields.
 */
@SuppressLint("NewApi") 
public class ApproveTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener 
{
	
	/**
	 * tableA holds the three fixed doctor header cells. tableB sits inside horizontalScrollViewB
	 * and holds the brand header cells. tableC (in scrollViewC) and tableD (in
	 * horizontalScrollViewD, which sits in scrollViewD) hold the body rows; row i of tableC and
	 * row i of tableD describe the same doctor. tableY holds the totals row, tableX sits to its
	 * left, and tableFooter holds the buttons.
	 */
	TableLayout tableX, tableY, tableA, tableB, tableC, tableD, tableFooter;
	/**
	 * These scroll views are instances of the inner subclasses. Each one mirrors its scroll
	 * position onto its partner: B and D horizontally, C and D vertically.
	 */
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
	ScrollView scrollViewC, scrollViewD;
	/**
	 * The totals row. Children 1, 3, 5, 7 and 9 hold target, forecast, Acv%, deviation and the
	 * sales promotion EditText; the even children are labels. The RX dialogs, approve and update
	 * read and write it by these indexes, and it is also handed to every medicine dialog.
	 */
	TableRow componentAAAHVTableRow;
	
	/**
	 * rx1-3 and tvpTextView1-3 are set by rxQtyFieldInputN just before its dialog opens and are
	 * read by that dialog's OK handler. They therefore point into whichever row was clicked last.
	 * hitRxPercentView is shared by all three handlers in the same way.
	 */
	TextView tvpTextView1,tvpTextView2,tvpTextView3, rx1, rx2, rx3,
	rxTargetField, forcastField, acvField, deviationField, hitRxPercentView;
	/**
	 * The EditText at child 9 of the totals row. Its TextWatcher, attached in the constructor,
	 * recomputes Acv% and deviation whenever the user edits it.
	 */
	EditText salesPromt;
	/**
	 * Each one points at the hidden column 31 of the row being edited; the OK handler writes "1"
	 * there so that update sends the row as changed.
	 */
	TextView changedField1,changedField2,changedField3;
	/**
	 * Both buttons are created in componentFooterTableRow. Their click listeners can only be
	 * attached after addTableRowToTableFooter has run, because the fields are null until then.
	 */
	Button  buttonApprove, buttonUpdate;

	/**
	 * sType is passed unchanged, together with boxRx, into each medicine dialog.
	 */
	private Spinner selectOption;
	private String sType;
	/**
	 * listItems and checkedItems are reloaded from the productList string array resource each time
	 * a brand name cell is built. checkedItems gets one false flag per entry.
	 */
	String[] listItems;
	TextView mItemSelected;
	boolean[] checkedItems;
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	Dialog quantityDialog; 
	LayoutInflater mInflater;
	
	/**
	 * Used as the tag for the verbose log of measured header widths.
	 */
	public final String TAG="TableMainLayout.java";
	String targetValDb = "0";
	
	/**
	 * The value of one unit of RX for the brand in that column, computed as TP × BoxRx of the
	 * matching product when the RX cell is clicked.
	 */
	Double tvpB1, tvpB2, tvpB3;
	/**
	 * The old contribution of the RX being edited (per-unit value × RX before the edit). Each
	 * value starts at 0.0, is recomputed whenever its dialog opens, and is scaled by the hit
	 * percent on OK before it is subtracted from TPV.
	 */
	Double oldTpvVal1 = 0.0, oldTpvVal2 = 0.0, oldTpvVal3 = 0.0;
	
	
	// table rows
	String[] headers = new String[] {
			"      Dr. ID      ",
			"            Dr.Name           ",
			"PD/NPD - NOP",
			"                P1                ",
			"Type",
			"  RX  ", "", "   Brand1ProductID   ", 
			
			"                P2                ",
			"Type",
			"  RX  ","B2Tvp", "   Brand2ProductID   ",  
			
			"                P3                ",
			"Type",
			"  RX  ", "B3Tvp", "   Brand3ProductID   ", 
			
			"                P4                ",
			"Type",
			"  RX  ","B4Tvp",  "   Brand4ProductID   ",  
			
			"                P5                ",
			"Type",
			"  RX  ", "B5Tvp", "   Brand5ProductID   ", 
			
			"      TPV      ",
			"      Hit RX Percent      ",
			"           Month         ",
			"           Year          ",
			"      FFID      ",
			"             ForID           ",
			"             Changed           " ,
			"             Hit Precent           "
			
		};
	
	// table rows
		String[] headers1 = new String[] {
				"Target Val",
				"    --     ",  
				"Forcast Rx Val.",
				"    --   ",  
				"Forcasted Acv%",
				"   --   ",  
				"    Deviation    ",
				"   ----   "          
			};		
		
	/**
	 * One width slot per headers entry. Slots 0-2 come from the tableA cells and slots 3-35 from
	 * the tableB cells; body column x in tableD uses slot x+3. The padding spaces inside headers
	 * widen the measured header cells, and through this array the body columns as well.
	 */
	int headerCellsWidth[] = new int[headers.length];		
	
	
	Context context;
	
	/**
	 * The source of every body row. The first bean in its forecasting list supplies year, month
	 * and field force id for every request, so the list must not be empty.
	 */
	private DoctorVisitPlanBean doctorVisitInfo;
	/**
	 * Stays null until the GET_SALES_TARGET_INFO reply is handled in serverResponse.
	 */
	private GetMpoSalesTargetInfoResponse salesTargetInfo;
	
	/**
	 * Built once in the constructor, one entry per bean and in list order. The entry's index
	 * becomes its row index in both tableC and tableD.
	 */
	List<SampleObject> sampleObjects;
	
	/**
	 * The dialogs of the five brand name columns are shown through this manager.
	 */
	private FragmentManager fragmentManager;
	
	
	// Medicine Related varialbe
	//Textview for which medicine qty enter or buy.
	TextView rxeditText1,rxeditText2,rxeditText3;
	List<String> doctorList;
/**
 * Filled from DoctorsDao each time sampleObjects() runs.
 */
List<DoctorSmallBean> doctorSmallBeanList1;
	List<String> productNames;
	List<ProductBean> productList;
	//List for all moved medicine from available list to purchase list.
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	
	

	/**
	 * Passed unchanged, together with sType, into each medicine dialog.
	 */
	private Double boxRx;
	
	// Rounds a nullable double, treating null as zero.
	private static Long doubleToIntRound(Double val){
		// Math.round adds one half and floors, so 2.5 gives 3 and -2.5 gives -2. Callers prepend
		// "" to the returned Long so the text has no decimal part, for example 1234.6 becomes
		// "1235".
		long retVal = 0;
		// A null Double would throw when unboxed for Math.round, so null is treated as 0.0 and
		// gives 0.
		if(val == null){
			val = 0.0;
		}
		
		
		retVal = Math.round(val);
		return retVal;
	}
	
	
	/**
	 * Turns each ForcastingBean into a SampleObject of 36 strings. The order is: doctor code,
	 * name, PD/NPD; five groups of name, type, RX, Tvp and product id; then rounded total TVP,
	 * doctor id, month, year, field force id, forcasting id, changed flag, and brand 5 Tvp a
	 * second time. String concatenation turns any null getter result into the text "null".
	 */
	List<SampleObject> sampleObjects(){
		
		// Reloads the doctor list from the local database and resets doctorList to an empty list
		// on every call.
		DoctorsDao helper = new DoctorsDao(context);
		doctorSmallBeanList1 = helper.getDoctorsList();		
		
		
		doctorList = new ArrayList<String>();

		List<SampleObject> sampleObjects = new ArrayList<SampleObject>();
		
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		// The loop works on a separate list that holds the plan's beans in their original order,
		// so the body rows follow that order.
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		
		for(ForcastingBean fb: forcastingBeanList){
			
			// Total TVP goes through doubleToIntRound, so a row's TVP starts as a whole number.
			// The RX dialogs later rewrite it with two decimals.
			SampleObject sampleObject = new SampleObject(
					""+fb.getDoctorCode(),
					""+fb.getDoctorName(),
					""+fb.getPdNpd(),
					""+fb.getBrand1OracleProductName(),
					""+fb.getBrand1ProductType(),
					""+fb.getBrand1BoxRxQty(),
					""+fb.getBrand1Tvp(),
					""+fb.getBrand1OracleProductId(),
					//second product 
					""+fb.getBrand2OracleProductName(),
					""+fb.getBrand2ProductType(),
					""+fb.getBrand2BoxRxQty(),
					""+fb.getBrand2Tvp(),
					""+fb.getBrand2OracleProductId(),
					//third product 
					""+fb.getBrand3OracleProductName(),
					""+fb.getBrand3ProductType(),
					""+fb.getBrand3BoxRxQty(),
					""+fb.getBrand3Tvp(),
					""+fb.getBrand3OracleProductId(),
					//4th product 
					""+fb.getBrand4OracleProductName(),
					""+fb.getBrand4ProductType(),
					""+fb.getBrand4BoxRxQty(),
					""+fb.getBrand4Tvp(),
					""+fb.getBrand4OracleProductId(),
					//5th product 
					""+fb.getBrand5OracleProductName(),
					""+fb.getBrand5ProductType(),
					""+fb.getBrand5BoxRxQty(),
					""+fb.getBrand5Tvp(),
					""+fb.getBrand5OracleProductId(),
					
					//others field 
					""+doubleToIntRound(fb.getTotalTvp()),
					""+fb.getDoctorId() ,// doctor id
					""+fb.getXMonth(),
					""+fb.getXYear(),
					
					""+fb.getFieldForceId(),
					
					""+fb.getForcastingId(),
					""+fb.getChanged(),
					""+fb.getBrand5Tvp());
					  
			sampleObjects.add(sampleObject);
		}
		
		return sampleObjects;
	}
	
	
	/**
	 * The constructor's order matters. The data comes first, then the views and their ids and
	 * tags, then the header rows, which are measured. Only after measuring are the body rows built
	 * with those widths, followed by the footer buttons and finally their listeners.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") public ApproveTableMainLayout(Context _context, DoctorVisitPlanBean dvpb,FragmentManager fm)
	{
		super(_context);
		
		
		doctorVisitInfo = dvpb;
		
		context = _context;
		// Must run before generateTableC_AndTable_D, which iterates this list to create one tableC
		// row and one tableD row per bean.
		sampleObjects = sampleObjects();
		
		// get(0) throws if the forecasting list is empty, so a plan with no beans cannot open this
		// screen.
		ForcastingBean forcastingBean = (ForcastingBean) doctorVisitInfo.getForcastingBeanList().get(0);
		// Starts the sales target request before any view exists. Its reply is handled in
		// serverResponse, which reads forcastField and salesPromt and writes rxTargetField,
		// acvField and deviationField.
		sendSalesTargetInfoRequest(forcastingBean.getXYear(), forcastingBean.getXMonth(), forcastingBean.getFieldForceId());
		
		fragmentManager = fm;
		
		// These are placeholders. taleRowForTableD replaces them with a new view for every PD row
		// it builds, so after construction each one references the cell of the last PD row.
		rxeditText1 = new TextView(_context);
		rxeditText2  = new TextView(_context);
		rxeditText3 = new TextView(_context);
		
								
		// The views must exist before ids are set, and ids must be set before
		// addComponentToMainLayout builds RelativeLayout rules from getId(). The tags are what the
		// scroll subclasses compare when deciding which partner to move.
		initComponents();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();
		
		// tableD is nested two deep so that it can scroll both ways: the vertical scrollViewD
		// wraps the horizontal horizontalScrollViewD.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		addComponentToMainLayout();
		
		this.setBackgroundColor(Color.WHITE);
		
		// Header rows are added before any measuring. resizeHeaderHeight and
		// getTableRowHeaderCellWidth read tableA and tableB child 0, and taleRowForTableD takes
		// its cell count from tableB child 0.
		addTableRowToTableX();
		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();
		
		// The order matters: first match the two header row heights, then fill headerCellsWidth,
		// then build body rows sized by it, then match each body row's height across tableC and
		// tableD.
		resizeHeaderHeight();
		getTableRowHeaderCellWidth();
		generateTableC_AndTable_D();
		resizeBodyTableRowHeight();
		// The footer is built last because it creates buttonUpdate and buttonApprove, and the
		// listeners attached below need them.
		addTableRowToTableFooter();
		
		
		// Attached after the totals row already holds its initial text. Setting that text
		// therefore did not trigger this watcher, and the stored Acv% and deviation from the bean
		// stay on screen until the user edits the field.
		salesPromt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            } 

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // An empty target, forecast or promotion field counts as 0. Any non-empty text must
               // parse as a number or parseDouble throws.
               Double rxTargetValue = 0.0;
               
				if(rxTargetField.getText() != null && rxTargetField.getText().length() > 0){
					rxTargetValue =Double.parseDouble(rxTargetField.getText().toString()) ;
				}
				
				Double forcastValue = 0.0;
				if(forcastField.getText()!=null && forcastField.getText().length() > 0){
					forcastValue = Double.parseDouble(forcastField.getText().toString());
				}
				
				Double salesPromtValue = 0.0;
				if(salesPromt.getText()!=null && salesPromt.getText().length() > 0){
					salesPromtValue = Double.parseDouble(salesPromt.getText().toString());
				}
				
				// Example: target 1000, forecast 950 and promotion 80 give deviation 950 − 1000 +
				// 80 = 30.
				Double deviationValue = forcastValue - rxTargetValue + salesPromtValue;
				
				// With the same numbers, Acv% = (950 + 80) / 1000 × 100 = 103. A target of 0 or
				// less gives 0 instead of dividing by zero.
				Double achValue = rxTargetValue > 0 ? (forcastValue + salesPromtValue)/rxTargetValue*100 : 0;
				deviationField.setText(""+Math.round(deviationValue));
				acvField.setText(""+Math.round(achValue));
				
            }
        });		


		// Approve checks the displayed Acv% against the allowed range before sending anything.
		// Update sends every row as it is now shown.
		buttonApprove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				approveForcasting();
			}
		});
		buttonUpdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateForcasting();	
			}
		});
		
	}



	/**
	 * The scroll views are the inner subclasses, so that B mirrors D and C mirrors D. The blue and
	 * light gray backgrounds show through the 2-pixel cell margins as grid lines.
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
	

	private void saveButton(){
		
	}
	    
	    /**
	     * The ids are small literals that must be distinct within this layout for the
	     * RelativeLayout rules to resolve. The ResourceType lint check is suppressed because they
	     * are not generated resource ids.
	     */
	    @SuppressLint("ResourceType") private void setComponentsId(){
	    	tableX.setId(7);
	    	tableY.setId(1);
	    	tableA.setId(2);
	    	horizontalScrollViewB.setId(3);
	    	scrollViewC.setId(4);
	    	scrollViewD.setId(5);
	    	
	    	tableFooter.setId(6);
	    }
		
		/**
		 * MyHorizontalScrollView and MyScrollView cast these tags to String and compare them,
		 * ignoring case. A changed or missing tag sends the sync to the wrong view or throws.
		 */
		private void setScrollViewAndHorizontalScrollViewTag(){
			horizontalScrollViewB.setTag("horizontal scroll view b");
			horizontalScrollViewD.setTag("horizontal scroll view d");
			scrollViewC.setTag("scroll view c");
			scrollViewD.setTag("scroll view d");
		}
		
		/**
		 * Sets the grid positions. tableY sits right of tableX, and tableA sits below tableY with
		 * tableB right of it. The tableC scroll view sits below tableA and the tableD scroll view
		 * right of it, under tableB. The footer is placed below and bottom-aligned to the body.
		 */
		private void addComponentToMainLayout(){

			RelativeLayout.LayoutParams componentY_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentY_Params.addRule(RelativeLayout.RIGHT_OF, tableX.getId());
			
			RelativeLayout.LayoutParams componentA_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentA_Params.addRule(RelativeLayout.BELOW, tableY.getId());
			
			RelativeLayout.LayoutParams componentB_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
			componentB_Params.addRule(RelativeLayout.BELOW, tableY.getId());
			
			RelativeLayout.LayoutParams componentC_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());
			
			RelativeLayout.LayoutParams componentD_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
			componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());
			
			RelativeLayout.LayoutParams componentFooter_Params =	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			componentFooter_Params.addRule(RelativeLayout.ALIGN_BOTTOM, scrollViewC.getId());
			componentFooter_Params.addRule(RelativeLayout.BELOW, tableC.getId());
			
			
			
			this.addView(tableX);
			this.addView(tableY, componentY_Params);
			this.addView(tableA, componentA_Params);
			this.addView(horizontalScrollViewB, componentB_Params);
			this.addView(scrollViewC, componentC_Params);
			this.addView(scrollViewD, componentD_Params);
			this.addView(tableFooter, componentFooter_Params);
		}
		
		
		/**
		 * tableX gets a single row of eight fixed labels. Its only role in the layout is to anchor
		 * tableY to its right.
		 */
		private void addTableRowToTableX(){
			tableX.addView(componentAATableRow());
		}
		
		private void addTableRowToTableY(){
			tableY.addView(componentAAATableRow());
		}
		
		private void addTableRowToTableHeaderLabel(){
			tableY.addView(componentAAAHTableRow());
		}
		
		/**
		 * tableY receives only the totals row. That is why approveForcasting and updateForcasting
		 * find it as tableY.getChildAt(0).
		 */
		private void addTableRowToTableHeaderValue(){
			tableY.addView(componentAAAHVTableRow());
		}
		
		private void addTableRowToTableA(){
			tableA.addView(componentATableRow());
		} 
		
		private void addTableRowToTableB(){
			tableB.addView(componentBTableRow());
		}
		
		
		private void addTableRowToTableFooter(){
			tableFooter.addView(componentFooterTableRow());
		}
		
		/**
		 * Update is added before Approve, and both share one params object with a 2-pixel bottom
		 * margin.
		 */
		TableRow componentFooterTableRow(){
			
			TableRow componentFooterTableRow = new TableRow(context);
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 2);
			//Update Button.
			buttonUpdate = new Button(context);
			buttonUpdate.setText("Update");
			buttonUpdate.setLayoutParams(params);
			componentFooterTableRow.addView(buttonUpdate);
			
			buttonApprove = new Button(context);
			buttonApprove.setText("Approve");
			buttonApprove.setLayoutParams(params);
			componentFooterTableRow.addView(buttonApprove);
			return componentFooterTableRow;
		}
		
		/**
		 * Eight header-style cells with fixed texts, all sharing one params object with a 2-pixel
		 * left margin.
		 */
		TableRow componentAATableRow(){
			TextView aaa, bbb, ccc, ddd, eee, fff, gggg, hhhh;
			TableRow componentAATableRow = new TableRow(context);
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			
			aaa = headerTextView("aaa");
			bbb = headerTextView("bbb");
			ccc = headerTextView("ccv");
			ddd = headerTextView("ddd");
			eee = headerTextView("eee");
			fff = headerTextView("fff");
			gggg = headerTextView("gggg");
			hhhh = headerTextView("hhhh");
					
			aaa.setLayoutParams(params);
			bbb.setLayoutParams(params);
			ccc.setLayoutParams(params);
			ddd.setLayoutParams(params);
			eee.setLayoutParams(params);
			fff.setLayoutParams(params);
			gggg.setLayoutParams(params);
			hhhh.setLayoutParams(params);
					
			componentAATableRow.addView(aaa);
			componentAATableRow.addView(bbb);
			componentAATableRow.addView(ccc);
			componentAATableRow.addView(ddd);
			componentAATableRow.addView(eee);
			componentAATableRow.addView(fff);
			componentAATableRow.addView(gggg);
			componentAATableRow.addView(hhhh);
			
			return componentAATableRow;
		}
		
		TableRow componentAAATableRow(){
			TableRow componentAAATableRow = new TableRow(context);
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			
			TextView tv;
			for (int x = 0; x < 4; x++) {
				tv = headerTextView("My Header Value");
				tv.setLayoutParams(params);
				componentAAATableRow.addView(tv);
			}
			componentAAATableRow.setBackgroundColor(Color.LTGRAY);
			return componentAAATableRow;
		}
		
		TableRow componentAAAHTableRow(){
			TableRow componentAAAHTableRow = new TableRow(context);
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			
			TextView trgVal, fstVal, achieve, dvtn;
			
			//Value for productWise TAble Y Cell - 1 
			trgVal = headerTextView("Target Val.");
			fstVal = headerTextView("Forcast Rx Val.");
			achieve = headerTextView("Forcasted Acv%");
			
			dvtn = headerTextView("Deviation");
			trgVal.setLayoutParams(params);
			fstVal.setLayoutParams(params);
			achieve.setLayoutParams(params);
			
			dvtn.setLayoutParams(params);
			
			componentAAAHTableRow.addView(trgVal);
			componentAAAHTableRow.addView(fstVal);
			componentAAAHTableRow.addView(achieve);
			componentAAAHTableRow.addView(dvtn);
			
			componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);
			return componentAAAHTableRow;
		}
		
		
		/**
		 * Builds the ten-cell totals row and keeps it in componentAAAHVTableRow. Values come from
		 * the plan's first bean; with an empty list a new ForcastingBean is used, so its default
		 * getter values are shown.
		 */
		TableRow componentAAAHVTableRow(){
			
			this.componentAAAHVTableRow = new TableRow(context);
			
			List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
			forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
			
			ForcastingBean forcastingBean = new ForcastingBean();
			if(forcastingBeanList.size()>0 ){
				forcastingBean = forcastingBeanList.get(0);
			}
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			
			TextView trgVal, fstVal, achieve, dvtn,salesPromt;
			
			//Value for productWise TAble Y Cell - 1 
			trgVal = headerTextView("Target");//component[0][1][0]
			// Children 1, 3, 5 and 7 are kept in fields so that the watcher and serverResponse can
			// update them directly.
			rxTargetField = headerTextView("0");//component[0][1][1]
			
			
			fstVal = headerTextView("Forcast");//component[0][1][2]
			
			forcastField = headerTextView("0");//component[0][1][3]
			
			achieve = headerTextView("Acv%");//component[0][1][4]
			acvField = headerTextView("0");//component[0][1][5]
			
			dvtn = headerTextView("Deviation");//component[0][1][6]
			deviationField = headerTextView("0");//component[0][1][7]
			
			// The local salesPromt is only the label at child 8. The field this.salesPromt is the
			// editable value at child 9, which every later step reads.
			salesPromt = headerTextView("Sales Promt.");//component[0][1][8]
			this.salesPromt = new EditText(context);//component[0][1][9]
			this.salesPromt.setText("0");
			// TYPE_CLASS_NUMBER without the signed or decimal flags restricts the keyboard to
			// digits. The promotion therefore reaches parseDouble as an unsigned whole number or
			// as empty text.
			this.salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);
			
			
			trgVal.setLayoutParams(params);//component[0][1][0]
			rxTargetField.setLayoutParams(params);//component[0][1][1]
			fstVal.setLayoutParams(params);
			forcastField.setLayoutParams(params);
			achieve.setLayoutParams(params);
			acvField.setLayoutParams(params);
			dvtn.setLayoutParams(params);
			deviationField.setLayoutParams(params);
			
			salesPromt.setLayoutParams(params);//component[0][1][8]
			this.salesPromt.setLayoutParams(params);//component[0][1][9]
			

			
			
			componentAAAHVTableRow.addView(trgVal);
			// Shows the target only if the sales target reply has already arrived. Otherwise it
			// shows "0" until serverResponse fills it in.
			rxTargetField.setText( (salesTargetInfo != null)? ""+salesTargetInfo.getTotTgt(): "0");//component[0][1][1]
			componentAAAHVTableRow.addView(rxTargetField);//component[0][1][1]
			componentAAAHVTableRow.addView(fstVal);
			// Forecast is rounded to a whole number. Acv% and deviation are printed as the bean
			// returns them, without rounding, and approveForcasting later parses the Acv% text
			// with parseDouble.
			forcastField.setText(""+doubleToIntRound(forcastingBean.getTotalForcastRxValue()));
			componentAAAHVTableRow.addView(forcastField);
			componentAAAHVTableRow.addView(achieve);
			acvField.setText(""+forcastingBean.getTotalForcastActPercent());
			componentAAAHVTableRow.addView(acvField);
		
			componentAAAHVTableRow.addView(dvtn);
			deviationField.setText(""+forcastingBean.getDeviationTotal());
			componentAAAHVTableRow.addView(deviationField);
			

			componentAAAHVTableRow.addView(salesPromt);
			
			
			// The stored promotion is rounded for display, and a missing one shows "0".
			if(forcastingBean.getSalesPromotion() != null){
				this.salesPromt.setText(""+ Math.round(forcastingBean.getSalesPromotion()));
			}else{
				this.salesPromt.setText("0");
			}			
			
			componentAAAHVTableRow.addView(this.salesPromt);
			componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
			return componentAAAHVTableRow;
		}
		
		/**
		 * The three fixed header cells of the doctor columns, taken from headers 0-2.
		 * tableRowForTableC sizes the body cells from their measured widths.
		 */
		TableRow componentATableRow(){
			TextView tv1, tv2, tv3;
			TableRow componentATableRow = new TableRow(context);
			
			TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			
			
			tv1 = headerTextView(headers[0]);
			tv2 = headerTextView(headers[1]);
			tv3 = headerTextView(headers[2]);
					
			tv1.setLayoutParams(params);
			tv2.setLayoutParams(params);
			tv3.setLayoutParams(params);
					
			componentATableRow.addView(tv1);
			componentATableRow.addView(tv2);
			componentATableRow.addView(tv3);
			return componentATableRow;
		}
		
		/**
		 * Builds 33 header cells. Loop index x shows headers[x+1] and becomes child x-2, so x runs
		 * from 2 to 34 and covers headers 3 through 35. The cells stay in the row even when
		 * hidden, because child positions line up with width slots.
		 */
		TableRow componentBTableRow(){
			TableRow componentBTableRow = new TableRow(context);
			for (int x = 2; x < headers.length-1; x++) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				params.setMargins(2, 0, 0, 0);
				
				TextView tv = headerTextView(headers[x+1]);
				tv.setLayoutParams(params);
				
				
				///// Hiding column.
				if(x == 5 ||x == 6 || x == 10 ||x == 11 ||x == 15 ||x == 16 ||x == 20 || x == 21 || x == 25 || x == 26){
					tv.setVisibility(View.GONE);
				}
				
				// Hides headers 30-34, which are Month, Year, FFID, ForID and Changed.
				if(x == 33 ||x == 32 || x == 31 || x == 30 || x == 29 ){
					tv.setVisibility(View.GONE);
				}
				
				// Hides the Type and RX headers of P4 (headers 19 and 20).
				if(x == 18 ||x == 19){
					tv.setVisibility(View.GONE);
				}
				
				// Hides the Type and RX headers of P5 (headers 24 and 25).
				if(x == 23 ||x == 24){
					tv.setVisibility(View.GONE);
				}
				
				
				componentBTableRow.addView(tv);
			}
			return componentBTableRow;
		}
		 
		/**
		 * Logs every measured header width, then appends one tableC row and one tableD row per
		 * SampleObject. This keeps row i of both tables on the same doctor, which updateForcasting
		 * and resizeBodyTableRowHeight rely on.
		 */
		private void generateTableC_AndTable_D(){
			
			for (int x = 0; x < headerCellsWidth.length; x++) {
				Log.v(TAG, ""+headerCellsWidth[x]);
			}
			
			for(SampleObject sampleObject: sampleObjects){
				TableRow tableRowForTableC = tableRowForTableC(sampleObject);
				TableRow taleRowForTableD = taleRowForTableD(sampleObject);
				
				tableRowForTableC.setBackgroundColor(Color.LTGRAY);
				taleRowForTableD.setBackgroundColor(Color.LTGRAY);
				
				tableC.addView(tableRowForTableC);
				tableD.addView(taleRowForTableD);
			}
		}
		
		
		/**
		 * The three doctor cells take their widths from header slots 0-2, so each body column
		 * lines up with its tableA header cell.
		 */
		TableRow tableRowForTableC(SampleObject sampleObject){
			TableRow tableRowForTableC = new TableRow(context);
			for (int x = 0; x < 3; x++) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x], LayoutParams.MATCH_PARENT);
				params.setMargins(2, 2, 0, 0);
				
				TextView tv = bodyTextView(sampleObject.header1);
				if (x == 0) {
					 tv = bodyTextView(sampleObject.header1);
				} else if (x == 1) {
					tv = bodyTextView(sampleObject.header2);
				} else if (x == 2) {
					tv = bodyTextView(sampleObject.header3);
				} 
				
				
				tableRowForTableC.addView(tv, params);
			}
			return tableRowForTableC;
		}
		
		/**
		 * Builds one tableD row as a fixed column map that updateForcasting and the RX dialogs
		 * read by index. Each brand's name, type, RX, Tvp and product id sit at 0-4, 5-9, 10-14,
		 * 15-19 and 20-24. Column 25 is TVP; 26 doctor id, 27 month, 28 year, 29 field force id,
		 * 30 hit percent, 31 changed flag and 32 forcasting id. Every cell is added, including
		 * hidden ones, so the indexes hold.
		 */
		@SuppressLint("ShowToast")
		TableRow taleRowForTableD(SampleObject sampleObject){
			TableRow taleRowForTableD = new TableRow(context);
			
		
			//Number of component on each row.
			int loopCount = ((TableRow)tableB.getChildAt(0)).getChildCount();
			
			String[] ss = {
					sampleObject.header4,
					sampleObject.header5,
					sampleObject.header6,
					sampleObject.header7,
					sampleObject.header8,
					
					sampleObject.header9,
					sampleObject.header10,
					sampleObject.header11,
					sampleObject.header12,
					sampleObject.header13,
					
					sampleObject.header14,
					sampleObject.header15,
					sampleObject.header16,
					sampleObject.header17,
					sampleObject.header18,
					
					sampleObject.header19,
					sampleObject.header20,
					sampleObject.header21,
					sampleObject.header22,
					sampleObject.header23,
					
					sampleObject.header24,
					sampleObject.header25,
					sampleObject.header26,
					sampleObject.header27,
					sampleObject.header28,
					
					sampleObject.header29,
					sampleObject.header30,
					sampleObject.header31,
					sampleObject.header32,
					sampleObject.header33,
					sampleObject.header34,
					sampleObject.header35,
					sampleObject.header36
			};
			
			// loopCount is the number of tableB header cells (33), so body column x takes width
			// slot x+3. Each x produces exactly one cell.
			for (int x = 0; x < loopCount; x++) {
				TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x+3], LayoutParams.MATCH_PARENT);
				params.setMargins(2, 2, 0, 0);
				
				// Runs on every column. substring(0,2) here, and substring(0,3) in the brand name
				// branches, throw if the PD/NPD text is shorter than the end index. Trimming lets
				// a value such as "PD " match "PD".
				String sampleObjecttPD = StringUtils.trim(sampleObject.header3.substring(0,2));
				
				// Brand 1 name. Only NPD rows get a click listener, and it opens the brand 1
				// medicine dialog for this row. PD rows show the name read-only.
				if (x == 0) {
					
				
					final TextView et = new TextView(context);
				
					listItems =getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					
					// The listener keeps the row, not the cell, so that the dialog receives the
					// whole tableD row.
					final TableRow tr = taleRowForTableD;
					if(StringUtils.trim(sampleObject.header3.substring(0,3)).equals("NPD")){
						et.setText(sampleObject.header4);
						et.setOnClickListener(new OnClickListener() {
							
							@Override
							
							public void onClick(View v) {
								showMedicineDialog(tr);	
							}
						});
					}else{
						et.setText(sampleObject.header4);
					}
					
					
					et.setBackgroundColor(Color.WHITE);
					et.setGravity(Gravity.CENTER);
					et.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(et, params);
					// A row whose changed flag is "1" when built gets yellow cells. Setting the
					// flag later from a dialog does not recolor the row.
					if(sampleObject.header35.toString().equals("1")){
						et.setBackgroundColor(Color.YELLOW);
					}
				}
				 if (x == 1) {
					 final TextView et1 = new TextView(context);
					 et1.setText(sampleObject.header5);
					 et1.setBackgroundColor(Color.WHITE);
					 
					 et1.setGravity(Gravity.CENTER);
					 et1.setPadding(5, 5, 5, 5); 
					 taleRowForTableD.addView(et1, params);
					if(sampleObject.header35.toString().equals("1")){
						et1.setBackgroundColor(Color.YELLOW);
					}
				}
				 if (x == 2) {
                     // Only PD rows make RX editable: clicking opens the quantity dialog, which
                     // reads the parent row of the clicked view. rxeditText1 is overwritten on
                     // each PD row; NPD rows get a plain cell.
                     if(sampleObjecttPD.equals("PD")){

						 rxeditText1  = new TextView(context);
						 rxeditText1 .setText(sampleObject.header6);
						 rxeditText1 .setBackgroundColor(Color.WHITE);
						 rxeditText1 .setGravity(Gravity.CENTER);
						 rxeditText1 .setPadding(5, 5, 5, 5);
						rxeditText1 .setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								rxQtyFieldInput1(v);

							}
						});
					
						taleRowForTableD.addView(rxeditText1, params);
						 if(sampleObject.header35.toString().equals("1")){
							 rxeditText1.setBackgroundColor(Color.YELLOW);
						 }
                     }else{
						 TextView Rxed = new TextView(context);
						 Rxed.setText(sampleObject.header6);
						 Rxed.setBackgroundColor(Color.WHITE);
						 Rxed.setGravity(Gravity.CENTER);
						 Rxed.setPadding(5, 5, 5, 5);
						 taleRowForTableD.addView(Rxed, params);
						 if(sampleObject.header35.toString().equals("1")){
							 Rxed.setBackgroundColor(Color.YELLOW);
						 }
					 }
				}
				
				 // Hidden brand 1 Tvp, and at column 4 the product id. rxQtyFieldInput1 parses
				 // that product id to find the product's TP and BoxRx.
				 if (x == 3) {
					TextView B1Tvp = new TextView(context);
					B1Tvp.setText(sampleObject.header7);
					B1Tvp.setVisibility(View.GONE);
					taleRowForTableD.addView(B1Tvp, params);
					if(sampleObject.header35.toString().equals("1")){
						B1Tvp.setBackgroundColor(Color.YELLOW);
					}
				}
				 if (x == 4) {
					TextView B1Pid = new TextView(context);
					 B1Pid.setText(sampleObject.header8);
					 B1Pid.setVisibility(View.GONE);
					 taleRowForTableD.addView(B1Pid, params);
						if(sampleObject.header35.toString().equals("1")){
							B1Pid.setBackgroundColor(Color.YELLOW);
						}
				}
				 
				// Brand 2 name follows the same NPD rule as brand 1 and opens the brand 2 dialog.
				if (x == 5) {
					
					
					final TextView et2 = new TextView(context);
				
				    et2.setBackgroundColor(Color.WHITE);
					et2.setGravity(Gravity.CENTER);
					et2.setPadding(5, 5, 5, 5);
					listItems =getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					
					final TableRow tr = taleRowForTableD;
					if(StringUtils.trim(sampleObject.header3.substring(0,3)).equals("NPD")){
						et2.setText(sampleObject.header9);
						et2.setOnClickListener(new OnClickListener() {
							
							@Override
							
							public void onClick(View v) {
								showMedicineDialogB2(tr);	
							}
						});
						
						
					}else{
						et2.setText(sampleObject.header9);
					}
					taleRowForTableD.addView(et2, params);
					if(sampleObject.header35.toString().equals("1")){
						et2.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 6) {
					 TextView brand1ed2 = new TextView(context);
					 brand1ed2.setBackgroundColor(Color.WHITE);
					 brand1ed2.setGravity(Gravity.CENTER);
					 brand1ed2.setPadding(5, 5, 5, 5);
					 brand1ed2.setText(sampleObject.header10);
					
					taleRowForTableD.addView(brand1ed2, params);
					if(sampleObject.header35.toString().equals("1")){
						brand1ed2.setBackgroundColor(Color.YELLOW);
					}
				}
				// Brand 2 RX works like brand 1 RX but calls rxQtyFieldInput2, which reads columns
				// 7 and 9.
				if (x == 7) {
					if(sampleObjecttPD.equals("PD")){
						rxeditText2  = new TextView(context);
						rxeditText2.setText(sampleObject.header11);
						rxeditText2.setBackgroundColor(Color.WHITE);
						rxeditText2.setGravity(Gravity.CENTER);
						rxeditText2.setPadding(5, 5, 5, 5);
						rxeditText2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								rxQtyFieldInput2(v);
							}
						});
						taleRowForTableD.addView(rxeditText2, params);
						if(sampleObject.header35.toString().equals("1")){
							rxeditText2.setBackgroundColor(Color.YELLOW);
						}
					}else{
						TextView Rxed2 = new TextView(context);
						Rxed2.setBackgroundColor(Color.WHITE);
						 Rxed2.setGravity(Gravity.CENTER);
						 Rxed2.setPadding(5, 5, 5, 5);
						 Rxed2.setText(sampleObject.header11);
						 taleRowForTableD.addView(Rxed2, params);
						 if(sampleObject.header35.toString().equals("1")){
							 Rxed2.setBackgroundColor(Color.YELLOW);
						 }
					}
					
				}
				if (x == 8) {
					TextView B2Tvp = new TextView(context);
					B2Tvp.setVisibility(View.GONE);
					B2Tvp.setText(sampleObject.header12);
					taleRowForTableD.addView(B2Tvp, params);
					if(sampleObject.header35.toString().equals("1")){
						B2Tvp.setBackgroundColor(Color.YELLOW);
					}
				}
				// This cell is an EditText where the other columns use TextView. The readers cast
				// it to TextView, which works because EditText is a subclass of TextView.
				if (x == 9) {
					EditText B2Pid = new EditText(context);
					B2Pid.setVisibility(View.GONE);
					B2Pid.setText(sampleObject.header13);
					taleRowForTableD.addView(B2Pid, params);
					if(sampleObject.header35.toString().equals("1")){
						B2Pid.setBackgroundColor(Color.YELLOW);
					}
				}
				// Brand 3 name follows the same NPD rule and opens the brand 3 dialog.
				if (x == 10) {
					final TextView et3 = new TextView(context);
					
				    et3.setBackgroundColor(Color.WHITE);
					et3.setGravity(Gravity.CENTER);
					et3.setPadding(5, 5, 5, 5);
					listItems =getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					
					final TableRow tr = taleRowForTableD;
					if(StringUtils.trim(sampleObject.header3.substring(0,3)).equals("NPD")){
						et3.setText(sampleObject.header14);
						et3.setOnClickListener(new OnClickListener() {
							
							@Override
							
							public void onClick(View v) {
								showMedicineDialogB3(tr);	
							}
						});
					}else{
						et3.setText(sampleObject.header14);
					}
					taleRowForTableD.addView(et3, params);
					if(sampleObject.header35.toString().equals("1")){
						et3.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 11) {
					 TextView brand1ed3 = new TextView(context);
					 brand1ed3.setBackgroundColor(Color.WHITE);
					 brand1ed3.setGravity(Gravity.CENTER);
					 brand1ed3.setPadding(5, 5, 5, 5);
					 brand1ed3.setText(sampleObject.header15);
					taleRowForTableD.addView(brand1ed3, params);
					if(sampleObject.header35.toString().equals("1")){
						brand1ed3.setBackgroundColor(Color.YELLOW);
					}
				}
				// Brand 3 RX opens rxQtyFieldInput3, which reads columns 12 and 14.
				if (x == 12) {
					if(sampleObjecttPD.equals("PD")){
						rxeditText3 = new TextView(context);
						rxeditText3.setText(sampleObject.header16);
						
						rxeditText3.setBackgroundColor(Color.WHITE);
						rxeditText3.setGravity(Gravity.CENTER);
						rxeditText3.setPadding(5, 5, 5, 5);
						rxeditText3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								rxQtyFieldInput3(v);	
							}
						});
							taleRowForTableD.addView(rxeditText3, params);
							if(sampleObject.header35.toString().equals("1")){
								rxeditText3.setBackgroundColor(Color.YELLOW);
							}
					}else{
						TextView Rxed3 = new TextView(context);
						Rxed3.setBackgroundColor(Color.WHITE);
						 Rxed3.setGravity(Gravity.CENTER);
						 Rxed3.setPadding(5, 5, 5, 5);
						 Rxed3.setText(sampleObject.header16);
						taleRowForTableD.addView(Rxed3, params);
						if(sampleObject.header35.toString().equals("1")){
							Rxed3.setBackgroundColor(Color.YELLOW);
						}
					}
					
				}
				if (x == 13) {
					TextView B3Tvp = new TextView(context);
					 B3Tvp.setVisibility(View.GONE);
					 B3Tvp.setText(sampleObject.header17);
					taleRowForTableD.addView(B3Tvp, params);
					if(sampleObject.header35.toString().equals("1")){
						B3Tvp.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 14) {
					TextView B3Pid = new TextView(context);
					B3Pid.setVisibility(View.GONE);
					B3Pid.setText(sampleObject.header18);
					taleRowForTableD.addView(B3Pid, params);
					if(sampleObject.header35.toString().equals("1")){
						B3Pid.setBackgroundColor(Color.YELLOW);
					}
				}
				
				
				// Unlike brands 1-3, the brand 4 name is clickable on every row, PD or NPD.
				if (x == 15) {
					final TextView et4 = new TextView(context);
				    et4.setBackgroundColor(Color.WHITE);
					et4.setGravity(Gravity.CENTER);
					et4.setPadding(5, 5, 5, 5);
					listItems =getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					
					final TableRow tr = taleRowForTableD;
					et4.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showMedicineDialogB4(tr);
							
						}
					});
					
					et4.setText(sampleObject.header19);
					taleRowForTableD.addView(et4, params);
					if(sampleObject.header35.toString().equals("1")){
						et4.setBackgroundColor(Color.YELLOW);
					}
				}
				// Brand 4 type and RX stay hidden, and no RX dialog exists for them.
				if (x == 16) {
					 TextView brand1ed4 = new TextView(context);
					 brand1ed4.setVisibility(View.GONE);
					 brand1ed4.setBackgroundColor(Color.WHITE);
					 brand1ed4.setGravity(Gravity.CENTER);
					 brand1ed4.setPadding(5, 5, 5, 5);
					 brand1ed4.setText(sampleObject.header20);
					 taleRowForTableD.addView(brand1ed4, params);
					if(sampleObject.header35.toString().equals("1")){
						brand1ed4.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 17) {
					TextView Rxed4 = new TextView(context);
					Rxed4.setVisibility(View.GONE);
					Rxed4.setBackgroundColor(Color.WHITE);
					 Rxed4.setGravity(Gravity.CENTER);
					 Rxed4.setPadding(5, 5, 5, 5);
					 Rxed4.setText(sampleObject.header21);
					taleRowForTableD.addView(Rxed4, params);
					if(sampleObject.header35.toString().equals("1")){
						Rxed4.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 18) {
					TextView B4Tvp = new TextView(context);
					B4Tvp.setVisibility(View.GONE);
					B4Tvp.setText(sampleObject.header22);
					taleRowForTableD.addView(B4Tvp, params);
					if(sampleObject.header35.toString().equals("1")){
						B4Tvp.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 19) {
					TextView B4Pid = new TextView(context);
					B4Pid.setVisibility(View.GONE);
					B4Pid.setText(sampleObject.header23);	
					taleRowForTableD.addView(B4Pid, params);
					if(sampleObject.header35.toString().equals("1")){
						B4Pid.setBackgroundColor(Color.YELLOW);
					}
					
				}
				// The brand 5 name is clickable on every row, like brand 4.
				if (x == 20) {
					final TextView et5 = new TextView(context);
				   
				    et5.setBackgroundColor(Color.WHITE);
					et5.setGravity(Gravity.CENTER);
					et5.setPadding(5, 5, 5, 5);
					
					listItems =getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					
					final TableRow tr = taleRowForTableD;
					et5.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showMedicineDialogB5(tr);
							
						}
					});
					
					et5.setText(sampleObject.header24);
					taleRowForTableD.addView(et5, params);
					if(sampleObject.header35.toString().equals("1")){
						et5.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 21) {
					 TextView brand1ed5 = new TextView(context);
					 brand1ed5.setVisibility(View.GONE);
					 brand1ed5.setBackgroundColor(Color.WHITE);
					 brand1ed5.setGravity(Gravity.CENTER);
					 brand1ed5.setPadding(5, 5, 5, 5);
					 brand1ed5.setText(sampleObject.header25);
					taleRowForTableD.addView(brand1ed5, params);
					if(sampleObject.header35.toString().equals("1")){
						brand1ed5.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 22) {
					TextView Rxed5 = new TextView(context);
					Rxed5.setVisibility(View.GONE);
					Rxed5.setBackgroundColor(Color.WHITE);
					 Rxed5.setGravity(Gravity.CENTER);
					 Rxed5.setPadding(5, 5, 5, 5);
					 Rxed5.setText(sampleObject.header26);
					taleRowForTableD.addView(Rxed5, params);
					if(sampleObject.header35.toString().equals("1")){
						Rxed5.setBackgroundColor(Color.YELLOW);
					}
					
				}
				if (x == 23) {
					TextView B5Tvp = new TextView(context);
					B5Tvp.setVisibility(View.GONE);
					B5Tvp.setText(sampleObject.header27);
					taleRowForTableD.addView(B5Tvp, params);
					if(sampleObject.header35.toString().equals("1")){
						B5Tvp.setBackgroundColor(Color.YELLOW);
					}
				}
				if (x == 24) {
					TextView B5Pid = new TextView(context);
					B5Pid.setVisibility(View.GONE);
					B5Pid.setText(sampleObject.header28);	
					taleRowForTableD.addView(B5Pid, params);
					if(sampleObject.header35.toString().equals("1")){
						B5Pid.setBackgroundColor(Color.YELLOW);
					}	
				}
				// The visible TVP column. The RX dialogs rewrite it and sum it over all rows to
				// get the forecast total.
				if (x == 25) {
					TextView TVP = new TextView(context);
				    TVP.setBackgroundColor(Color.WHITE);
					TVP.setGravity(Gravity.CENTER);
					TVP.setPadding(5, 5, 5, 5);
					TVP.setText(sampleObject.header29);	
					taleRowForTableD.addView(TVP, params);
					if(sampleObject.header35.toString().equals("1")){
						TVP.setBackgroundColor(Color.YELLOW);
					}
				}
				
				// Hidden doctor id; updateForcasting parses it with Long.valueOf.
				if (x == 26) {
					TextView dId = new TextView(context);
					dId.setVisibility(View.GONE);
					dId.setText(sampleObject.header30);	
					taleRowForTableD.addView(dId, params);
					if(sampleObject.header35.toString().equals("1")){
						dId.setBackgroundColor(Color.YELLOW);
					}
				}
				// updateForcasting reads this column as the month.
				if (x == 27) {
					TextView xYear = new TextView(context);
					xYear.setVisibility(View.GONE);
					xYear.setText(sampleObject.header31);	
					taleRowForTableD.addView(xYear, params);
					if(sampleObject.header35.toString().equals("1")){
						xYear.setBackgroundColor(Color.YELLOW);
					}
				}
				
				// updateForcasting reads this column as the year.
				if (x == 28) {
					TextView TVP1 = new TextView(context);
					TVP1.setVisibility(View.GONE);
					TVP1.setText(sampleObject.header32);	
					taleRowForTableD.addView(TVP1, params);
					if(sampleObject.header35.toString().equals("1")){
						TVP1.setBackgroundColor(Color.YELLOW);
					}
					
				}
				
				// updateForcasting parses column 29 with Long.parseLong, so it must hold a plain
				// number.
				if (x == 29) {
					TextView mFFId = new TextView(context);
					mFFId.setVisibility(View.GONE);
					// The forecast's own field force, not the approver, so an update stays his.
					mFFId.setText(sampleObject.header33);	
					taleRowForTableD.addView(mFFId, params);
					if(sampleObject.header35.toString().equals("1")){
						mFFId.setBackgroundColor(Color.YELLOW);
					}
				}
				// The RX dialogs use this value as a percentage multiplier. A value of 0 or less
				// makes them use 100.
				if (x == 30) {
					TextView mRxPercent = new TextView(context);
					mRxPercent.setText(sampleObject.header36);	
					taleRowForTableD.addView(mRxPercent, params);
					if(sampleObject.header35.toString().equals("1")){
						mRxPercent.setBackgroundColor(Color.YELLOW);
					}
				}
				// The hidden changed flag. Its initial value also decides the yellow highlight
				// above.
				if (x == 31) {
					TextView mChanged = new TextView(context);
					mChanged.setVisibility(View.GONE);
					mChanged.setText(sampleObject.header35);	
					taleRowForTableD.addView(mChanged, params);
					if(sampleObject.header35.toString().equals("1")){
						mChanged.setBackgroundColor(Color.YELLOW);
					}
				}	
				// The hidden forcasting id, parsed with Long.parseLong on update.
				if (x == 32) {
					TextView mForcastingId = new TextView(context);
					mForcastingId.setVisibility(View.GONE);
					mForcastingId.setText(sampleObject.header34);	
					taleRowForTableD.addView(mForcastingId, params);
					if(sampleObject.header35.toString().equals("1")){
						mForcastingId.setBackgroundColor(Color.YELLOW);
					}
				}	
			}
			return taleRowForTableD;
		}
		
		/**
		 * Body and header cells are styled identically: white, centered, 5-pixel padding. Any
		 * difference between them comes only from width and height params.
		 */
		TextView bodyTextView(String label){
			TextView bodyTextView = new TextView(context);
			bodyTextView.setBackgroundColor(Color.WHITE);
			bodyTextView.setText(label);
			bodyTextView.setGravity(Gravity.CENTER);
			bodyTextView.setPadding(5, 5, 5, 5);
			return bodyTextView;
		}
		
		TextView headerTextView(String label){
			TextView headerTextView = new TextView(context);
			headerTextView.setBackgroundColor(Color.WHITE);
			headerTextView.setText(label);
			headerTextView.setGravity(Gravity.CENTER);
			headerTextView.setPadding(5, 5, 5, 5);
			return headerTextView;
		}
		
		/**
		 * Raises the shorter of the two header rows to the taller row's height. On a tie, the
		 * tableB row is chosen and its own height is kept.
		 */
		void resizeHeaderHeight(){
			TableRow productNameHeaderTableRow = (TableRow)tableA.getChildAt(0);
			TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);
			
			int rowAHeight = viewHeight(productNameHeaderTableRow);
			int rowBHeight = viewHeight(productInfoTableRow);
			
			TableRow tableRow = (rowAHeight < rowBHeight) ? productNameHeaderTableRow:productInfoTableRow;
			int finalHeight = (rowAHeight > rowBHeight) ? rowAHeight: rowBHeight;
			
			matchLayoutHeight(tableRow, finalHeight);
		}
		
		
		
		/**
		 * Fills headerCellsWidth from the measured header cells: slots 0-2 from tableA and slot x
		 * from tableB cell x-3. The total cell count 3 + 33 equals headers.length, so every slot
		 * is written.
		 */
		void getTableRowHeaderCellWidth(){
			
			int tableAChildCount = ((TableRow)tableA.getChildAt(0)).getChildCount();
			int tableBChildCount = ((TableRow)tableB.getChildAt(0)).getChildCount();
			
			for (int x = 0; x < tableAChildCount+tableBChildCount; x++) {
				
				if(x <= 2){
					headerCellsWidth[x] = viewWidth(((TableRow)tableA.getChildAt(0)).getChildAt(x));
				}else{
					headerCellsWidth[x] = viewWidth(((TableRow)tableB.getChildAt(0)).getChildAt(x-3));
				}
			}
			
		}
		
		/**
		 * Pairs tableC row x with tableD row x and raises the shorter one to the taller height.
		 * Both tables must have the same row count.
		 */
		void resizeBodyTableRowHeight(){
			int tableC_ChildCount = tableC.getChildCount();
			for (int x = 0; x < tableC_ChildCount; x++) {
				TableRow productNameHeaderTableRow = (TableRow)tableC.getChildAt(x);
				TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);
				
				int rowAHeight = viewHeight(productNameHeaderTableRow);
				int rowBHeight = viewHeight(productInfoTableRow);
				
				TableRow tableRow = (rowAHeight < rowBHeight) ? productNameHeaderTableRow:productInfoTableRow;
				int finalHeight = (rowAHeight > rowBHeight) ? rowAHeight: rowBHeight;
				
				matchLayoutHeight(tableRow, finalHeight);
			}
		}
		
		/**
		 * Changes the height param of one child only. A single-child row gets its only child set.
		 * Otherwise the first child that is not the tallest gets the height minus its vertical
		 * margins, and the method returns at once.
		 */
		private void matchLayoutHeight(TableRow tableRow, int height){

			int tableRowChildCount = tableRow.getChildCount();
			View view;
			TableRow.LayoutParams params;
			
			// if a TableRow has only 1 child
			if (tableRow.getChildCount() == 1) {

				view = tableRow.getChildAt(0);
				params = (TableRow.LayoutParams) view.getLayoutParams();
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}

			// if a TableRow has more than 1 child
			for (int x = 0; x < tableRowChildCount; x++) {
				view = tableRow.getChildAt(x);
				params = (TableRow.LayoutParams) view.getLayoutParams();

				if (!isTheHeighestLayout(tableRow, x)) {
					params.height = height - (params.bottomMargin + params.topMargin);
					return;
				}
			}
		}


	/**
	 * Measures every child and keeps the first one with the strictly greatest height, so ties go
	 * to the earlier child. If every height is 0, no position matches and the result is false for
	 * all.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {

		int tableRowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;
		boolean isHeighestLayout = false;

		for (int x = 0; x < tableRowChildCount; x++) {
			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);

			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}
		}

		if (heighestViewPosition == layoutPosition)
			isHeighestLayout = true;

		return isHeighestLayout;
	}

	// Read a view's height
    private int viewHeight(View view) {
		view.measure(0, 0);
		return view.getMeasuredHeight();

	}

	// Read a view's width
    private int viewWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}
	
	/**
	 * Copies the horizontal offset onto the partner view. The ping-pong stops because scrollTo
	 * does not raise onScrollChanged again when the partner is already at that offset.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView{

		public MyHorizontalScrollView(Context context) {
			super(context);
		}
		
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if(((String)this.getTag()).equalsIgnoreCase("horizontal scroll view b")){
				horizontalScrollViewD.scrollTo(l, 0);
			}else{
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
		
	}
	
	/**
	 * Same mirroring for vertical offsets between scrollViewC and scrollViewD. This keeps doctor
	 * rows and brand rows at the same height on screen.
	 */
	class MyScrollView extends ScrollView{
		public MyScrollView(Context context) {
			super(context);
		}
		
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if (((String)MyScrollView.this.getTag()).equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, t);
			}else{
				scrollViewC.scrollTo(0, t);
			}
		}
	}




	/**
	 * Handles all three request types by request id. For update and approve, success needs both a
	 * true status and statusCode 0; the result is a dialog that opens
	 * ForcastDetailListApproveActivity. For the sales target reply, the totals are recomputed. Any
	 * other outcome does nothing in this method.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {
		
		//Create the Sales Information from topsheet.
		final FieldForceSummaryBean fieldForceSummary = new FieldForceSummaryBean();
		// The next screen gets a summary that carries only the field force id of the plan's first
		// bean.
		fieldForceSummary.setFieldForceId(((ForcastingBean) doctorVisitInfo.getForcastingBeanList().get(0)).getFieldForceId());
		
		
		// Validate the response from the server 
		ResponseValidator validator = new ResponseValidator();
		validator.validateResponse(resObj);
		
		// Runs after the validator on every reply, whatever its status.
		if(resObj.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE){
			if(resObj.getStatus()){
				UpdateForcastingResponse res = (UpdateForcastingResponse) resObj.getData();
				if(res.getStatusCode() == 0){
					AlertDialog alertDialog1 = new AlertDialog.Builder(context).setTitle("Success!")
							.setMessage("Forcasting Update successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
					   public void onClick(DialogInterface dialog, int which) 
					   { 
						   Intent intent = new Intent(context, ForcastDetailListApproveActivity.class);
						   intent.putExtra("SALES_MAN_INFO", fieldForceSummary);
						   
						   context.startActivity(intent);
						   
					   }
					}).create();
					alertDialog1.show();	
				}
				
			}
		}else if(resObj.getRequestID() == ApproveForcastingTask.APPROVE_FORCASTING){
			if(resObj.getStatus()){
				BaseResponse res = (BaseResponse) resObj.getData();
				if(res.getStatusCode() == 0){
					
					// Not cancelable, so the user leaves only through Ok, which starts the list
					// activity again for the same field force.
					AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("Success")
							.setCancelable(false)
							.setMessage("Forcasting Approved successfully")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
									Intent intent = new Intent(context, ForcastDetailListApproveActivity.class);
									
					    			intent.putExtra("SALES_MAN_INFO", fieldForceSummary);
					    					    		
									context.startActivity(intent);
								}

							}).create();
					
					alertDialog.show();
				}
				
			}
			
		}else if(resObj.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
			if(resObj.getStatus()){
				// Stored before the status code check, so componentAAAHVTableRow-independent
				// readers see the reply even when its statusCode is not 0.
				salesTargetInfo = (GetMpoSalesTargetInfoResponse) resObj.getData();
				if(salesTargetInfo.getStatusCode() == 0){
				
					// An empty total target counts as 0.0. forcastField and salesPromt must hold
					// numeric text at this point.
					Double salesTgt = Double.parseDouble((salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0 ) ? salesTargetInfo.getTotTgt(): "0.0");
					Double forcastVal = Double.parseDouble(forcastField.getText().toString());
					Double spVal = Double.parseDouble(salesPromt.getText().toString());
					// Example: target 2000, forecast 1900 and promotion 200 give Acv% 100 × 2100 /
					// 2000 = 105 and deviation 100. A target of 0 gives Acv% 0.
					Double acvVal = (salesTgt > 0) ? 100*((forcastVal+spVal)/salesTgt) : 0.0;
					Double devVal = forcastVal - salesTgt + spVal;
					rxTargetField.setText(""+Math.round(salesTgt));
					acvField.setText("" + Math.round(acvVal));
					deviationField.setText(""+Math.round(devVal));
				}
			}
			
		}
		
	}

	@Override
	public void medicineSelected(ProductBean product, int amount) {}

	@Override
	public void medicineUnselected(ProductBean product, int amount) {	}

	@Override
	public void medicineSelected(CompetitorProductBean product) {}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {}
	
	/**
	 * Reads the displayed Acv% from child 5 of the totals row. It sends the approval only when
	 * that value lies between 103 and 110 inclusive; otherwise it shows a warning and sends
	 * nothing.
	 */
	private void approveForcasting(){
		
		View childY = tableY.getChildAt(0);
		
		boolean isWarning = false;
				

		TableRow trY = (TableRow) childY;
		TextView achivePurc = (TextView)trY.getChildAt(5);			 
		Double acvFinalVal = Double.parseDouble(achivePurc.getText().toString());
		
		// Example: 103 and 110 pass, while 102 or 111 set the warning. The value is the rounded
		// whole number shown on screen.
		if(!(acvFinalVal>=103 && acvFinalVal<=110)){
			isWarning = true;
		}
		
		if(isWarning){
			showAlertMessage(Messages.ALERT_TITLE_WARNING, "Achieve % will not less than 103 and not more than 110.", false);
			return;
		
		}else{
		
		
			ApproveForcastingRequest req = new ApproveForcastingRequest(context);
			
			// Approval goes out per year, month and field force of the plan's first bean, not per
			// row.
			ForcastingBean fb = (ForcastingBean) doctorVisitInfo.getForcastingBeanList().get(0);
			
			req.setYear(fb.getXYear());
			req.setMonth(fb.getXMonth());
			req.setFieldForceId(fb.getFieldForceId());		
			
			// This layout is the task's listener, so the result arrives in serverResponse under
			// APPROVE_FORCASTING.
			ApproveForcastingTask task = new ApproveForcastingTask(this, context, req);
			task.execute();
		}
		
	}
	
	/**
	 * Builds one ForcastingBean per tableD row by reading the cell texts back by column index.
	 * Each bean gets the totals row values, the matching tableC doctor cells and all tableD
	 * columns. The whole list is then sent in one update request.
	 */
	private void updateForcasting(){	
		
		UpdateForcastingRequest req = new UpdateForcastingRequest(context);
		
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		
		for(int x = 0 ; x < tableD.getChildCount(); x++){
			ForcastingBean fb = new ForcastingBean();
			
			///////// Table C and Table Y
			View childY = tableY.getChildAt(0);
			if(childY!= null && childY instanceof TableRow){
				TableRow trY = (TableRow) childY;
				
				TextView rxTarget = (TextView)trY.getChildAt(1);
				// parseDouble accepts the whole-number texts written to the totals row, but throws
				// on empty text.
				fb.setTotalTgt(Double.parseDouble(rxTarget.getText().toString()));
				
				TextView forcastTotal = (TextView)trY.getChildAt(3);			 
				fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal.getText().toString()));
				
				TextView achivePurc = (TextView)trY.getChildAt(5);			 
				fb.setTotalForcastActPercent(Double.parseDouble(achivePurc.getText().toString()));
				
				TextView deviation = (TextView)trY.getChildAt(7);			 
				fb.setDeviationTotal(Double.parseDouble(deviation.getText().toString()));
				
				TextView salesPromt = (TextView)trY.getChildAt(9);			 
				fb.setSalesPromotion(Double.parseDouble(salesPromt.getText().toString()));
			}
			
			
			// tableC row x is the same doctor as tableD row x because both were built from the
			// same SampleObject in one loop pass.
			View childC = tableC.getChildAt(x);
			if(childC!= null && childC instanceof TableRow){
				
				TableRow tr = (TableRow) childC;
				
				TextView drCode = (TextView)tr.getChildAt(0);		 
				fb.setDoctorCode(drCode.getText().toString());
				
				TextView drName = (TextView)tr.getChildAt(1);			 
				fb.setDoctorName(drName.getText().toString());
				
				TextView drPd = (TextView)tr.getChildAt(2);			 
				fb.setPdNpd(drPd.getText().toString());
			}
			
/////// data entry from table D
			View childD = tableD.getChildAt(x);
			if(childD!= null && childD instanceof TableRow){
				TableRow td = (TableRow) childD;
				
				TextView b1Name = (TextView)td.getChildAt(0);	
				fb.setBrand1OracleProductName(b1Name.getText().toString());
				
				TextView b1Type = (TextView)td.getChildAt(1);		 
				fb.setBrand1ProductType(b1Type.getText().toString());
				
				// Empty RX text is sent as 0. Non-empty text must be an integer for parseInt,
				// which holds for values typed into the digits-only dialog.
				Integer b1RxTmp = 0;
				TextView b1Rx = (TextView)td.getChildAt(2);	
				
				if(b1Rx.getText() != null &&  b1Rx.getText().toString().length() != 0){
					fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
				}else{
					fb.setBrand1BoxRxQty(Integer.parseInt(""+b1RxTmp));
				}
				
				// Empty Tvp text is sent as 0.0.
				TextView b1Tvp = (TextView)td.getChildAt(3);
				Double b1TvpTemp = 0.0;
				
				if(b1Tvp.getText()!=null && b1Tvp.getText().toString().length() != 0){
					fb.setBrand1Tvp(Double.parseDouble(b1Tvp.getText().toString()));
				}else{
					fb.setBrand1Tvp(Double.parseDouble(""+b1TvpTemp));
				}
				
				
				TextView b1ProductId = (TextView)td.getChildAt(4);			 
				fb.setBrand1OracleProductId(b1ProductId.getText().toString());
				
				TextView b2Name = (TextView)td.getChildAt(5);	
				fb.setBrand2OracleProductName(b2Name.getText().toString());
				
				TextView b2Type = (TextView)td.getChildAt(6);		 
				fb.setBrand2ProductType(b2Type.getText().toString());
				
				Integer b2RxTemp = 0;
				TextView b2Rx = (TextView)td.getChildAt(7);			 
				if(b2Rx.getText()!=null && b2Rx.getText().toString().length() != 0){
					fb.setBrand2BoxRxQty(Integer.parseInt(b2Rx.getText().toString()));
				}else{
					fb.setBrand2BoxRxQty(Integer.parseInt(""+b2RxTemp));
				}
				
				Double b2TvpTemp = 0.0;
				TextView b2Tvp = (TextView)td.getChildAt(8);
				
				if(b2Tvp.getText()!=null && b2Tvp.getText().toString().length() != 0){
					fb.setBrand2Tvp(Double.parseDouble(b2Tvp.getText().toString()));
				}else{
					fb.setBrand2Tvp(Double.parseDouble(""+b2TvpTemp));
				}
				
				TextView b2ProductId = (TextView)td.getChildAt(9);			 
				fb.setBrand2OracleProductId(b2ProductId.getText().toString());
				TextView b3Name = (TextView)td.getChildAt(10);	
				fb.setBrand3OracleProductName(b3Name.getText().toString());
				
				TextView b3Type = (TextView)td.getChildAt(11);		 
				fb.setBrand3ProductType(b3Type.getText().toString());
				
				Integer b3RxTmp = 0;
				TextView b3Rx = (TextView)td.getChildAt(12);			 
				if(b3Rx.getText()!=null && b3Rx.getText().toString().length() != 0){
					fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString()));
				}else{
					fb.setBrand3BoxRxQty(Integer.parseInt(""+b3RxTmp));
				}
				
				Double b3TvpTmp = 0.0;
				TextView b3Tvp = (TextView)td.getChildAt(13);				 
				if(b3Tvp.getText()!=null && b3Tvp.getText().toString().length() != 0){
					fb.setBrand3Tvp(Double.parseDouble(b3Tvp.getText().toString()));
				}else{
					fb.setBrand3Tvp(Double.parseDouble(""+b3TvpTmp));
				}
				
				
				TextView b3ProducdId = (TextView)td.getChildAt(14);			 
				fb.setBrand3OracleProductId(b3ProducdId.getText().toString());
				
				TextView b4Name = (TextView)td.getChildAt(15);	
				fb.setBrand4OracleProductName(b4Name.getText().toString());
				
				TextView b4Type = (TextView)td.getChildAt(16);		 
				fb.setBrand4ProductType(b4Type.getText().toString());
				
				Integer b4RxTmp = 0;
				TextView b4Rx = (TextView)td.getChildAt(17);			 
				if(b4Rx.getText()!=null && b4Rx.getText().toString().length() != 0){
					fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString()));
				}else{
					fb.setBrand4BoxRxQty((Integer.parseInt(""+b4RxTmp)));
				}
				
				Double b4TvpTmp = 0.0;
				TextView b4Tvp = (TextView)td.getChildAt(18);				 
				if(b4Tvp.getText()!=null && b4Tvp.getText().toString().length() != 0){
					fb.setBrand4Tvp(Double.parseDouble(b4Tvp.getText().toString()));
				}else{
					fb.setBrand4Tvp((Double.parseDouble(""+b4TvpTmp)));
				} 
				
				
				TextView b4ProductId = (TextView)td.getChildAt(19);			 
				fb.setBrand4OracleProductId(b4ProductId.getText().toString());
				
				
				TextView b5Name = (TextView)td.getChildAt(20);	
				fb.setBrand5OracleProductName(b5Name.getText().toString());
				
				TextView b5Type = (TextView)td.getChildAt(21);		 
				fb.setBrand5ProductType(b5Type.getText().toString());
				
				Integer b5RxTmp = 0;
				TextView b5Rx = (TextView)td.getChildAt(22);			 
				if(b5Rx.getText()!=null && b5Rx.getText().toString().length() != 0){
					fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString()));
				}else{
					fb.setBrand5BoxRxQty(Integer.parseInt(""+b5RxTmp));
				}
				
				Double b5TvpTmp = 0.0;
				TextView b5Tvp = (TextView)td.getChildAt(23);				 
				if(b5Tvp.getText()!=null && b5Tvp.getText().toString().length() != 0){
					fb.setBrand5Tvp(Double.parseDouble(b5Tvp.getText().toString()));
				}else{
					fb.setBrand5Tvp(Double.parseDouble(""+b5TvpTmp));
				}
				
				
				TextView b5ProductId = (TextView)td.getChildAt(24);			 
				fb.setBrand5OracleProductId(b5ProductId.getText().toString());
				
				//TVP 25
				Double totalTvpTmp = 0.0;
				// Column 25 may hold a dialog value such as "330.00". Locale.US formatting
				// guarantees a dot decimal point, which parseDouble reads.
				TextView totalTvp = (TextView)td.getChildAt(25);				 
				if(totalTvp.getText()!=null && totalTvp.getText().toString().length() != 0){
					fb.setTotalTvp( Double.parseDouble(totalTvp.getText().toString()));
				}else{
					fb.setTotalTvp( Double.parseDouble(""+totalTvpTmp));
				}
				
				TextView dId = (TextView)td.getChildAt(26);				 
				// Columns 26-32 hold ids, period, flag and percent. They are parsed without empty
				// checks, so each must hold a number.
				fb.setDoctorId(Long.valueOf(dId.getText().toString()));
				
				TextView mXmonth = (TextView)td.getChildAt(27);				 
				fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));
				
				TextView mXyear = (TextView)td.getChildAt(28);				 
				fb.setXYear(Integer.parseInt(mXyear.getText().toString()));
				
				// 29 Ffid
				TextView mFFId = (TextView)td.getChildAt(29);				 
				fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));
				
				//32 Forcasting Id
				TextView mForId = (TextView)td.getChildAt(32);				 
				fb.setForcastingId(Long.parseLong(mForId.getText().toString()));
				
				//AChanged.
				TextView changed = (TextView)td.getChildAt(31);				 
				fb.setChanged(Integer.parseInt(changed.getText().toString()));
				
				TextView rxPercent = (TextView)td.getChildAt(30);				 
				fb.setBrand5Tvp(Double.parseDouble(rxPercent.getText().toString()));
			
			} 
			forcastingBeanList.add(fb);
		}
		// The request carries every row, edited or not; the changed flag (column 31) marks those
		// whose RX was edited here.
		req.setForcastingList(forcastingBeanList);
		
		//initiate http task for updating forcasting
		UpdateForcastingTask updataTask = new UpdateForcastingTask(this, context, req);
		// The reply comes back in serverResponse under DATA_ENTRY_FORCASTING_CREATE.
		updataTask.execute();
		
	}

	
	/**
	 * Loads the full product list from ProductsDao. The dialog receives that list, the promoted
	 * products, the clicked tableD row, tableD and the totals row, and is shown through the
	 * fragment manager. The B2-B5 variants differ only in the dialog class used.
	 */
	private void showMedicineDialog(TableRow taleRowForTableD){
		 final ProductsDao helper = new ProductsDao(context);
		     
		  	 MedicineItemDialogForForcast dlg = new MedicineItemDialogForForcast(this, false, helper.getProductsList(),
		  	doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow,context);
		     dlg.show(fragmentManager, "");
	}
	
	private void showMedicineDialogB2(TableRow taleRowForTableD){
		 final ProductsDao helper = new ProductsDao(context);
		  	 MedicineItemDialogForForcastB2 dlg = new MedicineItemDialogForForcastB2(this, false, helper.getProductsList(),
		  	doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow,context);
		     dlg.show(fragmentManager, "");
	}
	private void showMedicineDialogB3(TableRow taleRowForTableD){
		 final ProductsDao helper = new ProductsDao(context);
		  	 MedicineItemDialogForForcastB3 dlg = new MedicineItemDialogForForcastB3(this, false, helper.getProductsList(),
		  	doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow,context);
		     dlg.show(fragmentManager, "");
	}
	private void showMedicineDialogB4(TableRow taleRowForTableD){
		 final ProductsDao helper = new ProductsDao(context);
		  	 MedicineItemDialogForForcastB4 dlg = new MedicineItemDialogForForcastB4(this, false, helper.getProductsList(),
		  	doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow,context);
		     dlg.show(fragmentManager, "");
	}
	private void showMedicineDialogB5(TableRow taleRowForTableD){
		 final ProductsDao helper = new ProductsDao(context);
		  	 MedicineItemDialogForForcastB5 dlg = new MedicineItemDialogForForcastB5(this, false, helper.getProductsList(),
		  	doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow,context);
		     dlg.show(fragmentManager, "");
	}
	/**
	 * Merges a selection into selectedMedicineList by product id. An id already present gets the
	 * new type appended and BoxRx added, for example "A" and 2.0 plus "B" and 3.0 give "AB" and
	 * 5.0. A new id is stored with the given values.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean product, String sType, Double boxRx) {
		boolean isExistAlready = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			
			if (selectedMedicineList.get(i).getProductId().longValue() == product.getProductId().longValue()) {
				
				isExistAlready = true;
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType()+ sType);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + boxRx);
				
				break;
			}
		}
		if (!isExistAlready) {
			
			
			product.setBoxRx(boxRx);
			product.setType(sType);
			selectedMedicineList.add(product);
		}
		
	}
	
	
	private void handleSubmit() 
	{

		List<String> newMedicineList = new ArrayList<String>();
	}
	
	
	/**
	 * Opens a digits-only prompt prefilled with the brand 1 RX of the clicked row. On OK it
	 * updates that row's RX and TVP, marks the row changed, and recomputes forecast, Acv% and
	 * deviation in the totals row. Cancel changes nothing.
	 */
	private void rxQtyFieldInput1(View v){
		
		ProductsDao helper = new ProductsDao(context);
		// The clicked cell is a direct child of its tableD row, so its parent is the row whose
		// columns are read below.
		TableRow row = (TableRow) v.getParent();
		int tvpRowIndex = tableD.indexOfChild(row);
		
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		rx1 = (TextView) row.getChildAt(2);
		
		TextView pid1 = (TextView)row.getChildAt(4);	
		// Column 4 is the hidden brand 1 product id and must parse as a long.
		Long pid1Val = Long.parseLong(pid1.getText().toString());
		
		//Find productION from db.
		ProductBean selectedProduct = null;
		// A linear search over the local product list by id. It needs a product with that id to
		// exist.
		for(ProductBean pb: helper.getProductsList()){
			if(pb.getProductId().toString().equals(pid1Val.toString())){
				selectedProduct = pb;
				break;
			}
		}
		
		// Per-unit value, for example TP 10 × BoxRx 2 = 20.
		tvpB1 = selectedProduct.getTP() * selectedProduct.getBoxRx();
		
		Double oldRxQty = 0.0;
		if(rx1.getText() != null && rx1.getText().length() > 0){
			oldRxQty =Double.parseDouble(rx1.getText().toString()) ;
		}
		// The RX already in the cell counts as this brand's old contribution; with old RX 5 that
		// is 100.
		oldTpvVal1 = tvpB1 * oldRxQty;
		
		tvpTextView1 = (TextView) row.getChildAt(25);
		changedField1 = (TextView)row.getChildAt(31);
		hitRxPercentView = (TextView)row.getChildAt(30);
	
		// set prompts.xml to alertdialog builder
		alertDialogBuilder.setView(promptsView);
		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		userInput.setText(rx1.getText());  

		
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
			    	
			    	 // Column 30 supplies the hit percent; a value of 0 or less is replaced by
			    	 // 100, so the value is not scaled.
			    	 Double hitRxPercent= (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) ? Double.parseDouble(hitRxPercentView.getText().toString()) : 100 ;
	
			    	 Double rxB1 = 0.0;
			    	if(userInput.getText() != null && userInput.getText().length() > 0){
			    		
				    	rxB1 =Double.parseDouble(userInput.getText().toString());
				    	
			    	}
			    	
			    	// Continuing the example with new RX 8 and hit 50: new part 8 × 20 × 50 / 100
			    	// = 80 and old part 100 × 50 / 100 = 50. A TVP of 300 then becomes 300 + 80 −
			    	// 50 = 330.00.
			    	Double tvpTB1 = rxB1*tvpB1;
			    	
			    	tvpTB1 = tvpTB1*hitRxPercent/100;			    	
			    	oldTpvVal1 = oldTpvVal1*hitRxPercent/100;
			    	rx1.setText(userInput.getText());
					Double tvpVal = 0.0;
					tvpVal = (tvpTextView1.getText() != null && tvpTextView1.getText().length() > 0) ? Double.parseDouble(tvpTextView1.getText().toString()) : tvpVal;
					// Locale.US keeps a dot as the decimal separator, so the later parseDouble
					// calls on this cell do not break on locales that use a comma.
					tvpTextView1.setText(String.format(Locale.US, "%.2f", tvpTB1+tvpVal-oldTpvVal1));		
					// Marks the row for the update request. The yellow highlight is not applied
					// here.
					changedField1.setText("1");
					Double totalTVD = 0.0;
					// The forecast total is always rebuilt from every row's TVP cell; empty cells
					// are skipped.
					for(int x =0; x< tableD.getChildCount(); x++){
						View child =tableD.getChildAt(x);
						if(child != null && child instanceof TableRow){
							TableRow tableRow = (TableRow)child;
							TextView rowTvVal = (TextView) tableRow.getChildAt(25);
							if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
								Double val = Double.parseDouble(rowTvVal.getText().toString());
								totalTVD = totalTVD + val;
							}
						}
					}
					
					
					//Set total tvp.
					TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
					// Writes the rounded TVP sum to child 3 (forecast). Setting this text does not
					// run the promotion watcher.
					totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));
					
					Double targetVal = 0.0;
					TextView rxTotal = (TextView)componentAAAHVTableRow.getChildAt(1);
					if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
						targetVal =Double.parseDouble(rxTotal.getText().toString()) ;
					}
					
					Double soVal = 0.0;
					TextView salesPromot = (TextView)componentAAAHVTableRow.getChildAt(9);
					if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
						soVal =Double.parseDouble(salesPromot.getText().toString()) ;
					}
					
					
					// Same formulas as the promotion watcher, but with the fresh TVP sum as
					// forecast. A target of 0 gives Acv% 0.
					Double achValue = targetVal > 0 ? (totalTVD + soVal)/targetVal*100 : 0 ;
					
					TextView acvField = (TextView)componentAAAHVTableRow.getChildAt(5);
					acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));
					
					Double deviationValue = totalTVD - targetVal + soVal;
					TextView deviation = (TextView)componentAAAHVTableRow.getChildAt(7);
					deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));				
					
					
			    }
			  })
			.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			    // Closes the prompt and leaves RX, TVP and totals untouched.
			    public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			    }
			  });

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
		
	
		
	}
	
	
	/**
	 * Same flow as rxQtyFieldInput1 for brand 2: RX at column 7, product id at column 9. It writes
	 * into the shared TVP column 25.
	 */
	private void rxQtyFieldInput2(View v){
		
		ProductsDao helper = new ProductsDao(context);
		TableRow row = (TableRow) v.getParent();
		int tvpRowIndex = tableD.indexOfChild(row);
		
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		rx2 = (TextView) row.getChildAt(7);
		
		TextView pid2 = (TextView)row.getChildAt(9);	
		Long pid2Val = Long.parseLong(pid2.getText().toString());
		
		//Find productION from db.
		ProductBean selectedProduct = null;
		for(ProductBean pb: helper.getProductsList()){
			if(pb.getProductId().toString().equals(pid2Val.toString())){
				selectedProduct = pb;
				break;
			}
		}
		
		tvpB2 = selectedProduct.getTP() * selectedProduct.getBoxRx();
		
		Double oldRxQty = 0.0;
		if(rx2.getText() != null && rx2.getText().length() > 0){
			oldRxQty =Double.parseDouble(rx2.getText().toString()) ;
		}
		oldTpvVal2 = tvpB2 * oldRxQty;
		
		tvpTextView2 = (TextView) row.getChildAt(25);
		changedField2 = (TextView)row.getChildAt(31);
		hitRxPercentView = (TextView)row.getChildAt(30);
	
		// set prompts.xml to alertdialog builder
		alertDialogBuilder.setView(promptsView);
		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		userInput.setText(rx2.getText());  

		
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
			    	
			    	 Double hitRxPercent= (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) ? Double.parseDouble(hitRxPercentView.getText().toString()) : 100 ;
	
			    	 Double rxB2 = 0.0;
			    	if(userInput.getText() != null && userInput.getText().length() > 0){
			    		
				    	rxB2 =Double.parseDouble(userInput.getText().toString());
				    	
			    	}
			    	
			    	Double tvpTB2 = rxB2*tvpB2;
			    	
			    	tvpTB2 = tvpTB2*hitRxPercent/100;			    	
			    	oldTpvVal2 = oldTpvVal2*hitRxPercent/100;
			    	rx2.setText(userInput.getText());
					Double tvpVal = 0.0;
					tvpVal = (tvpTextView2.getText() != null && tvpTextView2.getText().length() > 0) ? Double.parseDouble(tvpTextView2.getText().toString()) : tvpVal;
					tvpTextView2.setText(String.format(Locale.US, "%.2f", tvpTB2+tvpVal-oldTpvVal2));		
					changedField2.setText("1");
					Double totalTVD = 0.0;
					for(int x =0; x< tableD.getChildCount(); x++){
						View child =tableD.getChildAt(x);
						if(child != null && child instanceof TableRow){
							TableRow tableRow = (TableRow)child;
							TextView rowTvVal = (TextView) tableRow.getChildAt(25);
							if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
								Double val = Double.parseDouble(rowTvVal.getText().toString());
								totalTVD = totalTVD + val;
							}
						}
					}
					
					
					//Set total tvp.
					TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
					totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));
					
					Double targetVal = 0.0;
					TextView rxTotal = (TextView)componentAAAHVTableRow.getChildAt(1);
					if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
						targetVal =Double.parseDouble(rxTotal.getText().toString()) ;
					}
					
					Double soVal = 0.0;
					TextView salesPromot = (TextView)componentAAAHVTableRow.getChildAt(9);
					if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
						soVal =Double.parseDouble(salesPromot.getText().toString()) ;
					}
					
					
					Double achValue = targetVal > 0 ? (totalTVD + soVal)/targetVal*100 : 0 ;
					
					TextView acvField = (TextView)componentAAAHVTableRow.getChildAt(5);
					acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));
					
					Double deviationValue = totalTVD - targetVal + soVal;
					TextView deviation = (TextView)componentAAAHVTableRow.getChildAt(7);
					deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));				
					
					
			    }
			  })
			.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			    }
			  });

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
			
	}
	
	
		/**
		 * Same flow as rxQtyFieldInput1 for brand 3: RX at column 12, product id at column 14. It
		 * writes into the shared TVP column 25.
		 */
		private void rxQtyFieldInput3(View v){
			
			ProductsDao helper = new ProductsDao(context);
			TableRow row = (TableRow) v.getParent();
			int tvpRowIndex = tableD.indexOfChild(row);
			
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.prompts, null);
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			
			rx3 = (TextView) row.getChildAt(12);
			
			TextView pid3 = (TextView)row.getChildAt(14);	
			Long pid3Val = Long.parseLong(pid3.getText().toString());
			
			//Find productION from db.
			ProductBean selectedProduct = null;
			for(ProductBean pb: helper.getProductsList()){
				if(pb.getProductId().toString().equals(pid3Val.toString())){
					selectedProduct = pb;
					break;
				}
			}
			
			
			tvpB3 = selectedProduct.getTP() * selectedProduct.getBoxRx();
			
			Double oldRxQty = 0.0;
			if(rx3.getText() != null && rx3.getText().length() > 0){
				oldRxQty =Double.parseDouble(rx3.getText().toString()) ;
			}
			oldTpvVal3 = tvpB3 * oldRxQty;
			
			tvpTextView3 = (TextView) row.getChildAt(25);
			changedField3 = (TextView)row.getChildAt(31);
			hitRxPercentView = (TextView)row.getChildAt(30);
		
			// set prompts.xml to alertdialog builder
			alertDialogBuilder.setView(promptsView);
			final EditText userInput = (EditText) promptsView
					.findViewById(R.id.editTextDialogUserInput);
			userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			userInput.setText(rx3.getText());  

			
			// set dialog message
			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
				  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
				    	
				    	 Double hitRxPercent= (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) ? Double.parseDouble(hitRxPercentView.getText().toString()) : 100 ;
		
				    	 Double rxB3 = 0.0;
				    	if(userInput.getText() != null && userInput.getText().length() > 0){
				    		
					    	rxB3 =Double.parseDouble(userInput.getText().toString());
					    	
				    	}
				    	
				    	Double tvpTB3 = rxB3*tvpB3;
				    	
				    	tvpTB3 = tvpTB3*hitRxPercent/100;			    	
				    	oldTpvVal3 = oldTpvVal3*hitRxPercent/100;
				    	rx3.setText(userInput.getText());
						Double tvpVal = 0.0;
						tvpVal = (tvpTextView3.getText() != null && tvpTextView3.getText().length() > 0) ? Double.parseDouble(tvpTextView3.getText().toString()) : tvpVal;
						tvpTextView3.setText(String.format(Locale.US, "%.2f", tvpTB3+tvpVal-oldTpvVal3));		
						changedField3.setText("1");
						Double totalTVD = 0.0;
						for(int x =0; x< tableD.getChildCount(); x++){
							View child =tableD.getChildAt(x);
							if(child != null && child instanceof TableRow){
								TableRow tableRow = (TableRow)child;
								TextView rowTvVal = (TextView) tableRow.getChildAt(25);
								if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
									Double val = Double.parseDouble(rowTvVal.getText().toString());
									totalTVD = totalTVD + val;
								}
							}
						}
						
						
						//Set total tvp.
						TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
						totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));
						
						Double targetVal = 0.0;
						TextView rxTotal = (TextView)componentAAAHVTableRow.getChildAt(1);
						if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
							targetVal =Double.parseDouble(rxTotal.getText().toString()) ;
						}
						
						Double soVal = 0.0;
						TextView salesPromot = (TextView)componentAAAHVTableRow.getChildAt(9);
						if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
							soVal =Double.parseDouble(salesPromot.getText().toString()) ;
						}
						
						
						Double achValue = targetVal > 0 ? (totalTVD + soVal)/targetVal*100 : 0 ;
						
						TextView acvField = (TextView)componentAAAHVTableRow.getChildAt(5);
						acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));
						
						Double deviationValue = totalTVD - targetVal + soVal;
						TextView deviation = (TextView)componentAAAHVTableRow.getChildAt(7);
						deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));				
						
						
				    }
				  })
				.setNegativeButton("Cancel",
				  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				    }
				  });

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
				
		}
	
	
	/**
	 * Starts the sales target request for the given year, month and field force id. The reply
	 * arrives in serverResponse under GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void sendSalesTargetInfoRequest(int year, int month, long getMpoId){	
		
	GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask(this, context, year, month, getMpoId);
	task.execute();
	}
	
	/**
	 * Shows a message dialog whose Ok button only closes it. It uses the framework AlertDialog,
	 * while serverResponse uses the support library one.
	 */
	public void showAlertMessage(String title, String msg, boolean isCancelable){
		new android.app.AlertDialog.Builder(context)
		.setTitle(title)
		.setCancelable(isCancelable)
		.setMessage(msg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
			
		}).create().show();
}
	
	

}
