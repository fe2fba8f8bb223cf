/*
 * Lists the institute visits kept on the phone through the shared draft list screen. This subclass
 * supplies only two things: the adapter of saved visits and the intent that opens one of them.
 */
package com.calveto.institute;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.calveto.data.InstituteVisitDetails;
import com.calveto.database.dao.InstituteVisitDao;
import com.calveto.gplmotion.CreateInstituteVisitActivity;
import com.calveto.gplmotion.SavedDraftListActivity;

/**
 * Saved institute visits kept on the phone and not yet submitted (see SavedDraftListActivity).
 */
public class SavedInstituteVisitsActivity extends SavedDraftListActivity<InstituteVisitDetails> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Saved Institute Visits");
	}

	@Override
	protected ArrayAdapter<InstituteVisitDetails> savedDrafts() {
		// The rows come from whatever list InstituteVisitDao's getInstituteVisitList returns for
		// this activity, shown through MySavedInstituteVisitsAdapter.
		return new MySavedInstituteVisitsAdapter(this, new InstituteVisitDao(this).getInstituteVisitList());
	}

	@Override
	protected Intent open(InstituteVisitDetails draft) {
		// A chosen visit goes to CreateInstituteVisitActivity under the "INSTITUTE_VISIT_DETAILS"
		// extra.
		return new Intent(this, CreateInstituteVisitActivity.class).putExtra("INSTITUTE_VISIT_DETAILS", draft);
	}
}
