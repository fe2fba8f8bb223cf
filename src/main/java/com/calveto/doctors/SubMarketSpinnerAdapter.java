package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.response.beans.SubMarketBean;

import java.util.List;

/**
 * Spinner rows of SubMarketBeans, showing each one's sub-market name. A position outside the list gives null.
 */
public class SubMarketSpinnerAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<SubMarketBean> items;

	public SubMarketSpinnerAdapter(Context context, List<SubMarketBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public List<SubMarketBean> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public SubMarketBean getItem(int position) {
		return position >= 0 && position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return row(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View row(int position, View convertView, ViewGroup parent, int layout) {
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		row.setText(items.get(position).getSubMarketName());
		return row;
	}
}
