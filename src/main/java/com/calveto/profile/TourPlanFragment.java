/*
 * Builds a bordered tour plan table at runtime inside an inflated layout. onCreateView inflates it
 * and keeps the main and header containers. onViewCreated then clears the main container, puts the
 * header back first and appends two rows of fixed sample text. Each row is a horizontal strip of
 * dp-sized text cells divided by 1dp black vertical lines and followed by a 1dp black horizontal
 * line. convertingDipToPx turns every dp value into pixels for the current screen.
 */
package com.calveto.profile;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.R;

public class TourPlanFragment extends Fragment {

    /**
     * Null until onCreateView assigns it, and populateUI depends on it.
     */
    private LinearLayout mainLayout;
    private LinearLayout headerLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init UI layout
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate and return the layout
        View rootView = inflater.inflate(R.layout.fragment_tour_plan, container, false);

        // Kept in fields because populateUI runs from onViewCreated, after this method has
        // returned the inflated view.
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_ll);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_ll);
        return rootView;
    }

    // init and populate UI
    private void populateUI() {
        // Removing all children gives each rebuild an empty container. It also detaches
        // headerLayout if it lives inside main_ll, which the next line needs, because addView
        // throws for a child that already has a parent.
        mainLayout.removeAllViews();
        // Re-added first so that the header sits above the rows.
        mainLayout.addView(headerLayout);
        // Each call adds one row and its bottom line.
        getRowLayout();
        getRowLayout();
    }

    // row layout...
    private void getRowLayout() {
        // outer holder
        LinearLayout outerLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llp_outerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outerLayout.setLayoutParams(llp_outerLayout);
        outerLayout.setOrientation(LinearLayout.VERTICAL);
        outerLayout.setGravity(Gravity.CENTER);

        // middle holder
        LinearLayout holderLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llp_holderLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holderLayout.setLayoutParams(llp_holderLayout);
        holderLayout.setOrientation(LinearLayout.HORIZONTAL);
        holderLayout.setGravity(Gravity.CENTER_VERTICAL);

        // serial number
        TextView slText = new TextView(getActivity());
        // The serial cell is 52dp wide, which at density 3.0 becomes 156 pixels.
        LinearLayout.LayoutParams llp_slText = new LinearLayout.LayoutParams(convertingDipToPx(52), LinearLayout.LayoutParams.WRAP_CONTENT);
        // These padding values are raw pixels and are not scaled by density.
        slText.setPadding(10, 10, 10, 10);
        slText.setLayoutParams(llp_slText);
        slText.setGravity(Gravity.CENTER);
        slText.setText("1");

        // adding to the middle holder
        holderLayout.addView(slText);
        // Dividers follow the serial cell and all seven data cells, eight in all. The cells add up
        // to 1369dp, so each strip is 1377dp wide.
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(198, "Shahrashti"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(203, "Mr. Sample Person"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(198, "9:00"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(198, "Shahrashti"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(200, "Mr. Sample Person"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(200, "4:00"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(120, "Ex.HQ"));
        holderLayout.addView(getVerticalView());

        // adding the middle holder to the outer layout
        outerLayout.addView(holderLayout);

        // adding outer layout to the main layout
        mainLayout.addView(outerLayout);

        // adding horizontal view to the main layout
        mainLayout.addView(getHorizontalView());
    }

    // getting the text view...
    private TextView getTextView(int width, String text) {
        TextView nameText = new TextView(getActivity());
        // A fixed width with wrapped height makes longer text wrap inside the cell, which raises
        // the row's height.
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(convertingDipToPx(width), LinearLayout.LayoutParams.WRAP_CONTENT);
        nameText.setPadding(10, 10, 10, 10);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);

        return nameText;
    }

    // getting the vertical view...
    private View getVerticalView() {
        View v = new View(getActivity());
        // The MATCH_PARENT height lets the divider stretch to the tallest cell in the strip.
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(convertingDipToPx(1),
                LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    // getting the horizontal view...
    private View getHorizontalView() {
        View v = new View(getActivity());
        // Spans the full width at 1dp tall to separate the rows.
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    // converting dp to px
    private int convertingDipToPx(float dipValue) {
        // getResources throws IllegalStateException if the fragment is not attached to an
        // activity.
        Resources r = getResources();
        // The dp value is multiplied by the display density, so 1dp at density 1.5 gives 1.5.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());

        // Rounding turns that 1.5 into 2 pixels, so dividers keep a visible width.
        return Math.round(px);
    }
}
