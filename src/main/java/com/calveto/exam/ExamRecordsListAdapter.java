/*
 * Binds exam records to list rows showing the exam name, obtained marks and total marks. The list
 * is given once in the constructor and never replaced, so ExamRecordListActivity builds a new
 * adapter for each response. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.calveto.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveto.gplmotion.R;
import com.calveto.response.beans.ExamRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordsListAdapter extends BaseAdapter {
	private List<ExamRecordBean> examList = new ArrayList<ExamRecordBean>();
	private LayoutInflater inflater;
	private Context context;

	public ExamRecordsListAdapter(Context context,
			List<ExamRecordBean> examList) {
		// The list is used as passed; getCount and getItem need it to be non-null.
		this.examList = examList;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public ExamRecordBean getItem(int position) {
		return examList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// Views are looked up only when a row is inflated; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.layout_exam_history_list, null);
			holder = new ViewHolder();
			holder.exam_name_tv = (TextView) vi
					.findViewById(R.id.exam_name_tv);
			holder.que_number_tv = (TextView) vi
					.findViewById(R.id.que_number_tv);
			holder.total_mark_tv = (TextView) vi
					.findViewById(R.id.total_mark_tv);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Only the name view is null-checked, so a layout without exam_name_tv still shows the
		// marks.
		if (holder.exam_name_tv != null) {

			holder.exam_name_tv.setText("" + examList.get(position).getExamName());
		}

		// que_number_tv holds the obtained marks here, not a question count.
		holder.que_number_tv.setText("Obtained Marks : "
				+ examList.get(position).getObtainedMarks());
		holder.total_mark_tv
				.setText("Total Marks : "
						+ examList.get(position).getTotalMarks());
		return vi;
	}

	private class ViewHolder {
		TextView exam_name_tv;
		TextView que_number_tv;
		TextView total_mark_tv;
	};
}
