package com.aldenex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.aldenex.AdTypeRotator.AdType;

import org.json.JSONException;
import org.json.JSONStringer;

public class OverlayLayout {
	private RelativeLayout layout;
	private RelativeLayout.LayoutParams layoutParams;


    /**
     * Margins are 10dp, e.g. 20px at density 2.0. A non-inset view gets them on all four sides,
     * and an inset Standard view only at the bottom.
     */
    public OverlayLayout(Context context, int orientation, AdType adType, boolean insetAdView, boolean overlayAlignWithParent) {
        this.layout = new RelativeLayout(context);
        this.layout.setId(566);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, ScreenLayout.getDeviceMetrics(context));
        this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.layoutParams.alignWithParent = overlayAlignWithParent;
        if (!insetAdView) {
            this.layoutParams.setMargins(dp, dp, dp, dp);
        }
        // Types other than Standard, Fullscreen and Square get no position rule and stay at the
        // top-left.
        if (adType == AdType.Standard) {
            if (insetAdView) {
                this.layoutParams.setMargins(0, 0, 0, dp);
            }
            this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (adType == AdType.Fullscreen || adType == AdType.Square) {
            this.layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    public OverlayLayout() {
	}

	/**
	 * Serializes the same fields as ClientInfoSerializer.toJson. The location object is written
	 * only when a location exists, and accuracy only when the location has one.
	 */
	public static String toJson(LocationInfo data) {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();

            if (data.location != null) {
                stringer.key("location");
                stringer.object();
                // value(double) throws JSONException for NaN or infinite numbers; that exception
                // is swallowed below.
                stringer.key("lat").value(data.location.getLatitude());
                stringer.key("lon").value(data.location.getLongitude());

                if (data.location.hasAccuracy()) {
                    stringer.key("accuracy").value(data.location.getAccuracy());
                }
                stringer.endObject();
            }

            // Offline devices omit internetAccessType; networkType is always written. mnc and mcc
            // are omitted when null.
            if (data.version != AppTrackerHelper.NetworkKind.NO_NETWORK) {
                stringer.key("internetAccessType");
                stringer.value(BottomBannerView.networkName(data.version));
            }
            stringer.key("networkType");
            stringer.value(data.source);

            if (data.provider != null) {
                stringer.key("mnc");
                stringer.value(data.provider);
            }

            if (data.countryCode != null) {
                stringer.key("mcc");
                stringer.value(data.countryCode);
            }


            stringer.endObject();
        } catch (JSONException ignored) {
        }

        return stringer.toString();
    }

	public final View getView() {
        return this.layout;
    }

	public final void applyBorder(Context context) {
        Drawable ninePatch = ImageResources.loadNinePatch(context, "fullscreen_border_yellow");
        ninePatch.setFilterBitmap(true);
        // setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
        // setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.layout.setBackgroundDrawable(ninePatch);
        } else {
            this.layout.setBackground(ninePatch);
        }
    }

    /**
     * Matches the view's size plus 13dp. MATCH_PARENT is copied as is; WRAP_CONTENT uses the
     * measured size, which is 0 before the view is measured. For example, a 100px width at density
     * 2.0 becomes 126px.
     */
    public final void sizeToView(View view) {
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        if (width == LayoutParams.MATCH_PARENT) {
            this.layoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            if (width == LayoutParams.WRAP_CONTENT) {
                width = view.getMeasuredWidth();
            }
            this.layoutParams.width = (int) (width + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0f, ScreenLayout.getDeviceMetrics(this.layout.getContext())));
        }
        if (height == LayoutParams.MATCH_PARENT) {
            this.layoutParams.height = LayoutParams.MATCH_PARENT;
            return;
        }
        if (height == LayoutParams.WRAP_CONTENT) {
            height = view.getMeasuredHeight();
        }
        this.layoutParams.height = (int) (height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0f, ScreenLayout.getDeviceMetrics(this.layout.getContext())));
    }

	public final RelativeLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

	public final int getViewId() {
        return this.layout.getId();
    }

}
