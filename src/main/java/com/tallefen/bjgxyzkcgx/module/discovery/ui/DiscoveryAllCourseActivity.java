/*
 * Shows courses grouped by subject: one list of subjects and one list of courses. initData reads
 * the "xk" intent extra as the starting subject code, sets up both adapters and loads. The first
 * successful reply also fills the subject list, headed by an entry whose dm is empty, and scrolls
 * to the starting subject. Tapping a subject changes categoryCode, clears the courses and reloads,
 * and courseRequestId lets only the newest reply append rows. Tapping a course runs the same
 * sign-up check as the search screen, and the search bar opens that screen.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.discovery.adapter.CourseAdapter;
import com.tallefen.bjgxyzkcgx.module.discovery.adapter.SubjectAdapter;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryAllCourseActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    @BindView(R.id.course_rv)
    RecyclerView courseRv;
    @BindView(R.id.loading)
    LinearLayout loading;

    private SubjectAdapter typeAdapter;
    private CourseAdapter courseAdapter;
    /**
     * Subject code sent as "xkdm"; "" corresponds to the leading entry. initData replaces it with
     * the "xk" intent extra.
     */
    private String categoryCode = "";
    /**
     * Incremented once per loadCourses call; a reply appends rows only if its captured id still
     * equals this value.
     */
    private int courseRequestId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_all_course;
    }

    /**
     * Dereferences typeAdapter and courseAdapter, which initData creates, so it relies on initData
     * having run first.
     */
    @Override
    public void initListeners() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCourseSearch(context);
            }
        });
        typeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping an entry whose dm is "05" sets categoryCode to "05", moves
                // the highlight there, empties the course list and loads that subject.
                categoryCode = typeAdapter.getData().get(position).getDm();
                typeAdapter.setSelectedDm(categoryCode);
                typeAdapter.notifyDataSetChanged();
                courseAdapter.getData().clear();
                courseAdapter.notifyDataSetChanged();
                loadCourses();
            }
        });
        courseAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                DiscoveryItem.XkkclistBean item = courseAdapter.getData().get(position);
                String imgUrl;
                // The same cover rule as the search screen: a usable KCFMAPP first, then FMLX "1"
                // with TPLJ + KCFM, otherwise KCFM alone.
                if (!TextUtils.isEmpty(item.getKCFMAPP()) && !item.getKCFMAPP().equals("0")) {
                    imgUrl = item.getTPLJ() + item.getKCFMAPP();
                } else {
                    if (item.getFMLX().equals("1")) {
                        imgUrl = item.getTPLJ() + item.getKCFM();
                    } else {
                        imgUrl = item.getKCFM();
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                map.put("kcid", item.getKCID());
                HttpHelper.INSTANCE.post(context, ApiEndpoints.checkSignUpUrl, map, new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        // The routing matches the search screen: "0" opens the preview, "1" the
                        // detail screen, "2" and "3" show toasts, and other values do nothing.
                        String result = JsonUtils.parseValue(response, "result", "ret", String.class);
                        if ("0".equals(result)) {
                            Navigator.openCoursePreview(context, item.getKCID(), imgUrl);
                        } else if ("1".equals(result)) {
                            Navigator.openCourseDetail(context, item.getKCID());
                        } else if ("2".equals(result)) {
                            ToastUtils.showDefaultToast(context, "亲，课程还未开课哦~");
                        } else if ("3".equals(result)) {
                            ToastUtils.showDefaultToast(context, "亲，课程已结束啦~");
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {
                        // A failed check still opens the preview with the chosen image.
                        Navigator.openCoursePreview(context, item.getKCID(), imgUrl);
                    }
                });
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        categoryCode = getIntent().getStringExtra("xk");
        typeRv.setLayoutManager(new LinearLayoutManager(context));
        typeRv.setAdapter(typeAdapter = new SubjectAdapter());
        courseRv.setLayoutManager(new LinearLayoutManager(context));
        courseRv.setAdapter(courseAdapter = new CourseAdapter());
        // The selection is set before any subjects arrive, so the highlight applies once the list
        // is filled.
        typeAdapter.setSelectedDm(categoryCode);
        loadCourses();
    }

    /**
     * The latest call, when successful, appends the returned kcList to the course list; older
     * calls leave it alone. Callers clear it first when switching subject.
     */
    public void loadCourses() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("pxzt", "2");
        map.put("xkdm", categoryCode);
        // For example, the first load takes id 1; if the user taps a subject before it returns,
        // the new load takes id 2, and the late reply fails the 1 == 2 check and is not shown.
        final int requestId = ++courseRequestId;
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryAllCoursesBySelectionUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                // Any reply, stale or not, hides the loading view.
                loading.setVisibility(View.GONE);
                int statusCode = JsonUtils.getStatusCode(response);
                if (statusCode == 200) {
                    // The subject list is filled only once, headed by a "recommended" entry
                    if (typeAdapter.getData().size() == 0) {
                        DiscoveryItem.XkListBean xkListBean = new DiscoveryItem.XkListBean();
                        xkListBean.setDm("");
                        xkListBean.setMc("推荐");
                        // The leading entry takes position 0, so each subject from xkList sits one
                        // position later in the adapter than in the parsed list.
                        typeAdapter.addData(xkListBean);
                        List<DiscoveryItem.XkListBean> list = JsonUtils.parseList(response, "result", "xkList", new TypeToken<List<DiscoveryItem.XkListBean>>() {
                        }.getType());
                        typeAdapter.addData(list);
                        // Only a reply that finds the subject list empty fills it, which is why
                        // this step is not tied to the request id.
                        scrollToCurrentType(list);
                    }
                    List<DiscoveryItem.XkkclistBean> list = JsonUtils.parseList(response, "result", "kcList", new TypeToken<List<DiscoveryItem.XkkclistBean>>() {
                    }.getType());
                    if (requestId == courseRequestId) {
                        // A stale reply is parsed but its rows are discarded.
                        courseAdapter.addData(list);
                    }
                    LogUtils.log("mooc", response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // The list is left as it was, and the message is shown as a toast.
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Searches the parsed xkList, which lacks the leading entry, so index i maps to adapter
     * position i + 1. A code found at index 2 scrolls to position 3. No match, such as "" for the
     * leading entry, means no scroll. typeRv is checked because unbind nulls it.
     */
    private void scrollToCurrentType(List<DiscoveryItem.XkListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (categoryCode.equals(list.get(i).getDm())) {
                if (typeRv != null) {
                    typeRv.scrollToPosition(i + 1);
                }
                break;
            }
        }
    }
}
