/*
 * Subclasses supply name(T), and this base turns a list into spinner rows, using the platform's
 * simple spinner layouts for the closed and the dropped-down views and the position as the item
 * id.
 */
package com.calveto.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner rows of beans, showing each one's name. A position outside the list gives null.
 */
public abstract class NamedSpinnerAdapter<T> extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<T> items;

	protected NamedSpinnerAdapter(Context context, List<T> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/** The name a row shows. */
	protected abstract String name(T item);

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Going through getCount also covers a null list, and position -1 (no selection) gives
		// null instead of throwing.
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
		// The cast relies on the root of both simple_spinner layouts being a TextView; a recycled
		// row is reused as it is, with only its text replaced.
		TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		row.setText(name(items.get(position)));
		return row;
	}
}
