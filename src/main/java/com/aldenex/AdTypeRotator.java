package com.aldenex;

public final class AdTypeRotator {

    /**
     * Standard banners sit at the bottom centre; Fullscreen and Square ones are centred.
     */
    public enum AdType {
        Standard,
        Fullscreen,
        Square
    }
}
