package com.qx.ymjy.utils.net;

import java.util.List;

/**
 * Joins a list's items with commas for display, e.g. the months of an order: "2021-05,2021-06".
 */
public class ListUtils {

    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        // Both a null and an empty list give "". A null item is written as "null".
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
