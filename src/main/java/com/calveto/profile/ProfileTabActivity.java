/*
 * A two-page pager. Page 0 is the doctor visit plan and page 1 is the tour plan, and the two tab
 * buttons jump straight to those indexes.
 */
package com.calveto.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calveto.gplmotion.BizMotionFragmentActivity;
import com.calveto.gplmotion.R;

/**
 * Two pages, the doctor visit plan and the tour plan, swiped or chosen with the tab buttons.
 */
public class ProfileTabActivity extends BizMotionFragmentActivity {

	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_tab);
		pager = (ViewPager) findViewById(R.id.pager);
		// The pager asks getItem for a page only when it needs one, and this state adapter may
		// build a page again later. Each call therefore returns a new fragment.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new DoctorVisitPlanFragment() : new TourPlanFragment();
			}

			@Override
			public int getCount() {
				// This count must match the two cases in getItem and the two tab buttons.
				return 2;
			}
		});
		findViewById(R.id.doctor_plan_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0);
			}
		});
		findViewById(R.id.tour_plan_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
			}
		});
	}
}
