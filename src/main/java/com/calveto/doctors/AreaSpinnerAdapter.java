package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.response.beans.AreaBean;

import java.util.List;

/**
 * Spinner rows of AreaBeans, showing each one's name. A position outside the list gives null.
 */
public class AreaSpinnerAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<AreaBean> items;

	public AreaSpinnerAdapter(Context context, List<AreaBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public AreaBean getItem(int position) {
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
		row.setText(items.get(position).getName());
		return row;
	}
}
