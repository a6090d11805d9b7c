/*
 * Creates a JavaScript-enabled WebView that loads the link passed as the first parameter, and
 * reports progress to the DataManager.DismissListener passed as the second. Navigations that do
 * not start with "market" are recorded in order in history and loaded normally. A "market"
 * navigation is cancelled in the WebView and sent to other apps instead. That URL is tried first,
 * then the recorded URLs newest first, after which the listener is asked to finish the activity.
 * createView must run before any navigation, since it sets the context used to start intents.
 */
package com.aldenex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public final class WebViewBanner extends ViewFactory.ViewCreator
{
    private Context context;
    /**
     * URLs that passed through shouldOverrideUrlLoading and were loaded in the WebView, in order;
     * the first link loaded by createView is not included, and the list only grows.
     */
    private ArrayList<String> history = new ArrayList<String>();
    private DataManager.DismissListener listener;

    private WebChromeClient chromeClient = new WebChromeClient()
    {

    };

    private WebViewClient viewClient = new WebViewClient()
    {
        // The view is hidden after any page finishes, including intermediate redirect pages.
        @Override
        public void onPageFinished(WebView _view, String url)
        {
            if (listener != null)
            {
                listener.hideView();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url.toLowerCase().startsWith("market"))
            {
                tryFallbackUrls(url, new ArrayList<String>(history));
                if (listener != null)
                {
                    listener.finishActivity();
                }
                return true;
            }
            else
            {
                // Returning false below lets the WebView load this URL itself.
                history.add(url);
            }
            return false;
        }
    };

    /**
     * _params must hold the link String at index 0 and the listener at index 1. Wrong types throw
     * ClassCastException, and fewer than two elements throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final View createView(Context _ctx, Object... _params)
    {
        this.context = _ctx;

        WebView wv = new WebView(_ctx);
        wv.setWebChromeClient(chromeClient);
        wv.setWebViewClient(viewClient);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        applyInitialScale(wv);
        webSettings.setLoadWithOverviewMode(true);

        String link = (String) _params[0];
        listener = (DataManager.DismissListener) _params[1];
        wv.loadUrl(link);
        return wv;
    }

    /**
     * An initial scale of 100 means 100 percent, so the page starts unzoomed.
     */
    private static void applyInitialScale(WebView _view)
    {
        _view.setInitialScale(100);
    }

    // Tries the given URL, then falls back to earlier pages from the history, newest first.
    protected final void tryFallbackUrls(String _url, List<String> _history)
    {
        boolean success = false;

        // Stops at the first URL an activity accepts, or when the history runs out. With history
        // [a, b] and a market URL nothing handles, it tries the market URL, then b, then a.
        while (success == false)
        {
            success = startViewIntent(_url);

            if (success == false)
            {
                if (_history.size() == 0)
                {
                    break;
                }
                _url = _history.remove(_history.size() - 1);
            }
        }
    }

    /**
     * Wraps the URL in a UriHolder to get a Uri and sends ACTION_VIEW with it. It returns false
     * only when no activity handles the intent; any other exception propagates. It uses the
     * context saved by createView.
     */
    protected final boolean startViewIntent(String _url)
    {
        UriHolder iri = new UriHolder();
        iri.setValue(_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, iri.toUri());

        boolean started = false;
        try
        {
            context.startActivity(intent);
            started = true;
        }
        catch (ActivityNotFoundException e)
        {

        }
        return started;
    }
}
