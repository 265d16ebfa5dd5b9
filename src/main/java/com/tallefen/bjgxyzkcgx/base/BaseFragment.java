/*
 * Base class for support fragments that locks the host activity to portrait and builds the
 * fragment's view from getLayoutId(). onCreateView detaches any earlier root view from its old
 * parent, then inflates a new one. onViewCreated then creates a Handler on the current thread,
 * binds annotated fields with ButterKnife and runs the empty hooks initViews, initListeners,
 * initData and loadData in that order. Subclasses override those hooks, and the binding is
 * released in onDestroy.
 */
package com.tallefen.bjgxyzkcgx.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View rootView;

    protected LayoutInflater inflater;

    private Unbinder unbinder;

    public Context context;
    /**
     * Set to true after each onCreateView, even when inflation failed, and never reset here.
     */
    public boolean inflated;

    public Handler handler;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        context = getActivity();
        // Runs on every view creation, so the activity is forced to portrait whenever this
        // fragment shows its view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A rootView kept from an earlier onCreateView may still be attached, so it is taken off
        // its old parent before a new view replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try{
            // With attachToRoot false, the container only supplies layout params, and the fragment
            // manager adds the returned view itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }catch (InflateException e){}
        inflated = true;
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        // Binding happens before the hooks so that every hook already sees the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initListeners();
        initData();
        loadData();
    }

    @Override
    public void onClick(View v) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
