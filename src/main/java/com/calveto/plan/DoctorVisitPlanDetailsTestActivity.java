/*
 * Lets the user edit one doctor's visit plan for a single month and hands the edited plan back to
 * the calling screen. onCreate reads the plan bean, month and year from the intent. It draws the
 * doctor header, the list of scheduled days, a month calendar and the product rows, and starts two
 * server requests whose replies arrive in serverResponse. Products come in through the
 * autocomplete box and quantity dialog or through the medicine dialog; days come in through the
 * date dialog and the calendar, and rows or days are removed by long-click. handleDoneButton
 * rebuilds the product list from the drawn rows, merges the calendar's changes into the visit
 * days, validates, and returns the bean with RESULT_OK.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.database.dao.ProductsDao;
import com.calveto.doctors.DoctorListActivity;
import com.calveto.doctors.MedicineItemDialog;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.leave.MultipleDateSelectorDialog;
import com.calveto.requesttask.GetSalesManInfoTask;
import com.calveto.requesttask.GetSalesTargetInfoTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetFieldForceActivitySummaryResponse;
import com.calveto.response.GetSalesTargetInfoResponse;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.Util;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the callback target for the medicine dialog and for the server tasks, so the
 * selection and response methods below run on this activity.
 */
public class DoctorVisitPlanDetailsTestActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener,ServerResponseListener {
    /**
     * Scratch reference to the row being built or read; each row builder and handleDoneButton
     * overwrite it, so it holds no lasting state.
     */
    private LinearLayout outerLayout;
    /**
     * Scratch reference overwritten by every getTextView call.
     */
    private TextView textView;
    /**
     * The plan being edited; the delete dialogs, the date listener, onActivityResult and
     * handleDoneButton change this bean in place, and it is the object sent back as the result.
     */
    private DoctorVisitPlanBean doctorVisitInfo;

    /**
     * Holds one horizontal row per product: stored plan products first, then newly chosen ones.
     * handleDoneButton reads the plan's products back from these rows.
     */
    private LinearLayout itemHolderLayout1;
    /**
     * Percentage field used to turn the total price into the forecast; makeMedicineSectionUI
     * parses it as a whole number.
     */
    private EditText dPercentt;
    private double percentt;
    private TextView rForcast;
    private TextView tgtValue;
    private TextView acvValue;
    /**
     * Zero-based Calendar month, one less than the value received in the intent extra.
     */
    private int month;
    private int year;
    private LinearLayout dateHolderLayout;

    /**
     * Only one date dialog is kept; a new open dismisses the previous one first.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Request code that ties the doctor picker's result to onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ=100;

    /**
     * Last successful sales target reply, read by retrieveTGTACHV.
     */
    private GetSalesTargetInfoResponse salesTargetInfo;
    private Long fieldForceId;
    private long getMpoId;

    private Spinner selectOption;

    private GetFieldForceActivitySummaryResponse fieldForcesSummary;
    AutoCompleteTextView autoCompleteProductSelect;
    String autocompleteSelectedProductName;

    /**
     * Products added on this screen, kept apart from the plan's stored product list; quantities
     * from the same product id are merged in medicineSelected.
     */
    List<ProductBean> selectedMedicineList;
    /**
     * productList and productNames are parallel: entry k of productNames is built from entry k of
     * productList, so an index found in one is valid in the other.
     */
    List<ProductBean> productList;
    List<String> productNames;
    /**
     * Built once in onCreate and reused for each autocomplete pick; its OK button reads the picked
     * name from autocompleteSelectedProductName.
     */
    Dialog quantityDialog;

    CalendarPickerView calendar_view_doctor;
    /**
     * Snapshot of the visit days the calendar started with; handleDoneButton passes it to
     * Util.applyCalendarChanges as the baseline and stores the returned list as the next baseline.
     */
    private List<Integer> calendarInitialDays = new ArrayList<>();

