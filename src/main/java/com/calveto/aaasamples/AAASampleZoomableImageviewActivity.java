/*
 * Shows one image, taken from the URL in the "imageURL" intent extra, in a pinch-to-zoom view.
 * Picasso loads the bitmap into a Target, and the Target's success callback hands the bitmap to
 * the ZoomableImageView. The up arrow in the action bar works like the back button.
 */
package com.calveto.aaasamples;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;
import com.calveto.utils.ZoomableImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class AAASampleZoomableImageviewActivity extends BizMotionActionBarActivity {

    // Picasso holds targets weakly, so the activity keeps this one alive while loading.
    private Target imageTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pinch to zoom...");
        // getSupportActionBar can return null, and any exception here is caught so the layout is
        // still set.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_aaasample_zoomable_imageview);

        final ZoomableImageView zoomiv_image = (ZoomableImageView) findViewById(R.id.zoomiv_image);

        // If the extra is absent, the URL stays null.
        String imageURL = null;
        if (getIntent().hasExtra("imageURL")) {
            imageURL = getIntent().getStringExtra("imageURL");
        }
        // The Target's onPrepareLoad and onBitmapFailed are empty, so the placeholder and error
        // drawables given here never reach the view; it changes only when a load succeeds.
        Picasso.with(this).
                load(imageURL).
                placeholder(getResources().getDrawable(R.drawable.ic_launcher_biz_motion)).
                error(getResources().getDrawable(R.drawable.image_not_found2)).into(imageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                zoomiv_image.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled after going back.
        onBackPressed();
        return true;
    }
}
