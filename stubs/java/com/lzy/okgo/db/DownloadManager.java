// Stand-in for OkGo 3.x (com.lzy.okgo.db.DownloadManager), written for this project.
package com.lzy.okgo.db;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved download tasks, by tag. Kept in memory (the same Progress objects the tasks update)
 * and as JSON in external storage /download/.okdownload.json, so they survive a restart; a task
 * that was waiting or loading when the process died comes back paused.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Map<String, Progress> map = new LinkedHashMap<>();
    private final File file = new File(Environment.getExternalStorageDirectory(), "download/.okdownload.json");

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
            instance.load();
        }
        return instance;
    }

    private void load() {
        if (!file.exists()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            List<Progress> list = new Gson().fromJson(reader, new TypeToken<List<Progress>>() {
            }.getType());
            if (list == null) return;
            for (Progress p : list) {
                if (p.status == Progress.WAITING || p.status == Progress.LOADING) p.status = Progress.PAUSE;
                p.speed = 0;
                map.put(p.tag, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(map.values());
    }

    /** Every saved task that is not finished. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : map.values()) {
            if (p.status != Progress.FINISH) list.add(p);
        }
        return list;
    }

    public synchronized void replace(Progress progress) {
        map.put(progress.tag, progress);
        flush();
    }

    public synchronized void delete(String tag) {
        map.remove(tag);
        flush();
    }

    /** Writes the current state of the saved tasks to disk. */
    public synchronized void flush() {
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Gson().toJson(new ArrayList<>(map.values()), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
