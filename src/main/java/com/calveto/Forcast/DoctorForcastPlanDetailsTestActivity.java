/*
 * Edits one doctor's visit plan for a single month and hands it back to the calling screen as an
 * activity result. The plan, month and year arrive as intent extras. The screen shows the doctor,
 * the scheduled days as rows and on a multi-select calendar, and one row per product with a name,
 * a quantity field, a type spinner and a product id. Products come from the plan itself and from
 * picks made through an autocomplete box and a quantity dialog; picks are merged by id into
 * selectedMedicineList and then the rows are rebuilt. Server tasks fill the target and achieved
 * figures, and a percentage typed by the user turns the product total into a forecast and a
 * deviation. On Done the rows are read back into beans, calendar changes are applied to the
 * scheduled days, and the plan is checked for a doctor, products and dates before it is returned
 * with RESULT_OK.
 */
package com.calveto.Forcast;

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
import android.view.ViewGroup;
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
 * Implements MedicineItemSelectionListener so product picks arrive through medicineSelected, and
 * ServerResponseListener so task results arrive through serverResponse.
 */
public class DoctorForcastPlanDetailsTestActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener {
    private LinearLayout dateHolderLayout;
    CalendarPickerView calendar_view_doctor;
    /**
     * Days that were on the calendar when the screen opened; handleDoneButton replaces this list
     * with what Util.applyCalendarChanges returns.
     */
    private List<Integer> calendarInitialDays = new ArrayList<>();
    /**
     * Scratch references that the row builders and handleDoneButton overwrite on every call; they
     * never hold a lasting value.
     */
    private LinearLayout outerLayout;
    private Spinner selectOption;
    private TextView textView;
    /**
     * month is zero-based, as Calendar.MONTH expects, because onCreate subtracts one from the
     * extra.
     */
    private int year;
    private int month;
    private DoctorVisitPlanBean doctorVisitInfo;
    /**
     * Kept so onClickSelectDate can dismiss a dialog that is still open before it shows a new one.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Request code that matches the doctor picker's result in onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    private TextView tgtValue;
    private TextView acvValue;

    private LinearLayout itemHolderLayout1;
    private GetSalesTargetInfoResponse salesTargetInfo;
    private GetFieldForceActivitySummaryResponse fieldForcesSummary;
    private Long fieldForceId;
    private long getMpoId;
    private TextView rForcast;
    private EditText dPercentt;
    /**
     * productNames is filled in the same order as productList, so an index into one is valid for
     * the other; the quantity dialog's OK handler relies on this.
     */
    List<ProductBean> productList;
    /**
     * Products picked on this screen, one entry per product id; row long-clicks and quantity
     * watchers index into it by position.
     */
    List<ProductBean> selectedMedicineList;
    List<String> productNames;
    AutoCompleteTextView autoCompleteProductSelect;
    /**
     * Built once in onCreate and reused for every pick; its field is cleared after each OK so that
     * it reopens empty.
     */
    Dialog quantityDialog;

    /**
     * Set when an autocomplete suggestion is clicked and read when the quantity dialog's OK is
     * pressed.
     */
    String autocompleteSelectedProductName;

