/*
 * Shows one chemist shop's details, taken from a ChemistBean passed in the launching intent, and
 * links to order, CCR, map, location-update and order-list screens. onCreate binds the views,
 * fills the static fields, sets up a grouped bar chart with placeholder data, then starts four
 * asynchronous server requests for this chemist id, passing the activity as the listener each
 * time. serverResponse validates each reply, picks the branch by request ID and draws the order
 * chart, due and credit text, sales plan table rows or ordered product rows. shopDetails is shared
 * by all of these, and a location update changes it, stores it through ChemistsDao and redraws the
 * fields.
 */
package com.calveto.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.android.gms.maps.model.LatLng;
import com.calveto.chemist.CCRDetailsActivity;
import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.data.OrderDetailsInfo;
import com.calveto.database.dao.ChemistsDao;
import com.calveto.database.dao.OrdersDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.MapActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UpdateLocationMapActivity;
import com.calveto.order.AddOrderActivity;
import com.calveto.request.GetChemistDetailsRequest;
import com.calveto.request.GetOrderListOfChemistRequest;
import com.calveto.request.GetOrderProductListOfChemistRequest;
import com.calveto.request.GetProductWiseSalesPlanListRequest;
import com.calveto.requesttask.GetChemistDetailsTask;
import com.calveto.requesttask.GetOrderListOfChemistTask;
import com.calveto.requesttask.GetOrderProductListOfChemistTask;
import com.calveto.requesttask.GetProductWiseSalesPlanListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetChemistDetailsResponse;
import com.calveto.response.GetOrderListOfChemistResponse;
import com.calveto.response.GetOrderProductListOfChemistResponse;
import com.calveto.response.GetProductWiseSalesPlanListResponse;
import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.OrderProductBean;
import com.calveto.response.beans.OrderSummaryBean;
import com.calveto.response.beans.ProductWiseSalesPlanBean;
import com.calveto.response.beans.SubMarketDetailsBean;
import com.calveto.utils.CircleTransform;
import com.calveto.utils.MapImageLoader;
import com.calveto.utils.MyMarkerView;
import com.calveto.utils.UserRole;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Source of the chemist id used by every request and screen launch; onActivityResult changes
     * its coordinates and image URL in place, so later clicks see the updated values.
     */
    private ChemistBean shopDetails;
    /**
     * Each header layout toggles its body layout; ll_orderproducts is hidden once ordered products
     * arrive, and ll_orderprodectplaceholder receives one inflated row per product.
     */
    LinearLayout ll_shopdetails_dd_contact,ll_shopdetails_dd_contact_body,
            ll_shopdetails_dd_address,ll_shopdetails_dd_address_body,
            ll_orderprodectplaceholder,ll_orderproducts;

    /**
     * Replaced by the server list when a non-empty sales plan reply arrives.
     */
    List<ProductWiseSalesPlanBean> productWiseSalesPlanList = new ArrayList<>();
    /**
     * Target for sales plan rows; it is bound in onCreate before the sales plan request is
     * started, so it is set when the reply is handled.
     */
    TableLayout tableLayout = null;

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Okt",
            "Nov", "Dec"
    };

    protected String[] mParties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
            "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O", "Party P",
            "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W", "Party X",
            "Party Y", "Party Z"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details_new);

        // The launching intent must carry a ChemistBean under SHOP_DETAILS; every later step reads
        // the chemist id or display fields from it.
        shopDetails = (ChemistBean) getIntent().getExtras().getSerializable("SHOP_DETAILS");
        
        ll_shopdetails_dd_contact=(LinearLayout)findViewById(R.id.ll_shopdetails_dd_contact);
        ll_shopdetails_dd_contact_body=(LinearLayout)findViewById(R.id.ll_shopdetails_dd_contact_body);
        ll_shopdetails_dd_address=(LinearLayout)findViewById(R.id.ll_shopdetails_dd_address);
        ll_shopdetails_dd_address_body=(LinearLayout)findViewById(R.id.ll_shopdetails_dd_address_body);

        ll_orderprodectplaceholder=(LinearLayout)findViewById(R.id.ll_orderprodectplaceholder);
        ll_orderproducts=(LinearLayout)findViewById(R.id.ll_orderproducts);
        findViewById(R.id.add_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddOrderActivity();
            }
        });

        findViewById(R.id.add_ccr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCcrActivity();
            }
        });

        ll_shopdetails_dd_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any state other than GONE, including INVISIBLE, is treated as shown and becomes
                // GONE, so repeated taps alternate between GONE and VISIBLE.
                ll_shopdetails_dd_contact_body.setVisibility(ll_shopdetails_dd_contact_body.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });

        ll_shopdetails_dd_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_shopdetails_dd_address_body.setVisibility(ll_shopdetails_dd_address_body.getVisibility()==View.GONE?View.VISIBLE:View.GONE);

            }
        });

        // The body is only tappable once the address header has revealed it; shopDetails is read
        // at click time, so coordinates changed by a location update are used.
        findViewById(R.id.ll_shopdetails_dd_address_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMapActivity(shopDetails.getLatitude(), shopDetails.getLongitude());
            }
        });

        findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLocationMapActivity();
            }
        });

        findViewById(R.id.btnOrderList).setOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   // The order list screen receives only the chemist
                                                                   // name and id, not the whole bean.
                                                                   Intent i = new Intent(ShopDetailsActivity.this,ChemistsOrderListActivity.class);
                                                                   i.putExtra("chemistName",shopDetails.getName());
                                                                   i.putExtra("chemistID",shopDetails.getChemistId());

                                                                   startActivity(i);
                                                               }
                                                           }
        );

        tableLayout = (TableLayout)findViewById(R.id.sales_plan_chemist_table);

        // Runs before the chart is set up; it does not touch mChart.
        populateUI();

        // mChart must be assigned here, before showBarData draws the placeholder further down.
        mChart = (BarChart) findViewById(R.id.chart1);
        mChart.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        XAxis xAxis = mChart.getXAxis();
        // A granularity of 1 keeps labels on whole x steps, and centered labels sit in the middle
        // of each bar group; the formatter truncates, so a value of 2.5 shows as 2.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value,AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Leaves 35 percent headroom above the tallest bar for the legend drawn inside the chart,
        // and keeps bars starting at zero.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);


        //requesting order list

        GetOrderListOfChemistRequest request = new GetOrderListOfChemistRequest(this);
        // The reply is handled in the GetOrderListOfChemistTask branch of serverResponse, where it
        // replaces the placeholder chart.
        request.setChemistId(shopDetails.getChemistId());
        new GetOrderListOfChemistTask(this,this,request).execute();

        // placeholder chart data shown until the order list arrives
        GetOrderListOfChemistResponse response = new GetOrderListOfChemistResponse();

        // A single entry is needed because showBarData draws nothing for a null or empty list;
        // this gives the chart one group right away.
        OrderSummaryBean bean = new OrderSummaryBean();
        List<OrderSummaryBean> beanList = new ArrayList<>();
        beanList.add(bean);
        response.setOrderList(beanList);
        showBarData(response);



        requestGetChemistDetails();

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Integer iYear= cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so March gives 2 here and 3 after adding one; the
        // request gets a 1 to 12 month.
        Integer iMonth = cal.get(Calendar.MONTH) + 1;

        GetProductWiseSalesPlanListRequest salesPlanRequest = new GetProductWiseSalesPlanListRequest(this);
        salesPlanRequest.setXYear(iYear);
        salesPlanRequest.setXMonth(iMonth);
        salesPlanRequest.setChemistId(shopDetails.getChemistId());
        // Asks for this chemist's product-wise plan for the current year and month; rows are added
        // in serverResponse.
        new GetProductWiseSalesPlanListTask(this, this, salesPlanRequest).execute();

        GetOrderProductListOfChemistRequest productsRequest = new GetOrderProductListOfChemistRequest(this);
        productsRequest.setChemistId(shopDetails.getChemistId());
        // The reply goes to showOrderProducts through serverResponse.
        new GetOrderProductListOfChemistTask(this, this, productsRequest).execute();
    }

    /**
     * Starts the chemist details request; the due amounts and credit terms it returns are filled
     * in by the GetChemistDetailsTask branch of serverResponse.
     */
    private void requestGetChemistDetails() {
        GetChemistDetailsRequest request = new GetChemistDetailsRequest(this);
        request.setChemistId(shopDetails.getChemistId());
        GetChemistDetailsTask task = new GetChemistDetailsTask(this, this, request);
        task.execute();
    }

    /**
     * Acts only on a non-null, non-empty product list; it hides ll_orderproducts and appends one
     * row per product without clearing earlier rows.
     */
    void showOrderProducts(GetOrderProductListOfChemistResponse response){

        List<OrderProductBean> orderProductBeanList = new ArrayList<>();
        if(response.getProductList()!=null && response.getProductList().size()>0){
            List<OrderProductBean> beanList = response.getProductList();

            ll_orderproducts.setVisibility(View.GONE);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (OrderProductBean bean : beanList){
                View v = layoutInflater.inflate(R.layout.layout_order_products,null);

                TextView textView = (TextView)v.findViewById(R.id.tv1);

                textView.setText(bean.getProductName());

                textView = (TextView)v.findViewById(R.id.tv2);

                // The concatenation gives setText a string, so a numeric quantity is never taken
                // as a resource id.
                textView.setText(""+bean.getTotalQuantity());

                ll_orderprodectplaceholder.addView(v);
            }




        }
    }


    /**
     * Shared by onCreate, which configures it, and showBarData, which replaces its data on each
     * call.
     */
    private BarChart mChart;

    /**
     * Builds two equal-length data sets, real order amounts and all-zero bars, because grouping
     * bars needs at least two data sets. Nothing is drawn for a null or empty order list.
     */
    void showBarData(GetOrderListOfChemistResponse response){

        List<OrderSummaryBean> orderSummaryBeanList = new ArrayList<>();
        if(response.getOrderList()!=null && response.getOrderList().size()>0){

            float barWidth;
            float barSpace;
            float groupSpace;



            groupSpace = 0.08f;
            barSpace = 0.06f; // x2 dataset
            // Group width is 2 × (0.4 + 0.06) + 0.08 = 1.0, so each group takes exactly one x
            // unit.
            barWidth = 0.4f;

            orderSummaryBeanList = response.getOrderList();
            int groupCount = orderSummaryBeanList.size();
            int startYear = 1;
            // With three orders, x positions are 1, 2 and 3, and endYear is 4.
            int endYear = startYear + groupCount;

            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

            for (int i = startYear; i < endYear; i++) {
                // i - 1 maps the one-based x position back to the zero-based list index.
                yVals1.add(new BarEntry(i, (float) orderSummaryBeanList.get(i-1).getTotalAmount()));

                // Zero-height partner bar that makes each position a two-bar group.
                yVals2.add(new BarEntry(i,0));
            }

            BarDataSet set1, set2;
            set1 = new BarDataSet(yVals1, "Order Amount");
            set1.setColor(Color.rgb(104, 241, 175));

            set2 = new BarDataSet(yVals2, "");
            set2.setColor(Color.rgb(164, 228, 251));

            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());

            mChart.setData(data);
            // Bar width has to be set after setData, because it applies to the chart's current
            // BarData.
            mChart.getBarData().setBarWidth(barWidth);
            mChart.getXAxis().setAxisMinimum(startYear);
            // Because the group width is 1.0, the axis runs from 1 to 1 + groupCount, for example
            // 1 to 4 for three orders.
            mChart.getXAxis().setAxisMaximum(startYear + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
            // Moves each group to start at its own whole x unit from 1, so group k spans k to k +
            // 1 and the centered label lands in the middle.
            mChart.groupBars(startYear, groupSpace, barSpace);
            mChart.invalidate();

        }
    }

    /**
     * Fills the text, avatar and map image from shopDetails. It runs again after a location update
     * to redraw the image and coordinates, and each run sets a new btnInfo listener in place of
     * the old one.
     */
    private void populateUI() {

        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setText("Address: " + shopDetails.getAddressText());

        TextView shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        shopNameTv.setText(shopDetails.getName());

        TextView codeTv = (TextView) findViewById(R.id.code_tv);
        codeTv.setText("Code: " + shopDetails.getCode());

        ImageView shopOwnerProfileIv = (ImageView) findViewById(R.id.shop_owner_profile_iv);
        // The chemist icon is shown while the image loads and if loading fails.
        Picasso.with(this).load(shopDetails.getImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.chemist_icon))
                .error(getResources().getDrawable(R.drawable.chemist_icon))
                .transform(new CircleTransform())
                .into(shopOwnerProfileIv);

        TextView mobileTv = (TextView) findViewById(R.id.mobile_tv);
        mobileTv.setText(shopDetails.getMobileNumber());

        TextView phoneTv = (TextView) findViewById(R.id.phone_tv);
        phoneTv.setText(shopDetails.getPhoneNumber());

        TextView emailTv = (TextView) findViewById(R.id.email_tv);
        emailTv.setText(shopDetails.getEmailAddress());

        // The map preview is built from the bean's current latitude and longitude, so calling
        // populateUI again after an update reloads it.
        MapImageLoader imageLoader = new MapImageLoader(shopDetails.getLatitude(), shopDetails.getLongitude());
        imageLoader.execute((ImageView) findViewById(R.id.location_iv));

        TextView addressTv = (TextView) findViewById(R.id.address_tv);
        addressTv.setText(shopDetails.getAddressText());



        // Only the SURVEYOR role hides the add order button; MPO, AM and any other role keep it
        // visible.
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (UserRole.MPO.getName().equals(strUserRoll)) {
        }else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            findViewById(R.id.add_order_button).setVisibility(View.GONE);
        }else if (UserRole.AM.getName().equals(strUserRoll)) {
        }

        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailsActivity.this, ShopAddressActivity.class);
                intent.putExtra("SHOP_DETAILS", shopDetails);
                startActivity(intent);
            }
        });
    }


    /**
     * Reuses the order stored locally for this chemist if one exists; otherwise it starts a new
     * one with the chemist's id, name, address and code.
     */
    private void startAddOrderActivity() {

        OrdersDao dao = new OrdersDao(this);
        OrderDetailsInfo orderDetails = dao.getOrder(shopDetails.getChemistId());

        if (orderDetails==null){

            orderDetails = new OrderDetailsInfo();
            orderDetails.setChemistId(shopDetails.getChemistId());
            orderDetails.setChemistName(shopDetails.getName());
            orderDetails.setChemistAddress(shopDetails.getAddressText());
            orderDetails.setChemistCode(""+shopDetails.getCode());

        }

        Intent intent = new Intent();
        intent.putExtra("ORDER_DETAILS_INFO", orderDetails);
        intent.setClass(this, AddOrderActivity.class);
        startActivity(intent);
    }


    /**
     * Passes the chemist's name, id, address and code to the CCR screen.
     */
    private void startAddCcrActivity() {

        ChemistAppoinmentDetails dap = new ChemistAppoinmentDetails();
        dap.setChemistName(shopDetails.getName());
        dap.setChemistId(shopDetails.getChemistId());
        dap.setChemistAddress(shopDetails.getAddressText());
        dap.setChemistCode(shopDetails.getCode());
        Intent intent = new Intent();
        intent.putExtra("CCR_DETAILS", dap);
        intent.setClass(this, CCRDetailsActivity.class);
        startActivity(intent);
    }

    private void startMapActivity(double latitude, double longitude) {
        Intent intent = new Intent();
        // The map screen gets the coordinates as a LatLng under "position".
        intent.putExtra("position", new LatLng(latitude, longitude));
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Request code that onActivityResult matches to recognize the location update reply.
     */
    private int UPDATE_LOCATION_REQ = 100;

    private void updateLocationMapActivity() {
        Intent intent = new Intent();
        intent.setClass(this, UpdateLocationMapActivity.class);
        intent.putExtra("SHOP_DETAILS", shopDetails);
        // Started for a result so onActivityResult can copy back the updated coordinates and
        // image.
        startActivityForResult(intent, UPDATE_LOCATION_REQ);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Ignores replies from other requests, cancelled screens, and results that carry no data.
        if (requestCode==UPDATE_LOCATION_REQ && resultCode== RESULT_OK && data!=null){

            Bundle bundle = data.getExtras();
            ChemistBean chemistBean = (ChemistBean) bundle.getSerializable("SHOP_DETAILS");

            if(chemistBean!=null){

                // Only latitude, longitude and image URL are copied; every other field of
                // shopDetails is kept.
                shopDetails.setLatitude(chemistBean.getLatitude());
                shopDetails.setLongitude(chemistBean.getLongitude());
                shopDetails.setImageUrl(chemistBean.getImageUrl());

                ChemistsDao dao = new ChemistsDao(this);
                // Saves the updated bean locally before the screen is redrawn.
                dao.updateChemist(shopDetails);

                populateUI();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the slide animation after the base class finishes the activity.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    @Override
    public void serverResponse(ResponseObject resObj) {

        ResponseValidator validator = new ResponseValidator();

        ValidateState validateState = validator.validateResponse(resObj);

        // Returns early when validation reports an error, so no branch below casts or reads the
        // reply data.
        if (isErrorOccurred(validateState)) {
            return;
        }

        // Each branch requires the matching task ID, a true status and a status code of 0 before
        // it casts getData to that task's response type.
        if (resObj.getRequestID() == GetOrderListOfChemistTask.TASK_ID){

            if(resObj.getStatus()){

                GetOrderListOfChemistResponse response = (GetOrderListOfChemistResponse) resObj.getData();

                if (response.getStatusCode() == 0) {

                    // Replaces the placeholder chart drawn in onCreate.
                    showBarData(response);

                } else {

                    showAlertMessage("error!", response.getStatusMsg(), true);
                }
            }
        }


        else if (resObj.getRequestID() == GetOrderProductListOfChemistTask.TASK_ID){

            if(resObj.getStatus()){

                GetOrderProductListOfChemistResponse response = (GetOrderProductListOfChemistResponse) resObj.getData();

                if (response.getStatusCode() == 0) {
                    showOrderProducts(response);

                } else {

                    showAlertMessage("error!", response.getStatusMsg(), true);
                }
            }
        }

        else if (resObj.getRequestID() == GetChemistDetailsTask.TASK_ID) {

            if (resObj.getStatus()) {

                GetChemistDetailsResponse response = (GetChemistDetailsResponse) resObj.getData();

                if (response.getStatusCode() == 0) {
                    ((TextView)findViewById(R.id.tv_due)).setText("Total Due: " + response.getChemistDetails().getDueAmount());
                    ((TextView)findViewById(R.id.tv_due_cash)).setText("Cash Due: " + response.getChemistDetails().getCashDueAmount());
                    ((TextView)findViewById(R.id.tv_due_credit)).setText("Credit Due: " + response.getChemistDetails().getCreditDueAmount());


                    // Credit terms are filled in only when the chemist has a person market id;
                    // otherwise those fields keep their layout text.
                    if(response.getChemistDetails().getPersonMarketId()!=null){


                        List<SubMarketDetailsBean> smdbList = response.getChemistDetails().getSubMarkets();

                        // the last sub market in the list is shown
                        SubMarketDetailsBean smdbean=new SubMarketDetailsBean();
                        // If the list is empty, the freshly constructed bean stays in place and
                        // its default values are shown.
                        for (SubMarketDetailsBean smdb : smdbList){
                            smdbean = smdb;
                        }


                        ((TextView)findViewById(R.id.tv_credit_limit)).setText("Credit Limit: " +smdbean.getCreditLimit() );
                        ((TextView)findViewById(R.id.tv_credit_duration)).setText("Credit Duration: " + smdbean.getDuration());
                        ((TextView)findViewById(R.id.tv_credit_discount)).setText("Discount Percent: " + (smdbean.getTypeWiseDiscount()!=null?smdbean.getTypeWiseDiscount():""));

                    }

                } else {
                    showAlertMessage("Error!", response.getStatusMsg(), true);
                }
            }
        }

        else if (resObj.getRequestID() == GetProductWiseSalesPlanListTask.TASK_ID) {
            if (resObj.getStatus()) {
                GetProductWiseSalesPlanListResponse response = (GetProductWiseSalesPlanListResponse) resObj.getData();
                // Rows are added only for a non-null, non-empty plan list, and they are appended
                // to any rows already in the table.
                if (response.getProductWiseSalesPlanList() != null && response.getProductWiseSalesPlanList().size() > 0) {
                    productWiseSalesPlanList = response.getProductWiseSalesPlanList();

                    if (productWiseSalesPlanList != null && productWiseSalesPlanList.size()>0){
                       for (ProductWiseSalesPlanBean plan : productWiseSalesPlanList){
                            TableRow tr = new TableRow(this);
                            TextView floatTextView1 = new TextView(this);
                            TextView floatTextView2 = new TextView(this);
                            TextView floatTextView3 = new TextView(this);
                            TextView floatTextView4 = new TextView(this);
                            // Width 0 with weights 0.40 and three times 0.20 splits each row's
                            // width, 40 percent for the product name and 20 percent per unit
                            // column.
                            TableRow.LayoutParams params1=new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.40f);
                            params1.setMargins(2,1,1,2);
                            TableRow.LayoutParams params=new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.20f);
                            params.setMargins(1,1,2,2);

                            TextView pName = bodyTextView(plan.getProductName());
                            TextView tgtUnit = bodyTextView(plan.getTargetedUnit().toString());
                            TextView invUnit = bodyTextView(plan.getInvoiceQuantity().toString());

                            TextView dueUnit;

                            // Due is target minus invoiced, floored at zero. A target of 50 with
                            // 30 invoiced gives 20, while a target of 30 with 50 invoiced gives 0.
                            if(plan.getTargetedUnit() < plan.getInvoiceQuantity()){
                                dueUnit = bodyTextView("0");
                            }else {
                                dueUnit = bodyTextView(""+(plan.getTargetedUnit() - plan.getInvoiceQuantity()));
                            }


                            // The order of addView sets the columns: product name, target,
                            // invoiced, due.
                            tr.addView(pName,params1);
                            tr.addView(tgtUnit, params);
                            tr.addView(invUnit,params);
                            tr.addView(dueUnit,params);
                            tableLayout.addView(tr);
                        }

                    }
                }
            }

        }
    }

    /**
     * Builds one table cell with white background, centered text and 5 pixel padding on each side.
     */
    private TextView bodyTextView(String label) {
        TextView bodyTextView = new TextView(this);
        bodyTextView.setBackgroundColor(Color.WHITE);
        bodyTextView.setText(label);
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setPadding(5,5,5,5);
        return bodyTextView;
    }
}
