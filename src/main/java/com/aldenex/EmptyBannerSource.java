/*
 * An ItemProvider with nothing to offer: hasItems always answers false, and getItems returns null
 * rather than an empty list.
 */
package com.aldenex;

import java.util.List;

public class EmptyBannerSource implements ItemProvider {
    @Override
    public final boolean hasItems() {
        return false;
    }

    @Override
    public final List<AppPackage> getItems() {
        return null;
    }
}
