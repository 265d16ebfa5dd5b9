/*
 * Shows four ranking lists, one per tab. Each is a RecyclerView page in a ViewPager with its own
 * RankAdapter, and a course-name label opens a popup for choosing the course. loadRank posts the
 * user code, course id and sort code. The response carries the course list, the ranked entries and
 * the current user's code, which go to the adapter of the tab that sent the request. Tab positions
 * 0–3 map to sort codes 1, 2, 4 and 5. A tab loads only while its adapter is empty, and choosing a
 * course clears all adapters and reloads the current tab. courseId and sortType hold the request
 * state between these calls.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.CourseListAdapter;
import com.tallefen.app.module.course.adapter.RankAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.rank.RankInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.kcmc_tv)
    TextView kcmcTv;

    /**
     * Index i holds the adapter for tab position i.
     */
    private List<RankAdapter> rankAdapters;
    private CourseListAdapter courseAdapter;
    private List<CourseListInfo> courseList;
    private List<View> pageViews;
    /**
     * Empty until the user picks a course from the popup.
     */
    private String courseId = "";
    /**
     * Sort code sent as pxfs; "1" matches the first tab, which is selected at start.
     */
    private String sortType = "1";
    private String[] tabTitles = {"学习进度榜", "考勤达人榜", "观看时长榜", "活跃人气榜"};

    /**
     * Lets responses set the label from the first course only until the user picks one.
     */
    private boolean showFirstCourse = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initViews() {
        rankAdapters = new ArrayList<>();
        pageViews = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // One page view per tab, all kept in pageViews for the life of the activity.
            View view = LayoutInflater.from(context).inflate(R.layout.rank_vp_item, null, false);
            RecyclerView rec = view.findViewById(R.id.recycler);
            rec.setLayoutManager(new LinearLayoutManager(context));
            rec.addItemDecoration(new PaddedDividerDecoration(context));
            RankAdapter adapter = new RankAdapter(i, this);
            rec.setAdapter(adapter);
            pageViews.add(view);
            rankAdapters.add(adapter);
        }

        vPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // The page views themselves serve as the pager's keys, as instantiateItem returns
                // them.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are never rebuilt: the pager only attaches and detaches the stored views.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageViews.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

        });

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_txt_color), ContextCompat.getColor(context, R.color.main_black));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.main_yellow));
        tabLayout.setSelectedTabIndicatorHeight(DisplayUtils.dp2px(context, 2.0f));
        tabLayout.setupWithViewPager(vPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position to sort code: 0→"1", 1→"2", 2→"3"→"4", 3→"4"→"5"; the else-if keeps
                // position 2 from stepping twice.
                sortType = String.valueOf(tab.getPosition() + 1);
                if (sortType.equals("3")) {
                    sortType = "4";
                } else if (sortType.equals("4")) {
                    sortType = "5";
                }
                // A tab that already holds data is not reloaded when selected again.
                if (rankAdapters.get(tab.getPosition()).getData().size() == 0) {
                    loadRank();
                }
                // The course label shows only on the first tab, whose sort code is 1.
                if (Integer.parseInt(sortType)-1==0){
                    kcmcTv.setVisibility(View.VISIBLE);
                }else {
                    kcmcTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListeners() {
        // First load, for the first tab with sortType "1" and no course chosen.
        loadRank();
    }

    public void loadRank() {
        loading.setVisibility(View.VISIBLE);
        String yhdm = PreferenceHelper.getInstance(context).getString("yhdm", "");
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", yhdm);
        params.put("kcdm", courseId);
        params.put("pxfs", sortType);
        // Captured so the response fills the tab that was current when sent, even if the user
        // switched tabs meanwhile.
        final String reqSortType = sortType;
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryRankingUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Any other code only hides the loading view.
                if (JsonUtils.getCode(response) == 200) {
                    // Replaced on each success, but the popup copies this list only once, when it
                    // is first built.
                    courseList = JsonUtils.parseJson(response, "result", "kcList", new TypeToken<List<CourseListInfo>>() {
                    }.getType());
                    // 第一次请求后，直接把首位的课程名称显示
                    if (courseList.size() > 0 && showFirstCourse) {
                        kcmcTv.setText(courseList.get(0).getKcmc());
                    }
                    List<RankInfo> rankInfoList = JsonUtils.parseJson(response, "result", "listyhph", new TypeToken<List<RankInfo>>() {
                    }.getType());
                    String zyhdm = JsonUtils.getString(response, "result", "yhdm"); // 当前用户编码
                    // Reverses the tab mapping: 1→0, 2→1, 4→3→2, 5→4→3 after the idx-1 below.
                    int idx = Integer.parseInt(reqSortType);
                    if (idx == 4 || idx == 5) {
                        idx--;
                    }
                    rankAdapters.get(idx-1).setCurrentUserCode(zyhdm);
                    // Appends to the adapter's data; callers load only into an empty or freshly
                    // cleared adapter.
                    rankAdapters.get(idx-1).addData(rankInfoList);
                }
            }

            @Override
            public void onFailure(String message, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.kcmc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.kcmc_tv:
                showCoursePopup();
                break;
        }
    }

    private PopupWindow popupWindow;

    private void showCoursePopup() {
        if (popupWindow == null) {
            // Nothing to show until a response has supplied the course list.
            if (courseList == null) {
                return;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.pop_list, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(courseAdapter = new CourseListAdapter());
            courseAdapter.addData(courseList);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    courseAdapter.setSelectedPosition(position);
                    // From now on responses keep the user's choice on the label.
                    showFirstCourse = false;
                    kcmcTv.setText(courseAdapter.getData().get(position).getKcmc());
                    courseId = courseAdapter.getData().get(position).getKcid();
                    popupWindow.dismiss();
                    // All tabs are cleared so each reloads for the new course when next selected.
                    for (RankAdapter rankAdapter : rankAdapters) {
                        rankAdapter.getData().clear();
                        rankAdapter.notifyDataSetChanged();
                    }
                    // Reloads only the current tab, using the sortType it set.
                    loadRank();
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCCCCC")));
            // 设置外部可触摸,点击外部区域关闭popupWindow
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the dimming applied each time the popup is shown.
                    DisplayUtils.setWindowAlpha(context, 1.0f);
                }
            });
        }
        // 显示的时候设置窗口背景透明度
        DisplayUtils.setWindowAlpha(context, 0.6f);
        // 弹窗位置设置
        popupWindow.showAsDropDown(kcmcTv, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Closes a showing popup so its window is gone before the activity goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
