/*
 * Edits one doctor's visit plan for a single month and hands the edited plan back to the screen
 * that opened it. onCreate reads a DoctorVisitPlanBean, the month, the year and the per-day
 * monthly counts from the intent. It loads and sorts the product brands, wires the visit-type
 * spinner and seven brand spinners, and fills them through initPopulateUI. It then limits a
 * multi-select calendar to that month and preselects the days already scheduled. The bean held in
 * doctorVisitInfo is the shared state: the delete dialogs, the date dialog, the medicine callbacks
 * and the doctor-picker result all change it in place and then redraw the product or date list
 * from it. calendarInitialDays records the days shown when the calendar opened, so the done button
 * can apply only the calendar's own edits before returning the bean with RESULT_OK.
 */
package com.calveto.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.database.dao.ProductBrandDao;
import com.calveto.database.dao.ProductsDao;
import com.calveto.database.dao.SpecialityBrandMatrixDao;
import com.calveto.doctors.DoctorListActivity;
import com.calveto.doctors.MedicineItemDialog;
import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.leave.MultipleDateSelectorDialog;
import com.calveto.response.beans.CompetitorProductBean;
import com.calveto.response.beans.DoctorSmallBean;
import com.calveto.response.beans.DoctorVisitPlanBean;
import com.calveto.response.beans.GPLCalenderDecorator;
import com.calveto.response.beans.MPOMonthlyVisitPlanBean;
import com.calveto.response.beans.PrescriptionCampaignBean;
import com.calveto.response.beans.ProductBean;
import com.calveto.response.beans.ProductBrandBean;
import com.calveto.response.beans.SpecialityBrandMatrixBean;
import com.calveto.utils.KeyValuePair;
import com.calveto.utils.Messages;
import com.calveto.utils.Util;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the item-selected listener for all eight spinners, the visit type and the seven brand
 * lists, so onItemSelected runs when any of them changes; the MedicineItemSelectionListener
 * methods add and remove promoted products.
 */
public class DailyWorkPlanDetailsActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, AdapterView.OnItemSelectedListener{

    /**
     * Kept so onClickSelectDate can dismiss a dialog that is still open before it builds a new
     * one; null until the first dialog is shown.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Per-day visit counts for the month, from the MPO_MONTHLY extra; when no extras arrive it
     * stays empty, which gives no decorators and a total of zero.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<>();
    /**
     * One decorator per monthly entry, built from that entry's day and its count as text, and
     * handed to the calendar at the end of onCreate.
     */
    List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<>();
    private TextView sumTextView;
    /**
     * Running total of every monthly count; entries with counts 3 and 5 give "Total: 8".
     */
    private int sum = 0;
    /**
     * The order matters: the populate methods select index 0 for "Morning" and index 1 for
     * "Evening".
     */
    String visitType[] = {"Morning", "Evening"};
    Spinner spinnerVisitType, spinnerBrandP1, spinnerBrandP2, spinnerBrandP3, spinnerBrandP4,
            spinnerBrandP5, spinnerBrandP6, spinnerBrandP7;
    /**
     * Index 0 holds the placeholder "Select" and index i holds the name of productBrandList.get(i
     * - 1) after sorting, so a spinner position equals the sorted list index plus one.
     */
    String[] productBrandNames = null;
    List<ProductBrandBean> productBrandList = new ArrayList<>();
    /**
     * Rows mapping a speciality code to up to seven default brand names, used when a doctor has no
     * saved brands or the doctor is changed.
     */
    List<SpecialityBrandMatrixBean> specialityBrandMatrixList = new ArrayList<>();

    /**
     * Request code that onActivityResult checks to recognise the doctor picker's answer.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    /**
     * Zero-based Calendar month, already reduced by one from the one-based extra; all calendar
     * bounds and the month name are built from it and year.
     */
    private int month;
    private int year;

    CalendarPickerView calendar_view_doctor;
    /**
     * The scheduled days as they stood when the calendar was set up; handleDoneButton compares the
     * calendar's selection against this baseline and replaces it with the returned list.
     */
    private List<Integer> calendarInitialDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Daily Work Plan - Doctor");
        // getSupportActionBar may return null when the theme has no action bar; the catch lets
        // onCreate carry on without the up arrow in that case.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_daily_work_plan_details);

