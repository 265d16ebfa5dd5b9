/*
 * Shows the schools from the caller's PersonInfo, or from the server when that list is null, as a
 * list sorted by the first pinyin letter of each name, and returns the tapped school to the caller
 * as the activity result. A SchoolSortTask tags each school with a letter on a background thread,
 * sorts the list and stores it in the shared schools field. The side bar jumps to a letter's
 * position, and typing starts a SchoolFilterTask that reads that field and gives the adapter only
 * the matches. The comparator is set up in initViews and used by both tasks. The loading view
 * stays shown until a sort finishes or the server request fails.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.app.module.course.adapter.SchoolAdapter;
import com.tallefen.bjgxyzkcgx.module.course.helper.LettersComparator;
import com.tallefen.bjgxyzkcgx.module.course.helper.PinyinUtils;
import com.tallefen.bjgxyzkcgx.module.course.bean.PersonInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.ClearEditText;
import com.tallefen.bjgxyzkcgx.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSchoolActivity extends BaseActivity implements SchoolAdapter.OnItemClickListener {
    /**
     * Created again for each load; it is started either straight from the intent data or after a
     * successful server response.
     */
    SchoolSortTask schoolLoader;
    /**
     * Holds the filter task that is running now, so the next keystroke can cancel it before it
     * starts a new one.
     */
    SchoolFilterTask filterTask;
    LinearLayoutManager layoutManager;

    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.search_school_edt)
    ClearEditText searchSchoolEdt;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.settingTop)
    RelativeLayout settingTop;

    private SchoolAdapter schoolAdapter;

    private PersonInfo personInfo;
    private List<PersonInfo.XxlistBean> schools;
    private LettersComparator comparator;

    @Override protected int getLayoutId() {
        return R.layout.activity_select_school;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override public void initViews() {
        super.initViews();

        comparator = new LettersComparator();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sideBar.setTextView(dialog);
    }

    @Override public void initListeners() {
        super.initListeners();

        personInfo = (PersonInfo) this.getIntent().getSerializableExtra("Data");
        schools = new ArrayList<>();
        // The adapter starts with an empty list and keeps it until a sort task or a search hands
        // it a new one; the reassignment of schools below does not reach the adapter.
        schoolAdapter = new SchoolAdapter(this, schools);
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(this);

        //使用传入的personInfo中的学校数据，为空时从服务器获取
        schools = personInfo.getXxlist();
        // Shown here and hidden only by showSortedSchools or by a failed server response.
        loading.setVisibility(View.VISIBLE);
        if (schools != null) {
            //本地存储的数据需要做拼音索引处理
            schoolLoader = new SchoolSortTask();
            schoolLoader.execute();
        } else {
            loadSchoolsFromServer();
        }
    }

    @Override public void initEvents() {
        super.initEvents();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no school
                // carries that letter, so the list does not move.
                int position = schoolAdapter.findPositionForLetter(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the first school of that letter at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        searchSchoolEdt.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each change of the text starts its own filter pass.
                filterSchools(s.toString());
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        finish();
    }

    //搜索学校，如果存在，则及时更新
    private void filterSchools(String keyword){
        if (filterTask != null) {
            // cancel(false) lets a running background pass finish but stops its onPostExecute, so
            // results for an older keyword cannot overwrite those for a newer one.
            filterTask.cancel(false);
        }
        // While the server load is still pending, or after it failed, schools is null and typing
        // does nothing.
        if (schools == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)){
            // An empty keyword puts the full sorted list back at once on the UI thread, with no
            // task.
            schoolAdapter.setSchools(schools);
        } else {
            filterTask = new SchoolFilterTask();
            filterTask.execute(keyword);
        }
    }

    @Override public void onItemClick(View view, int position) {
        //将当前选中的学校返回给调用方
        PersonInfo.XxlistBean xxlistBean = (PersonInfo.XxlistBean) schoolAdapter.getItem(position);

        Intent intent = new Intent();
        // The caller reads the chosen school back under the "school" key.
        intent.putExtra("school", xxlistBean);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    private void loadSchoolsFromServer(){
        // The request is sent with no parameters.
        Map<String, String> params = new HashMap<>();
        HttpHelper.INSTANCE.post(context, ApiEndpoints.querySchoolUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                int statusCode = JsonUtils.getInt(response, "status");
                // This status is read from the JSON body, separate from the HTTP result.
                if (statusCode == 200) {
                    // The list is read from under the "result" and "xx" keys. It then goes through
                    // the same sort task as local data, which also hides the loading view.
                    schools =  JsonUtils.parseList(response, "result", "xx", new TypeToken<List<PersonInfo.XxlistBean>>(){}.getType());
                    schoolLoader = new SchoolSortTask();
                    schoolLoader.execute();
                } else {
                    // schools stays null here, so search and the side bar find nothing until the
                    // screen is opened again.
                    loading.setVisibility(View.GONE);
                    ToastUtils.showDefaultToast(context, "查询失败！");
                }
            }

            @Override
            public void onFailure(String error, Throwable throwable) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, error);
            }
        });
    }

    //学校信息处理
    class SchoolSortTask extends AsyncTask<String, Void, List<PersonInfo.XxlistBean>> {

        @Override
        protected List<PersonInfo.XxlistBean> doInBackground(String... params) {
            return sortSchools(params);
        }

        @Override
        protected void onPostExecute(List<PersonInfo.XxlistBean> xxlistBeans) {
            showSortedSchools(xxlistBeans);
        }

        // 按拼音首字母排序
        protected List<PersonInfo.XxlistBean> sortSchools(String... params) {
            List<PersonInfo.XxlistBean> result = new ArrayList<>();
            for (int i = 0; i < schools.size(); i ++) {
                PersonInfo.XxlistBean temp = schools.get(i);
                String pinyin = PinyinUtils.toFullPinyin(temp.getXXMC());
                // Takes the first character of the full pinyin in upper case; for example, a name
                // whose pinyin starts with "beijing" gets "B".
                String sort = pinyin.substring(0, 1).toUpperCase();
                if (sort.matches("[A-Z]")) {
                    temp.setLetters(sort.toUpperCase());
                } else {
                    // Names whose pinyin does not start with a Latin letter, such as digits or
                    // symbols, are grouped under "#".
                    temp.setLetters("#");
                }
                result.add(temp);
            }

            Collections.sort(result, comparator);
            return result;
        }

        protected void showSortedSchools(List<PersonInfo.XxlistBean> result){
            // The check covers a task that finishes after the view bindings were cleared, which
            // sets loading to null.
            if (loading != null){
                loading.setVisibility(View.GONE);
            }

            // Replacing the shared list means later searches and a cleared search both work on the
            // sorted order.
            schools = result;
            schoolAdapter.setSchools(schools);
        }
    }

    class SchoolFilterTask extends AsyncTask<String, Void, List<PersonInfo.XxlistBean>> {

        @Override
        protected List<PersonInfo.XxlistBean> doInBackground(String... params) {
            return filterByKeyword(params);
        }

        @Override
        protected void onPostExecute(List<PersonInfo.XxlistBean> xxlistBeans) {
            showFilteredSchools(xxlistBeans);
        }

        // 过滤，此时是对当前的数据作出相应的过滤
        protected List<PersonInfo.XxlistBean> filterByKeyword(String... params) {
            String keyword = params[0];
            List<PersonInfo.XxlistBean> result = new ArrayList<>();
            result.clear();
            for (PersonInfo.XxlistBean temp : schools) {
                String name = temp.getXXMC();
                //名称包含关键字或拼音首字母以关键字开头
                if (name.indexOf(keyword.toString()) != -1
                        || PinyinUtils.toPinyinInitials(name).startsWith(keyword.toString())
                        || PinyinUtils.toPinyinInitials(name).toLowerCase().startsWith(keyword.toString())
                        || PinyinUtils.toPinyinInitials(name).toUpperCase().startsWith(keyword.toString())) {
                    result.add(temp);
                }
            }
            // Matches are sorted again so they keep the letter order of the full list.
            Collections.sort(result, comparator);
            return result;
        }

        protected void showFilteredSchools(List<PersonInfo.XxlistBean> result){
            // Only the adapter gets the subset; the shared schools field keeps the full list for
            // the next search.
            schoolAdapter.setSchools(result);
        }
    }
}
