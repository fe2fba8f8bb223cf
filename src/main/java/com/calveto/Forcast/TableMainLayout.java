/*
 * Builds a scrollable forecasting grid for one doctor visit plan: each PD, CRM or NPD doctor
 * becomes a row with up to five brand slots, prescription counts and a computed row value, under a
 * summary row of target, forecast, achievement percent, deviation and a sales promotion entry. Row
 * data is computed once in sampleObjects() from the local doctor and product tables. The
 * constructor then lays out seven tables (X, Y, A, B, C, D and the footer) in a RelativeLayout,
 * sizes the body cells from the measured header cells and keeps the header and body scroll offsets
 * in step. The sales target arrives asynchronously through serverResponse(), which fills the
 * summary row. Editing a PD doctor's Rx cell or the sales promotion field recomputes the row value
 * and the summary figures from cells addressed by fixed child indices. Submit reads every row back
 * out of tableC and tableD by those same indices and sends them as one forecasting request.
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
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.request.CreateForcastingRequest;
import com.calveto.requesttask.CreateForcastingTask;
import com.calveto.requesttask.GetMpoSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CreateForcastingResponse;
import com.calveto.response.GetMpoSalesTargetInfoResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.ForcastingBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The view is the RelativeLayout that holds all the tables, and it is also the listener given to
 * the server tasks and the medicine dialogs, so their responses and selections come back to this
 * instance.
 */
