package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The web page's chrome client: shows the progress view until a page has loaded, and hands the
 * page's file requests to the host, which answers the callback with the picked file.
 */
public class FileChooserChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        /** Older pages: one file. */
        void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType);

        /** One or more files. */
        void openFileChooser(ValueCallback<Uri[]> uploadMessage);
    }

    private final View progressView;
    private final FileChooserCallback callback;

    public FileChooserChromeClient(Context context, View progressView, FileChooserCallback callback) {
        this.progressView = progressView;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        progressView.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, progress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        callback.openFileChooser(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        callback.openFileChooser(filePathCallback);
        return true;
    }
}
