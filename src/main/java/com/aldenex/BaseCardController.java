package com.aldenex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseCardController {
    protected final ControllerHost host;
    /**
     * Not set here; null until a subclass assigns it.
     */
    protected List<String> pendingUrls;

    public abstract View createView();
    public abstract void bindItem(RemoteConfig item, int position);
    public abstract void refresh();


    //region ControllerHost
    public interface ControllerHost {
        Context getContext();
        ViewGroup getContainer();
        boolean isVisible();
        void loadImage(String url);
        View.OnTouchListener getTouchListener();
        android.view.View.OnClickListener getClickListener();

        void onReady();
        void onHidden();
        void onClosed();
        void onError();
        void onSizeChanged(int w, int h);

        BitmapCache getImageCache();
        void loadImages(List<String> urls);
    }

    public BaseCardController(ControllerHost host) {
        this.host = host;
    }
    //endregion

}
