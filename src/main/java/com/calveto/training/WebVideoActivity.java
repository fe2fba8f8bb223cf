/*
 * Sets up a VideoView with an attached MediaController and starts playback from a URL taken from
 * the Intent; the action bar's up arrow behaves as Back.
 */
package com.calveto.training;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calveto.gplmotion.BizMotionActionBarActivity;
import com.calveto.gplmotion.R;

/**
 * Streams the training video whose URL comes as "VIDEO_FILE_NAME", with playback controls.
 */
public class WebVideoActivity extends BizMotionActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_video);
		setTitle("Video");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VideoView video = (VideoView) findViewById(R.id.video_view);
		MediaController controller = new MediaController(this);
		controller.setAnchorView(video);
		video.setMediaController(controller);
		// A missing "VIDEO_FILE_NAME" extra gives null, and Uri.parse then throws.
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("VIDEO_FILE_NAME")));
		// Calling start() before the stream is prepared only records the request; playback begins
		// once the stream is ready.
		video.start();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
