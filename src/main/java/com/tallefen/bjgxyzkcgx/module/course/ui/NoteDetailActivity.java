/*
 * Shows one note and lets the user delete it. initListeners reads the note id and title from the
 * intent, then calls loadDetail. loadDetail fetches the note, writes the author and time, and
 * hands the HTML body to renderContent. renderContent splits the body on an IO thread and appends
 * each part on the main thread, in order, as an image view or a text view; it hides the loading
 * view when done. deleteNote posts the id and, on a 200 reply, finishes with result code 10011 so
 * the list screen can reload. The render subscription is kept so onDestroy can stop it.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.course.bean.note.NoteInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageParser;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.xrichtext.RichTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 笔记详情
 */

public class NoteDetailActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.content_tv)
    RichTextView contentTv;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * Read from the bjdm extra and sent with both the detail and delete requests.
     */
    private String noteId;
    /**
     * Kept so that onDestroy can stop a render that is still running.
     */
    private Subscription contentSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @OnClick({R.id.back_img,
            R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.delete_tv:
                deleteNote();
                break;
        }
    }

    @Override
    public void initListeners() {
        // noteId must be set before loadDetail or any delete, since both requests send it.
        noteId = getIntent().getStringExtra("bjdm");
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);

        loadDetail();
    }


    public void loadDetail() {
        loading.setVisibility(View.VISIBLE);
        String username = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", username);
        params.put("bjdm", noteId);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryClassDetailAppUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                int code = JsonUtils.getCode(s);
                // On a 200 reply the loading view stays visible. It is hidden only when rendering
                // completes or fails.
                if (code == 200) {
                    NoteInfo noteInfo = JsonUtils.getObject(s, "result", "bjmap", NoteInfo.class);
                    // Clearing and rendering are posted to contentTv, so they run on the main
                    // thread's queue.
                    contentTv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first keeps a repeated load from appending a second copy of
                            // the content.
                            contentTv.clearAllLayout();
                            renderContent(noteInfo.getBJNR());
                        }
                    });
                    // Two values joined by four spaces: the XM field, then the submit time.
                    nameTv.setText(noteInfo.getXM() + "    " + noteInfo.getTJSJ());
                } else {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, "加载失败");
                }
            }

            @Override
            public void onFailure(String msg, Throwable exception) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    /**
     * 更新超文本内容
     *
     * @param content html标签文本
     */
    private void renderContent(final String content) {
        // Splitting runs on the IO scheduler and views are touched only on the main thread.
        // onBackpressureBuffer holds parts when the main thread falls behind.
        contentSubscription = Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        emitContentParts(subscriber, content);
                    }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String part) {
                        showContent(part);
                    }

                    @Override
                    public void onCompleted() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setVisibility(View.GONE);
                        showToast("解析错误：图片不存在或已损坏");
                        Log.e("NOteDetailActivity", "onError: " + e.getMessage());
                    }

                    /**
                     * 显示切割后的内容
                     */
                    private void showContent(String part) {

                        // A part counts as an image only if it contains both "<img" and "src=".
                        // HtmlImageParser then pulls the image URL out of it.
                        if (part.contains("<img") && part.contains("src=")) {
                            String imgUrl = HtmlImageParser.parseImages(part);
                            // Appending at getLastIndex keeps the views in the order the parts
                            // were emitted.
                            contentTv.addImageViewAtIndex(contentTv.getLastIndex(), imgUrl);
                        } else {
                            contentTv.addTextViewAtIndex(contentTv.getLastIndex(), part);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops further onNext calls once the activity is destroyed, so no view is
        // touched afterwards.
        if (contentSubscription != null && !contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Emits each part in list order, then completes. An exception from splitting goes to onError
     * instead, which shows the parse-error toast.
     */
    private void emitContentParts(Subscriber<? super String> subscriber, String content) {
        try {
            List<String> parts = HtmlImageParser.splitParts(content);
            for (int i = 0; i < parts.size(); i++) {
                subscriber.onNext(parts.get(i));
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    public void deleteNote() {
        loading.setVisibility(View.VISIBLE);
        String username = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", username);
        params.put("bjdm", noteId);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.deleteClassUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                // A non-200 reply only hides the loading view. The screen stays open and no
                // message is shown.
                loading.setVisibility(View.GONE);
                int code = JsonUtils.getCode(s);
                if (code == 200) {
                    ToastUtils.showDefaultToast(context, "删除成功");
                    // 10011 is the result code NoteActivity checks before reloading its list.
                    setResult(10011, new Intent());
                    NoteDetailActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String msg, Throwable exception) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }
}
