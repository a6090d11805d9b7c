package com.aldenex;

/**
 * The built-in nine-patch "grad", hdpi only; its art is a plain placeholder.
 */
final class DensityImageResources2 {
    static final String hdpi = "grad.9.png";
}
