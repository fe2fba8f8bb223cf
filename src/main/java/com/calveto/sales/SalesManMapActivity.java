package com.calveto.sales;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.response.GetFieldForcesInfoResponse;
import com.calveto.response.beans.FieldForceSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a map view (a renderer, not rebuilt here; see README).
 * Where the sales force last reported from ("nearby", the sales force list's reply): each member
 * with a known position is a dot with the name, placed by latitude and longitude within the
 * team's bounds. Members without a position are left out; with no reply the map stays empty.
 */
public class SalesManMapActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Salesman Map");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<FieldForceSummaryBean> located = new ArrayList<FieldForceSummaryBean>();
		GetFieldForcesInfoResponse nearby = (GetFieldForcesInfoResponse) getIntent().getSerializableExtra("nearby");
		if (nearby != null && nearby.getFieldForces() != null) {
			for (FieldForceSummaryBean member : nearby.getFieldForces()) {
				if (member.getLatitude() != null && member.getLongitude() != null) {
					located.add(member);
				}
			}
		}
		setContentView(new PositionsView(this, located));
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	static class PositionsView extends View {

		final List<FieldForceSummaryBean> members;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		PositionsView(Context context, List<FieldForceSummaryBean> members) {
			super(context);
			this.members = members;
			setBackgroundColor(0xFFE8F0E4);
			paint.setTextSize(32);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
			for (FieldForceSummaryBean m : members) {
				minLat = Math.min(minLat, m.getLatitude());
				maxLat = Math.max(maxLat, m.getLatitude());
				minLng = Math.min(minLng, m.getLongitude());
				maxLng = Math.max(maxLng, m.getLongitude());
			}
			float margin = 80;
			for (FieldForceSummaryBean m : members) {
				float x = (float) (margin + (getWidth() - 2 * margin) * (maxLng == minLng ? 0.5 : (m.getLongitude() - minLng) / (maxLng - minLng)));
				float y = (float) (margin + (getHeight() - 2 * margin) * (maxLat == minLat ? 0.5 : (maxLat - m.getLatitude()) / (maxLat - minLat)));
				paint.setColor(Color.RED);
				canvas.drawCircle(x, y, 14, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(m.getFullName(), x + 20, y + 10, paint);
			}
		}
	}
}