    private double percentt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Call Plan");
        // getSupportActionBar returns null when the activity has no action bar; the exception is
        // printed and setup continues without the up arrow.
        try{
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_plan_test_details);
        // Start and end are both today, so the salesman info request covers a single day.
        Calendar c=Calendar.getInstance();
        String startDate1=Constants.SERVER_DATE_FORMAT.format(c.getTime());
        String endDate1=Constants.SERVER_DATE_FORMAT.format(c.getTime());
        sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), startDate1, endDate1);

        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra counts months from 1, so an extra of 3 is stored as 2.
            month = (getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO")) - 1;
            year = (getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO"));
        }

        findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMedicineDialog();
            }
        });
        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectDate();
            }
        });
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoneButton();
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoctorAddButton();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // These views must be found before populateUI and makePreviousMedicineSectionUI run,
        // because both of them write into these layouts.
        itemHolderLayout1 = (LinearLayout) findViewById(R.id.item_holder_layout);

        dPercentt = (EditText)findViewById(R.id.dPercent);

        tgtValue= (TextView)findViewById(R.id.sale_target_tv);

        acvValue = (TextView)findViewById(R.id.sale_achieved_layout);

        rForcast = (TextView) findViewById(R.id.sale_forcast_v);

        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);

        fieldForceId = getIntent().getExtras().getLong("FIELD_FORCE_ID");

        sendSalesTargetInfoRequest(year, month + 1, getMpoId); // the task counts months from 1
        populateUI();


        selectedMedicineList = new ArrayList<>();



        // The product catalogue comes from the local database; its order fixes the order of
        // productNames.
        productList =  new ProductsDao(this).getProductsList();

        productNames = new ArrayList<>();

        // Each suggestion reads "name - code". Two products with the same text would map back to
        // the first of them, because the lookup uses indexOf.
        for(ProductBean productBean : productList){
            productNames.add(productBean.getName() + " - " + productBean.getCode());
        }

        quantityDialog = new Dialog(this);
        quantityDialog.setContentView(R.layout.layout_dialog_productquantity);

        // Cancel closes the dialog without adding anything.
        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantityDialog.dismiss();
            }
        });

        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The suggestion text is mapped back to its product through
                    // productNames.indexOf. An unmatched name gives index -1, and an empty or
                    // non-integer quantity fails parseInt; in both cases the exception is printed
                    // and nothing is added.
                    medicineSelected(productList.get(productNames.indexOf(autocompleteSelectedProductName)), Integer.parseInt(((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString()));
                }catch (Exception e){ e.printStackTrace(); }

                // This runs whether or not the add succeeded, so a failed entry does not linger in
                // the next dialog.
                try {
                    ((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
                }catch (Exception e){ e.printStackTrace(); }

                quantityDialog.dismiss();
            }
        });

        quantityDialog.setTitle("Select Quantity");


        autoCompleteProductSelect = (AutoCompleteTextView) findViewById(R.id.autocomplete);



        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, productNames);
        autoCompleteProductSelect.setAdapter(adapter);

        autoCompleteProductSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remember the chosen product and ask for its quantity
                autocompleteSelectedProductName = (String) parent.getItemAtPosition(position);
                quantityDialog.show();
                // Clearing the box lets the user type a fresh query for the next product.
                autoCompleteProductSelect.setText("");
            }
        });


        calendar_view_doctor = (CalendarPickerView)findViewById(R.id.calendar_view_doctor);

        // The calendar window starts at midnight on the first day of the plan's month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        // Setting day 1 before the month keeps today's day from spilling into the next month when
        // it is past the target month's length. Setting the day to the maximum plus one then rolls
        // over, so a 30-day month ends on the 1st of the month after.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        List<Date> previousDates = new ArrayList<>();

        // Each scheduled day becomes a Date in the plan's month and is also recorded in
        // calendarInitialDays, so that later selection changes can be worked out against it.
        for(Integer dateint : doctorVisitInfo.getScheduledVisitDays()) {
            calendarInitialDays.add(dateint);
            Calendar date = Calendar.getInstance();

            date.set(Calendar.DAY_OF_MONTH, dateint);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);

            previousDates.add(date.getTime());
        }

        // Earlier visit days are both highlighted and preselected. handleDoneButton applies the
        // changes made to the selection, so they are kept unless the user deselects them.
        calendar_view_doctor.init(startDate.getTime(), endDate.getTime())
                .withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(previousDates);

        // The plan's earlier products become the first rows in the item holder; newly picked rows
        // are appended after them.
        makePreviousMedicineSectionUI();
    }

    private void init() {

    }

    /**
     * The up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the doctor list with ONLY_SELECTED set; the chosen doctor comes back in
     * onActivityResult.
     */
    private void handleDoctorAddButton() {
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    /**
     * Redraws the doctor header and the date rows; onActivityResult calls it again after a new
     * doctor is picked.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());

        makeDateSectionUI();
    }

    /**
     * The total counts only selectedMedicineList, not the plan's earlier rows: 2 units at TP 12.50
     * plus 4 at 5.00 give ৳45.00.
     */
    private void makeMedicineSectionUI() {
        double totalPrice = 0;
        // This removes every row in the holder, then rebuilds the plan's earlier products with
        // makePreviousMedicineSectionUI before the newly selected ones.
        itemHolderLayout1.removeAllViews();
        makePreviousMedicineSectionUI();
        int i = 0;
        for (ProductBean productBean : selectedMedicineList) {
            // Every row holds four children in a fixed order (name, quantity, type spinner,
            // product id); handleDoneButton reads them back by those positions.
            outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
            outerLayout.setLayoutParams(llp_outerLayout1);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            // position is the product's index in selectedMedicineList at build time; each rebuild
            // captures new indexes.
            final int position=i;
            final String name=productBean.getName();
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteAlert(false, position, name);
                    return true;
                }
            });
            outerLayout.addView(getTextView(productBean.getName(), Gravity.CENTER));
            outerLayout.addView(getEditTextView("" + productBean.getQuantity(), Gravity.CENTER, i));
            outerLayout.addView(getSalesStrategyTypeView(""+ productBean.getType(), Gravity.CENTER));
            outerLayout.addView(getTextView(""+productBean.getProductId(), Gravity.NO_GRAVITY));
            itemHolderLayout1.addView(outerLayout);
            totalPrice = totalPrice + (productBean.getQuantity() * productBean.getTP());
            i++;
        }
        ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));
        // dPercent must hold a whole number; while it is empty the forecast is not recalculated. The
        // forecast is the total scaled by that percentage: a total of 2500 at 40 gives 2500 × 0.40
        // = 1000.00.
        if (dPercentt.getText().length() == 0) {
            return;
        }
        // Integer.parseInt throws on a decimal such as 12.5, so only whole percentages get this
        // far without an exception.
        int firstNumber = Integer.parseInt(dPercentt.getText().toString());
       double percent = 100;
        double tot1=firstNumber/percent;
       double tot= totalPrice * tot1;
        ((TextView) findViewById(R.id.sale_forcast_v)).setText(String.format("%.2f",tot));
        String accTotal=tgtValue.getText().toString();
        // The target text must parse as a number; clearViews leaves it empty until retrieveTGTACHV
        // fills it, and until then the deviation is not recalculated. Deviation is target minus
        // forecast: 1500 − 1000 = 500.00.
        if (accTotal.length() == 0) {
            return;
        }
        double setTgtValue = Double.valueOf(tgtValue.getText().toString());
        double devValue = setTgtValue-tot;
        ((TextView) findViewById(R.id.sale_dev_layout)).setText(String.format("%.2f",devValue));
        // The achieved text must also parse as a number by this point, or Double.valueOf throws.
        String achChange=acvValue.getText().toString();
        double acv =  Double.valueOf(acvValue.getText().toString());


    }

    /**
     * Adds one row per product already in the plan, using the same four-child layout as new picks
     * so that handleDoneButton can read both kinds alike.
     */
    private void makePreviousMedicineSectionUI() {
        int i = 0;
        String productName="";
        String quantity="";
        String type="";
        // With a null or empty product list no rows are added.
        if (doctorVisitInfo.getProductBeanList() != null && doctorVisitInfo.getProductBeanList().size() > 0) {
            for (int j=0; j<doctorVisitInfo.getProductBeanList().size(); j++) {
                outerLayout = new LinearLayout(this);
                LinearLayout.LayoutParams llp_outerLayout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
                outerLayout.setLayoutParams(llp_outerLayout1);
                outerLayout.setOrientation(LinearLayout.HORIZONTAL);
                outerLayout.setGravity(Gravity.CENTER);

                if (j != 0) {
                    productName = productName + ", ";
                    quantity = quantity + ", ";
                    type= type + ", ";

                }
                productName = productName + doctorVisitInfo.getProductBeanList().get(j).getName();
                quantity = quantity + doctorVisitInfo.getProductBeanList().get(j).getQuantity();
                type = type + doctorVisitInfo.getProductBeanList().get(j).getType();

                // position indexes doctorVisitInfo's product list, and the long-click delete
                // removes from that list.
                final int position=i;
                final String name=doctorVisitInfo.getProductBeanList().get(j).getName();
                outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteAlert(true, position, name);
                        return true;
                    }
                });
                outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(i).getName(), Gravity.CENTER));
                outerLayout.addView(getEditTextView(Integer.toString(doctorVisitInfo.getProductBeanList().get(j).getQuantity()), Gravity.CENTER, i));
                outerLayout.addView(getSalesStrategyTypeView(doctorVisitInfo.getProductBeanList().get(j).getType(), Gravity.CENTER));
                outerLayout.addView(getTextView("" + doctorVisitInfo.getProductBeanList().get(j).getProductId(), Gravity.CENTER));
                itemHolderLayout1.addView(outerLayout);
                i++;
            }
        }
    }
    /**
     * One new spinner per row, with options from R.array.type. It starts on the entry equal to
     * text, or on the first entry if none matches. The selectOption field is left holding the
     * most recently built spinner.
     */
    private Spinner getSalesStrategyTypeView(String text, int gravity) {
        selectOption= new Spinner(this);
        // A weight of 1.1 makes the spinner slightly wider than the 1.0-weight text cells in the
        // same row.
        selectOption.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.1f));
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.type));
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectOption.setAdapter(myAdapter);
        // ArrayAdapter.getPosition returns -1 for a value that is absent, which the check below
        // guards against.
        int typePosition = myAdapter.getPosition(text);
        if (typePosition >= 0) {
            selectOption.setSelection(typePosition);
        }
        return selectOption;
    }

    /**
     * A non-installment delete removes a newly picked product; with isInstallment true it removes
     * one of the plan's earlier products.
     */
    private void showDeleteAlert(final boolean isInstallment, final int position, String name) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [ "+ name+" ] ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removing shifts every later index down by one, so the rows are rebuilt
                        // at once to give each long-click listener its new position.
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
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create().show();
    }

    /**
     * Each call creates a new view and also leaves it in the textView field; the cells share width
     * through weight 1.0 with zero base width.
     */
    private TextView getTextView(String text, int gravity) {
        textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /**
     * Builds the quantity cell of a row; position is the row's index as captured by its caller.
     */
    private EditText getEditTextView(String text, int gravity, final int position) {
        final EditText editText = new EditText(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(llp_textView);
        editText.setGravity(gravity);
        editText.setText(text);
        editText.setSingleLine();
        // The raw input type allows a decimal point, but the watcher parses with parseInt, so a
        // decimal entry is printed as an exception and the quantity is kept.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextColor(Color.BLACK);
        editText.setBackgroundColor(Color.WHITE);
        // Four characters cap the entry at 9999.
        int maxLength = 4;
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the typed quantity into the selectedMedicineList entry at position and
                // refreshes the totals. An empty field is skipped, and any exception from parsing
                // or the lookup is printed, leaving the quantities unchanged.
                String text = editText.getText().toString();
                if (text != null && text.trim().length() > 0) {
                    try {
                           selectedMedicineList.get(position).setQuantity(Integer.parseInt(text));
                        calculateTotalAmount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return editText;
    }

    /**
     * Recomputes the sum of quantity × TP over selectedMedicineList and writes it to both total
     * views, so 3 units at TP 20.00 show ৳60.00 in each.
     */
    private void calculateTotalAmount() {
        double totalPrice = 0;
        for (ProductBean productBean : selectedMedicineList) {
            totalPrice = totalPrice + (productBean.getQuantity() * productBean.getTP());
        }
        ((TextView) findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", totalPrice));
        ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));
    }

    /**
     * Rebuilds one row per scheduled day from scratch, so it is called after every add or delete
     * of a day.
     */
    private void makeDateSectionUI() {

        dateHolderLayout.removeAllViews();
        int i = 0;

        Calendar c = Calendar.getInstance();
        // The day is set to the first before the month changes, so today's day cannot roll the
        // calendar into the next month.
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // Gives the full English month name, so day 5 of the third month reads "5 March" followed
        // by the year.
        String monthText = String.format(Locale.US,"%tB", c);

        for (int day : doctorVisitInfo.getScheduledVisitDays()) {
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            // position is the day's index in the scheduled-days list, refreshed on each rebuild.
            final int position=i;

            final String dateText = day + " " + monthText + " " + year;

            outerLayout.addView(getTextView(dateText, Gravity.CENTER));

            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    {
                        showDeleteDateAlert(dateText, position);
                        return true;
                    }
                }
            });

            dateHolderLayout.addView(outerLayout);
            i++;
        }
    }

    /**
     * Removes the entry at position from the plan's promoted products; no rows are rebuilt
     * afterwards.
     */
    private void showDeleteMedicineAlert(String name, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + name + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doctorVisitInfo.getPromotedProducts().remove(position);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create().show();
    }

    /**
     * position is an int, so the removal is by index, not by day value. Only the list rows are
     * rebuilt, not the calendar selection.
     */
    private void showDeleteDateAlert(String title, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + title + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        doctorVisitInfo.getScheduledVisitDays().remove(position);

                        makeDateSectionUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create().show();
    }

    /**
     * The dialog receives the whole catalogue and the plan's promoted products; the activity,
     * which implements MedicineItemSelectionListener, is passed as the first argument.
     */
    private void showMedicineDialog() {
        ProductsDao helper = new ProductsDao(this);
        MedicineItemDialog dialog = new MedicineItemDialog(this, false, helper.getProductsList(), doctorVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs)) {
            return;
        }

        if(resObj.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
            // The views are cleared before the status check, so a failed or rejected response
            // leaves them empty rather than stale.
            clearViews();
            if(resObj.getStatus()){
                salesTargetInfo = (GetSalesTargetInfoResponse) resObj.getData();
                // A status code of 0 means success; any other code shows the server's message as a
                // warning.
                if(salesTargetInfo.getStatusCode() == 0){
                    retrieveTGTACHV();
                }else{
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, salesTargetInfo.getStatusMsg(), false);
                }
            }

        }
    }
    /**
     * The target view gets the rx target and the achieved view gets the chemist target; with no
     * response stored yet, nothing changes.
     */
    private void retrieveTGTACHV(){
        if(salesTargetInfo == null){
            return;
        }
        ((TextView) findViewById(R.id.sale_target_tv)).setText("" + salesTargetInfo.getSalesTargetInfo().getRxTarget());
        ((TextView) findViewById(R.id.sale_achieved_layout)).setText("" + salesTargetInfo.getSalesTargetInfo().getChemistTarget());
    }

    /**
     * Empties the target and achieved figures and the second doctor name and designation views.
     */
    private void clearViews(){

        ((TextView) findViewById(R.id.sale_target_tv)).setText("");
        ((TextView) findViewById(R.id.sale_achieved_layout)).setText("");
        ((TextView) findViewById(R.id.doctor_name_tv1)).setText("");
        ((TextView) findViewById(R.id.designation_tv1)).setText("");

    }

    /**
     * The request uses the session's person id; its result comes back through serverResponse under
     * GET_SALES_TARGET_INFO_REQUEST.
     */
    private void sendSalesTargetInfoRequest(int year, int month, long getMpoId) {

        GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(  this,this, year,  month,UserSessionInfo.getInstance().getPersonId(getApplicationContext()));
        task.execute();

    }


    /**
     * Collects the edited plan, applies calendar changes, validates it and returns it. On a failed
     * check an alert is shown and the activity stays open.
     */
    private void handleDoneButton() {
        List<ProductBean>  productBeanList = new ArrayList<>();
        int childCount = itemHolderLayout1.getChildCount();

        // Every child of the item holder is taken to be a row built by one of the two section
        // builders; children 0 to 3 are read by position.
        for (int i = 0; i < childCount; i++) {
            ProductBean prodBean = new ProductBean();
            View v = itemHolderLayout1.getChildAt(i);
            outerLayout = (LinearLayout) v;

            int count = outerLayout.getChildCount();
            View v1 = outerLayout.getChildAt(0);
            View v2 = outerLayout.getChildAt(1);
            View v3 = outerLayout.getChildAt(2);
            View v4 = outerLayout.getChildAt(3);
            TextView textView = (TextView) v1;
            final EditText ed = (EditText) v2;
            selectOption = (Spinner) v3;
            TextView textView3 = (TextView) v4;
            prodBean.setName(textView.getText().toString());
            // Each quantity field must hold an int and each id cell a long, or the parse throws
            // before any result is set.
            prodBean.setQuantity(Integer.parseInt(ed.getText().toString()));
            prodBean.setType(selectOption.getSelectedItem().toString());
            prodBean.setProductId(Long.parseLong(textView3.getText().toString()));
            productBeanList.add(prodBean);

        }

        // If applyCalendarChanges throws, the exception is printed and validation goes on with the
        // scheduled days as they were.
        try{
            // Only the changes made on the calendar are applied to the scheduled days, so days
            // removed from the list are kept out. Days added through the date dialog are also
            // selected on the calendar when added.
            calendarInitialDays = Util.applyCalendarChanges(doctorVisitInfo.getScheduledVisitDays(), calendarInitialDays, calendar_view_doctor.getSelectedDates());
        }catch(Exception e){
            e.printStackTrace();
        }



        // Checks run in order (doctor id, then products, then dates), and only the first failure
        // is shown. The product check looks at the two source lists, not at the rows just read.
        if (doctorVisitInfo.getDoctorId() == null || doctorVisitInfo.getDoctorId() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a doctor", false);
        } else if ((selectedMedicineList == null || selectedMedicineList.size() <= 0)
                && (doctorVisitInfo.getProductBeanList() == null || doctorVisitInfo.getProductBeanList().size() <= 0)) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please Add Product", false);
        } else if (doctorVisitInfo.getScheduledVisitDays() == null || doctorVisitInfo.getScheduledVisitDays().size() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
        } else {

        // An empty or non-numeric percent or forecast raises NumberFormatException here, which is
        // printed and does not stop the plan from being returned.
        try {
        String rPrecent=dPercentt.getText().toString();
            int tPercent =Integer.valueOf(rPrecent);
        String rrForcast= rForcast.getText().toString();
            double FinAmount=Double.parseDouble(rrForcast);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The plan's product list is replaced with the beans read from the rows, which cover both
        // earlier and newly picked products.
        doctorVisitInfo.setProductBeanList(productBeanList);
        Intent in = new Intent();
        in.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
        setResult(RESULT_OK, in);
        finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, or a cancelled pick, leave the plan unchanged.
        if( requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK ){
            DoctorSmallBean doctor = (DoctorSmallBean)data.getExtras().getSerializable("DOCTOR_DETAILS");
            doctorVisitInfo.setDoctorId(doctor.getDoctorId());
            doctorVisitInfo.setDoctorName(doctor.getName());
            doctorVisitInfo.setDoctorDegree(doctor.getDegree());
            populateUI();
        }
    }

    /**
     * Picks are merged by product id. If a product already holds 3 and 2 more are picked, it now
     * holds 5. A new product has its own quantity set to the amount and that same object is
     * stored.
     */
    @Override
    public void medicineSelected(ProductBean product, int amount) {
        boolean isExistAlready = false;
        for(int i = 0; i < selectedMedicineList.size(); i++){
            if(selectedMedicineList.get(i).getProductId().longValue() == product.getProductId().longValue()){
                isExistAlready = true;
                selectedMedicineList.get(i).setQuantity(selectedMedicineList.get(i).getQuantity() + amount);
                break;
            }
        }
        if(!isExistAlready){
            product.setQuantity(amount);
            selectedMedicineList.add(product);
        }
        makeMedicineSectionUI();
    }

    /**
     * This and the two empty methods below complete MedicineItemSelectionListener; campaign,
     * competitor-product and unselect events are ignored here.
     */
    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {

    }

    /**
     * Opens a multi-date picker over the same one-month window as the embedded calendar, passing
     * the bounds as epoch milliseconds.
     */
    private void onClickSelectDate() {

        // Any picker still open is dismissed first, so no more than one is shown at a time.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        long startTime = startDate.getTime().getTime();

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
        long endTime = endDate.getTime().getTime();

        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, startTime, endTime, CalendarPickerView.SelectionMode.MULTIPLE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");

    }

    /**
     * Receives the days chosen in the picker dialog; a null or empty list changes nothing.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onDateSelected(List<Date> selectedDates) {

            if(selectedDates != null && selectedDates.size() > 0) {
                for (Date date : selectedDates) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The day is also selected on the calendar, which handleDoneButton reads.
                    boolean onCalendar = false;
                    for (Date selected : calendar_view_doctor.getSelectedDates()) {
                        Calendar selectedCal = Calendar.getInstance();
                        selectedCal.setTime(selected);
                        // Only the day of month is compared, since both calendars span the plan's
                        // single month.
                        if (selectedCal.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                            onCalendar = true;
                        }
                    }
                    if (!onCalendar) {
                        calendar_view_doctor.selectDate(date);
                    }
                    // The day is appended even when it is already scheduled, so picking it twice
                    // lists it twice.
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
     * Requests salesman info for the member id over the given date range; the response arrives in
     * serverResponse.
     */
    public void sendSalesForcesInfoRequest(Long membarId,String startDate1,String endDate1){
        GetSalesManInfoTask task = new GetSalesManInfoTask(this, this, membarId,startDate1, endDate1);
        task.execute();
    }

}
