// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback), written for this project.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Writes the body to folder/fileName and delivers the File. The default folder is
 * external storage /download, the default name the last segment of the URL.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String folder;
    private final String fileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        folder = destFileDir;
        fileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = folder != null ? folder : Environment.getExternalStorageDirectory().getPath() + "/download";
        String name = fileName;
        // The name comes only from the URL's last path segment; OkGo's FileCallback first tries
        // the Content-Disposition header.
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download";
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.fileName = name;
        progress.filePath = file.getPath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            progress.copy(in, out, 200, () -> main.post(() -> downloadProgress(progress)));
        }
        progress.totalSize = progress.currentSize;
        progress.fraction = 1;
        progress.speed = 0;
        progress.status = Progress.FINISH;
        main.post(() -> downloadProgress(progress));
        return file;
    }
}
