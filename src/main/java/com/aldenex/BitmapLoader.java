/*
 * Downloads and decodes images from URLs through UrlStreamHelper's static stream methods, and
 * checks whether the device has a connected network.
 */
package com.aldenex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;

public final class BitmapLoader
{
    private UrlStreamHelper streams;

    public BitmapLoader()
    {
        streams = UrlStreamHelper.getInstance();
    }

    /**
     * Returns null when the stream cannot be opened. The stream is closed after decoding, and the
     * result is also null if BitmapFactory cannot decode the data.
     */
    public final Bitmap loadBitmap(String _url)
    {
        InputStream isr = UrlStreamHelper.openStream(_url);
        if (isr == null)
        {
            return null;
        }
        Bitmap bmp = BitmapFactory.decodeStream(isr);
        UrlStreamHelper.closeStream(isr);
        return bmp;
    }

    /**
     * Without the ACCESS_NETWORK_STATE permission, or with no ConnectivityManager, this answers
     * true so callers go ahead and try. Otherwise it is true only when an active network is
     * connected.
     */
    public static boolean isNetworkAvailable(Context _context)
    {
        if (!AppTrackerHelper.hasPermission(_context, "android.permission.ACCESS_NETWORK_STATE"))
        {
            return true;
        }
        NetworkInfo netInfo = null;
        ConnectivityManager cm = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
        {
            return true;
        }
        netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