        // Every later step reads doctorVisitInfo without a null check, so the screen needs the
        // DOCTOR_VISIT_PLAN_INFO extra to be present.
        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The extra is one-based and Calendar.MONTH is zero-based: a value of 3 becomes 2,
            // which Calendar reads as March.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent().getSerializableExtra("MPO_MONTHLY");
        }

        // Each monthly entry yields one decorator and adds its count to the total; two entries
        // with counts 3 and 5 give two decorators and a sum of 8.
        for (MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean : mpoMonthlyVisitPlanBeanList) {
            sampleCalendarCellDecorators.add(new GPLCalenderDecorator(mpoMonthlyVisitPlanBean.getDay(),
                    String.valueOf(mpoMonthlyVisitPlanBean.getCount())));
            sum += mpoMonthlyVisitPlanBean.getCount();
        }

        // Both lists are read once here, so brands and matrix rows stay fixed for the life of the
        // screen.
        productBrandList = (new ProductBrandDao(this)).getProductBrandList();
        specialityBrandMatrixList = (new SpecialityBrandMatrixDao(this)).getSpecialityBrandMatrixList();

        // Sorted by name with String.compareTo, which is case-sensitive, before the names array is
        // built; this is what keeps names array index i aligned with list element i - 1.
        Collections.sort(productBrandList, new Comparator<ProductBrandBean>() {
            @Override
            public int compare(ProductBrandBean cdb1, ProductBrandBean cdb2) {
                return cdb1.getProductBrandName().compareTo(cdb2.getProductBrandName());
            }});

        // One extra slot for the "Select" placeholder: three brands give an array of four, with
        // "Select" at 0 and the brands at 1 to 3.
        productBrandNames = new String[productBrandList.size() + 1];
        productBrandNames[0] = "Select";
        int x = 1 ;
        for(ProductBrandBean pb: productBrandList){
            productBrandNames[x] = pb.getProductBrandName();
            x++;
        }

        sumTextView = (TextView) findViewById(R.id.sum_calender_visit_plan_tv);
        sumTextView.setText("Total: " + sum);
        // The date icon opens a single-date dialog; each picked day is appended to the scheduled
        // days and the date list is redrawn.
        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate();
            }
        });

        // Done validates the plan, copies the spinner choices into the bean and returns it; on a
        // validation failure the screen stays open with a warning.
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        // Cancel finishes without calling setResult, so the caller gets RESULT_CANCELED and no
        // DOCTOR_VISIT_PLAN_INFO extra.
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the doctor list; the chosen doctor comes back through onActivityResult.
        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });

        // The back icon behaves like cancel: finish with no result set.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both holders must be found before initPopulateUI runs, because that call rebuilds them
        // through makeMedicineSectionUI and makeDateSectionUI.
        productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);

        spinnerVisitType = (Spinner)findViewById(R.id.spinner_list);
        spinnerVisitType.setOnItemSelectedListener(this);

        // A plain adapter over the two shift names; position 0 is "Morning" and 1 is "Evening".
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, visitType);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVisitType.setAdapter(aa);

        // BRAND LIST
        spinnerBrandP1 = (Spinner)findViewById(R.id.p1_brand_list);
        spinnerBrandP2 = (Spinner)findViewById(R.id.p2_brand_list);
        spinnerBrandP3 = (Spinner)findViewById(R.id.p3_brand_list);
        spinnerBrandP4 = (Spinner)findViewById(R.id.p4_brand_list);
        spinnerBrandP5 = (Spinner)findViewById(R.id.p5_brand_list);
        spinnerBrandP6 = (Spinner)findViewById(R.id.p6_brand_list);
        spinnerBrandP7 = (Spinner)findViewById(R.id.p7_brand_list);

        // Each brand spinner reports to the same onItemSelected as the visit-type spinner.
        spinnerBrandP1.setOnItemSelectedListener(this);
        spinnerBrandP2.setOnItemSelectedListener(this);
        spinnerBrandP3.setOnItemSelectedListener(this);
        spinnerBrandP4.setOnItemSelectedListener(this);
        spinnerBrandP5.setOnItemSelectedListener(this);
        spinnerBrandP6.setOnItemSelectedListener(this);
        spinnerBrandP7.setOnItemSelectedListener(this);

        // One adapter serves all seven spinners; each spinner still keeps its own selected
        // position, so the seven choices stay independent.
        ArrayAdapter productBrandAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, productBrandNames);
        productBrandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBrandP1.setAdapter(productBrandAdapter);
        spinnerBrandP2.setAdapter(productBrandAdapter);
        spinnerBrandP3.setAdapter(productBrandAdapter);
        spinnerBrandP4.setAdapter(productBrandAdapter);
        spinnerBrandP5.setAdapter(productBrandAdapter);
        spinnerBrandP6.setAdapter(productBrandAdapter);
        spinnerBrandP7.setAdapter(productBrandAdapter);

        // Runs after every spinner has its adapter, since setSelection needs entries to exist; it
        // also draws the product and date lists from the bean.
        initPopulateUI();

        calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);

        // Midnight on the first day of the target month, the lower bound of the calendar's range.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        // Day 1 is set before year and month so that working out the month's length is not
        // disturbed by today's date: if today were the 31st and the target month had 30 days, the
        // lenient Calendar would first roll into the following month.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        // One past the last day rolls over to the first of the next month; for a 28-day February,
        // day 29 becomes March 1. This keeps the month's last day inside the calendar's range.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        // Dates for the already scheduled days, used both to highlight and to preselect them; each
        // keeps the current time of day, since only day, year and month are set.
        List<Date> previousDates = new ArrayList<>();

        // Each scheduled day is also copied into calendarInitialDays, so the baseline matches
        // exactly what the calendar starts with.
        for (Integer dateint : doctorVisitInfo.getScheduledVisitDays()) {
            calendarInitialDays.add(dateint);
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, dateint);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            previousDates.add(date.getTime());
        }

        // MULTIPLE mode lets the user toggle any number of days; the selection is read only in
        // handleDoneButton.
        calendar_view_doctor.init(startDate.getTime(), endDate.getTime()).withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(previousDates);
        // Decorators are set after init, once the month's cells exist.
        calendar_view_doctor.setDecorators(sampleCalendarCellDecorators);

    }

    /**
     * Makes the action-bar up arrow act as the back key; returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Asks DoctorListActivity for a doctor with ONLY_SELECTED set to true; a RESULT_OK answer
     * arrives in onActivityResult under DOCTOR_SELECTION_REQ.
     */
    private void handleDoctorAddButton() {
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    /**
     * The plan being edited. The populate methods read it, the listeners and dialogs change it in
     * place, and handleDoneButton sends it back as the result.
     */
    private DoctorVisitPlanBean doctorVisitInfo;

    private LinearLayout productHolderLayout;
    private LinearLayout dateHolderLayout;

    /**
     * Restores the header and the seven brand spinners. A saved brand name other than "Select"
     * wins; otherwise the doctor's speciality row in the matrix supplies the default, and with no
     * matching row the spinner goes to "Select". A name that is not in productBrandNames leaves
     * that spinner where it was. Unlike initPopulateUI it consults the matrix, and unlike
     * populateUIDoctorChange it keeps the saved names.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : " + doctorVisitInfo.getDoctorSpeciality());
        ((TextView) findViewById(R.id.doctor_pd_nonpd_tv)).setText("PD/N.PD : " + doctorVisitInfo.getProjectDoctorType());

        // Picks the first matrix row whose speciality code equals the doctor's; matrix stays null
        // when the doctor has no code or no row matches.
        SpecialityBrandMatrixBean matrix = null;
        for(SpecialityBrandMatrixBean matrixBean: specialityBrandMatrixList){
            if(doctorVisitInfo.getDoctorSpecialityCode() != null){
                if(doctorVisitInfo.getDoctorSpecialityCode().equals(matrixBean.getSpecialityCode())){
                    matrix = matrixBean;
                    break;
                }
            }
        }

        // A shift other than "Morning" or "Evening" leaves the visit-type spinner as it is.
        if(doctorVisitInfo.getVisitShift() != null){
            if(doctorVisitInfo.getVisitShift().equals("Morning")){
                spinnerVisitType.setSelection(0);
            }
            if(doctorVisitInfo.getVisitShift().equals("Evening")){
                spinnerVisitType.setSelection(1);
            }
        }

        // A saved P1 that is null or "Select" drops to the matrix branch; if that row's first
        // brand sits at index 4 of the names array, the spinner moves to position 4.
        if(doctorVisitInfo.getProductBrandP1() != null && !doctorVisitInfo.getProductBrandP1().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP1())){
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName1())){
                        spinnerBrandP1.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP1.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP2() != null && !doctorVisitInfo.getProductBrandP2().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP2())){
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName2())){
                        spinnerBrandP2.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP2.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP3() != null && !doctorVisitInfo.getProductBrandP3().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP3())){
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName3())){
                        spinnerBrandP3.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP3.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP4() != null && !doctorVisitInfo.getProductBrandP4().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP4())){
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName4())){
                        spinnerBrandP4.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP4.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP5() != null && !doctorVisitInfo.getProductBrandP5().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP5())){
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName5())){
                        spinnerBrandP5.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP5.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP6() != null && !doctorVisitInfo.getProductBrandP6().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP6())){
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName6())){
                        spinnerBrandP6.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP6.setSelection(0);
            }
        }

        if(doctorVisitInfo.getProductBrandP7() != null && !doctorVisitInfo.getProductBrandP7().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP7())){
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            if(matrix != null){
                for(int i = 0 ; i < productBrandNames.length; i++){
                    if(productBrandNames[i].equals(matrix.getProductBrandName7())){
                        spinnerBrandP7.setSelection(i);
                        break;
                    }
                }
            } else {
                spinnerBrandP7.setSelection(0);
            }
        }

        // The lists are redrawn last, so they show the bean after the header and spinners are set.
        makeMedicineSectionUI();
        makeDateSectionUI();

    }

    /**
     * Called once from onCreate. Fills the header and restores the saved shift and brands exactly
     * as stored, putting "Select" where a brand is null or "Select"; the speciality matrix plays
     * no part in the selections here.
     */
    private void initPopulateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : " + doctorVisitInfo.getDoctorSpeciality());
        ((TextView) findViewById(R.id.doctor_pd_nonpd_tv)).setText("PD/N.PD : " + doctorVisitInfo.getProjectDoctorType());

        for(SpecialityBrandMatrixBean matrixBean: specialityBrandMatrixList){
            if(doctorVisitInfo.getDoctorSpecialityCode() != null){
                if(doctorVisitInfo.getDoctorSpecialityCode().equals(matrixBean.getSpecialityCode())){
                    break;
                }
            }
        }

        if(doctorVisitInfo.getVisitShift() != null){
            if(doctorVisitInfo.getVisitShift().equals("Morning")){
                spinnerVisitType.setSelection(0);
            }
            if(doctorVisitInfo.getVisitShift().equals("Evening")){
                spinnerVisitType.setSelection(1);
            }
        }

        // A saved name that is absent from the current brand list leaves the spinner at the
        // adapter's first entry, "Select".
        if(doctorVisitInfo.getProductBrandP1() != null && !doctorVisitInfo.getProductBrandP1().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP1())){
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP1.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP2() != null && !doctorVisitInfo.getProductBrandP2().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP2())){
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP2.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP3() != null && !doctorVisitInfo.getProductBrandP3().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP3())){
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP3.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP4() != null && !doctorVisitInfo.getProductBrandP4().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP4())){
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP4.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP5() != null && !doctorVisitInfo.getProductBrandP5().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP5())){
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP5.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP6() != null && !doctorVisitInfo.getProductBrandP6().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP6())){
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP6.setSelection(0);
        }

        if(doctorVisitInfo.getProductBrandP7() != null && !doctorVisitInfo.getProductBrandP7().equals("Select")){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(doctorVisitInfo.getProductBrandP7())){
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP7.setSelection(0);
        }

        // Draws the promoted products and scheduled days as they arrived in the intent.
        makeMedicineSectionUI();
        makeDateSectionUI();

    }

    /**
     * Runs after a new doctor is picked. Refreshes the header from the bean's new doctor fields
     * and resets all seven brand spinners from the new speciality's matrix row, replacing earlier
     * choices; with no row, each goes to "Select". The bean's saved brand names are not read here;
     * handleDoneButton overwrites them from the spinners.
     */
    private void populateUIDoctorChange() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : " + doctorVisitInfo.getDoctorSpeciality());
        ((TextView) findViewById(R.id.doctor_pd_nonpd_tv)).setText("PD/N.PD : " + doctorVisitInfo.getProjectDoctorType());

        SpecialityBrandMatrixBean matrix = null;
        for(SpecialityBrandMatrixBean matrixBean: specialityBrandMatrixList){
            if(doctorVisitInfo.getDoctorSpecialityCode() != null){
                if(doctorVisitInfo.getDoctorSpecialityCode().equals(matrixBean.getSpecialityCode())){
                    matrix = matrixBean;
                    break;
                }
            }
        }

        // A doctor change does not touch the bean's shift, so this re-applies whatever shift the
        // bean holds now.
        if(doctorVisitInfo.getVisitShift() != null){
            if(doctorVisitInfo.getVisitShift().equals("Morning")){
                spinnerVisitType.setSelection(0);
            }
            if(doctorVisitInfo.getVisitShift().equals("Evening")){
                spinnerVisitType.setSelection(1);
            }
        }

        // A matrix brand name that is missing from productBrandNames leaves P1 on its previous
        // selection instead of resetting it.
        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName1())){
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP1.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName2())){
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP2.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName3())){
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP3.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName4())){
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP4.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName5())){
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP5.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName6())){
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP6.setSelection(0);
        }

        if(matrix != null){
            for(int i = 0 ; i < productBrandNames.length; i++){
                if(productBrandNames[i].equals(matrix.getProductBrandName7())){
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP7.setSelection(0);
        }

        // Scheduled days and promoted products carry over unchanged to the new doctor and are only
        // redrawn.
        makeMedicineSectionUI();
        makeDateSectionUI();

    }

    /**
     * Rebuilds the product list from scratch: one centred row per promoted product showing its
     * name, with a long press that offers deletion. Each row captures its index, so after any add
     * or remove the list has to be rebuilt to keep those indices matching the bean's list.
     */
    private void makeMedicineSectionUI() {
        productHolderLayout.removeAllViews();
        int i = 0;
        for (KeyValuePair<Long, String> p : doctorVisitInfo.getPromotedProducts()) {
            LinearLayout outerLayout = new LinearLayout(this);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the row fills the holder's width and is
            // as tall as its text.
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(-1, -2, 2.0f);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final String name = p.getValue();
            // Final copies for the anonymous listener; position is the product's index in
            // getPromotedProducts at the time the row is built.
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
     * Rebuilds the date list from the bean's scheduled days in stored order, one row per entry,
     * duplicates included. Each row shows the day, month name and year, and a long press offers
     * deletion by index.
     */
    private void makeDateSectionUI() {
        dateHolderLayout.removeAllViews();
        int i = 0;
        Calendar c = Calendar.getInstance();
        // The day is set to the month's first before month and year, so the month name is worked
        // out without rolling over from today's day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // %tB with Locale.US gives the full English month name; month index 2 gives "March", so
        // day 5 reads "5 March" followed by the year.
        String monthText = String.format(Locale.US, "%tB", c);
        for (final int day : doctorVisitInfo.getScheduledVisitDays()) {
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(-1, -2, 2.0f);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            // The index into getScheduledVisitDays, captured for the delete dialog; valid only
            // until the list changes again.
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
     * Confirms removal of the product at position. Yes removes it by index and redraws, which
     * renumbers the remaining rows; No does nothing, and the dialog can also be dismissed with
     * back.
     */
    private void showDeleteMedicineAlert(String name, final int position) {
        new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + name + "]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() { @Override
            public void onClick(DialogInterface dialog, int which) {
            // The redraw straight after the removal keeps every row's captured position in step
            // with the shortened list.
            doctorVisitInfo.getPromotedProducts().remove(position);
            makeMedicineSectionUI();
        }}).setNegativeButton("No", new DialogInterface.OnClickListener() { @Override
        public void onClick(DialogInterface dialog, int which) {
        }}).create().show();
    }

    /**
     * Same confirm flow as showDeleteMedicineAlert, but for a scheduled day; only the bean's list
     * changes, and the calendar view's own selection is left as it was.
     */
    private void showDeleteDateAlert(String day, final int position) {
        new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + day + "]?").setPositiveButton("Yes", new DialogInterface.OnClickListener() { @Override
            public void onClick(DialogInterface dialog, int which) {
            // position is an int, so List.remove(int) removes by index and not the first entry
            // equal to that day: with days [5, 12, 5] and position 2, only the last 5 goes.
            doctorVisitInfo.getScheduledVisitDays().remove(position);
            makeDateSectionUI();
        }}).setNegativeButton("No", new DialogInterface.OnClickListener() { @Override
        public void onClick(DialogInterface dialog, int which) {
        }}).create().show();
    }

    /**
     * Builds a black, full-width label with 10-pixel padding on every side (setPadding takes
     * pixels, not dp) and the given gravity.
     */
    private TextView getTextView(String text, int gravity) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(-1, -2, 1f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        return textView;
    }
//==========================================================================================
//======================= MEDICINE DIALOG ==================================================
//==========================================================================================

    private void showMedicineDialog() {
        // Products are read fresh on every call.
        ProductsDao helper = new ProductsDao(this);
        // The dialog receives every product, the bean's current promoted list, and this activity,
        // which implements MedicineItemSelectionListener, as its first argument.
        MedicineItemDialog dialog = new MedicineItemDialog(this, false, helper.getProductsList(), doctorVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");
    }

//==========================================================================================
//============================= DONE HANDALER ==============================================
//==========================================================================================

    private void handleDoneButton() {

        // An exception from applyCalendarChanges is printed and skipped, so the checks below run
        // on the scheduled days and baseline as they were. The returned list becomes the new
        // baseline, so a second press after a failed check compares against it and does not apply
        // the same calendar edits twice.
        try{
            // Only the changes made on the calendar are applied to the scheduled days, so days
            // added through the date dialog or removed from the list are kept.
            calendarInitialDays = Util.applyCalendarChanges(doctorVisitInfo.getScheduledVisitDays(), calendarInitialDays, calendar_view_doctor.getSelectedDates());
        } catch (Exception e){
            e.printStackTrace();
        }

        // A plan needs a doctor with a positive id and at least one scheduled day; each failure
        // shows a warning and leaves the screen open for correction.
        if(doctorVisitInfo.getDoctorId() != null && doctorVisitInfo.getDoctorId() > 0 ){
            if(doctorVisitInfo.getScheduledVisitDays() != null && doctorVisitInfo.getScheduledVisitDays().size() > 0){

                // ==================== Set Visit Shift & Brand =============
                if(spinnerVisitType.getSelectedItem() != null){
                    doctorVisitInfo.setVisitShift(spinnerVisitType.getSelectedItem().toString());
                }

                // Stores the shown name, then looks up its id in the sorted brand list. Each
                // mismatch writes -1 until a match writes the real id and stops: for brands [A, B]
                // and the choice "B", the id becomes -1 and then B's id. "Select" matches nothing
                // and ends at -1; an empty brand list leaves the id as it was.
                if(spinnerBrandP1.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP1(spinnerBrandP1.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP1.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP1Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP1Id(-1l);
                        }
                    }
                }

                // Same name-then-id lookup as P1, for the second brand slot; P3 to P7 below repeat
                // it for their own spinners and setters.
                if(spinnerBrandP2.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP2(spinnerBrandP2.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP2.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP2Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP2Id(-1l);
                        }
                    }
                }

                if(spinnerBrandP3.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP3(spinnerBrandP3.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP3.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP3Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP3Id(-1l);
                        }
                    }
                }

                if(spinnerBrandP4.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP4(spinnerBrandP4.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP4.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP4Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP4Id(-1l);
                        }
                    }
                }

                if(spinnerBrandP5.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP5(spinnerBrandP5.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP5.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP5Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP5Id(-1l);
                        }
                    }
                }

                if(spinnerBrandP6.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP6(spinnerBrandP6.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP6.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP6Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP6Id(-1l);
                        }
                    }
                }

                if(spinnerBrandP7.getSelectedItem() != null){
                    doctorVisitInfo.setProductBrandP7(spinnerBrandP7.getSelectedItem().toString());
                    for(ProductBrandBean pb: productBrandList){
                        if(spinnerBrandP7.getSelectedItem().toString().equals(pb.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP7Id(pb.getProductBrandId());
                            break;
                        } else {
                            doctorVisitInfo.setProductBrandP7Id(-1l);
                        }
                    }
                }

                // The whole bean goes back under the key it arrived with; setResult must come
                // before finish for the result to be delivered.
                Intent in = new Intent();
                in.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
                setResult(Activity.RESULT_OK, in);
                finish();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
            }

        } else {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a doctor", false);
        }
    }

