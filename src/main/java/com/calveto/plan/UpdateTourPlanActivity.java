/*
 * Lets the user edit a plan for one calendar month, one entry per day, each day having an MQ
 * column and an EQ column of submarket choices. onCreate fixes month and year from an intent
 * offset, builds the day list from any plan passed in, and starts two server tasks. All server
 * results come back through serverResponse, which rebuilds and renders the days, replaces the
 * submarket choices, or confirms a submit. tourPlanList and subMarketList are the shared state:
 * the rows read them, and the submarket dialog receives them along with the index of the day being
 * edited. The dialog's changes return through updateTourPlanList, which re-renders every row.
 */
package com.calveto.plan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.database.dao.TourPlanDao;
import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.GetSubMarketListTask;
import com.calveto.requesttask.ManageTourPlansTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.GetSubMarketListResponse;
import com.calveto.response.ManageTourPlansResponse;
import com.calveto.response.beans.SubMarketBean;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Logger;
import com.calveto.utils.Messages;
import com.calveto.utils.SubMarketType;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.utils.TourPlanType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for every network task it starts, so each task result arrives in
 * serverResponse and is told apart by its request ID.
 */
public class UpdateTourPlanActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {

    /**
     * Holds the constant names of SubMarketType in declaration order, because EnumSet.allOf
     * iterates by ordinal; initializeSubMarketType fills it.
     */
    String[] subMarketTypeArray;

    private LinearLayout mainLayout;
    /**
     * Each render re-adds this layout and discardButtonLayout at the end of mainLayout, so the
     * buttons always sit below the last day row.
     */
    private LinearLayout buttonLayout;
    private LinearLayout discardButtonLayout;

    /**
     * The server's submarkets followed by the five entries from addDefaultSubMarket. The isActive
     * flag of each entry is reset and set again before each dialog opens, so it marks the
     * selection for the day being edited.
     */
    private ArrayList<SubMarketBean> subMarketList;
    /**
     * Holds one bean per day of the month at index day - 1. A bean whose details are null is a day
     * with nothing planned, and handleSubmit leaves it out.
     */
    private ArrayList<TourPlanBean> tourPlanList;
    /**
     * The plan as last received, either from the intent or from the current-plan response;
     * initializeTourPlan copies its details onto the matching days.
     */
    private List<TourPlanBean> previousTourPlanList;
    /**
     * month is 1-based (1 to 12), unlike the 0-based Calendar.MONTH field.
     */
    private int month, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Tour Plan");

        // getSupportActionBar can return null; any exception here is only printed, so the rest of
        // onCreate still runs.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_update_tour_plan);

