/*
 * Checks whether two fixed external apps report the given identifier as accepted, by querying each
 * app's ContentProvider. isStickerPackAdded first uses isAppEnabled to require that at least one
 * of packageOne and packageTwo is installed and enabled, then calls queryProviderFlag for both.
 * queryProviderFlag treats a disabled or missing app as passing, so only the enabled apps decide
 * the result. Each query builds a content Uri from the package name plus authoritySuffix,
 * pathSegment and two query parameters, and reads one integer column from the first row.
 */
package app.sticker.pack;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.StringUtils;
import core.Logger;

/**
 * 通过目标应用暴露的 ContentProvider 查询其是否授权当前调用
 */
public final class ProviderChecker {

    /**
     * Log tag shared by every Logger.log call in queryProviderFlag.
     */
    public static final String TAG = StringUtils.decodeText("", "");

    // Uri 查询参数的键与约定值
    public static final String paramKeyA = StringUtils.decodeText("", "");
    public static final String paramKeyB = StringUtils.decodeText("", "");
    /**
     * Sent under paramKeyA on every query, while paramKeyB carries the caller's identifier.
     */
    public static final String paramValue = StringUtils.decodeText("", "");

    // 需要检查的两个应用包名
    public static final String packageOne = StringUtils.decodeText("", "");
    public static final String packageTwo = StringUtils.decodeText("", "");
    // 拼接在包名之后构成 Provider 的 authority
    public static final String authoritySuffix = StringUtils.decodeText("", "");

    public static final String pathSegment = StringUtils.decodeText("", ""); // 查询 Uri 的路径
    public static final String columnName = StringUtils.decodeText("", ""); // 查询结果中读取的列名

    /**
     * 判断某个包名对应的 App 是否已安装且处于启用状态
     */
    public static boolean isAppEnabled(PackageManager packageManager, String applicationId) {
        try {
            // Flags 0 requests no extra data, because only the enabled flag is read.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(applicationId, 0);
            return appInfo != null && appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package raises NameNotFoundException, which is reported as not
            // enabled instead of being thrown.
            return false;
        }
    }

    /**
     * 两个目标应用中至少有一个已启用，且每个已启用的应用的 Provider 都返回授权时返回 true
     *
     * @param context          调用方 Activity
     * @param identifier 作为查询参数传给目标 Provider 的值
     * @return 条件都满足返回 true，否则返回 false
     */
    public static boolean isStickerPackAdded(AppCompatActivity context, String identifier) {
        try {
            PackageManager pm = context.getPackageManager();
            boolean firstEnabled = isAppEnabled(pm, packageOne);
            // Returns false early only when neither app is enabled. The check for packageTwo is
            // skipped when packageOne is already enabled.
            if (!firstEnabled && !isAppEnabled(pm, packageTwo)) return false;

            // Both packages are queried even when one is disabled, because queryProviderFlag
            // returns true for a disabled app. Example: packageOne is enabled and its provider
            // returns 1, and packageTwo is not installed, so true && true gives true. If
            // packageOne returned 0, the result would be false.
            boolean firstGranted = queryProviderFlag(context, identifier, packageOne);
            boolean secondGranted = queryProviderFlag(context, identifier, packageTwo);
            return firstGranted && secondGranted;
        } catch (Exception e) {
            // Any runtime error not handled further down, for example from the package manager, is
            // reported as not added.
            return false;
        }
    }

    /**
     * 查询目标应用的 ContentProvider，判断返回的列值是否为 1
     *
     * @param context          调用方 Activity
     * @param identifier 作为查询参数传给目标 Provider 的值
     * @param targetPackage    目标应用的包名
     * @return 目标应用未启用时返回 true；查询结果为 1 时返回 true，否则返回 false
     */
    public static boolean queryProviderFlag(AppCompatActivity context, String identifier, String targetPackage) {
        // Returning true for a disabled target keeps it neutral in the AND done by
        // isStickerPackAdded.
        PackageManager pm = context.getPackageManager();
        // 目标应用未启用时无需查询
        if (!isAppEnabled(pm, targetPackage)) return true;

        String authority = new StringBuilder(targetPackage).append(authoritySuffix).toString();

        // A null result means no provider is registered under this authority, so there is nothing
        // to query and the check fails.
        ProviderInfo provider = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (provider == null) {
            Logger.log(TAG,StringUtils.decodeText("",""));
            return false;
        }

        Uri uri = new Uri.Builder()
                .scheme(StringUtils.decodeText("", ""))
                .authority(authority).appendPath(pathSegment)
                .appendQueryParameter(paramKeyA, paramValue).appendQueryParameter(paramKeyB, identifier).build();
        try {
            // The null projection and selection ask for all columns with no filter, because the
            // provider receives its input through the Uri's query parameters.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read. An empty cursor skips to the final log and
                    // returns false.
                    if (cursor.moveToFirst()) {
                        // Throws if the column is absent, and the outer catch turns that into
                        // false.
                        int colIndex = cursor.getColumnIndexOrThrow(columnName);
                        int capture = cursor.getInt(colIndex);
                        Logger.log(TAG, StringUtils.decodeText("", "") + capture);
                        // Any value other than exactly 1, such as 0 or 2, counts as not granted.
                        // The finally block closes the cursor before this return completes.
                        return capture == 1;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Errors raised by the query, such as a provider refusing access or a missing column,
            // are logged with their message and then fall through to false.
            Logger.log(TAG, StringUtils.decodeText("", "") + e.getLocalizedMessage());
        }
        Logger.log(TAG, StringUtils.decodeText("", ""));
        return false; // 无结果或查询异常都视为不成功
    }
}
