/*
 * Edits one institute's visit plan for a single month and hands the edited plan back to the
 * caller. onCreate reads the plan, a 1-based month and a year from the intent, wires the buttons,
 * and draws the institute name and one row per scheduled day. It also builds an embedded
 * multi-select calendar limited to that month, with days already planned highlighted. Days join
 * the plan's scheduled-day list at once from the pop-up date dialog, or from the embedded calendar
 * only when Done is pressed, and long-pressing a row removes that day. Done validates the plan and
 * returns it with RESULT_OK, while a picker screen can replace the institute through
 * onActivityResult.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.institute.VisitableInstituteListActivity;
import com.calveto.leave.MultipleDateSelectorDialog;
import com.calveto.response.beans.InstituteVisitPlanBean;
import com.calveto.response.beans.VisitableInstituteMobileBean;
import com.calveto.utils.Messages;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InstituteVisitPlanDetailsActivity extends BizMotionActionBarActivity {

    /**
     * dateHolderLayout holds one row per scheduled day and is emptied and refilled by
     * makeDateSectionUI.
     */
    private LinearLayout productHolderLayout, dateHolderLayout;
    /**
     * The plan being edited; every add, remove and institute change mutates this object, and Done
     * returns it to the caller.
     */
    private InstituteVisitPlanBean instituteVisitPlanBean;
    /**
     * Zero-based Calendar month of the plan, derived from the 1-based extra in onCreate.
     */
    private int month;
    private int year;

    /**
     * The open date dialog, kept so a second tap on the add icon dismisses the earlier dialog
     * before showing a new one.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;

    CalendarPickerView calendar_view_inst;

    /**
     * Receives dates chosen in the pop-up dialog: each date's day of month is appended to the plan
     * straight away and the rows are redrawn, while a null or empty selection changes nothing.
     * Unlike the Done path, this does not check whether a day is already present, so picking an
     * existing day adds it again.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onDateSelected(List<Date> selectedDates) {
            if (selectedDates != null && selectedDates.size() > 0) {
                for (Date date : selectedDates) {

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    instituteVisitPlanBean.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
                }
                makeDateSectionUI();
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Request code for the institute picker, matched in onActivityResult to recognise its result.
     */
    private int INSTITUTE_SELECTION_REQ = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Institute Visit Plan");
        // getSupportActionBar can return null when the theme has no action bar; the exception is
        // caught so the screen still opens.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_institute_visit_plan_details);

        if (getIntent().getExtras() != null) {
            instituteVisitPlanBean = (InstituteVisitPlanBean) getIntent().getExtras().getSerializable("INSTITUTE_VISIT_PLAN_INFO");
            // The caller sends a 1-based month while Calendar.MONTH is 0-based, so an extra of 3
            // becomes 2, which Calendar reads as March.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }

        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate();
            }
        });

        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleDoneButton();
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // These views must be looked up before populateUI, which writes rows into
        // dateHolderLayout.
        productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);
        populateUI();

        //Use Date Picker to choose the visit day

        calendar_view_inst = (CalendarPickerView) findViewById(R.id.calendar_view_inst);

        // Start of the selectable range: midnight on the first day of the plan month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        // The day is set to 1 before the month changes so that a current day such as the 31st
        // cannot push the computed month past the target. The actual maximum plus one then lands
        // on the first day of the following month, e.g. 30 + 1 for a 30-day month, so the range
        // covers every day of the plan month.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);


        // Stored days are plain day numbers, so each is turned back into a Date in the plan month
        // for the calendar to highlight. These dates are only highlighted, not selected, so Done
        // does not read them as new picks.
        List<Date> previousDates = new ArrayList<>();
        Calendar date;
        for (Integer dateint : instituteVisitPlanBean.getScheduledVisitDays()) {
            date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, dateint);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);

            previousDates.add(date.getTime());
        }

        // MULTIPLE mode lets several days be ticked; those selections are read only in
        // handleDoneButton.
        calendar_view_inst.init(startDate.getTime(), endDate.getTime())
                .withHighlightedDates(previousDates)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE);

    }

    /**
     * The up arrow behaves like the back button, leaving without setting a result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void onClickSelectDate() {
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        // Uses the same month bounds as the embedded calendar in onCreate and passes them to the
        // dialog as epoch milliseconds.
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
     * Opens the institute list with ONLY_SELECTED set; the chosen institute comes back through
     * onActivityResult under INSTITUTE_SELECTION_REQ.
     */
    private void handleDoctorAddButton() {
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(InstituteVisitPlanDetailsActivity.this, VisitableInstituteListActivity.class);
        startActivityForResult(intent, INSTITUTE_SELECTION_REQ);
    }

    /**
     * Called on creation and after an institute is picked, so both the name and the day rows
     * reflect the current plan.
     */
    private void populateUI() {
        TextView doctorNameTv = (TextView) findViewById(R.id.doctor_name_tv);
        doctorNameTv.setText(instituteVisitPlanBean.getInstituteName());
        makeDateSectionUI();
    }

    /**
     * Rebuilds the day list from scratch on each call, so the rows always follow the plan's list
     * order after adds and removals.
     */
    private void makeDateSectionUI() {

        dateHolderLayout.removeAllViews();

        Calendar c = Calendar.getInstance();
        // The day is forced to the minimum before the month is changed, which avoids rollover when
        // today's day number exceeds the plan month's length. %tB with Locale.US then gives the
        // full English month name.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        String monthText = String.format(Locale.US, "%tB", c);

        int position = 0;
        for (final int day: instituteVisitPlanBean.getScheduledVisitDays()) {
            LinearLayout outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
            outerLayout.setLayoutParams(llp_outerLayout);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            // The label reads like "5 March" followed by the year. finalPosition is the day's
            // index in the scheduled-day list, captured for each row for the delete dialog.
            final String dateText = day + " " + monthText + " " + year;
            final int finalPosition = position++;

            outerLayout.addView(getTextView(dateText, Gravity.CENTER));

            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDateAlert(dateText, finalPosition);
                    return true;
                }
            });

            dateHolderLayout.addView(outerLayout);
        }
    }

    /**
     * Asks for confirmation before deleting the row's day; Yes removes it by list index and
     * redraws, which renumbers the remaining rows.
     */
    private void showDeleteDateAlert(String day, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + day + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is a primitive int, so List.remove(int) removes by index rather
                        // than removing an Integer equal to it.
                        instituteVisitPlanBean.getScheduledVisitDays().remove(position);
                        makeDateSectionUI();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Builds a padded black label with layout weight 1 inside its row.
     */
    private TextView getTextView(String text, int gravity) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams llp_textView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(llp_textView);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);

        return textView;
    }

    /**
     * Merges the embedded calendar's selections into the plan, then checks that an institute is
     * set before checking that at least one day is planned. Only when both checks pass is the plan
     * returned and the screen closed.
     */
    private void handleDoneButton() {

        try {
            List<Date> selectedDates = calendar_view_inst.getSelectedDates();

            if (selectedDates != null && selectedDates.size() > 0) {
                for (Date date : selectedDates) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // day is boxed so that contains compares by value, which lets a day already in
                    // the list be skipped.
                    Integer day = cal.get(Calendar.DAY_OF_MONTH);
                    if (!instituteVisitPlanBean.getScheduledVisitDays().contains(day)) {
                        instituteVisitPlanBean.getScheduledVisitDays().add(day);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instituteVisitPlanBean.getInstituteId() == null || instituteVisitPlanBean.getInstituteId() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a Institute", false);
        } else if (instituteVisitPlanBean.getScheduledVisitDays() == null || instituteVisitPlanBean.getScheduledVisitDays().size() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
        } else {
            Intent in = new Intent();
            in.putExtra("INSTITUTE_VISIT_PLAN_INFO", instituteVisitPlanBean);
            setResult(Activity.RESULT_OK, in);
            finish();
        }

    }

    /**
     * Handles only the institute picker's OK result: the chosen institute's id and name replace
     * the plan's and the screen is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INSTITUTE_SELECTION_REQ && resultCode == Activity.RESULT_OK) {
            VisitableInstituteMobileBean instituteBean = (VisitableInstituteMobileBean) data.getExtras().getSerializable("INSTITUTE_DETAILS");
            instituteVisitPlanBean.setInstituteId(instituteBean.getVisitableInstituteId());
            instituteVisitPlanBean.setInstituteName(instituteBean.getVisitableInstituteName());
            populateUI();
        }
    }
}
