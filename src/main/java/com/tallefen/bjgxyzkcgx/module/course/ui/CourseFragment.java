/*
 * Shows the user's course home page: name and avatar from stored preferences, activity counts and
 * up to three courses in a ViewPager loaded from the server, plus shortcuts to other screens.
 * initListeners creates the shared course list and pager adapter, which initData then fills in
 * place from the course list request. loadData subscribes to EventBus, and a String event equal to
 * the updataCourse resource triggers initData again. The subscription is removed in onDestroy.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.MainActivity;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.api.ServerConfig;
import com.tallefen.bjgxyzkcgx.base.BaseFragment;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.app.module.course.adapter.CoursePagerAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.helper.PageIndicator;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程
 */
public class CourseFragment extends BaseFragment {


    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.dynamic_num_tv)
    TextView dynamicNumTv;
    @BindView(R.id.note_num_tv)
    TextView noteNumTv;
    @BindView(R.id.classmate_num_tv)
    TextView classmateNumTv;
    @BindView(R.id.course_viewpager)
    ViewPager courseViewPager;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.tx_img)
    ImageView txImg;
    @BindView(R.id.course_indicator_circle_ll)
    LinearLayout courseIndicatorCircleLl;
    @BindView(R.id.course_attendance_ll)
    LinearLayout courseAttendanceLl;
    @BindView(R.id.course_query_ll)
    LinearLayout courseQueryLl;
    @BindView(R.id.course_test_ll)
    LinearLayout courseTestLl;
    @BindView(R.id.class_discovery_tv)
    TextView classDiscoveryTv;
    @BindView(R.id.course_note_ll)
    LinearLayout courseNoteLl;
    @BindView(R.id.course_rank_ll)
    LinearLayout courseRankLl;
    @BindView(R.id.course_experience_ll)
    LinearLayout courseExperienceLl;
    @BindView(R.id.rl_my_course)
    RelativeLayout mRlMyCourse;

    /**
     * Shares courseList by reference; the list is changed in place and the adapter is then
     * notified, never replaced.
     */
    private CoursePagerAdapter adapter;

    private List<CourseListInfo> courseList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initListeners() {
        // The list must exist before the adapter is built, since the adapter keeps this same
        // instance.
        courseList = new ArrayList<>();
        adapter = new CoursePagerAdapter(context, courseList,this);
        courseViewPager.setAdapter(adapter);
        // The loading view stays visible until the request ends, whether it succeeds or fails.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // Balanced by the unregister in onDestroy; onMessage receives nothing until this has run.
        EventBus.getDefault().register(this);
        txImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSetting(context);
            }
        });
        mRlMyCourse.setOnClickListener(v -> Navigator.openMyCourse(context));
    }

    /**
     * Receives every String event on the main thread and ignores all except the updataCourse
     * resource text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        if (msg.equals(getActivity().getResources().getString(R.string.updataCourse))) {
            initData();
            String xm = PreferenceHelper.getInstance(context).getString("xm", "");
            nameTv.setText(xm);
        }
    }

    @Override
    public void initData() {
        // Values come from preferences under the keys xm, tx and yhdm, each defaulting to an empty
        // string when absent.
        String xm = PreferenceHelper.getInstance(context).getString("xm", "");
        String tx = PreferenceHelper.getInstance(context).getString("tx", "");
        String yhdm = PreferenceHelper.getInstance(context).getString("yhdm", "");
        ImageLoader2.INSTANCE.loadAvatarSafely(getActivity(),tx,txImg,1);
        nameTv.setText(xm);


        Map<String, String> params = new HashMap<>();
        params.put("yhdm", yhdm);
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryCourseListUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Any code other than 200 hides the loading view but leaves the earlier counts and
                // pages as they were.
                if (JsonUtils.getCode(response) == 200) {
                    //请求成功
                    courseList.clear();
                    // The indicator container is emptied before a new PageIndicator is attached
                    // below with the new page count.
                    courseIndicatorCircleLl.removeAllViews();
                    int dtsl  = JsonUtils.getInt(response,"result","dtsl");
                    int bjls  = JsonUtils.getInt(response,"result","bjls");
                    int txsl  = JsonUtils.getInt(response,"result","txsl");
                    String websocket  = JsonUtils.getString(response,"result","websocket");
                    // The socket address is replaced only by a non-empty value; otherwise the
                    // previous ServerConfig.socketUrl stays.
                    if(websocket!=null&&!websocket.equals("")){
                        ServerConfig.socketUrl=websocket;
                    }
                    dynamicNumTv.setText("动态："+String.valueOf(dtsl));
                    noteNumTv.setText("笔记："+String.valueOf(bjls));
                    classmateNumTv.setText("同学："+String.valueOf(txsl));
                    List<CourseListInfo> list = JsonUtils.getList(response,"result","kcList",new TypeToken<List<CourseListInfo>>(){}.getType());

                    if (list != null && list.size() > 0) {
                        //轮播图
                        if(list.size()<4){
                            courseList.addAll(list);
                        }else{
                            courseList.add(list.get(0));
                            courseList.add(list.get(1));
                            courseList.add(list.get(2));
                        }

                        adapter.notifyDataSetChanged();
                        courseViewPager.setOnPageChangeListener(new PageIndicator(
                                context, courseViewPager,
                                courseIndicatorCircleLl,courseList.size()));
                        // Returns to the first page after a reload, so a refresh never leaves the
                        // pager on a page that no longer exists.
                        courseViewPager.setCurrentItem(0);
                    }else{
                        // With no courses, one empty CourseListInfo is added so the pager still
                        // has one page; no indicator is attached in this case.
                        courseList.add(new CourseListInfo());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String error_msg, Throwable error) {
                // Only hides the loading view and shows the error message; the list and counts
                // keep their previous content.
                loading.setVisibility(View.GONE);
                //网络加载失败
                ToastUtils.showDefaultToast(context, error_msg);
            }
        });
    }

    /**
     * Each listed id opens a different screen; the test and discovery screens get an empty string
     * argument.
     */
    @OnClick({R.id.course_attendance_ll, R.id.course_rank_ll,
            R.id.course_query_ll, R.id.course_test_ll,
            R.id.course_note_ll, R.id.class_discovery_tv,R.id.course_experience_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_attendance_ll:
                Navigator.openAttendance(context);
                break;
            case R.id.course_rank_ll:
                Navigator.openRank(context);
                break;
            case R.id.course_query_ll:
                // This one passes the hosting activity instead of the fragment's context.
                Navigator.openAttendanceDetail(getActivity());
                break;
            case R.id.course_test_ll:
                Navigator.openEvaluationManage(context,"");
                break;
            case R.id.course_note_ll:
                Navigator.openNote(context);
                break;
            case R.id.class_discovery_tv:
                Navigator.openDiscoveryAllCourse(context, "");
                break;
            case R.id.course_experience_ll:
                Navigator.openExperience(context);
                break;
            default:
                break;
        }
    }

    /**
     * Casts the host to MainActivity, so calling this while the fragment is attached to any other
     * activity throws ClassCastException.
     */
    public void refreshMainPage(){
        MainActivity m = (MainActivity) getActivity();
        m.refresh();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so later course-update events no longer reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
