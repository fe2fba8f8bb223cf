/*
 * Shows products as list rows, each with a name, a code and a checkbox. getView ticks the box when
 * the product's ID appears in the selected list. Every change to a checkbox is reported to the
 * CheckboxTapListener, together with the row's product and its new state. Both lists are kept as
 * references, so changes the caller makes to them show up the next time rows are drawn.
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

public class ProductAdapter extends BaseAdapter {
    LayoutInflater mInflater;

    private List<BriefProductInfo> productList;
    private List<BriefProductInfo> selectedBriefProductInfoList;

    private CheckboxTapListener checkboxTapListener;

    public ProductAdapter(Context con, CheckboxTapListener tapListener, List<BriefProductInfo> producList, List<BriefProductInfo> selectedBriefProductInfoList) {
        mInflater = LayoutInflater.from(con);
        this.productList = producList;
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
        return position;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no old listener or check state
     * is carried over from a reused view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Present a ListView Item
        View view = mInflater.inflate(R.layout.listitem_dcr_product, null);

        TextView tv = (TextView) view.findViewById(R.id.text1);
        tv.setText(productList.get(position).getName());

        TextView tv1 = (TextView) view.findViewById(R.id.text2);
        // Concatenating with "" turns the code into text whatever its type.
        tv1.setText("" + productList.get(position).getCode());


        CheckBox chk = (CheckBox) view.findViewById(R.id.cb_dcr);

        
        // The listener is set before the check state, so a row found in the selected list fires
        // onCheckboxTap with true when its box goes from unchecked to checked during drawing.
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                checkboxTapListener.onCheckboxTap(productList.get(position), isChecked);
            }
        });

        chk.setChecked(false);

        // A linear scan that compares product IDs with equals. Each row costs one pass over the
        // selected list.
        for (BriefProductInfo briefProductInfo : selectedBriefProductInfoList) {

            if (briefProductInfo.getProductId().equals(productList.get(position).getProductId())) {
                chk.setChecked(true);
                break;
            }
        }

        return view;
    }



    /**
     * Receives the row's product and the checkbox's new state on every check change.
     */
    public interface CheckboxTapListener {
        public void onCheckboxTap(BriefProductInfo briefProductInfo, Boolean isChecked);
    }
}
