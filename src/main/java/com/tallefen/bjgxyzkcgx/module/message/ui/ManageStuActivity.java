/*
 * Shows a group's member list in one of three modes, chosen by the integer "type" extra: 1 picks
 * new members to add, 2 removes members through a per-row remove button, and 3 only lists members.
 * initViews sets the header and divider padding for the mode. initListeners builds the adapter and
 * starts loadStuList, and initEvents then attaches click and search handlers to that adapter, so
 * initEvents needs initListeners to have run first. Selection state lives on the ManageStuBean
 * rows and in selectedCount, which submitSelection and the search handler read or reset.
 * Submitting with an empty groupId sends the group name to a save endpoint and then opens the talk
 * group under the id it returns.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.ManageStudentAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.ManageStuBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.SearchView;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageStuActivity extends BaseActivity {
    @BindView(R.id.recycler)
    SlideRecyclerView recyclerView;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.finishTv)
    TextView finishTv;
    @BindView(R.id.search_ll)
    SearchView search_ll;
    @BindView(R.id.position_tv)
    TextView position_tv;

    private ManageStudentAdapter adapter;
    private PaddedDividerDecoration itemDecoration;
    private String userCode;
    /**
     * 3 lists members only. Any other value leaves the header as laid out, loads through the
     * members endpoint and gets no row click handler.
     */
    private int type;  //1:添加 2：删除
    /**
     * Replaced by the intent extra in initViews. An empty value selects the create path in
     * submitSelection.
     */
    private String groupId = "";
    private String groupName = "";
    private String searchKeyword = "";
    /**
     * Changed only by row taps in mode 1 and never goes below zero. A search resets it to 0, and
     * it feeds the 完成(n) label.
     */
    private int selectedCount = 0;  //已经选中的学生数

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);
        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getStringExtra("groupId");
        itemDecoration = new PaddedDividerDecoration(context);
        // Mode 3 gives dividers a left padding of 70, while modes 1 and 2 run them with no padding
        // on either side.
        switch (type) {
            case 1:   //添加
                title_tv.setText("添加成员");
                search_ll.setVisibility(View.VISIBLE);
                position_tv.setText("同学");
                itemDecoration.setLeftPadding(0);
                itemDecoration.setRightPadding(0);
                break;
            case 2:   //删除
                title_tv.setText("删除成员");
                search_ll.setVisibility(View.GONE);
                position_tv.setText("创建者");
                finishTv.setText("编辑");
                itemDecoration.setLeftPadding(0);
                itemDecoration.setRightPadding(0);
                break;
            case 3:  //群聊成员
                title_tv.setText("群聊成员");
                search_ll.setVisibility(View.VISIBLE);
                position_tv.setVisibility(View.GONE);
                finishTv.setVisibility(View.GONE);
                itemDecoration.setLeftPadding(70);
                itemDecoration.setRightPadding(0);
                break;
        }
    }

    @OnClick({R.id.back_img, R.id.finishTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.finishTv:  //点击编辑 or 完成
                if (type != 2) {//如果不是删除界面，点击就代表提交选择
                    submitSelection();
                } else {
                    // In mode 2 this button is reachable only until the first list load succeeds,
                    // because that load hides it after showing the remove buttons.
                    showRemoveButtons();
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        // userCode must be read before loadStuList, since every request sends it as yhdm.
        userCode = PreferenceHelper.getInstance(context).getString("yhdm", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ManageStudentAdapter(type, this);
        recyclerView.setAdapter(adapter);
        // itemDecoration is built and padded in initViews, so that method has to run before this
        // one.
        recyclerView.addItemDecoration(itemDecoration);
        loadStuList();
    }

    @Override
    public void initEvents() {
        // Mode 3 and unknown modes get no row click handler, so tapping a row there does nothing.
        if (type == 2 || type == 1) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ManageStuBean stuBean = (ManageStuBean) ManageStuActivity.this.adapter.getData().get(position);
                    if (type == 1) { //添加成员
                        // The tick icon is changed directly on the tapped row's view, with no
                        // adapter refresh. The bean's select flag keeps the state for
                        // submitSelection.
                        ImageView imageView = ((ViewGroup) view).findViewById(R.id.state_iv);
                        if (stuBean.getZT().equals("1")) { //已存在
                            return;
                        }
                        if (!stuBean.isSelect()) { //不勾选
                            stuBean.setSelect(true);
                            imageView.setImageResource(R.mipmap.stu_select_new);
                            selectedCount = selectedCount + 1;
                        } else {
                            stuBean.setSelect(false);
                            imageView.setImageResource(R.mipmap.stu_select_no);
                            if (selectedCount > 0) {
                                selectedCount = selectedCount - 1;
                            }
                        }
                        // Example: three ticks and then one untick leave selectedCount at 2 and
                        // the label 完成(2). Unticking down to zero shows plain 完成.
                        String content = "";

                        if (selectedCount != 0) {
                            content = "完成(" + selectedCount + ")";
                        } else {
                            content = "完成";
                        }
                        finishTv.setText(content);
                    } else {
                        if (type == 2)  //删除成员
                        {
                            if (position == 0) { //第一个item 创建人
                                return;
                            }

                            // Scrolls the tapped row's content 80dp to the left, so the area past
                            // its right edge comes into view.
                            view.scrollTo(DisplayUtils.dp2px(context, 80.0F), 0);

                        }
                    }
                }
            });
        }
        // Registered in every mode, but only a tap on remove_tv does anything.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the position captured here is the one removed from the list once the
                // delete request returns.
                ManageStuBean stuBean = (ManageStuBean) ManageStuActivity.this.adapter.getData().get(position);
                if (view.getId() == R.id.remove_tv) {//删除按钮
                    // The row's ENDDM value is what identifies the member to the delete endpoint.
                    deleteStu(stuBean.getENDDM(), position);
                }
            }
        });

        search_ll.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        search_ll.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // A search starts a fresh list, so the selection count and, in mode 1, the 完成
                    // label are reset before reloading.
                    selectedCount = 0;
                    if (type == 1) {
                        finishTv.setText("完成");
                    }
                    if (!search_ll.getText().toString().equals("")) {
                        hideKeyboard();
                        searchKeyword = search_ll.getText().toString();
                    } else {
                        searchKeyword = "";
                    }
                    // Clearing first keeps the old rows off screen while the request is pending.
                    // setNewData replaces the list when the request returns.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    loadStuList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Delegates to removeStu, which does the request and the list update.
     */
    private void deleteStu(String enddm, int position) {
        removeStu(enddm, position);
    }

    /**
     * Sends the user code, group id and search keyword as enddm. Mode 1 calls queryGroupNoticeUrl
     * and reads the list under result.tlztxLisy; every other mode calls queryGroupMembersUrl and
     * reads result.tlzLisy.
     */
    private void loadStuList() {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userCode);
        params.put("tlzid", groupId);
        params.put("enddm", searchKeyword);
        String url = "";
        if (type == 1) {  //如果是班群的添加成员
            url = ApiEndpoints.queryGroupNoticeUrl;
        }  else {
            url = ApiEndpoints.queryGroupMembersUrl;
        }
        HttpHelper.INSTANCE.get(context, url, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                int code = JsonUtils.getInt(response, "status");
                // A status other than 200 only hides the spinner. The list keeps what it held,
                // which is empty after a search.
                if (code == 200) {
                    List<ManageStuBean> data = JsonUtils.getList(response, "result",
                            (type == 1) ? "tlztxLisy" : "tlzLisy",
                            new TypeToken<List<ManageStuBean>>() {
                            }.getType());

                    adapter.setNewData(data);
                    // In mode 2 the remove buttons are shown as soon as data arrives, and the 编辑
                    // button is hidden.
                    if (type == 2) {
                        showRemoveButtons();
                        finishTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String message, Throwable t) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    /**
     * Joins the HYZH and HYSSYX values of every ticked row into two comma lists and trims the
     * trailing comma. Ticking rows with HYZH "a" and "b" sends enddm "a,b".
     */
    private void submitSelection() {
        List<ManageStuBean> data = adapter.getData();
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        boolean hasSelect = false;
        for (ManageStuBean stu : data) {
            if (stu.isSelect()) {
                sb.append(stu.getHYZH() + ",");
                sb2.append(stu.getHYSSYX() + ",");
                hasSelect = true;
            }
        }
        String sql = "";
        String ssyx = "";
        // With nothing ticked, an existing group simply closes. A new group is still created, with
        // empty enddm and ssyx.
        if (!hasSelect) {
            if (!groupId.equals("")) {
                finish();
                return;
            }
        } else {
            sql = sb.substring(0, sb.length() - 1);
            ssyx = sb2.substring(0, sb2.length() - 1);
        }
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", userCode);
        params.put("enddm", sql);
        params.put("ssyx", ssyx);

        // An empty groupId takes the create path, which also sends the group name as tlzmc.
        if (groupId.equals("")) {
            params.put("tlzmc", groupName);
            HttpHelper.INSTANCE.get(context, ApiEndpoints.saveGroup1Url, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String response) {
                    loading.setVisibility(View.GONE);
                    int code = JsonUtils.getInt(response, "status");
                    if (code == 200) {
                        String id = JsonUtils.getString(response, "result");
                        // On create, the parent screen held in
                        // CreateOrEditGroupActivity.currentActivity is closed as well. The new
                        // group's talk screen then opens with the id from result.
                        CreateOrEditGroupActivity.currentActivity.finish();//父activity
                        ManageStuActivity.this.finish();//子activity
                        Navigator.openTalkGroup(context, 2, id, groupName, null);
                    } else {
                        ToastUtils.showDefaultToast(context, "操作失败！");
                    }
                }

                @Override
                public void onFailure(String message, Throwable t) {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, message);
                }
            });
        } else {
            // For an existing group the ticked members are sent together with its tlzid, and
            // success just closes this screen.
            params.put("tlzid", groupId);
            HttpHelper.INSTANCE.get(context, ApiEndpoints.saveGroupNoticeUrl, params, new HttpHelper.Callback2<String>() {
                @Override
                public void onSuccess2(String response) {
                    loading.setVisibility(View.GONE);
                    int code = JsonUtils.getInt(response, "status");
                    if (code == 200) {
                        ManageStuActivity.this.finish();
                    } else {
                        ToastUtils.showDefaultToast(context, "操作失败！");
                    }
                }

                @Override
                public void onFailure(String message, Throwable t) {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, message);
                }
            });
        }

    }

    /**
     * Flags every row except index 0, the creator, to show its remove button, then redraws the
     * whole list.
     */
    private void showRemoveButtons() {
        List<ManageStuBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                continue;
            }
            data.get(i).setShowRemove(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every outcome closes the open slide menu. Only success removes the row, and it removes the
     * row that was at the tap-time position.
     */
    private void removeStu(final String enddm, final int position) {
        // The bean is captured now, so the success handler removes this object instead of whatever
        // sits at position later.
        final ManageStuBean removed = (ManageStuBean) adapter.getData().get(position);
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("tlzid", groupId);
        params.put("yhdm", userCode);
        params.put("enddm", enddm);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.deleteGroupMemberUrl, params,
                new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
                        loading.setVisibility(View.GONE);
                        int code = JsonUtils.getInt(response, "status");
                        if (code == 200) {
                            adapter.getData().remove(removed);
                            adapter.notifyDataSetChanged();
                            recyclerView.closeMenu();
                        } else {
                            ToastUtils.showDefaultToast(context, "操作失败！");
                            recyclerView.closeMenu();
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable t) {
                        loading.setVisibility(View.GONE);
                        ToastUtils.showDefaultToast(context, message);
                        recyclerView.closeMenu();
                    }
                });
    }

    private void hideKeyboard() {
        // getSystemService can return null, which the check below guards against before hiding the
        // search box's keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_ll.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that the view binding looks up, or binding fails.
        return R.layout.activity_manage_stu;
    }
}
