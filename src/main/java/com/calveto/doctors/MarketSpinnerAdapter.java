/*
 * Gives NamedSpinnerAdapter each market's name as the label for its row, over the list of markets
 * passed in.
 */
package com.calveto.doctors;

import android.content.Context;

import com.calveto.response.beans.MarketBean;
import com.calveto.utils.NamedSpinnerAdapter;

import java.util.List;

/**
 * Spinner rows of markets, showing each one's name.
 */
public class MarketSpinnerAdapter extends NamedSpinnerAdapter<MarketBean> {

	public MarketSpinnerAdapter(Context context, List<MarketBean> items) {
		super(context, items);
	}

	@Override
	protected String name(MarketBean item) {
		return item.getMarketName();
	}
}
