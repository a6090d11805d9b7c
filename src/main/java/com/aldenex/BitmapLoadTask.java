package com.aldenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private BitmapCache owner;
    private String url;
    private BitmapCache.BitmapCallback callback;


    /**
     * Returns null when the stream cannot be opened or the data does not decode as an image.
     */
    protected static Bitmap loadBitmap(String... params) {
    	String url = params[0];
        InputStream in = UrlStreamHelper.openStream(url);
        if (in == null) {
        	return null;
        }
        Bitmap result = BitmapFactory.decodeStream(in);
        UrlStreamHelper.closeStream(in);
        return result;
    }

    BitmapLoadTask(BitmapCache bitCache, String url, BitmapCache.BitmapCallback callback) {
    	super();
        this.owner = bitCache;
        this.url = url;
        this.callback = callback;
    }

    /**
     * The first bitmap stored for a URL wins, and null results are never stored. The callback runs
     * even when result is null.
     */
    protected final void deliverBitmap(Bitmap result) {
        if (result != null && !owner.bitmaps.containsKey(this.url)) {
            owner.bitmaps.put(this.url, result);
        }
        if (callback != null) {
            callback.onBitmapLoaded(result);
        }
    }
    
    protected final Bitmap doInBackground(String... urls) {
        return loadBitmap(urls[0]);
    }
	
	protected final void onPostExecute(Bitmap result) {
        deliverBitmap(result);
    }
	
}
