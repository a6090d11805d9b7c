package com.aldenex;

import java.util.List;

public interface ItemProvider {
    boolean hasItems();

    List<AppPackage> getItems();
}
