package com.aldenex;

import java.util.List;

public final class ListUtils {

    /**
     * Appends to added and removed without clearing them first. Items match by equals, every
     * duplicate occurrence is added, and the cost is O(n*m).
     */
    public static <T> void diffLists(List<T> old, List<T> neu, List<T> added, List<T> removed) {
        for(T cardView : neu) {
            if(!old.contains(cardView)) {
                added.add(cardView);
            }
        }

        for(T cardView : old) {
            if(!neu.contains(cardView)) {
                removed.add(cardView);
            }
        }

    }

    /**
     * Compares as sets: order and counts are ignored, e.g. [a, a, b] and [a, b] give true.
     */
    public static <T> boolean sameElements(List<T> list1, List<T> list2) {
        for(T currentElement : list1) {
            if(!list2.contains(currentElement)) {
                return false;
            }
        }

        for(T usedCellViews : list2) {
            if(!list1.contains(usedCellViews)) {
                return false;
            }
        }

        return true;
    }

}
