/*
 * Edits one doctor's visit plan for a single month and returns the edited DoctorVisitPlanBean to
 * the caller as the activity result. onCreate reads the plan, a one-based month, the year and
 * per-day visit counts from the intent. It marks those counts on a multi-select month calendar,
 * then fills the doctor, shift, product and date sections. The plan bean is the shared state:
 * doctor picking, the product dialog callbacks, the date dialog, long-click deletes and the shift
 * spinner all change it in place and then rebuild the affected rows from it. On Done, calendar
 * changes are merged into the scheduled days, and the bean is returned only when it has a positive
 * doctor id and at least one day.
 */
package com.calveto.plan;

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

import com.calveto.database.dao.ProductsDao;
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
 * Receives product picks from the medicine dialog and shift changes from the spinner as their
 * listener.
 */
public class DoctorVisitPlanDetailsActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, AdapterView.OnItemSelectedListener {

    /**
     * Plan being edited. Every section is built from it, it is mutated in place, and it is
     * returned under the same extra key it arrived under.
     */
    private DoctorVisitPlanBean doctorVisitInfo;
    /**
     * month is zero-based, as Calendar expects, while the intent carries it one-based.
     */
    private int month = 0, year = 0;
    private LinearLayout dateHolderLayout;
    private LinearLayout productHolderLayout;
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Per-day visit counts for the whole month. Each entry becomes a calendar cell decorator and
     * adds to the total.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<>();
    CalendarPickerView calendar_view_doctor;
    List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<>();
    /**
     * Scheduled days as they stood when the calendar was filled. handleDoneButton compares the
     * calendar's selection against this baseline and then replaces it with the result.
     */
    private List<Integer> calendarInitialDays = new ArrayList<>();
    private int sum=0;
    Spinner spinner;
    /**
     * Index order matters: populateUI maps "Morning" to 1 and "Evening" to 2, and index 0 is the
     * prompt.
     */
    String visitType[] = {"Select","Morning","Evening"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Doctor Call Plan");

        // getSupportActionBar() returns null under a theme without an action bar, so this is
        // wrapped and the screen still works without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_plan_details);
        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // Subtracting 1 turns the one-based month in the extra into Calendar's zero-based
            // MONTH, so 3 becomes 2, which is March.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO")-1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
            mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent().getSerializableExtra("MPO_MONTHLY");
        }
        // Each entry decorates its day with its count, and sum collects the counts, so counts 3
        // and 4 show "Total: 7".
        for(MPOMonthlyVisitPlanBean mpoMonthlyVisitPlanBean: mpoMonthlyVisitPlanBeanList)
        {
            sampleCalendarCellDecorators.add(new GPLCalenderDecorator(mpoMonthlyVisitPlanBean.getDay(), String.valueOf(mpoMonthlyVisitPlanBean.getCount())));
            sum += mpoMonthlyVisitPlanBean.getCount();
        }
        TextView sumTv = (TextView)findViewById(R.id.sum_calender_visit_plan_tv);
        sumTv.setText("Total: "+sum);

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

