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
import com.calveto.utils.Messages;
import com.calveto.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own listener: it passes itself to GetMpoSalesTargetInfoTask, CreateForcastingTask
 * and each MedicineItemDialogForForcast variant. Most state lives in fields so that click handlers
 * and dialog callbacks created during the build can reach the same views later.
 */
public class DuplicateTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener,MedicineItemSelectionListener,ServerResponseListener {

    /**
     * scrollViewC scrolls the fixed left body vertically; scrollViewD holds horizontalScrollViewD,
     * which holds tableD, so the right body scrolls both ways while the header scroller and the
     * fixed columns follow it through the scroll-sync subclasses.
     */
    ScrollView scrollViewC;
    ScrollView scrollViewD;
    /**
     * tableA holds the three fixed header cells, tableB the scrollable header cells, tableC the
     * fixed body columns, tableD the scrollable body, tableX a row of placeholder labels, tableY
     * the summary row and tableFooter the Submit button.
     */
    TableLayout tableA;
    TableLayout tableB;
    TableLayout tableC;
    TableLayout tableD;
    TableLayout tableFooter;
    TableLayout tableX;
    TableLayout tableY;
    HorizontalScrollView horizontalScrollViewB;
    HorizontalScrollView horizontalScrollViewD;
    ArrayList<Integer> mUserItems = new ArrayList<>();
    public final String TAG = "TableMainLayout.java";
    private Spinner selectOption;
    String[] listItems;
    boolean[] checkedItems;
    TextView mItemSelected;

    LayoutInflater mInflater;
    Button button1;

    /**
     * Summary row, kept in a field because the Rx dialogs and the medicine pickers are handed it.
     * Its children alternate caption and value, so the values sit at indexes 1 (target), 3
     * (forecast), 5 (achievement %), 7 (deviation) and 9 (sales promotion) and are read back by
     * those indexes.
     */
    TableRow componentAAAHVTableRow;
    private String sType;
    private Double boxRx;

    List<ProductBean> productList;
    List<String> productNames;
    List<DoctorSmallBean> doctorSmallBeanList1;

    /**
     * Per-unit TPV of brands 1 to 3, set to TP times BoxRx of the matched product when an Rx
     * dialog opens and read again by that dialog's OK handler.
     */
    Double tvpB1,tvpB2,tvpB3;
    TextView tvpTextView1,tvpTextView2,tvpTextView3;
    TextView rxTargetField;
    TextView forcastField;
    TextView acvField;
    TextView deviationField;
    List<String> doctorList;
    String targetValDb = "0";

    /**
     * Placeholders created in the constructor; each PD row then replaces the field with its own Rx
     * cell, so after the build they point at the last PD row's cells. The click handlers work on
     * the tapped view, not on these fields.
     */
    TextView rxeditText1;
    TextView rxeditText2;
    TextView rxeditText3;
    /**
     * TPV contribution of the Rx quantity shown when a dialog opened; the OK handler subtracts it
     * from the row total before adding the new contribution.
     */
    Double oldTpvVal1= 0.0;
    Double oldTpvVal2= 0.0;
    Double oldTpvVal3 = 0.0;
    /**
     * Cells captured when an Rx dialog opens: the Rx cell being edited and the row's changed flag.
     * They are shared across rows, so they describe the row of the most recently opened dialog.
     */
    TextView rx1,rx2,rx3;
    TextView changedField1,changedField2,changedField3;
    /**
     * Hit percent cell (column 30) of the row whose dialog opened last; all three Rx dialogs share
     * this field.
     */
    TextView hitRxPercentView;

    /**
     * Column labels: indexes 0 to 2 go to tableA and 3 to 35 to tableB, and headerCellsWidth uses
     * the same indexes. The padding spaces matter because each column's width is the measured
     * width of its header text, which the body cells then copy.
     */
    String[] headers = {"      Dr. ID      ", "            Dr.Name           ",
            "PD/NPD - NOP", "                P1                ", "Type", "  RX  ", "", "   Brand1ProductID   ",
            "                P2                ", "Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
            "                P3                ", "Type", "  RX  ", "B3Tvp", "   Brand3ProductID   ",
            "                P4                ", "Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
            "                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ",
            "      TPV      ", "        Hit RX Percent     ","           Month         ", "           Year          " ,
            "      FFID      ",  "             ForID           ", "             Changed           ","             Hit Percent           "};


    String[] headers1 = {"Target Val", "    --     ", "Forcast Rx Val.", "    --   ","Forcasted Acv%","   --   ", "    Deviation    ", "   ----   "};

    /**
     * One width per header label, filled by getTableRowHeaderCellWidth; it must be filled before
     * body rows are built, since they size their cells from it.
     */
    int[] headerCellsWidth = new int[headers.length];
    private DoctorVisitPlanBean doctorVisitInfo;
    /**
     * Reply of the sales target request; null until serverResponse stores it, and while null the
     * summary row starts with a target of 0.
     */
    private GetMpoSalesTargetInfoResponse salesTargetInfo;

    /**
     * One SampleObject per forecasting bean, in bean order; row i of tableC and of tableD is built
     * from element i.
     */
    List<SampleObject> sampleObjects;
    EditText salesPromt;
    private FragmentManager fragmentManager;
    Context context;
    Dialog quantityDialog;
    /**
     * Products picked through medicineSelectedForcast, with at most one entry per product id.
     */
    List<ProductBean> selectedMedicineList = new ArrayList<>();