public class TableMainLayout extends RelativeLayout implements
		MedicineItemSelectionForcastListener,MedicineItemSelectionListener, ServerResponseListener {
	TextView rxeditText1;
	TextView rxeditText2;
	TextView rxeditText3;
	boolean[] checkedItems;
	String[] listItems;
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	List<String> productNames;
	private Spinner selectOption;
	Dialog quantityDialog;
	TextView mItemSelected;
	TextView hitRxPercentView;
	private Double boxRx;
	private String sType;
	

	public final String TAG = "TableMainLayout.java";

	TextView rxTargetField;
	TextView forcastField;
	TextView acvField;
	TextView deviationField;
	
	/**
	 * Running sum of every row's hit-adjusted value, built up in sampleObjects() and shown as the
	 * first forecast in the summary row; it must be complete before componentAAAHVTableRow()
	 * creates that row.
	 */
	private Double forcastTvp = 0.0;
	/**
	 * Sales target as text. It stays "0" until a successful target response reaches populateUI(),
	 * and the sales promotion watcher parses it as the target.
	 */
	String targetValDb = "0";
	/**
	 * Per-Rx value (TP × box Rx) of the product in brand slot 1, 2 or 3 of the row whose Rx dialog
	 * was opened last; it is set when the dialog opens and read again when OK is pressed.
	 */
	Double tvpB1;
	Double tvpB2;
	Double tvpB3;
	/**
	 * What the slot's previous Rx count added to the row value, captured when the dialog opens so
	 * that OK can subtract it before adding the new amount.
	 */
	Double oldTpvVal1=0.0 ;
	Double  oldTpvVal2 =0.0;
	Double  oldTpvVal3 = 0.0;
	/**
	 * Row value cell (child 25) of the row whose Rx dialog is open; OK rewrites it.
	 */
	TextView tvpTextView1;
	TextView tvpTextView2;
	TextView tvpTextView3;
	TextView rx1;
	TextView rx2;
	TextView rx3;
	/**
	 * Every doctor from the local doctor table, scanned to find the plan's doctors by id.
	 */
	List<DoctorSmallBean> doctorSmallBeanList1;
	List<String> doctorList;
	Context context;
	/**
	 * One entry per grid row; their order is the row order of both tableC and tableD.
	 */
	List<SampleObject> sampleObjects;
	/**
	 * Products picked through medicineSelectedForcast, merged by product id.
	 */
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	LayoutInflater mInflater;
	/**
	 * The plan's doctors in plan order, before they are grouped and sorted.
	 */
	List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<DoctorSmallBean>();

	/**
	 * X holds a placeholder row in the top-left corner, Y the summary row, A and B the fixed and
	 * scrolling column headers, C and D the fixed and scrolling body, and the footer the Submit
	 * button.
	 */
	TableLayout tableX;
	TableLayout tableY;
	TableLayout tableA;
	TableLayout tableB;
	TableLayout tableC;
	TableLayout tableD;
	TableLayout tableFooter;

	/**
	 * B and D scroll sideways together and C and D scroll vertically together; the inner scroll
	 * classes mirror the offsets.
	 */
	HorizontalScrollView horizontalScrollViewB;
	HorizontalScrollView horizontalScrollViewD;
	ScrollView scrollViewC;
	ScrollView scrollViewD;

	/**
	 * Summary row. Its child order (1 target, 3 forecast, 5 achievement %, 7 deviation, 9 sales
	 * promotion EditText) is relied on by index in populateUI, sendForcasting and the Rx dialogs.
	 */
	TableRow componentAAAHVTableRow;
	/**
	 * Entries 0 to 2 label tableA and entries 3 to 35 label tableB. The padding spaces in the
	 * labels widen the measured header cells, and those widths set the body column widths.
	 */
	String[] headers = new String[] { "      Dr. ID      ",
			"            Dr.Name           ", "PD/NPD - NOP",
			"                P1                ", "Type", "  RX  ", "",
			"   Brand1ProductID   ", "                P2                ",
			"Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
			"                P3                ", "Type", "  RX  ", "B3Tvp",
			"   Brand3ProductID   ", "                P4                ",
			"Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
			"                P5                ", "Type", "  RX  ", "B5Tvp",
			"   Brand5ProductID   ", "      TPV      ", "", "", "", "", "", "",
			"Hit RX Percent" };

	
	
	String[] headers1 = new String[] { "Target Val", "    --     ",
			"Forcast Rx Val.", "    --   ", "Forcasted Acv%", "   --   ",
			"    Deviation    ", "   ----   " };

	/**
	 * One width per header column. getTableRowHeaderCellWidth() fills it from the measured header
	 * cells and the body cell builders read it, so it holds zeros until that call.
	 */
	int[] headerCellsWidth = new int[headers.length];
	int[] headerCellsWidth1 = new int[headers1.length];

	private long getMpoId;
	private FragmentManager fragmentManager;
	private DoctorVisitPlanBean doctorVisitInfo;
	List<Long> uniqueDoctorIdList;
	Button button1;
	List<ProductBean> productList;

	private GetMpoSalesTargetInfoResponse salesTargetInfo;
	EditText salesPromt;

	/**
	 * Order matters here. Row data is computed before any view exists because the summary row
	 * shows forcastTvp. Ids are set before the layout rules refer to them. Header rows are added
	 * and measured before the body rows copy their widths. button1 and salesPromt only exist once
	 * their rows are built, so the listeners are attached last.
	 */
	public TableMainLayout(Context context,
			DoctorVisitPlanBean dvpb, FragmentManager fm) {
		super(context);
		this.context = context;
		this.fragmentManager = fm;
		this.rxeditText1 = new TextView(context);
		this.rxeditText2 = new TextView(context);
		this.rxeditText3 = new TextView(context);
		// Loaded once; the list is used for brand lookups when rows are built and for the product
		// search in the Rx dialogs.
		ProductsDao helper = new ProductsDao(context);
		this.productList = helper.getProductsList();
		
		// The lines after this read doctorVisitInfo directly, so construction needs a non-null
		// plan.
		if(dvpb!=null)
		this.doctorVisitInfo = dvpb;
		uniqueDoctorIdList = doctorVisitInfo.getDoctorIdList();
		// Must run before the summary row is built, because it accumulates forcastTvp, which
		// componentAAAHVTableRow() shows as the forecast.
		sampleObjects = sampleObjects();
		// Requests the plan month's sales target for the signed-in person; the result returns
		// through serverResponse().
		sendSalesTargetInfoRequest(doctorVisitInfo.getScheduledForYear(),
				doctorVisitInfo.getScheduledForMonth(), getMpoId);
        initComponents();
		// Returns at once here unless salesTargetInfo is already set, which only serverResponse()
		// does; the summary row is filled in when the target response arrives.
		populateUI();

		// Ids must exist before addComponentToMainLayout() builds RelativeLayout rules from them.
		setComponentsId();
		// The scroll classes compare these tags to decide which partner pane to move.
		setScrollViewAndHorizontalScrollViewTag();
		// add horizontalScrollViewB and scrollViewC and scrollViewD
		// to the view ViewGroup i.e. TableMainLayout
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		// tableD sits in a horizontal pane nested inside a vertical pane, so the body scrolls both
		// ways, while B only scrolls sideways and C only up and down.
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);
		// add table X,A,Y,B,C,D and Footer to the Main Layout
		addComponentToMainLayout();

		this.setBackgroundColor(Color.WHITE);

		// Add content to component X
		addTableRowToTableX();

		// add header to component Y
		addTableRowToTableHeaderValue();

		// add header to component A
		addTableRowToTableA();
		// add header to component B
		addTableRowToTableB();

		// resize header height
		resizeHeaderHeight();
		// get the TableRow header cell width
		getTableRowHeaderCellWidth();
		// generate table row for table C and table D
		generateTableC_AndTable_D();
		// resize the row height of table c and table d (body) based on row
		// height
		resizeBodyTableRowHeight();
		// add the footer to footer section
		addTableRowToTableFooter();	
		// Submit collects the grid as it currently appears and sends it; the server reply arrives
		// in serverResponse().
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendForcasting();
				
			}
		});
		// Recomputes deviation and achievement after every edit of the sales promotion field,
		// using the current target and forecast.
		salesPromt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Until a target response arrives this parses "0", and the rxTargetValue > 0 check
				// below then keeps achievement at 0.
				Double rxTargetValue = Double.parseDouble(targetValDb);
				Double forcastValue = 0.0;
				if (forcastField.getText() != null
						&& forcastField.getText().length() > 0) {
					forcastValue = Double.parseDouble(forcastField.getText()
							.toString());
				}
				Double salesPromtValue = 0.0;
				if (salesPromt.getText() != null
						&& salesPromt.getText().length() > 0) {
					salesPromtValue = Double.parseDouble(salesPromt.getText()
							.toString());
				}

				// Example: target 1000, forecast 900 and promotion 50 give deviation 900 - 1000 +
				// 50 = -50 and achievement (900 + 50) / 1000 × 100 = 95.
				Double deviationValue = forcastValue - rxTargetValue
						+ salesPromtValue;
				Double achValue = 0.0;

				// A target of zero or less leaves achievement at 0 instead of dividing by it.
				if (rxTargetValue > 0) {

					achValue = ((forcastValue + salesPromtValue) / rxTargetValue) * 100;
				}
				// Math.round on a Double gives a long, so both fields show whole numbers, with
				// halves rounding up (94.5 shows as 95).
				deviationField.setText("" + Math.round(deviationValue));
				acvField.setText("" + Math.round(achValue));

			}

		});

	}

	/**
	 * Horizontal pane that mirrors its horizontal offset onto its partner: the pane tagged for B
	 * drives D, and any other pane (D) drives B, so header and body columns stay aligned. The tag
	 * must be set before the first scroll, since getTag() is cast to String and compared.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// here we get the control of which scroll view is being scrolled
			if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
				// scrollTo makes no change when the partner is already at this offset, so the
				// partner's own callback does not keep the two bouncing.
				horizontalScrollViewD.scrollTo(l, 0);
			} else {
				horizontalScrollViewB.scrollTo(l, 0);
			}

		}
	}

	/**
	 * Vertical pane that mirrors its vertical offset: the pane tagged for C drives D and any other
	 * pane drives C, so each fixed doctor cell stays beside its scrolling row.
	 */
	class MyScrollView extends ScrollView {
		public MyScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// here we get the control of which scroll view is being scrolled
			if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
				// Only the vertical offset is copied; the horizontal offset is left at 0 because
				// these panes scroll vertically only.
				scrollViewD.scrollTo(0, t);
			} else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	/**
	 * Starts the target request with this view as the listener, for the plan's year and month and
	 * the person id from the user session.
	 */
	private void sendSalesTargetInfoRequest(int year, int month, long getMpoId) {
		GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask(this,
				context, year, month, UserSessionInfo.getInstance()
						.getPersonId(context));
		task.execute();
	}

	/**
	 * Builds one SampleObject per grid row. It picks the plan's doctors from the local doctor
	 * table, orders them PD first, then CRM, then NPD, each group by weekly NOP from high to low,
	 * looks up each doctor's three brands in the product list and computes the row value, adding
	 * it to forcastTvp. Doctors of any other project type get no row.
	 */
	List<SampleObject> sampleObjects() {
		// collect the full details of every unique doctor in the plan
		doctorSmallBeanList1 = new DoctorsDao(context).getDoctorsList();
		// Ids are matched as strings and only the first doctor with each id is taken; a plan id
		// with no doctor in the table adds nothing, and an id listed twice in the plan adds two
		// rows.
		for (Long doctorId : uniqueDoctorIdList) {
			for (DoctorSmallBean dsb : doctorSmallBeanList1) {
				if(doctorId.toString().equals(dsb.getDoctorId().toString())){
					doctorSmallBeanList.add(dsb);
					break;
				}
			}
		}
		
		List<DoctorSmallBean> pdList = new ArrayList<DoctorSmallBean>();
		List<DoctorSmallBean> nonPdList = new ArrayList<DoctorSmallBean>();
		List<DoctorSmallBean> crmList = new ArrayList<DoctorSmallBean>();
		List<DoctorSmallBean> outList = new ArrayList<DoctorSmallBean>();
		if (!(doctorSmallBeanList == null || doctorSmallBeanList.isEmpty())) {

			// The three checks are separate ifs, but a type can equal only one of them; types
			// other than PD, NPD and CRM land in no list and so get no row.
			for (DoctorSmallBean dsb : doctorSmallBeanList) {
				if (dsb.getProjectDoctorType().equals("NPD")) {
					nonPdList.add(dsb);
				}
				if(dsb.getProjectDoctorType().equals("PD")) {
					
					pdList.add(dsb);
				}
				if(dsb.getProjectDoctorType().equals("CRM")) {
					crmList.add(dsb);
				}
			}
			
			
		
			// Sorts by weekly NOP ascending with name as the tie-break; the reverse below makes it
			// highest NOP first and, within equal NOP, names in reverse order. Example: (Ali, 3),
			// (Bob, 3), (Cy, 5) sort to Ali, Bob, Cy and reverse to Cy, Bob, Ali.
			Collections.sort(pdList, new Comparator<DoctorSmallBean>() {
				@Override
				public int compare(DoctorSmallBean a, DoctorSmallBean b) {
					if(a.getmNopWeek() == b.getmNopWeek()) {
						return a.getName().compareTo(b.getName());
					}
					return a.getmNopWeek()>b.getmNopWeek()?1:a.getmNopWeek()<b.getmNopWeek()?-1:0;
				}
			});
			
			Collections.reverse(pdList);   // highest NOP first
			
			Collections.sort(crmList, new Comparator<DoctorSmallBean>() {
				@Override
				public int compare(DoctorSmallBean a, DoctorSmallBean b) {
					if(a.getmNopWeek() == b.getmNopWeek()) {
						return a.getName().compareTo(b.getName());
					}
					return a.getmNopWeek()>b.getmNopWeek()?1:a.getmNopWeek()<b.getmNopWeek()?-1:0;
				}
			});
			
			Collections.reverse(crmList);
			
			Collections.sort(nonPdList, new Comparator<DoctorSmallBean>() {
				@Override
				public int compare(DoctorSmallBean a, DoctorSmallBean b) {
					if(a.getmNopWeek() == b.getmNopWeek()) {
						return a.getName().compareTo(b.getName());
					}
					return a.getmNopWeek()>b.getmNopWeek()?1:a.getmNopWeek()<b.getmNopWeek()?-1:0;
				}
			});
			Collections.reverse(nonPdList);   // highest NOP first
			
			
			// Grid order by group: PD rows, then CRM rows, then NPD rows.
			outList.addAll(pdList);
			outList.addAll(crmList);
			outList.addAll(nonPdList);

		}
		
		
		
		doctorList = new ArrayList<String>();
		List<SampleObject> sampleObjects = new ArrayList<SampleObject>();
		// Sorts the shared product list by box Rx, largest first after the reverse. Brand lookups
		// stop at the first matching brand id, so a brand that several products share resolves to
		// the one with the largest box Rx. This ordering also carries over to the Rx dialogs'
		// product search.
		Collections.sort(productList,new Comparator<ProductBean>() {
			
			@Override
			public int compare(ProductBean o1, ProductBean o2) {
				if(o1.getBoxRx() == o2.getBoxRx())
				{
				return o1.getBoxRx().compareTo(o2.getBoxRx());}
				return o1.getBoxRx() > o2.getBoxRx() ? 1: o1.getBoxRx() < o2.getBoxRx() ? -1:0 ; 
			}
		});
		
		Collections.reverse(productList);
		for (DoctorSmallBean doctorSmallBean : outList)
		{
			// Placeholder products with a blank name stand in when a brand id is missing, zero or
			// not found, so the row still gets empty name cells.
			ProductBean brand1= new ProductBean();
			brand1.setName("");
			ProductBean brand2= new ProductBean();
			brand2.setName("");
			ProductBean brand3 = new ProductBean();
			brand3.setName("");
			// Brand ids are compared as strings with each product's brand id, and the first match
			// wins.
			if(doctorSmallBean.getBrandID1()!=null&& doctorSmallBean.getBrandID1()>0)
			for (ProductBean prod	: productList) {
				if(doctorSmallBean.getBrandID1().toString().equals(prod.getProductBrandId().toString()))	
					{
						brand1 = prod;
						break;
					}
			}
			if(doctorSmallBean.getBrandID2()!=null&& doctorSmallBean.getBrandID2()>0)
			for (ProductBean prod	: productList) {
				if(doctorSmallBean.getBrandID2().toString().equals(prod.getProductBrandId().toString()))	
					{
						brand2 = prod;
						break;
					}
			}
			if(doctorSmallBean.getBrandID3()!=null&& doctorSmallBean.getBrandID3()>0)
			for (ProductBean prod	: productList) {
				if(doctorSmallBean.getBrandID3().toString().equals(prod.getProductBrandId().toString()))	
					{
						brand3 = prod;
						break;
					}
			}
			// A slot's value is TP × box Rx × the doctor's monthly Rx for that brand, with each
			// missing factor counted as 0. Example: TP 10, box Rx 2 and monthly Rx 5 give 100.
			Double brand1Total = (brand1.getTP()==null?0.0:brand1.getTP())*(brand1.getBoxRx()==null?0:brand1.getBoxRx())*(doctorSmallBean.getBrand1MonthlyRX()==null?0.0:doctorSmallBean.getBrand1MonthlyRX());
			Double brand2Total = (brand2.getTP()==null?0.0:brand2.getTP())*(brand2.getBoxRx()==null?0:brand2.getBoxRx())*(doctorSmallBean.getBrand2MonthlyRX()==null?0.0:doctorSmallBean.getBrand2MonthlyRX());
			Double brand3Total = (brand3.getTP()==null?0.0:brand3.getTP())*(brand3.getBoxRx()==null?0:brand3.getBoxRx())*(doctorSmallBean.getBrand3MonthlyRx()==null?0.0:doctorSmallBean.getBrand3MonthlyRx());
			Double tvp = brand1Total + brand2Total+ brand3Total;
			// A missing or non-positive hit Rx percent counts as 100, so the value is not reduced.
			Double hitRxPercent = doctorSmallBean.getmHitRxPercent()==null?100:(doctorSmallBean.getmHitRxPercent()>0? doctorSmallBean.getmHitRxPercent():100);
			
			// Example: slot values 100, 50 and 0 sum to 150, and with hit Rx 80 the row value is
			// 150 × 80 / 100 = 120. That amount is added to forcastTvp and shown rounded in the
			// row's TVP cell.
			tvp =tvp*hitRxPercent/100;
		forcastTvp+=tvp ;
			
			// Argument order matters because the row builders read the values back by position.
			// The third value is the type followed by weekly NOP × 4 (for example "PD - 8"), and
			// its first two characters decide whether the Rx cells can be edited. The type mark is
			// "R" only for a PD doctor whose brand matched a product. Later values carry the
			// rounded row value, doctor id, month, year and hit Rx percent.
			SampleObject sampleObject = new SampleObject("" + doctorSmallBean.getCode(),
					"" + doctorSmallBean.getName(),doctorSmallBean.getProjectDoctorType()+
					" - "+ (doctorSmallBean.getmNopWeek()*4) ,
					brand1.getName() , (doctorSmallBean
							.getProjectDoctorType().equals("PD")
							&& (brand1.getProductId() != null) ? "R"
							: ""),
							(doctorSmallBean.getBrand1MonthlyRX()==null? "":"" + doctorSmallBean.getBrand1MonthlyRX())
							,"" ,(brand1.getProductId()==null? "":"" + brand1.getProductId()),
							brand2.getName() ,(	doctorSmallBean
									.getProjectDoctorType().equals("PD")
									&& (brand2.getProductId()!=null) ? "R"
									: "") ,  (doctorSmallBean.getBrand2MonthlyRX()==null? "":"" + doctorSmallBean.getBrand2MonthlyRX())
									,"",( brand2.getProductId()==null? "":""+brand2.getProductId())
								, brand3.getName() ,(doctorSmallBean
								.getProjectDoctorType().equals("PD")
								&&(brand3.getProductId() != null) ? "R"
								: "") ,  (doctorSmallBean.getBrand3MonthlyRx()==null? "":"" + doctorSmallBean.getBrand3MonthlyRx())	
								,"" , ( brand3.getProductId()==null? "":""+ brand3.getProductId()) 
								,"","","","","","","","","",
									"",
									""+doubleToIntRound(tvp)
									,"" + doctorSmallBean.getDoctorId(),
									"" + doctorVisitInfo.getScheduledForMonth(),
									"" + doctorVisitInfo.getScheduledForYear(),
									"", "" ,"",""+hitRxPercent);
			sampleObjects.add(sampleObject);
		}
		return sampleObjects;
	}

	/**
	 * Creates the tables and the four scroll panes. The panes are the inner scroll classes so that
	 * scrolling one moves its partner, and all of this must exist before any add or measure step
	 * in the constructor.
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
	 * Set Components ID
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {
		// These small fixed ids let the rules in addComponentToMainLayout() refer to the views.
		// tableB and tableD get no id here, since they live inside scroll panes.
		tableX.setId(7);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);
	}

	/**
	 * Set Scroll View tags
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		// onScrollChanged in the scroll classes compares these exact strings, ignoring case, to
		// choose which partner to move.
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}

	/**
	 * 
	 * This adds the content of the tables to the TableMainLayout
	 */
	private void addComponentToMainLayout() {

		// Resulting layout: X in the top left, Y to its right, A below Y, B right of A and below
		// Y, C below A, D right of C and below B. The fixed header and the fixed left columns
		// frame the scrolling body.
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
		componentFooter_Params.addRule(RelativeLayout.ALIGN_BOTTOM,scrollViewC.getId());
		componentFooter_Params.addRule(RelativeLayout.RIGHT_OF, tableC.getId());

		
		// tableX takes the default top-left spot; every other view is placed by the rules above,
		// which depend on the ids from setComponentsId().
		addView(tableX);
		addView(tableY, componentY_Params);
		addView(tableA, componentA_Params);
		addView(horizontalScrollViewB, componentB_Params);
		addView(scrollViewC, componentC_Params);
		addView(scrollViewD, componentD_Params);
		addView(tableFooter,componentFooter_Params);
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

	private void addTableRowToTableHeaderValue() {
		tableY.addView(componentAAAHVTableRow());
	}

	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}

	private void addTableRowToTableB() {
		tableB.addView(componentBTableRow());
	}
	
	private void addTableRowToTableFooter()
	{
		tableFooter.addView(componentFooterTableRow());
	}

	/**
	 * Creates button1 here; the constructor attaches the submit listener afterwards, so this row
	 * must be built first.
	 */
	TableRow componentFooterTableRow() {
		TableRow componentFooterTableRow = new TableRow(context);

		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		 button1 = new Button(context);
		 button1.setText("Submit");
		 button1.setLayoutParams(params);
		
		 componentFooterTableRow.addView(button1);
	
		return componentFooterTableRow;

	}
	/**
	 * Corner row for tableX with eight fixed placeholder labels, each sharing the same 2 px left
	 * margin.
	 */
	TableRow componentAATableRow() {
		TableRow componentAATableRow = new TableRow(context);

		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		 TextView v1 = headerTextView("aaa");
		 TextView v2 = headerTextView("bbb");
		 TextView v3 =headerTextView("ccv");
		 TextView v4=headerTextView("ddd");
		 TextView v5 =headerTextView("eee");
		 TextView v6=headerTextView("fff");
		 TextView v7=headerTextView("gggg");
		 TextView v8=headerTextView("hhhh");
		 v1.setLayoutParams(params);
		 v2.setLayoutParams(params);
		 v3.setLayoutParams(params);
		 v4.setLayoutParams(params);
		 v5.setLayoutParams(params);
		 v6.setLayoutParams(params);
		 v7.setLayoutParams(params);
		 v8.setLayoutParams(params);
		
		 componentAATableRow.addView(v1);
		 componentAATableRow.addView(v2);
		 componentAATableRow.addView(v3);
		 componentAATableRow.addView(v4);
		 componentAATableRow.addView(v5);
		 componentAATableRow.addView(v6);
		 componentAATableRow.addView(v7);
		 componentAATableRow.addView(v8);
		
		return componentAATableRow;

	}

	
	
	TableRow componentAAATableRow() {
		TableRow componentAAATableRow = new TableRow(context);

		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		for (int x = 0; x < 4; x++) {
			TextView v = headerTextView("My Header Value");
			v.setLayoutParams(params);
			componentAAATableRow.addView(v);
		}
		componentAAATableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAATableRow;
	}

	TableRow componentAAAHTableRow() {
		TableRow componentAAAHTableRow = new TableRow(context);
		
		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView v = headerTextView("Target :");
		TextView v1 = headerTextView("Forcast :");
		TextView v2 = headerTextView("Acv %");
		TextView v3 = headerTextView("Deviation");

		v.setLayoutParams(params);
		v1.setLayoutParams(params);
		v2.setLayoutParams(params);
		v3.setLayoutParams(params);

		componentAAAHTableRow.addView(v);
		componentAAAHTableRow.addView(v1);
		componentAAAHTableRow.addView(v2);
		componentAAAHTableRow.addView(v3);

		componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHTableRow;
	}

	/**
	 * Builds the summary row held in componentAAAHVTableRow. Children alternate label and value: 1
	 * target, 3 forecast, 5 achievement %, 7 deviation, 9 the sales promotion EditText. Other
	 * methods address these by index, so the add order below must stay as it is.
	 */
	TableRow componentAAAHVTableRow() {
		componentAAAHVTableRow = new TableRow(context);

		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// set the margins of the cell
		params.setMargins(2, 0, 0, 0);

		TextView v = headerTextView("Target");
		TextView v1 = headerTextView("Forcast");
		TextView v2 = headerTextView("Acv %");
		TextView v3 = headerTextView("Deviation");
		 rxTargetField = headerTextView("0");
		
		// The first forecast is the rounded total from sampleObjects(); 1234.6 shows as 1235.
		forcastField = headerTextView("" + doubleToIntRound(forcastTvp));
		acvField = headerTextView("0");
		deviationField = headerTextView("0");
		            
		
		 TextView v4 = headerTextView("Sales Promt.");
		salesPromt = new EditText(context);
		// Starts at "0" so the sums that parse it always have a number; the plain number input
		// type allows digits only, with no sign or decimal point.
		salesPromt.setText("0");
		salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);

		v.setLayoutParams(params);
		rxTargetField.setLayoutParams(params);
		v1.setLayoutParams(params);
		forcastField.setLayoutParams(params);
		v2.setLayoutParams(params);
		acvField.setLayoutParams(params);
		v3.setLayoutParams(params);
		deviationField.setLayoutParams(params);
		v4.setLayoutParams(params);
		salesPromt.setLayoutParams(params);

		componentAAAHVTableRow.addView(v);
		componentAAAHVTableRow.addView(rxTargetField);
		componentAAAHVTableRow.addView(v1);
		componentAAAHVTableRow.addView(forcastField);
		componentAAAHVTableRow.addView(v2);
		componentAAAHVTableRow.addView(acvField);
		componentAAAHVTableRow.addView(v3);
		componentAAAHVTableRow.addView(deviationField);
		componentAAAHVTableRow.addView(v4);
		componentAAAHVTableRow.addView(salesPromt);


		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);

		return componentAAAHVTableRow;
	}

	/**
	 * Rounds half up to a Long and treats null as 0: 2.5 gives 3 and -2.5 gives -2.
	 */
	private static Long doubleToIntRound(Double val) {
		if (val == null)
			val = 0d;
		return Math.round(val);
	}

	/**
	 * Fixed header for tableA with the first three labels (doctor id, name, type and NOP),
	 * matching the three cells of each tableC row.
	 */
	TableRow componentATableRow() {
		TableRow componentATableRow = new TableRow(context);

		// define the layout parameters
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		TextView v = headerTextView(headers[0]);
		TextView v1 = headerTextView(headers[1]);
		TextView v2 = headerTextView(headers[2]);
		v.setLayoutParams(params);
		v1.setLayoutParams(params);
		v2.setLayoutParams(params);
		componentATableRow.addView(v);
		componentATableRow.addView(v1);
		componentATableRow.addView(v2);

		return componentATableRow;
	}

	/**
	 * Scrolling header for tableB with labels headers[3] to headers[35], 33 cells; its child count
	 * also decides how many columns each tableD row builds.
	 */
	TableRow componentBTableRow() {
		TableRow componentBTableRow = new TableRow(context);

		int headerFieldCount = headers.length;

		// Loop position x shows headers[x + 1] and becomes child x - 2 of this row; the body cell
		// with that column index takes the width measured from it.
		for (int x = 2; x < headerFieldCount - 1; x++) {
			// define the layout parameters
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);

			// The positions listed in the check below are hidden with GONE, get a weighted width
			// and are centred; all other header cells stay visible.
			TextView v1 = headerTextView(headers[x + 1]);
			v1.setLayoutParams(params);
			
			// hidden columns
			if (x == 5 || x == 6 || x == 10 || x == 11 || x == 15 || x == 16
					|| x == 20 || x == 21 || x == 25|| x == 26||x == 33
					|| x == 32 ||x == 31||x == 30||x == 29||x == 18 || x == 19||x == 23 ||x==24) {
				TableRow.LayoutParams paramsInvisivle = new TableRow.LayoutParams(
						headerCellsWidth[x], LayoutParams.WRAP_CONTENT, 1);
				v1.setLayoutParams(paramsInvisivle);
				v1.setVisibility(View.GONE);
				v1.setBackgroundColor(Color.WHITE) ;

				v1.setGravity(Gravity.CENTER);
			}
			componentBTableRow.addView(v1);
			
		}

		return componentBTableRow;
	}

	/**
	 * Creates the body rows in sample order. Row i of tableC and row i of tableD describe the same
	 * doctor, which resizeBodyTableRowHeight() and sendForcasting() rely on.
	 */
	private void generateTableC_AndTable_D() {

		// Logs each header width, which getTableRowHeaderCellWidth() must already have filled.
		for (int x = 0; x < headerCellsWidth.length; x++) {
			Log.v(TAG, headerCellsWidth[x] + "");
		}
		for (SampleObject sampleObject : sampleObjects) {
			TableRow tableRowForTableC = tableRowForTableC(sampleObject);
			TableRow taleRowForTableD = taleRowForTableD(sampleObject);

			// set the background of table C and table D rows
			tableRowForTableC.setBackgroundColor(Color.LTGRAY);
			taleRowForTableD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowForTableC);
			tableD.addView(taleRowForTableD);
		}
	}

	/**
	 * Three fixed cells per row (code, name, type with NOP), each as wide as the matching tableA
	 * header cell.
	 */
	TableRow tableRowForTableC(SampleObject sampleObject) {
		TableRow tableRowForTableC = new TableRow(context);

		for (int x = 0; x < 3; x++) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[x], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);

			TextView v1 = bodyTextView(sampleObject.header1);
			if (x == 0) {
				v1 = bodyTextView(sampleObject.header1);

			} else if (x == 1) {
				v1 = bodyTextView(sampleObject.header2);

			}

			else if (x == 2) {
				v1 = bodyTextView(sampleObject.header3);

			}
			tableRowForTableC.addView(v1, params);
		}

		return tableRowForTableC;
	}

	/**
	 * Builds the scrolling cells for one doctor, one pass per tableB header cell (33 passes).
	 * Passes 0 to 29 and 32 each add a cell and passes 30 and 31 add none, so the hit Rx percent
	 * cell becomes child 30. sendForcasting and the Rx dialogs read children by these indices.
	 * Several cells are GONE but still hold values that are read back on submit.
	 */
	TableRow taleRowForTableD(final SampleObject sampleObject) {
		// define the layout parameters
		final TableRow taleRowForTableD = new TableRow(context);
	
		// Needs the tableB header row to exist, since its cell count sets how many columns to
		// build.
		int loopCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
		final String[] ss = { sampleObject.header4, sampleObject.header5,
				sampleObject.header6, sampleObject.header7, sampleObject.header8,
				sampleObject.header9, sampleObject.header10,sampleObject.header11,
				sampleObject.header12, sampleObject.header13, sampleObject.header14,
				sampleObject.header15,sampleObject.header16,sampleObject.header17,
				sampleObject.header18,sampleObject.header19,sampleObject.header20,
				sampleObject.header21, sampleObject.header22, sampleObject.header23,
				sampleObject.header24,sampleObject.header25,sampleObject.header26,
				sampleObject.header27,sampleObject.header28,sampleObject.header29,
				sampleObject.header30, sampleObject.header31, sampleObject.header32,
				sampleObject.header36};
	
		for (int x = 0; x < loopCount; x++) {

			// Each cell is as wide as its header cell. Body column x uses headerCellsWidth[x + 3]
			// because entries 0 to 2 belong to tableA.
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[x + 3], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);
			// The first two characters of the type-and-NOP text, trimmed, give "PD" for project
			// doctors; only those rows get tappable Rx cells.
			String sampleObjecttPD = StringUtils.trim(
					sampleObject.header3.substring(0, 2));

			// Brand 1 name: shown as text when known; otherwise the cell opens the brand 1 product
			// dialog for this row.
			if (x == 0) {
				TextView productName = new TextView(context); // P1 
			
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				if (!(sampleObject.header4 == null)
						 && !(sampleObject.header4.length() == 0)) {
					productName.setText(sampleObject.header4);
				} else
					productName.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialog(taleRowForTableD);
						}
					});
				productName.setBackgroundColor(Color.WHITE);
				productName.setGravity(Gravity.CENTER);
				productName.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(productName, params);
				
			 }
			if (x == 1) {

				TextView brand1ed = new TextView(context); //type
				brand1ed.setText(sampleObject.header5);
				
				brand1ed.setBackgroundColor(Color.WHITE);
				brand1ed.setGravity(Gravity.CENTER);
				brand1ed.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(brand1ed, params);

			}
			// Brand 1 Rx count: on PD rows a tap opens rxQtyFieldInput1 with the tapped cell, and
			// on other rows the count is read-only.
			if (x == 2) {
				if (sampleObjecttPD.equals("PD")) {

					
				 // The field is replaced for each PD row; the click handler works from the tapped
				 // view, not from this field.
				 rxeditText1 = new TextView(context); // rx
					rxeditText1.setText(sampleObject.header6);
					

					rxeditText1.setBackgroundColor(Color.WHITE);
					rxeditText1.setGravity(Gravity.CENTER);
					rxeditText1.setPadding(5, 5, 5, 5);
					rxeditText1.setOnClickListener(new OnClickListener() {
						

						@Override
						public void onClick(View v) {
							rxQtyFieldInput1(v);
						}
					});
					taleRowForTableD.addView(rxeditText1, params);
				} else {
					TextView Rxed = new TextView(context);
					Rxed.setText(sampleObject.header6);
				
					Rxed.setBackgroundColor(Color.WHITE);
					Rxed.setGravity(Gravity.CENTER);
					Rxed.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(Rxed, params);

				}

				
			
			}
			// Hidden brand 1 value cell that starts empty; on submit an empty cell counts as 0.
			if (x == 3) {

				TableRow.LayoutParams paramsInvisivle = new TableRow.LayoutParams(
						headerCellsWidth[x + 3], LayoutParams.WRAP_CONTENT, 1);
				TextView B1Tvp = new TextView(context);
				
				
				B1Tvp.setVisibility(View.GONE);
				B1Tvp.setBackgroundColor(Color.WHITE);				
				taleRowForTableD.addView(B1Tvp, paramsInvisivle);
			}
			// Hidden brand 1 product id, read by rxQtyFieldInput1 to find the product's TP and box
			// Rx.
			if (x == 4) {
				TextView B1Pid = new TextView(context);
				B1Pid.setText(sampleObject.header8);
				B1Pid.setVisibility(View.GONE);
			
				B1Pid.setBackgroundColor(Color.WHITE);
				
				B1Pid.setGravity(Gravity.CENTER);
				B1Pid.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B1Pid, params);

			}

			// Brand 2 name: shown when known; otherwise a tap opens the brand 2 product dialog for
			// this row.
			if (x == 5) {
						
				TextView productName = new TextView(context); // P2
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				if (!(sampleObject.header9 == null)
						&& !(sampleObject.header9.length() == 0)) {
					productName.setText(sampleObject.header9);
				} else
					productName.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialogB2(taleRowForTableD);
						}
					});
				productName.setBackgroundColor(Color.WHITE);
				productName.setGravity(Gravity.CENTER);
				productName.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(productName, params);
				
			}
			if (x == 6) {

				TextView brand1ed1 = new TextView(context); // Type
				brand1ed1.setText(sampleObject.header10);
				
				brand1ed1.setBackgroundColor(Color.WHITE);
				brand1ed1.setGravity(Gravity.CENTER);
				brand1ed1.setPadding(5, 5, 5, 5);				
				taleRowForTableD.addView(brand1ed1, params);

			}
			// Brand 2 Rx count, tappable through rxQtyFieldInput2 on PD rows only.
			if (x == 7) {
				if (sampleObjecttPD.equals("PD")) {
					
					
					rxeditText2 = new TextView(context); // rx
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
				} else {
					TextView Rxed2 = new TextView(context);
					Rxed2.setText(sampleObject.header11);
					
					Rxed2.setBackgroundColor(Color.WHITE);
					Rxed2.setGravity(Gravity.CENTER);
					Rxed2.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(Rxed2, params);

				}	

			}

			// Hidden brand 2 value cell (child 8), empty at first, so it counts as 0 on submit.
			if (x == 8) {
				
				TextView B2Tvp = new TextView(context);
				 B2Tvp.setVisibility(View.GONE);
				B2Tvp.setBackgroundColor(Color.WHITE);
				B2Tvp.setGravity(Gravity.CENTER);
				B2Tvp.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B2Tvp, params);

			}
			// Hidden brand 2 product id (child 9), used by rxQtyFieldInput2 for its product
			// search.
			if (x == 9) {

				TextView B2Pid = new TextView(context);
				B2Pid.setText(sampleObject.header13);
				 B2Pid.setVisibility(View.GONE);
			
			
				 B2Pid.setBackgroundColor(Color.WHITE);
				 B2Pid.setGravity(Gravity.CENTER);
				 B2Pid.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B2Pid, params);

			}

			 // Brand 3 name: shown when known; otherwise a tap opens the brand 3 product dialog
			 // for this row.
			 if (x == 10) {

					final TextView productName = new TextView(context); // P3
					listItems = getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
					if (!(sampleObject.header14 == null)
							&& !(sampleObject.header14.length() == 0)) {
						productName.setText(sampleObject.header14);
					} else
						productName.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								showMedicineDialogB3(taleRowForTableD);
							}
						});
					productName.setBackgroundColor(Color.WHITE);
					productName.setGravity(Gravity.CENTER);
					productName.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(productName, params);
				 
			 }
			
			if (x == 11) {

				TextView brand1ed2 = new TextView(context);
				brand1ed2.setText(sampleObject.header15);
				
				brand1ed2.setBackgroundColor(Color.WHITE);
				brand1ed2.setGravity(Gravity.CENTER);
				brand1ed2.setPadding(5, 5, 5, 5);				
				taleRowForTableD.addView(brand1ed2, params);

			}
			// Brand 3 Rx count, tappable through rxQtyFieldInput3 on PD rows only.
			if (x == 12) {
				if (sampleObjecttPD.equals("PD")) {
					
					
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
				} else {
					TextView Rxed3= new TextView(context);
					Rxed3.setText(sampleObject.header16);
					
					Rxed3.setBackgroundColor(Color.WHITE);
					Rxed3.setGravity(Gravity.CENTER);
					Rxed3.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(Rxed3, params);
				

				}

			}
			
			// Hidden brand 3 value (child 13) and product id (child 14), read back on submit and
			// by rxQtyFieldInput3.
			if (x == 13) {

				TextView B3Tvp = new TextView(context);
								 B3Tvp.setVisibility(View.GONE);
				
				B3Tvp.setBackgroundColor(Color.WHITE);
				
				B3Tvp.setGravity(Gravity.CENTER);
				B3Tvp.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B3Tvp, params);
			

			}
			if (x == 14) {

				TextView B3Pid = new TextView(context);
				B3Pid.setText(sampleObject.header18);
				
				 B3Pid.setVisibility(View.GONE);

			
				 B3Pid.setBackgroundColor(Color.WHITE);
				
				 B3Pid.setGravity(Gravity.CENTER);
				 B3Pid.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B3Pid, params);

			}
			
			 // Brand 4 and 5 name cells start blank and always open their product dialog; their
			 // type, Rx, value and id cells are hidden and get no data from the sample.
			 if (x == 15) {

					final TextView productName = new TextView(context); // P4
					listItems = getResources().getStringArray(R.array.productList);
					checkedItems = new boolean[listItems.length];
						productName.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								showMedicineDialogB4(taleRowForTableD);
							}
						});
					productName.setBackgroundColor(Color.WHITE);
					productName.setGravity(Gravity.CENTER);
					productName.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(productName, params);
				 
			 }		
			
			if (x == 16) {

				TextView brand1ed3 = new TextView(context);
				brand1ed3.setVisibility(View.GONE);
				brand1ed3.setBackgroundColor(Color.WHITE);
				brand1ed3.setGravity(Gravity.CENTER);
				brand1ed3.setPadding(5, 5, 5, 5);				
				taleRowForTableD.addView(brand1ed3, params);

			}
			if (x == 17) {
					
					
					TextView Rxed3= new TextView(context);
					 Rxed3.setVisibility(View.GONE);
					Rxed3.setBackgroundColor(Color.WHITE);
					Rxed3.setGravity(Gravity.CENTER);
					Rxed3.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(Rxed3, params);
			
			
			}
			if (x == 18) {

				TextView B4Tvp = new TextView(context);
				 B4Tvp.setVisibility(View.GONE);
				
				
				B4Tvp.setBackgroundColor(Color.WHITE);
				B4Tvp.setGravity(Gravity.CENTER);
				B4Tvp.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B4Tvp, params);
			}
			if (x == 19) {

				TextView B4Pid = new TextView(context);
				 B4Pid.setVisibility(View.GONE);
			
				
				B4Pid.setBackgroundColor(Color.WHITE);
			
				B4Pid.setGravity(Gravity.CENTER);
				B4Pid.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B4Pid, params);

			}

			if (x == 20) {
				
				TextView productName = new TextView(context); // P5
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
					productName.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialogB5(taleRowForTableD);
						}
					});
				productName.setBackgroundColor(Color.WHITE);
				productName.setGravity(Gravity.CENTER);
				productName.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(productName, params);
				
			}
			if (x == 21) {

				TextView brand1ed4 = new TextView(context);
				brand1ed4.setVisibility(View.GONE);
				brand1ed4.setBackgroundColor(Color.WHITE);
				brand1ed4.setGravity(Gravity.CENTER);
				brand1ed4.setPadding(5, 5, 5, 5);				
				taleRowForTableD.addView(brand1ed4, params);

			}
			if (x == 22) {
					
					
					TextView Rxed4= new TextView(context);
					 Rxed4.setVisibility(View.GONE);
					Rxed4.setBackgroundColor(Color.WHITE);
					
					Rxed4.setGravity(Gravity.CENTER);
					Rxed4.setPadding(5, 5, 5, 5);
					taleRowForTableD.addView(Rxed4, params);
			
			
			}
			
			if (x == 23) {

				TextView B5Tvp = new TextView(context);
				 B5Tvp.setVisibility(View.GONE);
				
				B5Tvp.setBackgroundColor(Color.WHITE);
				
				B5Tvp.setGravity(Gravity.CENTER);
				B5Tvp.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B5Tvp, params);
			

			}
			if (x == 24) {

				TextView B5Pid = new TextView(context);
				 B5Pid.setVisibility(View.GONE);
			
			
				 B5Pid.setBackgroundColor(Color.WHITE);
				 B5Pid.setGravity(Gravity.CENTER);
				 B5Pid.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(B5Pid, params);

			}

			
			// Visible row value (child 25). The Rx dialogs rewrite it and add it up over all rows
			// to get the summary forecast.
			if (x == 25) {
				
				TextView TVP = new TextView(context);				
				TVP.setBackgroundColor(Color.WHITE);				
				TVP.setGravity(Gravity.CENTER);
				TVP.setText(sampleObject.header29);
				TVP.setPadding(5, 5, 5, 5);
				
				taleRowForTableD.addView(TVP, params);

			}

			// Hidden doctor id, month and year (children 26 to 28) are parsed as numbers on
			// submit, so they must hold digits.
			if (x == 26) {
				TextView dIdTextView = new TextView(context);
				dIdTextView.setVisibility(View.GONE);
				dIdTextView.setBackgroundColor(Color.WHITE);
				dIdTextView.setText(sampleObject.header30);
				dIdTextView.setBackgroundColor(Color.WHITE);
				dIdTextView.setGravity(Gravity.CENTER);
				dIdTextView.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(dIdTextView, params);

			}
			if (x == 27) {
				TextView xMonthTextView = new TextView(context);
				 xMonthTextView.setVisibility(View.GONE);
				 xMonthTextView.setBackgroundColor(Color.WHITE);
				xMonthTextView.setText(sampleObject.header31);
				xMonthTextView.setBackgroundColor(Color.WHITE);
				 xMonthTextView.setGravity(Gravity.CENTER);
				 xMonthTextView.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(xMonthTextView, params);

			}
			if (x == 28) {
				TextView xYearTextView = new TextView(context);
				 xYearTextView.setVisibility(View.GONE);
				 xYearTextView.setBackgroundColor(Color.WHITE);
				xYearTextView.setText(sampleObject.header32);
				xYearTextView.setBackgroundColor(Color.WHITE);
				 xYearTextView.setGravity(Gravity.CENTER);
				 xYearTextView.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(xYearTextView, params);
	
			}
			// Hidden id of the signed-in person, sent on submit as the field force id.
			if (x == 29) {
				TextView mFFId = new TextView(context);
				 mFFId.setVisibility(View.GONE);
				 mFFId.setBackgroundColor(Color.WHITE);
				mFFId.setText(
						 Long.toString(UserSessionInfo.getInstance().getPersonId(context)));
				mFFId.setBackgroundColor(Color.WHITE);
				 mFFId.setGravity(Gravity.CENTER);
				 mFFId.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(mFFId, params);

			}
			// With no cell added for passes 30 and 31, this cell becomes child 30; it holds the
			// hit Rx percent that the Rx dialogs scale by.
			if (x == 32)
			{
				TextView hitRxPercent	= new	TextView(context);
				hitRxPercent.setBackgroundColor(Color.WHITE);
				hitRxPercent.setText(sampleObject.header36);
				hitRxPercent.setBackgroundColor(Color.WHITE);
				hitRxPercent.setGravity(Gravity.CENTER);
				hitRxPercent.setPadding(5, 5, 5, 5);
				taleRowForTableD.addView(hitRxPercent, params);
						
			}
			}
			
		

		return taleRowForTableD;
	}

	/**
	 * For creating normal content cell to TableRow
	 */
	TextView bodyTextView(String label) {
		// Styled like headerTextView (white, centred, 5 px padding), so measured header and body
		// sizes are comparable.
		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.WHITE);
		bodyTextView.setText(label);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 5, 5, 5);
		return bodyTextView;
	}

	TextView headerTextView(String label) {
		TextView headerTextView = new TextView(context);
		headerTextView.setBackgroundColor(Color.WHITE);
		headerTextView.setText(label);
		headerTextView.setGravity(Gravity.CENTER);
		headerTextView.setPadding(5, 5, 5, 5);
		return headerTextView;
	}

	/**
	 * This method resize the header height so that all the TableRow cell for the
	 * header has same usize
	 */
	void resizeHeaderHeight() {
		// Measures both header rows and stretches the shorter one to the taller one's height so
		// that the tableA and tableB headers line up.
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);
		// These are used bellow
		int rowAHeight = viewHeight(productNameHeaderTableRow);
		int rowBHeight = viewHeight(productInfoTableRow);

		// On equal heights the tableB row is chosen and set to the height it already has.
		TableRow tableRow = (rowAHeight < rowBHeight) ? productNameHeaderTableRow
				: productInfoTableRow;
		// getting the row height
		int finalHeight = (rowAHeight > rowBHeight) ? rowAHeight : rowBHeight;
		matchLayoutHeight(tableRow, finalHeight);
	}

	/**
	 * This method extract all the child views width from the table row header
	 * for table A and table B This make cells in the table C and table D body
	 * the same size as the cells in table A and table B Body
	 */
	void getTableRowHeaderCellWidth() {
		// Needs both header rows to exist. Widths 0 to 2 come from tableA's cells, and width x for
		// x of 3 or more comes from tableB's cell x - 3; with 3 + 33 cells this fills all 36
		// entries.
		int tableAChildCount = ((TableRow) tableA.getChildAt(0))
				.getChildCount();
		int tableBChildCount = ((TableRow) tableB.getChildAt(0))
				.getChildCount();

		for (int x = 0; x < (tableAChildCount + tableBChildCount); x++) {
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
	 * This method does the followings:
	 * 
	 * 1. Get all the table rows in tableC and corresponding table row in the
	 * tableD
	 * 
	 * 2. Create variable to store table row height
	 * 
	 * 3. Compare the two table rows height,get the highest and assign it's
	 * value to the variable created in 2.
	 * 
	 * 4. Get the tableRow with the lowest height and resize it to the height
	 * of the highest table row (using the height in 2.)
	 */
	void resizeBodyTableRowHeight() {
		int tableC_ChildCount = tableC.getChildCount();

		// here we are looking for row which the height is lower then other so we
		// can match
		// its height to be the same as the height of the other cell in the row
		// in the other table
		// e.g. cell 1 in row 1 of table D is 30 height and cell 2 in row 1 or
		// table C is 50 height
		// this we have to look for the lower so we can inrease its height

		for (int x = 0; x < tableC_ChildCount; x++) {
			// Rows are paired by index, so tableC and tableD must have the same number of rows in
			// the same doctor order.
			TableRow productNameHeaderTableRow = (TableRow) tableC.getChildAt(x);
			TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);
			// These are used bellow
			int rowAHeight = viewHeight(productNameHeaderTableRow);
			int rowBHeight = viewHeight(productInfoTableRow);

			TableRow tableRow = (rowAHeight < rowBHeight) ? productNameHeaderTableRow
					: productInfoTableRow;
			// getting the row height
			int finalHeight = (rowAHeight > rowBHeight) ? rowAHeight : rowBHeight;

			matchLayoutHeight(tableRow, finalHeight);
		}

	}

	/**
	 * Loops through a table row and sets the height of the first cell that is
	 * not the highest one to the given height
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {
		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();
			// The cell's height is the row height less its vertical margins; a 50 px row whose
			// cell has a 2 px top margin gives 48.
			params.height = height - (params.bottomMargin + params.topMargin);

			return;
		}

		// if a TableRow has more than 1 child
		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();

			// Only the first cell that is not the tallest gets the new height, after which the
			// method returns.
			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}

		}
	}

	/**
	 * Measures every cell to find the tallest. On ties the earliest cell wins, since only a
	 * strictly greater height replaces it. If every cell measures 0 the position stays -1, no cell
	 * counts as tallest, and the caller stretches the first cell.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
		int tableRowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;

		// find the heighest view in this table row
		for (int x = 0; x < tableRowChildCount; x++) {
			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);
			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}
		}
		if (heighestViewPosition == layoutPosition) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, so the result is the view's own preferred size
	 * without parent limits, and it works before layout has run.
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
	 * Handles both tasks started here, told apart by request id. Each branch acts only when the
	 * response status is true and the payload's status code is 0; any other reply is ignored here.
	 */
	@Override
	public void serverResponse(ResponseObject resObj) {

		// validate response
		new ResponseValidator().validateResponse(resObj);

		// check which request the response is for
		if (resObj.getRequestID() == CreateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (resObj.getStatus()) {
				CreateForcastingResponse res = (CreateForcastingResponse) resObj
						.getData();
				if (res.getStatusCode() == 0) {
					
					// Success dialog; its OK button opens the forecast detail list activity.
					AlertDialog alertDialog = new AlertDialog.Builder(context)
					.setTitle("Success!")
					.setMessage("Forcasting has been submitted successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						 public void onClick(DialogInterface dialog, int which)
						 {
							 Intent startActivity = new Intent(context,
										ForcastDetailListActivity.class);
							context.startActivity(startActivity);
							 
						 }
					}).create();
					    
					         
					    alertDialog.show();
					 
					
				}

			}
		} else if (resObj.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			if (resObj.getStatus()) {
				// Kept in a field because populateUI() reads it and returns early while it is
				// null.
				this.salesTargetInfo = (GetMpoSalesTargetInfoResponse) resObj
						.getData();
				if (salesTargetInfo.getStatusCode() == 0) {
					populateUI();

				}

			}
		}
	}

	private void clearViews() {
		((TextView) findViewById(R.id.rxp_target_amount_tv)).setText("");
		((TextView) findViewById(R.id.rxp_achieved_amount_tv)).setText("");
		((TextView) findViewById(R.id.rxp_percentage_tv)).setText("");

	}

	/**
	 * Fills the summary row from the last target response. It writes the target into child 1,
	 * stores it in targetValDb for the sales promotion watcher, then recomputes deviation and
	 * achievement. It does nothing before a response arrives.
	 */
	private void populateUI() {

		if (salesTargetInfo == null)
			return;

		View childY = tableY.getChildAt(0);
		if ((childY != null) && (childY instanceof TableRow)) {

			TableRow tr = (TableRow) childY;
			TextView rxTarget = (TextView) tr.getChildAt(1);
			// An empty target string is shown and stored as 0.
			rxTarget.setText(""
					+ (salesTargetInfo.getTotTgt().length() > 0 ? salesTargetInfo
							.getTotTgt() : 0));
			// target value used by the other calculations
			targetValDb = salesTargetInfo.getTotTgt().length() > 0 ? salesTargetInfo
					.getTotTgt() : "0";
			TextView forcast = (TextView) tr.getChildAt(3);
			Double forcastTotal = Double.parseDouble(forcast.getText()
					.toString());
			TextView achivePurc = (TextView) tr.getChildAt(7);
			Double rxTargetValue = Double.parseDouble(targetValDb);
			Double forcastValue = 0.0;
			if (forcastField.getText() != null
					&& forcastField.getText().length() > 0) {
				forcastValue = Double.parseDouble(forcastField.getText()
						.toString());
			}

			Double salesPromtValue = 0.0;
			if (salesPromt.getText() != null
					&& salesPromt.getText().length() > 0) {
				salesPromtValue = Double.parseDouble(salesPromt.getText()
						.toString());
			}

			// Same formula as the sales promotion watcher: deviation = forecast - target +
			// promotion, and achievement = (forecast + promotion) / target × 100 when the target
			// is positive.
			Double deviationValue = forcastValue - rxTargetValue
					+ salesPromtValue;
			Double achValue = 0.0;

			if (rxTargetValue > 0) {

				achValue = ((forcastValue + salesPromtValue) / rxTargetValue) * 100;
			}
			deviationField.setText("" + Math.round(deviationValue));
			acvField.setText("" + Math.round(achValue));

		}
	}

	@Override
	public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

	}

	@Override
	public void medicineSelected(ProductBean product, int qty) {

	}

	

	@Override
	public void medicineSelected(CompetitorProductBean product) {

	}

	@Override
	public void medicineUnselected(ProductBean product, int qty) {

	}

	/**
	 * Builds one ForcastingBean per tableD row from the cells themselves rather than from
	 * sampleObjects, so Rx edits made in the dialogs are included. All beans go out in one task,
	 * whose reply reaches serverResponse().
	 */
	private void sendForcasting() {
		CreateForcastingRequest req = new CreateForcastingRequest(context);
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		ForcastingBean fb = null;
		for (int x = 0; x < tableD.getChildCount(); x++) {
			fb = new ForcastingBean();

			// The summary values are read again for every row, so all beans carry the same totals.
			View childY = tableY.getChildAt(0);
			if ((childY != null) && (childY instanceof TableRow)) {
				TableRow trY = (TableRow) childY;
				TextView rxTarget = (TextView) trY.getChildAt(1);
				fb.setTotalTgt(Double.parseDouble(rxTarget.getText()
						.toString()));

				TextView forcastTotal = (TextView) trY.getChildAt(3);
				fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal
						.getText().toString()));

				TextView achivePurc = (TextView) trY.getChildAt(5);
				fb.setTotalForcastActPercent(Double.parseDouble(achivePurc
						.getText().toString()));

				TextView deviation = (TextView) trY.getChildAt(7);
				fb.setDeviationTotal(Double.parseDouble(deviation.getText()
						.toString()));

				// Child 9 is the sales promotion EditText; an empty field is sent as 0.
				EditText salesPromotionVal = (EditText) trY.getChildAt(9);
				if (salesPromotionVal.getText() != null
						&& salesPromotionVal.getText().length() > 0)
					fb.setSalesPromotion(Double.parseDouble(salesPromotionVal.getText()
							.toString()));
				else
					fb.setSalesPromotion(0.0);
			}

			// Row x of tableC pairs with row x of tableD; both were built from the same sample.
			View childC = tableC.getChildAt(x);
			if ((childC != null) && (childC instanceof TableRow)) {
				TableRow tr = (TableRow) childC;
				TextView drCode = (TextView) tr.getChildAt(0);
				fb.setDoctorCode(drCode.getText().toString());

				TextView drName = (TextView) tr.getChildAt(1);
				fb.setDoctorName(drName.getText().toString());
				TextView drPd = (TextView) tr.getChildAt(2);
				fb.setPdNpd(drPd.getText().toString());
				
			}
			View childD = tableD.getChildAt(x);
			if ((childD != null) && (childD instanceof TableRow)) {
				TableRow td = (TableRow) childD;
				// Cells are read by fixed child index in the order taleRowForTableD adds them.
				// Each brand slot takes five cells (name, type, Rx, value, product id), so slot 1
				// is children 0 to 4, slot 2 is 5 to 9, and so on.
				TextView b1Name = (TextView) td.getChildAt(0);
				fb.setBrand1OracleProductName(b1Name.getText().toString());
				TextView b1Type = (TextView) td.getChildAt(1);
				fb.setBrand1ProductType(b1Type.getText().toString());
				Integer b1RxTmp = 0;
				TextView b1Rx = (TextView) td.getChildAt(2);
				// An empty Rx cell is sent as 0. Any other text must be a whole number, since
				// Integer.parseInt accepts no decimal point.
				if(b1Rx.getText()!=null && b1Rx.getText().toString().length()!=0)
					fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
				else
					fb.setBrand1BoxRxQty(Integer.parseInt(""+b1RxTmp));
				TextView b1Tvp = (TextView) td.getChildAt(3);
				Double b1TvpTemp = 0.0;
				if(b1Tvp.getText()!=null && b1Tvp.getText().toString().length()!=0)
					{		
						
					fb.setBrand1Tvp(Double.parseDouble(b1Tvp.getText().toString()));}
				else
					fb.setBrand1Tvp(Double.parseDouble(""+b1TvpTemp));
				TextView  b1ProductId = (TextView) td.getChildAt(4);
				fb.setBrand1OracleProductId(b1ProductId.getText().toString());
			
				TextView b2Name = (TextView) td.getChildAt(5);
				fb.setBrand2OracleProductName(b2Name.getText().toString());
				TextView b2Type = (TextView) td.getChildAt(6);
				fb.setBrand2ProductType(b2Type.getText().toString());
				Integer b2RxTemp = 0;
				TextView b2Rx = (TextView) td.getChildAt(7);
				if(b2Rx.getText() != null && b2Rx.getText().toString().length()!=0 )
					fb.setBrand2BoxRxQty(Integer.parseInt(b2Rx.getText().toString() ) );
				else
					fb.setBrand2BoxRxQty(Integer.parseInt(""+b2RxTemp)  );
				Double b2TvpTemp = 0.0;
				TextView b2Tvp = (TextView) td.getChildAt(8);
				if(b2Tvp.getText()!=null && b2Tvp.getText().toString().length()!=0)
					fb.setBrand2Tvp(Double.parseDouble(b2Tvp.getText().toString() ) );
				else
					fb.setBrand2Tvp(Double.parseDouble(""+b2TvpTemp ) );
				TextView  b2ProductId = (TextView) td.getChildAt(9);
				fb.setBrand2OracleProductId(b2ProductId.getText().toString());
				
				TextView b3Name = (TextView) td.getChildAt(10);
				fb.setBrand3OracleProductName(b3Name.getText().toString());
				TextView b3Type = (TextView) td.getChildAt(11);
				fb.setBrand3ProductType(b3Type.getText().toString());
				Integer b3RxTmp=0;
				TextView b3Rx = (TextView) td.getChildAt(12);
				if(b3Rx.getText()!=null && b3Rx.getText().toString().length()!=0 )
					fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString() ));
				else
					fb.setBrand3BoxRxQty(Integer.parseInt(""+b3RxTmp ));
				
				Double b3TvpTmp=0.0;
				TextView b3Tvp = (TextView) td.getChildAt(13);
				if(b3Tvp.getText()!=null && b3Tvp.getText().toString().length()!=0)
					fb.setBrand3Tvp(Double.parseDouble(b3Tvp.getText().toString() ));
				else
					fb.setBrand3Tvp(Double.parseDouble(""+b3TvpTmp ));
				TextView  b3ProducdId = (TextView) td.getChildAt(14);
				fb.setBrand3OracleProductId(b3ProducdId.getText().toString());
				
				TextView b4Name = (TextView) td.getChildAt(15);
				fb.setBrand4OracleProductName(b4Name.getText().toString());
				TextView b4Type = (TextView) td.getChildAt(16);
				fb.setBrand4ProductType(b4Type.getText().toString());
				Integer b4RxTmp = 0;
				TextView b4Rx = (TextView) td.getChildAt(17);
				if(b4Rx.getText()!=null && b4Rx.getText().toString().length()!=0)
					fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString() ));
				else
					fb.setBrand4BoxRxQty(Integer.parseInt(""+b4RxTmp ));
				Double b4TvpTmp =0.0;
				TextView b4Tvp = (TextView) td.getChildAt(18);
				if(b4Tvp.getText() != null && b4Tvp.getText().toString().length()!=0 )
					fb.setBrand4Tvp(Double.parseDouble(b4Tvp.getText().toString() ));
				else
					fb.setBrand4Tvp(Double.parseDouble(""+b4TvpTmp ));
				TextView  b4ProductId = (TextView) td.getChildAt(19);
				fb.setBrand4OracleProductId(b4ProductId.getText().toString());
				
				TextView b5Name = (TextView) td.getChildAt(20);
				fb.setBrand5OracleProductName(b5Name.getText().toString());
				TextView b5Type = (TextView) td.getChildAt(21);
				fb.setBrand5ProductType(b5Type.getText().toString());
				Integer b5RxTmp = 0;
				TextView b5Rx = (TextView) td.getChildAt(22);
				if(b5Rx.getText() != null && b5Rx.getText().toString().length()!=0 )
					fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString() ));
				else
					fb.setBrand5BoxRxQty(Integer.parseInt(""+b5RxTmp ));
				Double b5TvpTmp = 0.0;
				TextView b5Tvp = (TextView) td.getChildAt(23);
				if(b5Tvp.getText() != null && b5Tvp.getText().toString().length()!=0)
					fb.setBrand5Tvp(Double.parseDouble(b5Tvp.getText().toString() ));
				else
					fb.setBrand5Tvp(Double.parseDouble(""+b5TvpTmp ));
				TextView  b5ProductId = (TextView) td.getChildAt(24);
				fb.setBrand5OracleProductId(b5ProductId.getText().toString());

				Double totalTvpTmp = 0.0;
				// Child 25 is the row value, which may carry two decimals after an Rx edit; an
				// empty cell is sent as 0.
				TextView totalTvp = (TextView) td.getChildAt(25);
				if(totalTvp.getText() != null && totalTvp.getText().toString().length()!=0)
					fb.setTotalTvp(Double.parseDouble(totalTvp.getText().toString() ));
				else
					fb.setTotalTvp(Double.parseDouble(""+totalTvpTmp ));
				
				// Hidden doctor id, month, year and person id cells are parsed as numbers.
				TextView dId = (TextView) td.getChildAt(26);
				fb.setDoctorId(Long.valueOf(dId.getText().toString()));
				TextView mXmonth = (TextView) td.getChildAt(27);
				fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));
				TextView mXyear = (TextView) td.getChildAt(28);
				fb.setXYear(Integer.parseInt(mXyear.getText().toString()));
				TextView mFFId = (TextView) td.getChildAt(29);
				fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));
					// The changed flag is sent as 0 for every row.
					fb.setChanged(0);
				// Child 30 is the hit Rx percent cell, since taleRowForTableD adds no cell for
				// passes 30 and 31.
				TextView rxPercent = (TextView) td.getChildAt(30);
				fb.setBrand5Tvp(Double.parseDouble(rxPercent.getText().toString()));
			}
		
			forcastingBeanList.add(fb);
		}

		req.setForcasting(forcastingBeanList);
		// This view is the listener, so the reply is handled in serverResponse().
		CreateForcastingTask task = new CreateForcastingTask(this, context,req);
		task.execute();
	}
	/**
	 * Opens the brand 1 product picker for the given row. It passes a fresh product list, the
	 * plan's promoted products, the sType and boxRx fields, the row, tableD and the summary row.
	 */
	private void showMedicineDialog(TableRow taleRowForTableD) {
		

		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcast dialog = new MedicineItemDialogForForcast(this,false,
				helper.getProductsList(), doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD,sType,boxRx,tableD
						,componentAAAHVTableRow,context);
		dialog.show(fragmentManager, "");
	}
	/**
	 * Brand 2 version of showMedicineDialog, using the brand 2 dialog class with the same
	 * arguments.
	 */
	private void showMedicineDialogB2(TableRow taleRowForTableD) {
		

		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB2 dialog = new MedicineItemDialogForForcastB2(this,false,
				helper.getProductsList(), doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD,sType,boxRx,tableD
						,componentAAAHVTableRow,context);
		dialog.show(fragmentManager, "");
	}private void showMedicineDialogB3(TableRow taleRowForTableD) {
		

		// Brand 3 picker, with the same arguments as the other slots.
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB3 dialog = new MedicineItemDialogForForcastB3(this,false,
				helper.getProductsList(), doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD,sType,boxRx,tableD
						,componentAAAHVTableRow,context);
		dialog.show(fragmentManager, "");
	}private void showMedicineDialogB4(TableRow taleRowForTableD) {
		

		// Brand 4 picker, with the same arguments as the other slots.
		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB4 dialog = new MedicineItemDialogForForcastB4(this,false,
				helper.getProductsList(), doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD,sType,boxRx,tableD
						,componentAAAHVTableRow,context);
		dialog.show(fragmentManager, "");
	}
	/**
	 * Shows a simple message whose OK button only closes it; val decides whether the dialog can be
	 * cancelled, for example with back.
	 */
	public void showAlertMessage(String title, String msg,boolean val) {
		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
				context);
		alertDialog.setTitle(title).setCancelable(val);
		alertDialog.setMessage(msg);
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		alertDialog.create().show();
	}
	
	/**
	 * Brand 5 picker, with the same arguments as the other slots.
	 */
	private void showMedicineDialogB5(TableRow taleRowForTableD) {
		

		ProductsDao helper = new ProductsDao(context);
		MedicineItemDialogForForcastB5 dialog = new MedicineItemDialogForForcastB5(this,false,
				helper.getProductsList(), doctorVisitInfo.getPromotedProducts(),1, taleRowForTableD,sType,boxRx,tableD
						,componentAAAHVTableRow,context);
		dialog.show(fragmentManager, "");
	}
	
	/**
	 * Merges a picked product into selectedMedicineList by product id. A repeat appends the new
	 * type text and adds the box Rx, so type "R" then "S" with box Rx 2 then 3 becomes "RS" and 5.
	 * A new product is stored as given, with its type and box Rx set from the arguments.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean product, String sType,
			Double boxRx) {
		boolean isExistAlready = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			if (selectedMedicineList.get(i).getProductId().longValue() ==  product
					.getProductId().longValue()) {
				isExistAlready = true;
				selectedMedicineList.get(i).setType(
						selectedMedicineList.get(i).getType() + sType);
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
	private void handleSubmit() {
		List<Long> selctedMeds = new ArrayList<Long>();
		
			}
	/**
	 * Edits brand 1's Rx count for the tapped row. Before showing the dialog it finds the product
	 * from the hidden id cell and stores the per-Rx value, the old count's contribution and the
	 * row's TVP and hit Rx cells in fields. OK then swaps the old contribution for the new one in
	 * the row value and recomputes the summary forecast, achievement and deviation over all rows.
	 */
	private void rxQtyFieldInput1(View v) {
		// get prompts.xml view
		 TableRow row = (TableRow) v.getParent();
		int idxRow = tableD.indexOfChild(row);
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		rx1 = (TextView)row.getChildAt(2);
		TextView pid1 = (TextView) row.getChildAt(4);
		// No dialog opens when the row has no brand 1 product id or the id is not in productList.
		if (pid1.getText().length() == 0)
			return;
		Long pid1Val = Long.parseLong(pid1.getText().toString());
		ProductBean  selectedProduct = null;
		for (ProductBean pb : productList) {
			if(pb.getProductId().toString().equals(pid1Val.toString()))
			{
				selectedProduct = pb;
				break;
			}
		}
		if (selectedProduct == null)
			return;
		// Per-Rx value of this product; TP 10 and box Rx 2 give 20.
		tvpB1 = selectedProduct.getTP()*selectedProduct.getBoxRx();
		Double oldRxQty = 0.0;
		if(rx1.getText()!= null && rx1.getText().length() > 0)
			oldRxQty =  Double.parseDouble(rx1.getText().toString());
		// The current count's contribution before hit Rx scaling: 20 per Rx × 5 Rx = 100.
		oldTpvVal1 = tvpB1 * oldRxQty;
		tvpTextView1=(TextView) row.getChildAt(25);
		hitRxPercentView = (TextView)row.getChildAt(30);
		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The dialog starts with the current count filled in.
		userInput.setText(rx1.getText());

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// A hit Rx percent that is not above 0 is treated as 100.
								Double hitRxPercent = 100.0;
								if (hitRxPercentView.getText() != null &&(Double.parseDouble(hitRxPercentView.getText().toString()) > 0)) {
									hitRxPercent = Double
											.parseDouble(hitRxPercentView.getText()
													.toString());
								}
								
								Double rxB1 = 0.0;
								if(userInput.getText() != null && userInput.getText().length() > 0)
									rxB1 =  Double.parseDouble(userInput.getText().toString());
								// Example: a new count of 8 at 20 per Rx is 160, scaled by hit Rx
								// 80 to 128, and the old 100 scales to 80.
								Double  tvpTB1  = 	rxB1 *tvpB1; 
								tvpTB1 = tvpTB1*hitRxPercent/100;
								oldTpvVal1 =  oldTpvVal1*hitRxPercent/100;
								rx1.setText(userInput.getText());	
								
								Double tvpVal=0.0;
								if (tvpTextView1.getText() != null
										&& tvpTextView1.getText().length() > 0) {
									tvpVal = Double.parseDouble(tvpTextView1
											.getText().toString());
								}
								// New row value = current value + new contribution - old
								// contribution, for example 120 + 128 - 80 = 168.00. It is written
								// with two decimals and US digits so Double.parseDouble can read
								// it back.
								tvpTextView1.setText(String.format(Locale.US, "%.2f",tvpTB1 + tvpVal - oldTpvVal1));
							
								Double totalTVD= 0.0;
								// The forecast is summed again from every row's value cell (child
								// 25) instead of being adjusted by the difference, so it matches
								// the cells; empty cells are skipped.
								for (int x = 0; x < tableD.getChildCount(); x++) {
									 View child = tableD.getChildAt(x);
							         if ((child != null) && (child instanceof TableRow)) {
							             TableRow trY = (TableRow) child;
							             TextView rowTvVal = (TextView) trY.getChildAt(25);
										if (rowTvVal.getText() != null
												 && rowTvVal.getText().length() > 0) {
											Double val = Double.parseDouble(rowTvVal
													.getText().toString());
											totalTVD = totalTVD + val;
										}
							         }
								}
								TextView totalVal = (TextView) componentAAAHVTableRow
										.getChildAt(3);
								totalVal.setText(""	+ String.valueOf(doubleToIntRound(totalTVD)));
								Double targetVal = 0.0;
							    TextView rxTotal = (TextView) componentAAAHVTableRow
										.getChildAt(1);
							    // Target and promotion are read from summary cells 1 and 9, and
							    // empty text counts as 0.
							    if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0)
							    {
							    	targetVal = Double.parseDouble(rxTotal.getText().toString());
								}
							    Double soVal = 0.0;
							    
							    TextView salesPromot = (TextView) componentAAAHVTableRow
										.getChildAt(9);
							    if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0)
							    {
							    	soVal = Double.parseDouble(salesPromot.getText().toString());
								}
							    Double achValue = 0.0;
							    // Achievement is only computed for a positive target; a total of
							    // 2000 with promotion 100 and target 2500 gives (2100 / 2500) ×
							    // 100 = 84.
							    if(targetVal > 0)
							    {
							   
							    	achValue = ((totalTVD+soVal)/targetVal)*100;
								
							    }
							    TextView acvField = (TextView) componentAAAHVTableRow
										.getChildAt(5);
							    
							    acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));
							    
							    Double deviationValue = 0.0d;
							    
							       // Deviation = total - target + promotion, so 2000 - 2500 + 100
							       // = -400.
							       deviationValue = totalTVD -targetVal +soVal;
								
							     TextView deviation= (TextView) componentAAAHVTableRow
										.getChildAt(7);
							     deviation.setText(""
											+ String.valueOf(doubleToIntRound(deviationValue)));
								
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Cancel leaves the row and the summary as they were.
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}
	/**
	 * Same flow as rxQtyFieldInput1 for brand 2. The Rx count is child 7 and the product id child
	 * 9; it uses its own tvpB2 and oldTpvVal2 fields but shares hitRxPercentView.
	 */
	private void rxQtyFieldInput2(View v) {
		// get prompts.xml view
		
		TableRow row = (TableRow) v.getParent();
		int idxRow = tableD.indexOfChild(row);
		
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		rx2 = (TextView)row.getChildAt(7);
		TextView pid2 = (TextView) row.getChildAt(9);
		// No dialog opens when the row has no brand 2 product id or the product is not found.
		if (pid2.getText().length() == 0)
			return;
		Long pid2Val = Long.parseLong(pid2.getText().toString());
		ProductBean  selectedProduct = null;
		for (ProductBean pb : productList) {
			if(pb.getProductId().toString().equals(pid2Val.toString()))
			{
				selectedProduct = pb;
				break;
			}
		}
		if (selectedProduct == null)
			return;
		// Per-Rx value for brand 2 (TP × box Rx), kept in a field until OK is pressed.
		tvpB2 = selectedProduct.getTP()*selectedProduct.getBoxRx();
		Double oldRxQty = 0.0;
		if(rx2.getText()!= null && rx2.getText().length() > 0)
			oldRxQty =  Double.parseDouble(rx2.getText().toString());
		oldTpvVal2 = tvpB2 * oldRxQty;
		tvpTextView2=(TextView) row.getChildAt(25);
		hitRxPercentView = (TextView)row.getChildAt(30);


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
							public void onClick(DialogInterface dialog, int id) {
								Double hitRxPercent = 100.0;
								if (hitRxPercentView.getText() != null &&(Double.parseDouble(hitRxPercentView.getText().toString()) > 0)) {
									hitRxPercent = Double
											.parseDouble(hitRxPercentView.getText()
													.toString());
								}
								

								Double rxB2 = 0.0;
								if(userInput.getText()!= null && userInput.getText().length() > 0)
									rxB2 =  Double.parseDouble(userInput.getText().toString());
								Double  tvpTB2  = 	rxB2 *tvpB2;
								tvpTB2 = tvpTB2 * hitRxPercent/100;
								// Old and new contributions get the same hit Rx scaling, so the
								// row value changes by (new count - old count) × per-Rx value ×
								// percent / 100; (8 - 5) × 20 × 80 / 100 = 48.
								oldTpvVal2 =  oldTpvVal2  * hitRxPercent/100;
								
								rx2.setText(userInput.getText());
								
								Double tvpVal=0.0;
								if (tvpTextView2.getText() != null
										&& tvpTextView2.getText().length() > 0) {
									tvpVal = Double.parseDouble(tvpTextView2
											.getText().toString());
								}
								// Two decimals in US format, so the summing loop below can parse
								// the text again.
								tvpTextView2.setText(String.format(Locale.US, "%.2f",tvpTB2 + tvpVal - oldTpvVal2));
							
								Double totalTVD= 0.0;
								// Sums every row's value cell to refresh the summary forecast,
								// then recomputes achievement and deviation exactly as in the
								// brand 1 dialog.
								for (int x = 0; x < tableD.getChildCount(); x++) {
									 View child = tableD.getChildAt(x);
							         if ((child != null) && (child instanceof TableRow)) {
							             TableRow trY = (TableRow) child;
							             TextView rowTvVal =  (TextView) trY.getChildAt(25);
										if (rowTvVal.getText() != null
												 && rowTvVal.getText().length() > 0) {
											Double val = Double.parseDouble(rowTvVal
													.getText().toString());
											totalTVD = totalTVD + val;
										}
							         }
								}
								TextView totalVal = (TextView) componentAAAHVTableRow
										.getChildAt(3);
								totalVal.setText(""	+ String.valueOf(doubleToIntRound(totalTVD)));
								Double targetVal = 0.0;
							    TextView rxTotal = (TextView) componentAAAHVTableRow
										.getChildAt(1);
							    if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0)
							    {
							    	targetVal = Double.parseDouble(rxTotal.getText().toString());
								}
							    Double soVal = 0.0;
							    
							    TextView salesPromot = (TextView) componentAAAHVTableRow
										.getChildAt(9);
							    if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0)
							    {
							    	soVal = Double.parseDouble(salesPromot.getText().toString());
								}
							    Double achValue = 0.0;
							    if(targetVal > 0)
							    {
							   
							    	achValue = ((totalTVD+soVal)/targetVal)*100;
								
							    }
							    TextView acvField = (TextView) componentAAAHVTableRow
										.getChildAt(5);
							    
							    acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));
							    
							    Double deviationValue = 0.0d;
							    
							       deviationValue = totalTVD -targetVal +soVal;
								
							     TextView deviation= (TextView) componentAAAHVTableRow
										.getChildAt(7);
							     deviation.setText(""
											+ String.valueOf(doubleToIntRound(deviationValue)));
								
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	
	}
	/**
	 * Same flow as rxQtyFieldInput1 for brand 3. The Rx count is child 12 and the product id child
	 * 14, with its own tvpB3 and oldTpvVal3 fields.
	 */
	private void rxQtyFieldInput3(View v) {
		// get prompts.xml view
		TableRow row = (TableRow) v.getParent();
		int idxRow = tableD.indexOfChild(row);
		
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		
		rx3 = (TextView) row.getChildAt(12);
		TextView pid3 = (TextView) row.getChildAt(14);
		// No dialog opens when the row has no brand 3 product id or the product is not found.
		if (pid3.getText().length() == 0)
			return;
		Long pid3Val = Long.parseLong(pid3.getText().toString());
		ProductBean  selectedProduct = null;
		for (ProductBean pb : productList) {
			if(pb.getProductId().toString().equals(pid3Val.toString()))
			{
				selectedProduct = pb;
				break;
			}
		}
		if (selectedProduct == null)
			return;
		// Per-Rx value for brand 3, read again when OK is pressed.
		tvpB3 = selectedProduct.getTP()*selectedProduct.getBoxRx();
		Double oldRxQty = 0.0;
		if(rx3.getText()!= null && rx3.getText().length() > 0)
			oldRxQty =  Double.parseDouble(rx3.getText().toString());
		oldTpvVal3 = tvpB3 * oldRxQty;
		tvpTextView3=(TextView) row.getChildAt(25);
		hitRxPercentView = (TextView)row.getChildAt(30);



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
							public void onClick(DialogInterface dialog, int id) {
								Double hitRxPercent = 100.0;
								if (hitRxPercentView.getText() != null &&(Double.parseDouble(hitRxPercentView.getText().toString()) > 0)) {
									hitRxPercent = Double
											.parseDouble(hitRxPercentView.getText()
													.toString());
								}
								Double rxB3 = 0.0;
								if(userInput.getText() != null && userInput.getText().length() > 0)
									rxB3 =  Double.parseDouble(userInput.getText().toString());
								Double  tvpTB3  = 	rxB3 *tvpB3;
								tvpTB3 = tvpTB3 * hitRxPercent/100;
								// The old contribution is scaled by the same hit Rx percent as the
								// new one before the swap.
								oldTpvVal3 =  oldTpvVal3 * hitRxPercent/100;
								
								rx3.setText(userInput.getText());
								
								Double tvpVal=0.0;
								if (tvpTextView3.getText() != null
										&& tvpTextView3.getText().length() > 0) {
									tvpVal = Double.parseDouble(tvpTextView3
											.getText().toString());
								}
								// Row value becomes current + new - old, written with two decimals
								// so the summary loop can parse it.
								tvpTextView3.setText(String.format(Locale.US, "%.2f",tvpTB3 + tvpVal - oldTpvVal3));
							
								Double totalTVD= 0.0;
								for (int x = 0; x < tableD.getChildCount(); x++) {
									 View child = tableD.getChildAt(x);
							         if ((child != null) && (child instanceof TableRow)) {
							             TableRow trY =(TableRow) child;
							             TextView rowTvVal =  (TextView) trY.getChildAt(25);
										if (rowTvVal.getText() != null
												 && rowTvVal.getText().length() > 0) {
											Double val = Double.parseDouble(rowTvVal
													.getText().toString());
											totalTVD = totalTVD + val;
										}
							         }
								}
								TextView totalVal = (TextView) componentAAAHVTableRow
										.getChildAt(3);
								totalVal.setText(""	+ String.valueOf(doubleToIntRound(totalTVD)));
								Double targetVal = 0.0;
							    TextView rxTotal = (TextView) componentAAAHVTableRow
										.getChildAt(1);
							    if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0)
							    {
							    	targetVal = Double.parseDouble(rxTotal.getText().toString());
								}
							    Double soVal = 0.0;
							    
							    TextView salesPromot = (TextView) componentAAAHVTableRow
										.getChildAt(9);
							    if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0)
							    {
							    	soVal = Double.parseDouble(salesPromot.getText().toString());
								}
							    Double achValue = 0.0;
							    if(targetVal > 0)
							    {
							   
							    	achValue = ((totalTVD+soVal)/targetVal)*100;
								
							    }
							    TextView acvField = (TextView) componentAAAHVTableRow
										.getChildAt(5);
							    
							    acvField.setText("" + String.valueOf(doubleToIntRound(achValue)));
							    
							    Double deviationValue = 0.0d;
							    
							       deviationValue = totalTVD -targetVal +soVal;
								
							     TextView deviation= (TextView) componentAAAHVTableRow
										.getChildAt(7);
							     deviation.setText(""
											+ String.valueOf(doubleToIntRound(deviationValue)));
								
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	
	}

}
