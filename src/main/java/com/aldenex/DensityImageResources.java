package com.aldenex;

/**
 * The built-in nine-patch "button", hdpi only; its art is a plain placeholder.
 */
final class DensityImageResources {
    static final String hdpi = "button.9.png";
}
