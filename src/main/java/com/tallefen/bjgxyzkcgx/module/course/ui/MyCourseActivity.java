/*
 * Shows the user's courses on two tabs, each filled by a POST to queryCourseListUrl with the
 * stored yhdm and kczt set to "1" for the learning tab or "0" for the ended tab. initViews
 * registers with EventBus and sets the adapter, initEvents adds tap handling for rows, and
 * initListeners loads the learning tab; onDestroy unregisters. isLearningTab is the state shared
 * by the tab clicks, the row taps and the EventBus handler, which reloads whichever tab is active.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.app.module.course.adapter.CourseInfoAdapter;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程
 */

public class MyCourseActivity extends BaseActivity {
    @BindView(R.id.learning_rb)
    RadioButton learningRb;
    @BindView(R.id.class_closed_rb)
    RadioButton classClosedRb;
    @BindView(R.id.my_course_rv)
    RecyclerView myCourseRv;
    /**
     * A ViewStub: making it visible inflates its layout the first time, and later calls toggle
     * that inflated view.
     */
    @BindView(R.id.stub_loading)
    ViewStub loading;

    private CourseInfoAdapter courseAdapter;
    private boolean isLearningTab = true;  //是否是学习tab页(否则就是已结束)
    private boolean loadedFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // The learning button starts checked with its checked shape, matching the first load of
        // status "1" in initListeners.
        learningRb.setChecked(true);
        learningRb.setBackground(getResources().getDrawable(R.drawable.radiobutton_left_checked_shape));
        myCourseRv.setLayoutManager(new LinearLayoutManager(context));
        myCourseRv.setAdapter(courseAdapter = new CourseInfoAdapter());
    }

    /**
     * Any posted CourseListInfo reloads the list for the currently selected tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CourseListInfo course) {
        loadCourses(isLearningTab ? "1" : "0");
    }

    @Override
    public void initEvents() {
        courseAdapter.setOnItemClickListener((adapter, view, i) -> {
            CourseListInfo item = (CourseListInfo) adapter.getItem(i);
            // On the ended tab every tap only shows a toast. On the learning tab, only a course
            // whose sfkk is "1" opens its detail by kcid.
            if (isLearningTab) {
                if ("1".equals(item.getSfkk())) {
                    Navigator.openCourseDetail(context, courseAdapter.getData().get(i).getKcid());
                } else {
                    ToastUtils.showShortToast("亲，课程还未开课哦~");
                }
            } else {
                ToastUtils.showShortToast("亲，课程已结束啦~");
            }
        });
    }

    @Override
    public void initListeners() {
        loadCourses("1");
    }

    /**
     * @param courseStatus 课程状态（"1" 学习中，"0" 已结束）
     */
    private void loadCourses(String courseStatus) {
        // Each success appends to the adapter, so pending calls tied to this activity are
        // cancelled before the list is cleared and a new request is sent.
        HttpHelper.INSTANCE.cancel(this);
        loading.setVisibility(View.VISIBLE);
        // Clearing and notifying first empties the list while the new tab loads; the success
        // callback then appends the fresh rows.
        courseAdapter.getData().clear();
        courseAdapter.notifyDataSetChanged();

        String userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        params.put("kczt", courseStatus);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryCourseListUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                int resultCode = JsonUtils.getResultCode(result);
                // A non-200 code hides the loading view and leaves the list empty without a
                // message.
                if (resultCode == 200) {
                    List<CourseListInfo> list = JsonUtils.getList(result, "result", "kcList", new TypeToken<List<CourseListInfo>>() {}.getType());
                    courseAdapter.addData(list);
                }
            }

            @Override
            public void onFailure(String msg, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }


    @OnClick({R.id.learning_rb, R.id.class_closed_rb, R.id.backId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.learning_rb:
                // loadCourses does not read isLearningTab, so loading before setting the flag
                // sends the same request.
                loadCourses("1");
                isLearningTab = true;
                learningRb.setChecked(true);
                // The checked and unchecked shapes are swapped by hand on both buttons each time a
                // tab is chosen.
                learningRb.setBackground(getResources().getDrawable(R.drawable.radiobutton_left_checked_shape));
                classClosedRb.setChecked(false);
                classClosedRb.setBackground(getResources().getDrawable(R.drawable.my_course_radiobutton_unchecked_shape));
                break;
            case R.id.class_closed_rb:
                isLearningTab = false;
                loadCourses("0");
                classClosedRb.setChecked(true);
                classClosedRb.setBackground(getResources().getDrawable(R.drawable.radiobutton_right_checked_shape));

                learningRb.setChecked(false);
                learningRb.setBackground(getResources().getDrawable(R.drawable.my_course_radiobutton_unchecked_shape));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
