package com.qx.ymjy.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    /**
     * Writes a whole number in Chinese numerals, as in question titles: 1 gives "一", 10 gives
     * "十", 12 gives "十二", 105 gives "一百零五", 20000 gives "二万". Negative numbers get "负".
     */
    public static String numberToChinese(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        if (num < 0) {
            // The value is widened to long before negating, so Integer.MIN_VALUE does not overflow
            // back to itself.
            return "负" + numberToChinese(-(long) num);
        }
        return numberToChinese((long) num);
    }

    private static String numberToChinese(long num) {
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        // A zero section between two non-zero ones, or a section below 1000 after a higher one,
        // needs a "零" in front of what follows.
        boolean needZero = false;
        while (num > 0) {
            // The number is read in groups of four digits, with 万 for 10^4 and 亿 for 10^8. Every
            // int fits within the 亿 group.
            int section = (int) (num % 10000);
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                result.insert(0, sectionToChinese(section) + SECTION_UNITS[sectionIndex]);
            }
            // For example, in 10005 the low group 5 is below 1000, so a 零 goes before it, giving
            // "一万零五".
            needZero = section < 1000 && section > 0;
            num /= 10000;
            sectionIndex++;
        }
        String text = result.toString();
        if (text.startsWith(DIGITS[0])) {
            text = text.substring(1);
        }
        // 10 to 19 are read "十", "十一"... rather than "一十".
        if (text.startsWith("一十")) {
            text = text.substring(1);
        }
        return text;
    }

    private static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        // zero starts true, so trailing zeros add nothing (20 gives "二十"). A run of zeros inside
        // gives a single 零 (1005 gives "一千零五").
        boolean zero = true;
        for (int unitPos = 0; section > 0; unitPos++) {
            int digit = section % 10;
            if (digit == 0) {
                if (!zero) {
                    zero = true;
                    sb.insert(0, DIGITS[0]);
                }
            } else {
                zero = false;
                sb.insert(0, DIGITS[digit] + UNITS[unitPos]);
            }
            section /= 10;
        }
        return sb.toString();
    }
}
