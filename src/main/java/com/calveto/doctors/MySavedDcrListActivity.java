/*
 * Plugs appointment drafts into SavedDraftListActivity. savedDrafts wraps every stored appointment
 * in a MySavedDcrListAdapter, and open shows one draft in AppointmentDetailsActivity under
 * APPOINTMENT_DETAILS.
 */
package com.calveto.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.calveto.data.DoctorAppoinmentDetails;
import com.calveto.database.dao.AppointmentsDao;
import com.calveto.gplmotion.SavedDraftListActivity;

/**
 * Saved DCRs kept on the phone and not yet submitted (see SavedDraftListActivity).
 */
public class MySavedDcrListActivity extends SavedDraftListActivity<DoctorAppoinmentDetails> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Saved DCRs");
	}

	@Override
	protected ArrayAdapter<DoctorAppoinmentDetails> savedDrafts() {
		// The base calls this on each resume, so a new query picks up drafts saved since the last
		// visit.
		return new MySavedDcrListAdapter(this, new AppointmentsDao(this).getAppointmentList());
	}

	@Override
	protected Intent open(DoctorAppoinmentDetails draft) {
		return new Intent(this, AppointmentDetailsActivity.class).putExtra("APPOINTMENT_DETAILS", draft);
	}
}
