/*
 * Adapts a list of key/value pairs for a ListView, with one product-list row per pair: the value
 * goes in the first text view and the key in the second. The list is kept as passed, so callers
 * change the shown data by building a new adapter.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.utils.KeyValuePair;

import java.util.List;

public class FieldForceAdapter extends BaseAdapter {
	private List<KeyValuePair<String,String>>  fieldForceList; 
	LayoutInflater mInflater;  
	public FieldForceAdapter(Context context,List<KeyValuePair<String,String>>  producList){ 
		this.fieldForceList=producList; 
		mInflater= LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return fieldForceList.size();
	}

	@Override
	public KeyValuePair<String,String> getItem(int position) {
		return fieldForceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, since the pairs carry no numeric id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so rows are never reused.
		View view = mInflater.inflate(R.layout.layout_dcr_product_list_item, null);  
		TextView text1=(TextView)view.findViewById(com.google.android.gms.R.id.text1);
		TextView text2=(TextView)view.findViewById(android.support.v4.R.id.text2);
		text1.setText(fieldForceList.get(position).getValue()); 
		text2.setText(""+fieldForceList.get(position).getKey()); 
		return view;
	} 
}
