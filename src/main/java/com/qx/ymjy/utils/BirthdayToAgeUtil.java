package com.qx.ymjy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 生日转年龄
 */
public class BirthdayToAgeUtil {

    /**
     * Turns a "yyyy-MM-dd" birthday into full years of age today, as text. One day before the
     * birthday, 2000-06-02 on 2020-06-01 gives "19". An unreadable or future date gives "0".
     */
    public static String BirthdayToAge(String birthday) {
        Date birth;
        try {
            birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        if (born.after(now)) {
            return "0";
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The birthday has not come yet this year.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }
}
