/*
 * Lets the user search courses by name and keeps a comma-joined search history in preferences,
 * shown as tappable tags in a flow layout. initData works out the tag spacing and renders the
 * history through loadHistory. Submitting from the keyboard or tapping a tag sets keyword and
 * calls searchCourses, which hides the history area, clears the result list and posts the query; a
 * successful reply is appended to the CourseAdapter. Tapping a result asks the server for the
 * user's sign-up state for that course, then opens the preview or detail screen or shows a toast.
 * keyword must be set before searchCourses runs, because the request reads it, while the adapter's
 * highlight reads the search box text directly.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.discovery.adapter.CourseAdapter;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.FlowLayout;
import com.tallefen.bjgxyzkcgx.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSearchActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.search_ll)
    SearchView searchLl;
    @BindView(R.id.search_status)
    TextView searchStatus;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;

    /**
     * 16dp converted to pixels in initData and used as both the margin and the padding of every
     * history tag; it stays 0 until initData sets it, which is why loadHistory is called after
     * that assignment.
     */
    private int margin;
    private CourseAdapter searchAdapter;

    /**
     * Last submitted search term, sent as "kcmc"; empty until the first search.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search;
    }

    @Override
    public void initViews() {
        contentRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here, and initListeners dereferences searchAdapter, so it relies
        // on initViews having run first.
        contentRv.setAdapter(searchAdapter = new CourseAdapter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        margin = DisplayUtils.dp2px(context, 16.0F);
        loadHistory();
    }

    @Override
    public void initListeners() {
        searchAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Cover URL choice: a non-empty KCFMAPP other than "0" wins and is prefixed with
                // TPLJ; otherwise FMLX "1" gives TPLJ + KCFM, and any other FMLX gives KCFM alone.
                // For example, TPLJ "p/" with KCFMAPP "a.png" gives "p/a.png".
                DiscoveryItem.XkkclistBean item = searchAdapter.getData().get(position);
                String imgUrl;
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
                // The reply's result.ret picks the route: "0" opens the preview with the chosen
                // image, "1" opens the detail screen, and "2" and "3" show a not-yet-started or
                // already-ended toast. Any other value does nothing.
                HttpHelper.INSTANCE.post(context, ApiEndpoints.checkSignUpUrl, map, new HttpHelper.Callback2<String>() {
                    @Override
                    public void onSuccess2(String response) {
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
                        // When the check fails, the tap still opens the preview, so a network
                        // error never leaves the tap without a response.
                        Navigator.openCoursePreview(context, item.getKCID(), imgUrl);
                    }
                });
            }
        });
        searchLl.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        searchLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key; event is null for
                // plain IME actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    // Empty input is ignored, but the action is still consumed by the return true
                    // below.
                    if (!searchLl.getText().toString().equals("")) {
                        hideKeyboard();
                        keyword = searchLl.getText().toString();
                        // The search is started before the history is updated, so saving the term
                        // has no effect on the current request.
                        searchCourses();
                        String history = PreferenceHelper.getInstance(context).getString("history", "");
                        boolean isExit = false;
                        List<String> list = new ArrayList<>();
                        // Rebuilds the stored list in order and flags an exact match; a term that
                        // is already stored is neither moved nor added again.
                        if (!history.equals("")) {
                            String[] arr = history.split(",");
                            for (String s : arr) {
                                list.add(s);
                                if (s.equals(keyword)) {
                                    isExit = true;
                                }
                            }
                        }
                        if (!isExit) {
                            // Keep at most 8 search terms, dropping the oldest one
                            if (list.size() >= 8) {
                                list.remove(0);
                            }
                            // Joins the terms with commas and no trailing comma. For example, with
                            // eight stored terms "a,…,h" and a new term "i", "a" is dropped and
                            // "b,…,i" is saved. The tags are not redrawn here, because
                            // searchCourses has hidden the flow; the new term shows the next time
                            // loadHistory runs.
                            list.add(searchLl.getText().toString());
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                buffer.append(list.get(i));
                                if (i != list.size() - 1) {
                                    buffer.append(",");
                                }
                            }
                            PreferenceHelper.getInstance(context).putString2("history", buffer.toString());
                        }
                    }
                    // Returning true consumes the action, so the editor does not also perform its
                    // default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Called through the binding class for the three ids listed. Cancel only clears the text: the
     * history area stays hidden and the current results remain. Delete removes the stored history
     * and re-renders an empty flow; its icon is hidden once a search has run.
     */
    @OnClick({R.id.back_img, R.id.cancel_tv, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.cancel_tv:
                searchLl.getText().clear();
                break;
            case R.id.delete_iv:
                PreferenceHelper.getInstance(context).remove2("history");
                loadHistory();
                break;
        }
    }

    private void loadHistory() {
        // Clears the existing tags first so that repeated calls don't duplicate them.
        flow.removeAllViews();
        String history = PreferenceHelper.getInstance(context).getString("history", "");
        if (!history.equals("")) {
            List<String> list = new ArrayList<>();
            // Splits on commas, so the stored value "java,math" produces two tags in that order,
            // oldest first.
            String[] arr = history.split(",");
            for (String s : arr) {
                list.add(s);
            }
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(context);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, 0, 0);
                textView.setPadding(margin, margin, margin, margin);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setText(list.get(i));
                // Tapping a tag copies its text into the search box and searches for it, without
                // changing the stored history or its order.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchLl.requestFocus();
                        searchLl.setText(textView.getText().toString());
                        hideKeyboard();
                        keyword = searchLl.getText().toString();
                        searchCourses();
                    }
                });
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.course_search_bg));
                flow.addView(textView);
            }
        }
    }

    /**
     * Shows the loading view and hides the history flow and the delete icon. Nothing in this class
     * shows them again. It then clears the old results before posting, so stale rows disappear
     * while the request runs.
     */
    public void searchCourses() {
        loading.setVisibility(View.VISIBLE);
        flow.setVisibility(View.GONE);
        deleteIv.setVisibility(View.GONE);
        if (searchLl.getText().toString().equals("")) {
            // An empty box passes null to the adapter's highlight; otherwise the box text is
            // passed, which may differ from keyword after a cancel.
            searchAdapter.setKeyword(null);
        } else {
            searchAdapter.setKeyword(searchLl.getText().toString());
        }
        searchAdapter.getData().clear();
        searchAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        // Same query as the subject browser, but with an empty "xkdm" and the term in "kcmc".
        map.put("pxzt", "2");
        map.put("xkdm", "");
        map.put("kcmc", keyword);
        HttpHelper.INSTANCE.post(this, ApiEndpoints.queryAllCoursesBySelectionUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                int statusCode = JsonUtils.getStatusCode(response);
                // Only status 200 appends rows and updates the count. For any other status the
                // loading view is hidden, and the list stays empty with the previous count text
                // left in place.
                if (statusCode == 200) {
                    List<DiscoveryItem.XkkclistBean> list = JsonUtils.parseList(response, "result", "kcList", new TypeToken<List<DiscoveryItem.XkkclistBean>>() {
                    }.getType());
                    searchAdapter.addData(list);
                    // Counts only this reply's rows, so three matches read as "…共3个".
                    searchStatus.setText("相关结果共" + list.size() + "个");
                    LogUtils.log("mooc", response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // On failure the list stays empty, and the helper's message is shown as a toast.
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    private void hideKeyboard() {
        // getSystemService can return null, so the keyboard is only hidden when a manager is
        // available.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchLl.getWindowToken(), 0);
        }
    }
}
