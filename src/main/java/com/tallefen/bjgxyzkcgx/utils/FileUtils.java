package com.tallefen.bjgxyzkcgx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.tallefen.bjgxyzkcgx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Local paths of picked files and the app's saved copies of edited images.
 * File type, size text and icon by file name, and opening a local file in another app.
 */
public class FileUtils {

    /**
     * A file path for the Uri: a file Uri's path, MediaStore's _data for a content Uri, or else
     * a copy of the content in the cache dir. Null when the content cannot be read.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // fall back to a copy
        } finally {
            if (cursor != null) cursor.close();
        }
        return copyToCache(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getRealFilePath(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) name = String.valueOf(System.currentTimeMillis());
        File out = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG under external storage "bjgxyzkcgx/" and returns its path, or null
     * if it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = new File(Environment.getExternalStorageDirectory(), "bjgxyzkcgx");
        dir.mkdirs();
        try {
            File file = File.createTempFile("img", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    private static final List<String> PPT = Arrays.asList("ppt", "pptx");
    private static final List<String> EXCEL = Arrays.asList("xls", "xlsx");
    private static final List<String> WORD = Arrays.asList("doc", "docx");
    private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> MUSIC = Arrays.asList("mp3", "wav", "aac", "amr", "m4a", "wma", "ogg", "flac");
    private static final List<String> VIDEO = Arrays.asList("mp4", "avi", "mov", "wmv", "flv", "mkv", "3gp", "rmvb", "m4v");

    /**
     * The lower-case extension without the dot, e.g. "a.PDF" gives "pdf"; "" when there is none.
     */
    public static String getFileType(String fileName) {
        if (fileName == null) return "";
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * One of the R.mipmap.file_* icons that OpenFileActivity lists; file_file for anything else.
     */
    public static int getFileIcon(String fileName) {
        String type = getFileType(fileName);
        if (PPT.contains(type)) return R.mipmap.file_ppt;
        if (EXCEL.contains(type)) return R.mipmap.file_excel;
        if (WORD.contains(type)) return R.mipmap.file_word;
        if ("pdf".equals(type)) return R.mipmap.file_pdf;
        if (PHOTO.contains(type)) return R.mipmap.file_photo;
        if (MUSIC.contains(type)) return R.mipmap.file_music;
        if (VIDEO.contains(type)) return R.mipmap.file_video;
        return R.mipmap.file_file;
    }

    public static int getFileIconRes(String fileName) {
        return getFileIcon(fileName);
    }

    public static int getFileIconResId(String fileName) {
        return getFileIcon(fileName);
    }

    /**
     * Bytes as text with one decimal above 1K, e.g. 10590617 gives "10.1M".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024L * 1024) return String.format(Locale.US, "%.1fK", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024));
        return String.format(Locale.US, "%.1fG", bytes / (1024.0 * 1024 * 1024));
    }

    public static File uriToFile(Uri uri, Activity activity) {
        String path = FileUtils.getRealFilePath(activity, uri);
        return path == null ? null : new File(path);
    }

    public static File getFileFromUri(Uri uri, Activity activity) {
        return uriToFile(uri, activity);
    }

    /**
     * Offers the file to the apps that view its MIME type, through the app's FileProvider.
     */
    public static void openFile(Activity activity, File file) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getName()));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showDefaultToast(activity, "没有可以打开此文件的应用");
        }
    }
}
