package com.alreto.ado.core.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Helpers for lists.
 */
public class UtilsArrays {

    /** Keeps the first of each equal item, in the list's order. */
    public static <T> void removeDuplicates(ArrayList<T> list) {
        LinkedHashSet<T> unique = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(unique);
    }
}
