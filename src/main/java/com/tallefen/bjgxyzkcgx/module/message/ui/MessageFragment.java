/*
 * Shows the logged-in user's message list: four fixed header rows (classmates, groups,
 * notifications, replies) followed by conversations, all rebuilt from a single server response in
 * loadMessages. Loads start from onResume, from onHiddenChanged when the fragment becomes visible,
 * and from pull-to-refresh, and loadingData allows only one request at a time. Row taps are routed
 * by item type to other screens through Navigator. The swipe menu's remove button sends a delete
 * request, then clears the matching TalkMessageDao rows and drops the row. Server callbacks check
 * the bound loading view for null, because unbinding clears it once the view is gone.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseFragment;
import com.tallefen.bjgxyzkcgx.db.talk.TalkMessageDao;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.message.adapter.MessageAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.MessageInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;
import com.tallefen.bjgxyzkcgx.widget.SlideRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.recycler)
    SlideRecyclerView contentRv;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.add_iv)
    ImageView add_iv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    boolean pendingLoad = true;
    private MessageAdapter adapter;
    private String userName;
    /**
     * True until the first onResume finishes; that first resume shows the loading overlay and
     * always loads, even when hidden is already set.
     */
    private boolean firstResume = true;
    /**
     * Set while a loadMessages request runs and reset in both callbacks, so calls made in between
     * return at once; a pull refresh during a load simply waits for that load to stop the spinner.
     */
    private boolean loadingData = false;

    /**
     * Local store of chat rows; removeMessage deletes from it by a talkid key built from userName
     * and the conversation's XSYH.
     */
    private TalkMessageDao messageCache;
    /**
     * Mirrors the fragment's hidden state, set by onHiddenChanged or by a host through setHidden;
     * after the first resume, onResume skips loading while it is true.
     */
    private boolean hidden = false;


    @Override
    public void initListeners() {
        // The user name is read once here, so the talkid keys built in removeMessage use the name
        // stored at setup time.
        messageCache = new TalkMessageDao(context);
        userName = PreferenceHelper.getInstance(context).getString("username", "");

        contentRv.setLayoutManager(new LinearLayoutManager(context));
        contentRv.setVerticalScrollBarEnabled(false);
        // Keeps up to 100 off-screen row views cached instead of rebinding them.
        contentRv.setItemViewCacheSize(100);
        contentRv.setAdapter(adapter = new MessageAdapter(getActivity()));
        PaddedDividerDecoration decoration = new PaddedDividerDecoration(context, new int[]{1});
        decoration.setLeftPadding(70);
        decoration.setRightPadding(0);
        contentRv.addItemDecoration(decoration);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the fragment's adapter field, because the callback
                // parameter of the same name shadows it.
                MessageInfo info = (MessageInfo) MessageFragment.this.adapter.getData().get(position);
                switch (info.getItem_type()) {
                    case MessageInfo.notification:
                        Navigator.openAllNotification(context);
                        break;
                    case MessageInfo.reply:
                        Navigator.openReply(context);
                        break;
                    case MessageInfo.class_group:
                        // Group rows pass 2 and no avatar, while single rows below pass 1 and the
                        // YHTX avatar; both use XSYH as the id and XM as the title.
                        Navigator.openTalkGroup(context, 2, info.getXSYH(), info.getXM(), null);
                        break;
                    case MessageInfo.single:
                        Navigator.openTalkGroup(context, 1, info.getXSYH(), info.getXM(), info.getYHTX());
                        break;
                    // class_group1 is the type of the two header rows built in loadMessages; they
                    // are told apart only by substrings of their XM labels, so changing those
                    // labels there changes routing here, and a label matching neither does
                    // nothing.
                    case MessageInfo.class_group1:
                        // header rows: "my groups" or "my classmates"
                        if (info.getXM().contains("群组")) {
                            Navigator.openMyClassGroup(context);
                        } else {
                            if (info.getXM().contains("同学")) {
                                Navigator.openClassMate(getContext());
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the swipe menu's remove_tv child starts a removal; other child clicks are
                // ignored.
                if (view.getId() == R.id.remove_tv) {
                    MessageInfo info = (MessageInfo) MessageFragment.this.adapter.getData().get(position);
                    removeMessage(info, position);
                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadMessages();
            }
        });


    }

    @OnClick({R.id.add_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.add_iv) {

            Navigator.openCreateOrEditGroup(context, 1, "", "");

        }
    }


    /**
     * Show and hide switches do not run onResume, so the list is reloaded here whenever the
     * fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden)
            loadMessages();
    }

    /**
     * Updates the flag without loading, unlike onHiddenChanged; it only affects whether later
     * resumes load.
     */
    public void setHidden(boolean hidden) {

        this.hidden = hidden;
    }

    /**
     * Asks the server to delete a conversation: yhdm is the stored user code, sfqz is the row's
     * SFQZ (the value classifyMessages uses to tell single from group rows), and hyqzdm is the
     * row's XSYH id. The overlay stays up until a callback hides it.
     */
    private void removeMessage(final MessageInfo info, final int position) {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("sfqz", info.getSFQZ());
        map.put("hyqzdm", info.getXSYH());

        HttpHelper.INSTANCE.get(context, ApiEndpoints.deleteReplyListUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                if (loading == null) return;
                loading.setVisibility(View.GONE);
                // Success needs both status 200 and the success text in result; a 200 response
                // without that text only hides the overlay, so the row and the open menu stay as
                // they are.
                if (JsonUtils.getInt(response, "status") == 200) {
                    if (JsonUtils.getString(response, "result").contains("成功")) {

                        // Cached rows are keyed by user name plus conversation id, e.g. userName
                        // "alice" and XSYH "42" give talkid "alice42".
                        String targetId = userName + info.getXSYH();
                        messageCache.deleteWhere("talkid", targetId);
                        // Removes the row object that was tapped, then redraws the whole list.
                        adapter.getData().remove(info);
                        adapter.notifyDataSetChanged();
                        contentRv.closeMenu();

                    }

                } else {
                    ToastUtils.showDefaultToast(context, "操作失败！");
                    contentRv.closeMenu();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                if (loading == null) return;
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
                contentRv.closeMenu();
            }
        });
    }

    /**
     * Fetches everything the list shows in one request: conversations under result.hhlist, plus
     * unread counts and the latest items for notifications and replies. Only a status 200 response
     * clears and rebuilds the adapter data; other statuses and failures keep the current rows.
     */
    private void loadMessages() {
        if (loadingData)
            return;
        loadingData = true;
        Map<String, String> map = new HashMap<>();
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.queryNoticeCountUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                // Reset before the null check, so a response that arrives after the view is gone
                // still unblocks later loads.
                loadingData = false;
                if (loading == null) return;
                loading.setVisibility(View.GONE);
                if (JsonUtils.getInt(response, "status") == 200) {
                    swipeRefreshLayout.setRefreshing(false);


                    // The old rows are dropped from the backing list directly; the adapter learns
                    // of the change only when rows are added below or, on a parse error, through
                    // notifyDataSetChanged in the catch.
                    adapter.getData().clear();
                    adapter.removeAllFooterView();

                    String result = JsonUtils.getString(response, "result");
                    // JsonUtils parses the conversations from result.hhlist, separately from the
                    // JSONObject parse of the same result below.
                    List<MessageInfo> messageInfoList = JsonUtils.getList(response, "result", "hhlist", new TypeToken<List<MessageInfo>>() {
                    }.getType());

                    // Each conversation gets its display type before it is added, and that type
                    // decides its route in the click handler.
                    classifyMessages(messageInfoList);
                    try {
                        JSONObject resJson = new JSONObject(result);
                        // getString and getJSONArray throw JSONException when a key is missing, so
                        // all four keys must be present for any rows to be added.
                        String count = resJson.getString("wdCount");
                        String hfCount = resJson.getString("wdHfCount");
                        JSONArray tzjsonArray = resJson.getJSONArray("tzlist");
                        JSONArray hfjsonArray = resJson.getJSONArray("HfList");

                        String tzContent = "";
                        String tzTime = "";

                        String hfContent = "";
                        String hfTime = "";
                        // Only the first element of each list becomes the preview; an empty list
                        // leaves content and time as empty strings.
                        if (tzjsonArray.length() != 0) {
                            JSONObject object = tzjsonArray.getJSONObject(0);
                            tzContent = object.getString("FSNR");
                            tzTime = object.getString("FSSJ");
                        }

                        if (hfjsonArray.length() != 0) {
                            JSONObject object = hfjsonArray.getJSONObject(0);
                            hfContent = object.getString("FSNR");
                            hfTime = object.getString("FSSJ");
                        }


                        // The notification and reply rows carry the preview text, the time and the
                        // unread count strings read above.
                        MessageInfo message1 = new MessageInfo(MessageInfo.notification);
                        message1.setXXNR(tzContent);
                        message1.setFSSJ(tzTime);
                        message1.setMsgCount(count);
                        MessageInfo message2 = new MessageInfo(MessageInfo.reply);
                        message2.setXXNR(hfContent);
                        message2.setFSSJ(hfTime);
                        message2.setMsgCount(hfCount);

                        MessageInfo message1_1 = new MessageInfo(MessageInfo.class_group1);
                        message1_1.setXM("我的群组");
                        message1_1.setWDTS("0");
                        MessageInfo message2_1 = new MessageInfo(MessageInfo.class_group1);
                        message2_1.setXM("我的同学");
                        message2_1.setWDTS("0");

                        // fixed header rows come before the conversation list
                        adapter.addData(message2_1);
                        adapter.addData(message1_1);

                        // Final order is classmates, groups, notifications, replies, then
                        // conversations. removeMessage removes the tapped row object.
                        adapter.addData(message1);
                        adapter.addData(message2);
                        adapter.addData(messageInfoList);


                    } catch (JSONException e) {
                        // Every parse step comes before the first addData, so on failure the list
                        // is already cleared and this redraw shows it empty before the error
                        // toast.
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        ToastUtils.showDefaultToast(context, "加载数据失败！");
                    }

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showDefaultToast(context, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loadingData = false;
                // Once the view is unbound, neither the spinner nor the overlay is touched.
                if (loading == null) return;
                swipeRefreshLayout.setRefreshing(false);
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }


    /**
     * Sets each conversation's item type from SFQZ: exactly "0" makes it a single row, and any
     * other value makes it a class_group row.
     */
    private void classifyMessages(List<MessageInfo> messages) {
        for (MessageInfo info : messages) {
            if (info.getSFQZ().equals("0"))
                info.setItem_type(MessageInfo.single);
            else
                info.setItem_type(MessageInfo.class_group);
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay is shown only on the first resume; later loads refresh silently or through
        // the pull spinner.
        if (firstResume) {
            loading.setVisibility(View.VISIBLE);
        }

        // The first resume loads even if hidden was already set; later resumes load only while
        // visible.
        if (!hidden || firstResume)
            loadMessages();


        firstResume = false;
    }
}
