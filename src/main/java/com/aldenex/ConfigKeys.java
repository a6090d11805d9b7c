package com.aldenex;

/**
 * Sorted lowercase character runs that BannerContainer.isServiceClassName looks for in the first
 * and second word of a service class name.
 */
final class ConfigKeys {
    static final String secondaryKey = "adt";
    static final String tertiaryKey = "cnsy";
}
