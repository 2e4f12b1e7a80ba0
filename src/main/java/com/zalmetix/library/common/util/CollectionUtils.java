package com.zalmetix.library.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for converting collections
 */
public class CollectionUtils {

    public static int[] convertIntegerListToArray(List<Integer> integers) {
        int[] ints = new int[integers.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = integers.get(i);
        }
        return ints;
    }

    public static List<Integer> convertIntArrayToIntegerList(int[] ints) {
        List<Integer> integers = new ArrayList<>();
        if (ints != null) {
            for (int i : ints) {
                integers.add(i);
            }
        }
        return integers;
    }
}
