/*
 * Builds a bordered table of doctor visit rows at runtime inside an inflated layout. onCreateView
 * inflates the layout and keeps its main and header containers in fields. onViewCreated, which the
 * framework calls afterwards, uses those fields to rebuild the table. Each row is a horizontal
 * strip of fixed-width text cells separated by 1dp black vertical lines, with a 1dp black
 * horizontal line added beneath it. Widths are given in dp and converted to pixels for the current
 * screen, and both rows carry the same fixed sample text.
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

public class DoctorVisitPlanFragment extends Fragment {

    /**
     * The container that the header and rows are added to; it is null until onCreateView runs, so
     * populateUI must not run before that.
     */
    private LinearLayout mainLayout;
    /**
     * Kept so that populateUI can put the header back after clearing mainLayout.
     */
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
        View rootView = inflater.inflate(R.layout.fragment_doctor_visit_plan, container, false);

        // Stored here rather than looked up later because populateUI runs from onViewCreated,
        // after this method has returned the inflated view.
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_ll);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_ll);
        return rootView;
    }

    // init and populate UI
    private void populateUI() {
        // Clearing first means each rebuild starts from an empty container instead of adding rows
        // after the old ones. It also detaches headerLayout if it sits inside main_ll, which the
        // next line needs, since addView throws for a child that still has a parent.
        mainLayout.removeAllViews();
        // The header goes back in as the first child so that the rows added next appear below it.
        mainLayout.addView(headerLayout);
        // Each call appends one row and its bottom border, so two calls give header, row, line,
        // row, line.
        getRowLayout();
        getRowLayout();
    }

    // row layout...
    private void getRowLayout(){
        // outer holder
        LinearLayout outerLayout = new LinearLayout(getActivity());
        // The outer vertical holder only wraps the horizontal strip and centres it.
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
        // The serial cell is 40dp wide; at a density of 2.0, convertingDipToPx(40) gives 80
        // pixels.
        LinearLayout.LayoutParams llp_slText = new LinearLayout.LayoutParams(convertingDipToPx(40),LinearLayout.LayoutParams.WRAP_CONTENT);
        // setPadding takes raw pixels, so this 10 is not scaled by density the way the widths are.
        slText.setPadding(10, 10, 10, 10);
        slText.setLayoutParams(llp_slText);
        slText.setGravity(Gravity.CENTER);
        slText.setText("1");

        // adding to the middle holder
        holderLayout.addView(slText);
        // A divider follows the serial cell and each of the nine data cells, ten in all. The cells
        // total 845dp, so with the ten 1dp lines each strip is 855dp wide.
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(130, "DR. Sample Doctor"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(65, "MBBS, DO"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(150, "SAMPLE CLINIC, MAIN ROAD, SAMPLETOWN, SAMPLETOWN"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(65, "NEW 4P DR"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(79, "POWERSOL INJ"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(80, "ASTAGEN"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(79, "KIDIFER"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(79, "METHIPRED"));
        holderLayout.addView(getVerticalView());
        holderLayout.addView(getTextView(78, "LIPITIN"));
        holderLayout.addView(getVerticalView());

        // adding the middle holder to the outer layout
        outerLayout.addView(holderLayout);

        // adding outer layout to the main layout
        mainLayout.addView(outerLayout);

        // adding horizontal view to the main layout
        mainLayout.addView(getHorizontalView());
    }

    // getting the text view...
    private TextView getTextView(int width, String text){
        TextView nameText = new TextView(getActivity());
        // The width is the caller's dp value in pixels and the height wraps the text. Long text
        // such as the clinic address wraps onto more lines inside its fixed width and makes the
        // row taller.
        LinearLayout.LayoutParams llp_nameText = new LinearLayout.LayoutParams(convertingDipToPx(width),LinearLayout.LayoutParams.WRAP_CONTENT);
        nameText.setPadding(10, 10, 10, 10);
        nameText.setLayoutParams(llp_nameText);
        nameText.setGravity(Gravity.CENTER);
        nameText.setText(text);

        return nameText;
    }

    // getting the vertical view...
    private View getVerticalView(){
        View v = new View(getActivity());
        // It is 1dp wide and MATCH_PARENT tall, so inside the horizontal strip the line stretches
        // to the height of the tallest cell.
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(convertingDipToPx(1),
                LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    // getting the horizontal view...
    private View getHorizontalView(){
        View v = new View(getActivity());
        // Full width and 1dp tall, this gives the border between rows.
        LinearLayout.LayoutParams llp_v = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertingDipToPx(1));
        v.setLayoutParams(llp_v);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    // converting dp to px
    private int convertingDipToPx(float dipValue){
        // getResources needs the fragment to be attached to an activity and throws
        // IllegalStateException otherwise, so these helpers only work while the fragment is
        // attached.
        Resources r = getResources();
        // applyDimension multiplies by the display density, so 1dp at density 1.5 becomes 1.5
        // pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());

        // Math.round rounds half up, so that 1.5 pixels becomes a 2-pixel divider rather than
        // being truncated to 1.
        return Math.round(px);
    }
}
