/*
 * Shows a course preview before enrollment. It reads a course code and a cover-image path from the
 * launching intent, posts the code to the course-view endpoint, and fills the title, cover,
 * introduction, assessment rules, stats and chapter list from the response. The success callback
 * fills the chapter adapter that initData creates, so initData must have run before a successful
 * response arrives. Clicks on the introduction, rules, play and enroll views all go through
 * onViewClicked; the introduction and rules open a bottom popup that dims the window until it is
 * dismissed. A successful enrollment broadcasts on EventBus, opens the course detail and closes
 * this screen.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ChapterInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcEntity;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcqkEntity;
import com.tallefen.bjgxyzkcgx.module.discovery.adapter.ChapterAdapter;
import com.tallefen.bjgxyzkcgx.module.dynamic.bean.DynamicBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.CollapsedTextView;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CoursePreviewActivity extends BaseActivity {

    @BindView(R.id.course_introduction_tv)
    TextView courseIntroductionTv;
    @BindView(R.id.video_player)
    ImageView iv;
    @BindView(R.id.menu_chapter_num_tv)
    TextView menuChapterNumTv;
    @BindView(R.id.course_menu_rv)
    RecyclerView courseMenuRv;
    @BindView(R.id.loading_layout)
    LinearLayout loading;
    @BindView(R.id.enroll_btn)
    Button enrollBtn;
    @BindView(R.id.content)
    CoordinatorLayout content;
    @BindView(R.id.jj_tv)
    CollapsedTextView jjTv;
    @BindView(R.id.test_rule_tv)
    TextView testRuleTv;
    @BindView(R.id.test_rule_click_tv)
    TextView testRuleClickTv;
    @BindView(R.id.menu_rl)
    RelativeLayout menuRl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.kc_time_tv)
    TextView kcTimeTv;
    @BindView(R.id.kc_score_tv)
    TextView kcScoreTv;
    @BindView(R.id.kc_num_tv)
    TextView kcNumTv;
    @BindView(R.id.introduction_ll)
    LinearLayout introductionLl;
    @BindView(R.id.rule_ll)
    LinearLayout ruleLl;

    @BindView(R.id.btn_ly)
    LinearLayout btnLy;
    @BindView(R.id.frame_ly)
    RelativeLayout frameLy;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapse_toolbar_layout)
    CollapsingToolbarLayout collapseToolbarLayout;
    @BindView(R.id.app_layout)
    AppBarLayout appLayout;


    @BindView(R.id.play_btn)
    ImageView playBtn;

    /**
     * Course code taken from the "kcdm" intent extra; both the preview request and enroll send it
     * as "kcid".
     */
    private String courseCode;
    /**
     * Set only by a successful preview response, so a popup opened before then gets a null body,
     * which a TextView shows as empty.
     */
    private String introduction;
    private ChapterAdapter menuAdapter;
    private PopupWindow popupWindow;
    /**
     * Holds "无" when the response has no rule text, so the rules popup always has something to
     * show after loading.
     */
    private String testRule;
    /**
     * Assigned only when the course has a video path, which is also the only case that makes the
     * play button visible.
     */
    private String playUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_preview;
    }

    @Override
    public void initListeners() {
        // Both extras may be absent; courseCode is then null and is sent as is.
        courseCode = getIntent().getStringExtra("kcdm");
        String tplj = getIntent().getStringExtra("tplj");
        // Shows the intent's cover path right away; the response's cover replaces it later,
        // keeping the placeholder while each load runs.
        ImageLoader2.INSTANCE.loadUrlKeepingDrawable(iv, R.mipmap.preview_img, tplj);

        Map<String, String> params = new HashMap<>();
        params.put("kcid", courseCode);
        loading.setVisibility(View.VISIBLE);
        // Both callbacks hide the loading layout, so it never stays up after the request ends.
        HttpHelper.INSTANCE.post(this, ApiEndpoints.shareCourseViewUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Any code other than 200 falls to the else branch and toasts the server's message
                // instead of filling the page.
                if (JsonUtils.getCode(response) == 200) {
                    KcEntity kcEntity = JsonUtils.parseObject(response, "result", "kcEntity", KcEntity.class);
                    title.setText(kcEntity.getKcmc());
                    String splj = kcEntity.getKcfmapp();
                    ImageLoader2.INSTANCE.loadUrlKeepingDrawable(iv, R.mipmap.preview_img, splj);
                    introduction = kcEntity.getKcjs();
                    jjTv.setText(introduction);
                    if (kcEntity.getKcqzsz() == null) {
                        testRule = "无";
                    } else {
                        testRule = kcEntity.getKcqzsz();
                    }
                    // A video path with a dot in it (a file name such as "intro.mp4") counts as
                    // playable. The URL stored comes from getPh, not from this path.
                    if (kcEntity.getSplj().contains(".")) {
                        playBtn.setVisibility(View.VISIBLE);
                        playUrl = kcEntity.getPh();
                    } else {
                        playBtn.setVisibility(View.GONE);
                    }
                    testRuleTv.setText(testRule);

                    // A TypeToken keeps the generic List<ChapterInfo> type, which a plain class
                    // literal would lose.
                    List<ChapterInfo> chapterList = JsonUtils.parseList(response, "result", "kclmList", new TypeToken<List<ChapterInfo>>() {}.getType());
                    KcqkEntity kcqkEntity = JsonUtils.parseObject(response, "result", "kcqkEntity", KcqkEntity.class);
                    kcNumTv.setText(kcqkEntity.getZjgs());
                    kcTimeTv.setText(kcEntity.getKc());
                    kcScoreTv.setText(kcqkEntity.getXf());

                    // menuAdapter is assigned only in initData, so that method must have run
                    // before this line.
                    menuAdapter.addData(chapterList);
                    LogUtils.log("mooc", response);
                } else {
                    String message = JsonUtils.getMsg(response);
                    showToast(message);
                }
            }

            @Override
            public void onFailure(String response, Throwable error) {
                loading.setVisibility(View.GONE);
                // The failure path toasts the raw response string rather than a parsed message.
                ToastUtils.showDefaultToast(context, response);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Tapping the expand span of the collapsed text opens the full introduction in the same
        // popup that the introduction view uses.
        jjTv.setOnSpanClickListener(new CollapsedTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                showPopup("课程简介", introduction);
            }
        });

        courseMenuRv.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new ChapterAdapter();
        courseMenuRv.setAdapter(menuAdapter);


    }

    /**
     * ButterKnife binds this in the generated binding class; ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.course_introduction_tv, R.id.enroll_btn, R.id.test_rule_click_tv, R.id.play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_introduction_tv:
                showPopup("课程介绍", introduction);
                break;
            case R.id.play_btn:
                Navigator.openFullVideoPlay(context,playUrl,"","","","","");
                break;
            case R.id.enroll_btn:
                enroll();
                break;
            case R.id.test_rule_click_tv:
                showPopup("考评规则", testRule);
                break;
        }
    }

    @Override
    public void initEvents() {
        // Calls the base class first so that setup runs before the toolbar listeners are added.
        super.initEvents();
        toolbar.setNavigationIcon(R.drawable.video_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置AppBarLayout的滑动监听
        appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //当offset的变化值为0时，AppBarLayout处于完全展开状态；当offset的变化值等于totalScrollRange时，AppBarLayout处于完全折叠状态。
                //i为offset类型
                if (i == 0) {
                    toolbar.setNavigationIcon(R.drawable.video_back);
                    title.setTextColor(getResources().getColor(R.color.white));
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setNavigationIcon(R.mipmap.back_icon);
                    title.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

    }

    /**
     * Sends the course code and the user code stored under "yhdm" in preferences; the user code is
     * an empty string if none was saved.
     */
    private void enroll() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("kcid", courseCode);
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.post(this, ApiEndpoints.studentCourseCodeUrl, params,
                new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        loading.setVisibility(View.GONE);
                        // The "ret" value decides the outcome: "1" success, "2" not allowed, "3"
                        // duplicate. Any other value only hides the loading layout, with no
                        // message.
                        String msg = JsonUtils.parseObject(response, "result", "ret", String.class);
                        if ("1".equals(msg)) {
                            showToast("报名成功！");
                            // Two events go out, a string resource and a DynamicBean with LX "1",
                            // for subscribers elsewhere to refresh course and activity data.
                            EventBus.getDefault().post(getResources().getString(R.string.updataCourse));
                            DynamicBean bean = new DynamicBean();
                            bean.setLX("1");
                            EventBus.getDefault().post(bean);
                            Navigator.openCourseDetail(context, courseCode);
                            // Finishing after opening the detail screen keeps back navigation from
                            // returning to this preview.
                            finish();
                        } else if ("2".equals(msg)) {
                            showToast("不允许报名，请联系管理员！");
                        }else if ("3".equals(msg)) {
                            showToast("重复报名！");
                        }
                    }

                    @Override
                    public void onFailure(String response, Throwable error) {
                        loading.setVisibility(View.GONE);
                        ToastUtils.showDefaultToast(context, response);
                    }
                });
    }


    /**
     * Builds a new popup on each call and stores it in the field, so the close button and the
     * dismiss listener act on the latest popup.
     */
    private void showPopup(String title, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_course_detail, null);
        // The height leaves room for the header image. For example, a 1920 px screen with a 600 px
        // image gives a 1320 px popup that covers everything below the image.
        int h = DisplayUtils.getScreenHeight(context) - iv.getMeasuredHeight();
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                h);
        popupWindow.setAnimationStyle(R.style.pop_ani);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.darker_gray)));
        popupWindow.setOutsideTouchable(true);
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        ImageButton closeBtn = view.findViewById(R.id.close_img);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the listener below, which restores full window opacity.
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //此处设置背景颜色
                DisplayUtils.setWindowAlpha(CoursePreviewActivity.this, 1);
            }
        });
        //此方法是响应onBackPress()的
        popupWindow.setFocusable(true);
        // The popup is anchored to the bottom of the root coordinator layout at zero offset.
        popupWindow.showAtLocation(this.content, Gravity.BOTTOM, 0, 0);
        // Dimming comes after showing, and every dismissal path resets it through the dismiss
        // listener.
        DisplayUtils.setWindowAlpha(this, 0.5f);
    }



    @Override
    protected void setStatusBar() {
        // Alpha 0 keeps the status bar fully transparent so the header image shows beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //状态栏亮色且黑色字体
        StatusBarCompat.setLightStatusBar(this.getWindow(), true);

    }

}
