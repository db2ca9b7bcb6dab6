/*
 * A FrameLayout that stacks a centred ProgressBar under a full-size ImageView and fills the image
 * from a url through ImageLoader's shared pool and cache. setImageDrawable clears the old picture
 * and shows the spinner. The result is posted to the main thread, where it replaces the picture
 * and hides the spinner only if the url is still the current one.
 */
package com.ellarel.gsfc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * An image that loads from a url: child 0 is a spinner shown while loading, child 1 the picture.
 */
public class LoaderImageView extends FrameLayout {
	ProgressBar spinner;
	ImageView image;
	String url;
	Handler handler = new Handler(Looper.getMainLooper());

	public LoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spinner = new ProgressBar(context);
		image = new ImageView(context);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setImageDrawable(final String url) {
		this.url = url;
		// Clearing first keeps a recycled view from showing the previous row's picture while the
		// new one loads.
		image.setImageDrawable(null);
		spinner.setVisibility(VISIBLE);
		ImageLoader.executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageLoader.getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled row may have asked for another picture meanwhile.
						if (url.equals(LoaderImageView.this.url)) {
							// A failed load passes null, which leaves the frame empty with the
							// spinner hidden.
							image.setImageBitmap(bitmap);
							spinner.setVisibility(GONE);
						}
					}
				});
			}
		});
	}
}
