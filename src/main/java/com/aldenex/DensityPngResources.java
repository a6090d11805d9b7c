package com.aldenex;

/**
 * The built-in nine-patch "inside_popup", hdpi only; its art is a plain placeholder.
 */
final class DensityPngResources {
    static final String hdpi = "inside_popup.9.png";
}
