package com.aldenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.InputStream;

/**
 * Looks up built-in images by asset name. The density comes from the "dprf" preference and
 * defaults to "hdpi".
 */
public class ImageResources {

	private static String densityPrefKey = "dprf";
	private RelativeLayout layout;
	
	public ImageResources() {}
	
	public ImageResources(Context context){
		this.layout = new RelativeLayout(context);
	}

	 	public final ViewGroup getLayout() {
	 		return this.layout;
	 	}

		// Useful methods for handling images
	 	

	    public static Bitmap decodeBitmap(InputStream is) {
	        return BitmapFactory.decodeStream(is);
	    }
		@SuppressWarnings("deprecation")
		 public static NinePatchDrawable loadNinePatch(Context context, String assetName) {
			@SuppressWarnings("rawtypes")
			Class assets = null;
			NinePatchDrawable result = null;

			// An unknown name leaves assets null and the method returns null. A null name throws
			// NullPointerException.
			if (assetName.equals("grad")) {
				assets = DensityImageResources2.class;
			} else if (assetName.equals("fullscreen_border_yellow")) {
				assets = DensityImageAssets.class;
			} else if (assetName.equals("popup_header")) {
				assets = DensityAssetTable.class;
			} else if (assetName.equals("popup_footer")) {
				assets = DensityImages.class;
			} else if (assetName.equals("button")) {
				assets = DensityImageResources.class;

			} else if (assetName.equals("inside_popup")) {
				assets = DensityPngResources.class;

			}

			if (assets != null) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				// The preference is read on every call, so a changed density affects only later
				// loads.
				ImageSource.DecodedImage decodedImage = ImageSource.decode(prefs.getString(densityPrefKey, "hdpi"), assets);
				Bitmap bitmap = decodedImage.getBitmap();
				byte[] chunkBytes = decodedImage.getBytes();
				// The same bytes serve as the nine-patch chunk and are parsed for its padding, so
				// they must form a valid chunk.
				result = new NinePatchDrawable(context.getResources(), bitmap, chunkBytes,
						NinePatchChunk.parseChunk(chunkBytes).padding, null);
			}
			return result;
		}
		@SuppressWarnings("deprecation")
		public static Bitmap loadBitmap(Context context, String assetName) {
			@SuppressWarnings("rawtypes")
			Class assets = null;
			Bitmap result = null;

			// Only these two names are known. Any other name returns null.
			if (assetName.equals("ic_fullscreen_close_yellow")) {
				assets = DensityImageProvider.class;
			} else if (assetName.equals("close_widget")) {
				assets = DensityIconData.class;
			}

			if (assets != null) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				ImageSource.DecodedImage decodedImage = ImageSource.decode(prefs.getString(densityPrefKey, "hdpi"), assets);
				result = decodedImage.getBitmap();
			}
			return result;
		}
		/**
		 * Needs the Context constructor, because the no-argument constructor leaves layout null.
		 */
		public final void post(Runnable r) {
			this.layout.post(r);
		}
}