        productHolderLayout = (LinearLayout)findViewById(R.id.medicine_add_ll);
        dateHolderLayout = (LinearLayout)findViewById(R.id.date_add_ll);
        spinner = (Spinner)findViewById(R.id.spinner_list);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,visitType);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is attached before populateUI so that setSelection has items to select.
        spinner.setAdapter(aa);
        populateUI();

        calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);

        // The picker range starts at midnight on the first day of the plan month.
        final Calendar startDate = Calendar.getInstance();

        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY, 00);
        startDate.set(Calendar.MINUTE, 00);
        startDate.set(Calendar.SECOND, 00);
        startDate.set(Calendar.MILLISECOND, 00);



        final Calendar endDate = Calendar.getInstance();
        // The day is set to 1 before the month changes so a long current day cannot roll a short
        // month over. For example, with today the 31st and month index 1, February 31 would
        // resolve into March and getActualMaximum would report March's length.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);

        // One past the month's last day rolls leniently to the first of the next month (31 + 1 in
        // a 31-day month), which ends the picker range. The time of day stays at the current time.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        List<Date> previousDates = new ArrayList<>();
        // Each scheduled day is copied into the baseline and turned into a Date in the plan month.
        // These dates start both highlighted and selected.
        for(Integer dateint:doctorVisitInfo.getScheduledVisitDays())
        {
            calendarInitialDays.add(dateint);
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH,dateint);
            date.set(Calendar.YEAR,year);
            date.set(Calendar.MONTH,month);
            previousDates.add(date.getTime());
        }
        calendar_view_doctor.init(startDate.getTime(), endDate.getTime())
                .withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(previousDates);
        // The decorators show each day's count from the monthly list on the initialised month.
        calendar_view_doctor.setDecorators(sampleCalendarCellDecorators);
    }

    /**
     * The up arrow behaves like back, so it finishes without setting a result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Request code that onActivityResult matches to recognise the doctor pick.
     */
    private int DOCTOR_SELECTION_REQ = 100;

    /**
     * Opens the doctor list with the ONLY_SELECTED flag, and the chosen doctor comes back through
     * onActivityResult.
     */
    private void handleDoctorAddButton() {
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    private void populateUI() {
        ((TextView)findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
        ((TextView)findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());
        // A shift other than the two spinner values leaves the current selection unchanged.
        if(doctorVisitInfo.getVisitShift()!=null) {
            if (doctorVisitInfo.getVisitShift().equals("Morning")) {
                spinner.setSelection(1);
            }
            if (doctorVisitInfo.getVisitShift().equals("Evening")) {
                spinner.setSelection(2);
            }
        }

        // Both sections are rebuilt from the bean, so calling populateUI again refreshes the whole
        // screen.
        makeMedicineSectionUI();
        makeDateSectionUI();
    }

    /**
     * Rebuilds every product row from the promoted list. Each row's captured index equals its list
     * index because every removal triggers a full rebuild.
     */
    private void makeMedicineSectionUI() {
        productHolderLayout.removeAllViews();
        int i=0;
        for(final KeyValuePair<Long,String> p:doctorVisitInfo.getPromotedProducts())
        {
            LinearLayout outerLayout = new LinearLayout(DoctorVisitPlanDetailsActivity.this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final String name = p.getValue();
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

    private void makeDateSectionUI() {
        dateHolderLayout.removeAllViews();
        int i=0;
        Calendar c = Calendar.getInstance();
        // The day moves to the first before the month and year change, so the month name cannot
        // come from a rolled-over date.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));

        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // %tB with Locale.US gives the full English month name, so day 12 in month index 2 reads
        // "12 March" followed by the year.
        String monthText = String.format(Locale.US, "%tB", c);
        for(final int day:doctorVisitInfo.getScheduledVisitDays())
        {
            LinearLayout outerLayout = new LinearLayout(DoctorVisitPlanDetailsActivity.this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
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
     * Yes removes the entry at the index captured when the rows were built and then rebuilds. No
     * and cancel change nothing.
     */
    private void showDeleteMedicineAlert(final String name, final int position) {
        (new AlertDialog.Builder(this))
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + name + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doctorVisitInfo.getPromotedProducts().remove(position);
                        makeMedicineSectionUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    private void showDeleteDateAlert(final String day, final int position) {
        (new AlertDialog.Builder(this))
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + day + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an int argument, remove works by index, so the entry at this
                        // position goes, not an entry equal to the day number. Only the list and
                        // the rows change here; the calendar keeps its selection.
                        doctorVisitInfo.getScheduledVisitDays().remove(position);
                        makeDateSectionUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * Builds one weighted, padded, black-text cell, used for both product and date rows.
     */
    private TextView getTextView(String text, int gravity) {
        TextView textView = new TextView(DoctorVisitPlanDetailsActivity.this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);

        return textView;
    }

    /**
     * Offers every product from ProductsDao alongside the currently promoted ones. Picks and
     * unpicks arrive through medicineSelected and medicineUnselected.
     */
    private void showMedicineDialog() {
        ProductsDao helper = new ProductsDao(this);
        MedicineItemDialog dialog=new MedicineItemDialog(this, false, helper.getProductsList(),doctorVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");
    }

    /**
     * On a failed check it shows an alert, and the screen stays open with its edits.
     */
    private void handleDoneButton() {
        // If merging throws, the trace is printed and validation goes on with the scheduled days
        // as they stand.
        try {
            // At save time only the changes made on the calendar are applied to the scheduled
            // days, so days added through the date dialog or removed by long-click are kept. An
            // empty list of scheduled days then triggers the "Please select date" alert below.
            calendarInitialDays = Util.applyCalendarChanges(doctorVisitInfo.getScheduledVisitDays(), calendarInitialDays, calendar_view_doctor.getSelectedDates());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The doctor id must be non-null and positive, so a plan without a chosen doctor cannot be
        // returned.
        if(doctorVisitInfo.getDoctorId()!=null && doctorVisitInfo.getDoctorId()>0l) {
            if(doctorVisitInfo.getScheduledVisitDays() != null && doctorVisitInfo.getScheduledVisitDays().size()>0) {
                Intent in = new Intent();
                // The same extra key as the input lets the caller read the edited bean back the
                // way it sent it.
                in.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
                setResult(RESULT_OK, in);
                finish();
            }
            else{
                showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select date",false);
            }
        }
        else{
            showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select a doctor",false);
        }
    }

    /**
     * Only a successful doctor pick is handled. Its id, name and degree overwrite the plan's
     * doctor fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==DOCTOR_SELECTION_REQ && resultCode==RESULT_OK)
        {
            DoctorSmallBean doctor=(DoctorSmallBean)data.getExtras().getSerializable("DOCTOR_DETAILS");
            doctorVisitInfo.setDoctorId(doctor.getDoctorId());
            doctorVisitInfo.setDoctorName(doctor.getName());
            doctorVisitInfo.setDoctorDegree(doctor.getDegree());
            // Rebuilding the whole UI also reapplies the spinner from the plan's stored shift.
            populateUI();
        }
    }

    @Override
    public void medicineSelected(ProductBean product, int amount) {

        if(doctorVisitInfo.getPromotedProducts()!=null && doctorVisitInfo.getPromotedProducts().size()>0) {
            for (KeyValuePair<Long, String> pair : doctorVisitInfo.getPromotedProducts()) {
                // Products are matched by id, so picking one already listed is ignored. Only id
                // and name are stored; amount is not kept.
                if (pair.getKey().equals(product.getProductId())) {
                    return;
                }
            }
        }
        KeyValuePair<Long,String> p=new KeyValuePair<>();
        p.setKey(product.getProductId());
        p.setValue(product.getName());
        doctorVisitInfo.getPromotedProducts().add(p);
        makeMedicineSectionUI();
    }

    /**
     * Competitor product picks leave the plan unchanged on this screen.
     */
    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    /**
     * Removes the first entry with the product's id, and break stops the loop right after the
     * removal shifts the indexes. Rows are rebuilt even when nothing matched.
     */
    @Override
    public void medicineUnselected(ProductBean product, int amount) {
        List<KeyValuePair<Long,String>> promotedProductList = doctorVisitInfo.getPromotedProducts();
        if(promotedProductList !=null && promotedProductList.size()>0) {
            for (int i=0;i<promotedProductList.size();i++) {
                if (promotedProductList.get(i).getKey().equals(product.getProductId())) {
                    doctorVisitInfo.getPromotedProducts().remove(i);
                    break;
                }
            }
        }
        makeMedicineSectionUI();
    }

    /**
     * Prescription campaign picks leave the plan unchanged on this screen.
     */
    @Override
    public void rxCampaignSelected(PrescriptionCampaignBean prescriptionCampaign) {

    }

    /**
     * Receives dates chosen in the selector dialog opened by onClickSelectDate.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner =
            new MultipleDateSelectorDialog.MultipleDateSelectListener() {
                @Override
                public void onDateSelected(List<Date> selectedDates) {
                    // A null or empty selection leaves both the list and the rows untouched.
                    if(selectedDates!=null && selectedDates.size()>0) {
                        for(Date date:selectedDates) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // Only the day of month is kept, because the dialog range holds dates
                            // to the plan month. Days are appended without comparing against those
                            // already listed.
                            doctorVisitInfo.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
                        }
                        makeDateSectionUI();
                    }
                }

                @Override
                public void onCancel() {
                }
            };

    private void onClickSelectDate() {
        // Any dialog still open is dismissed first so only one selector is shown.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        Calendar startDate = Calendar.getInstance();

        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY, 00);
        startDate.set(Calendar.MINUTE, 00);
        startDate.set(Calendar.SECOND, 00);
        startDate.set(Calendar.MILLISECOND, 00);

        // The bounds are built as in onCreate and passed as epoch milliseconds, running from
        // midnight on the first to the first of the next month.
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // The item text is stored as-is; position 0 is the prompt and leaves no visit shift.
        doctorVisitInfo.setVisitShift(pos == 0 ? null : adapterView.getItemAtPosition(pos).toString());
    }

    /**
     * When nothing is selected, the stored shift keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
