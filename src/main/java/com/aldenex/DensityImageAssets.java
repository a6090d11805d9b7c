package com.aldenex;

/**
 * The built-in nine-patch "fullscreen_border_yellow", hdpi only; its art is a plain placeholder.
 */
final class DensityImageAssets {
    static final String hdpi = "fullscreen_border_yellow.9.png";
}
