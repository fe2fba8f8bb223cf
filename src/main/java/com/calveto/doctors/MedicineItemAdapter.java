/*
 * Shows each product as a row with its name, code and a check box, and keeps a list of selected
 * products as id and name pairs in step with the boxes. Ticking a box first tells the row listener
 * the position and new state, then adds the product to the selection unless its id is already
 * there. Unticking removes the matching pair. The selection list passed in is held by reference,
 * so the owner sees every change and can give the same list to a new adapter to keep ticks across
 * rebuilds.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ProductBean;
import com.calveto.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ProductBean> productList;
	private OnMedicineItemCheckedListener listener;
	/**
	 * Never null after construction, because a null argument is replaced by an empty list.
	 */
	private List<KeyValuePair<Long, String>> selectedMedicineList;



	public MedicineItemAdapter(Context context, List<ProductBean> producList,
			OnMedicineItemCheckedListener listener,List<KeyValuePair<Long, String>> selectedMedicineList) {
		productList = producList;
		mInflater = LayoutInflater.from(context);
		this.listener = listener;
		if (selectedMedicineList != null) {
			this.selectedMedicineList = selectedMedicineList;

		}else{
			this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
		}
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public ProductBean getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, so a row's tick comes only from the selection
		// list below and not from an earlier view.
		View view = mInflater.inflate(R.layout.layout_medicine_list_item, null);
		TextView tv1 = (TextView) view.findViewById(R.id.text1);
		tv1.setText(productList.get(position).getName());
		TextView tv2 = (TextView) view.findViewById(R.id.text2);
		tv2.setText(productList.get(position).getCode());

		CheckBox cb = (CheckBox) view.findViewById(R.id.cb_select_medicine);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener is told before the duplicate check, so it hears about every tick,
				// even when the product is already selected.
				if (listener != null) {
					listener.onMedicineItemSelected(position, isChecked);
				}

				if (isChecked) {
					if (selectedMedicineList != null && selectedMedicineList.size()>0) {
						// the product must not be added twice
						for (KeyValuePair<Long,String> kvp : selectedMedicineList) {
							// Products are compared by id only, so a product already held under
							// another name still counts as selected.
							if (kvp.getKey().equals(productList.get(position).getProductId())) {return;}
						}
					}

					KeyValuePair<Long, String> newMedicineKeyValuePair = new KeyValuePair<Long, String> ();
					newMedicineKeyValuePair.setKey(productList.get(position).getProductId());
					newMedicineKeyValuePair.setValue(productList.get(position).getName());
					selectedMedicineList.add(newMedicineKeyValuePair);
					
				}else{
					if (selectedMedicineList != null && selectedMedicineList.size()>0) {
						KeyValuePair<Long, String> newMedicineKeyValuePair1 = new KeyValuePair<Long, String> ();
						newMedicineKeyValuePair1.setKey(productList.get(position).getProductId());
						newMedicineKeyValuePair1.setValue(productList.get(position).getName());
						// List.remove matches with equals and the pair built here is never the
						// stored object, so the stored pair is found only if KeyValuePair compares
						// by content.
						selectedMedicineList.remove(newMedicineKeyValuePair1);
					}
				}
			}
		});
		
		((CheckBox) view.findViewById(R.id.cb_select_medicine)).setChecked(false);
		// A row is shown ticked when its product id is found in the selection, so ticks survive
		// scrolling and refiltering.
		if (selectedMedicineList != null && selectedMedicineList.size()>0) {
			for(KeyValuePair<Long,String> kvp : selectedMedicineList) {
				if (kvp.getKey().equals(productList.get(position).getProductId())) {
					((CheckBox) view.findViewById(R.id.cb_select_medicine)).setChecked(true);
					break;
				}
			}
		}

		return view;
	}

	public interface OnMedicineItemCheckedListener {
		void onMedicineItemSelected(int position, boolean onItemSelected);
	}
}
