package com.aldenex;

/**
 * The built-in nine-patch "popup_footer", hdpi only; its art is a plain placeholder.
 */
final class DensityImages {
    static final String hdpi = "popup_footer.9.png";
}
