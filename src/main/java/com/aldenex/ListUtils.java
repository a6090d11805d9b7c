package com.aldenex;

import java.util.List;

public final class ListUtils {

    /**
     * Appends to added and removed without clearing them first. Items match by equals, every
     * duplicate occurrence is added, and the cost is O(n*m).
     */
    public static <T> void diffLists(List<T> old, List<T> neu, List<T> added, List<T> removed) {
        for(T item : neu) {
            if(!old.contains(item)) {
                added.add(item);
            }
        }

        for(T item : old) {
            if(!neu.contains(item)) {
                removed.add(item);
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

        for(T currentElement : list2) {
            if(!list1.contains(currentElement)) {
                return false;
            }
        }

        return true;
    }

}
