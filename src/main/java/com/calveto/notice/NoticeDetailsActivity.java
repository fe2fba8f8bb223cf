/*
 * Shows one notice passed in by the launching intent under the "notice_details" key, putting its
 * title and description into two text views. Each field flagged as unicode gets a font loaded from
 * the app's assets, and the other fields keep the default typeface. Both the action bar's up arrow
 * and a back image close the screen.
 */
package com.calveto.notice;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.NoticeBean;

public class NoticeDetailsActivity extends BizMotionActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Notice Details");
        // getSupportActionBar() returns null when the theme has no action bar, so the catch lets
        // the screen still open without the up arrow.
        try {
            //----------adding home button in action bar---------------
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //-------------setting content view------------
        setContentView(R.layout.activity_notice_details);
        //----------getting intent-----------
        NoticeBean noticeBean = (NoticeBean) getIntent().getExtras().getSerializable("notice_details");

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/srupali.ttf");

        TextView noticeTitleTv = (TextView) findViewById(R.id.notice_title_tv);
        TextView noticeDetailsTv = (TextView) findViewById(R.id.notice_details_tv);

        // With no bean, both text views are left unchanged.
        if (noticeBean != null) {
            if (noticeBean.getIsTitleUnicode()) {
                noticeTitleTv.setTypeface(tf);
                noticeTitleTv.setText(noticeBean.getTitle());
            } else {
                noticeTitleTv.setText(noticeBean.getTitle());
            }

            if (noticeBean.getIsDescriptionUnicode()) {
                noticeDetailsTv.setTypeface(tf);
                noticeDetailsTv.setText(noticeBean.getDescription());
            } else {
                noticeDetailsTv.setText(noticeBean.getDescription());
            }
        }
    }

    /**
     * Up navigation calls onBackPressed, so it acts like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
