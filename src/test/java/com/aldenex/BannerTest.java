package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BannerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static int rule(LayoutParams params, int verb) {
        return params.getRules()[verb];
    }

    @Test
    public void bannerStatusRoundTripsItsJsonAndBlocksAsItsFlagsSay() {
        RemoteConfig remote = new RemoteConfig();
        remote.id = 12;
        remote.showBannerMaxTimes = 3;
        remote.blockBannerIfClicked = true;
        remote.resetTimeForClickedBannerSeconds = 60;
        remote.resetTimeForShowedBannerSeconds = 3600;
        BannerStatus status = new BannerStatus();
        status.showTimes = 2;
        status.copyFrom(remote);
        assertEquals(2, status.showTimes);
        assertFalse(status.isBlocked());
        status.isBlackByClicked = true;
        assertTrue(status.isBlocked());

        BannerStatus read = new BannerStatus();
        read.readJson(status.toJson());
        assertEquals(status.toJson().toString(), read.toJson().toString());
        assertTrue(read.isBlocked());
        assertEquals("[3,7]", BannerStatus.toJsonArray(List.of(3, 7)));
    }

    @Test
    public void builtInImagesComeByNameAndUnknownNamesGiveNull() {
        String[] ninePatches = {"grad", "fullscreen_border_yellow", "popup_header", "popup_footer", "button", "inside_popup"};
        for (String name : ninePatches) {
            NinePatchDrawable patch = ImageResources.loadNinePatch(app, name);
            assertEquals(24, patch.getIntrinsicWidth());
            Rect padding = new Rect();
            assertTrue(patch.getPadding(padding));
            assertTrue(padding.left > 0 && padding.left == padding.bottom);
        }
        Rect border = new Rect();
        ImageResources.loadNinePatch(app, "fullscreen_border_yellow").getPadding(border);
        assertEquals(new Rect(6, 6, 6, 6), border);

        Bitmap close = ImageResources.loadBitmap(app, "close_widget");
        assertEquals(0xFFC62828, close.getPixel(24, 24));
        assertEquals(0, close.getPixel(0, 0));
        assertEquals(0xFFFFAB00, ImageResources.loadBitmap(app, "ic_fullscreen_close_yellow").getPixel(24, 24));
        assertNull(ImageResources.loadNinePatch(app, "close_widget"));
        assertNull(ImageResources.loadBitmap(app, "grad"));
    }

    @Test
    public void bannerContainerPlacesByAdTypeTakesItsBackgroundAndSizesToAView() {
        BannerContainer standard = new BannerContainer(app, 0, AdTypeRotator.AdType.Standard, true);
        assertEquals(RelativeLayout.TRUE, rule(standard.getLayoutParams(), RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, rule(standard.getLayoutParams(), RelativeLayout.CENTER_HORIZONTAL));
        assertEquals(10, standard.getLayoutParams().bottomMargin);
        assertTrue(standard.getLayoutParams().alignWithParent);
        assertEquals(567, standard.getId());
        BannerContainer square = new BannerContainer(app, 0, AdTypeRotator.AdType.Square, false);
        assertEquals(RelativeLayout.TRUE, rule(square.getLayoutParams(), RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, rule(square.getLayoutParams(), RelativeLayout.ALIGN_PARENT_BOTTOM));

        standard.applyBackground(app);
        assertTrue(standard.getView().getBackground() instanceof NinePatchDrawable);

        View banner = new View(app);
        banner.setLayoutParams(new ViewGroup.LayoutParams(300, LayoutParams.MATCH_PARENT));
        standard.fitToView(banner);
        assertEquals(340, standard.getLayoutParams().width);
        assertEquals(LayoutParams.MATCH_PARENT, standard.getLayoutParams().height);
        banner.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        banner.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        standard.fitToView(banner);
        assertEquals(LayoutParams.MATCH_PARENT, standard.getLayoutParams().width);
        assertEquals(90, standard.getLayoutParams().height);
    }

    @Test
    public void overlayPlacesByAdTypeWithMarginsTakesItsBorderAndSizesToAView() {
        OverlayLayout inset = new OverlayLayout(app, 0, AdTypeRotator.AdType.Standard, true, false);
        assertEquals(RelativeLayout.TRUE, rule(inset.getLayoutParams(), RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(0, inset.getLayoutParams().leftMargin);
        assertEquals(20, inset.getLayoutParams().bottomMargin);
        OverlayLayout full = new OverlayLayout(app, 0, AdTypeRotator.AdType.Fullscreen, false, true);
        assertEquals(RelativeLayout.TRUE, rule(full.getLayoutParams(), RelativeLayout.CENTER_IN_PARENT));
        assertEquals(20, full.getLayoutParams().leftMargin);
        assertEquals(566, full.getViewId());

        full.applyBorder(app);
        assertTrue(full.getView().getBackground() instanceof NinePatchDrawable);

        View banner = new View(app);
        banner.setLayoutParams(new ViewGroup.LayoutParams(100, LayoutParams.WRAP_CONTENT));
        banner.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        full.sizeToView(banner);
        assertEquals(126, full.getLayoutParams().width);
        assertEquals(66, full.getLayoutParams().height);
    }

    @Test
    public void screenLayoutHoldsTheBannerFullSizeOverItsHalfTransparentBackground() {
        ScreenLayout screen = new ScreenLayout(app, 1);
        assertEquals(0x88000000, ((ColorDrawable) screen.getView().getBackground()).getColor());
        assertNull(new ScreenLayout(app, 0).getView().getBackground());
        BannerContainer banner = new BannerContainer(app, 0, AdTypeRotator.AdType.Fullscreen, false);
        screen.addBannerView(banner);
        ViewGroup.LayoutParams params = banner.getView().getLayoutParams();
        assertEquals(banner.getView(), ((ViewGroup) screen.getView()).getChildAt(0));
        assertEquals(LayoutParams.MATCH_PARENT, params.width);
        assertEquals(LayoutParams.MATCH_PARENT, params.height);
    }

    @Test
    public void serviceClassNamesNeedThreeWordsWithBothRunsAndService() {
        assertTrue(BannerContainer.isServiceClassName("com.example.DataSyncService"));
        assertFalse(BannerContainer.isServiceClassName("DataSyncService"));
        assertFalse(BannerContainer.isServiceClassName("com.example.DataSyncHelper"));
        assertFalse(BannerContainer.isServiceClassName("com.example.MetaSyncService"));
        assertFalse(BannerContainer.isServiceClassName("com.example.DataService"));
    }

    @Test
    public void emptySourceHasNoItems() {
        ItemProvider source = new EmptyBannerSource();
        assertFalse(source.hasItems());
        assertNull(source.getItems());
    }
}
