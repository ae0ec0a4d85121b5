/*
 * Finds an installed app package that matches a messaging target. resolveMessageTarget loads
 * candidate package names from a string-array resource: "vk" picks one array, and any other value,
 * null included, picks the other. It returns the first installed package found in that list, in
 * the package manager's order rather than the array's, or "nosoft" when none is installed.
 */
package org.telsavik.news.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telsavik.news.R;

public class PackResolver {

    private Context mContext;

    public PackResolver(Context context) {
        this.mContext = context;
    }

    public String resolveMessageTarget(String target) {
        List<String> targetList = new ArrayList<>();
        if ("vk".equals(target)) {
            for (String packVk : Arrays.asList(mContext.getResources().getStringArray(R.array.vk))) {
                targetList.add(packVk);
            }
        } else {
            for (String packTg : Arrays.asList(mContext.getResources().getStringArray(R.array.tg))) {
                targetList.add(packTg);
            }
        }

        PackageManager manager = mContext.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        for (PackageInfo pack : installedPackages) {
            if (targetList.contains(pack.packageName)) {
                return pack.packageName;
            }
        }
        return "nosoft";
    }
}
