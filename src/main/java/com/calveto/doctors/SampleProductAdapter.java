/*
 * List adapter for sample products that shows each product's name and code with a checkbox. Boxes
 * are drawn checked for products found in the selected list by matching sample PPM id. Every check
 * change goes to CheckboxTapListener along with the product; the adapter never edits either list
 * itself.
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
import com.calveto.response.beans.SampleProductInfo;

import java.util.List;

public class SampleProductAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	private List<SampleProductInfo> productList;
	private List<SampleProductInfo> selectedBriefProductInfoList;

	private CheckboxTapListener checkboxTapListener;

	public SampleProductAdapter(Context context, CheckboxTapListener tapListener, List<SampleProductInfo> producList, List<SampleProductInfo> selectedBriefProductInfoList) {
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
	public SampleProductInfo getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so every row gets its own
		// listener.
		View view = mInflater.inflate(R.layout.listitem_dcr_product, null);
		((TextView) view.findViewById(R.id.text1)).setText(productList.get(position).getName());
		((TextView) view.findViewById(R.id.text2)).setText(productList.get(position).getCode() + "");
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_dcr);
		// The listener is attached before the checked state is set below, so any change those
		// calls make is also reported to the listener.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The tapped product is looked up by position in the list this adapter was built
				// with.
				checkboxTapListener.onCheckboxTap(productList.get(position), isChecked);
			}

		});

		// The box starts unchecked and is checked only when the row's product appears in the
		// selected list.
		checkBox.setChecked(false);
		for (SampleProductInfo briefProductInfo : selectedBriefProductInfoList) {
			// Matching by sample PPM id rather than by object means the selected entries need not
			// be the same instances shown in the list.
			if (briefProductInfo.getSamplePPMId().equals((productList.get(position)).getSamplePPMId())) {
				checkBox.setChecked(true);
				break;
			}
		}

		return view;
	}

	public interface CheckboxTapListener {
		public void onCheckboxTap(SampleProductInfo briefProductInfo, Boolean isChecked);
	}
}
