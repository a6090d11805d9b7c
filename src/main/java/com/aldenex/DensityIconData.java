package com.aldenex;

/**
 * The built-in bitmap "close_widget", hdpi only; its art is a plain placeholder.
 */
final class DensityIconData {
    static final String hdpi = "close_widget.png";
}
