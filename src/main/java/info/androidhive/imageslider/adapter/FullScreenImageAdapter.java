/*
 * Pages through the prescriptions in GridViewImageAdapter's static _filePaths, building each page
 * as a new ZoomableImageView added to the pager's container. A page shows the grid's cached bitmap
 * for the same position when there is one. Otherwise it loads the prescription's image URL with
 * Picasso, using placeholder and error drawables. Each page view also serves as its own key
 * object.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calveto.gplmotion.R;
import com.calveto.utils.ZoomableImageView;
import com.squareup.picasso.Picasso;

/**
 * One zoomable page per prescription of the grid (GridViewImageAdapter._filePaths), showing the
 * bitmap the grid already loaded or else loading the image from its URL.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private final Activity activity;

	public FullScreenImageAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return GridViewImageAdapter._filePaths == null ? 0 : GridViewImageAdapter._filePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ZoomableImageView image = new ZoomableImageView(activity, null);
		// The size check allows the bitmap list to be shorter than _filePaths. A missing list, a
		// short list or a null slot all fall back to loading from the URL.
		if (GridViewImageAdapter.images != null && position < GridViewImageAdapter.images.size()
				&& GridViewImageAdapter.images.get(position) != null) {
			image.setImageBitmap(GridViewImageAdapter.images.get(position));
		} else {
			Picasso.with(activity).load(GridViewImageAdapter._filePaths.get(position).getImageUrl())
					.placeholder(R.drawable.prescription_default).error(R.drawable.image_not_found2).into(image);
		}
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/** Pages are rebuilt after an approval changes their prescription. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
