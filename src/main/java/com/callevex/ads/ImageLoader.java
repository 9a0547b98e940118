package com.callevex.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.callevex.util.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image (http or file URL, no cache) off the main thread and hands it back on the main
 * thread: the bitmap, or null when the fetch fails or the data does not decode.
 */
public class ImageLoader {

	public interface Listener {
		void onLoad(Bitmap bitmap);
	}

	public void load(Context context, final String url, final Listener listener) {
		// Bound to the main looper, so onLoad always runs on the main thread whatever thread calls
		// load.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// Any failure, a malformed URL or an unreadable stream included, leaves the result
				// null, as does data that does not decode.
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					Logger.log("ImageLoader", url + ": " + e);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onLoad(result);
					}
				});
			}
		}).start();
	}
}
