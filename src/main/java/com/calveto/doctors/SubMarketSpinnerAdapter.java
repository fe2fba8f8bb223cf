/*
 * Gives NamedSpinnerAdapter each sub-market's name as the label for its row, over the list of
 * sub-markets passed in.
 */
package com.calveto.doctors;

import android.content.Context;

import com.calveto.response.beans.SubMarketBean;
import com.calveto.utils.NamedSpinnerAdapter;

import java.util.List;

/**
 * Spinner rows of sub-markets, showing each one's name.
 */
public class SubMarketSpinnerAdapter extends NamedSpinnerAdapter<SubMarketBean> {

	public SubMarketSpinnerAdapter(Context context, List<SubMarketBean> items) {
		super(context, items);
	}

	@Override
	protected String name(SubMarketBean item) {
		return item.getSubMarketName();
	}
}
