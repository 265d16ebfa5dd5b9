/*
 * Shows and edits the settings of one chat group, identified by the "talkId" intent extra and the
 * user code stored under "yhdm". initData reads both values, initViews sets up a five-column
 * member grid, and onResume calls loadData whenever needReload is true. The loadData response
 * fills the grid, picks which rows, labels and exit button show, sets the mdr_sh switch, and posts
 * a TalkMessage with the member count. Toggling the switch sends an update request. The exit
 * button asks for confirmation and then calls quitTalk, which either leaves or dissolves the group
 * and then closes the screen. groupFlag, which only a successful load sets, steers the exit text,
 * the content_1 row and the URL quitTalk uses.
 */
package com.tallefen.bjgxyzkcgx.module.message.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkGroupAdapter;
import com.tallefen.bjgxyzkcgx.module.message.bean.TalkGroupBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.DialogUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TalkSettingActivity extends BaseActivity {

  @BindView(R.id.back_img)
  ImageView back_img;
  @BindView(R.id.exit_btn)
  Button exit_btn;
  @BindView(R.id.content_1)
  RelativeLayout content_1;
  @BindView(R.id.content_2)
  RelativeLayout content_2;
  @BindView(R.id.content_3)
  RelativeLayout content_3;
  @BindView(R.id.content_5)
  RelativeLayout content_5;
  @BindView(R.id.content_6)
  RelativeLayout content_6;
  @BindView(R.id.content_7)
  RelativeLayout content_7;
  @BindView(R.id.recycler)
  RecyclerView recyclerView;
  @BindView(R.id.mdr_sh)
  Switch mdr_sh;
  @BindView(R.id.talk_count_tv)
  TextView talk_count_tv;
  @BindView(R.id.talk_name_tv)
  TextView talk_name_tv;
  @BindView(R.id.drltmc)
  TextView drltmc;
  @BindView(R.id.title_tv)
  TextView title_tv;
  @BindView(R.id.loading)
  LinearLayout loading;
  private String talkId = "";
  private boolean isSubGroup = false;
  private TalkGroupAdapter adapter;
  private String userId;
  /**
   * Holds "sfwcjr" from the last successful load. A value of "1" hides content_3 and turns exit
   * into a quit action; any other value labels exit as dissolve. It is null until a load succeeds.
   */
  private String groupFlag;
  /**
   * Starts true so the first onResume loads the data. Click handlers set it before opening another
   * screen, which decides whether coming back fetches the group again.
   */
  private boolean needReload = true;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_talk_set;
  }

  @Override
  public void initViews() {
    recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
    adapter = new TalkGroupAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initListeners() {
    // Only the last item with an empty ENDDM and the placeholder label opens the member screen in
    // mode 1. That is the entry loadData appends, and checking all three conditions keeps real
    // members from triggering it.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TalkGroupBean talkGroupBean = (TalkGroupBean) TalkSettingActivity.this.adapter.getData().get(position);
        if (position == TalkSettingActivity.this.adapter.getData().size() - 1 && talkGroupBean.getENDDM().equals("") && talkGroupBean.getXM().equals("邀请")) {
          Navigator.openManageStu(context,1,talk_name_tv.getText().toString(),talkId);
        }
      }
    });

    // The listener also runs when loadData calls setChecked and the state actually changes.
    // Loading a group whose server value differs from the current state therefore sends an update
    // that echoes that value back.
    mdr_sh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("tlzid", talkId);
        params.put("xxmdr", b ? "1" : "0");
        HttpHelper.INSTANCE.get(context, ApiEndpoints.updateMemberInfoUrl, params, new HttpHelper.Callback2<String>() {
          @Override
          public void onSuccess2(String jsonStr) {
            loading.setVisibility(View.GONE);
            // A non-200 status is ignored silently. A toast appears only when a 200 result lacks
            // the success text.
            if (JsonUtils.getInt(jsonStr, "status") == 200) {
              String result = JsonUtils.getString(jsonStr, "result");
              if (!result.contains("成功")) {
                ToastUtils.showDefaultToast(context, "操作失败！");
              }
            }
          }

          @Override
          public void onFailure(String msg, Throwable t) {
            loading.setVisibility(View.GONE);
            ToastUtils.showDefaultToast(context, msg);
          }
        });

      }
    });
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    talkId = getIntent().getStringExtra("talkId");
    userId = PreferenceHelper.getInstance(context).getString("yhdm", "");
  }

  @OnClick({R.id.back_img, R.id.exit_btn, R.id.content_1, R.id.content_2, R.id.content_3, R.id.content_5, R.id.content_6, R.id.content_7})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.exit_btn:
        // A groupFlag of "1" gets the quit confirmation text, and any other value gets the
        // dissolve text.
        String msg = "";
        if (!groupFlag.equals("1")) {
          msg = "确认要解散讨论组吗？";
        } else {
          msg = "确认要退出群聊吗？";
        }
        DialogUtils.showConfirm(context, "提示", msg, new DialogUtils.ConfirmListener() {
          @Override
          public void onConfirm() {
            quitTalk();
          }

          @Override
          public void onCancel() {

          }
        });
        break;
      case R.id.content_1:
        // Editing the group is skipped when groupFlag is "1". Otherwise it opens the edit screen
        // in mode 2 and reloads the data on return.
        if ("1".equals(groupFlag)) return;
        Navigator.openCreateOrEditGroup(context,2,talkId,talk_name_tv.getText().toString());
        needReload = true;
        break;
      case R.id.content_2:
        // This opens the member screen in mode 3 and leaves needReload as it was.
        Navigator.openManageStu(context,3,talk_name_tv.getText().toString(),talkId);
        break;
      case R.id.content_3:
        Navigator.openManageStu(context,2,talk_name_tv.getText().toString(),talkId);
        needReload = true;
        break;
      case R.id.content_5:

        // Sets the flag to false so that coming back from the task, disk or course screens keeps
        // the current data without another request.
        Navigator.openGroupTask(context);
        needReload = false;
        break;
      case R.id.content_6:

        Navigator.openMyNetDisk(context,2,"");
        needReload = false;
        break;
      case R.id.content_7:
        Navigator.openCourseRecord(context);
        needReload = false;
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (needReload) {
      loadData();
    }
  }

  private void loadData() {
    // Clears the grid before the request so that old members are not shown while the new list
    // loads.
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    loading.setVisibility(View.VISIBLE);
    Map<String, String> params = new HashMap<>();
    params.put("yhdm", userId);
    params.put("tlzid", talkId);
    HttpHelper.INSTANCE.get(context, ApiEndpoints.saveGroupUrl, params, new HttpHelper.Callback2<String>() {
      @Override
      public void onSuccess2(String jsonStr) {
        loading.setVisibility(View.GONE);
        if (JsonUtils.getInt(jsonStr, "status") == 200) {
          List<TalkGroupBean> beans = JsonUtils.getList(jsonStr, "result", "tlzLisy",
            new TypeToken<List<TalkGroupBean>>() {
            }.getType());
          String count = JsonUtils.getString(jsonStr, "result", "count");
          String talkName = JsonUtils.getString(jsonStr, "result", "tlzmc");
          String xxmdr = JsonUtils.getString(jsonStr, "result", "xxmdr");
          groupFlag = JsonUtils.getString(jsonStr, "result", "sfwcjr");
          String kcq = JsonUtils.getString(jsonStr, "result", "sfwkcq");
          // An empty "sfwkcq" marks a plain discussion group. The branch appends the invite
          // placeholder last, so the click check at index size-1 finds it, shows the member count,
          // for example "5" giving a label with 5, and shows the exit button. Any other value
          // switches to course group labels, hides exit and shows content_7.
          if ((kcq == null || kcq.equals("")) && !isSubGroup) {
            TalkGroupBean bean = new TalkGroupBean();
            bean.setENDDM("");
            bean.setXM("邀请");
            beans.add(bean);
            talk_count_tv.setText("多人聊天成员（" + count + "人）");
            exit_btn.setVisibility(View.VISIBLE);
          } else {
            talk_count_tv.setText("课程群成员（" + count + "人）");
            drltmc.setText("课程群名称");
            exit_btn.setVisibility(View.GONE);
            if (!isSubGroup) {
              content_7.setVisibility(View.VISIBLE);
            }
          }
          adapter.setNewData(beans);
          talk_name_tv.setText(talkName);
          // Only "0" leaves the switch unchecked; any other value checks it.
          if (xxmdr.equals("0")) {
            mdr_sh.setChecked(false);
          } else {
            mdr_sh.setChecked(true);
          }
          if (groupFlag.equals("1")) {
            content_3.setVisibility(View.GONE);
          } else {

            exit_btn.setText("解散讨论组");
          }

          // This branch runs last, so its labels and visibilities override those set above for the
          // sub-group case.
          if (isSubGroup) {
            talk_count_tv.setText("小组成员（" + count + "人）");
            title_tv.setText("小组详情");
            drltmc.setText("小组名称");
            exit_btn.setVisibility(View.GONE);
            content_3.setVisibility(View.GONE);
            content_5.setVisibility(View.VISIBLE);
            content_6.setVisibility(View.VISIBLE);
          }
          // Posts item type 2 with the count text in Xxnr, so subscribers can update their display
          // of the member count.
          TalkMessage messageEvent = new TalkMessage();
          messageEvent.setItemType(2);
          messageEvent.setXxnr(count);
          EventBus.getDefault().post(messageEvent);

        }
      }

      @Override
      public void onFailure(String msg, Throwable t) {
        loading.setVisibility(View.GONE);
        ToastUtils.showDefaultToast(context, msg);

      }
    });
  }

  private void quitTalk() {
    loading.setVisibility(View.VISIBLE);
    // Leaving, through the member-delete URL, is the default. Only a groupFlag of "0" switches the
    // call to the dissolve URL.
    String url = ApiEndpoints.deleteGroupMemberUrl;
    if (groupFlag.equals("0")) {//解散讨论组
      url = ApiEndpoints.dissolveGroupUrl;
    }
    Map<String, String> params = new HashMap<>();
    params.put("yhdm", userId);
    params.put("tlzid", talkId);
    HttpHelper.INSTANCE.get(context, url, params, new HttpHelper.Callback2<String>() {
      @Override
      public void onSuccess2(String jsonStr) {
        loading.setVisibility(View.GONE);
        if (JsonUtils.getInt(jsonStr, "status") == 200) {
          String result = JsonUtils.getString(jsonStr, "result");
          // On success the screen finishes and then posts item type -1, so subscribers learn the
          // group is gone. Any other result, or a non-200 status, shows the failure toast instead.
          if (result.contains("成功")) {
            finish();
            TalkMessage messageEvent = new TalkMessage();
            messageEvent.setItemType(-1);
            EventBus.getDefault().post(messageEvent);
          } else {
            ToastUtils.showDefaultToast(context, "操作失败！");
          }
        } else {
          ToastUtils.showDefaultToast(context, "操作失败！");
        }
      }

      @Override
      public void onFailure(String msg, Throwable t) {
        loading.setVisibility(View.GONE);
        ToastUtils.showDefaultToast(context, msg);
      }
    });

  }
}
