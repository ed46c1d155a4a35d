package com.talvaria.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字分段
 */
public class SplitStringUtil {

    /**
     * Splits text into pieces of length chars, in order; the last piece may be shorter.
     */
    public static List<String> getStrList(String text, int length) {
        List<String> list = new ArrayList<String>();
        for (int start = 0; start < text.length(); start += length) {
            list.add(text.substring(start, Math.min(start + length, text.length())));
        }
        return list;
    }
}
