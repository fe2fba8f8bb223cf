/*
 * Gives NamedSpinnerAdapter each zone's depot name as the label for its row, over the list of
 * depots passed in.
 */
package com.calveto.doctors;

import android.content.Context;

import com.calveto.response.beans.DepotBean;
import com.calveto.utils.NamedSpinnerAdapter;

import java.util.List;

/**
 * Spinner rows of zones (depots), showing each one's name.
 */
public class ZoneSpinnerAdapter extends NamedSpinnerAdapter<DepotBean> {

	public ZoneSpinnerAdapter(Context context, List<DepotBean> items) {
		super(context, items);
	}

	@Override
	protected String name(DepotBean item) {
		return item.getName();
	}
}
