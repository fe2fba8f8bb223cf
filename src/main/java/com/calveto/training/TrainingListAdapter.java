/*
 * Adapts a list of TrainingContentBean to rows inflated from listitem_training, reusing a row the
 * list view passes in and using the position as the item id.
 */
package com.calveto.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.TrainingContentBean;

import java.util.List;

/**
 * Rows of training content: title, description and the dates it runs. A null list shows no rows.
 */
public class TrainingListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<TrainingContentBean> contents;

	public TrainingListAdapter(Context context, List<TrainingContentBean> contents) {
		this.inflater = LayoutInflater.from(context);
		this.contents = contents;
	}

	@Override
	public int getCount() {
		return contents == null ? 0 : contents.size();
	}

	@Override
	public Object getItem(int position) {
		// Precondition: position is below getCount; the list is read with no null or range check.
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.listitem_training, parent, false);
		// Every text is set on each call, because a recycled row still shows the previous item;
		// the date line gets "   (video)" when the video URL contains "mp4" anywhere, e.g.
		// "intro.mp4", and nothing when it is null.
		TrainingContentBean content = contents.get(position);
		((TextView) row.findViewById(R.id.title_tv)).setText(content.getContentTitle());
		((TextView) row.findViewById(R.id.description_tv)).setText(content.getDescription());
		((TextView) row.findViewById(R.id.date_tv)).setText(content.getTrainingContentStartDate() + " - " + content.getTrainingContentEndDate()
				+ (content.getVideoURL() != null && content.getVideoURL().contains("mp4") ? "   (video)" : ""));
		return row;
	}
}
