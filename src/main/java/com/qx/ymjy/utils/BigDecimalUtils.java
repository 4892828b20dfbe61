package com.qx.ymjy.utils;

import java.math.BigDecimal;

/**
 * 精度计算
 *
 */

public class BigDecimalUtils {
    /**
     * 提供精确的加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(String v1, String v2) {
        // Invalid or null input makes this return "0" rather than throw.
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // Result is truncated toward zero to two decimals, then trailing zeros dropped, e.g.
            // "1.239" + "1" gives "2.23".
            result = b1.add(b2).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String sub(String v1, String v2) {
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // Truncation is toward zero, so "-1.239" - "0" gives "-1.23".
            result = b1.subtract(b2).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 提供精确的乘法运算
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String mul(String v1, String v2) {
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // For example "0.333" * "3" gives "0.99", not "1".
            result = b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，保留2位小数，以后的数字直接舍去。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static String div(String v1, String v2) {
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            //保留2位小数  BigDecimal.ROUND_DOWN（直接舍去） 然后去掉多余小数点
            result = b1.divide(b2, 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * 除以10000
     *
     * @param v1 数字
     * @return 商不小于1时返回商加"万"，否则返回原数字；解析失败时返回"0"
     */
    public static String divTenThousand(String v1) {
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal("10000");
            //保留2位小数  BigDecimal.ROUND_DOWN（直接舍去） 然后去掉多余小数点
            result = b1.divide(b2, 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
            // Only quotients of at least 1 get the suffix, so "9999" returns "9999" unchanged.
            if (BigDecimalUtils.compareAndEqual(result, "1")) {
                v1 = result + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure result is still "0", so "0" is returned.
            v1 = result;
        }
        return v1;
    }

    /**
     * 提供精确的小数位四舍五入处理(bigDecimal自带方法)
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        // Zero is allowed despite the message; only negative scales are rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // Going through Double.toString keeps the shortest decimal form, so 2.675 rounds to 2.68.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return (b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * * 提供精确的小数位截断处理(固定保留两位，多余位直接舍去)
     * * @param v 需要处理的数字
     * * @return 截断后的结果
     */
    public static String round(String v) {
        /**
         * 保留两位小数点 然后去除小数点后面无用的0 去掉科学记数法
         */
        BigDecimal b = new BigDecimal(v);
        // Unlike add and the others, invalid input throws NumberFormatException here.
        return b.setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }


    /**
     * 求余
     *
     * @param v     被除数
     * @param divisor  除数
     * @param scale 结果保留位数
     * @return 余数
     */
    public static String remainder(String v, String divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(v);
        BigDecimal d = new BigDecimal(divisor);
        // The remainder keeps the sign of v, e.g. "-7" and "3" with scale 1 give "-1.0".
        return b.remainder(d).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 拿两个数字大小,可以指定比较数字大小比较
     *
     * @param v1 第一个参数
     * @param v2 第二个参数
     * @return true v1>v2   false v1<=v2
     */
    public static boolean compare(String v1, String v2) {
        // Unparsable input throws here; there is no fallback value.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "2.0" and "2" count as equal.
        if (b1.compareTo(b2) > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 拿两个数字大小,可以指定比较数字大小比较 （大于等于）
     *
     * @param v1 第一个参数
     * @param v2 第二个参数
     * @return true v1>=v2   false v1<v2
     */
    public static boolean compareAndEqual(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        if (b1.compareTo(b2) >= 0) {
            return true;
        } else {
            return false;
        }

    }

}
