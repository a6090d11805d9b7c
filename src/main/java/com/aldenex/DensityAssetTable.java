package com.aldenex;

/**
 * The built-in nine-patch "popup_header", hdpi only; its art is a plain placeholder.
 */
final class DensityAssetTable {
    static final String hdpi = "popup_header.9.png";
}
