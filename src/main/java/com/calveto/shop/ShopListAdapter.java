/*
 * Backs the chemist list with two views of the same data: fullShopList keeps every chemist, and
 * shopList holds what is shown, which ChemistListFilter replaces after each search. getCount,
 * getItem and getView all read shopList, so the latest filter result decides which rows exist and
 * what each position means. getView fills a recycled row and adds a coloured coverage line only
 * when the map stored through setmOrderTimeForChemists has a usable entry for that chemist. It
 * then loads the chemist photo with Picasso.
 */
package com.calveto.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistBean;
import com.calveto.utils.CircleTransform;
import com.calveto.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists chemists using the listitem_5_texts_image layout and
 * filters them by name or code.
 */
public class ShopListAdapter extends ArrayAdapter<ChemistBean> implements
		Filterable {

	private List<ChemistBean> shopList = new ArrayList<ChemistBean>();
	private List<ChemistBean> fullShopList = new ArrayList<ChemistBean>();
	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;
	private ChemistListFilter chemistlistFilter;
	/**
	 * Coverage per chemist, keyed by chemist id; it is null until the activity stores the server's
	 * map, and while it is null every coverage line stays hidden.
	 */
	private Map<Long, List<String>> mOrderTimeForChemists;

	static class ViewHolder {
		ImageView ivShopPhoto;
		TextView tvShopName;
		TextView tvShopOwnerName;
		TextView tvAddress;
		TextView tvCode;
		TextView tvCoverageInfo;
	}
	
	public ShopListAdapter(Context context, List<ChemistBean> list) {
		super(context, R.layout.listitem_5_texts_image, list);
		// Both fields start as the very list passed in; a non-empty search later points shopList
		// at a new list, while fullShopList keeps the original.
		this.fullShopList = list;
		this.shopList = list;
		this.context = context;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * @return the mOrderTimeForChemists
	 */
	public Map<Long, List<String>> getmOrderTimeForChemists() {
		return mOrderTimeForChemists;
	}

	/**
	 * @param mOrderTimeForChemists the mOrderTimeForChemists to set
	 */
	public void setmOrderTimeForChemists(
			Map<Long, List<String>> mOrderTimeForChemists) {
		this.mOrderTimeForChemists = mOrderTimeForChemists;
	}

	@Override
	public int getCount() {
		return shopList.size();
	}

	@Override
	public ChemistBean getItem(int position) {
		return shopList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		
		// A row is inflated only when there is no view to recycle; its child views are looked up
		// once and kept in a ViewHolder on the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.listitem_5_texts_image, null);
			holder = new ViewHolder();
			holder.ivShopPhoto = (ImageView) vi.findViewById(R.id.iv_image5texts);
			holder.tvShopName = (TextView) vi.findViewById(R.id.tv_image5texts_a);
			holder.tvShopOwnerName = (TextView) vi.findViewById(R.id.tv_image5texts_b);
			holder.tvAddress = (TextView) vi.findViewById(R.id.tv_image5texts_c);
			holder.tvCode = (TextView) vi.findViewById(R.id.tv_image5texts_d);
			holder.tvCoverageInfo = (TextView) vi.findViewById(R.id.tv_image5texts_e);
			vi.setTag(holder);
			
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		if (shopList.get(position).getName() != null && shopList.get(position).getName().length() > 0) {
			if (holder.tvShopName!=null) {
				holder.tvShopName.setText(shopList.get(position).getName()+"");
				holder.tvShopName.setVisibility(View.VISIBLE);
			}
		} else{
			// Visibility is set in both branches because a recycled row may still carry the state
			// of the chemist it showed before.
			holder.tvShopName.setVisibility(View.GONE);
		}
		// The owner name line is hidden for every chemist in this list.
		holder.tvShopOwnerName.setVisibility(View.GONE);
		
		if (holder.tvAddress!=null) {
			if (shopList.get(position).getAddressText() != null && shopList.get(position).getAddressText().length() > 0) {
				holder.tvAddress.setText(shopList.get(position).getAddressText()+"");
				holder.tvAddress.setVisibility(View.VISIBLE);
			}else{
				holder.tvAddress.setVisibility(View.GONE);
			}
		}  		
		holder.tvCode.setText("Code: "+shopList.get(position).getCode());
		
		if (mOrderTimeForChemists != null) {
			
			Logger.consolePrintInfo(getClass().getSimpleName(), " Chemist ID Coverage:: "+mOrderTimeForChemists.get(shopList.get(position).getChemistId()));
			
			// Entry 0 is the coverage text, entry 2 the hex colour (RRGGBB or AARRGGBB)
			if (shopList.get(position).getChemistId()!=null && mOrderTimeForChemists.get(shopList.get(position).getChemistId())!=null) {
				holder.tvCoverageInfo.setVisibility(View.GONE);
				// Coverage is shown only when the list has at least three entries and entry 2 is 6
				// or 8 characters long, the lengths Color.parseColor accepts after the "#". For
				// example ["5 days", "x", "FF0000"] shows "5 days" in red, while a two-entry list
				// or a colour of "F00" leaves the line hidden as set just above.
				if (mOrderTimeForChemists.get(shopList.get(position).getChemistId())!=null 
						&& mOrderTimeForChemists.get(shopList.get(position).getChemistId()).size() > 2
						&& mOrderTimeForChemists.get(shopList.get(position).getChemistId()).get(2)!=null 
						&& ( (mOrderTimeForChemists.get(shopList.get(position).getChemistId()).get(2).length() == 6)
								|| (mOrderTimeForChemists.get(shopList.get(position).getChemistId()).get(2).length() == 8))) {
					holder.tvCoverageInfo.setTextColor(Color.parseColor("#"+mOrderTimeForChemists.get(shopList.get(position).getChemistId()).get(2)));
					holder.tvCoverageInfo.setText(mOrderTimeForChemists.get(shopList.get(position).getChemistId()).get(0));
					holder.tvCoverageInfo.setVisibility(View.VISIBLE);
					
				} 
			} else {
				holder.tvCoverageInfo.setVisibility(View.GONE);
			}
		} else {
			holder.tvCoverageInfo.setVisibility(View.GONE);
		}
		
		// This runs on every bind, so a recycled row gets this chemist's image; chemist_icon is
		// shown while loading and when the load fails, and the loaded image goes through
		// CircleTransform.
		Picasso.with(context)
		.load(shopList.get(position).getImageUrl())
		.placeholder(context.getResources().getDrawable(R.drawable.chemist_icon) )
		.error(context.getResources().getDrawable(R.drawable.chemist_icon) )
		.transform(new CircleTransform())
		.into(holder.ivShopPhoto);
		
		return vi;
	}
	
	@Override
	public Filter getFilter() {
		// One filter is created on first use and reused for every later search.
		if (chemistlistFilter== null) {
			chemistlistFilter = new ChemistListFilter();
		}
		
		return chemistlistFilter;
	}
	
	public class ChemistListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults results = new FilterResults();
 
			/* If the constraint (search string/pattern) is null
             * or its length is 0, i.e., its empty then
             * we just set the `values` property to the
             * full chemist list */
            if (constraint == null || constraint.length() == 0) {

                // This is the fullShopList object itself, not a copy, so publishResults points
                // shopList back at the original list.
                results.values = fullShopList;
                results.count = fullShopList.size();
            } else {
            	/* Else we match by name or by exact code
            	 */
            	List<ChemistBean> nShopListInfo = new ArrayList<ChemistBean>();
                
            	for (ChemistBean p : fullShopList) {
                    
                	// A chemist matches when its upper-cased name contains the upper-cased query,
                	// or when the query equals its code exactly, case included. For example, "ab"
                	// keeps a chemist named "Cabin Store", and code "C12" matches "C12" but not
                	// "c12"; a chemist with a null name can still match by code.
                	if ((p.getName() != null && p.getName().toUpperCase().contains(constraint.toString().toUpperCase()))
                    		|| constraint.toString().equals(p.getCode())) {
                		
                        nShopListInfo.add(p);
                    }
                }
 
            	results.values = nShopListInfo;
            	results.count = nShopListInfo.size();
 
            }
 
            return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			 /* If there are no results, notify
	         * the adapter that the data has
	         * been invalidated. Otherwise,
	         * display the list. */
	         if (results.count == 0) {
	             // Both branches replace shopList with the filter result; an empty result
	             // invalidates the data set, while any other result asks the list to redraw.
	             shopList = (List<ChemistBean>) results.values;
	             notifyDataSetInvalidated();
	         } else {
	        	 shopList = (List<ChemistBean>) results.values;
	             notifyDataSetChanged();
	         }
			
		}
		
	} 
}
