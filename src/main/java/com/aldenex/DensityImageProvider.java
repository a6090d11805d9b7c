package com.aldenex;

/**
 * The built-in bitmap "ic_fullscreen_close_yellow", hdpi only; its art is a plain placeholder.
 */
final class DensityImageProvider {
    static final String hdpi = "ic_fullscreen_close_yellow.png";
}