    /**
     * Nothing is built unless the plan has at least one forecasting bean; otherwise only a warning
     * dialog is shown and the layout stays empty.
     */
    public DuplicateTableMainLayout(Context context, DoctorVisitPlanBean dvpb, FragmentManager fm) {
        super(context);

        doctorVisitInfo = dvpb;
        this.context = context;
        if(doctorVisitInfo.getForcastingBeanList() != null && doctorVisitInfo.getForcastingBeanList().size() != 0){

            // Only the first bean's year, month and field-force id are used for the request. Its
            // reply is handled in serverResponse, which writes into fields that are created
            // further down this constructor.
            ForcastingBean forcastingBean = doctorVisitInfo.getForcastingBeanList().get(0);
            sendSalesTargetInfoRequest(forcastingBean.getXYear(),forcastingBean.getXMonth(),
                    forcastingBean.getFieldForceId());

        // Loads the doctor list and turns each forecasting bean into a row of strings; this must
        // happen before generateTableC_AndTable_D reads sampleObjects.
        sampleObjects = sampleObjects();


        fragmentManager = fm;
         rxeditText1 = new TextView(context);
         rxeditText2 = new TextView(context);
         rxeditText3 = new TextView(context);
         // The build order is load-bearing: tables and scroll views must exist before ids, tags
         // and nesting; header rows must exist before their widths are measured; widths must be
         // measured before body rows use them; and body rows must exist before their heights are
         // matched.
         initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();
        // tableB goes in the header scroller and tableC in the vertical scroller, while tableD is
        // wrapped twice so it scrolls both ways.
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        addComponentToMainLayout();
        setBackgroundColor(Color.WHITE);
        // Only the header-value row is put into tableY, so tableY's child 0 is the summary row
        // that sendForcasting reads by index.
        addTableRowToTableX();
        addTableRowToTableHeaderValue();
        addTableRowToTableA();
        addTableRowToTableB();
        resizeHeaderHeight();
        // Measures the header cells now that both header rows exist; generateTableC_AndTable_D
        // below needs these widths.
        getTableRowHeaderCellWidth();
        generateTableC_AndTable_D();
        resizeBodyTableRowHeight();
        // Creates button1, so the submit listener can only be attached after this call.
        addTableRowToTableFooter();
            // Registered after the summary row set its initial text, so the build triggers no
            // recalculation; afterwards every edit of the sales promotion recomputes deviation and
            // achievement from the shown target and forecast.
            salesPromt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty fields count as 0; any non-numeric text makes parseDouble throw
                    // NumberFormatException.
                    Double rxTargetValue = 0.0;
                    if(rxTargetField.getText() != null &&
                            rxTargetField.getText().length() > 0 ){
                        rxTargetValue = Double.parseDouble(rxTargetField.getText().toString());
                    }
                    Double forcastValue = 0.0;
                    if(forcastField.getText() != null &&
                            forcastField.getText().length() > 0 ){
                        forcastValue = Double.parseDouble(forcastField.getText().toString());
                    }
                    Double salesPromtValue = 0.0;
                    if(salesPromt.getText() != null &&
                            salesPromt.getText().length() > 0 ){
                        salesPromtValue = Double.parseDouble(salesPromt.getText().toString());
                    }

                    // Example: target 200, forecast 150 and promotion 30 give deviation 150 - 200
                    // + 30 = -20 and achievement (150 + 30) / 200 * 100 = 90.
                    Double deviationValue = forcastValue-rxTargetValue+salesPromtValue;
                    // A target of 0 or less gives achievement 0 instead of dividing by zero.
                    Double achValue = rxTargetValue > 0.0 ? ((forcastValue+salesPromtValue)/rxTargetValue)*100 : 0.0;

                    // Math.round shows whole numbers, so 89.6 becomes 90 and -20.4 becomes -20.
                    deviationField.setText( "" + Math.round(deviationValue));
                    acvField.setText("" + Math.round(achValue));
                }
            });

            // Submit rebuilds every bean from the views, so whatever is on screen at that moment
            // is what gets sent.
            button1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendForcasting();
                }
            });

        }else{

            // On this path button1 and salesPromt are never created and no listeners are attached.
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please, Make Sure Doctor Call Plan First.", false);
        }
        }
    /**
     * Rounds half up to a long and treats null as 0: 2.5 gives 3, -2.5 gives -2 and null gives 0.
     */
    private static Long doubleToIntRound(Double val){
        if(val == null){
            val = 0.0;
        }
        return Math.round(val);
    }
    /**
     * Builds one SampleObject per forecasting row of the visit plan. Each value is turned into
     * text, so a null getter result becomes "null", except brand 5 TVP, which becomes empty text.
     * The total TVP is rounded to a whole number.
     */
    List<SampleObject> sampleObjects(){
        // Replaces doctorSmallBeanList1 with a fresh read from DoctorsDao and resets doctorList on
        // every call.
        doctorSmallBeanList1 = new DoctorsDao(context).getDoctorsList();
        doctorList= new ArrayList<>();

        List<SampleObject> sampleObjects = new ArrayList<>();
        List<ForcastingBean> forcastingBeanList = new ArrayList<>();
        // Works on a copy of the plan's bean list, so the loop is not affected by later changes to
        // that list.
        forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
        for (ForcastingBean fb : forcastingBeanList) {
            // The argument order must stay in step with the headerN fields that tableRowForTableC
            // and taleRowForTableD place into cells, since every cell is later read back by
            // position; the last argument repeats the brand 5 TVP text.
            SampleObject sampleObject = new SampleObject(""+fb.getDoctorCode(), "" + fb.getDoctorName(), ""+fb.getPdNpd(),""+ fb.getBrand1OracleProductName(),""+
                   fb.getBrand1ProductType(), ""+fb.getBrand1BoxRxQty(),""+ fb.getBrand1Tvp(),""+ fb.getBrand1OracleProductId(), ""+fb.getBrand2OracleProductName(), ""+
                    fb.getBrand2ProductType(),""+ fb.getBrand2BoxRxQty() , ""+fb.getBrand2Tvp(),""+ fb.getBrand2OracleProductId(), ""+fb.getBrand3OracleProductName(),
                    ""+fb.getBrand3ProductType(), ""+fb.getBrand3BoxRxQty(),""+fb.getBrand3Tvp(), ""+fb.getBrand3OracleProductId(), ""+fb.getBrand4OracleProductName(),
                    ""+fb.getBrand4ProductType(), ""+fb.getBrand4BoxRxQty(), ""+fb.getBrand4Tvp(), ""+fb.getBrand4OracleProductId(), ""+fb.getBrand5OracleProductName(),
                    ""+fb.getBrand5ProductType(),""+fb.getBrand5BoxRxQty() , (fb.getBrand5Tvp() == null ? "" : ""+fb.getBrand5Tvp()), ""+fb.getBrand5OracleProductId(), ""+doubleToIntRound(fb.getTotalTvp()),
                    ""+fb.getDoctorId(),""+fb.getXMonth(),""+fb.getXYear(),""+fb.getFieldForceId(),""+fb.getForcastingId(),""+fb.getChanged(),(fb.getBrand5Tvp() == null ? "" : ""+fb.getBrand5Tvp()));
            sampleObjects.add(sampleObject);
        }

        return sampleObjects;

    }

    /**
     * Both scroll pairs use the inner subclasses, which mirror each other's scroll position; plain
     * ScrollView or HorizontalScrollView here would leave headers and fixed columns
     * unsynchronised.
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
     * RelativeLayout rules below place views relative to these ids, so the values only need to be
     * distinct among this layout's children.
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
     * The tags decide which partner each scroll view moves in onScrollChanged; they must be set
     * before the first scroll, because a view without a tag would fail at equalsIgnoreCase.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * Arranges the grid: tableX at the top left, tableY to its right, tableA below tableY, the
     * header scroller right of tableA, the fixed body below tableA, the body scroller right of the
     * fixed body and below the header scroller, and the footer against the bottom of the fixed
     * body.
     */
    private void addComponentToMainLayout() {

        // Component Y
        RelativeLayout.LayoutParams componentY_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentY_Params.addRule(RelativeLayout.RIGHT_OF,tableX.getId());
        // Component A
        RelativeLayout.LayoutParams componentA_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentA_Params.addRule(RelativeLayout.BELOW, tableY.getId());

        // Component B
        RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        componentB_Params.addRule(RelativeLayout.BELOW, tableY.getId());

        // Component C
        RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

        // Component D
        RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());
        // Component FooterTable
        RelativeLayout.LayoutParams componentFooter_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentFooter_Params.addRule(RelativeLayout.ALIGN_BOTTOM , scrollViewC.getId());
        componentFooter_Params.addRule(RelativeLayout.BELOW , tableC.getId());


        // tableX gets no rules, so RelativeLayout places it at the top left.
        addView(tableX);
        addView(tableY,componentY_Params);
        addView(tableA, componentA_Params);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
        addView(tableFooter, componentFooter_Params);

    }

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
     * Adds the summary row, which also creates rxTargetField, forcastField, acvField,
     * deviationField and salesPromt.
     */
    private void addTableRowToTableHeaderValue() {
        tableY.addView(componentAAAHVTableRow());

    }

    private void addTableRowToTableA(){

        tableA.addView(componentATableRow());

    }

    private void addTableRowToTableB(){

        tableB.addView(componentBTableRow());
    }

    private void addTableRowToTableFooter() {

        tableFooter.addView(componentFooterTableRow());
    }

    /**
     * The button is stored in button1 so the constructor can attach the submit listener
     * afterwards.
     */
    TableRow componentFooterTableRow() {
        TableRow componentFooterTableRow = new TableRow(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 2);
        button1 = new Button(context);
        button1.setText("Submit");
        button1.setLayoutParams(params);
        componentFooterTableRow.addView(button1);

        return componentFooterTableRow;
    }
    /**
     * Builds the eight placeholder labels of tableX; all cells share one LayoutParams object with
     * a 2 px left margin.
     */
    TableRow componentAATableRow() {
        TableRow componentAATableRow = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0 , 0);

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
    /**
     * Builds a light-gray row of four identical placeholder labels.
     */
    TableRow componentAAATableRow() {
        TableRow componentAAATableRow = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0 , 0);

        for (int x = 0; x < 4; x++) {
            TextView textView = headerTextView("My Header Value");
            textView.setLayoutParams(params);
            componentAAATableRow.addView(textView);
        }

        componentAAATableRow.setBackgroundColor(Color.LTGRAY);

        return componentAAATableRow;

    }

    /**
     * Builds a light-gray row of the four summary captions without values.
     */
    TableRow componentAAAHTableRow() {
        TableRow componentAAAHTableRow = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0 , 0);

            TextView textView1 = headerTextView("Target Val.");
            TextView textView2 = headerTextView("Forcast Rx Val.");
            TextView textView3 = headerTextView("Forcasted Acv%");
            TextView textView4 = headerTextView("Deviation");

            textView1.setLayoutParams(params);
            textView2.setLayoutParams(params);
            textView3.setLayoutParams(params);
            textView4.setLayoutParams(params);

            componentAAAHTableRow.addView(textView1);
            componentAAAHTableRow.addView(textView2);
            componentAAAHTableRow.addView(textView3);
            componentAAAHTableRow.addView(textView4);

        componentAAAHTableRow.setBackgroundColor(Color.LTGRAY);

        return componentAAAHTableRow;

    }
    
    /**
     * Builds the summary row from the first forecasting bean and keeps it in
     * componentAAAHVTableRow; the caption, value, caption, value order must stay as it is because
     * other methods read values at indexes 1, 3, 5, 7 and 9.
     */
    TableRow componentAAAHVTableRow(){
         componentAAAHVTableRow = new TableRow(context);
        List<ForcastingBean>forcastingBeanList = new ArrayList<>();
        forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
        // An empty bean is the fallback when the plan has no forecasting rows, and its getters
        // then supply the shown values.
        ForcastingBean forcastingBean = new ForcastingBean();
        if(forcastingBeanList.size()>0) {
                forcastingBean = forcastingBeanList.get(0);
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0 , 0);

       TextView textView1 = headerTextView("Target");
         rxTargetField = headerTextView("0");
        TextView textView2 = headerTextView("Forcast");
           forcastField = headerTextView("0");
       TextView textView3 = headerTextView("Acv%");
       acvField = headerTextView("0");
       TextView textView4 = headerTextView("Deviation");
           deviationField = headerTextView("0");
        TextView textView5 = headerTextView("Sales Promt.");
         // Numeric input only; the text watcher in the constructor parses whatever is typed here.
         salesPromt = new EditText(context);
        salesPromt.setText("0");
        salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);

        textView1.setLayoutParams(params);
        rxTargetField.setLayoutParams(params);
        textView2.setLayoutParams(params);
        forcastField.setLayoutParams(params);
        textView3.setLayoutParams(params);
        acvField.setLayoutParams(params);
        textView4.setLayoutParams(params);
        deviationField.setLayoutParams(params);
        textView5.setLayoutParams(params);
        salesPromt.setLayoutParams(params);

        componentAAAHVTableRow.addView(textView1);
        // Shows the stored target only if the sales target reply has already arrived; otherwise 0
        // until serverResponse overwrites it.
        rxTargetField.setText(salesTargetInfo != null ? salesTargetInfo.getTotTgt() + "" : "0");
        componentAAAHVTableRow.addView(rxTargetField);
        componentAAAHVTableRow.addView(textView2);
        // Totals come from the bean as raw number text, such as 150.0, which the later parseDouble
        // calls accept.
        forcastField.setText("" +forcastingBean.getTotalForcastRxValue());
        componentAAAHVTableRow.addView(forcastField);
        componentAAAHVTableRow.addView(textView3);
        acvField.setText(forcastingBean.getTotalForcastActPercent() + "");
        componentAAAHVTableRow.addView(acvField);
        componentAAAHVTableRow.addView(textView4);
        deviationField.setText(forcastingBean.getDeviationTotal() + "");
        componentAAAHVTableRow.addView(deviationField);
        componentAAAHVTableRow.addView(textView5);
        // A stored promotion is rounded to a whole number, and a missing one shows as 0.
        if(forcastingBean.getSalesPromotion() != null){
            salesPromt.setText("" + Math.round(forcastingBean.getSalesPromotion()));
        }else {
            salesPromt.setText("0");
        }

        componentAAAHVTableRow.addView(salesPromt);

        componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);

        return componentAAAHVTableRow;

    }

    /**
     * Builds the three fixed header cells of tableA from headers 0 to 2.
     */
    TableRow componentATableRow() {
        TableRow componentATableRow = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0 , 0);

        TextView textView1 = headerTextView(headers[0]);
        TextView textView2 = headerTextView(headers[1]);
        TextView textView3 = headerTextView(headers[2]);
        textView1.setLayoutParams(params);
        textView2.setLayoutParams(params);
        textView3.setLayoutParams(params);

        componentATableRow.addView(textView1);
        componentATableRow.addView(textView2);
        componentATableRow.addView(textView3);



        return componentATableRow;

    }

    /**
     * Starts the request with this layout as its listener; the reply arrives in serverResponse
     * under GET_SALES_TARGET_INFO_REQUEST.
     */
    private void sendSalesTargetInfoRequest(int year, int month, long getMpoId){
        GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask( this, context, year,month,getMpoId );
        task.execute();

    }
    /**
     * Builds the scrollable header row from headers 3 to 35, one cell per column of tableD, hiding
     * the columns that hold ids, hidden values and the brand 4 and 5 details.
     */
    TableRow componentBTableRow() {
        TableRow componentBTableRow = new TableRow(context);

        int headerFieldCount = headers.length;

        // x runs from 2 to 34 and the label used is headers[x + 1], so the row gets 33 cells;
        // taleRowForTableD uses this count as its column count.
        for (int x = 2; x < headerFieldCount-1; x++) {
            TableRow.LayoutParams params= new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 0, 0 , 0);
            TextView textView = headerTextView(headers[x+1]);
            textView.setLayoutParams(params);
            // The listed x values hide the labels for brand 1 to 5 TVP and product id, brand 4 and
            // 5 type and Rx, and month, year, field-force id, forecasting id, changed and hit
            // percent. Example: x = 5 hides headers[6], the blank brand 1 TVP label.
            if( x == 5 || x == 6 || x == 10 || x == 11 ||  x == 15 || x == 16 || x == 20 || x == 21 || x == 25 || x == 26 ||  x== 34 || x== 33 || x== 32 || x==31 || x==30 || x==29 || x== 18 || x== 19 || x==23 || x== 24){
                textView.setVisibility(View.GONE);
            }
            componentBTableRow.addView(textView);

        }

        return componentBTableRow;

    }


 /**
  * Adds one row to tableC and one to tableD per SampleObject in the same order, so row i of each
  * describes the same doctor; sendForcasting and resizeBodyTableRowHeight rely on that pairing.
  */
 private void generateTableC_AndTable_D() {
        // Logs each measured header width at verbose level.
        for (int x = 0; x < headerCellsWidth.length; x++)
            Log.v(TAG, headerCellsWidth[x] + "");

        for (SampleObject sampleObject : sampleObjects) {
            TableRow tableRowForTableC = tableRowForTableC(sampleObject);
            TableRow taleRowForTableD = taleRowForTableD( sampleObject);

            tableRowForTableC.setBackgroundColor(Color.LTGRAY);
            taleRowForTableD.setBackgroundColor(Color.LTGRAY);

            tableC.addView(tableRowForTableC);
            tableD.addView(taleRowForTableD);

        }
    }


    /**
     * Builds the fixed part of a body row: doctor code, name and PD/NPD text, each as wide as its
     * header cell in tableA.
     */
    TableRow tableRowForTableC(SampleObject sampleObject) {
        TableRow tableRowForTableC = new TableRow(context);

        for (int x = 0; x < 3; x++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x], TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0 , 0);
            TextView textView = bodyTextView(sampleObject.header1);
            if (x == 0)
               textView = bodyTextView(sampleObject.header1);
            else if (x == 1) {
                textView = bodyTextView(sampleObject.header2);
            }
            else if (x == 2) {
                textView = bodyTextView(sampleObject.header3);
            }


            tableRowForTableC.addView(textView, params);

        }




        return tableRowForTableC;
    }

    /**
     * Builds the scrollable part of a body row with exactly one cell per tableB header cell, so
     * child index equals column index; sendForcasting and the Rx dialogs read cells by these
     * indexes.
     */
    TableRow taleRowForTableD( SampleObject sampleObject) {
        TableRow taleRowForTableD = new TableRow(context);

        // 33 with the current headers, taken from tableB's row, which must already be built.
        int loopCount =  ((TableRow) tableB.getChildAt(0)).getChildCount();

        String[] row_data = {sampleObject.header4, sampleObject.header5, sampleObject.header6, sampleObject.header7, sampleObject.header8, sampleObject.header9,
                sampleObject.header10, sampleObject.header11, sampleObject.header12, sampleObject.header13, sampleObject.header14, sampleObject.header15, sampleObject.header16,
                sampleObject.header17, sampleObject.header18, sampleObject.header19, sampleObject.header20, sampleObject.header21, sampleObject.header22, sampleObject.header23,
                sampleObject.header24, sampleObject.header25, sampleObject.header26, sampleObject.header27, sampleObject.header28, sampleObject.header29, sampleObject.header30,
                sampleObject.header31,sampleObject.header32,sampleObject.header33,sampleObject.header34,sampleObject.header35,sampleObject.header36};

        for (int x = 0; x < loopCount; x++) {

            // Body widths start at header index 3 because indexes 0 to 2 belong to the fixed
            // columns; sharing the width keeps each body cell lined up with its header.
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x + 3], TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0 , 0);
            // The first two characters of the PD/NPD text decide whether Rx cells are editable:
            // text starting with PD gives PD, while NPD gives NP. The text needs at least three
            // characters, since a three-character substring is also taken below.
            String sampleObjecttPD = StringUtils.trim(sampleObject.header3.substring(0, 2));


            // Column 0, brand 1 name. Only rows whose PD/NPD text starts with NPD get a click
            // handler that opens the brand 1 picker for this row.
            if (x == 0) {
                TextView text = new TextView(context);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                final TableRow tr = taleRowForTableD;
                // Example: NPD - 2 trims to NPD and becomes clickable, while PD - 3 gives PD after
                // trimming and does not.
                if (StringUtils.trim(sampleObject.header3.substring(0, 3)).equals("NPD")) {
                        text.setText(sampleObject.header4);
                        text.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showMedicineDialog(tr);

                            }

                        });
                } else {
                    text.setText(sampleObject.header4);

                }
                text.setBackgroundColor(Color.WHITE);
                text.setGravity(Gravity.CENTER);
                text.setPadding(5, 5, 5, 5);

                taleRowForTableD.addView(text, params);
            }

            // Column 1, brand 1 type, display only.
            if (x == 1) {
               TextView brand1ed = new TextView(context);
                brand1ed.setText(sampleObject.header5);
                brand1ed.setBackgroundColor(Color.WHITE);
                brand1ed.setGravity(Gravity.CENTER);
                brand1ed.setPadding(5, 5, 5, 5);
                taleRowForTableD.addView(brand1ed, params);
            }

            // Column 2, brand 1 Rx quantity. On PD rows the cell opens rxQtyFieldInput1, which
            // edits it and the row TPV; on other rows it is read-only.
            if (x == 2) {
                if (sampleObjecttPD.equals("PD")) {
                    rxeditText1 = new TextView(context);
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
                    TextView Rxed1 = new TextView(context);
                    Rxed1.setText(sampleObject.header6);
                    Rxed1.setBackgroundColor(Color.WHITE);
                    Rxed1.setGravity(Gravity.CENTER);
                    Rxed1.setPadding(5, 5, 5, 5);
                    taleRowForTableD.addView(Rxed1, params);


                }
            }

            // Columns 3 and 4 keep brand 1 TVP and product id out of sight; rxQtyFieldInput1 looks
            // the product up by the id in column 4.
            if (x == 3) {
                TextView B1Tvp = new TextView(context);
                B1Tvp.setText(sampleObject.header7);
                B1Tvp.setVisibility(View.GONE);
                taleRowForTableD.addView(B1Tvp, params);
            }

            if (x == 4) {
                TextView B1Pid = new TextView(context);
                B1Pid.setText(sampleObject.header8);
                B1Pid.setVisibility(View.GONE);
                taleRowForTableD.addView(B1Pid, params);
            }


              // Column 5, brand 2 name, clickable on NPD rows to open the brand 2 picker, by the
              // same rule as column 0.
              if (x == 5) {
                   TextView et = new TextView(context);
                   et.setBackgroundColor(Color.WHITE);
                   et.setGravity(Gravity.CENTER);
                   et.setPadding(5, 5, 5, 5);
                   listItems = getResources().getStringArray(R.array.productList);
                   checkedItems = new boolean[listItems.length];
                   final TableRow tr = taleRowForTableD;
                   if (StringUtils.trim(sampleObject.header3.substring(0, 3)).equals("NPD")) {
                       et.setText(sampleObject.header9);
                           et.setOnClickListener(new OnClickListener() {
                               @Override
                               public void onClick(View v) {

                                    showMedicineDialogB2(tr);

                               }
                           });
                   } else {
                       et.setText(sampleObject.header9);
                   }
                   taleRowForTableD.addView(et, params);
               }



            // Column 6, brand 2 type.
            if (x ==6) {
                TextView brand1ed2 = new TextView(context);
                brand1ed2.setBackgroundColor(Color.WHITE);
                brand1ed2.setGravity(Gravity.CENTER);
                brand1ed2.setPadding(5, 5, 5, 5);
                brand1ed2.setText(sampleObject.header10);
                taleRowForTableD.addView(brand1ed2, params);
            }

            // Column 7, brand 2 Rx, editable through rxQtyFieldInput2 on PD rows only.
            if (x ==7) {
                if (sampleObjecttPD.equals("PD")) {
                    rxeditText2 = new TextView(context);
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
                    Rxed2.setBackgroundColor(Color.WHITE);
                    Rxed2.setGravity(Gravity.CENTER);
                    Rxed2.setPadding(5, 5, 5, 5);
                    Rxed2.setText(sampleObject.header11);
                    taleRowForTableD.addView(Rxed2, params);

                }
            }

            // Column 8, hidden brand 2 TVP.
            if (x ==8) {
                TextView B2Tvp = new TextView(context);
                B2Tvp.setVisibility(View.GONE);
                B2Tvp.setText(sampleObject.header12);
                taleRowForTableD.addView(B2Tvp, params);
            }
            // Column 9, hidden brand 2 product id; it is an EditText, which is a TextView, so the
            // TextView casts in sendForcasting and rxQtyFieldInput2 still hold.
            if (x ==9) {
                EditText B2Pid = new EditText(context);
                B2Pid.setVisibility(View.GONE);
                B2Pid.setText(sampleObject.header13);
                taleRowForTableD.addView(B2Pid, params);
            }
            // Column 10, brand 3 name, clickable on NPD rows to open the brand 3 picker.
            if (x ==10) {
                TextView et = new TextView(context);
                et.setBackgroundColor(Color.WHITE);
                et.setGravity(Gravity.CENTER);
                et.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                final TableRow tr = taleRowForTableD;
                if (StringUtils.trim(sampleObject.header3.substring(0, 3)).equals("NPD")) {
                    et.setText(sampleObject.header14);
                        et.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showMedicineDialogB3(tr);

                            }
                        });
                } else {
                    et.setText(sampleObject.header14);
                }
                taleRowForTableD.addView(et,params);
            }
            // Column 11, brand 3 type.
            if (x ==11) {

                TextView brand1ed3 = new TextView(context);
                brand1ed3.setBackgroundColor(Color.WHITE);
                brand1ed3.setGravity(Gravity.CENTER);
                brand1ed3.setPadding(5, 5, 5, 5);
                brand1ed3.setText(sampleObject.header15);
                taleRowForTableD.addView(brand1ed3, params);
            }
            // Column 12, brand 3 Rx, editable through rxQtyFieldInput3 on PD rows only.
            if (x ==12) {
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
                    TextView Rxed3 = new TextView(context);
                    Rxed3.setBackgroundColor(Color.WHITE);
                    Rxed3.setGravity(Gravity.CENTER);
                    Rxed3.setPadding(5, 5, 5, 5);
                    Rxed3.setText(sampleObject.header16);
                    taleRowForTableD.addView(Rxed3, params);

                }
            }

            // Columns 13 and 14 keep brand 3 TVP and product id hidden; rxQtyFieldInput3 reads the
            // id from column 14.
            if (x ==13) {
                TextView B3Tvp = new TextView(context);
                B3Tvp.setVisibility(View.GONE);
                B3Tvp.setText(sampleObject.header17);
                taleRowForTableD.addView(B3Tvp, params);
            }
            if (x ==14) {
                TextView B3Pid = new TextView(context);
                B3Pid.setVisibility(View.GONE);
                B3Pid.setText(sampleObject.header18);
                taleRowForTableD.addView(B3Pid, params);
            }
            // Column 15, brand 4 name. Unlike brands 1 to 3, its picker opens on every row, PD or
            // NPD.
            if (x ==15) {
                TextView et = new TextView(context);
                et.setBackgroundColor(Color.WHITE);
                et.setGravity(Gravity.CENTER);
                et.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                final TableRow tr = taleRowForTableD;
                        et.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showMedicineDialogB4(tr);

                            }
                        });
                    et.setText(sampleObject.header19);
                taleRowForTableD.addView(et,params);
            }

            // Columns 16 to 19 keep brand 4 type, Rx, TVP and product id hidden; submit still
            // reads them.
            if (x ==16) {

                TextView brand1ed4 = new TextView(context);
                brand1ed4.setVisibility(View.GONE);
                brand1ed4.setBackgroundColor(Color.WHITE);
                brand1ed4.setGravity(Gravity.CENTER);
                brand1ed4.setPadding(5, 5, 5, 5);
                brand1ed4.setText(sampleObject.header20);
                taleRowForTableD.addView(brand1ed4, params);
            }

            if (x ==17) {
                TextView Rxed4 = new TextView(context);
                Rxed4.setVisibility(View.GONE);
                Rxed4.setBackgroundColor(Color.WHITE);
                Rxed4.setGravity(Gravity.CENTER);
                Rxed4.setPadding(5, 5, 5, 5);
                Rxed4.setText(sampleObject.header21);
                taleRowForTableD.addView(Rxed4, params);

            }

            if (x ==18) {
                TextView B4Tvp = new TextView(context);
                B4Tvp.setVisibility(View.GONE);
                B4Tvp.setText(sampleObject.header22);
                taleRowForTableD.addView(B4Tvp, params);
            }
            if (x ==19) {
                TextView B4Pid = new TextView(context);
                B4Pid.setVisibility(View.GONE);
                B4Pid.setText(sampleObject.header23);
                taleRowForTableD.addView(B4Pid, params);
            }
            // Column 20, brand 5 name; like brand 4 it opens its picker on every row.
            if (x ==20) {
                TextView et = new TextView(context);

                et.setBackgroundColor(Color.WHITE);
                et.setGravity(Gravity.CENTER);
                et.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                final TableRow tr = taleRowForTableD;
                        et.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                showMedicineDialogB5(tr);

                            }
                        });

                et.setText(sampleObject.header24);
                taleRowForTableD.addView(et,params);
            }

            // Columns 21 to 24 keep brand 5 type, Rx, TVP and product id hidden.
            if (x ==21) {

                TextView brand1ed5 = new TextView(context);
                brand1ed5.setVisibility(View.GONE);
                brand1ed5.setBackgroundColor(Color.WHITE);
                brand1ed5.setGravity(Gravity.CENTER);
                brand1ed5.setPadding(5, 5, 5, 5);
                brand1ed5.setText(sampleObject.header25);
                taleRowForTableD.addView(brand1ed5, params);
            }

            if (x ==22) {
                TextView Rxed5 = new TextView(context);
                Rxed5.setVisibility(View.GONE);
                Rxed5.setBackgroundColor(Color.WHITE);
                Rxed5.setGravity(Gravity.CENTER);
                Rxed5.setPadding(5, 5, 5, 5);
                Rxed5.setText(sampleObject.header26);
                taleRowForTableD.addView(Rxed5, params);

            }
            if (x ==23) {
                TextView B5Tvp = new TextView(context);
                B5Tvp.setVisibility(View.GONE);
                B5Tvp.setText(sampleObject.header27);
                taleRowForTableD.addView(B5Tvp, params);
            }
            if (x ==24) {
                TextView B5Pid = new TextView(context);
                B5Pid.setVisibility(View.GONE);
                B5Pid.setText(sampleObject.header28);
                taleRowForTableD.addView(B5Pid, params);
            }
            // Column 25, the row's total TPV. The Rx dialogs rewrite it and then sum this column
            // over all rows to get the forecast total.
            if (x ==25) {

                TextView TVP = new TextView(context);

                TVP.setBackgroundColor(Color.WHITE);
                TVP.setGravity(Gravity.CENTER);
                TVP.setPadding(5, 5, 5, 5);
                TVP.setText(sampleObject.header29);
                taleRowForTableD.addView(TVP, params);
            }
            // Column 26, hidden doctor id, parsed as a long on submit.
            if (x ==26) {
                TextView dId = new TextView(context);
                dId.setVisibility(View.GONE);
                dId.setText(sampleObject.header30);
                taleRowForTableD.addView(dId, params);
            }

            // Column 27, hidden; sendForcasting reads it back as the month.
            if (x ==27) {
                TextView xYear = new TextView(context);
                xYear.setVisibility(View.GONE);
                xYear.setText(sampleObject.header31);
                taleRowForTableD.addView(xYear, params);
            }
            // Column 28, hidden; sendForcasting reads it back as the year.
            if (x ==28) {
                TextView TVP = new TextView(context);
                TVP.setVisibility(View.GONE);
                TVP.setText(sampleObject.header32);
                taleRowForTableD.addView(TVP, params);
            }
            // Column 29 takes the field-force id from the current session's person id, not from
            // the bean, so submit sends the logged-in user's id.
            if (x ==29) {
                TextView mFFId = new TextView(context);
                mFFId.setVisibility(View.GONE);
                long val = UserSessionInfo.getInstance().getPersonId(context);
                mFFId.setText(Long.toString(val));

                taleRowForTableD.addView(mFFId, params);

            }
            // Column 30, hit percent, visible; the Rx dialogs read it as a percentage when scaling
            // TPV.
            if (x ==30) {
                TextView mRxPercent = new TextView(context);
                mRxPercent.setText(sampleObject.header36);
                taleRowForTableD.addView(mRxPercent, params);
                // Rows whose changed value is 1 when built get a yellow hit-percent cell; a flag
                // set later by an Rx dialog does not recolor it.
                if(sampleObject.header35.toString().equals("1")){
                    mRxPercent.setBackgroundColor(Color.YELLOW);

                }

            }
            // Column 31, hidden changed flag; the Rx dialogs set it to 1 and submit sends it as an
            // integer.
            if (x ==31) {
                TextView mChanged = new TextView(context);
                mChanged.setVisibility(View.GONE);
                mChanged.setText(sampleObject.header35);
                taleRowForTableD.addView(mChanged, params);

            }
            // Column 32, hidden forecasting id.
            if (x ==32) {
                TextView mForcastingId = new TextView(context);
                mForcastingId.setVisibility(View.GONE);
                mForcastingId.setText(sampleObject.header34);
                taleRowForTableD.addView(mForcastingId, params);

            }



        }

        return taleRowForTableD;
    }

    /**
     * Body and header cells share the same white, centered, 5 px padded style.
     */
    TextView bodyTextView(String label) {
        TextView bodyTextView = new TextView(context);
        bodyTextView.setBackgroundColor(Color.WHITE);
        bodyTextView.setText(label);
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setPadding(5, 5, 5, 5);

        return bodyTextView;
    }
    TextView headerTextView(String label) {
        TextView bodyTextView = new TextView(context);
        bodyTextView.setBackgroundColor(Color.WHITE);
        bodyTextView.setText(label);
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setPadding(5, 5, 5, 5);

        return bodyTextView;
    }

    /**
     * Makes the fixed and scrollable header rows equally tall: both rows are measured, the shorter
     * one is chosen and one of its cells is given the taller height through matchLayoutHeight. On
     * a tie the tableB row is chosen with its own height.
     */
    void resizeHeaderHeight() {
        TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
        TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

        int rowAHeight = viewHeight(productNameHeaderTableRow);
        int rowBHeight = viewHeight(productInfoTableRow);

        TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
        int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

        matchLayoutHeight(tableRow, finalHeight);
    }

    /**
     * Fills headerCellsWidth with the natural width of each header cell: indexes 0 to 2 from
     * tableA, 3 and up from tableB at x - 3. Hidden cells are measured too, so their body cells
     * get a width as well.
     */
    void getTableRowHeaderCellWidth() {
        int tableAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int tableBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

        for (int x = 0; x < tableAChildCount + tableBChildCount; x++) {

            if (x <= 2)
                headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(x));
            else
                headerCellsWidth[x] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(x - 3));
        }
    }

    /**
     * Matches each tableC row height with the tableD row at the same index so both halves of a
     * doctor's row line up; tableD needs a row at each index of tableC.
     */
    void resizeBodyTableRowHeight() {
        int tableC_ChildCount = tableC.getChildCount();

        for (int x = 0; x < tableC_ChildCount; x++) {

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
     * Sets the height of exactly one child. With several children, the first one that is not the
     * tallest gets it. Margins are subtracted, so a 60 px row with a top margin of 2 gives a 58 px
     * cell.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int tableRowChildCount = tableRow.getChildCount();

        // a single child takes the whole height
         if (tableRow.getChildCount() == 1) {

         View view = tableRow.getChildAt(0);
          TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
          params.height = height - (params.bottomMargin + params.topMargin);



          return;
          }

        // if a TableRow have at least two children

        for (int x = 0; x < tableRowChildCount; x++) {

            View view = tableRow.getChildAt(x);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            // Returns after the first change, so the remaining children keep their heights.
            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }
    /**
     * Finds the tallest child by measuring each; ties go to the earliest child because the
     * comparison is strict, and if every child measures 0 no position matches.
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

    /**
     * measure(0, 0) passes an unspecified size, so the result is the view's natural height for its
     * content.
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
     * Handles both server replies; the request id tells them apart.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator validator = new ResponseValidator();
        validator.validateResponse(resObj);


        // Forecast submission reply: only a successful status with status code 0 shows the success
        // dialog; other outcomes leave the screen unchanged in this method.
        if (resObj.getRequestID() == CreateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
            if (resObj.getStatus()) {
                CreateForcastingResponse res = (CreateForcastingResponse) resObj.getData();

                if(res.getStatusCode()==0){

                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle("Success!")
                            .setMessage("Forcasting Update successfully.")


                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK opens ForcastDetailListActivity with the layout's
                                    // context.
                                    Intent startActivity = new Intent(context,ForcastDetailListActivity.class);
                                    context.startActivity(startActivity);
                                }
                            });


                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }else  if (resObj.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
            if (resObj.getStatus()) {
                 // Stored so that componentAAAHVTableRow can show the target if it is built after
                 // this reply.
                 salesTargetInfo = (GetMpoSalesTargetInfoResponse) resObj.getData();

                if(salesTargetInfo.getStatusCode()==0){
                    // An empty target counts as 0.0. The forecast and promotion fields must
                    // already exist and hold numbers, since they are parsed directly.
                    Double salesTgt = Double.parseDouble(salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0 ? salesTargetInfo.getTotTgt() : "0.0");
                    Double forcastVal = Double.parseDouble(forcastField.getText().toString());
                    Double spVal = Double.parseDouble(salesPromt.getText().toString());
                    // Example: target 400, forecast 300 and promotion 20 give achievement 100 *
                    // 320 / 400 = 80 and deviation 300 - 400 + 20 = -80; a target of 0 gives
                    // achievement 0.
                    Double acvVal = salesTgt > 0.0 ? 100.0 * ((forcastVal+spVal)/salesTgt) : 0.0;
                    Double devVal = (forcastVal - salesTgt) + spVal;
                    rxTargetField.setText(Math.round(salesTgt) + "");
                    acvField.setText(Math.round(acvVal) + "");
                    deviationField.setText(Math.round(devVal) + "");


                }
            }
        }
    }

    /**
     * Required by the listener interfaces; these callbacks do nothing in this layout.
     */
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
     * Builds one ForcastingBean per tableD row by reading the views back by position, so a column
     * added, removed or reordered in taleRowForTableD or in the summary row must be mirrored here.
     * The list goes to CreateForcastingTask, whose reply arrives in serverResponse.
     */
    private void sendForcasting() {
        CreateForcastingRequest req = new CreateForcastingRequest(context);
        List<ForcastingBean> forcastingBeanList = new ArrayList<>();

        for (int x = 0; x < tableD.getChildCount(); x++) {
            ForcastingBean fb = new ForcastingBean();
            // Summary values are read from tableY's first row and copied into every bean, so each
            // row carries the same totals.
            View childY = tableY.getChildAt(0);
            if(childY != null && childY instanceof TableRow){
                TableRow trY = (TableRow) childY;
                TextView rxTarget = (TextView) trY.getChildAt(1);
                // Parsed directly, so these cells must hold number text; an empty or non-numeric
                // value throws NumberFormatException and nothing is sent.
                fb.setTotalTgt(Double.parseDouble(rxTarget.getText().toString()));
                TextView forcastTotal = (TextView) trY.getChildAt(3);
                fb.setTotalForcastRxValue(Double.parseDouble(forcastTotal.getText().toString()));
                TextView achivePurc = (TextView) trY.getChildAt(5);
                fb.setTotalForcastActPercent(Double.parseDouble(achivePurc.getText().toString()));
                TextView deviation = (TextView) trY.getChildAt(7);
                fb.setDeviationTotal(Double.parseDouble(deviation.getText().toString()));
                TextView salesPromt = (TextView) trY.getChildAt(9);
                fb.setSalesPromotion(Double.parseDouble(salesPromt.getText().toString()));
            }

            // Row x of tableC belongs to the same doctor as row x of tableD because both were
            // built in one loop.
            View childC = tableC.getChildAt(x);
            if(childC != null && childC instanceof TableRow) {
                TableRow tr = (TableRow) childC;
                TextView drCode = (TextView) tr.getChildAt(0);
                fb.setDoctorCode(drCode.getText().toString());
                TextView drName = (TextView) tr.getChildAt(1);
                fb.setDoctorName(drName.getText().toString());
                TextView drPd = (TextView) tr.getChildAt(2);
                fb.setPdNpd(drPd.getText().toString());
            }
            View childD = tableD.getChildAt(x);
            if(childD != null && childD instanceof TableRow) {
                TableRow td = (TableRow) childD;
                TextView b1Name = (TextView) td.getChildAt(0);
                fb.setBrand1OracleProductName(b1Name.getText().toString());
                TextView b1Type = (TextView) td.getChildAt(1);
                fb.setBrand1ProductType(b1Type.getText().toString());
                // Empty Rx and TVP cells are sent as 0; any non-empty text must parse as a number.
                Integer b1RxTmp = 0;
                TextView b1Rx = (TextView) td.getChildAt(2);
                if (b1Rx.getText() == null || b1Rx.getText().toString().length() == 0) {
                    fb.setBrand1BoxRxQty(Integer.parseInt("" + b1RxTmp));
                } else {
                    fb.setBrand1BoxRxQty(Integer.parseInt(b1Rx.getText().toString()));
                }
                Double b1TvpTemp = 0.0;
                TextView b1Tvp = (TextView) td.getChildAt(3);
                if(b1Tvp.getText() == null || b1Tvp.getText().toString().length() == 0) {
                    fb.setBrand1Tvp(Double.parseDouble("" + b1TvpTemp));
                }else{
                    fb.setBrand1Tvp(Double.parseDouble((b1Tvp.getText().toString())));
                }
                TextView b1ProductId = (TextView) td.getChildAt(4);
                fb.setBrand1OracleProductId(b1ProductId.getText().toString());
                TextView b2Name = (TextView) td.getChildAt(5);
                fb.setBrand2OracleProductName(b2Name.getText().toString());
                TextView b2Type = (TextView) td.getChildAt(6);
                fb.setBrand2ProductType(b2Type.getText().toString());

                Integer b2RxTemp = 0;
                TextView b2Rx = (TextView) td.getChildAt(7);
                if(b2Rx.getText() == null || b2Rx.getText().toString().length() == 0) {
                    fb.setBrand2BoxRxQty(Integer.parseInt("" + b2RxTemp));
                }else {
                    fb.setBrand2BoxRxQty(Integer.parseInt((b2Rx.getText().toString())));
                }
                Double b2TvpTemp = 0.0;
                TextView b2Tvp = (TextView) td.getChildAt(8);
                if(b2Tvp.getText() == null || b2Tvp.getText().toString().length() == 0){
                    fb.setBrand2Tvp(Double.parseDouble("" + b2TvpTemp));

                }else {
                    fb.setBrand2Tvp(Double.parseDouble((b2Tvp.getText().toString())));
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
                    fb.setBrand3BoxRxQty(Integer.parseInt("" + b3RxTmp));
                } else {
                    fb.setBrand3BoxRxQty(Integer.parseInt(b3Rx.getText().toString()));
                }
                Double b3TvpTmp = 0.0;
                TextView b3Tvp = (TextView) td.getChildAt(13);
                if(b3Tvp.getText() == null || b3Tvp.getText().toString().length() == 0) {
                    fb.setBrand3Tvp(Double.parseDouble("" + b3TvpTmp));
                }else {
                    fb.setBrand3Tvp(Double.parseDouble((b3Tvp.getText().toString())));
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
                    fb.setBrand4BoxRxQty(Integer.parseInt("" + b4RxTmp));
                } else {
                    fb.setBrand4BoxRxQty(Integer.parseInt(b4Rx.getText().toString()));
                }
                Double b4TvpTmp = 0.0;
                TextView b4Tvp = (TextView) td.getChildAt(18);
                if(b4Tvp.getText() == null || b4Tvp.getText().toString().length() == 0) {
                    fb.setBrand4Tvp(Double.parseDouble("" + b4TvpTmp));
                }else {
                    fb.setBrand4Tvp(Double.parseDouble((b4Tvp.getText().toString())));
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
                    fb.setBrand5BoxRxQty(Integer.parseInt("" + b5RxTmp));
                } else {
                    fb.setBrand5BoxRxQty(Integer.parseInt(b5Rx.getText().toString()));
                }
                Double b5TvpTmp = 0.0;
                TextView b5Tvp = (TextView) td.getChildAt(23);
                if(b5Tvp.getText() == null || b5Tvp.getText().toString().length() == 0) {
                fb.setBrand5Tvp(Double.parseDouble("" +b5TvpTmp));
                }else {
                    fb.setBrand5Tvp(Double.parseDouble((b5Tvp.getText().toString())));
                }
                TextView b5ProductId = (TextView) td.getChildAt(24);
                fb.setBrand5OracleProductId(b5ProductId.getText().toString());
                Double totalTvpTmp = 0.0;
                TextView totalTvp = (TextView) td.getChildAt(25);
                if(totalTvp.getText() == null || totalTvp.getText().toString().length() == 0) {
                    fb.setTotalTvp(Double.parseDouble("" + totalTvpTmp));
                }else {
                    fb.setTotalTvp(Double.parseDouble((totalTvp.getText().toString())));
                }
                // Doctor id, month, year, field-force id and changed flag have no empty fallback
                // and must hold valid numbers.
                TextView dId = (TextView) td.getChildAt(26);
                fb.setDoctorId(Long.valueOf(dId.getText().toString()));

                TextView mXmonth = (TextView) td.getChildAt(27);
                fb.setXMonth(Integer.parseInt(mXmonth.getText().toString()));

                TextView mXyear = (TextView) td.getChildAt(28);
                fb.setXYear(Integer.parseInt(mXyear.getText().toString()));
                TextView mFFId = (TextView) td.getChildAt(29);
                fb.setFieldForceId(Long.parseLong(mFFId.getText().toString()));


                TextView changed = (TextView) td.getChildAt(31);
                fb.setChanged(Integer.parseInt(changed.getText().toString()));
                // When the hit-percent cell has text, it replaces the Brand5Tvp taken from column
                // 23, so the value sent is that cell. sampleObjects fills that cell from
                // getBrand5Tvp, so both sides must change together.
                TextView rxPercent = (TextView) td.getChildAt(30);
                if(rxPercent.getText() != null && rxPercent.getText().length() > 0) {
                    fb.setBrand5Tvp(Double.parseDouble(rxPercent.getText().toString()));
                }

            }
            // A bean is added even when its rows are missing, in which case it carries only the
            // summary totals.
            forcastingBeanList.add(fb);
        }

        req.setForcasting(forcastingBeanList);
        CreateForcastingTask task = new CreateForcastingTask(this, context,req);
        task.execute();

    }

    /**
     * Opens the brand 1 picker for the tapped row, passing this layout, every product from
     * ProductsDao, the plan's promoted products, the row, tableD and the summary row; it is shown
     * through fragmentManager with an empty tag.
     */
    private void showMedicineDialog(TableRow taleRowForTableD) {

        ProductsDao helper = new ProductsDao(context);
        MedicineItemDialogForForcast dialog = new MedicineItemDialogForForcast(this, false,
                helper.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow, context);
        dialog.show(fragmentManager, "");

    }
    /**
     * Same as showMedicineDialog but with the brand 2 picker class.
     */
    private void showMedicineDialogB2(TableRow taleRowForTableD) {

        ProductsDao helper = new ProductsDao(context);
        MedicineItemDialogForForcastB2 dialog = new MedicineItemDialogForForcastB2(this, false,
                helper.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow, context);
        dialog.show(fragmentManager, "");

    }

    /**
     * Same as showMedicineDialog but with the brand 3 picker class.
     */
    private void showMedicineDialogB3(TableRow taleRowForTableD) {

        ProductsDao helper = new ProductsDao(context);
        MedicineItemDialogForForcastB3 dialog = new MedicineItemDialogForForcastB3(this, false,
                helper.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow, context);
        dialog.show(fragmentManager, "");

    }

    /**
     * Same as showMedicineDialog but with the brand 4 picker class.
     */
    private void showMedicineDialogB4(TableRow taleRowForTableD) {

        ProductsDao helper = new ProductsDao(context);
        MedicineItemDialogForForcastB4 dialog = new MedicineItemDialogForForcastB4(this, false,
                helper.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow, context);
        dialog.show(fragmentManager, "");

    }

    /**
     * Same as showMedicineDialog but with the brand 5 picker class.
     */
    private void showMedicineDialogB5(TableRow taleRowForTableD) {

        ProductsDao helper = new ProductsDao(context);
        MedicineItemDialogForForcastB5 dialog = new MedicineItemDialogForForcastB5(this, false,
                helper.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, taleRowForTableD, sType, boxRx, tableD,componentAAAHVTableRow, context);
        dialog.show(fragmentManager, "");

    }

    /**
     * Merges picks by product id: a repeat pick appends its type text and adds its BoxRx to the
     * existing entry; otherwise the product itself is stored with the given type and BoxRx.
     * Example: an entry with type A and BoxRx 2.0 picked again with B and 1.5 becomes AB and 3.5.
     */
    @Override
    public void medicineSelectedForcast(ProductBean product, String sType, Double boxRx) {

        boolean isExistAlready = false;
        for (int i = 0; i < selectedMedicineList.size(); i++) {
            // Comparing longValue avoids comparing the Long objects by reference.
            if (selectedMedicineList.get(i).getProductId().longValue() == product.getProductId().longValue()) {
                isExistAlready = true;
                selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + sType);
                selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + boxRx);
                break;
            }
        }
        if (!isExistAlready) {
            // The passed object is stored and changed in place, so the caller's product also holds
            // this type and BoxRx.
            product.setBoxRx(boxRx);
            product.setType(sType);
            selectedMedicineList.add(product);
        }
    }

    private void handleSubmit() {

        List<ForcastingBean> forcastingBeanList = new ArrayList<>();
    }

    /**
     * Opens a quantity prompt for the brand 1 Rx cell of the tapped row; on OK it rewrites that
     * row's TPV, marks the row changed and recomputes the summary from all rows. Everything the OK
     * handler needs is captured into fields here when the prompt opens.
     */
    private void rxQtyFieldInput1(View v) {


        ProductsDao helper = new ProductsDao(context);

        // The tapped cell's parent is its tableD row, which supplies columns 2, 4, 25, 30 and 31.
        TableRow row = (TableRow)v.getParent();
        int j = tableD.indexOfChild(row);

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptsView = layoutInflaterAndroid.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        rx1 = (TextView) row.getChildAt(2);
        TextView pid1 = (TextView) row.getChildAt(4);
        // Precondition: column 4 must hold a numeric product id that matches a product from
        // ProductsDao; the loop stops at the first match.
        Long pid1Val = Long.parseLong(pid1.getText().toString());
        ProductBean selectedProduct = null;
        for(ProductBean pb : helper.getProductsList()){
            if(pb.getProductId().toString().equals(pid1Val.toString())){
                selectedProduct = pb;
                break;
            }
        }
        // Per-unit TPV: TP times BoxRx of the product, so TP 10 and BoxRx 2 give 20.
        tvpB1 = selectedProduct.getTP()*selectedProduct.getBoxRx();

        Double oldRxQty = 0.0;
        if(rx1.getText() != null && rx1.getText().length() > 0){
            oldRxQty = Double.parseDouble(rx1.getText().toString());
        }
        // Value of the quantity shown now, before hit percent; with 3 shown and 20 per unit it is
        // 60. The OK handler scales it by hit percent.
        oldTpvVal1 = tvpB1 * oldRxQty;

        // Captured into shared fields so the OK handler can reach this row's TPV, changed flag and
        // hit percent.
        tvpTextView1 = (TextView) row.getChildAt(25);
        changedField1 = (TextView) row.getChildAt(31);
        hitRxPercentView = (TextView) row.getChildAt(30);

        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType( InputType.TYPE_CLASS_NUMBER  );
        // Prefills the prompt with the current quantity.
        userInput.setText(rx1.getText());

        // Not cancelable, so the prompt closes only through OK or Cancel; Cancel leaves every cell
        // unchanged.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // Runs after the user confirms and works from the fields captured when
                            // the prompt opened.
                            public void onClick(DialogInterface dialog,int id) {
                                // a missing or non-positive hit percent counts as 100%
                                Double hitRxPercent = hitRxPercentView.getText() == null || hitRxPercentView.getText().length() == 0 || !(Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) ? 100.0 : Double.parseDouble(hitRxPercentView.getText().toString());

                                // Empty input counts as 0, which removes this brand's contribution
                                // from the row TPV.
                                Double rxB1 = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0){
                                   rxB1 = Double.parseDouble(userInput.getText().toString());
                                }
                                // New contribution = quantity x per-unit TPV x hit percent / 100;
                                // the old contribution is scaled by the same percent so both are
                                // on one basis.
                                Double tvpTB1 = rxB1 * tvpB1;
                                tvpTB1 = (tvpTB1 * hitRxPercent)/100;
                                oldTpvVal1 = (oldTpvVal1 * hitRxPercent);
                                oldTpvVal1 = oldTpvVal1/100;

                                // The Rx cell takes the typed text as is, so an empty entry leaves
                                // it empty and submit then sends 0.
                                rx1.setText(userInput.getText());
                                Double tvpVal = 0.0;
                                if(tvpTextView1.getText() != null && tvpTextView1.getText().length() > 0){
                                     tvpVal = Double.parseDouble(tvpTextView1.getText().toString());
                                 }
                                // Row TPV = new + current cell - old. Example: per-unit 20, old
                                // quantity 3, new 5, hit 50 and a cell showing 100 give 50 and 30,
                                // so the cell becomes 120.00. Locale.US keeps a dot as decimal
                                // separator so parseDouble can read it back.
                                tvpTextView1.setText(String.format(Locale.US, "%.2f",tvpTB1+tvpVal - oldTpvVal1));

                                // Marks the row changed; submit sends this flag.
                                changedField1.setText("1");

                                // Sums column 25 over every tableD row, skipping empty cells, so
                                // the forecast total covers all rows and not only this one.
                                Double totalTVD = 0.0;
                                for(int i = 0; i < tableD.getChildCount(); i++){
                                    View child = tableD.getChildAt(i);
                                    if(child != null && child instanceof TableRow){
                                        TableRow tr = (TableRow) child;
                                        TextView rowTvVal = (TextView)tr.getChildAt(25);
                                        if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
                                            Double val = Double.parseDouble(rowTvVal.getText().toString());
                                            totalTVD = totalTVD + val;
                                        }
                                    }
                                }
                                // The forecast total goes into child 3 of the summary row, rounded
                                // to a whole number.
                                TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
                                totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));

                                Double targetVal = 0.0;
                                TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
                                // Target and promotion come from the summary row, with empty cells
                                // counted as 0.
                                if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
                                    targetVal = Double.parseDouble(rxTotal.getText().toString());
                                }
                                Double soVal =0.0;
                                TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
                                if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
                                     soVal = Double.parseDouble(salesPromot.getText().toString());
                                }
                                // Example: total 500, target 400 and promotion 20 give achievement
                                // 130 and deviation 120; a target of 0 gives achievement 0.
                                Double achValue = targetVal > 0.0 ? ((totalTVD+soVal)/targetVal)*100 : 0.0;
                                TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
                                acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));

                                Double deviationValue = totalTVD-targetVal+soVal;
                                TextView deviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));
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
     * Same flow as rxQtyFieldInput1 for brand 2, with its own per-unit and old-value fields.
     */
    private void rxQtyFieldInput2(View v) {

        ProductsDao helper = new ProductsDao(context);

        TableRow row = (TableRow)v.getParent();
        int j = tableD.indexOfChild(row);

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptsView = layoutInflaterAndroid.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Only the indexes differ from brand 1: 7 for Rx and 9 for product id, while 25, 30 and 31
        // are shared by all brands of the row.
        rx2 = (TextView) row.getChildAt(7);
        TextView pid2 = (TextView) row.getChildAt(9);
        Long pid2Val = Long.parseLong(pid2.getText().toString());
        ProductBean selectedProduct = null;
        for(ProductBean pb : helper.getProductsList()){
            if(pb.getProductId().toString().equals(pid2Val.toString())){
                selectedProduct = pb;
                break;
            }
        }
        // Per-unit TPV of brand 2, TP times BoxRx of the matched product.
        tvpB2 = selectedProduct.getTP()*selectedProduct.getBoxRx();

        Double oldRxQty = 0.0;
        if(rx2.getText() != null && rx2.getText().length() > 0){
            oldRxQty = Double.parseDouble(rx2.getText().toString());
        }
        oldTpvVal2 = tvpB2 * oldRxQty;

        tvpTextView2 = (TextView) row.getChildAt(25);
        changedField2 = (TextView) row.getChildAt(31);
        hitRxPercentView = (TextView) row.getChildAt(30);

        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType( InputType.TYPE_CLASS_NUMBER  );
        userInput.setText(rx2.getText());

        alertDialogBuilder
                .setCancelable(false)

                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // a missing or non-positive hit percent counts as 100%
                                Double hitRxPercent = hitRxPercentView.getText() == null || hitRxPercentView.getText().length() == 0 || !(Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) ? 100.0 : Double.parseDouble(hitRxPercentView.getText().toString());

                                Double rxB2 = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0){
                                    rxB2 = Double.parseDouble(userInput.getText().toString());
                                }
                                // New and old brand 2 contributions, both scaled by the row's hit
                                // percent; only their difference changes the row TPV.
                                Double tvpTB2 = rxB2 * tvpB2;
                                tvpTB2 = (tvpTB2 * hitRxPercent)/100;
                                oldTpvVal2 = (oldTpvVal2 * hitRxPercent);
                                oldTpvVal2 = oldTpvVal2/100;

                                rx2.setText(userInput.getText());
                                Double tvpVal = 0.0;
                                if(tvpTextView2.getText() != null && tvpTextView2.getText().length() > 0){
                                    tvpVal = Double.parseDouble(tvpTextView2.getText().toString());
                                }
                                tvpTextView2.setText(String.format(Locale.US, "%.2f",tvpTB2+tvpVal - oldTpvVal2));

                                changedField2.setText("1");

                                // Recomputes the forecast total over all rows, then achievement
                                // and deviation, in the same way as the brand 1 handler.
                                Double totalTVD = 0.0;
                                for(int i = 0; i < tableD.getChildCount(); i++){
                                    View child = tableD.getChildAt(i);
                                    if(child != null && child instanceof TableRow){
                                        TableRow tr = (TableRow) child;
                                        TextView rowTvVal = (TextView)tr.getChildAt(25);
                                        if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
                                            Double val = Double.parseDouble(rowTvVal.getText().toString());
                                            totalTVD = totalTVD + val;
                                        }
                                    }
                                }
                                TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
                                totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));

                                Double targetVal = 0.0;
                                TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
                                if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
                                    targetVal = Double.parseDouble(rxTotal.getText().toString());
                                }
                                Double soVal =0.0;
                                TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
                                if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
                                    soVal = Double.parseDouble(salesPromot.getText().toString());
                                }
                                Double achValue = targetVal > 0.0 ? ((totalTVD+soVal)/targetVal)*100 : 0.0;
                                TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
                                acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));

                                Double deviationValue = totalTVD-targetVal+soVal;
                                TextView deviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));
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
     * Brand 3 version of the same flow: quantity in column 12 and product id in column 14, with
     * its own per-unit and old-value fields.
     */
    private void rxQtyFieldInput3(View v) {

        ProductsDao helper = new ProductsDao(context);

        TableRow row = (TableRow)v.getParent();
        int j = tableD.indexOfChild(row);

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptsView = layoutInflaterAndroid.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        rx3 = (TextView) row.getChildAt(12);
        TextView pid3 = (TextView) row.getChildAt(14);
        Long pid3Val = Long.parseLong(pid3.getText().toString());
        ProductBean selectedProduct = null;
        for(ProductBean pb : helper.getProductsList()){
            if(pb.getProductId().toString().equals(pid3Val.toString())){
                selectedProduct = pb;
                break;
            }
        }
        // Per-unit TPV of brand 3, TP times BoxRx of the matched product.
        tvpB3 = selectedProduct.getTP()*selectedProduct.getBoxRx();

        Double oldRxQty = 0.0;
        if(rx3.getText() != null && rx3.getText().length() > 0){
            oldRxQty = Double.parseDouble(rx3.getText().toString());
        }
        oldTpvVal3 = tvpB3 * oldRxQty;

        tvpTextView3 = (TextView) row.getChildAt(25);
        changedField3 = (TextView) row.getChildAt(31);
        hitRxPercentView = (TextView) row.getChildAt(30);

        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType( InputType.TYPE_CLASS_NUMBER  );
        userInput.setText(rx3.getText());

        alertDialogBuilder
                .setCancelable(false)

                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // a missing or non-positive hit percent counts as 100%
                                Double hitRxPercent = hitRxPercentView.getText() == null || hitRxPercentView.getText().length() == 0 || !(Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0) ? 100.0 : Double.parseDouble(hitRxPercentView.getText().toString());

                                Double rxB3 = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0){
                                    rxB3 = Double.parseDouble(userInput.getText().toString());
                                }
                                // New and old brand 3 contributions, both scaled by the row's hit
                                // percent before the row TPV is adjusted.
                                Double tvpTB3 = rxB3 * tvpB3;
                                tvpTB3 = (tvpTB3 * hitRxPercent)/100;
                                oldTpvVal3 = (oldTpvVal3 * hitRxPercent);
                                oldTpvVal3 = oldTpvVal3/100;

                                rx3.setText(userInput.getText());
                                Double tvpVal = 0.0;
                                if(tvpTextView3.getText() != null && tvpTextView3.getText().length() > 0){
                                    tvpVal = Double.parseDouble(tvpTextView3.getText().toString());
                                }
                                tvpTextView3.setText(String.format(Locale.US, "%.2f",tvpTB3+tvpVal - oldTpvVal3));

                                changedField3.setText("1");

                                // Recomputes the forecast total over all rows, then achievement
                                // and deviation, in the same way as the brand 1 handler.
                                Double totalTVD = 0.0;
                                for(int i = 0; i < tableD.getChildCount(); i++){
                                    View child = tableD.getChildAt(i);
                                    if(child != null && child instanceof TableRow){
                                        TableRow tr = (TableRow) child;
                                        TextView rowTvVal = (TextView)tr.getChildAt(25);
                                        if(rowTvVal.getText() != null && rowTvVal.getText().length() > 0){
                                            Double val = Double.parseDouble(rowTvVal.getText().toString());
                                            totalTVD = totalTVD + val;
                                        }
                                    }
                                }
                                TextView totalVal = (TextView) componentAAAHVTableRow.getChildAt(3);
                                totalVal.setText(""+String.valueOf(doubleToIntRound(totalTVD)));

                                Double targetVal = 0.0;
                                TextView rxTotal = (TextView) componentAAAHVTableRow.getChildAt(1);
                                if(rxTotal != null && rxTotal.getText() != null && rxTotal.getText().toString().length() > 0){
                                    targetVal = Double.parseDouble(rxTotal.getText().toString());
                                }
                                Double soVal =0.0;
                                TextView salesPromot = (TextView) componentAAAHVTableRow.getChildAt(9);
                                if(salesPromot != null && salesPromot.getText() != null && salesPromot.getText().toString().length() > 0){
                                    soVal = Double.parseDouble(salesPromot.getText().toString());
                                }
                                Double achValue = targetVal > 0.0 ? ((totalTVD+soVal)/targetVal)*100 : 0.0;
                                TextView acvField = (TextView) componentAAAHVTableRow.getChildAt(5);
                                acvField.setText(""+String.valueOf(doubleToIntRound(achValue)));

                                Double deviationValue = totalTVD-targetVal+soVal;
                                TextView deviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                deviation.setText(""+String.valueOf(doubleToIntRound(deviationValue)));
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
     * Header and body horizontal scrollers mirror each other: scrolling one moves the other to the
     * same x. The echo stops because scrollTo on a view already at that position causes no further
     * scroll change.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {
        public MyHorizontalScrollView(Context context){
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // The tag identifies which of the two this instance is; any other tag is treated as
            // the body scroller.
            if(((String)getTag()).equalsIgnoreCase("horizontal scroll view b")){
                horizontalScrollViewD.scrollTo(l, 0);

            }else{
                horizontalScrollViewB.scrollTo(l, 0);

            }
        }
    }

    /**
     * Vertical counterpart: the fixed body and the scrollable body keep the same y so their rows
     * stay aligned.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // Any tag other than scroll view c counts as the scrollViewD side.
            if(((String)getTag()).equalsIgnoreCase("scroll view c")){
                scrollViewD.scrollTo(0,t);

            }else{
                scrollViewC.scrollTo(0,t);

            }
        }
    }
    /**
     * Shows a framework AlertDialog whose Ok button only dismisses it; the constructor uses it
     * when the plan has no forecasting rows.
     */
    public void showAlertMessage(String title, String msg, boolean isCancelable){
          new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                 .setCancelable(isCancelable)
                .setMessage(msg)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .create().show();
    }
}
