package com.stone.secure.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * Authority of MyFileProvider: the package name plus ".fileprovider".
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * A file: Uri gives its path; a content: Uri gives the file of its MediaStore DATA column.
     * Returns null when the Uri does not lead to a file.
     */
    public static File uri2File(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && cursor.getString(index) != null) {
                        return new File(cursor.getString(index));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 7.0及以上通过MyFileProvider给出content Uri，其余为file Uri
     */
    public static Uri fromFile(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, getAuthority(activity), file);
        }
        return Uri.fromFile(file);
    }

    public static class Path {

        /**
         * The app's external files folder of that type (e.g. Environment.DIRECTORY_DCIM), created
         * if missing; the internal files folder when there is no external storage.
         */
        public static String getSystemFilePath(Context context, String type) {
            File dir = context.getExternalFilesDir(type);
            if (dir == null) {
                dir = new File(context.getFilesDir(), type);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
    }
}
