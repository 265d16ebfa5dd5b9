package com.tallefen.bjgxyzkcgx.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Version check against verifySoftVersionUrl. Request: client=android, bbh=this versionName,
 * bbm=this versionCode. Reply: status 200 and result {bbh: latest version name, bbm: latest
 * versionCode, xzlj: apk URL, gxsm: what is new}. A bbm above ours offers the update; otherwise
 * mode 1 (login) stays silent and mode 2 (settings) says it is up to date or shows the failure.
 * Accepting downloads the apk into external storage "bjgxyzkcgx/" once storage may be written
 * (else it asks with request code 100 and the host calls startDownload from
 * onRequestPermissionsResult), then opens the installer.
 */
public class AppUpdater {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private String apkUrl;
    private String latestName;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate(final int mode) {
        final PackageInfo info;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("bbh", info.versionName);
        params.put("bbm", String.valueOf(info.versionCode));
        HttpHelper.INSTANCE.get(activity, ApiEndpoints.verifySoftVersionUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String reply) {
                if (JsonUtils.getStatus(reply) != 200) {
                    if (mode == 2) ToastUtils.showDefaultToast(activity, JsonUtils.getMessage(reply));
                } else if (JsonUtils.getInt(reply, "result", "bbm") > info.versionCode
                        && !JsonUtils.getString(reply, "result", "xzlj").isEmpty()) {
                    apkUrl = JsonUtils.getString(reply, "result", "xzlj");
                    latestName = JsonUtils.getString(reply, "result", "bbh");
                    askToUpdate(JsonUtils.getString(reply, "result", "gxsm"));
                } else if (mode == 2) {
                    ToastUtils.showDefaultToast(activity, "已是最新版本");
                }
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                if (mode == 2) ToastUtils.showDefaultToast(activity, errorMsg);
            }
        });
    }

    private void askToUpdate(String notes) {
        if (activity.isFinishing()) return;
        DialogUtils.showConfirmWithButtons(activity, "发现新版本 V" + latestName, notes, "立即更新", "以后再说",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (EasyPermissions.hasPermissions(activity, STORAGE)) {
                            startDownload();
                        } else {
                            EasyPermissions.requestPermissions(activity, "下载新版本需要存储权限", 100, STORAGE);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Downloads the offered apk and opens the installer; does nothing when no update was offered
     * or storage may not be written.
     */
    public void startDownload() {
        if (apkUrl == null) return;
        if (!EasyPermissions.hasPermissions(activity, STORAGE)) {
            ToastUtils.showDefaultToast(activity, "没有存储权限，无法下载新版本");
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "bjgxyzkcgx");
        dir.mkdirs();
        ToastUtils.showDefaultToast(activity, "正在下载新版本...");
        HttpHelper.INSTANCE.downloadFileTo(apkUrl, dir.getAbsolutePath(), "bjgxyzkcgx_" + latestName + ".apk",
                new HttpHelper.Callback2<File>() {
                    @Override
                    public void onSuccess2(File apk) {
                        install(apk);
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        ToastUtils.showDefaultToast(activity, errorMsg);
                    }
                });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showDefaultToast(activity, "无法打开安装程序");
        }
    }
}
