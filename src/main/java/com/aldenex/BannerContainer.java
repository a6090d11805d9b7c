/*
 * Wraps a RelativeLayout that hosts an ad banner, together with the layout params that place that
 * container in its parent. The constructor builds both and picks bottom-centre or centred
 * placement from the ad type. fitToView later resizes the params to a content view plus padding,
 * and applyBackground puts a gradient nine-patch behind the container. The two static helpers test
 * a class name against the key strings held in ConfigKeys. The no-argument constructor leaves both
 * fields null, so every instance method needs the full constructor first.
 */
package com.aldenex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.Arrays;

public class BannerContainer
{
    private RelativeLayout container;
    private RelativeLayout.LayoutParams layoutParams;

    public BannerContainer()
    {
    }

    @SuppressWarnings("deprecation")
    public BannerContainer(Context _context, int _backgroundColor, AdTypeRotator.AdType _adType, boolean _alignWithParent)
    {
        container = new RelativeLayout(_context);
        // A fixed id, so getId reports the same value for every container built this way.
        container.setId(567);
        // 10dp converted to pixels with the device's display metrics; at density 2.0 this is 20
        // px, which makes the Standard bottom margin below 10 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ScreenLayout.getDeviceMetrics(_context));

        // Starts as MATCH_PARENT in both directions; fitToView may later replace the width and
        // height.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutParams.alignWithParent = _alignWithParent;
        // Standard banners sit at the bottom centre with half the margin underneath. Fullscreen
        // and Square banners are centred. Any other type, including null, gets only the
        // alignWithParent setting and no position rule.
        if (_adType == AdTypeRotator.AdType.Standard)
        {
            layoutParams.setMargins(0, 0, 0, margin / 2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else if (_adType == AdTypeRotator.AdType.Fullscreen || _adType == AdTypeRotator.AdType.Square)
        {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    public final View getView()
    {
        return container;
    }

    /**
     * Returns true only when the simple name after the last dot splits into exactly three words
     * and the third is "Service". The first two words must contain the ConfigKeys strings once
     * their letters are lower-cased and sorted. A name with no dot returns false, and a null name
     * throws.
     */
    public final static boolean isServiceClassName(String _className)
    {
        int index = _className.lastIndexOf(".");
        if (index >= 0)
        {
            String tmpName = _className.substring(index + 1, _className.length());
            // The first alternative splits before an uppercase letter that follows anything other
            // than the start or another uppercase letter. The second splits before an uppercase
            // letter followed by a lowercase one, so runs of capitals stay together: "HTTPServer"
            // gives "HTTP" and "Server", and "BcDeService" gives "Bc", "De" and "Service".
            String[] arr = tmpName.split("(?<!(^|[A-Z]))(?=[A-Z])|(?<!^)(?=[A-Z][a-z])");
            if (arr.length == 3)
            {
                if (containsSortedChars(arr[0], ConfigKeys.secondaryKey)
                        && containsSortedChars(arr[1], ConfigKeys.tertiaryKey)
                        && "Service".equals(arr[2]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lower-cases the target, sorts its characters and checks whether part appears as a contiguous
     * run of that sorted string. For example "Bca" becomes "abc", which contains "bc" but not
     * "ac", so part only matches when it is itself in sorted order. A null or empty target returns
     * false.
     */
    final static boolean containsSortedChars(String target, String part)
    {
        if (target == null || target.isEmpty())
        {
            return false;
        }
        target = target.toLowerCase();
        char[] arr = target.toCharArray();
        Arrays.sort(arr);
        target = new String(arr);
        return target.contains(part);
    }

    /**
     * Loads the "grad" nine-patch through ImageResources and turns on bitmap filtering so it
     * scales smoothly when stretched. Below Jelly Bean only setBackgroundDrawable exists, hence
     * the version branch.
     */
    @SuppressWarnings("deprecation")
    public final void applyBackground(Context _context)
    {
        Drawable patch = ImageResources.loadNinePatch(_context, "grad");
        patch.setFilterBitmap(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            container.setBackgroundDrawable(patch);
        }
        else
        {
            container.setBackground(patch);
        }
    }

    /**
     * Sizes the params from the view's own layout params. MATCH_PARENT is copied as is,
     * WRAP_CONTENT is replaced by the measured size, and a fixed size is used directly; in the
     * last two cases 20dp of padding is added. At density 1.5, a WRAP_CONTENT view measured at 300
     * px wide gives 300 + 30 = 330 px. The view must already have layout params, and a
     * WRAP_CONTENT view must have been measured, or its measured size of 0 is used.
     */
    @SuppressWarnings("deprecation")
    public final void fitToView(View _view)
    {
        int width = _view.getLayoutParams().width;
        int height = _view.getLayoutParams().height;
        if (width == LayoutParams.MATCH_PARENT)
        {
            layoutParams.width = LayoutParams.MATCH_PARENT;
        }
        else
        {
            int contentWidth = width;
            if (width == LayoutParams.WRAP_CONTENT)
            {
                contentWidth = _view.getMeasuredWidth();
            }
            int paddingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, ScreenLayout.getDeviceMetrics(container.getContext()));
            contentWidth += paddingSize;

            layoutParams.width = contentWidth;
        }

        if (height == LayoutParams.MATCH_PARENT)
        {
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
        else
        {
            int contentHeight = height;
            if (height == LayoutParams.WRAP_CONTENT)
            {
                contentHeight = _view.getMeasuredHeight();
            }
            int paddingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, ScreenLayout.getDeviceMetrics(container.getContext()));
            contentHeight += paddingSize;

            layoutParams.height = contentHeight;
        }
    }

    public final LayoutParams getLayoutParams()
    {
        return layoutParams;
    }
    
    /**
     * The fixed id set in the constructor.
     */
    public final int getId()
    {
        return container.getId();
    }
}
