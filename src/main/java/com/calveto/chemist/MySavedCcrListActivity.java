/*
 * Lists CCR drafts stored on the device and opens a tapped one in CCRDetailsActivity.
 * SavedDraftListActivity asks savedDrafts for the adapter and open for the intent of a tapped
 * draft.
 */
package com.calveto.chemist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.calveto.data.ChemistAppoinmentDetails;
import com.calveto.database.dao.CCRDao;
import com.calveto.gplmotion.SavedDraftListActivity;

/**
 * Saved CCRs kept on the phone and not yet submitted (see SavedDraftListActivity).
 */
public class MySavedCcrListActivity extends SavedDraftListActivity<ChemistAppoinmentDetails> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Saved CCRs");
	}

	@Override
	protected ArrayAdapter<ChemistAppoinmentDetails> savedDrafts() {
		// Reads the drafts from CCRDao on the calling thread each time the base class asks.
		return new MySavedCcrListAdapter(this, new CCRDao(this).getCCRList());
	}

	@Override
	protected Intent open(ChemistAppoinmentDetails draft) {
		// The draft travels as the CCR_DETAILS extra.
		return new Intent(this, CCRDetailsActivity.class).putExtra("CCR_DETAILS", draft);
	}
}
