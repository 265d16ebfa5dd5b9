/*
 * Builds one freshly inflated page view per CourseListInfo for a ViewPager. An item with a kcid
 * shows its cover, name, completion bar and overlay, and a click opens the course detail only when
 * getSfkk is "1". An item without a kcid shows the getNoClass resource and, on click, calls
 * CourseFragment.refreshMainPage. destroyItem removes the view, and getItemPosition makes
 * notifyDataSetChanged rebuild every page.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.CourseListInfo;
import com.tallefen.bjgxyzkcgx.module.course.ui.CourseFragment;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.util.List;

public class CoursePagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference, and null means zero pages.
     */
    private List<CourseListInfo> courseList;
    private Context context;
    private CourseFragment fragment;

    public CoursePagerAdapter(Context context, List<CourseListInfo> courseList, CourseFragment fragment) {
        this.context = context;
        this.courseList = courseList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return courseList == null?0:courseList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent. container.addView attaches it in whichever branch runs.
        View pagerView = View.inflate(context, R.layout.item_course_info,null);
        TextView kcmc = pagerView.findViewById(R.id.kcmc_tv);
        TextView zxTv = pagerView.findViewById(R.id.xx_info_tv);
        TextView percentTv = pagerView.findViewById(R.id.percent_tv);
        ProgressBar progress = pagerView.findViewById(R.id.progress);
        View coverView = pagerView.findViewById(R.id.cover_view);
        ImageView topImage = pagerView.findViewById(R.id.top_img);
        final CourseListInfo info = courseList.get(position);

        String url = "";
        // Only an exact "0" is cleared. A null getKcfmapp passes through as null, since
        // "0".equals(null) is false.
        if(!"0".equals(info.getKcfmapp())){
            url = info.getKcfmapp();
        }
        // A null kcid selects the placeholder page instead of a course page.
        if(info.getKcid() != null){
            topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.INSTANCE.loadUrlKeepingDrawable( topImage, R.mipmap.login_logo,url);

            progress.setVisibility(View.VISIBLE);
            percentTv.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            // Rounded up, so an xxjd of "99.1" gives 100 and hides the overlay below.
            int appwxjd = (int) Math.ceil(Double.parseDouble(info.getXxjd()));
            kcmc.setText(info.getKcmc());

            List<CourseListInfo.ZjjsList> zjjsList = info.getZjjsList();

            // With an empty list, xx_info_tv keeps the layout's own text.
            if(zjjsList != null && zjjsList.size()>0){
                zxTv.setText(info.getXxmc() + "    " + zjjsList.get(0).getJsxm());
            }


            percentTv.setText("完成：" + info.getXxjd() + "%");
            progress.setProgress(appwxjd);

            if (appwxjd == 100) {
                coverView.setVisibility(View.INVISIBLE);
            } else {
                coverView.setVisibility(View.VISIBLE);
            }
            pagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than "1", including null, shows the toast instead of
                    // navigating.
                    if ("1".equals(info.getSfkk())) {
                        Navigator.openCourseDetail(context, info.getKcid());
                    } else {
                        ToastUtils.showShortToast("亲，课程还未开课哦~");
                    }

                }
            });
            // This branch adds and returns early, so the addView below runs only for the
            // placeholder page.
            container.addView(pagerView);
            return pagerView;
        }else{
            // The resource image is fitted whole rather than cropped like course covers.
            topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader2.INSTANCE.loadResId(topImage, info.getNoClass());
            progress.setVisibility(View.GONE);
            percentTv.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            pagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.refreshMainPage();
                }
            });

        }
        container.addView(pagerView);
        return pagerView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so each data change tears down and re-inflates all
        // pages.
        return POSITION_NONE;
    }


}
