/*
 * Shows one code point in a text view that fades from full to zero opacity over 2222 ms and is
 * then removed from the layout, and fills a pie chart with six fixed values, each labelled with a
 * month and drawn as a percentage. All of the setup runs in onCreate. The entries are kept in a
 * field list, and their labels are written after the data set is built from that list.
 */
package com.calveto.gplmotion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class DemoMyActivity extends AppCompatActivity {

    TextView emojiView;
    PieChart pieChart;
    List<PieEntry> entryList = new ArrayList<PieEntry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_my);

        emojiView = findViewById(R.id.ooooo);
        // Character.toChars turns the code point into a char array, which is two chars (a
        // surrogate pair) for a code point above 0xFFFF, before it becomes a String.
        emojiView.setText(new String(Character.toChars(0x1F479)));
        emojiView.setAlpha(1f);
        emojiView.setVisibility(View.VISIBLE);
        // Setting GONE in onAnimationEnd frees the view's layout space. An alpha of zero alone
        // would leave an invisible view still taking up room.
        emojiView.animate().alpha(0f).setDuration(2222).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                emojiView.setVisibility(View.GONE);
            }
        });

        pieChart = findViewById(R.id.piechart);
        // The six values sum to 100 (8+15+12+25+23+17), so each slice's percentage equals its raw
        // value; for example, April's 25 is shown as 25%.
        pieChart.setUsePercentValues(true);

        entryList.add(new PieEntry(8f, 0));
        entryList.add(new PieEntry(15f, 1));
        entryList.add(new PieEntry(12f, 2));
        entryList.add(new PieEntry(25f, 3));
        entryList.add(new PieEntry(23f, 4));
        entryList.add(new PieEntry(17f, 5));

        PieDataSet dataSet = new PieDataSet(entryList, "Test Pie");
        dataSet.setColors(ColorTemplate.PASTEL_COLORS);
        ArrayList<String> pieLebels = new ArrayList<>();
        pieLebels.add("January");
        pieLebels.add("February");
        pieLebels.add("March");
        pieLebels.add("April");
        pieLebels.add("May");
        pieLebels.add("June");
        // Labels are paired with entries by index, so both lists must be the same length; one
        // extra entry would throw IndexOutOfBoundsException.
        for (int i = 0; i < entryList.size(); i++) {
            entryList.get(i).setLabel(pieLebels.get(i));
        }
        PieData data = new PieData(dataSet);
        // PercentFormatter formats the values that setUsePercentValues has already turned into
        // percentages.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.DKGRAY);
        pieChart.setData(data);
        // Both axes animate over 1400 ms each when the chart first draws.
        pieChart.animateXY(1400,1400);
        pieChart.setRotationEnabled(false);
    }
}
