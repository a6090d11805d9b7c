/*
 * Keeps a RelativeLayout used as a screen-wide host for a banner container, with an optional
 * dimmed background and click or touch listeners. Its static helpers read display size and metrics
 * from the window manager and convert dp and sp values to pixels. The instance methods need the
 * two-argument constructor, since the no-argument one leaves the layout null. getRealSize always
 * returns the shorter side as x and the longer side as y, whatever the current orientation.
 */
package com.aldenex;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

public class ScreenLayout
{
    private RelativeLayout layout;

    public ScreenLayout()
    {
    }

    @SuppressWarnings("deprecation")
    public ScreenLayout(Context _ctx, int _backgroundColor)
    {
        layout = new RelativeLayout(_ctx);
        // Only the value 1 dims the layout, using black at alpha 0x88 (about 53% opaque); any
        // other value leaves it without a background.
        if (_backgroundColor == 1)
        {
            layout.setBackgroundColor(0x88000000);
        }
    }

    @SuppressWarnings("deprecation")
    public final View getView()
    {
        return layout;
    }

    @SuppressWarnings("deprecation")
    public final void setOnClickListener(View.OnClickListener _onClickListener)
    {
        layout.setOnClickListener(_onClickListener);
    }

    @SuppressWarnings("deprecation")
    public final void setOnTouchListener(View.OnTouchListener _onTouchListener)
    {
        layout.setOnTouchListener(_onTouchListener);
    }

    @SuppressWarnings("deprecation")
    public final void addBannerView(BannerContainer _adsViewWrapper)
    {
        // The banner view fills the layout.
        layout.addView(_adsViewWrapper.getView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Height of the default display in pixels as reported by Display.getHeight, which follows the
     * current orientation.
     */
    @SuppressWarnings("deprecation")
    public final static int getDisplayHeight(Context _context)
    {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Fills the caller's metrics object and returns the same object, so the call can be chained.
     */
    @SuppressWarnings("deprecation")
    public static DisplayMetrics fillMetrics(Context _context, DisplayMetrics _metrics)
    {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(_metrics);
        return _metrics;
    }

    /**
     * Like fillMetrics, but into a fresh object; BannerContainer uses it for its dp-to-pixel
     * conversions.
     */
    @SuppressWarnings("deprecation")
    public static DisplayMetrics getDeviceMetrics(Context _context)
    {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @SuppressWarnings("deprecation")
    public static Display getDisplay(Context _context)
    {
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    @SuppressWarnings("deprecation")
    public final static int getLayoutWidth(Context _context)
    {
        return getDisplay(_context).getWidth();
    }
    
    /**
     * Uses the resources' metrics rather than the window manager's, so 10dp at density 2.0 gives
     * 20.0 px.
     */
    public final static float dipToPx(Context _context, float _dipValue)
    {
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  _dipValue, metrics);  
    }
    
    public final static DisplayMetrics getDisplayMetrics2(Context _context)
    {
        WindowManager wm = (WindowManager)_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
    
    /**
     * The shorter side of the default display, so the result does not change with orientation.
     */
    public final static int getMinDisplaySize(Context _context){
        return Math.min(getDisplay(_context).getWidth(), getDisplayHeight(_context));
    }
    
    /**
     * Starts from the display metrics, then on API 14 to 16 reads the raw size through reflection
     * on getRawWidth and getRawHeight. On API 17 and later it calls getRealSize reflectively
     * instead. A failed reflective call is swallowed, and the values read so far are kept.
     */
    public final static Point getRealSize(Context _context)
    {
        Display dsp = getDisplay(_context);
        DisplayMetrics dm = new DisplayMetrics();
        dsp.getMetrics(dm);
        int width = dm.widthPixels;
        int heightPixels = getDeviceMetrics(_context).heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                try
                {
                    Display display = getDisplay(_context);
                    Method m;
                    m = Display.class.getMethod("getRawWidth");
                    width = (Integer) m.invoke(display);
                    m = Display.class.getMethod("getRawHeight");
                    heightPixels = (Integer) m.invoke(display);
                }
                catch (Exception e)
                {

                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            try
            {
                Display display = getDisplay(_context);
                Method mGetRealSize = Display.class.getMethod("getRealSize", Point.class);
                Point point = new Point();
                mGetRealSize.invoke(display, point);
                width = point.x;
                heightPixels = point.y;
            }
            catch (Exception e)
            {

            }
        }

        // Puts the longer side in width. A 1080 x 1920 portrait reading is swapped to width 1920
        // and height 1080, and a 1920 x 1080 landscape reading is left as is, so both return
        // Point(1080, 1920).
        if (width <= heightPixels)
        {
            int tmp = heightPixels;
            heightPixels = width;
            width = tmp;
        }
        return new Point(heightPixels, width);
    }
    
    /**
     * Scaled sp also applies the user's font scale, so 14sp at density 2.0 with font scale 1.15
     * gives 32.2 px.
     */
    public final static float spToPx(Context _context, float _spValue)
    {
        DisplayMetrics metrics = _context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,  _spValue, metrics);  
    }
}
