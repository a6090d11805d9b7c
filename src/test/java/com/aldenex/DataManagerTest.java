package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<DataManager> openAndStart(String url) {
        DataManager.open(app, url);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DataManager.class, started).setup();
    }

    @Test
    public void openShowsTheLinkFullScreenAndAFinishedPageHidesTheSpinner() {
        DataManager activity = openAndStart("https://example.org/page").get();
        RelativeLayout root = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) root.getChildAt(0);
        ProgressBar spinner = (ProgressBar) root.getChildAt(1);
        assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) spinner.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/page");

        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void marketLinkGoesToAnotherAppFallingBackToEarlierPagesNewestFirstAndCloses() {
        DataManager activity = openAndStart("https://example.org/start").get();
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/one")), new ResolveInfo());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/two")), new ResolveInfo());

        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/one"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/two"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));

        assertEquals(Uri.parse("https://example.org/two"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyLinkOrLeavingTheScreenClosesIt() {
        assertTrue(openAndStart("").get().isFinishing());
        ActivityController<DataManager> controller = openAndStart("https://example.org/");
        assertFalse(controller.get().isFinishing());
        controller.userLeaving();
        assertTrue(controller.get().isFinishing());
    }
}
