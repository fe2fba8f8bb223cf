/*
 * Shows the notices passed in by the launching screen as a grid, and opens a detail screen for the
 * tapped notice. onCreate reads the serialized NoticeBean list from the intent and sizes the
 * adapter from it. The adapter's getView and the click listener both index that same list by grid
 * position. Rows are recycled through a ViewHolder that remembers each row's inflated typefaces,
 * so a row that showed a Unicode title in the bundled font can be set back for a plain one.
 */
package com.calveto.gplmotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calveto.notice.NoticeDetailsActivity;
import com.calveto.response.beans.NoticeBean;

import java.util.ArrayList;

public class NoticeBoardActivity extends BizMotionActionBarActivity {

	/**
	 * Both the adapter and the click listener read this list by grid position, so its order is the
	 * display order.
	 */
	private ArrayList<NoticeBean> noticeBeans;
	private NoticeAdapter noticeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Notice Board");
		
		// getSupportActionBar() returns null when the theme has no action bar; the catch lets the
		// screen still open in that case.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_notice_board);
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// The caller must put the list under this key. With no extras or no list, getExtras() or
		// size() below throws.
		noticeBeans = (ArrayList<NoticeBean>) getIntent().getExtras().getSerializable("TAG_NOTICE_LIST");
		
		// The count is fixed here, so the list must not change size while the grid shows it.
		noticeAdapter = new NoticeAdapter(this, noticeBeans.size());
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(noticeAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				startNoticeDetails(noticeBeans.get(position));
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void startNoticeDetails(NoticeBean noticeBean){
		Intent i = new Intent();
		i.setClass(this, NoticeDetailsActivity.class);
		i.putExtra("notice_details", noticeBean);
		startActivity(i);
	}
	
	
	private class NoticeAdapter extends BaseAdapter {
    	
		private int mCount;
		
        private Context mContext;
        
        public NoticeAdapter(Context c, int count) {
        	mContext = c;
        	mCount = count;
        }

        public int getCount() {
            return mCount;
        }

        /**
         * Returns only the position; getView reads the notice from noticeBeans itself.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			
			
			ViewHolder viewHolder;
			
			if (v == null) {
				v = LayoutInflater.from(mContext).inflate(R.layout.row_notice_list, null);
				viewHolder = new ViewHolder();
				viewHolder.tvDetails = (TextView)v.findViewById(R.id.txtDetails);
				viewHolder.tvHeader = (TextView)v.findViewById(R.id.txtHeader);
				// Keeps the layout's own typeface so a recycled row that was switched to the
				// bundled font can be switched back for a non-Unicode title.
				viewHolder.headerTypeface = viewHolder.tvHeader.getTypeface();
				// The row layout may lack the details view. Its typeface is then null, and the
				// details block below is skipped.
				viewHolder.detailsTypeface = viewHolder.tvDetails != null ? viewHolder.tvDetails.getTypeface() : null;
				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}
			
			viewHolder.tvHeader.setTextColor(getResources().getColor(android.R.color.black));
			
			// Titles flagged as Unicode use the bundled font asset; all others use the row's
			// inflated typeface.
			if (noticeBeans.get(position).getIsTitleUnicode()) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/srupali.ttf");
				viewHolder.tvHeader.setTypeface(tf);
				viewHolder.tvHeader.setText(noticeBeans.get(position).getTitle());
			} else {
				viewHolder.tvHeader.setTypeface(viewHolder.headerTypeface);
				viewHolder.tvHeader.setText(noticeBeans.get(position).getTitle());
			}
			if(viewHolder.tvDetails != null)
			{
				if (noticeBeans.get(position).getIsDescriptionUnicode()) {
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/srupali.ttf");
					viewHolder.tvDetails.setTypeface(tf);
					viewHolder.tvDetails.setText(noticeBeans.get(position).getDescription());
				} else {
					viewHolder.tvDetails.setTypeface(viewHolder.detailsTypeface);
					viewHolder.tvDetails.setText(noticeBeans.get(position).getDescription());
				}
			}
			
			return v;
		}
    }

    /**
     * Attached to each row with setTag, so a reused row skips findViewById and still knows its
     * original typefaces.
     */
    static class ViewHolder {
    	TextView tvHeader;
    	TextView tvDetails;
    	Typeface headerTypeface;
    	Typeface detailsTypeface;
	}
	
}
