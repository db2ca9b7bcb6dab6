/*
 * Fetches pictures by url on a pool of three threads shared by the whole process, and keeps
 * decoded bitmaps in a process-wide LruCache. DisplayImage records which url each ImageView wants,
 * then shows a cached bitmap at once or the loader drawable. On a miss it loads off the main
 * thread and posts the result back through a main-looper Handler. getBitmap is static and
 * LoaderImageView uses it too, so both kinds of view fill and read the same cache.
 */
package com.ellarel.gsfc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from the server in the background and keeps them in a memory cache. An image
 * view shows the loader placeholder until its picture arrives.
 */
public class ImageLoader {
	/**
	 * sizeOf counts bytes, so the limit is a byte budget: with a 256 MB heap the cache holds up to
	 * 32 MB of pixels and evicts the least recently used pictures beyond that.
	 */
	static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	static final ExecutorService executor = Executors.newFixedThreadPool(3);
	final Handler handler = new Handler(Looper.getMainLooper());
	// The url each image view waits for; a recycled view drops the pictures it no longer shows.
	final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a cache hit also replaces any load still pending for
		// this view.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.loader);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been rebound to another url while this load ran;
						// comparing with its latest request stops a late bitmap from overwriting
						// the newer one. A failed load leaves the loader drawable in place.
						if (loaded != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	/**
	 * The picture at url, from the cache or the server; null when it cannot be had.
	 */
	static Bitmap getBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			try {
				InputStream in = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				return null;
			}
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
		}
		return bitmap;
	}
}
