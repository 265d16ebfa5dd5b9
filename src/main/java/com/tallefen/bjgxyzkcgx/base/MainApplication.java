/*
 * Keeps the application context and a list of open activities in static fields, so code without a
 * Context of its own can reach them; getContext returns null until onCreate has run.
 */
package com.tallefen.bjgxyzkcgx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tallefen.bjgxyzkcgx.utils.LoginStateSaver;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：保存应用的Context，管理打开的界面，登录和退出登录
 */
public class MainApplication extends Application {

    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 清除登录信息并关闭所有打开的界面
     */
    public static void logout() {
        PreferenceHelper.getInstance(context).clear2();
        // Finishing works on a copy, so a removeActivity call during the loop cannot break
        // iteration with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 登录成功后记录登录状态
     */
    public static void onLogin() {
        // The user code must already be stored under "yhdm"; if it is not, an empty code is saved.
        LoginStateSaver.save(context, PreferenceHelper.getInstance(context).getString("yhdm", ""), "1");
    }
}
