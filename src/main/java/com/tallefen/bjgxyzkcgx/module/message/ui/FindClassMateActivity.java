/*
 * Searches for classmates page by page and lets the user send an add request for one of them.
 * initData builds the list and its load-more hook, and initEvents relies on the adapter created
 * there to attach the search, back and add listeners. loadData requests rows from the current
 * offset with the current keyword, replacing the list for a new search or appending otherwise,
 * then moves offset forward by the number received. Searching resets offset and keyword; onResume
 * and load-more just fetch the next page. addClassMate sends the request and marks the row's HYZT
 * as "1" when the status is 200.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.message.adapter.AddClassmateAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.FindClassMateBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍：查找同学
 */
public class FindClassMateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.back_img)
    ImageView backIv;
    @BindView(R.id.search_ll)
    SearchView searchLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.findTv)
    TextView findtv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;

    private AddClassmateAdapter classMateAdapter;
    boolean isFirstPage = true;
    /**
     * Count of rows received so far for the current keyword, sent as "kswz"; only a search resets
     * it to 0.
     */
    private int offset = 0;
    /**
     * Sent as "xhxm"; it is "" when the search box was empty at the last search.
     */
    private String keyword = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        classMateAdapter = new AddClassmateAdapter(this);
        PaddedDividerDecoration decoration = new PaddedDividerDecoration(context);
        decoration.setLeftPadding(70);
        decoration.setRightPadding(0);
        contentRv.addItemDecoration(decoration);
        contentRv.setAdapter(classMateAdapter);
        // A zero change duration removes the change animation when a row is refreshed after an
        // add.
        contentRv.getItemAnimator().setChangeDuration(0);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        classMateAdapter.setOnLoadMoreListener(this, contentRv);
        classMateAdapter.setEnableLoadMore(true);
    }


    /**
     * Inflates a new empty view on each call and hands it to the adapter, which shows it while the
     * list has no rows.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView emptyText = emptyView.findViewById(R.id.contentText);
        emptyText.setText("暂时还没有同学");
        classMateAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initListeners() {
        title.setText("查找同学");
        findtv.setVisibility(View.GONE);
        // Shown here and hidden when the first request, started from onResume, answers.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvents() {
        searchLl.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        searchLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // Resetting the offset makes the search start from the first row instead of
                    // continuing the old paging.
                    offset = 0;
                    if (!searchLl.getText().toString().equals("")) {
                        hideKeyboard();
                        keyword = searchLl.getText().toString();
                    } else {
                        keyword = "";
                    }
                    loadData(true);
                    return true;
                }
                return false;
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only taps on the add view act; position indexes the adapter's current data.
        classMateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FindClassMateBean bean = (FindClassMateBean) classMateAdapter.getData().get(position);
                if (view.getId() == R.id.addstu_tv) {
                    addClassMate(bean, position);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isFirstPage = true;
        loadData(false);
    }

    //yhdm  kswz  xhxm
    private void loadData(boolean isFirst) {
        // A new search clears the list at once, so old results are gone while the request is
        // running.
        if (isFirst) {
            classMateAdapter.getData().clear();
            classMateAdapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("kswz", offset + "");
        map.put("xhxm", keyword);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryTopicListByMtUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(result, "status") == 200) {
                    classMateAdapter.loadMoreComplete();
                    List<FindClassMateBean> list = JsonUtils.getList(result, "result", "mtjgdList", new TypeToken<List<FindClassMateBean>>() {
                    }.getType());
                    // An empty or missing page shows the empty view and ends load-more; null is
                    // swapped for an empty list so the size arithmetic below still works.
                    if (list == null || list.size() == 0) {
                        showEmptyView();
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (list.size() == 0) {
                        classMateAdapter.loadMoreEnd();
                    }
                    // A new search replaces the adapter data; any other call appends.
                    if (isFirst) {
                        classMateAdapter.setNewData(list);
                    } else {
                        classMateAdapter.addData(list);
                    }
                    // Refreshes the rows just added, then advances the offset; for example offset
                    // 20 with 10 new rows refreshes positions 20 to 29 and leaves offset at 30.
                    classMateAdapter.notifyItemRangeChanged(offset, list.size());
                    isFirstPage = false;
                    offset += list.size();
                } else {
                    // Marks the load-more footer as failed so paging can be tried again.
                    classMateAdapter.loadMoreFail();
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable error) {
                classMateAdapter.loadMoreFail();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchLl.getWindowToken(), 0);
        }
    }

    /**
     * Runs on every resume and appends the next page at the current offset rather than reloading
     * the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    //  yhdm  hydm  hyssyx
    private void addClassMate(FindClassMateBean bean, int position) {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("hydm", bean.getXH());
        map.put("hyssyx", bean.getSZXX());
        HttpHelper.INSTANCE.get(context, ApiEndpoints.addNoticeUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String result) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(result) == 200) {
                    bean.setHYZT("1");
                    classMateAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable error) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, "操作失败！");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classmate_search;
    }
}