        // If the extras are absent the exception is caught and printed, leaving month and year at
        // 0 and the title unchanged.
        try {
            CurrentTourPlanResponse res =
                    (CurrentTourPlanResponse) getIntent().getExtras().getSerializable("TOUR_PLAN_BEAN");
            if (res != null) {
                previousTourPlanList = res.getTourPlans();
            }
            // KEY_MONTH_INDEX is an offset from the current month. For example, with today in
            // December and pos 1, Calendar.add rolls the date into January of the next year, which
            // gives month 1 and year + 1.
            int pos = getIntent().getExtras().getInt("KEY_MONTH_INDEX");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, pos);
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);
            // %tB with Locale.US formats the calendar as a full English month name, such as
            // "January", whatever the device locale is.
            String monthName = String.format(Locale.US, "%tB", c);
            TextView textView = (TextView) findViewById(R.id.list_title_tv);
            textView.setText("Tour Plan - " + monthName);
            setTitle("Tour Plan - " + monthName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        discardButtonLayout = (LinearLayout) findViewById(R.id.discard_button_layout);

        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSubmit();
            }
        });
        findViewById(R.id.save_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSave();
            }
        });
        findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDiscard();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list must exist before addDefaultSubMarket appends to it. initializeTourPlan needs
        // month and year already set. The rows are not drawn here; they first appear when the
        // current-plan response reaches serverResponse.
        subMarketList = new ArrayList<SubMarketBean>();
        addDefaultSubMarket();
        getSubMarket();
        initializeTourPlan();
        initializeSubMarketType();
        sendCurrentTourPlanRequest(month, year);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The result arrives in serverResponse under CURRENT_TOUR_PLAN_REQUEST and is read with the
     * given month and year.
     */
    private void sendCurrentTourPlanRequest(int month, int year) {

        CurrentTourPlanTask task = new CurrentTourPlanTask(this, this,
                UserSessionInfo.getInstance().getPersonId(getApplicationContext()), month, year);
        task.execute();
    }

    /**
     * Clears every row TourPlanDao holds and then shows a success dialog that cannot be cancelled.
     * The activity closes only when Ok is tapped.
     */
    private void handleSave() {
        TourPlanDao dao = new TourPlanDao(UpdateTourPlanActivity.this);
        dao.deleteAllData();

        new AlertDialog.Builder(this)
                .setTitle("Success!")
                .setCancelable(false)
                .setMessage("Tour Plan has been saved successfully.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    /**
     * Only "Yes" closes the screen. The empty "No" listener simply lets the dialog dismiss and
     * keeps the edits.
     */
    private void handleDiscard() {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(false)
                .setMessage("Do you want to discard this Tour Plan?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Only days with details are sent. The first argument is day 1's date string, such as
     * "3:1:2024:00:00", which is always present because initializeTourPlan creates at least 28
     * days. The reply is handled under MANAGE_TOUR_PLANS_REQUEST.
     */
    private void handleSubmit() {
        List<TourPlanBean> tempTourPlanList = new ArrayList<>();
        for (int i = 0; i < tourPlanList.size(); i++) {
            if (tourPlanList.get(i).getTourPlanDetails() != null) {
                tempTourPlanList.add(tourPlanList.get(i));
            }
        }
        ManageTourPlansTask task =
                new ManageTourPlansTask(UpdateTourPlanActivity.this,
                        UpdateTourPlanActivity.this, tourPlanList.get(0).getTourDate(), tempTourPlanList);
        task.execute();
    }

    private void initializeTourPlan() {
        // GregorianCalendar takes a 0-based month, hence month - 1. getActualMaximum then gives
        // the length of that month, for example 29 for February 2024.
        Calendar calendar = new GregorianCalendar(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Logger.print("days: " + days + " year: " + year);
        // Each call builds a fresh list, so anything set on the previous list is dropped.
        tourPlanList = new ArrayList<>();

        for (int i = 0; i < days; i++) {
            TourPlanBean tourPlan = new TourPlanBean();
            // Builds a date string with no zero padding; for example, month 3, day 5, year 2024
            // becomes "3:5:2024:00:00".
            String originDate = month + ":" + (i + 1) + ":" + year + ":00:00";
            tourPlan.setTourDate(originDate);
            tourPlanList.add(tourPlan);
        }
        // Places each earlier plan on its day. Only the day of month is read, so the entry's own
        // month and year are not compared.
        if (previousTourPlanList != null) {
            for (int i = 0; i < previousTourPlanList.size(); i++) {
                try {
                    // For example, a date that parses to the 7th formats as "07" under "dd", which
                    // gives day 7 and index 6. A parse failure, or a day beyond the list, throws
                    // and skips only that entry. A later entry for the same day overwrites an
                    // earlier one.
                    Date oldDate =
                            Constants.SERVER_DATE_FORMAT.parse(previousTourPlanList.get(i).getTourDate());
                    int day = Integer.parseInt((String) DateFormat.format("dd", oldDate));
                    tourPlanList.get(day - 1).setTourPlanDetails(previousTourPlanList.get(i).getTourPlanDetails());
                    Logger.print(i + " :" + day);
                    Logger.print(i + " :" + day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The result arrives in serverResponse under GET_SUB_MARKET_LIST_REQUEST.
     */
    private void getSubMarket() {
        GetSubMarketListTask task = new GetSubMarketListTask(this, this);
        task.execute();
    }

    private void populateUI() {
        // Every row is rebuilt from tourPlanList on each call, so a render always reflects the
        // list as it currently stands.
        mainLayout.removeAllViews();
        for (int i = 0; i < tourPlanList.size(); i++) {
            final TourPlanBean tourPlan = tourPlanList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.listitem_tourplan, null);
            ((TextView) view.findViewById(R.id.tv_tourplan_a)).setText(i + 1 + "");
            final int index = i;

            // The count is captured when the row is built. The click handler passes that value and
            // the day index to the dialog, which reads the current list itself.
            final int mSubMarketNo = getSelectedMorningSubMarketNumber(tourPlan.getTourPlanDetails());
            ((TextView) view.findViewById(R.id.tv_tourplan_b))
                    .setText(mSubMarketNo == 0 ? "" : mSubMarketNo + " SubMarket Selected");
            ((TextView) view.findViewById(R.id.tv_tourplan_b)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startMoringSubMarketDialog(mSubMarketNo, index);
                        }
                    });

            final int eSubMarketNo = getSelectedEveningSubMarketNumber(tourPlan.getTourPlanDetails());
            ((TextView) view.findViewById(R.id.tv_tourplan_c))
                    .setText(eSubMarketNo == 0 ? "" : eSubMarketNo + " SubMarket Selected");
            ((TextView) view.findViewById(R.id.tv_tourplan_c)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startEveningSubMarketDialog(eSubMarketNo, index);
                        }
                    });

            // Calendar.set only stores the fields, and they are resolved at the get call below.
            // The result is therefore the weekday of day i + 1 in the plan month.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, i + 1);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.YEAR, year);

            // Fridays are highlighted
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                view.findViewById(R.id.tv_tourplan_a).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_tourplan_b).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.view_tourplan).setBackgroundColor(Color.parseColor("#50BB54"));
                view.findViewById(R.id.tv_tourplan_c).setBackgroundColor(Color.parseColor("#50BB54"));
            }
            // Details are applied in list order, and a later detail can overwrite the colours and
            // text set by an earlier one. HOLIDAY and WEEKEND blank both columns. Types other than
            // the four named here leave the count text in place.
            if (tourPlan.getTourPlanDetails() != null && tourPlan.getTourPlanDetails().size() > 0) {
                for (TourPlanDetailsBean tourPlanDetailsBean : tourPlan.getTourPlanDetails()) {

                    if (tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.HOLIDAY)
                            || tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.WEEKEND)) {
                        ((TextView) view.findViewById(R.id.tv_tourplan_b)).setText("");
                        ((TextView) view.findViewById(R.id.tv_tourplan_c)).setText("");
                        view.findViewById(R.id.tv_tourplan_b)
                                .setBackgroundColor(Color.parseColor("#FFFFAA00"));
                        view.findViewById(R.id.view_tourplan)
                                .setBackgroundColor(Color.parseColor("#FFFFAA00"));
                        view.findViewById(R.id.tv_tourplan_c)
                                .setBackgroundColor(Color.parseColor("#FFFFAA00"));
                    } else if (tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.MEETING)
                            || tourPlanDetailsBean.getTourPlanType().equals(TourPlanType.OTHERS)) {
                        // Any quarter type other than MQ, including EQ, puts the type name in the
                        // second column.
                        if (tourPlanDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.MQ)) {
                            view.findViewById(R.id.tv_tourplan_b).setBackgroundColor(Color.parseColor("#FF5733"));
                            ((TextView) view.findViewById(R.id.tv_tourplan_b))
                                    .setTextColor(Color.parseColor("#ffffff"));
                            ((TextView) view.findViewById(R.id.tv_tourplan_b))
                                    .setText(tourPlanDetailsBean.getTourPlanType().name());
                        } else {
                            view.findViewById(R.id.tv_tourplan_c).setBackgroundColor(Color.parseColor("#FF5733"));
                            ((TextView) view.findViewById(R.id.tv_tourplan_c))
                                    .setTextColor(Color.parseColor("#ffffff"));
                            ((TextView) view.findViewById(R.id.tv_tourplan_c))
                                    .setText(tourPlanDetailsBean.getTourPlanType().name());
                        }
                    }
                }
            }
            mainLayout.addView(view);
        }

        // These are appended after the day rows, which keeps the buttons at the bottom of the
        // scrolling list.
        mainLayout.addView(buttonLayout);
        mainLayout.addView(discardButtonLayout);
    }

    /**
     * Counts the details whose quarter type is MQ; null or empty details give 0. The enum
     * constants are compared with ==.
     */
    private int getSelectedMorningSubMarketNumber(List<TourPlanDetailsBean> detailsBeen) {
        int count = 0;
        if (detailsBeen != null && detailsBeen.size() > 0) {
            for (TourPlanDetailsBean bean : detailsBeen) {
                if (bean.getTourPlanQuarterType() == TourPlanQuarterType.MQ) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Same as the MQ count, but for EQ. A detail with any other quarter type is counted by neither
     * method.
     */
    private int getSelectedEveningSubMarketNumber(List<TourPlanDetailsBean> detailsBeen) {
        int count = 0;
        if (detailsBeen != null && detailsBeen.size() > 0) {
            for (TourPlanDetailsBean bean : detailsBeen) {
                if (bean.getTourPlanQuarterType() == TourPlanQuarterType.EQ) {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * First clears every flag, then marks the submarkets already chosen for this day. Every non-EQ
     * detail is matched, by numeric ID when both sides have one, or by a case-insensitive name
     * when both IDs are null. For example, a detail named "holiday" with no ID marks the default
     * "HOLIDAY" entry.
     */
    private void startMoringSubMarketDialog(int selectedSubMarketNumber, int tag) {
        for (int i = 0; i < subMarketList.size(); i++) {
            subMarketList.get(i).setIsActive(false);
        }
        if (selectedSubMarketNumber > 0 && tourPlanList.get(tag).getTourPlanDetails() != null) {
            for (int i = 0; i < tourPlanList.get(tag).getTourPlanDetails().size(); i++) {
                if (tourPlanList.get(tag).getTourPlanDetails().get(i).getTourPlanQuarterType() !=
                        TourPlanQuarterType.EQ) {
                    TourPlanDetailsBean detailsBean = tourPlanList.get(tag).getTourPlanDetails().get(i);
                    for (int j = 0; j < subMarketList.size(); j++) {
                        if (detailsBean.getSubMarketId() != null && subMarketList.get(j).getSubMarketId() != null &&
                                detailsBean.getSubMarketId().longValue() == subMarketList.get(j).getSubMarketId().longValue()) {
                            subMarketList.get(j).setIsActive(true);
                        } else if (detailsBean.getSubMarketId() == null && subMarketList.get(j).getSubMarketId() == null &&
                                detailsBean.getSubMarketName().equalsIgnoreCase(subMarketList.get(j).getSubMarketName())) {
                            subMarketList.get(j).setIsActive(true);
                        }
                    }
                }
            }
        }
        // Removes any dialog still registered under "dialog" before showing the new one, so a
        // single tag is reused and not stacked.
        dismissDialog("dialog");
        SubMarketListDialog dialog =
                SubMarketListDialog.newInstance(subMarketList, TourPlanQuarterType.MQ, tourPlanList, tag);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * The transaction is committed even when no fragment holds the tag, in which case it does
     * nothing.
     */
    public void dismissDialog(String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commit();
    }

    /**
     * Mirrors the MQ version, but skips MQ details and opens the dialog for EQ.
     */
    private void startEveningSubMarketDialog(int selectedSubMarketNumber, int tag) {
        for (int i = 0; i < subMarketList.size(); i++) {
            subMarketList.get(i).setIsActive(false);
        }
        if (selectedSubMarketNumber > 0 && tourPlanList.get(tag).getTourPlanDetails() != null) {
            for (int i = 0; i < tourPlanList.get(tag).getTourPlanDetails().size(); i++) {
                if (tourPlanList.get(tag).getTourPlanDetails().get(i).getTourPlanQuarterType() !=
                        TourPlanQuarterType.MQ) {
                    TourPlanDetailsBean detailsBean = tourPlanList.get(tag).getTourPlanDetails().get(i);
                    for (int j = 0; j < subMarketList.size(); j++) {
                        if (detailsBean.getSubMarketId() != null && subMarketList.get(j).getSubMarketId() != null &&
                                detailsBean.getSubMarketId().longValue() == subMarketList.get(j).getSubMarketId().longValue()) {
                            subMarketList.get(j).setIsActive(true);
                        } else if (detailsBean.getSubMarketId() == null && subMarketList.get(j).getSubMarketId() == null &&
                                detailsBean.getSubMarketName().equalsIgnoreCase(subMarketList.get(j).getSubMarketName())) {
                            subMarketList.get(j).setIsActive(true);
                        }
                    }
                }
            }
        }
        dismissDialog("dialog");

        SubMarketListDialog dialog = SubMarketListDialog.newInstance(subMarketList, TourPlanQuarterType.EQ,
                tourPlanList, tag);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Copies the enum names into subMarketTypeArray.
     */
    private void initializeSubMarketType() {
        List<SubMarketType> subMarketEnumList =
                new ArrayList<SubMarketType>(EnumSet.allOf(SubMarketType.class));
        subMarketTypeArray = new String[subMarketEnumList.size()];
        for (int i = 0; i < subMarketEnumList.size(); i++) {
            subMarketTypeArray[i] = subMarketEnumList.get(i).name();
        }
    }

    /**
     * Builds a centred cell with 10dp padding on each side and a layout weight of 1.6, so its
     * width is shared with its siblings in that ratio.
     */
    private TextView getTextView(String text) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams nameTextParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.6f);
        int padding = convertingDipToPx(10f);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(nameTextParams);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);

        return nameText;
    }

    /**
     * Builds a tappable cell that opens the MQ dialog for the day at index tag, using the count
     * passed in when the cell was built.
     */
    private TextView getTextView(final String text, final int selectedSubMarketNumber, final int tag) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams nameTextParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = convertingDipToPx(10f);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(nameTextParams);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);
        nameText.setClickable(true);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.print("Item clicked...");
                startMoringSubMarketDialog(selectedSubMarketNumber, tag);
            }
        });

        return nameText;
    }

    /**
     * The EQ counterpart of the tappable cell above; a tap opens startEveningSubMarketDialog.
     */
    private TextView getTextViewEvening(final String text, final int selectedSubMarketNumber,
                                        final int tag) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams nameTextParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = convertingDipToPx(10f);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(nameTextParams);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);
        nameText.setClickable(true);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.print("Item clicked...");
                startEveningSubMarketDialog(selectedSubMarketNumber, tag);
            }
        });

        return nameText;
    }

    /**
     * A divider 1dp wide that fills the parent's height.
     */
    private View getVerticalView() {
        View v = new View(this);
        LinearLayout.LayoutParams viewParams =
                new LinearLayout.LayoutParams(convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(viewParams);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    /**
     * A divider that fills the parent's width and is 1dp high.
     */
    private View getHorizontalView() {
        View v = new View(this);
        LinearLayout.LayoutParams viewParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
        v.setLayoutParams(viewParams);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel. For
     * example, at a density of 2.0, 10dp becomes 20px.
     */
    private int convertingDipToPx(float dipValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
        return Math.round(px);
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // The response is validated first. If isErrorOccurred reports a problem, nothing below
        // runs, including the first render of the rows.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs))
            return;

        // When the current-plan request comes back, the rows are rendered whether it succeeds or
        // not, so the screen always shows at least the day list. A status code of 0 is treated as
        // success.
        if (resObj.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST) {
            if (resObj.getStatus()) {
                CurrentTourPlanResponse res = (CurrentTourPlanResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // Replaces the plan and rebuilds all days from it, discarding any selections
                    // made before the response arrived.
                    previousTourPlanList = res.getTourPlans();
                    initializeTourPlan();
                    populateUI();
                } else {
                    // On a non-zero status the rows still render from the data in the intent, and
                    // then the server's message is shown.
                    populateUI();
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(),
                            false);
                }
            } else {
                populateUI();
            }
        } else if (resObj.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetSubMarketListResponse res = (GetSubMarketListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // The server list replaces the whole list, including the defaults added in
                    // onCreate, so the defaults are appended again. The cast requires the response
                    // to hold an ArrayList.
                    subMarketList = (ArrayList<SubMarketBean>) res.getSubMarketList();
                    addDefaultSubMarket();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(),
                            false);
                }
            }
        } else if (resObj.getRequestID() == ManageTourPlansTask.MANAGE_TOUR_PLANS_REQUEST) {
            if (resObj.getStatus()) {
                ManageTourPlansResponse res = (ManageTourPlansResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // After a successful submit, tapping Ok clears the TourPlanDao rows and closes
                    // the activity; the dialog cannot be cancelled.
                    new AlertDialog.Builder(this)
                            .setTitle("Success!")
                            .setCancelable(false)
                            .setMessage("Tour Plan has been submited successfully.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TourPlanDao dao = new TourPlanDao(UpdateTourPlanActivity.this);
                                    dao.deleteAllData();
                                    finish();
                                }
                            }).create().show();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(),
                            false);
                }
            }
        }
    }

    /**
     * Appends five entries with null IDs. The dialog openers can match them only by name, because
     * an ID comparison needs both IDs to be non-null. "N/A" is the only one whose type is null.
     */
    private void addDefaultSubMarket() {
        SubMarketBean submarket = new SubMarketBean();
        submarket.setSubMarketId(null);
        submarket.setSubMarketName("WEEKEND");
        submarket.setType("WEEKEND");
        subMarketList.add(submarket);

        submarket = new SubMarketBean();
        submarket.setSubMarketId(null);
        submarket.setSubMarketName("HOLIDAY");
        submarket.setType("HOLIDAY");
        subMarketList.add(submarket);

        submarket = new SubMarketBean();
        submarket.setSubMarketId(null);
        submarket.setSubMarketName("MEETING");
        submarket.setType("MEETING");
        subMarketList.add(submarket);

        submarket = new SubMarketBean();
        submarket.setSubMarketId(null);
        submarket.setSubMarketName("OTHERS");
        submarket.setType("OTHERS");
        subMarketList.add(submarket);

        submarket = new SubMarketBean();
        submarket.setSubMarketId(null);
        submarket.setSubMarketName("N/A");
        submarket.setType(null);
        subMarketList.add(submarket);
    }

    /**
     * Replaces the whole day list with the caller's list and re-renders every row. The cast throws
     * if the list is not an ArrayList at runtime.
     */
    public void updateTourPlanList(List<TourPlanBean> list, int tag) {
        tourPlanList = (ArrayList<TourPlanBean>) list;
        populateUI();
    }
}
