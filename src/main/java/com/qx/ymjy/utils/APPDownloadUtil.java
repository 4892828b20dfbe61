/*
 * Two stateless helpers for other apps. One tests whether a package is installed by scanning the
 * installed-package list. The other opens an app's store page through a market URI, optionally
 * pinned to one store.
 */
package com.qx.ymjy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class APPDownloadUtil {
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for basic info only. Each call fetches and scans the whole installed list,
        // so the cost grows with the number of installed apps.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null){
            for (int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // The match is exact and case-sensitive against the collected names.
        return pName.contains(packageName);
    }
    public static void launchAppDetail(Context context,String appPkg, String marketPkg) {
        try {
            // A null or empty appPkg opens nothing.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without marketPkg the system picks any handler for market URIs; with it, only that
            // store can receive the intent.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets a non-Activity context start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
