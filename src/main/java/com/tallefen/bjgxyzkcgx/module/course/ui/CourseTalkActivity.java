/*
 * Shows a paged list of discussion posts for one course, lets the user like or unlike a post,
 * opens a post's detail page and starts a new post. The course name and code come from the
 * launching intent's extras. onResume asks for the first ten posts, and the adapter's load-more
 * callback asks for the next ten. Both go through loadTalks, which uses startNum, endNum and the
 * loadingMore flag to decide whether a reply replaces the list or extends it. A successful like or
 * unlike reloads every row already shown, and each reply is acted on only when the code parsed
 * from its JSON is 200.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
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
import com.tallefen.app.module.course.adapter.CourseTalkAdapter;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseTlBean;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.PaddedDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseTalkActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.new_talk_btn)
    ImageButton newTalkBtn;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    private CourseTalkAdapter adapter;
    /**
     * The row range sent with each list request. It is overwritten before every loadTalks call
     * except the one in onActivityResult, which reuses the last values.
     */
    int startNum;
    int endNum;
    private String courseCode;

    @BindView(R.id.loading_layout)
    LinearLayout loading;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_talk;
    }

    @Override
    public void initViews() {
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.setVerticalScrollBarEnabled(false);
        adapter = new CourseTalkAdapter(this);
        contentRv.setAdapter(adapter);
        contentRv.addItemDecoration(new PaddedDividerDecoration(context));

        // Makes this activity the listener the adapter calls when the list is scrolled to its end;
        // see onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,contentRv);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void preCreate() {

    }

    @Override
    public void initListeners() {
        // The launching intent must carry extras. kcmc becomes the title, and kcdm becomes
        // courseCode, which the list and detail requests send.
        Bundle bundle = getIntent().getExtras();
        titleTv.setText(bundle.getString("kcmc"));
        courseCode = bundle.getString("kcdm");

        // Stays visible until the first list reply or failure in loadTalks hides it.
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvents() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Only taps on the dz_ll child are handled; other child clicks are ignored.
                if(view.getId()==R.id.dz_ll){

                    // getSFYDZ picks the request: 0 sends questionLikeUrl, and any other value
                    // sends cancelLikeUrl with the same three parameters.
                    if(adapter.getData().get(position).getSFYDZ()==0){
                        //点赞
                        Map<String, String> params=new HashMap<>();
                        params.put("dtid",adapter.getData().get(position).getDTID());
                        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));
                        params.put("lx","1");
                        HttpHelper.INSTANCE.post(context, ApiEndpoints.questionLikeUrl, params, new HttpHelper.Callback2<String>() {

                            @Override
                            public void onSuccess2(String response) {
                                int code= JsonUtils.getCode(response);
                                if(code==200){
                                    // A refresh rather than an append. With 23 posts on screen the
                                    // range becomes 0..23 and loadingMore stays false, so
                                    // loadTalks clears the list and refills the same span, showing
                                    // the post's new state.
                                    startNum=0;
                                    endNum=adapter.getData().size();
                                    loadTalks();
                                    LogUtils.log("mooc",response);
                                }
                            }

                            @Override
                            public void onFailure(String s, Throwable throwable) {
                                ToastUtils.showMessage(context,s);
                            }
                        });
                    }else{
                        //取消点赞
                        Map<String, String> params=new HashMap<>();
                        params.put("dtid",adapter.getData().get(position).getDTID());
                        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));
                        params.put("lx","1");
                        HttpHelper.INSTANCE.post(context, ApiEndpoints.cancelLikeUrl, params, new HttpHelper.Callback2<String>() {

                            @Override
                            public void onSuccess2(String response) {
                                int code=JsonUtils.getCode(response);
                                if(code==200){
                                    startNum=0;
                                    endNum=adapter.getData().size();
                                    loadTalks();
                                }
                            }

                            @Override
                            public void onFailure(String s, Throwable throwable) {
                                ToastUtils.showMessage(context,s);
                            }

                        });
                    }

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // The post's DTID is sent here under the key wdid, together with courseCode and
                // the stored yhdm.
                Map<String, String> params=new HashMap<>();
                params.put("wdid",((CourseTlBean) adapter.getData().get(i)).getDTID());
                params.put("kcdm",courseCode);
                params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));
                HttpHelper.INSTANCE.post(context, ApiEndpoints.queryCourseDiscussionDetailUrl, params, new HttpHelper.Callback2<String>() {

                    @Override
                    public void onSuccess2(String response) {
                        int code= JsonUtils.getCode(response);
                        if(code==200){
                            // The tzlj value inside result is opened as the web view's address,
                            // titled with the tapped post's DTBT.
                            String dtnr = JsonUtils.getString(response, "result", "tzlj");
                            Navigator.openWebView(CourseTalkActivity.this,dtnr, adapter.getData().get(i).getDTBT() );
                            LogUtils.log("mooc",response);

                        }
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        ToastUtils.showMessage(context,s);

                    }

                });
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        newTalkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openNewTalk(CourseTalkActivity.this,courseCode,null,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With request code 100 and RESULT_OK, the list is emptied and reloaded with whatever
        // startNum and endNum were last set.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                loadTalks();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets to the first page, 0..10. With loadingMore false, the
        // reply replaces the list rather than extending it.
        startNum=0;
        endNum=10;
        loadTalks();
    }

    private void loadTalks() {
        Map<String, String> params=new HashMap<>();
        params.put("startNum",startNum+"");
        params.put("endNum",endNum+"");
        params.put("kcdm",courseCode);
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm",""));
        HttpHelper.INSTANCE.post(context, ApiEndpoints.enterCommentUrl, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String response) {
                // The first reply of any kind hides the initial loading layout.
                loading.setVisibility(View.GONE);
                int code= JsonUtils.getCode(response);
                if(code==200){

                    adapter.loadMoreComplete();

                    List<CourseTlBean> talkList = JsonUtils.parse(response, "result", "plList", new TypeToken<List<CourseTlBean>>(){}.getType());
                    // On a page append, a reply with fewer than ten rows leaves the list below
                    // endNum. For example, 10 rows shown gives a range of 10..20; if 7 rows come
                    // back the list holds 17, which is less than 20, so loadMoreEnd marks that no
                    // more pages remain.
                    if(loadingMore){
                        adapter.addData( talkList);
                        loadingMore=false;
                        if(adapter.getData().size()<endNum){
                            adapter.loadMoreEnd();
                        }
                    }else{
                        // The replace path clears the rows, notifies the adapter, then adds the
                        // reply, so the reply becomes the whole list.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        adapter.addData( talkList);
                        LogUtils.log("mooc",response);

                    }

                }else if(loadingMore){
                    loadingMore=false;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                loading.setVisibility(View.GONE);
                ToastUtils.showMessage(context,s);
                if(loadingMore){
                    loadingMore=false;
                    adapter.loadMoreFail();
                }

            }

        });

    }

    /**
     * True only between onLoadMoreRequested and the reply to its request. It tells loadTalks to
     * append instead of replace.
     */
    boolean loadingMore=false;

    @Override
    public void onLoadMoreRequested() {
        loadingMore=true;
        // The next page starts at the current row count: with 10 rows the range is 10..20.
        startNum=adapter.getData().size();
        endNum=startNum+10;
        loadTalks();

    }

}
