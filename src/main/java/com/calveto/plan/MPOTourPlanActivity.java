/*
 * Shows one month's tour plan as a table built in code, with one row per day that has sub-markets
 * planned and a count of morning and evening sub-markets in each row. onCreate reads the month and
 * year from the intent, wires the buttons and starts a CurrentTourPlanTask. The task reports back
 * through serverResponse, which stores the returned list and approval flag and then calls
 * populateUI to rebuild the table. The two create buttons pass the stored list, month and year on
 * to UpdateTourPlanActivity.
 */
package com.calveto.plan;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.CurrentTourPlanTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.CurrentTourPlanResponse;
import com.calveto.response.beans.TourPlanBean;
import com.calveto.response.beans.TourPlanDetailsBean;
import com.calveto.utils.Constants;
import com.calveto.utils.Messages;
import com.calveto.utils.TourPlanQuarterType;
import com.calveto.validation.ResponseValidator;
import com.calveto.validation.ValidateState;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MPOTourPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Last tour plan list returned by the server. It stays null until the first successful
     * response, and both populateUI and startUpdateTourPlanActivity read it.
     */
    private List<TourPlanBean> currentTourPlan;
    private LinearLayout llTopLayout;
    private LinearLayout mainLayout;
    private LinearLayout buttonLayout;
    private LinearLayout currentButtonLayout;
    /**
     * Month is 1-based, as onCreate subtracts one for Calendar. Both values stay 0 when the intent
     * has no extras, and 0 is then sent in the request as is.
     */
    int month, year;
    /**
     * When true, populateUI leaves the create button layout out. It only changes when a response
     * carries a non-null approval value.
     */
    private boolean isApproved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Tour Plan");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_mpotour_plan);
        // The month and year are needed by both the request and the title below, so they must be
        // read before either is used.
        if (getIntent().getExtras() != null) {
            month = getIntent().getExtras().getInt("SELECTED_MONTH");
            year = getIntent().getExtras().getInt("SELECTED_YEAR");
        }
        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        llTopLayout = (LinearLayout) findViewById(R.id.llTop);
        currentButtonLayout = (LinearLayout) findViewById(R.id.create_current_button_ll);
        buttonLayout = (LinearLayout) findViewById(R.id.create_button_ll);
        findViewById(R.id.create_current_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdateTourPlanActivity(true);
            }
        });
        findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdateTourPlanActivity(false);
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is started before the title is set, but its result only arrives later
        // through serverResponse. This activity is passed in twice because it also implements
        // ServerResponseListener.
        sendCurrentTourPlanRequest(month, year);
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the month so the date cannot roll over. For example, on the
        // 31st, setting the month to February would otherwise move the date into March. Calendar
        // months are zero-based, so month 3 becomes index 2 and "%tB" gives "March".
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month - 1);
        String currentMonth = String.format(Locale.US, "%tB", c);

        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("Tour Plan - " + currentMonth + ", " + year);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * isCurrent is true from the create_current_button and false from the create_button. The list
     * is wrapped in a new response object so it can travel as a single extra, and it is null if a
     * button is pressed before the response arrives.
     */
    private void startUpdateTourPlanActivity(boolean isCurrent) {
        CurrentTourPlanResponse res = new CurrentTourPlanResponse();
        res.setTourPlans(currentTourPlan);
        Intent i = new Intent(this, UpdateTourPlanActivity.class);
        i.putExtra("TOUR_PLAN_BEAN", res);
        i.putExtra("SELECTED_MONTH", month);
        i.putExtra("SELECTED_YEAR", year);
        i.putExtra("IS_CURRENT_TOUR_PLAN", isCurrent);
        startActivity(i);
    }

    private void sendCurrentTourPlanRequest(int month, int year) {
        CurrentTourPlanTask task = new CurrentTourPlanTask(this, this, UserSessionInfo.getInstance().getPersonId(this),
                month, year);

        task.execute();
    }

    /**
     * Rebuilds the whole table on each call, so a repeated response does not duplicate rows. The
     * top layout and, when the plan is not approved, the button layout are attached again after
     * the clear.
     */
    private void populateUI() {
        boolean isRowAttached = false;
        mainLayout.removeAllViews();
        mainLayout.addView(llTopLayout);
        mainLayout.addView(getHorizontalView());
        if (currentTourPlan != null && currentTourPlan.size() > 0) {
            // Only beans with a non-empty details list get a row. The number shown is i + 1, the
            // list index, so skipped beans leave gaps: if only beans 0 and 2 have details, the
            // rows read 1 and 3.
            for (int i = 0; i < currentTourPlan.size(); i++) {
                TourPlanBean tourPlanBean = currentTourPlan.get(i);
                if (tourPlanBean.getTourPlanDetails() != null && tourPlanBean.getTourPlanDetails().size() > 0) {
                    isRowAttached = true;
                    LinearLayout holderLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    holderLayout.setLayoutParams(llp_holderLayout);
                    holderLayout.setOrientation(LinearLayout.HORIZONTAL);
                    holderLayout.setGravity(Gravity.CENTER);
                    try {
                        Date dateObj = Constants.SERVER_DATE_FORMAT.parse(currentTourPlan.get(i).getTourDate());
                        String serverDate = Constants.CLIENT_DATE_FORMAT.format(dateObj);
                        // The literal true picks the primitive boolean overload, giving this cell
                        // weight 1.6 against 0.33 for the other cells. If parsing the date throws,
                        // this row gets no number cell.
                        holderLayout.addView(getTextView("" + (i + 1), true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holderLayout.addView(getVerticalView());

                    LinearLayout subMarketMorningLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams
                            llp_submarketLayout = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    subMarketMorningLayout.setLayoutParams(llp_submarketLayout);
                    subMarketMorningLayout.setOrientation(LinearLayout.VERTICAL);
                    subMarketMorningLayout.setGravity(Gravity.CENTER);
                    // A count of zero is shown as an empty cell instead of "0 SubMarket Selected".
                    int mSubMarketNo = getSelectedMorningSubMarketNumber(tourPlanBean.getTourPlanDetails());
                    subMarketMorningLayout.addView((getTextView(mSubMarketNo == 0 ? "" : (mSubMarketNo + " SubMarket Selected"))));

                    holderLayout.addView(subMarketMorningLayout);
                    holderLayout.addView(getVerticalView());
                    LinearLayout subMarketEveningLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams llp_submarketEveningLayout = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    subMarketEveningLayout.setLayoutParams(llp_submarketEveningLayout);
                    subMarketEveningLayout.setOrientation(LinearLayout.VERTICAL);
                    subMarketEveningLayout.setGravity(Gravity.CENTER);
                    int eSubMarketNo = getSelectedEveningSubMarketNumber(tourPlanBean.getTourPlanDetails());
                    subMarketEveningLayout.addView(getTextView(eSubMarketNo == 0 ? "" : (eSubMarketNo + " SubMarket Selected")));

                    holderLayout.addView(subMarketEveningLayout);
                    mainLayout.addView(holderLayout);
                    mainLayout.addView(getHorizontalView());
                }
            }
        }

        // isRowAttached stays false when the list is null, empty, or has no bean with details, so
        // the empty message covers all three cases.
        if (!isRowAttached) {
            mainLayout.addView(getTextView("No Tour Plan for this month."));
        }

        if (!isApproved) {
            mainLayout.addView(buttonLayout);
        }
    }

    /**
     * Counts the details whose quarter type name matches MQ, ignoring case. For details typed MQ,
     * EQ, MQ this returns 2, and a null or empty list returns 0.
     */
    private int getSelectedMorningSubMarketNumber(List<TourPlanDetailsBean> detailsBeen) {
        int count = 0;
        if (detailsBeen != null && detailsBeen.size() > 0) {
            for (TourPlanDetailsBean bean : detailsBeen) {
                if (bean.getTourPlanQuarterType().name().equalsIgnoreCase(TourPlanQuarterType.MQ.toString())) {
                    count++;
                }
            }
            return count;
        } else {
            return count;
        }
    }

    /**
     * Same counting as the morning method but matching EQ, so the details MQ, EQ, MQ give 1.
     */
    private int getSelectedEveningSubMarketNumber(List<TourPlanDetailsBean> detailsBeen) {
        int count = 0;
        if (detailsBeen != null && detailsBeen.size() > 0) {
            for (TourPlanDetailsBean bean : detailsBeen) {
                if (bean.getTourPlanQuarterType().name().equalsIgnoreCase(TourPlanQuarterType.EQ.toString())) {
                    count++;
                }
            }
            return count;
        } else {
            return count;
        }
    }

    /**
     * Builds a DATE, MORNING, EVENING header that uses the same cell and divider order as the rows
     * populateUI adds.
     */
    private LinearLayout getHeaderLayout() {
        LinearLayout holderLayout = new LinearLayout(this);
        LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        holderLayout.setLayoutParams(llp_holderLayout);
        holderLayout.setOrientation(LinearLayout.HORIZONTAL);
        holderLayout.setGravity(Gravity.CENTER);
        holderLayout.setBackgroundColor(Color.parseColor("#6CADDE"));

        holderLayout.addView(getTextView("DATE"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("MORNING"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView("EVENING"));
        return holderLayout;
    }

    /**
     * Used for the row number cell. Its weight of 1.6 gives this column a different share of the
     * row width than cells built with weight 0.33.
     */
    private TextView getTextView(String text, boolean isDate) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.6f);
        int padding = convertingDipToPx(10);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);

        return nameText;
    }

    private TextView getTextView(String text) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
        int padding = convertingDipToPx(10);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);
        return nameText;
    }

    /**
     * A null isVisited keeps the default text color; otherwise the text takes one of two fixed
     * colors, depending on the flag.
     */
    private TextView getTextView(String text, Boolean isVisited) {
        TextView nameText = new TextView(this);
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.33f);
        int padding = convertingDipToPx(10);
        nameText.setPadding(padding, padding, padding, padding);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);
        if (isVisited != null) nameText.setTextColor(isVisited ? Color.parseColor("#4F953B") : Color.parseColor("#EC1C24"));
        return nameText;
    }

    /**
     * A 1dp black divider as tall as its parent, placed between the columns of a row.
     */
    private View getVerticalView() {
        View v = new View(this);
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams
                (convertingDipToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);
        return v;
    }

    /**
     * A full-width 1dp black line placed under the top layout and under each row.
     */
    private View getHorizontalView() {
        View v = new View(this);
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);
        return v;
    }

    /**
     * Scales by screen density and rounds to whole pixels. For example, 10dp at density 2.0 gives
     * 20px, and 1dp at density 1.5 gives 1.5, which rounds to 2.
     */
    private int convertingDipToPx(float dipValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
        return Math.round(px);
    }

    @Override
    public void serverResponse(ResponseObject resObj) {
        // Validation runs before the request ID is checked, so an invalid response ends here for
        // any request.
        ValidateState vs = new ResponseValidator().validateResponse(resObj);
        if (isErrorOccurred(vs))
            return;
        // Only a successful response to the tour plan request is handled; others are ignored.
        if (resObj.getRequestID() == CurrentTourPlanTask.CURRENT_TOUR_PLAN_REQUEST && resObj.getStatus()) {
            CurrentTourPlanResponse res = (CurrentTourPlanResponse) resObj.getData();
            // A status code of 0 means the data can be used. Any other code shows the server's
            // status message as a warning and leaves the current table unchanged.
            if (res.getStatusCode() == 0) {
                currentTourPlan = res.getTourPlans();
                if (res.getIsApproved() != null) isApproved = res.getIsApproved();
                populateUI();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), false);
            }
        }
    }
}
