/*
 * Wraps Android runtime-permission checks and requests so callers use one API on every SDK level:
 * below API 23 every permission counts as granted and requests do nothing. A boolean per
 * permission in the default shared preferences records whether the app has already asked.
 * shouldAskForPermission combines that flag with the grant state and the system rationale flag to
 * decide whether asking again is worthwhile. The camera, storage, contacts and fine-location
 * helpers only fix the permission name and delegate to the generic methods. Requesting does not
 * set the flag, so callers mark it themselves.
 */
package com.zalmetix.library.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionUtils {

    /**
     * Platform permission names; each also serves as the shared-preference key for its asked flag.
     */
    public final static String PERMS_LOCATION_FINE = android.Manifest.permission.ACCESS_FINE_LOCATION;
    public final static String PERMS_CAMERA = android.Manifest.permission.CAMERA;
    public final static String PERMS_READ_CONTACTS = android.Manifest.permission.READ_CONTACTS;
    public final static String PERMS_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * True from API 23 on, since LOLLIPOP_MR1 is API 22; the other methods short-circuit when this
     * is false.
     */
    public static boolean useRunTimePermissions() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Stops at the first permission not held and returns false; an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {

        for (String perm : permissions) {
            if (!hasPermission(context, perm)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Before API 23 permissions are granted at install time, so true is returned without querying
     * the system.
     */
    public static boolean hasPermission(Context context, String permission) {

        if (!useRunTimePermissions()) {
            return true;
        }

        return (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with the given code; on
     * older SDKs nothing is requested, so no callback follows.
     */
    public static void requestPermissions(Activity activity, String[] permissionsArray, int onRequestPermissionCode) {
        if (useRunTimePermissions()) {
            activity.requestPermissions(permissionsArray, onRequestPermissionCode);
        }
    }

    /**
     * Same as the activity overload, but the result is delivered to the fragment's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment fragment, String[] permissionsArray, int onRequestPermissionCode) {
        if (useRunTimePermissions()) {
            fragment.requestPermissions(permissionsArray, onRequestPermissionCode);
        }
    }

    /**
     * Always false below API 23, where no rationale applies.
     */
    public static boolean shouldShowRational(Activity activity, String permission) {
        if (useRunTimePermissions()) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        return false;
    }

    /**
     * For example, on API 23+ with the camera not granted: if never marked as asked, this returns
     * true; once marked, it returns whatever shouldShowRational reports.
     */
    public static boolean shouldAskForPermission(Activity activity, String permission) {

        if (!useRunTimePermissions()) {
            return false;
        }

        if (hasPermission(activity, permission)) {
            return false;
        }

        //we ahve to track that we've asked.
        if (!hasAskedForPermission(activity, permission)) {
            // First request: nothing stored yet, so asking is always worthwhile.
            return true;
        }

        // After a plain denial the system flag is true; after the user chose not to be asked again
        // it is false, so this returns false and goToAppSettings is the remaining route.
        return shouldShowRational(activity, permission);
    }

    /**
     * Opens the system details screen for this app's own package, where the user can grant
     * permissions manually.
     */
    public static void goToAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starts the settings screen in its own task rather than on this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    //Storing

    public static boolean hasAskedForPermission(Context context, String permission) {
        // Reads the flag under the raw permission name; a permission never marked reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(permission, false);
    }

    /**
     * apply() commits asynchronously, but the in-memory value is visible to hasAskedForPermission
     * at once.
     */
    public static void markedPermissionAsAsked(Context context, String permission) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(permission, true).apply();
    }

    /**
     * Camera shortcut for hasPermission; true on pre-23 devices.
     */
    public static boolean hasPermissionForCamera(Context context) {
        return hasPermission(context, PERMS_CAMERA);
    }

    public static void requestPermissionsForCamera(Activity activity, int onRequestPermissionCode) {
        String[] permissions = new String[]{PERMS_CAMERA};
        requestPermissions(activity, permissions, onRequestPermissionCode);
    }

    public static void requestPermissionsForCamera(Fragment fragment, int onRequestPermissionCode) {
        String[] permissions = new String[]{PERMS_CAMERA};
        requestPermissions(fragment, permissions, onRequestPermissionCode);
    }

    /**
     * Must be called by the caller after requesting, or shouldAskForCameraPermission keeps
     * returning true.
     */
    public static void markedPermissionAsAskedForCamera(Context context) {
        markedPermissionAsAsked(context, PERMS_CAMERA);
    }

    public static boolean shouldAskForCameraPermission(Activity activity) {
        return shouldAskForPermission(activity, PERMS_CAMERA);
    }

    public static boolean hasPermissionForExternalStorage(Context context) {
        return hasPermission(context, PERMS_WRITE_EXTERNAL_STORAGE);
    }

    public static void markedPermissionAsAskedForExternalStorage(Context context) {
        markedPermissionAsAsked(context, PERMS_WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldAskForExternalStoragePermission(Activity activity) {
        return shouldAskForPermission(activity, PERMS_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Appends to the caller's list for building a batch request; no duplicate check is made.
     */
    public static void addExternalStoragePermissionToList(List<String> permList) {
        permList.add(PERMS_WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowRationalForExternalStorage(Activity activity) {
        return shouldShowRational(activity, PERMS_WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionForReadContacts(Context context) {
        return hasPermission(context, PERMS_READ_CONTACTS);
    }

    public static void markedPermissionAsAskedForReadContacts(Context context) {
        markedPermissionAsAsked(context, PERMS_READ_CONTACTS);
    }

    public static boolean shouldAskForReadContactsPermission(Activity activity) {
        return shouldAskForPermission(activity, PERMS_READ_CONTACTS);
    }

    /**
     * Appends the contacts permission to the caller's list without checking whether it is already
     * present.
     */
    public static void addReadContactsPermissionToList(List<String> permList) {
        permList.add(PERMS_READ_CONTACTS);
    }

    public static void requestPermissionsForReadContacts(Activity activity, int onRequestPermissionCode) {
        String[] permissions = new String[]{PERMS_READ_CONTACTS};
        requestPermissions(activity, permissions, onRequestPermissionCode);
    }

    public static boolean shouldShowRationalForReadContacts(Activity activity) {
        return shouldShowRational(activity, PERMS_READ_CONTACTS);
    }

    public static boolean hasPermissionForFineLocation(Context context) {
        return hasPermission(context, PERMS_LOCATION_FINE);
    }

    public static void requestPermissionsForFineLocation(Activity activity, int onRequestPermissionCode) {
        String[] permissions = new String[]{PERMS_LOCATION_FINE};
        requestPermissions(activity, permissions, onRequestPermissionCode);
    }

    public static void requestPermissionsForFineLocation(Fragment fragment, int onRequestPermissionCode) {
        String[] permissions = new String[]{PERMS_LOCATION_FINE};
        requestPermissions(fragment, permissions, onRequestPermissionCode);
    }

    public static void markedPermissionAsAskedForFineLocation(Context context) {
        markedPermissionAsAsked(context, PERMS_LOCATION_FINE);
    }

    /**
     * Same decision as shouldAskForPermission, fixed to fine location.
     */
    public static boolean shouldAskForFineLocation(Activity activity) {
        return shouldAskForPermission(activity, PERMS_LOCATION_FINE);
    }
}