    /**
     * Builds the whole screen. The plan bean must be in the extras before populateUI and the
     * calendar setup run, since both read it without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Doctor Call Plan");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_plan_test_details);

        // Start and end are the same string, today's date in the server format, so the salesman
        // info request covers one day.
        Calendar c = Calendar.getInstance();
        String startDate1 = Constants.SERVER_DATE_FORMAT.format(c.getTime());
        String endDate1 = Constants.SERVER_DATE_FORMAT.format(c.getTime());

        sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()),startDate1,endDate1);

        if(getIntent().getExtras() != null){
            doctorVisitInfo = (DoctorVisitPlanBean)getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra counts months from 1; subtracting 1 gives the Calendar constant, e.g. 3
            // becomes 2, which is March.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO")-1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }

        findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedicineDialog();
            }
        });
        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate();

            }
        });
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              handleDoneButton();
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemHolderLayout1 = (LinearLayout)findViewById(R.id.item_holder_layout);

        dPercentt = (EditText) findViewById(R.id.dPercent);

        tgtValue = (TextView)findViewById(R.id.sale_target_tv);
        acvValue = (TextView)findViewById(R.id.sale_achieved_layout);
        rForcast= (TextView)findViewById(R.id.sale_forcast_v);
        dateHolderLayout = (LinearLayout)findViewById(R.id.date_add_ll);

        // Unlike the other extras this read is not guarded by the null check above.
        fieldForceId=getIntent().getExtras().getLong("FIELD_FORCE_ID");
        sendSalesTargetInfoRequest(year, month + 1, getMpoId); // the task counts months from 1

        // populateUI only touches the header and date list, so it can run before
        // selectedMedicineList exists.
        populateUI(); // initialize basic UI
        selectedMedicineList = new ArrayList<>();

        ProductsDao pdao = new ProductsDao(DoctorVisitPlanDetailsTestActivity.this);
        productList = pdao.getProductsList();

        productNames = new ArrayList<>();
        // Each label is "name - code"; the OK handler of quantityDialog finds the product again by
        // looking this exact string up with indexOf.
        for (ProductBean pb : productList) {
            productNames.add(pb.getName() + " - " + pb.getCode());
        }

        quantityDialog = new Dialog(this);
        quantityDialog.setContentView(R.layout.layout_dialog_productquantity);
        quantityDialog
                .getWindow()
                .findViewById(R.id.btn_dialog_productquantity_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        quantityDialog.dismiss();
                    }
                });
        quantityDialog
                .getWindow()
                .findViewById(R.id.btn_dialog_productquantity_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // If the label is not found indexOf gives -1, or if the quantity box is
                        // empty or not a whole number parseInt throws; either way the exception is
                        // printed and nothing is added, but the box is still cleared and the
                        // dialog closed.
                        try {
                            medicineSelected(
                                    productList.get(productNames.indexOf(autocompleteSelectedProductName)),
                                    Integer.parseInt(((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString())
                            );
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            ((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        quantityDialog.dismiss();
                    }
                });
        quantityDialog.setTitle("Select Quantity");

        autoCompleteProductSelect = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, productNames);
        autoCompleteProductSelect.setAdapter(adapter);
        // Only stores the picked label and opens the quantity dialog; the product is added when OK
        // is pressed there. The input is cleared so the next search starts empty.
        autoCompleteProductSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autocompleteSelectedProductName = (String) adapterView.getItemAtPosition(i);
                quantityDialog.show();
                autoCompleteProductSelect.setText("");
            }
        });

        calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);

        // Lower calendar bound: midnight on the first day of the plan month.
        Calendar startDate=Calendar.getInstance();
        startDate.set(Calendar.YEAR,year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY,0);
        startDate.set(Calendar.MINUTE,0);
        startDate.set(Calendar.SECOND,0);
        startDate.set(Calendar.MILLISECOND,0);

        Calendar endDate=Calendar.getInstance();
        // The day is set to 1 before the month so a current day past the plan month's length (for
        // example the 31st with a 30-day month) cannot roll the date into the next month.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR,year);
        endDate.set(Calendar.MONTH,month);
        // Setting the day to the month's length plus one rolls into the first of the next month,
        // e.g. 30 + 1 in a 30-day month gives day 1 of the following month, which
        // CalendarPickerView treats as the exclusive upper bound.
        endDate.set(Calendar.DAY_OF_MONTH,endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        List<Date> previousDates = new ArrayList<>();
        // Every stored day goes both into the baseline list and into the dates shown on the
        // calendar; the day is set before month and year, so each date keeps today's time of day.
        for(Integer dateint : doctorVisitInfo.getScheduledVisitDays()){
            calendarInitialDays.add(dateint);
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH,dateint);
            date.set(Calendar.YEAR,year);
            date.set(Calendar.MONTH,month);
            previousDates.add(date.getTime());
        }

        // The stored days are both highlighted and preselected, because handleDoneButton applies
        // the changes made on this calendar.
        calendar_view_doctor.init(startDate.getTime(), endDate.getTime())
                .withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(previousDates);

        // Draws the stored products into itemHolderLayout1; newly chosen products are appended
        // later by makeMedicineSectionUI.
        makePreviousMedicineSectionUI();
    }

    private void init() {
    }

    /**
     * Makes the action bar's up arrow behave like the back button; returning true marks the event
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the doctor list with ONLY_SELECTED set; the chosen doctor comes back through
     * onActivityResult under DOCTOR_SELECTION_REQ.
     */
    private void handleDoctorAddButton(){
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED",true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    /**
     * Refreshes the doctor name and degree from the bean and redraws the date list; called again
     * after a new doctor is picked.
     */
    private void populateUI(){
        TextView doctorNameV = (TextView)findViewById(R.id.doctor_name_tv);
        doctorNameV.setText(doctorVisitInfo.getDoctorName());

        TextView doctorDegreeV = (TextView)findViewById(R.id.designation_tv);
        doctorDegreeV.setText(doctorVisitInfo.getDoctorDegree());


        makeDateSectionUI();
    }

    /**
     * Redraws every product row and recomputes the totals. Rows are rebuilt from scratch, so each
     * long-click listener captures an index that matches the list at this moment.
     */
    private void makeMedicineSectionUI() {
        double totalPrice = 0;
        // Stored rows are redrawn first, then the rows from selectedMedicineList.
        itemHolderLayout1.removeAllViews();
        makePreviousMedicineSectionUI();
        // i is the row index passed to the quantity field and the delete listener.
        int i = 0, j = 0;
        for (ProductBean productBean : selectedMedicineList) {
            outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,3
            );
            outerLayout.setLayoutParams(llp_outerLayout1);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            // Captured per row so the delete dialog removes this entry from selectedMedicineList.
            final int position = i;
            final String name = productBean.getName();
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(false, position, name);
                    return true;
                }
            });

            // The product id kept in the tag is what handleDoneButton writes back as the product
            // id.
            outerLayout.setTag(productBean.getProductId());
            outerLayout.addView(getTextView(productBean.getName(), Gravity.CENTER));
            // Column order is name, quantity, type spinner, box Rx; handleDoneButton reads the
            // first three columns by position.
            outerLayout.addView(getEditTextView("" + productBean.getQuantity(), Gravity.CENTER,i++));
            outerLayout.addView(getSalesStrategyTypeView(""+productBean.getType(),Gravity.CENTER));
            outerLayout.addView(getTextView("" + productBean.getBoxRx(), Gravity.NO_GRAVITY));

            itemHolderLayout1.addView(outerLayout);

            // Only products in selectedMedicineList count toward the total; stored rows are drawn
            // but not priced. Two products of 10 at 50.0 and 4 at 25.0 give 600.00.
            totalPrice += ((double) productBean.getQuantity()) * productBean.getTP();
            j += productBean.getBoxRx();

        }
        // The percentage must be a whole number; parseInt throws on empty or decimal text and
        // nothing here catches it. Forecast is total times percent over 100, so 600 at 25 gives
        // 150.00.
        int firstNumber = Integer.parseInt(dPercentt.getText().toString());
        double percent = 100;
        double tot1 = (double) firstNumber / percent;
        double tot = totalPrice * tot1;
        ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));
        ((TextView) findViewById(R.id.sale_forcast_v)).setText(String.format("%.2f", tot));

        tgtValue.getText().toString();
        // The target view must hold a number. clearViews leaves it empty until the sales target
        // response arrives; while it is empty the deviation is not updated. Deviation is target
        // minus forecast; a target of 800 and a forecast of 500 give 300.
        if (tgtValue.getText().length() > 0 && acvValue.getText().length() > 0) {
            double setTgtValue=Double.valueOf(tgtValue.getText().toString());
            double devValue=setTgtValue-tot;
            ((TextView) findViewById(R.id.sale_dev_layout)).setText(String.format("%.2f", devValue));
            String achValue=acvValue.getText().toString();
            Double getAchValue=Double.valueOf(acvValue.getText().toString());
        }
    }
    //Make Previous Product Section//
    private void makePreviousMedicineSectionUI(){
        String name = "", quantity = "", type="";
        // Draws one row per stored plan product; nothing is drawn when the list is null or empty.
        if(doctorVisitInfo.getProductBeanList() != null && doctorVisitInfo.getProductBeanList().size() > 0) {
            for (int i = 0; i < doctorVisitInfo.getProductBeanList().size(); i++) {
                // Each row carries its own long-click listener that deletes from the plan's stored
                // list rather than from selectedMedicineList.
                outerLayout = new LinearLayout(this);
                LinearLayout.LayoutParams llp_outerLayout1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 3
                );

                outerLayout.setLayoutParams(llp_outerLayout1);
                outerLayout.setOrientation(LinearLayout.HORIZONTAL);
                outerLayout.setGravity(Gravity.CENTER);
                if (i != 0) {
                    name += ", ";
                    quantity += ", ";
                    type += ", ";
                }
                name += doctorVisitInfo.getProductBeanList().get(i).getName();
                quantity += doctorVisitInfo.getProductBeanList().get(i).getQuantity();
                type += doctorVisitInfo.getProductBeanList().get(i).getType();
                // Index into the stored product list, captured for the delete dialog; rows are
                // rebuilt after each deletion, so the indices stay in step.
                final int position = i;
                final String nameData = doctorVisitInfo.getProductBeanList().get(i).getName();
                outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteAlert(true, position, nameData);
                        return true;
                    }
                });

                outerLayout.setTag(doctorVisitInfo.getProductBeanList().get(i).getProductId());
                outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(i).getName(), Gravity.CENTER));
                // The quantity field gets the stored row's index, but its watcher writes into
                // selectedMedicineList at that index.
                outerLayout.addView(getEditTextView(Integer.toString(doctorVisitInfo.getProductBeanList().get(i).getQuantity()), Gravity.CENTER, i));
                outerLayout.addView(getSalesStrategyTypeView(doctorVisitInfo.getProductBeanList().get(i).getType(),Gravity.CENTER));// Type Value
                // The fourth column shows the stored TP value, where new rows show box Rx;
                // handleDoneButton does not read this column.
                outerLayout.addView(getTextView(Double.toString(doctorVisitInfo.getProductBeanList().get(i).getTP()), Gravity.CENTER));

                itemHolderLayout1.addView(outerLayout);
            }
        }
    }//previous medicine section//

    //Sales Strategy Type View//
    private Spinner getSalesStrategyTypeView(String text, int gravity) {
        // The spinner is kept in the shared selectOption field, which the next call replaces.
        selectOption = new Spinner(this);
        LinearLayout.LayoutParams llp_selectOption = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f);

        selectOption.setLayoutParams(llp_selectOption);

        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.type));
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        selectOption.setAdapter(myAdapter);
        // getPosition gives -1 when the stored type is not one of the array entries; the spinner
        // then keeps its first entry, which is the type saved by handleDoneButton.
        int selected = myAdapter.getPosition(text);
        if (selected >= 0) {
            selectOption.setSelection(selected);
        }
        return selectOption;
    }

    /**
     * The flag picks which list loses the entry: true removes from the plan's stored products,
     * false from selectedMedicineList. Both branches redraw all rows, which also rebinds the
     * indices.
     */
    private void showDeleteAlert(boolean isInstallment,final int position,String name){
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [ " + name + " ] ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!isInstallment){
                            selectedMedicineList.remove(position);
                            makeMedicineSectionUI();
                        } else {
                            doctorVisitInfo.getProductBeanList().remove(position);
                            makeMedicineSectionUI();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Every text column gets width 0 and weight 1, so the columns share the row width by their
     * weights.
     */
    private TextView getTextView(String text, int gravity){
        textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(
                0,LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textView.setPadding(10,10,10,10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);

        return textView;
    }

    /**
     * Builds a quantity box whose edits write straight back to selectedMedicineList at the given
     * position.
     */
    private EditText getEditTextView(String text, int gravity,final int position){
        final EditText editText = new EditText(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(
                0,LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(llp_textView);
        editText.setGravity(gravity);
        editText.setText(text);
        editText.setSingleLine();
        // The keypad allows a decimal point, but the watcher parses with parseInt, so a decimal
        // entry throws and the change is not stored.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextColor(Color.BLACK);
        editText.setBackgroundColor(Color.WHITE);
        // At most four characters, so quantities stay at 9999 or below.
        InputFilter[] fArray = {new InputFilter.LengthFilter(4)};
        editText.setFilters(fArray);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {  }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                String text = editText.getText().toString();
                // Clearing the box leaves the previous quantity in place instead of setting it to
                // zero.
                if( text == null || text.trim().length() <= 0) {
                    return;
                }
                try {
                    // A position outside selectedMedicineList or a non-integer text throws here;
                    // the exception is printed and the quantity is left unchanged.
                    selectedMedicineList.get(position).setQuantity(Integer.parseInt(text));
                    calculateTotalAmount();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

        return editText;
    }

    /**
     * Recomputes the sum of quantity times TP over selectedMedicineList after a quantity edit;
     * unlike makeMedicineSectionUI it does not update the forecast or the deviation.
     */
    private void calculateTotalAmount() {
        double totalPrice = 0;
        for (ProductBean productBean : selectedMedicineList) {
            totalPrice += ((double) productBean.getQuantity()) * productBean.getTP();
        }

        ((TextView)findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f",totalPrice));
        ((TextView)findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));
    }
    //Date Add//
    private void makeDateSectionUI() {
        // Redraws one row per scheduled day in list order; the row index captured for each is the
        // list index used when it is deleted.
        dateHolderLayout.removeAllViews();
        int i = 0;

        Calendar c = Calendar.getInstance();
        // Moving to the first day before setting the month keeps a long current day from rolling
        // into the following month.
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // Locale.US forces an English month name; month index 2 yields "March", so day 5 reads "5
        // March" followed by the year.
        String monthText = String.format(Locale.US, "%tB", c);

        for (final int day: doctorVisitInfo.getScheduledVisitDays()) {
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,2
            );
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final int position = i;
            final String dateText = day + " " + monthText + " " + year;

            outerLayout.addView(getTextView(dateText, Gravity.CENTER));
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDateAlert(dateText, position);
                    return true;
                }
            });

            dateHolderLayout.addView(outerLayout);
            i++;
        }
    }
    /**
     * Removes an entry from the plan's promoted products by index; unlike the other delete dialogs
     * it does not redraw anything.
     */
    private void showDeleteMedicineAlert(String name,final int position){
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + name + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doctorVisitInfo.getPromotedProducts().remove(position);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    private void showDeleteDateAlert(String day, final int position){
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + day + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is a primitive int, so List.remove(int) removes by index rather
                        // than by day value; the calendar view is not updated here.
                        doctorVisitInfo.getScheduledVisitDays().remove(position);
                        makeDateSectionUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Shows the medicine chooser with all local products and the plan's promoted products; this
     * activity, which implements MedicineItemSelectionListener, is passed as its first argument.
     */
    private void showMedicineDialog(){
        ProductsDao helper = new ProductsDao(this);

        MedicineItemDialog dialog = new MedicineItemDialog(this,
                false,
                helper.getProductsList(),
                doctorVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Receives replies from both server tasks. After a failed validation nothing else runs; only
     * the sales target reply is acted on, so the salesman info reply is ignored past validation.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        ResponseValidator validator = new ResponseValidator();
        ValidateState vs = validator.validateResponse(resObj);
        if(isErrorOccurred(vs)) return;

        if(resObj.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
            // The target, achieved and second header fields are emptied before the reply is
            // checked, so a failed status leaves them blank and the deviation is not computed.
            clearViews();

            if(resObj.getStatus()){
                salesTargetInfo =(GetSalesTargetInfoResponse)resObj.getData();
                // A status code of 0 is the only case that fills the figures; any other code shows
                // the server's message instead.
                if(salesTargetInfo.getStatusCode()==0){
                    retrieveTGTACHV();

                }else{

                    showAlertMessage(Messages.ALERT_TITLE_WARNING, salesTargetInfo.getStatusMsg(), false);

                }

            }
        }
    }

    /**
     * Writes the Rx target into the target view and the chemist target into the achieved view;
     * makeMedicineSectionUI later parses these as numbers for the deviation.
     */
    private void retrieveTGTACHV(){
        if(salesTargetInfo==null) return;

        TextView textView_tgt=(TextView)findViewById(R.id.sale_target_tv);
        textView_tgt.setText("" + salesTargetInfo.getSalesTargetInfo().getRxTarget());

        TextView textView_ach=(TextView)findViewById(R.id.sale_achieved_layout);
        textView_ach.setText("" + salesTargetInfo.getSalesTargetInfo().getChemistTarget());


    }
    /**
     * Clears the target and achieved views and the second pair of doctor name and designation
     * views.
     */
    private void clearViews()  {
        TextView textView5=(TextView)findViewById(R.id.sale_target_tv);
        textView5.setText("");

        TextView textView6=(TextView)findViewById(R.id.sale_achieved_layout);
        textView6.setText("");

        TextView textView7=(TextView)findViewById(R.id.doctor_name_tv1);
        textView7.setText("");
        TextView textView8=(TextView)findViewById(R.id.designation_tv1);
        textView8.setText("");

    }


    /**
     * Starts the sales target request for the given year and 1-based month for the logged-in
     * person, with this activity as the response listener.
     */
    private void sendSalesTargetInfoRequest(int year, int month,long getMpoId){
        GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(
                this,
                this,
                year,
                month,
                UserSessionInfo.getInstance().getPersonId(getApplicationContext())
        );
        task.execute();
    }
    /**
     * Saves the edited plan. Rows are turned into beans first, then the calendar changes are
     * merged, then doctor, product and date checks run; any failed check shows an alert and
     * returns without setting a result.
     */
    private void handleDoneButton(){
         List<ProductBean> productBeanList = new ArrayList<ProductBean>();


        // Each row is read by child position: name, quantity and type spinner; the row's tag holds
        // the product id. The column order in the row builders must stay in step with this.
        int item1 = itemHolderLayout1.getChildCount();//product section child
        // Covers both stored and new rows, because both live in itemHolderLayout1; a quantity box
        // that is empty or not a whole number makes parseInt throw here and stops the save.
        for(int i=0;i<item1;i++){
            ProductBean prodBean = new ProductBean();
            View v = itemHolderLayout1.getChildAt(i);
            outerLayout = (LinearLayout) v;
            LinearLayout itemHolder = (LinearLayout) v;//product section
            int itemCount = itemHolder.getChildCount();
            View v1 = itemHolder.getChildAt(0);
            View v2 = itemHolder.getChildAt(1);
            View v3 = itemHolder.getChildAt(2);
            View v4 = itemHolder.getChildAt(3);

            TextView textView2 = (TextView)v1;
            EditText ed = (EditText) v2;
            selectOption = (Spinner) v3;
            TextView textView3 = (TextView)v4;
           //Name
            prodBean.setName(textView2.getText().toString());
            //qty
            prodBean.setQuantity(Integer.parseInt(ed.getText().toString()));
            //Type
            prodBean.setType(selectOption.getSelectedItem().toString());
            // The tag was set from getProductId, so the cast to Long matches it.
            prodBean.setProductId((Long) outerLayout.getTag());

            productBeanList.add(prodBean);

        }

        try {
            // Only the changes made on the calendar are applied to the visit days, so days added
            // through the date dialog or removed by long-click are kept. Only the day of month is
            // kept, so every date must lie in the plan month.
            calendarInitialDays = Util.applyCalendarChanges(doctorVisitInfo.getScheduledVisitDays(), calendarInitialDays, calendar_view_doctor.getSelectedDates());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Validation runs after the calendar's changes are applied, so the date check sees them
        // rather than the list the activity started with.
        if(doctorVisitInfo.getDoctorId() == null || doctorVisitInfo.getDoctorId() <= 0){
            //Message
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a doctor", false);
            return;
        }

        // The check passes when either list has items, but the list saved below is the one rebuilt
        // from the rows.
        if((selectedMedicineList == null || selectedMedicineList.size() <= 0) &&
                (doctorVisitInfo.getProductBeanList() == null || doctorVisitInfo.getProductBeanList().size() <= 0)){
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please Add Product", false);
            return;
        }

        if(doctorVisitInfo.getScheduledVisitDays() == null || doctorVisitInfo.getScheduledVisitDays().size() <= 0){
            //Message
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
            return;
        }



        // Both values must parse: a percentage that is not a whole number or forecast text that is
        // not a number throws, and the result below is never set.
        String rPrecent = dPercentt.getText().toString();
        int rPercentIntForEvaluate=Integer.valueOf(rPrecent);
        String rrForcast = rForcast.getText().toString();
        double rrForcast_tgt=Double.parseDouble(rrForcast);


        // The stored product list is replaced by the rows just read, and the mutated bean goes
        // back to the caller under the same extra key it came in with.
        doctorVisitInfo.setProductBeanList(productBeanList);
        Intent in = new Intent();
        in.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
        setResult(RESULT_OK, in);
        finish();
    }



    /**
     * On a successful doctor pick, copies id, name and degree into the plan and redraws the
     * header; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == DOCTOR_SELECTION_REQ){
            if(resultCode == RESULT_OK){
                DoctorSmallBean doctor = (DoctorSmallBean)data.getExtras().getSerializable("DOCTOR_DETAILS");
                doctorVisitInfo.setDoctorId(doctor.getDoctorId());
                doctorVisitInfo.setDoctorName(doctor.getName());
                doctorVisitInfo.setDoctorDegree(doctor.getDegree());

                populateUI();
            }
        }
    }

    @Override
    public void medicineUnselected(ProductBean productBean, int amount) {

    }
    /**
     * Merges by product id: picking a product already in selectedMedicineList adds to its
     * quantity, so 5 then 3 gives 8; a new product is stored as the passed bean with its quantity
     * set to the amount.
     */
    @Override
    public void medicineSelected(ProductBean productBean, int amount) {
        boolean isExistAlready = false;

        for (int i = 0; i < selectedMedicineList.size(); i++) {
            // getProductId is unboxed on both sides, so a null id throws here.
            if (selectedMedicineList.get(i).getProductId().longValue() == productBean.getProductId().longValue()) {
                isExistAlready = true;
                selectedMedicineList.get(i).setQuantity(selectedMedicineList.get(i).getQuantity() + amount);
                break;
            }
        }

        if (!isExistAlready) {
            productBean.setQuantity(amount);
            selectedMedicineList.add(productBean);
        }

        makeMedicineSectionUI();
    }


    @Override
    public void medicineSelected(CompetitorProductBean competitorProduct) {}

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {}

    /**
     * Opens the multi-date dialog limited to the plan month, with the same bounds used for the
     * embedded calendar.
     */
    private void onClickSelectDate() {
        // Any earlier dialog is dismissed and dropped so only one listens at a time.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        Calendar startDate=Calendar.getInstance();
        startDate.set(Calendar.YEAR,year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY,0);
        startDate.set(Calendar.MINUTE,0);
        startDate.set(Calendar.SECOND,0);
        startDate.set(Calendar.MILLISECOND,0);

        // The lower bound is midnight on the first of the month, in milliseconds.
        final long startTime = startDate.getTime().getTime();

        // End bound is the day after the last day of the month
        Calendar endDate=Calendar.getInstance();
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR,year);
        endDate.set(Calendar.MONTH,month);
        endDate.set(Calendar.DAY_OF_MONTH,endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
        final long endTime = endDate.getTime().getTime();

        // Selected dates are delivered to mDateSelectedListner.
        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(
                mDateSelectedListner,
                startTime,
                endTime,
                CalendarPickerView.SelectionMode.MULTIPLE
        );
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");

    }

    /**
     * Adds the day of month of each picked date to the plan's visit days and redraws the list; an
     * empty or null selection changes nothing. Days already in the list are added again, because
     * there is no duplicate check.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onDateSelected(List<Date> selectedDates) {

          if(selectedDates != null && selectedDates.size() > 0){
              for (Date date : selectedDates) {
                  Calendar cal = Calendar.getInstance();
                  cal.setTime(date);
                  // Only the day number is stored, so the picked date's month and year are
                  // dropped.
                  doctorVisitInfo.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
              }

              makeDateSectionUI();
          }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Starts the salesman info request for one member over the given date range, with this
     * activity as the response listener.
     */
    public void sendSalesForcesInfoRequest(Long membarId,String startDate1,String endDate1) {
        // Unboxing the Long throws if membarId is null.
        long getMpo1=membarId;

        GetSalesManInfoTask task = new GetSalesManInfoTask(this, this,getMpo1,startDate1,endDate1);
        task.execute();
    }



}
