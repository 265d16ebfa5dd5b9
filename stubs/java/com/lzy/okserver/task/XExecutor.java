// Stand-in for OkServer 2.x (com.lzy.okserver.task.XExecutor), written for this project.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download thread pool: at most corePoolSize tasks run, the rest queue. Tells the
 * OnAllTaskEndListeners (on the main thread) when a task ends and none is left running or queued.
 */
public class XExecutor extends ThreadPoolExecutor {
    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    public XExecutor() {
        super(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (getQueue().isEmpty() && getActiveCount() <= 1) { // 1: the thread finishing r
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OnAllTaskEndListener l : listeners) l.onAllTaskEnd();
            });
        }
    }
}