//==========================================================================================
//========================= ON ACTIVITY RESULT ==============================================
//==========================================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a RESULT_OK answer to the doctor request; other request codes and cancelled
        // picks leave the plan untouched. The chosen doctor's id, name, degree, speciality,
        // speciality code and project type replace the bean's, and populateUIDoctorChange then
        // resets the brand spinners for the new speciality.
        if (requestCode == DOCTOR_SELECTION_REQ && resultCode == Activity.RESULT_OK) {
            // Needs DOCTOR_DETAILS in the result's extras.
            DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
            doctorVisitInfo.setDoctorId(doctor.getDoctorId());
            doctorVisitInfo.setDoctorName(doctor.getName());
            doctorVisitInfo.setDoctorDegree(doctor.getDegree());
            doctorVisitInfo.setDoctorSpeciality(doctor.getSpeciality());
            doctorVisitInfo.setDoctorSpecialityCode(doctor.getSpecialityCode());
            doctorVisitInfo.setProjectDoctorType(doctor.getProjectDoctorType());

            populateUIDoctorChange();
        }
    }

//==========================================================================================
//=========================== MEDICINE CLICK HANDALER ======================================
//==========================================================================================

    @Override
    public void medicineSelected(ProductBean product, int amount) {
        // Adds a product only once: if a promoted entry already has this product id, the call
        // returns without change, so selecting the same product again does nothing. The amount is
        // not used. A new entry pairs the product id with its name, and the list is redrawn.
        if (doctorVisitInfo.getPromotedProducts() != null && doctorVisitInfo.getPromotedProducts().size() > 0) {
            for (KeyValuePair<Long, String> pair : doctorVisitInfo.getPromotedProducts()) {
                if (pair.getKey().equals(product.getProductId())) {
                    return;
                }
            }
        }
        // Keys are compared with equals, so ids must be equal by value for the duplicate check
        // above to match.
        KeyValuePair<Long, String> p = new KeyValuePair<>();
        p.setKey(product.getProductId());
        p.setValue(product.getName());
        doctorVisitInfo.getPromotedProducts().add(p);
        makeMedicineSectionUI();
    }

    /**
     * Competitor products are not part of a visit plan, so this callback does nothing here.
     */
    @Override
    public void medicineSelected(CompetitorProductBean competitor) {

    }

    /**
     * Removes the first promoted entry with the product's id, if any, then redraws; the amount is
     * not used. Breaking right after the removal stops the loop before the shifted indices could
     * skip or misread an entry.
     */
    @Override
    public void medicineUnselected(ProductBean product, int amount) {
        List<KeyValuePair<Long, String>> promotedProductList = doctorVisitInfo.getPromotedProducts();
        if (promotedProductList != null && promotedProductList.size() > 0) {
            for (int i = 0; i < promotedProductList.size(); i++) {
                if (promotedProductList.get(i).getKey().equals(product.getProductId())) {
                    doctorVisitInfo.getPromotedProducts().remove(i);
                    break;
                }
            }
        }
        makeMedicineSectionUI();
    }

    /**
     * Prescription campaigns are not recorded on this screen; the callback does nothing.
     */
    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean campaign) {
    }

