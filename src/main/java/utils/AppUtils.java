/*
 * Wraps two PackageManager lookups: reading the app's own meta-data, and checking whether another
 * package is installed. NameNotFoundException becomes null or false respectively.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The text of the application's meta-data entry key, or null when there is none. A numeric
     * value is stored as a number, so it is turned back into text.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; without this check
            // the lookup would throw.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // For example, a manifest value of 8080 is stored as an Integer and comes back as
            // "8080".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //判断某程序是否已经安装
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
