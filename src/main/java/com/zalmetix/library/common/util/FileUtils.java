/*
 * Turns file paths into content URIs and into view or share intents for other apps, and copies
 * bundled assets to storage. Both intent builders go through getUriFromFile. They then resolve a
 * MIME type in three steps: URLConnection's guess from the name, then the extension tables in
 * getFileType, and last the raw extension. open is the one entry point that also launches the
 * viewer and reports failure with a toast.
 */
package com.zalmetix.library.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.zalmetix.decatur.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileUtils {

    /**
     * Builds the view intent and starts it; the FLAG_ACTIVITY_NEW_TASK set by getIntentFromPath
     * lets a non-activity context start it.
     */
    public static void open(Context context, String fileProviderAuthority, String path, String toastMessageOnFailure) {

        Intent intent = getIntentFromPath(context, fileProviderAuthority, path);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, toastMessageOnFailure, Toast.LENGTH_LONG).show();
            Log.e(e);
        }
    }

    public static Intent getIntentFromPath(Context context, String fileProviderAuthority, String uri) {

        Intent intent = new Intent();

        // Read permission on the content URI goes to whichever app receives the intent;
        // launch-adjacent asks for split-screen placement where supported.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        Uri uriFile = getUriFromFile(context, fileProviderAuthority, uri);

        // When the path is null or empty, the intent is returned with no data or type.
        if (uriFile != null) {
            String mime = getFileTypeFromURI(uriFile);

            // Neither guess matched, so the extension becomes an application subtype: a URI ending
            // in "data.xyz" gives "application/xyz".
            if (mime == null) {
                try {
                    intent.setDataAndType(uriFile, "application/" + getFileExtension(uriFile.getPath()));
                } catch (Exception e) {
                    // If getPath returns null, getFileExtension throws, and the data is set
                    // without a type.
                    intent.setData(uriFile);
                }
            } else {
                intent.setDataAndType(uriFile, mime);
            }
        }
        return intent;
    }

    public static Intent getShareIntentFromPath(Activity activity, String fileProviderAuthority, String uri) {
        // ShareCompat builds an ACTION_SEND intent that carries the calling activity's identity.
        Intent intent = ShareCompat.IntentBuilder.from(activity).getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);

        Uri uriFile = getUriFromFile(activity, fileProviderAuthority, uri);
        if (uriFile != null) {

            intent.putExtra(Intent.EXTRA_STREAM, uriFile);

            String mime = getFileTypeFromURI(uriFile);

            if (mime == null) {
                try {
                    // Here the fallback is the bare extension, without the application/ prefix
                    // used in getIntentFromPath.
                    mime = getFileExtension(uriFile.getPath());
                } catch (Exception e) {
                    Log.e(e);
                }
            }

            intent.setType(mime);

            // Each app that can handle the send is granted read and write access to the URI up
            // front, since this intent carries no grant flags of its own.
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, uriFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        return intent;
    }

    public static String getFileExtension(String path) {
        // Takes everything after the last dot; with no dot, lastIndexOf gives -1, so "README"
        // comes back whole.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    private static String getFileTypeFromURI(Uri uri) {
        String mime = URLConnection.guessContentTypeFromName(uri.toString());
        // Falls back to the local extension tables when the platform cannot guess a type from the
        // name.
        return (mime == null) ? getFileType(uri.toString()) : mime;
    }

    private static String getFileType(String fileName) {
        String type = null;

        // Splits on literal dots, so "a.b.mp3" ends in "mp3"; a name with no dot yields one
        // element and the method returns null.
        String[] arr = fileName.split("\\.");
        if (arr != null && arr.length > 1) {
            String extension = arr[arr.length - 1];

            String[] videoArray = {"AAF", "3GP", "GIF", "ASF", "Divx", "AVCHD", "AVI", "CAM", "DAT", "DSHv", "FLV",
                    "M1V", "M2V", "FLA", "FLR", "SOL", "M4V", "mkv", "WRAP", "MNG", "mov", "MPEG", "mpg", "mpe",
                    "MPEG-4", "mp4", "MXF", "ROQ", "NSV", "Ogg", "RM", "SVI", "SMI", "SWF", "WMV"};

            String[] audioArray = {"3gp", "aac", "act", "AIFF", "ALAC", "amr", "Au", "awb", "dct", "dss",
                    "dvf", "flac", "gsm", "iklax", "IVS", "m4a", "m4p", "mmf", "mp3", "mpc", "msv", "ogg",
                    "Opus", "ra", "raw", "TTA", "vox", "wav", "wv", "wma"};

            for (int index = 0; index < videoArray.length; index++) {
                if (extension.equalsIgnoreCase(videoArray[index])) {
                    return "video/*";
                }
            }

            for (int index = 0; index < audioArray.length; index++) {
                if (extension.equalsIgnoreCase(audioArray[index])) {
                    type = "audio/*";
                    break;
                }
            }
        }

        return type;
    }

    public static Uri getUriFromFile(Context context, String fileProviderAuthority, String path) {

        // Null, empty or separator-only paths give no URI, and callers then skip setting data.
        if (path == null || File.pathSeparator.equals(path) || path.isEmpty()) {
            return null;
        }

        File file = new File(path);

        // Most devices get a FileProvider content URI under the given authority, which must be
        // configured to cover the file's folder; the matched devices get a plain file URI instead.
        if (!isKindleFirePreLollipop()) {
            return FileProvider.getUriForFile(context, fileProviderAuthority, file);
        }

        return Uri.fromFile(file);
    }


    private static boolean isKindleFirePreLollipop() {
        // Matches one manufacturer's tablets: an exact model name, or models starting with "KF"
        // below API 21.
        return Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("Kindle Fire")
                || (Build.MODEL.startsWith("KF") && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP));
    }

    public static void copyFileFromAssets(Context context, String fileNameInAssets, String filePath) throws IOException {
        try (InputStream inputStream = context.getAssets().open(fileNameInAssets)) {
            // The copy keeps the asset's name inside filePath; missing parent folders are created
            // first, so an asset name with subfolders is mirrored below filePath.
            File file = new File(filePath, fileNameInAssets);
            file.getParentFile().mkdirs();
            // Try-with-resources closes both streams, output before input, even when the copy
            // throws.
            try (OutputStream outputStream = new FileOutputStream(file)) {
                copyFile(inputStream, outputStream);
            }
        }
    }

    private static void copyFile(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Only the count actually read is written, so the last partial buffer is not padded.
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

}
