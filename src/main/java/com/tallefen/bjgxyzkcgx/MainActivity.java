/*
 * Runs the app's main tab screen. Index current ties TAB_IDS to fragments: position i of one array
 * is the tab of position i of the other, so both arrays must keep the same order and length.
 * initViews adds every fragment in one transaction and makes this activity each tab's click
 * listener; onClick then swaps which fragment is visible and recolors the tabs. Other screens
 * reach the course and dynamic fragments through refresh and onActivityResult.
 */
package com.tallefen.bjgxyzkcgx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseFragment;
import com.tallefen.bjgxyzkcgx.module.discovery.ui.DiscoveryFragment;
import com.tallefen.bjgxyzkcgx.module.dynamic.ui.DynamicFragment;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveFragment;
import com.tallefen.bjgxyzkcgx.module.live.ui.LiveFragmentNew;
import com.tallefen.bjgxyzkcgx.module.message.ui.MessageFragment;

/**
 * 主界面：课程、发现、直播、直播课程、动态、消息六个标签。所有标签页在打开时一起加入，切换时只隐藏和显示。
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tab_course, R.id.tab_discovery, R.id.tab_live,
            R.id.tab_live_course, R.id.tab_dynamic, R.id.tab_message};

    private final CourseFragment courseFragment = new CourseFragment();
    private final DynamicFragment dynamicFragment = new DynamicFragment();
    private final MessageFragment messageFragment = new MessageFragment();
    private final Fragment[] fragments = {courseFragment, new DiscoveryFragment(), new LiveFragment(),
            new LiveFragmentNew(), dynamicFragment, messageFragment};
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews adds the six tabs anew, so no tab is restored from an earlier instance.
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added up front and all but current are hidden, so a later switch never
        // re-adds or recreates a fragment, and each fragment keeps its state.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.main_container, fragments[i]);
            if (i != current) {
                transaction.hide(fragments[i]);
            }
            findViewById(TAB_IDS[i]).setOnClickListener(this);
        }
        transaction.commit();
        messageFragment.setHidden(true);
        markTab();
    }

    @Override
    public void onClick(View view) {
        // A click on the tab already shown matches i == current and changes nothing; any other tab
        // hides the old fragment before showing the new one and becomes current.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId() && i != current) {
                getSupportFragmentManager().beginTransaction()
                        .hide(fragments[current]).show(fragments[i]).commit();
                current = i;
                markTab();
            }
        }
    }

    private void markTab() {
        // The current tab gets the highlight color and every other tab the second color; each tab
        // view must be a TextView or the cast fails.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == current ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        }
    }

    /**
     * 重新加载课程页
     */
    public void refresh() {
        courseFragment.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布动态（请求码100）由动态页自己刷新
        if (requestCode == 100) {
            dynamicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
