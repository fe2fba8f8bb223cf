/*
 * Binds the generic picker to prescription campaigns. A row shows the campaign name, and each new
 * pick is passed to the listener's rxCampaignSelected.
 */
package com.calveto.prescription;

import com.calveto.doctors.MedicineItemSelectionListener;
import com.calveto.response.beans.PrescriptionCampaignBean;

import java.util.List;

/**
 * Picks the prescription campaigns a prescription counts for; each pick goes to
 * rxCampaignSelected.
 */
public class PrescriptionCampaignDialog extends ItemPickerDialog<PrescriptionCampaignBean> {

	/**
	 * Needed by the framework when it recreates the fragment. The base picker then closes because
	 * its list and listener are gone.
	 */
	public PrescriptionCampaignDialog() {
	}

	public PrescriptionCampaignDialog(MedicineItemSelectionListener listener, List<PrescriptionCampaignBean> campaigns, String title) {
		super(listener, campaigns, title);
	}

	@Override
	String label(PrescriptionCampaignBean campaign) {
		return campaign.getCampaignName();
	}

	@Override
	void report(PrescriptionCampaignBean campaign) {
		listener.rxCampaignSelected(campaign);
	}
}
