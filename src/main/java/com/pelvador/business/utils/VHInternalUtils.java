/*
 * Static helpers for emptiness checks, mapping role names to role numbers and sort values, reading
 * the device id with a random UUID as fallback, and lenient string-to-number conversions that fall
 * back to 0.
 */
package com.pelvador.business.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.pelvador.business.PelvadorSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VHInternalUtils {
    /**
     * Maps role numbers to sort values: "1" to 8, "2" to 2, "3" to 4, "4" to 6; getOrderNum gives
     * 2 for any key not in the map.
     */
    private static Map<String, Integer> sOrderRoles = new HashMap<>();
    static {
        sOrderRoles.put("1", 8);
        sOrderRoles.put("2", 2);
        sOrderRoles.put("3", 4);
        sOrderRoles.put("4", 6);
    }
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    public static boolean isNotEmpty(Object[] objects) {
        return !isEmpty(objects);
    }

    public static boolean isHost(String role) {
        return TextUtils.equals(role, "1") || TextUtils.equals(role, "host");
    }

    /**
     * Examples: "assistant" becomes "3" and gives 4; "7" stays "7", is not in the map, and gives
     * 2; null becomes "2" and gives 2.
     */
    public static int getOrderNum(String num) {
        num = parseRoleNameToNum(num);
        if (sOrderRoles.containsKey(num)) {
            return sOrderRoles.get(num);
        } else {
            return 2;
        }
    }

    /**
     * Strings made only of digits are returned with no range check, while empty or unknown names
     * map to "2", the same as "user".
     */
    public static String parseRoleNameToNum(String role) {
        if (TextUtils.isEmpty(role)) {
            return "2";
        } else if (TextUtils.isDigitsOnly(role)) {
            return role;
        } else if (TextUtils.equals("host", role)) {
            return "1";
        } else if (TextUtils.equals("user", role)) {
            return "2";
        } else if (TextUtils.equals("assistant", role)) {
            return "3";
        } else if (TextUtils.equals("guest", role)) {
            return "4";
        } else {
            return "2";
        }
    }

    public static String getDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) PelvadorSDK.mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The READ_PHONE_STATE check runs only when SDK_INT is above 23; on 23 or lower the id
            // is read without checking.
            boolean canGetDeviceId = !(Build.VERSION.SDK_INT > 23 && ActivityCompat.checkSelfPermission(PelvadorSDK.mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED);
            if (canGetDeviceId) {
                // Whatever getDeviceId returns, null included, is returned without the UUID
                // fallback.
                String deviceId = manager.getDeviceId();
                return deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the permission is missing or any exception is thrown; each call gives a new
        // random value, so this id differs from call to call.
        return UUID.randomUUID().toString();
    }

    public static int strToInt(String str) {
        if (TextUtils.isEmpty(str) || !TextUtils.isDigitsOnly(str)) {
            return 0;
        }
        // Negative numbers fail isDigitsOnly and give 0, but a digit string beyond int range such
        // as "99999999999" makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(str);
    }

    public static String switchToStrNumber(int number) {
        return String.valueOf(number);
    }

    public static String switchToStrNumber(Integer number) {
        if (number == null){
            return "0";
        }
        return String.valueOf(number);
    }

    /**
     * Digit strings come back unchanged, leading zeros kept ("007" stays "007"), while "" or "-3"
     * give "0".
     */
    public static String switchToStrNumber(String number) {
        if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
            return "0";
        }
        return String.valueOf(number);
    }

}
