/*
 * Shows a discovery screen: a four-column grid of subject categories and per-subject course cards,
 * topped by a looping banner that scrolls on its own. loadData sets up the grid, span sizes and
 * click handling on a DiscoveryAdapter. initData then posts one request, flattens the response
 * into DiscoveryItem rows and hands the banner list to setupBanner, which builds the pager header.
 * The pager, its page array, currentPage, a Timer and a Handler are shared: the timer thread sends
 * messages, the handler advances the pager, and the page listener keeps currentPage, the dots and
 * the wrap-around in step. onDestroy stops the timer and drops queued messages.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseFragment;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.discovery.adapter.DiscoveryAdapter;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.DiscoveryItem;
import com.tallefen.bjgxyzkcgx.module.discovery.bean.PagerData;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.tallefen.bjgxyzkcgx.widget.FirstLayoutViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryFragment extends BaseFragment {
    @BindView(R.id.discovery_rv)
    RecyclerView discoveryRv;
    @BindView(R.id.progress_layout)
    LinearLayout loading;
    private DiscoveryAdapter adapter;
    /**
     * Pager index of the banner page on screen. Real banners sit at 1..n, so the start value 1 is
     * the first real banner. onPageSelected writes it; the handler, the idle wrap and
     * setupBanner's initial setCurrentItem read it.
     */
    private int currentPage = 1;
    /**
     * Runs on the thread that created the fragment. It turns the timer's message into a smooth
     * scroll to the page after currentPage, going to page 1 when the last real page is showing.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int target = currentPage == pageImages.length - 2 ? 1 : currentPage + 1;
                viewPager.setCurrentItem(target, true);
            }
        }
    };
    /**
     * One dot per real banner; dot i lights when pager position i+1 is selected.
     */
    private ImageView[] indicators;
    /**
     * Banner pages with a copy at each end. With n banners there are n+2 pages: index 0 shows the
     * last banner and index n+1 the first, so a swipe past either end can be moved back to the
     * matching real page.
     */
    private ImageView[] pageImages;
    private FirstLayoutViewPager viewPager;
    /**
     * Set only while banners exist; setupBanner and onDestroy cancel it and set it to null.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void loadData() {
        // The adapter created here is used by initData's callback and by setupBanner, so this
        // setup must run before any response arrives.
        discoveryRv.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new DiscoveryAdapter();
        discoveryRv.setAdapter(adapter);
        // Category tiles take 1 span, four per row, so seven categories plus the extra tile fill
        // two rows. Subject headers and unknown types take the full row. Course cards take 2
        // spans, two per row, so up to four cards make two rows.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int item_type = adapter.getData().get(position).getItem_type();
                switch (item_type) {
                    case DiscoveryItem.xk_type:
                        return 1;
                    case DiscoveryItem.xk_more:
                        return 4;
                    case DiscoveryItem.xk_item:
                        return 2;
                    default:
                        return 4;
                }
            }
        });
        // Only the header's more button is handled here; the subject code of its KcListBean opens
        // that subject's full course list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter shadows the field, so the fragment's own adapter is named
                // explicitly.
                DiscoveryItem item = DiscoveryFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.more:
                        Navigator.openDiscoveryAllCourse(context, item.getKcListBean().getXkdm());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscoveryItem item = DiscoveryFragment.this.adapter.getData().get(position);
                int item_type = item.getItem_type();
                switch (item_type) {
                    // Category tiles open the course list for their code; the trailing extra tile
                    // carries an empty code.
                    case DiscoveryItem.xk_type: {
                        Navigator.openDiscoveryAllCourse(context, item.getXkListBean().getDm());
                    }
                    break;
                    case DiscoveryItem.xk_item: {
                        DiscoveryItem.XkkclistBean xkkclistBean = DiscoveryFragment.this.adapter.getData().get(position).getXkkclistBean();
                        final String fullCoverPath;
                        // Cover path rule: a KCFMAPP that is non-empty and not "0" is appended to
                        // TPLJ. Otherwise, an FMLX of "1" appends KCFM to TPLJ, and any other FMLX
                        // uses KCFM alone. Example: TPLJ "/img/", KCFMAPP "0", FMLX "1" and KCFM
                        // "a.png" give "/img/a.png".
                        if (!TextUtils.isEmpty(xkkclistBean.getKCFMAPP()) && !xkkclistBean.getKCFMAPP().equals("0")) {
                            fullCoverPath = xkkclistBean.getTPLJ() + xkkclistBean.getKCFMAPP();
                        } else {
                            if (xkkclistBean.getFMLX().equals("1")) {
                                fullCoverPath = xkkclistBean.getTPLJ() + xkkclistBean.getKCFM();
                            } else {
                                fullCoverPath = xkkclistBean.getKCFM();
                            }
                        }
                        // Checks the user's status for this course on the server before
                        // navigating; the cover path is final so both callbacks can use it.
                        Map<String, String> targetCourse = new HashMap<>();
                        targetCourse.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
                        targetCourse.put("kcid", xkkclistBean.getKCID());
                        HttpHelper.INSTANCE.post(context, ApiEndpoints.checkSignUpUrl, targetCourse, new HttpHelper.Callback2<String>() {
                            @Override
                            public void onSuccess2(String response) {
                                String ret = JsonUtils.parseValue(response, "result", "ret", String.class);
                                // ret "0" opens the preview with the cover, "1" opens the course
                                // detail, "2" and "3" only show a toast, and any other value does
                                // nothing.
                                if ("0".equals(ret)) {
                                    Navigator.openCoursePreview(context, item.getXkkclistBean().getKCID(), fullCoverPath);
                                } else if ("1".equals(ret)) {
                                    Navigator.openCourseDetail(context, item.getXkkclistBean().getKCID());
                                } else if ("2".equals(ret)) {//未开课
                                    ToastUtils.showDefaultToast(context, "亲，课程还未开课哦~");
                                } else if ("3".equals(ret)) {//已结束
                                    ToastUtils.showDefaultToast(context, "亲，课程已结束啦~");
                                }

                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                // A failed check still opens the preview, so the tap is not lost.
                                Navigator.openCoursePreview(context, item.getXkkclistBean().getKCID(), fullCoverPath);
                            }
                        });
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The spinner stays visible until one of the two callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Uses the same stored user code as the course check, with an empty string when none is
        // saved.
        map.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        map.put("pxzt", "2");
        map.put("xkdm", "");
        HttpHelper.INSTANCE.post(context, ApiEndpoints.queryAllCoursesUrl, map, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String response) {
                loading.setVisibility(View.GONE);
                // Only code 200 fills the grid; any other code just hides the spinner.
                if (JsonUtils.getCode(response) == 200) {
                    List<DiscoveryItem.KcListBean> kcList = JsonUtils.parseList(response, "result", "kcList", new TypeToken<List<DiscoveryItem.KcListBean>>() {
                    }.getType());
                    List<DiscoveryItem.XkListBean> xkList = JsonUtils.parseList(response, "result", "xkList", new TypeToken<List<DiscoveryItem.XkListBean>>() {
                    }.getType());

                    List<PagerData> bannerList = JsonUtils.parseList(response, "result", "lbtlist", new TypeToken<List<PagerData>>() {
                    }.getType());
                    // The banner is built before the grid rows, and setupBanner attaches the pager
                    // as the adapter's header.
                    setupBanner(bannerList);
                    List<DiscoveryItem> result = new ArrayList<>();
                    // Takes at most seven categories, then adds one extra tile with an empty code,
                    // so the category rows hold at most eight tiles.
                    for (int i = 0; i < Math.min(7, xkList.size()); i++) {
                        DiscoveryItem.XkListBean xkListBean = xkList.get(i);
                        result.add(new DiscoveryItem(null, xkListBean, null, DiscoveryItem.xk_type));
                    }
                    DiscoveryItem.XkListBean xkListBean = new DiscoveryItem.XkListBean();
                    xkListBean.setDm("");
                    xkListBean.setMc("更多");
                    result.add(new DiscoveryItem(null, xkListBean, null, DiscoveryItem.xk_type));
                    // A subject with a non-null name gives one full-width header row and then at
                    // most four course cards. A subject with a null name is skipped entirely. A
                    // null or empty course list leaves the header on its own.
                    for (DiscoveryItem.KcListBean kcListBean : kcList) {
                        if (kcListBean.getXkmc() != null) {
                            result.add(new DiscoveryItem(kcListBean, null, null, DiscoveryItem.xk_more));
                            if (kcListBean.getXkkclist() != null && kcListBean.getXkkclist().size() != 0) {
                                int length = kcListBean.getXkkclist().size();
                                if (length > 4)
                                    length = 4;
                                for (int i = 0; i < length; i++) {
                                    DiscoveryItem.XkkclistBean xkkclistBean = kcListBean.getXkkclist().get(i);
                                    result.add(new DiscoveryItem(null, null, xkkclistBean, DiscoveryItem.xk_item));
                                }
                            }
                        }
                    }
                    // addData appends to the adapter's current rows rather than replacing them.
                    adapter.addData(result);
                    LogUtils.log("mooc", response);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                loading.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further scheduled ticks, and clearing the handler then drops
        // any messages already queued, so no queued page change reaches the pager after
        // destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setupBanner(List<PagerData> bannerList) {
        // The previous timer is stopped so that repeated calls do not stack tickers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pageImages = new ImageView[bannerList.size() + 2];
        // Inflated with the RecyclerView as parent for layout params but not attached; the adapter
        // hosts it as a header.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.discovery_viewpager, discoveryRv, false);
        LinearLayout bottom_ll = inflate.findViewById(R.id.bottom_ll);
        viewPager = inflate.findViewById(R.id.pager);
        // With no banners, the header is added with no pager adapter, no dots and no timer.
        if (bannerList.size() == 0) {
            adapter.addHeaderView(inflate);
            return;
        }
        indicators = new ImageView[bannerList.size()];
        //小圆点指示器
        for (int i = 0; i < bannerList.size(); i++) {
            indicators[i] = new ImageView(context);
            // Each dot is 20 by 20 pixels with 5-pixel side margins; the first starts lit to match
            // the initial page 1.
            LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(20, 20);
            marginParams.setMargins(5, 0, 5, 0);
            indicators[i].setLayoutParams(marginParams);
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.check_checked_bg);
            } else {
                indicators[i].setBackgroundResource(R.drawable.check_uncheck_bg);
            }
            bottom_ll.addView(indicators[i]);
        }
        //添加ViewPager的ImageView数据
        for (int i = 0; i < pageImages.length; i++) {
            pageImages[i] = new ImageView(context);
            pageImages[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageImages[i].setImageResource(R.mipmap.login_logo);
            pageImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Index 0 gets the last banner's image and the final index gets the first's; each
            // index i between them shows banner i-1. With three banners, pages 0 to 4 show b3, b1,
            // b2, b3, b1. The logo stays as placeholder until the image loads.
            if (i == 0) {
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable(pageImages[i], R.mipmap.login_logo, bannerList.get(bannerList.size() - 1).getTplj());
            } else if (i == pageImages.length - 1) {
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable(pageImages[i], R.mipmap.login_logo, bannerList.get(0).getTplj());
            } else {
                ImageLoader2.INSTANCE.loadUrlKeepingDrawable(pageImages[i], R.mipmap.login_logo, bannerList.get(i - 1).getTplj());
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageImages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages are the prebuilt ImageViews themselves, so isViewFromObject can
                // compare identity and destroyItem only detaches the view.
                container.addView(pageImages[position]);
                return pageImages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageImages[position]);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position p lights dot p-1. On the copy pages 0 and n+1 no dot matches, until the
                // idle jump selects the real page and lights its dot.
                for (int i = 0; i < indicators.length; i++) {
                    if (i == position - 1) {
                        indicators[i].setBackgroundResource(R.drawable.check_checked_bg);
                    } else {
                        indicators[i].setBackgroundResource(R.drawable.check_uncheck_bg);
                    }
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a scroll settles on a copy page, the pager jumps without animation to the
                // real page that copy mirrors: page 0 goes to n (length-2) and page n+1 goes to 1.
                // With three banners, settling on page 4 jumps to page 1. The jump fires
                // onPageSelected, which updates currentPage.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (currentPage == 0) {
                            viewPager.setCurrentItem(pageImages.length - 2, false);
                        } else if (currentPage == pageImages.length - 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        timer = new Timer();
        // Fires every 6 seconds on the timer thread and asks the handler to advance the pager. When
        // the last real page is showing, the next target is page 1, so the wrap goes straight to the
        // first banner.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                Log.v("mooc", currentPage + "   index");
                pageHandler.sendMessage(message);
            }
        }, 6000L, 6000L);
        // Starts on currentPage, which is 1 on the first load and so shows the first real banner.
        viewPager.setCurrentItem(currentPage);
        // The header is added only after the pager, its listener and the timer are set up.
        adapter.addHeaderView(inflate);
    }
}
