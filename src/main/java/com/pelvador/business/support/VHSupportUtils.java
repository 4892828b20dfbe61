/*
 * Chooses the avatar to show for a webinar, preferring the join_info avatar and returning "" when
 * info is null.
 */
package com.pelvador.business.support;

import android.text.TextUtils;

import com.pelvador.vhss.data.WebinarInfoData;

public class VHSupportUtils {

    public static String getHeaderIcon(WebinarInfoData info) {
        String headerIcon = "";
        if(info == null) {
            return headerIcon;
        }

        if (info.join_info != null) {
            headerIcon = info.join_info.avatar;
        }

        // A null or empty join avatar falls back to the avatar of the webinar's userinfo, when
        // both of those objects exist.
        if(TextUtils.isEmpty(headerIcon)) {
            if(info.getWebinar() != null && info.getWebinar().getUserinfo() != null) {
                headerIcon = info.getWebinar().getUserinfo().avatar;
            }
        }
        return headerIcon;
    }
}
