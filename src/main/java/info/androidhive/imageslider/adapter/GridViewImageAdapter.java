/*
 * Shows one grid cell per prescription entry, each with a picture fetched over the network on a
 * background thread and kept in a list that runs parallel to the entries. getView asks loadBitmap
 * for any picture it lacks. loadBitmap decodes the picture at reduced size and posts it back
 * through a Handler, which stores it and calls notifyDataSetChanged so the grid redraws. Both
 * lists are static fields, so every instance shares them and each new adapter replaces them.
 * Tapping a loaded cell opens a full-screen activity with the position, the filter type and the
 * whole entry list.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calveto.gplmotion.R;
import com.calveto.response.GetTodaysPrescriptionListResponse;
import com.calveto.response.beans.PrescriptionTodayBean;
import com.calveto.utils.Logger;

import info.androidhive.imageslider.FullScreenViewActivity;
import info.androidhive.imageslider.helper.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class GridViewImageAdapter extends BaseAdapter {

	private Activity _activity;
	/**
	 * Static, so each constructor overwrites it; it holds the list passed in, not a copy.
	 */
	public static List<PrescriptionTodayBean> _filePaths;
	private int imageWidth;
	private int prescriptionDatatype;

    Point screenSize;

    Bitmap noImage;

	/**
	 * Index i holds the decoded bitmap for entry i, or null while it is not loaded; the
	 * constructor adds one null per entry.
	 */
	public static List<Bitmap> images;

	public GridViewImageAdapter(Activity activity, List<PrescriptionTodayBean> filePaths,
			  int imageWidth, int prescriptionDatatype) {
		this._activity = activity;
		_filePaths = new ArrayList<>();
		_filePaths = filePaths;
		this.imageWidth = imageWidth;
		this.prescriptionDatatype = prescriptionDatatype;


        screenSize = new Utils(_activity).getScreenWidthHeight();

		images = new ArrayList<>();
				for (PrescriptionTodayBean ptb: filePaths) {
					images.add(null);
				}

		// The Handler binds to the constructing thread's looper, so results posted by loadBitmap
		// run on that thread.
		this.handler = new Handler();

		noImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_not_found2);


		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return _filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Removes from both lists at the same index so they stay aligned; any exception, such as an
	 * index out of range, is printed and swallowed.
	 */
	public void removeItem(int position) {
		try {
			_filePaths.remove(position);
			images.remove(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadBitmap(final int position, final String url) {

		// Keeps the list that exists when the load starts, so the result lands there even if a
		// later constructor replaces images.
		final List<Bitmap> target = images;
		if (target.get(position) == null) {
			new Thread() {
				@Override
				public void run() {
					final String underlyingUrl = url;
					Bitmap b = null;
					InputStream is = null;
					BufferedInputStream bis = null;
					try {

						// A null or empty URL skips the network and uses the not-found
						// placeholder.
						if (underlyingUrl != null && underlyingUrl.length() > 0) {

							URLConnection conn = new URL(underlyingUrl)
									.openConnection();
							conn.connect();

							is = conn.getInputStream();
							bis = new BufferedInputStream(is, 8192);


							BitmapFactory.Options options = new BitmapFactory.Options();
							// Decodes every fourth pixel in each direction: a 2000x1600 picture
							// becomes 500x400, about a sixteenth of the memory.
							options.inSampleSize = 4;

							Bitmap original = BitmapFactory.decodeStream(
									bis, new Rect(-1, -1, -1, -1), options);
							b = original;
						} else {
							Logger.print("No Image .... Found");
							b = noImage;
						}

					} catch (Exception e) {
						// On failure b stays null, nothing is posted and the slot stays null, so a
						// later getView tries again.
						e.printStackTrace();
					} finally {
						try {
							if (bis != null) {
								bis.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if (b != null) {
						final Bitmap bmp = b;
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Runs on the Handler's thread, so storing the bitmap and
								// redrawing the grid happen there.
								target.set(position, bmp);

								notifyDataSetChanged();
							}
						});
					}
				}

			}.start();
		}
	}

	private LayoutInflater inflater;

	private Handler handler;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imageView;
		if(convertView==null)
		{
			imageView = new ImageView(_activity);
		}
		else
		{
			imageView = (ImageView) convertView;
		}
		// A null slot means the picture for this position has not arrived yet.
		if (images.get(position)==null){
			Logger.print("Image Path:"+_filePaths.get(position).getImageUrl());
			loadBitmap(position,_filePaths.get(position).getImageUrl());
            // Until the bitmap arrives, the cell shows the default drawable and any earlier click
            // listener is cleared.
            imageView.setOnClickListener(null);
            imageView.setImageResource(R.drawable.prescription_default);
		}else{

			// Cropping and the square imageWidth size apply only once a bitmap exists.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(
					new AbsListView.LayoutParams(imageWidth,
							imageWidth));

			// A recycled bitmap is not drawn; the view keeps whatever image it already had.
			if(!images.get(position).isRecycled()){
				imageView.setImageBitmap(images.get(position));
			}

			imageView.setOnClickListener(new OnImageClickListener(position));
		}

		return imageView;

	}
	
	static class ViewHolder {
		 ImageView image;
		 ImageView status;
		 
	 }
	
	/**
	 * Click event listener for grid cell
	 * */
	class OnImageClickListener implements View.OnClickListener {

		int _postion;

		// constructor
		public OnImageClickListener(int position) {
			this._postion = position;
		}

		@Override
		public void onClick(View v) {
			// on selecting grid view image
			// launch full screen activity
			Intent i = new Intent(_activity, FullScreenViewActivity.class);
			i.putExtra("PRESCRIPTION_HISTORY_FILTER_TYPE", prescriptionDatatype);
			i.putExtra("position", _postion);
            // The whole list is wrapped in one response object so it travels as a single extra,
            // and the full-screen view gets every entry plus the tapped index.
            GetTodaysPrescriptionListResponse res = new GetTodaysPrescriptionListResponse();
            res.setPrescriptionList(_filePaths);
            i.putExtra("SURVEY_INFO", res);
			_activity.startActivityForResult(i, 100);
		}

	}

	public void recycleBitmaps(){
	}
}
