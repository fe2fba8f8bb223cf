/*
 * Edits one chemist's visit plan for a single month and returns the edited bean to the caller
 * through setResult. onCreate reads three values from the intent: the plan bean, its month and
 * year, and a list of per-day visit counts. It then builds the text rows, the shift spinner and a
 * multi-select month calendar whose preselected days are remembered in calendarInitialDays.
 * Products, days, shift and chemist are changed in place on chemistVisitInfo. These changes come
 * from the product dialog callbacks, the date dialog, long-press deletes, the spinner and the
 * chemist picker, and each change rebuilds the matching row list. The done button first merges the
 * calendar's edits into the scheduled days, then checks the chemist and the days before returning
 * the bean.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.chemist.ChemistListActivity;
import com.calveto.database.dao.ProductsDao;
import com.calveto.doctors.MedicineItemDialog;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.leave.MultipleDateSelectorDialog;
import com.calveto.response.beans.ChemistBean;
import com.calveto.response.beans.ChemistVisitPlanBean;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.GPLCalenderDecorator;
import com.calveto.response.beans.MPOMonthlyVisitPlanBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.utils.Util;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the product selection callbacks and the spinner listener itself, so the activity
 * passes itself wherever those listeners are needed.
 */
public class ChemistVisitPlanDetailsActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, AdapterView.OnItemSelectedListener {
    /**
     * Plan being edited; every handler changes this object directly, and handleDoneButton returns
     * it under the same extra key it arrived with.
     */
    private ChemistVisitPlanBean chemistVisitInfo;
    private LinearLayout productHolderLayout;
    private LinearLayout dateHolderLayout;
    /**
     * Zero-based month as used by Calendar.MONTH, converted from the one-based value in the
     * intent; year is used as given.
     */
    private int month;
    private int year;
    /**
     * At most one date dialog is kept; onClickSelectDate dismisses the previous one before showing
     * a new one.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Replaced by the intent's list, which is null when that extra is absent; the check in
     * onCreate allows for this.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
    CalendarPickerView calendar_view_chemist;
    /**
     * Day numbers that the calendar currently treats as already applied; handleDoneButton compares
     * the calendar's selection against this list and stores the list it gets back.
     */
    private List<Integer> calendarInitialDays = new ArrayList<Integer>();
    /**
     * One decorator per entry of the monthly list, each labelling that day's cell with its visit
     * count.
     */
    List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<CalendarCellDecorator>();
    private TextView sumTextView;
    /**
     * Sum of all counts in the monthly list; for counts 3 and 4 the label reads "Total: 7".
     */
    private int sum = 0;
    Spinner spinner;
    /**
     * Spinner labels; indices 1 and 2 are what populateUI selects for a stored "Morning" or
     * "Evening", and the chosen label is written back to the bean as is.
     */
    String[] visitType = {"Select", "Morning", "Evening"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chemist Call Plan");
        // getSupportActionBar returns null when the theme has no action bar; the exception is only
        // logged so the screen still loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_chemist_visit_plan_details);
        if (getIntent().getExtras() != null) {
            chemistVisitInfo = (ChemistVisitPlanBean) getIntent().getExtras().getSerializable("CHEMIST_VISIT_PLAN_INFO");
            // The intent carries a one-based month, so 3 becomes Calendar index 2.
            month = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("CHEMIST_VISIT_PLAN_YEAR_INFO");

            mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent().getSerializableExtra("MPO_MONTHLY");
        }
        // When the list is null or empty, no decorators are added and the total stays 0.
        if (mpoMonthlyVisitPlanBeanList != null && mpoMonthlyVisitPlanBeanList.size() > 0) {
            for (MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean : mpoMonthlyVisitPlanBeanList) {
                sampleCalendarCellDecorators.add(new GPLCalenderDecorator(mpoMonthlyVisitPlanBean.getDay(), String.valueOf(mpoMonthlyVisitPlanBean.getCount())));
                sum += mpoMonthlyVisitPlanBean.getCount();
            }
        }
        sumTextView = (TextView) findViewById(R.id.sum_calender_visit_plan_tv);
        sumTextView.setText("Total: " + sum);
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
        findViewById(R.id.chemist_add_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleChemistAddButton();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);
        spinner = (Spinner) findViewById(R.id.spinner_list);
        // The listener is attached before populateUI applies the stored shift, so the spinner's
        // selection callback writes the shown label back into the bean.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, visitType);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
        // populateUI needs the spinner and both holder layouts, so it runs only after they have
        // been looked up.
        populateUI();
        calendar_view_chemist = (CalendarPickerView) findViewById(R.id.calendar_view_chemist);
        // Midnight on day 1 of the plan month is the calendar's first date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DATE, startDate.getActualMinimum(Calendar.DATE));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);


        Calendar endDate = Calendar.getInstance();
        // The day is set to 1 before the month so that today's day number cannot roll the target
        // month over: with day 31 and month index 3, the fields would resolve to the following
        // month.
        endDate.set(Calendar.DATE, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        // One past the month's maximum rolls the lenient calendar into the next month: in a 30-day
        // month, day 31 becomes day 1 of the following month, which serves as the end bound of the
        // range.
        endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE) + 1);
        List<Date> previousDates = new ArrayList<Date>();
        // Each stored day number becomes a Date in the plan month and is also copied into
        // calendarInitialDays, so the baseline matches what the calendar starts with.
        for (Integer dateint : chemistVisitInfo.getScheduledVisitDays()) {
            calendarInitialDays.add(dateint);
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DATE, dateint.intValue());
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            previousDates.add(date.getTime());
        }
        // The stored days are both highlighted and preselected. handleDoneButton applies the
        // changes made to this selection.
        calendar_view_chemist.init(startDate.getTime(), endDate.getTime())
                .withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(previousDates);
        calendar_view_chemist.setDecorators(sampleCalendarCellDecorators);


    }

    /**
     * The action bar's up arrow behaves like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Request code that onActivityResult matches to recognise the chemist picker's result.
     */
    private int CHEMIST_SELECTION_REQ = 100;

    /**
     * Opens the chemist list with ONLY_SELECTED set; the chosen chemist comes back through
     * onActivityResult.
     */
    private void handleChemistAddButton() {
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, ChemistListActivity.class);
        startActivityForResult(intent, CHEMIST_SELECTION_REQ);
    }

    /**
     * Shows the chemist's name and address (the address goes into designation_tv), restores the
     * shift and rebuilds both row lists; runs on create and again after a chemist is picked.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.chemist_name_tv)).setText(chemistVisitInfo.getChemistName());
        ((TextView) findViewById(R.id.designation_tv)).setText(chemistVisitInfo.getChemistAddress());
        // A shift other than the two spinner labels, or none, leaves the spinner where it is.
        if (chemistVisitInfo.getVisitShift() != null) {
            if (chemistVisitInfo.getVisitShift().equals("Morning"))
                spinner.setSelection(1);
            if (chemistVisitInfo.getVisitShift().equals("Evening"))
                spinner.setSelection(2);
        }

        makeMedicineSectionUI();

        makeDateSectionUI();
    }

    /**
     * Rebuilds one row per promoted product; clearing the holder first keeps rows from being
     * duplicated on each rebuild.
     */
    private void makeMedicineSectionUI() {
        productHolderLayout.removeAllViews();
        int i = 0;
        for (final KeyValuePair<Long, String> p : chemistVisitInfo.getPromotedProducts()) {
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final String name = p.getValue();
            // The row's index at build time is what the delete handler removes; every change
            // rebuilds all rows, so the captured indices stay in step with the list.
            final int position = i;
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showDeleteMedicineAlert(name, position);
                    return true;
                }
            });
            outerLayout.addView(getTextView(p.getValue(), Gravity.CENTER));
            productHolderLayout.addView(outerLayout);
            i++;
        }


    }

    /**
     * Rebuilds one row per scheduled day, labelled with the day, the English month name and the
     * year.
     */
    private void makeDateSectionUI() {

        dateHolderLayout.removeAllViews();
        int i = 0;
        Calendar c = Calendar.getInstance();
        // The day is set to the first before month and year, so the month name cannot come from a
        // rolled-over date.
        c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // %tB with Locale.US gives the full English month name; Calendar index 2 yields "March".
        String monthText = String.format(Locale.US, "%tB", c);
        for (Integer integer : chemistVisitInfo.getScheduledVisitDays()) {
            int day = integer;
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final int position = i;
            // Day 5 in month index 2 gives "5 March " followed by the year.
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

    private void showDeleteMedicineAlert(String name, final int position) {
        new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete [" + name + "]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes by the captured index and rebuilds, which renumbers the remaining rows.
                chemistVisitInfo.getPromotedProducts().remove(position);
                makeMedicineSectionUI();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();

    }

    private void showDeleteDateAlert(String day, final int position) {
        new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete [" + day + "]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position is an int, so List.remove(int) removes by index rather than matching
                // the Integer value; the calendar selection is left as it was.
                chemistVisitInfo.getScheduledVisitDays().remove(position);
                makeDateSectionUI();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();

    }


    /**
     * Builds a black row label with 10-pixel padding that takes weight 1 inside its horizontal
     * row.
     */
    private TextView getTextView(String text, int gravity) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    private void showMedicineDialog() {
        ProductsDao helper = new ProductsDao(this);
        MedicineItemDialog dialog = new MedicineItemDialog(this, false, helper.getProductsList(), chemistVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");

    }

    /**
     * Only the changes made on the calendar are applied to the scheduled days, so days added
     * through the date dialog or deleted from the list are kept. The chemist is validated before
     * the days.
     */
    private void handleDoneButton() {
        // The returned list becomes the new baseline, so a later press compares against what was
        // already applied. If the merge throws, the exception is only logged, the baseline is kept
        // and validation runs on the days as they stood.
        try {
            // Apply the calendar's changes to the scheduled visit days
            calendarInitialDays = Util.applyCalendarChanges(chemistVisitInfo.getScheduledVisitDays(), calendarInitialDays, calendar_view_chemist.getSelectedDates());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or non-positive chemist id stops the save with a warning before the days are
        // checked.
        if (chemistVisitInfo.getChemistId() == null || chemistVisitInfo.getChemistId() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a CHEMIST", false);
            return;
        }

        // A null or empty day list likewise stops the save with a warning.
        if (chemistVisitInfo.getScheduledVisitDays() != null && chemistVisitInfo.getScheduledVisitDays().size() > 0) {

        } else {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
            return;
        }

        // Returns the edited bean under the key it was read from, then closes the screen.
        Intent in = new Intent();
        in.putExtra("CHEMIST_VISIT_PLAN_INFO", chemistVisitInfo);
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful chemist pick is handled; a cancelled pick leaves the bean as it was.
        if (requestCode == CHEMIST_SELECTION_REQ && resultCode == RESULT_OK) {
            ChemistBean chemist = (ChemistBean) data.getExtras().getSerializable("CHEMIST_DETAILS");
            // A null chemist in the result skips the copy, but the screen is still rebuilt.
            if (chemist != null) {
                chemistVisitInfo.setChemistId(chemist.getChemistId());
                chemistVisitInfo.setChemistName(chemist.getName());
                chemistVisitInfo.setChemistAddress(chemist.getAddressText());
            }
            // populateUI also reapplies the stored shift to the spinner.
            populateUI();

        }
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {
        // A product whose id is already promoted is ignored, so this callback never adds a second
        // entry for an id; only the id and name are recorded, not the amount.
        if (chemistVisitInfo.getPromotedProducts() != null && chemistVisitInfo.getPromotedProducts().size() > 0) {
            for (KeyValuePair<Long, String> pair : chemistVisitInfo.getPromotedProducts()) {
                if (pair.getKey().equals(product.getProductId())) {
                    return;
                }
            }
        }
        KeyValuePair<Long, String> p = new KeyValuePair<Long, String>();
        p.setKey(product.getProductId());
        p.setValue(product.getName());
        chemistVisitInfo.getPromotedProducts().add(p);
        makeMedicineSectionUI();
    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {
    }

    @Override
    public void medicineUnselected(ProductBean product, int amount) {
        // Removes only the first entry with the product's id, and rebuilds the rows even when none
        // matched.
        List<KeyValuePair<Long, String>> promotedProductList = chemistVisitInfo.getPromotedProducts();
        if (promotedProductList != null && promotedProductList.size() > 0) {
            for (int i = 0; i < promotedProductList.size(); i++) {
                if (promotedProductList.get(i).getKey().equals(product.getProductId())) {
                    chemistVisitInfo.getPromotedProducts().remove(i);
                    break;
                }
            }
        }
        makeMedicineSectionUI();
    }

    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
    }

    private void onClickSelectDate() {
        // Any open date dialog is dismissed first, so only one is shown at a time.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DATE, startDate.getActualMinimum(Calendar.DATE));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // The dialog takes its bounds as epoch milliseconds: midnight on day 1, and the first day
        // of the next month, the same range as the calendar view.
        long startTime = startDate.getTime().getTime();

        Calendar endDate = Calendar.getInstance();
        // As in onCreate, day 1 is set first so that today's day number cannot roll the target
        // month over.
        endDate.set(Calendar.DATE, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE) + 1);

        long endTime = endDate.getTime().getTime();
        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, startTime, endTime, CalendarPickerView.SelectionMode.MULTIPLE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");

    }

    /**
     * Appends the day of month of each chosen date to the scheduled days and rebuilds the rows;
     * the calendar view is not changed.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onDateSelected(List<Date> selectedDates) {

            // A null or empty selection changes nothing.
            if (selectedDates != null && selectedDates.size() > 0) {
                for (Date date : selectedDates) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    chemistVisitInfo.getScheduledVisitDays().add(cal.get(Calendar.DATE));
                }
                makeDateSectionUI();
            }

        }

        @Override
        public void onCancel() {

        }


    };

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // Stores the label at the chosen position, so position 0 stores the text "Select" itself.
        chemistVisitInfo.setVisitShift(adapterView.getItemAtPosition(pos).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
