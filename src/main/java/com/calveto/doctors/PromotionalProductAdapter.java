/*
 * List adapter for a product picker that shows each product's name and code beside a checkbox,
 * with at most one row drawn as checked. It keeps no selection list of its own: each check and
 * uncheck is reported through CheckboxTapListener with the product and its new state, and the
 * listener's owner maintains the chosen products. The checked row is remembered only as an index
 * in selectedPosition. Every tap ends with notifyDataSetChanged, so all rows are redrawn against
 * that index.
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
import com.calveto.response.beans.BriefProductInfo;

import java.util.List;

public class PromotionalProductAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	private List<BriefProductInfo> productList;
	private List<BriefProductInfo> selectedBriefProductInfoList;
	private CheckboxTapListener checkboxTapListener;

	public class ViewHolder {

		public CheckBox checkBox;

	}

	public PromotionalProductAdapter(Context context, CheckboxTapListener tapListener, List<BriefProductInfo> producList, List<BriefProductInfo> selectedBriefProductInfoList) {
		this.mInflater = LayoutInflater.from(context);
		productList = producList;
		this.selectedBriefProductInfoList = selectedBriefProductInfoList;
		this.checkboxTapListener = tapListener;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public BriefProductInfo getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so ids are not stable across lists.
		return position;
	}

	/**
	 * Index into productList of the one row drawn as checked, or -1 for none. It lives in the
	 * adapter, so every new adapter starts with no row checked.
	 */
	private int selectedPosition = -1;// no selection by default

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = new ViewHolder();
		// Each call inflates a new row and ignores convertView, so every row gets its own holder
		// and its own change listener.
		View view = mInflater.inflate(R.layout.listitem_dcr_product, null);
		((TextView) view.findViewById(R.id.text1)).setText(productList.get(position).getName());
		((TextView) view.findViewById(R.id.text2)).setText(productList.get(position).getCode() + "");

		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_dcr);
		holder.checkBox.setTag(position);

		// Only the remembered position is drawn checked, and every other row is set unchecked. For
		// example, with selectedPosition 2, rows 0, 1 and 3 render unchecked.
		if (position == selectedPosition) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (holder.checkBox.isChecked()) {
					// If a different row was already chosen, the listener is first told to drop
					// that product, so the old choice leaves the owner's list before the new one
					// is added.
					if (selectedPosition != -1 && selectedPosition != position) {
						checkboxTapListener.onCheckboxTap(productList.get(selectedPosition), false);
					}
					selectedPosition = position;

					checkboxTapListener.onCheckboxTap(productList.get(position), isChecked);
					// check if one entity is already selected
					holder.checkBox.setChecked(false);
					for (BriefProductInfo briefProductInfo : selectedBriefProductInfoList) {
						if (briefProductInfo.getProductId().equals((productList.get(position)).getProductId())) {
							holder.checkBox.setChecked(true);
							break;
						}
					}
				} else {
					// Unchecking the chosen row clears the remembered index, so after the redraw
					// no row is checked.
					selectedPosition = -1;
					checkboxTapListener.onCheckboxTap(productList.get(position), isChecked);
				}
				// The redraw makes the previously chosen row render unchecked, since getView
				// compares each row with selectedPosition.
				notifyDataSetChanged();
			}
		});

		return view;

	}

	public interface CheckboxTapListener {

		public void onCheckboxTap(BriefProductInfo briefProductInfo, Boolean isChecked);
	}

}
