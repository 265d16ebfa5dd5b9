/*
 * Shows the signed-in user's notifications as a list that pages in from the server as the user
 * scrolls. initData builds the RecyclerView and adapter, initListeners builds the popup menu and
 * starts the first request, and initEvents attaches click handlers to views that those two methods
 * created. loadOffset is shared state: it counts the rows fetched so far, each page request sends
 * it, and clearAll resets it. Item taps mark a row read and open a screen chosen by its type,
 * accept/decline taps answer a request, and the popup menu clears the list or marks every row
 * read. Each server call that succeeds updates the bean in place and redraws that row.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.NotificationAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.NotificationBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DisplayUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.CustomPopupWindow;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing RequestLoadMoreListener lets the adapter call onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class AllNotificationActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.back_img)
    ImageView backIv;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.glassView)
    View glassView;
    @BindView(R.id.top_rl)
    View top_rl;
    @BindView(R.id.loading)
    LinearLayout loading;


    private NotificationAdapter notificationAdapter;

    private CustomPopupWindow popMenu;
    /**
     * Number of rows received so far, sent as "kswz" so the server starts the next page after
     * them. For example, after pages of 10 and 10 rows it is 20. It is set back to 0 only by
     * clearAll.
     */
    private int loadOffset = 0;
    /**
     * Set to true when a further page is requested and to false after a page arrives with status
     * 200.
     */
    boolean isLoadingMore = true;

    /**
     * Read once in initData and reused by the page, accept/decline, clear and read-all requests.
     */
    private String userCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_notification;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If no "yhdm" preference is stored, requests are sent with an empty user code.
        userCode = PreferenceHelper.getInstance(context).getString("yhdm", "");

        contentRv.setLayoutManager(new LinearLayoutManager(context));
        notificationAdapter = new NotificationAdapter(this);
        PaddedDividerDecoration decoration = new PaddedDividerDecoration(context);
        decoration.setRightPadding(0);
        contentRv.addItemDecoration(decoration);
        contentRv.setAdapter(notificationAdapter);
        // Binding the listener to contentRv lets the adapter detect scrolling to the bottom and
        // call onLoadMoreRequested.
        notificationAdapter.setOnLoadMoreListener(this, contentRv);
        notificationAdapter.setEnableLoadMore(true);
    }

    /**
     * Called each time a page comes back with zero rows, including later pages, not just the
     * first.
     */
    private void showEmptyView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.empty_view, null);
        TextView contentTv = contentView.findViewById(R.id.contentText);
        contentTv.setText("暂时还没有通知");
        notificationAdapter.setEmptyView(contentView);
    }

    @Override
    public void initListeners() {

        // The popup must exist before the menu icon's click handler, set in initEvents, calls
        // popMenu.showAsDropDown.
        initPopMenu();

        // The spinner is hidden again in both callbacks of loadNotifications.
        loading.setVisibility(View.VISIBLE);
        loadNotifications();
    }

    @Override
    public void initEvents() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the popup below the menu icon, offset 20 dp downward and converted to
                // pixels for the screen density.
                popMenu.showAsDropDown(menu, 0, DisplayUtils.dp2px(context, 20.0F));
            }
        });

        notificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's data list directly, so that list and the rows
                // on screen must stay aligned.
                final NotificationBean notificationBean = notificationAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.yes_tv:
                        handleFriendRequest(true, notificationBean, position);
                        break;
                    case R.id.no_tv:
                        handleFriendRequest(false, notificationBean, position);
                        break;
                }
            }
        });

        notificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotificationBean notificationBean = notificationAdapter.getData().get(position);
                // Marking read runs first but is asynchronous, so navigation happens at once and
                // does not wait for the server. markAsRead returns straight away for rows already
                // marked read.
                markAsRead(notificationBean, position);

                // Routes on XXLX. "1" opens a detail page with title, id and content. "2" depends
                // on TZLX. "5" opens a live page. Any other value only marks the row read.
                if (notificationBean.getXXLX().equals("1")) {
                    Navigator.openNotificationDetail(AllNotificationActivity.this, notificationBean.getTZBT(), notificationBean.getTZID(), notificationBean.getFSNR());

                } else if (notificationBean.getXXLX().equals("2")) {
                    // TZLX "1" or "2" opens the evaluation screen for the row's course, and "3"
                    // fetches the reply target through replyMessage.
                    if (notificationBean.getTZLX().equals("1") || notificationBean.getTZLX().equals("2")) {
                        Navigator.openEvaluationManage(AllNotificationActivity.this, notificationBean.getKCDM());
                    } else if (notificationBean.getTZLX().equals("3")) { //回复消息
                        replyMessage(notificationBean);
                    }
                }else if (notificationBean.getXXLX().equals("5")){ //直播消息

                    Navigator.openLiveDetail(context,notificationBean.getZBLJ(),"","",notificationBean.getKCDM());
                }
            }
        });
    }

    /**
     * Builds a query from the row's ids and the stored user code, picks the endpoint by HFLX, and
     * POSTs it. On status 200 it opens a web view with the "tzlj" link and "btnr" title taken from
     * "result".
     */
    private void replyMessage(NotificationBean notificationBean) {
        String url = "";
        Map<String, String> query = new HashMap<>();
        query.put("wdid", notificationBean.getWDID());
        query.put("tzid", notificationBean.getTZID());
        query.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));

        // Only the HFLX "1" case adds "kcdm" to the query. The "2" and "3" endpoints get only
        // wdid, tzid and yhdm.
        if (notificationBean.getHFLX().equals("1")) { //课程
            url = ApiEndpoints.queryCourseDiscussionDetailUrl;
            query.put("kcdm", notificationBean.getKCDM());
        } else if (notificationBean.getHFLX().equals("2")) {
            url = ApiEndpoints.queryClassDetailUrl;
        } else if (notificationBean.getHFLX().equals("3")) {
            url = ApiEndpoints.queryPostDetailUrl;
        }

        HttpHelper.INSTANCE.post(context, url, query, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                if (JsonUtils.getStatus(response) == 200) {
                    // This url is a new local inside the callback, separate from the endpoint
                    // variable of the enclosing method.
                    String url = JsonUtils.getString(response, "result", "tzlj");
                    String title = JsonUtils.getString(response, "result", "btnr");
                    Navigator.openWebView(AllNotificationActivity.this,url,title);
                    LogUtils.log("mooc",response);
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                ToastUtils.showDefaultToast(context,message);
            }
        });
    }

    private void initPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        // With focusable and outside-touchable both set, a tap outside the menu or the back key
        // can close it. Background dimming is turned off here.
        this.popMenu = new CustomPopupWindow.Builder(this).setView(contentView)
                .setFocusable(true).setOutsideTouchable(true).enableBackgroundDark(false).create();
        popMenu.setGlassView(glassView);
        bindMenuClicks(contentView);
    }

    private void bindMenuClicks(View contentView) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the chosen action runs, so it is gone by the time
                // that action shows the loading view.
                if (popMenu != null) {
                    popMenu.dismiss();
                }
                switch (v.getId()) {
                    case R.id.clear_all_tv:
                        clearAll();
                        break;
                    case R.id.read_all_tv:
                        readAll();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.clear_all_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.read_all_tv).setOnClickListener(onClickListener);
    }

    /**
     * 获取系统消息
     */
    private void loadNotifications() {
        // Requests the page that starts at loadOffset. This method serves the first load,
        // load-more and the reload after clearAll.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yhdm", userCode);
        queryMap.put("kswz", loadOffset + "");

        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryNoticeUrl, queryMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                // Hidden on any response status, before the status is examined.
                loading.setVisibility(View.GONE);
                int status = JsonUtils.getInt(response, "status");
                switch (status) {
                    case 200:
                        notificationAdapter.loadMoreComplete();
                        List<NotificationBean> notificationBeanList = JsonUtils.getList(response, "result", "tzList", new TypeToken<List<NotificationBean>>() {
                        }.getType());
                        // A missing list is treated as an empty page, so the size checks and
                        // addData below do not fail.
                        if (notificationBeanList == null) {
                            notificationBeanList = new ArrayList<>();
                        }
                        if (notificationBeanList.size() == 0) {
                            showEmptyView();
                        }
                        // Rows are appended, not replaced. A fresh list is possible only because
                        // clearAll empties the data first.
                        notificationAdapter.addData(notificationBeanList);
                        notificationAdapter.notifyDataSetChanged();
                        isLoadingMore = false;

                        // Advances by the rows actually received. For example, an offset of 20
                        // plus a page of 7 rows makes the next request send kswz=30.
                        loadOffset += notificationBeanList.size();

                        // Load-more is ended only when a page has zero rows. A short but non-empty
                        // page leaves it on, so the next scroll makes one more request, gets 0
                        // rows, and only then stops.
                        if (notificationBeanList.size() == 0) {
                            notificationAdapter.loadMoreEnd();
                        }
                        break;
                    default:
                        // loadOffset is left unchanged on failure, so a retried load-more asks for
                        // the same page again.
                        notificationAdapter.loadMoreFail();
                        ToastUtils.showDefaultToast(context, "加载数据失败！");
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                notificationAdapter.loadMoreFail();
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }

    private void markAsRead(final NotificationBean bean, final int position) {
        // Rows already marked "1" need no server call. Any other SFYD value sends the update.
        if (bean.getSFYD().equals("1")) return;

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        queryMap.put("tzid", bean.getTZID());

        HttpHelper.INSTANCE.get(context, ApiEndpoints.updateNoticeStatusUrl, queryMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                int status = JsonUtils.getInt(response, "status");
                switch (status) {
                    case 200:
                        // The local row changes only after status 200, and the position captured
                        // at click time picks which row is redrawn.
                        bean.setSFYD("1");
                        notificationAdapter.notifyItemChanged(position);
                        break;
                    default:
                        ToastUtils.showDefaultToast(context, "操作失败！");
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, message);
            }
        });
    }


    /**
     * Answers the request from the row's sender (FSR, sent as "hydm"). Accept calls
     * disableNoticeUrl and decline calls closeNoticeUrl. On 200 it records HYSFTY as "1" for
     * accepted or "2" for declined, marks the row read, and redraws it.
     */
    private void handleFriendRequest(final boolean isAgree, final NotificationBean friendInfo, final int adapterPosition) {

        String url = isAgree ? ApiEndpoints.disableNoticeUrl : ApiEndpoints.closeNoticeUrl;

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yhdm", userCode);
        queryMap.put("hydm", friendInfo.getFSR());

        loading.setVisibility(View.VISIBLE);

        HttpHelper.INSTANCE.get(context, url, queryMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(response) == 200) {
                    if (isAgree) {
                        // These HYSFTY values are what readAll tests: a type "4" row counts as
                        // answered once HYSFTY is no longer "0".
                        friendInfo.setHYSFTY("1");
                    } else {
                        friendInfo.setHYSFTY("2");
                    }
                    friendInfo.setSFYD("1");
                    notificationAdapter.notifyItemChanged(adapterPosition);
                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, "操作失败！");
            }
        });
    }

    /**
     * Returns without a request when the list is already empty.
     */
    private void clearAll() {
        if (notificationAdapter == null || notificationAdapter.getData().size() == 0) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yhdm", userCode);

        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.clearMessagesUrl, queryMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                if (JsonUtils.getStatus(response) == 200) {
                    // Reset before reloading so the first request after clearing asks from the
                    // start, with kswz=0.
                    loadOffset = 0;
                    // The backing list is cleared directly, and the list told at once, so a layout
                    // before the reload lands does not meet rows that are gone.
                    notificationAdapter.getData().clear();
                    notificationAdapter.notifyDataSetChanged();
                    // The loading view shown above is not hidden on this path, because the
                    // reload's own callback hides it.
                    loadNotifications();
                } else {
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, "操作失败！");
            }
        });
    }

    /**
     * Asks the server to mark everything read, then updates only the rows already loaded instead
     * of reloading them. As in clearAll, an empty list sends no request.
     */
    private void readAll() {
        if (notificationAdapter == null || notificationAdapter.getData().size() == 0) {
            return;
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("yhdm", userCode);

        loading.setVisibility(View.VISIBLE);
        HttpHelper.INSTANCE.get(context, ApiEndpoints.markAllReadUrl, queryMap, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                if (JsonUtils.getStatus(response) == 200) {
                    List<NotificationBean> notificationAdapterData = notificationAdapter.getData();
                    for (int i = 0; i < notificationAdapterData.size(); i++) {
                        // Rows already read are skipped. Only rows with SFYD "0" are considered.
                        if (notificationAdapterData.get(i).getSFYD().equals("0")) {
                            if (!notificationAdapterData.get(i).getXXLX().equals("4")) {
                                notificationAdapterData.get(i).setSFYD("1");
                                notificationAdapter.notifyItemChanged(i);
                            } else {
                                // A type "4" row whose HYSFTY is still "0" (not yet accepted or
                                // declined) stays unread. For example, a row with SFYD "0", XXLX
                                // "4" and HYSFTY "0" is left as is, while one with HYSFTY "2"
                                // becomes read.
                                if (!notificationAdapterData.get(i).getHYSFTY().equals("0")) {
                                    notificationAdapterData.get(i).setSFYD("1");
                                    notificationAdapter.notifyItemChanged(i);
                                }
                            }

                        }
                    }

                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, "操作失败！");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and it just redraws the whole list from the data already
        // held. Other request codes do nothing here.
        switch (requestCode) {
            case 1:
                notificationAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Called by the adapter at the list's end. The next page starts at the current loadOffset.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        loadNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
