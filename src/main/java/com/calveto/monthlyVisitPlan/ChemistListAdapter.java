/*
 * Lists chemists with a checkbox each and keeps a shared selection list in step with the ticks.
 * getView binds a recycled row through a ViewHolder. It ticks the box when isSelected finds the
 * row's chemist ID in the selection. It also attaches a click listener that adds or removes that
 * chemist and then redraws. Selection is matched by chemist ID, not object identity, so a
 * different ChemistBean instance with the same ID counts as selected.
 */
package com.calveto.monthlyVisitPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ChemistBean;
import com.calveto.utils.Logger;
import com.calveto.utils.TourPlanQuarterType;

import java.util.List;

public class ChemistListAdapter extends BaseAdapter {

	private List<ChemistBean> allChemistList;
	/**
	 * Held by reference and changed in place by clicks, so whoever passed this list object in sees
	 * every tick and untick.
	 */
	private List<ChemistBean> selectedChemistList;
	private LayoutInflater mInflater;
	private TourPlanQuarterType quarterType;
	private ArrayAdapter<String> arrayAdapter;
	private int tag;

	public ChemistListAdapter(Context mContext, List<ChemistBean> allChemistList, List<ChemistBean> selectedChemistList, TourPlanQuarterType quarterType, int tag) {
		this.quarterType=quarterType;
		this.tag=tag;
		this.allChemistList = allChemistList;
		this.selectedChemistList = selectedChemistList;
		this.mInflater = LayoutInflater.from(mContext);
		arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public int getCount() {
		return allChemistList.size();
	}

	@Override
	public ChemistBean getItem(int position) {
		return allChemistList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflates only when no row is recycled; recycled rows reuse the views cached in their
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.medicine_item_list, null);
			viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
			viewHolder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
			viewHolder.dropDownSpinner = (Spinner) convertView.findViewById(R.id.spinnerDropDown);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.titleTextView.setText(allChemistList.get(position).getName());
		viewHolder.subTitleTextView.setText(allChemistList.get(position).getDisplayCode() == null ? "" : allChemistList.get(position).getDisplayCode() + "");
		
		Logger.consolePrint(getClass().getSimpleName(), "Chemist ID :: " + (allChemistList.get(position).getChemistId() != null ? allChemistList.get(position).getChemistId() : ""));

		if (isSelected(allChemistList.get(position))) {
			viewHolder.checkBox.setChecked(true);
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.checkBox.setChecked(false);
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
		}
		// Replaced on every bind so a recycled checkbox acts on the row's current position, not
		// the one it first showed.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				boolean isChecked = ((CheckBox) v).isChecked();

				if (!isChecked) {
					ChemistBean chemistSmallBean = allChemistList.get(position);

					// Removes the first entry with the same chemist ID; the break stops the
					// for-each iterator from advancing over a list that was just changed, which
					// would throw ConcurrentModificationException.
					for (ChemistBean chemistBean : selectedChemistList) {
						if (chemistBean.getChemistId().equals(chemistSmallBean.getChemistId())) {
							selectedChemistList.remove(chemistBean);
							break;
						}
					}
				} else {
					// Adds the row's bean itself; a later untick finds it again by ID.
					selectedChemistList.add(allChemistList.get(position));
				}
				// Redraws all rows so every checkbox reflects the updated selection.
				notifyDataSetChanged();
			}

		});


		return convertView;
	}

	/**
	 * Linear scan by ID, so each row bind costs time proportional to the selection size.
	 */
	private boolean isSelected(ChemistBean chemistSmallBean) {
		for (ChemistBean chemistBean : selectedChemistList) {
			if (chemistBean.getChemistId().equals(chemistSmallBean.getChemistId())) {
				return true;
			}
		}
		return false;
	}

	private static class ViewHolder {
		private TextView titleTextView;
		private TextView subTitleTextView;
		private Spinner dropDownSpinner;
		private CheckBox checkBox;
	}
}
