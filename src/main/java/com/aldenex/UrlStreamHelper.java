package com.aldenex;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class UrlStreamHelper {
    private static UrlStreamHelper instance = null;

    private UrlStreamHelper() {
    }

    /**
     * Lazy creation with no synchronization.
     */
    public static UrlStreamHelper getInstance() {
        if (instance == null) {
            instance = new UrlStreamHelper();
        }
        return instance;
    }

    /**
     * Returns null for a malformed URL or any I/O failure. The caller owns the returned stream and
     * must close it.
     */
    public static InputStream openStream(String str) {
        try {
            URLConnection conn = new URL(str).openConnection();
            conn.connect();
            InputStream iStream = conn.getInputStream();
            return new BufferedInputStream(iStream);
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns false for a null stream or a failed close.
     */
    public static boolean closeStream(InputStream iStream) {
        boolean success = false;
        if (iStream != null) {
            try {
                iStream.close();
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
