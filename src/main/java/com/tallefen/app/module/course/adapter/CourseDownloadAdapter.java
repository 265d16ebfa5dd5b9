/*
 * Shows the okgo download records whose extra1 equals courseId, one row each, and lets the user
 * start, pause or delete them. onBindViewHolder fills a row with bindTo, stores the record's task
 * and tag in the holder, and registers a DownloadProgressListener on that task. Later progress
 * callbacks then reach updateProgress on the same holder. The listener checks the holder's tag
 * first, so a row now showing another record is left alone. refresh reloads the filtered list from
 * DownloadManager; it runs after a delete and, posted through the Handler, when a row's progress
 * falls back to zero.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.utils.ByteUtils;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. refresh replaces the whole list, and null is treated as empty by
     * getItemCount.
     */
    private List<Progress> downloads;
    private LayoutInflater inflater;
    /**
     * updateProgress posts refresh through this handler, so the list rebuild runs later on its
     * looper rather than inside the progress callback or the bind that triggered it.
     */
    private Handler handler;
    private Context context;
    /**
     * Filter key compared with each record's extra1 in loadDownloads.
     */
    private String courseId;

    public CourseDownloadAdapter( Context context,List<Progress> downloads,String courseId, Handler handler) {
        this.downloads = downloads;
        this.context = context;
        this.courseId = courseId;
        this.handler = handler;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the list passed to the constructor for a freshly filtered one, so records removed from
     * DownloadManager drop out of the view.
     */
    public void refresh(){
        downloads = loadDownloads();
        notifyDataSetChanged();
    }
    private List<Progress> loadDownloads() {
        // Keeps DownloadManager.getAll order and only records whose extra1 equals courseId. For
        // example, records for courses A, B, A with courseId A give a two-item list. A record with
        // a null extra1 throws here.
        List<Progress> downloads = DownloadManager.getInstance().getAll();
        List<Progress> progresses = new ArrayList<>();
        for (Progress progress : downloads) {
            if (progress.extra1.equals(courseId)) {
                progresses.add(progress);
            }
        }
        return progresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_download, parent, false);
        DownloadViewHolder viewHolder = new DownloadViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With no rows there is nothing to bind, and the position would be out of range.
        if(downloads == null || downloads.size() == 0){
            return;
        }
        Progress progress = downloads.get(position);
        if (progress == null) return;

        DownloadViewHolder holder1 = (DownloadViewHolder) holder;
        holder1.bindTo(holder1,progress);

        // The task is looked up by the record's tag, and a new listener keyed by that tag is
        // registered on it for this holder.
        DownloadTask task = OkDownload.getInstance().getTask(progress.tag).register(new DownloadProgressListener(progress.tag,holder1));
        // Task and tag are kept for the click handlers and the listener's tag check.
        // updateProgress then shows the task's live progress, which may be newer than the stored
        // record bindTo used.
        holder1.setTask(task);
        holder1.setTag(progress.tag);
        holder1.updateProgress(task.progress);
    }

    /**
     * Unregisters, from each task in OkDownload's map, the listener stored under that task's own
     * tag.
     */
    public void unregisterAll() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(task.progress.tag);
        }
    }

    @Override
    public int getItemCount() {
        return downloads == null ? 0 : downloads.size();
    }

    /**
     * Forwards okserver callbacks for one tag to the holder that was bound with it.
     */
    class DownloadProgressListener extends DownloadListener {

        private DownloadViewHolder holder;

        @Override
        public void onFinish(Object o, Progress progress) {
            // The finished object is cast to File before onFileReady, which currently does nothing
            // with it.
            onFileReady((File) o,progress);
        }

        DownloadProgressListener(Object tag, DownloadViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // only update the holder while it still shows this task
            if(tag == holder.getTag()) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed. The row shows the ERROR state through the next
            // updateProgress.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }



        @Override
        public void onRemove(Progress progress) {

        }

        public void onFileReady(File file, Progress progress) {

        }
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout contentLayout;
        private TextView speedView;
        private TextView downloadNumView;
        private TextView deleteView;

        private ProgressBar progressBar;
        private TextView statusView;

        private DownloadTask task;
        /**
         * Tag of the record this holder currently shows; the progress listener compares against
         * it.
         */
        private String tag;

        public DownloadViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.content);
            titleView = view.findViewById(R.id.zjmc);
            speedView = view.findViewById(R.id.speed);
            downloadNumView = view.findViewById(R.id.download_num);
            statusView = view.findViewById(R.id.status);
            progressBar = view.findViewById(R.id.progressBar);
            deleteView = view.findViewById(R.id.delete);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void bindTo(final DownloadViewHolder holder, final Progress progress) {
            // The fileName of the shared Progress object is rewritten in place, so every later
            // reader sees '/' where ';' was.
            progress.fileName = progress.fileName.replace(";", "/");
            String text1 = new String(ByteUtils.toBytes(progress.fileName));
            // drop the four-character file extension
            String text = (text1.substring(0, text1.length()-4));
            holder.titleView.setText(text);
            holder.progressBar.setMax((int) progress.totalSize);
            holder.progressBar.setProgress((int) progress.currentSize);
            // Example: a speed of 2048 is shown as "2.0KB/S".
            float speed = progress.speed/1024;
            holder.speedView.setText(speed+"KB/S");
            // Whole megabytes, truncated: 5,500,000 bytes / 1024 = 5371, / 1024 = 5, so the row
            // shows "5MB/…".
            int i = (int) (progress.currentSize / 1024 / 1024);
            int totalSize = (int) (progress.totalSize / 1024 / 1024);
            holder.downloadNumView.setText(i+"MB/" + totalSize + "MB");
            // The task is fetched again on click, so a recycled holder acts on the record this
            // listener was created for, not on one from an earlier bind.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
                    holder.setTask(task);
                    holder.setTag(progress.tag);
                    holder.onActionClick(holder.speedView);
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadTask task = OkDownload.getInstance().getTask(progress.tag);
                    // The true argument asks okserver to delete the downloaded file as well.
                    // refresh then drops the record from the list.
                    task.remove(true);
                    refresh();

                }
            });

            // Speed is hidden once the sizes match, including when both are still 0.
            if(progress.totalSize == progress.currentSize){
                holder.speedView.setVisibility(View.GONE);
            }else{
                holder.speedView.setVisibility(View.VISIBLE);
            }

        }

        public void updateProgress(Progress progress) {
            // Read before the bar is updated, so a drop back to zero can be detected.
            int previous = progressBar.getProgress();
            progressBar.setMax((int) progress.totalSize);
            progressBar.setProgress((int) progress.currentSize);
            // A bar that falls from a nonzero value to 0 makes the whole list reload from
            // DownloadManager.
            if(previous != 0 && progressBar.getProgress() == 0){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
            float speed = progress.speed/1024;
            speedView.setText(speed+"KB/S");
            int i = (int) (progress.currentSize / 1024 / 1024);
            int totalSize = (int) (progress.totalSize / 1024 / 1024);
            downloadNumView.setText(i+"MB/" + totalSize + "MB");
            // Speed is visible only while LOADING. NONE and PAUSE show the same text, and a status
            // not listed keeps the previous text.
            switch (progress.status) {
                case Progress.NONE:
                    speedView.setVisibility(View.GONE);
                    statusView.setText("已暂停");
                    break;
                case Progress.WAITING:
                    speedView.setVisibility(View.GONE);
                    statusView.setText("等待");
                    break;
                case Progress.ERROR:
                    speedView.setVisibility(View.GONE);
                    statusView.setText("出错");
                    break;
                case Progress.FINISH:
                    speedView.setVisibility(View.GONE);
                    statusView.setText("已完成");
                    break;
                case Progress.LOADING:
                    speedView.setVisibility(View.VISIBLE);
                    statusView.setText("下载中");
                    break;
                    case Progress.PAUSE:
                        speedView.setVisibility(View.GONE);
                        statusView.setText("已暂停");
                        break;
            }
        }
        /**
         * Needs setTask to have run first. NONE, PAUSE and ERROR start the task, LOADING pauses
         * it, FINISH only shows a toast, and WAITING does nothing.
         */
        public void onActionClick(TextView view) {
            Progress progress = task.progress;
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    task.start();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    ToastUtils.showShortToast("已下载完成");
                    break;
                case Progress.ERROR:
                    task.start();
                    break;
                default:
                    break;
            }
            updateProgress(progress);
        }

        public void setTag(String tag){
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

}
