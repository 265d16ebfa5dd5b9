/*
 * Callback that receives a download's progress as a whole percent.
 */
package com.tallefen.bjgxyzkcgx.imageshow.progress;

/**
 * desc:拦截下载接口
 */

public interface ProgressListener {
    void onProgress(int progress);
}
