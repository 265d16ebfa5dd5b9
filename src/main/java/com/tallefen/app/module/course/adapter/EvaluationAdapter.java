/*
 * Binds EvaluationItem rows of three kinds, JY, KS and ZY, each with its own layout picked by the
 * item's type. The constructor registers a delegate that maps type to layout, and convert switches
 * on the same type to read the matching bean and fill the name, a "时间：" date line, an enter button
 * and a score. The KS and ZY branches parse their start-time strings with DateUtils.toMillis and
 * compare them with System.currentTimeMillis, so the state a row shows depends on the device clock
 * at bind time. Rows are recycled, so most branches set visibility and colors explicitly rather
 * than rely on layout defaults.
 */
package com.tallefen.app.module.course.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.EvaluationItem;
import com.tallefen.bjgxyzkcgx.module.course.bean.evaluation.KsList;
import com.tallefen.bjgxyzkcgx.utils.DateUtils;

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationItem, BaseViewHolder> {


    /**
     * No layout id is passed to super; every row's layout comes from the per-type delegate
     * registered below, and no initial list is given.
     */
    public EvaluationAdapter() {
        super(null);

        setMultiTypeDelegate(new MultiTypeDelegate<EvaluationItem>() {
            // getItemType on each item must return one of the three constants registered below,
            // since the layout is looked up by that value.
            @Override
            protected int getItemType(EvaluationItem evaluationItem) {
                return evaluationItem.getItemType();
            }
        });
        // These types must match the values returned by EvaluationItem.getItemType and the cases
        // in convert.
        getMultiTypeDelegate()
                .registerItemType(EvaluationItem.EVALUATION_JY, R.layout.item_evaluation_manage_jy)  //registerItemType 用来注册类型及对应的布局文件
                .registerItemType(EvaluationItem.EVALUATION_KS, R.layout.item_evaluation_manage_ks)  //registerItemType 用来注册类型及对应的布局文件
                .registerItemType(EvaluationItem.EVALUATION_ZY, R.layout.item_evaluation_manage_zy);
    }

    /**
     * Each branch runs its steps in a fixed order and later steps overwrite earlier ones on the
     * same views, so moving a check changes what a row finally shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluationItem item) {
        String date = "";
        switch (item.getItemType()) {
            case EvaluationItem.EVALUATION_JY:
                // Example with KSKFSJ "A": JSKFSJ null gives "时间：A", JSKFSJ "B" gives "时间：A至B",
                // and both null hides the line while date stays empty.
                if (item.getJyListBean().getJSKFSJ() == null && item.getJyListBean().getKSKFSJ() == null) {
                    helper.getView(R.id.date_tv).setVisibility(View.GONE);
                } else if (item.getJyListBean().getJSKFSJ() == null) {
                    date = "时间：" + item.getJyListBean().getKSKFSJ();
                    // Visibility is set again on every bind because a recycled view may have been
                    // hidden by an earlier row with no dates.
                    helper.getView(R.id.date_tv).setVisibility(View.VISIBLE);
                } else {
                    // Gives "时间：<KSKFSJ>至<JSKFSJ>", or only JSKFSJ when KSKFSJ is missing.
                    date = "时间：" + (item.getJyListBean().getKSKFSJ() == null ? item.getJyListBean().getJSKFSJ()
                            : item.getJyListBean().getKSKFSJ() + "至" + item.getJyListBean().getJSKFSJ());
                    helper.getView(R.id.date_tv).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.name_tv, item.getJyListBean().getCSNAME())
                        .setText(R.id.date_tv, date);
                // SFTJ must not be null here; "1" shows the "查看测试" state with the score, and any
                // other value, empty included, shows "进入测试" with "未完成" in red. Both states
                // register the enter button for child clicks.
                if (item.getJyListBean().getSFTJ().equals("1")) {
                    //提交状态
                    helper.setText(R.id.enter_jy_tv, "查看测试")
                            .setText(R.id.score_tv, "成绩：" + item.getJyListBean().getJYCJ())
                            .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.main_black))
                            .setBackgroundRes(R.id.enter_jy_tv, R.drawable.enter_normal)
                            .addOnClickListener(R.id.enter_jy_tv);
                } else {
                    //进入测试
                    helper.setText(R.id.enter_jy_tv, "进入测试")
                            .setText(R.id.score_tv, "未完成")
                            .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.red))
                            .setBackgroundRes(R.id.enter_jy_tv, R.drawable.enter_test)
                            .addOnClickListener(R.id.enter_jy_tv);

                }
                break;
            case EvaluationItem.EVALUATION_KS:
                // Unlike JY, the date line is never hidden; with KSDSFSSJ "A" and KSDSJZSJ "B" it
                // reads "时间：A至B".
                String date2 = "";
                if (item.getKsListBean().getKSDSJZSJ() == null) {
                    date2 = "时间：" + item.getKsListBean().getKSDSFSSJ();
                } else {
                    date2 = "时间：" + (item.getKsListBean().getKSDSFSSJ() == null ? item.getKsListBean().getKSDSJZSJ()
                            : item.getKsListBean().getKSDSFSSJ() + "至" + item.getKsListBean().getKSDSJZSJ());
                }
                helper.setText(R.id.name_tv, item.getKsListBean().getKSNAME())
                        .setText(R.id.date_tv, date2);
                // Set only when the "0" state shows the "查看考试" button, so the SFKJCJ step below
                // hides that button but leaves "去考试" and "批阅中" alone.
                boolean isCompleted = false;
                KsList ksList = item.getKsListBean();
                // KSZT picks the state: "0" shows results once the start time is null, empty or
                // reached; "1" shows "去考试" in red; "-1" shows "批阅中" with the score hidden;
                // anything else, or a null bean, hides both button and score.
                if (ksList != null && "0".equals(ksList.getKSZT())) {
                    if (item.getKsListBean().getKSDSFSSJ() == null || item.getKsListBean().getKSDSFSSJ().equals("")
                            || DateUtils.toMillis(item.getKsListBean().getKSDSFSSJ()) <= System.currentTimeMillis()) {
                        // Shown explicitly because a recycled row may have had the button hidden
                        // by the unknown-state branch or the SFKJCJ step.
                        helper.setVisible(R.id.enter_ks_tv, true);
                        isCompleted = true;
                        helper.setText(R.id.enter_ks_tv, "查看考试")
                                .setText(R.id.score_tv,"成绩：" + item.getKsListBean().getKSCJ())
                                .setVisible(R.id.score_tv, true)
                                .setTextColor(R.id.score_tv,mContext.getResources().getColor(R.color.main_black))
                                .setBackgroundRes(R.id.enter_ks_tv, R.drawable.enter_normal)
                                .addOnClickListener(R.id.enter_ks_tv);
                    } else {

                        // Reached when the start time parses to a later moment; button visibility
                        // is not set here and is left to the final start-time check, which tests
                        // the same condition.
                        helper.setText(R.id.enter_ks_tv, "未开始")
                                .setText(R.id.score_tv, "")
                                .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.main_black))
                                .setBackgroundRes(R.id.enter_ks_tv, R.drawable.enter_normal);
                    }
                } else if (ksList != null && "1".equals(ksList.getKSZT())) {
                    helper.setText(R.id.enter_ks_tv, "去考试")
                            .setVisible(R.id.enter_ks_tv, true)
                            .setText(R.id.score_tv,"未完成")
                            .setVisible(R.id.score_tv, true)
                            .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.red))
                            .setBackgroundRes(R.id.enter_ks_tv, R.drawable.enter_test)
                            .addOnClickListener(R.id.enter_ks_tv);
                } else if (ksList != null && "-1".equals(ksList.getKSZT())) {
                    helper.setText(R.id.enter_ks_tv, "批阅中").setVisible(R.id.score_tv, false)
                            .setVisible(R.id.enter_ks_tv, true)
                            .setBackgroundRes(R.id.enter_ks_tv, R.drawable.enter_test);
                } else {
                    helper.setVisible(R.id.enter_ks_tv, false)
                            .setVisible(R.id.score_tv, false);
                }
                // In BaseViewHolder setGone(id, false) makes the view GONE, while setVisible(id,
                // false) makes it INVISIBLE and keeps its space; only an SFXSHP of "0" removes
                // correction_method_tv.
                if (ksList != null && "0".equals(ksList.getSFXSHP())) {
                    helper.setGone(R.id.correction_method_tv, false);
                } else {
                    helper.setVisible(R.id.correction_method_tv, true);
                }
                // SFKJCJ must not be null; "0" hides the score in every state.
                if (item.getKsListBean().getSFKJCJ().equals("0")) {
                    helper.setVisible(R.id.score_tv, false);
                    if (isCompleted) {
                        helper.setVisible(R.id.enter_ks_tv, false);

                    }
                }
                // Runs last so a future start time overrides the earlier steps: the button reads
                // "未开始" and is shown even if the unknown-state branch or the SFKJCJ step hid it.
                if (DateUtils.toMillis(item.getKsListBean().getKSDSFSSJ()) > System.currentTimeMillis()) {
                    helper.setText(R.id.enter_ks_tv, "未开始");
                    helper.setVisible(R.id.enter_ks_tv, true);

                }
                break;
            case EvaluationItem.EVALUATION_ZY:
                // Example: ZYDSFSSJ "A" with ZYDSJZSJ "B" gives "时间：A至B", one of them null gives
                // "时间：" plus the other, and both null gives "时间：未知".
                if (item.getZyListBean().getZYDSFSSJ() != null && item.getZyListBean().getZYDSJZSJ() != null) {
                    helper.setText(R.id.name_tv, item.getZyListBean().getZYNAME())
                            .setText(R.id.date_tv, "时间：" + item.getZyListBean().getZYDSFSSJ() + "至" + item.getZyListBean().getZYDSJZSJ());
                } else if (item.getZyListBean().getZYDSFSSJ() == null && item.getZyListBean().getZYDSJZSJ() == null) {
                    helper.setText(R.id.name_tv, item.getZyListBean().getZYNAME())
                            .setText(R.id.date_tv, "时间：未知");
                } else {
                    String time;
                    if (item.getZyListBean().getZYDSFSSJ() != null) {
                        time = item.getZyListBean().getZYDSFSSJ();
                    } else {
                        time = item.getZyListBean().getZYDSJZSJ();
                    }
                    helper.setText(R.id.name_tv, item.getZyListBean().getZYNAME())
                            .setText(R.id.date_tv, "时间：" + time);
                }
                // Plays the role isCompleted plays for KS, marking that the "查看作业" button was
                // shown.
                boolean isZYTJ = false;
                // A null ZYZT is written back into the bean as "0", so this item is treated as
                // state "0" here and on every later bind.
                if (item.getZyListBean().getZYZT()==null) {
                    item.getZyListBean().setZYZT("0");
                    helper.setVisible(R.id.enter_zy_tv, false);
                }
                // Defaulting a null ZYCJ to "0" makes the results state read "成绩：0".
                if (item.getZyListBean().getZYCJ()==null) {
                    item.getZyListBean().setZYCJ("0");
                }

                // Same states as KS, except that any ZYZT other than "0" or "1" shows "批阅中"; there
                // is no hidden state here.
                if (item.getZyListBean().getZYZT().equals("0")) {
                    if (item.getZyListBean().getZYDSFSSJ() == null || item.getZyListBean().getZYDSFSSJ().equals("")
                            || DateUtils.toMillis(item.getZyListBean().getZYDSFSSJ()) <= System.currentTimeMillis()) {
                        helper.setVisible(R.id.enter_zy_tv, true);
                        isZYTJ = true;
                        helper.setText(R.id.enter_zy_tv, "查看作业")
                                .setText(R.id.score_tv,"成绩：" + item.getZyListBean().getZYCJ())
                                .setVisible(R.id.score_tv, true)
                                .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.main_black))
                                .setBackgroundRes(R.id.enter_zy_tv, R.drawable.enter_normal)
                                .addOnClickListener(R.id.enter_zy_tv);
                    } else {

                        helper.setText(R.id.enter_zy_tv, "未开始")
                                .setText(R.id.score_tv, "")
                                .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.main_black))
                                .setBackgroundRes(R.id.enter_zy_tv, R.drawable.enter_normal);
                    }
                } else if (item.getZyListBean().getZYZT().equals("1")) {
                    helper.setText(R.id.enter_zy_tv, "去做作业")
                            .setVisible(R.id.enter_zy_tv, true)
                            .setText(R.id.score_tv,"未完成")
                            .setVisible(R.id.score_tv, true)
                            .setTextColor(R.id.score_tv, mContext.getResources().getColor(R.color.red))
                            .setBackgroundRes(R.id.enter_zy_tv, R.drawable.enter_test)
                            .addOnClickListener(R.id.enter_zy_tv);
                } else {
                    helper.setText(R.id.enter_zy_tv, "批阅中")
                            .setVisible(R.id.enter_zy_tv, true)
                            .setVisible(R.id.score_tv, false)
                            .setBackgroundRes(R.id.enter_zy_tv, R.drawable.enter_test);
                }

                // Same rule as for KS: only an SFXSHP of "0" removes correction_method_tv.
                if (item.getZyListBean() != null && "0".equals(item.getZyListBean().getSFXSHP())) {
                    helper.setGone(R.id.correction_method_tv, false);
                } else {
                    helper.setVisible(R.id.correction_method_tv, true);
                }
                // SFKJCJ must not be null; "0" hides the score, and hides the button only when
                // isZYTJ was set by the "查看作业" state.
                if (item.getZyListBean().getSFKJCJ().equals("0")) {
                    helper.setVisible(R.id.score_tv, false);
                    if (isZYTJ) {
                        helper.setVisible(R.id.enter_zy_tv, false);

                    }
                }

                // As for KS, a future start time overrides the earlier steps and shows "未开始".
                if (DateUtils.toMillis(item.getZyListBean().getZYDSFSSJ()) > System.currentTimeMillis()) {
                    helper.setText(R.id.enter_zy_tv, "未开始");
                    helper.setVisible(R.id.enter_zy_tv, true);

                }
                break;
        }
    }
}
