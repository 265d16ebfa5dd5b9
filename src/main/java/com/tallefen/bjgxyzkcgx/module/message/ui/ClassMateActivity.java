/*
 * Lists the classmates linked to the user whose id is stored under the "yhdm" preference, in a
 * paged and searchable list. A row can be removed through its slide menu, and tapping a row opens
 * a chat. initViews reads the user id and asks loadData for the first page. The search key, the
 * adapter's load-more callback and removal each start a request through HttpHelper and update the
 * adapter in its callback. All of these share the offset field start and the keyword: a search
 * resets start to 0, and every successful page advances it by the number of rows returned.
 * initData must run before initViews and initEvents, because both use classMateAdapter, which
 * initData creates.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.ClassMateAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.ClassMateBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老同学搜索
 * */

public class ClassMateActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The five views are assigned by ClassMateActivity_ViewBinding; contentRv is a
     * SlideRecyclerView, and its open slide menu is closed after a removal reply.
     */
    @BindView(R.id.content_rv) SlideRecyclerView contentRv;
    /**
     * Loading overlay, made visible when each request starts and hidden in every success and
     * failure callback.
     */
    @BindView(R.id.loading) LinearLayout loading;
    @BindView(R.id.back_img) ImageView backIv;
    @BindView(R.id.findTv) TextView findTv;
    @BindView(R.id.search_ll) SearchView searchLl;
    private ClassMateAdapter classMateAdapter;
    boolean isLoadingMore = true;
    /**
     * Offset of the next page, sent to the server as kswz; it is 0 for a fresh search or refresh
     * and grows by each page's size.
     */
    private int start = 0;
    /**
     * Search filter sent as xhxm; it is an empty string when the search box is empty.
     */
    private String keyword = "";
    /**
     * Set from the "yhdm" preference in initViews and sent as yhdm when removing a classmate; it
     * stays empty if that preference is missing.
     */
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classmate_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Vertical, non-reversed list.
        contentRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        classMateAdapter = new ClassMateAdapter(this);
        PaddedDividerDecoration decoration = new PaddedDividerDecoration(context);
        // Dividers are inset 70 on the left only, so they reach the right edge.
        decoration.setLeftPadding(70);
        decoration.setRightPadding(0);
        contentRv.addItemDecoration(decoration);
        contentRv.setAdapter(classMateAdapter);

        // Registers this activity as the adapter's load-more listener on contentRv, so
        // onLoadMoreRequested runs when the user scrolls to the end of the loaded rows.
        classMateAdapter.setOnLoadMoreListener(this,contentRv);
        classMateAdapter.setEnableLoadMore(true);
    }

    //没有数据的布局
    private void showEmptyView() {
        // A new view is inflated on each call and handed to the adapter, which shows it while its
        // data list is empty; loadData calls this whenever a page comes back with no rows,
        // including load-more pages.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView textView = emptyView.findViewById(R.id.contentText);
        textView.setText("暂时还没有同学");
        classMateAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initViews() {
        // Read before the first load so that removal requests carry the user id.
        userId = PreferenceHelper.getInstance(context).getString("yhdm","");
        // Passing true makes the first page replace whatever the adapter holds.
        loadData(true);
    }

    @Override
    public void initEvents() {
        // Labels the keyboard's action key and makes it send IME_ACTION_SEARCH, which the listener
        // below waits for.
        searchLl.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);

        searchLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    hideKeyboard();
                    // Each search starts again from the first page, whatever was loaded before.
                    start = 0;
                    // Only an exactly empty box clears the filter; text made only of spaces is
                    // kept as the keyword.
                    if (!searchLl.getText().toString().equals("")) {
                        hideKeyboard();
                        keyword = searchLl.getText().toString();
                    }else {
                        keyword = "";
                    }
                    loadData(true);
                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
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

        findTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openFindClassMate(ClassMateActivity.this);
            }
        });

        classMateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly.
                ClassMateBean bean = classMateAdapter.getData().get(position);
                // Passes 1 and the row's HYZH, XM and TX values to Navigator.openTalkGroup.
                Navigator.openTalkGroup(context,1,bean.getHYZH(),bean.getXM(),bean.getTX());
            }
        });

        classMateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only the remove_tv child is handled; clicks on other child views do nothing.
                    case R.id.remove_tv:
                        //从列表中移除，调用取消关联的接口
                        removeClassMate(classMateAdapter.getData().get(position).getHYZH(),position);
                        break;
                }
            }
        });
    }

    private void removeClassMate(final String  hyzh, final int  position){
        requestRemoveClassMate(hyzh,position);
    }

    /**
     * Asks the server to unlink hyzh from this user. Status 200 removes the row that was at the
     * clicked position. Any other status shows a toast. Both close the slide menu. A network failure only
     * hides the loader and shows the message.
     */
    private void requestRemoveClassMate(String hyzh, final int position) {
        // Keeps the bean itself, so the reply removes that object and not whatever sits at
        // position when the response arrives.
        final ClassMateBean removed = classMateAdapter.getData().get(position);
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userId);
        // The server receives the user id as yhdm and the row's HYZH as hydm.
        params.put("hydm", hyzh);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.deleteNoticeRelationUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(response, "status");
                if (status == 200) {
                    classMateAdapter.getData().remove(removed);
                    // Rebinds the whole list, because the removed index is not tracked.
                    classMateAdapter.notifyDataSetChanged();
                    contentRv.closeMenu();
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                    contentRv.closeMenu();
                }
            }

            @Override
            public void onFailure(String msg, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        loadData(false);
    }

    /**
     * With isRefresh true the returned page replaces the list; with false it is appended after the
     * rows already shown.
     */
    private void loadData(final boolean isRefresh) {
        loading.setVisibility(View.VISIBLE);
        Map params = new HashMap<>();
        String id = PreferenceHelper.getInstance(context).getString("yhdm","");
        params.put("yhdm",id);
        // The offset goes out as a decimal string, for example "40" after two pages of 20 rows.
        params.put("kswz",""+this.start);
        params.put("xhxm",keyword);

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryTopicListUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String s) {
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(s, "status");
                if (status == 200) {
                    // On a refresh the old rows are dropped and start goes back to 0, so after
                    // this page start equals the page's row count.
                    if (isRefresh) {
                        classMateAdapter.getData().clear();
                        start = 0;
                    }
                    // Ends the adapter's load-more spinner before the new rows are added.
                    classMateAdapter.loadMoreComplete();
                    Type type = new TypeToken<List<ClassMateBean>>() {
                    }.getType();
                    // Rows come from result.tjgdList in the JSON; a missing list becomes an empty
                    // one on the next line, so the checks below never see null.
                    List<ClassMateBean> data = JsonUtils.getList(s, "result", "tjgdList", type);
                    if (data == null) data = new ArrayList<>();
                    if (data == null || data.size() == 0){
                        showEmptyView();
                    }
                    // An empty page tells the adapter there is nothing more to load, so it stops
                    // asking for pages; start stays where it was, for example 40 after two pages
                    // of 20.
                    if (data.size() == 0) {
                        classMateAdapter.loadMoreEnd();
                    }
                    if (isRefresh) {
                        classMateAdapter.setNewData(data);
                    }else {
                        classMateAdapter.addData(data);
                    }
                    // Notifies the rows from the old offset onward; with start 20 and 15 new rows,
                    // that is positions 20 to 34.
                    classMateAdapter.notifyItemRangeChanged(start,data.size());
                    isLoadingMore = false;
                    // Advances the offset for the next page: 20 plus 15 rows gives 35.
                    start = start + data.size();
                } else {
                    // A non-200 status leaves start unchanged, so a retried load-more asks for the
                    // same offset.
                    classMateAdapter.loadMoreFail();
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable t) {
                classMateAdapter.loadMoreFail();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    private void hideKeyboard() {
        // Hides the soft keyboard attached to the search view's window; nothing happens if the
        // input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(searchLl.getWindowToken(), 0);
        }
    }
}
