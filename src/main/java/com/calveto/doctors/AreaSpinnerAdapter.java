/*
 * Gives NamedSpinnerAdapter each AreaBean's name as its row label; all list handling stays in the
 * base class.
 */
package com.calveto.doctors;

import android.content.Context;

import com.calveto.response.beans.AreaBean;
import com.calveto.utils.NamedSpinnerAdapter;

import java.util.List;

/**
 * Spinner rows of areas, showing each one's name.
 */
public class AreaSpinnerAdapter extends NamedSpinnerAdapter<AreaBean> {

	public AreaSpinnerAdapter(Context context, List<AreaBean> items) {
		super(context, items);
	}

	@Override
	protected String name(AreaBean item) {
		// A null name is passed on as is.
		return item.getName();
	}
}