//==========================================================================================
//========================= DATE PICKER DIALOG =============================================
//==========================================================================================

    private void onClickSelectDate() {
        // A dialog still open is dismissed first, so only one date dialog is shown at a time.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        // The same month bounds as the calendar in onCreate, passed to the dialog as epoch
        // milliseconds.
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

        // The dialog is asked for SINGLE selection over this month; its answer comes to
        // mDateSelectedListner.
        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, startTime, endTime, CalendarPickerView.SelectionMode.SINGLE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
    }

    /**
     * Keeps only the day of month from each picked Date and drops its month and year, which relies
     * on the dialog's range being limited to this month.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onDateSelected(List<Date> selectedDates) {
            // Days are appended without a duplicate check, and the picker view itself is not
            // updated. handleDoneButton keeps these days.
            if (selectedDates != null && selectedDates.size() > 0) {
                // Each picked date becomes a day number; a date in the fifth day of the month
                // appends 5.
                for (Date date : selectedDates) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    doctorVisitInfo.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
                }
                makeDateSectionUI();
            }
        }

        // A cancelled dialog leaves the plan unchanged.
        @Override
        public void onCancel() {

        }
    };

//==========================================================================================
//=================================== Spinner Handalers ====================================
//==========================================================================================

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Writes the text of the chosen item of whichever spinner fired into the bean's shift;
        // handleDoneButton later sets the shift directly from spinnerVisitType before returning
        // the bean.
        doctorVisitInfo.setVisitShift(adapterView.getItemAtPosition(pos).toString());
    }

    /**
     * Clearing a selection changes nothing in the plan.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
