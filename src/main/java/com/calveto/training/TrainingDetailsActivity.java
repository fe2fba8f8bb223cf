/*
 * Reads one TrainingContentBean from the launching Intent's extras and fills four text views from
 * it. It then adds one button per resource to a container, each firing an ACTION_VIEW Intent for
 * that resource's URL, and makes the action bar's up arrow act as Back.
 */
package com.calveto.training;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.TrainingContentBean;
import com.calveto.response.beans.TrainingResourceBean;

/**
 * Shows one training item passed as "training_details": its title, description, dates and where
 * it applies, with a button per resource that opens it in the phone's viewer.
 */
public class TrainingDetailsActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_details);
		setTitle("Training");
		// The action bar setup is wrapped so that a null action bar is only logged and the rest of
		// the screen still builds.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Throws if the Intent carries no extras at all; a missing "training_details" entry gives
		// null, which fails on the next line.
		TrainingContentBean content = (TrainingContentBean) getIntent().getExtras().getSerializable("training_details");
		((TextView) findViewById(R.id.title_tv)).setText(content.getContentTitle());
		((TextView) findViewById(R.id.description_tv)).setText(content.getDescription());
		((TextView) findViewById(R.id.date_tv)).setText(content.getTrainingContentStartDate() + " - " + content.getTrainingContentEndDate());
		// Joins the non-null place names with ", " in depot, area, market, department order, with
		// no leading separator; e.g. depot "North" and market "M1" give "North, M1", and all null
		// gives empty text.
		StringBuilder where = new StringBuilder();
		for (String place : new String[] {content.getDepotName(), content.getAreaName(), content.getMarketName(), content.getDepartmentName()}) {
			if (place != null) {
				where.append(where.length() == 0 ? "" : ", ").append(place);
			}
		}
		((TextView) findViewById(R.id.place_tv)).setText(where.toString());

		LinearLayout resources = (LinearLayout) findViewById(R.id.resource_ll);
		if (content.getTrainingResources() != null) {
			for (final TrainingResourceBean resource : content.getTrainingResources()) {
				Button open = new Button(this);
				open.setText("Open " + (resource.getTrainingResourceType() == null ? "resource" : resource.getTrainingResourceType()));
				open.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null URL makes Uri.parse throw, and with no app to handle the Intent
						// startActivity throws ActivityNotFoundException.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resource.getTrainingResourceURL())));
					}
				});
				resources.addView(open);
			}
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
