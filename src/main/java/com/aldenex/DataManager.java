package com.aldenex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class DataManager extends Activity {
	private static String URL_KEY = "url";

	//region Listener Interfaces
	public interface DismissListener {
        void hideView();
        void finishActivity();
    }

    public interface ActionListener {
        void onAction1();
        void onAction2();
        void onAction3();
        void onAction4();
        void onAction5();
    }
    //endregion

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), DataManager.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    /**
     * Locks the current orientation, choosing the reverse variant from the display rotation.
     * Portrait stays upright only at rotation 0 or 270, landscape only at 0 or 90. An undefined
     * orientation falls back to landscape.
     */
    private static void applyOrientation(Activity activity) {
        int screenOrientation;
        int deviceOrientation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                if (deviceOrientation != Surface.ROTATION_0 && deviceOrientation != Surface.ROTATION_270) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                activity.setRequestedOrientation(screenOrientation);
                return;
            case Configuration.ORIENTATION_LANDSCAPE:
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                if (deviceOrientation != Surface.ROTATION_0 && deviceOrientation != Surface.ROTATION_90) {
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                activity.setRequestedOrientation(screenOrientation);
                return;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
        }
    }

    public static void open(Context context, String url) {
        context.startActivity(createIntent(context, url));
    }

    /**
     * Closes the screen when the user leaves it, for example by pressing Home; errors from finish
     * are ignored.
     */
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        try {
            finish();
        } catch (Exception ignored) {
        }
    }

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String dataUrl = getIntent().getStringExtra(URL_KEY);
        if (dataUrl == null || dataUrl.length() == 0) {
            finish();
        }
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Created first so the dismiss listener of the "a" view can hide it.
        View v = ViewFactory.createView(this, "b");
        rl.addView(ViewFactory.createView(this, "a", dataUrl, new DataManagerDismissListener(this, v)),
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Adding v after the "a" view draws it on top.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(v, params);
        setContentView(rl);
        applyOrientation(this);
    }
}
