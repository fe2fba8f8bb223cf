/*
 * Lists products with their name, code, ordered quantity and stock, and reuses row views through a
 * holder kept in each view's tag. The quantity is not read from the product itself. It is looked
 * up by product id in a separate list of product infos.
 */
package com.calveto.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.data.ProductInfo;
import com.calveto.gplmotion.R;
import com.calveto.response.beans.ProductBean;

import java.util.List;

public class MedicineOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ProductBean> productList;
	/**
	 * Scratch holder for the row being bound in getView, and it carries no state from one call to
	 * the next.
	 */
	private ViewHolder holder;
	private List<ProductInfo> productInfoList;



	public MedicineOrderAdapter(Context context, List<ProductBean> producList,List<ProductInfo> productInfoList) {
		productList = producList;
		this.productInfoList = productInfoList;
		mInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		// Only a new view is inflated and given a holder, while a reused one brings its holder in
		// its tag, so every field below must be set on each call.
		if(convertView==null){
			vi = mInflater.inflate(R.layout.medicine_order_item_list, null);
			holder = new ViewHolder();
			holder.tvProductName = (TextView)vi.findViewById(R.id.text1);
			holder.tvProductCode = (TextView) vi.findViewById(R.id.text2);
			holder.tvQuantity = (TextView)vi.findViewById(R.id.quantity);
			holder.tvStock = (TextView)vi.findViewById(R.id.stock);
			vi.setTag(holder);
		}else{
			holder = (ViewHolder)vi.getTag();
		}


		holder.tvProductName.setText(productList.get(position).getName());
		holder.tvProductCode.setText(productList.get(position).getCode());
		holder.tvQuantity.setText(" --");
		// If several infos share the product id the last one wins, and with none the placeholder
		// stays.
		for (ProductInfo productInfo : productInfoList) {
			if (productList.get(position).getProductId().equals(productInfo.getProduct().getProductId())) {
				holder.tvQuantity.setText(""+productInfo.getAmount());
			}
		}
		// A null stock shows as dashes, and otherwise the value is shown as text.
		if (productList.get(position).getStock() == null) {
			holder.tvStock.setText("---");
		} else {
			holder.tvStock.setText(""+productList.get(position).getStock());
		}

		return vi;
	}

	static class ViewHolder {
		TextView tvProductName;
		TextView tvProductCode;
		TextView tvQuantity;
		TextView tvStock;
	}
}
