package com.tallefen.bjgxyzkcgx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tallefen.bjgxyzkcgx.net.HttpHelper;

import java.io.File;

/**
 * Saves a web picture under external storage "bjgxyzkcgx/image/" (named after the URL's last
 * segment), tells the media scanner and toasts where it went. A local path is not copied.
 */
public class ImageSaver {

    public static void saveImage(final Activity activity, String url) {
        if (url == null || !url.startsWith("http")) {
            ToastUtils.showDefaultToast(activity, "图片已存在！");
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) name = System.currentTimeMillis() + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory(), "bjgxyzkcgx/image");
        dir.mkdirs();
        HttpHelper.INSTANCE.downloadFileTo(url, dir.getAbsolutePath(), name, new HttpHelper.Callback2<File>() {
            @Override
            public void onSuccess2(File file) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtils.showDefaultToast(activity, "图片已保存至" + file.getAbsolutePath());
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                ToastUtils.showDefaultToast(activity, errorMsg);
            }
        });
    }
}
