/*
 * Adapts the shared named spinner to institutes by naming each row after the institute.
 */
package com.calveto.prescription;

import android.content.Context;

import com.calveto.response.beans.InstituteBean;
import com.calveto.utils.NamedSpinnerAdapter;

import java.util.List;

/**
 * Spinner rows of institutes, showing each one's name.
 */
public class InstituteSpinnerAdapter extends NamedSpinnerAdapter<InstituteBean> {

	public InstituteSpinnerAdapter(Context context, List<InstituteBean> items) {
		super(context, items);
	}

	@Override
	protected String name(InstituteBean item) {
		// Whatever getInstituteName returns is the text the spinner shows for this row.
		return item.getInstituteName();
	}
}
