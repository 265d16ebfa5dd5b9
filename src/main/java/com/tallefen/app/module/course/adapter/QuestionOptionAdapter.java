/*
 * Renders the options of one question, one SingleQuestion per row, and marks them against the
 * answers given through setUserAnswer and setRightAnswer. Options are identified by position only:
 * row p shows the letter 'A' plus p and is compared to answers as the string p+1. Answers
 * containing "@@" take a multi-answer path, others a single-answer path. The setters do not
 * refresh rows, so they take effect on the next bind.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageGetter;

public class QuestionOptionAdapter extends BaseQuickAdapter<SingleQuestion, BaseViewHolder> {

    private Context context;
    private String userAnswer;
    private String rightAnswer;

    public QuestionOptionAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleQuestion item) {

        showOption(helper, item);
    }
    protected void showOption(BaseViewHolder helper, SingleQuestion option){

        // Option text is parsed as HTML with HtmlImageGetter supplying images; the letter is
        // position plus 65, so row 0 shows "A" and row 2 shows "C".
        helper.setText(R.id.option_tv, Html.fromHtml(option.getText(),  new HtmlImageGetter((TextView) helper.getView(R.id.option_tv), context,false), null))
                .setText(R.id.chk_cb, ((char) (helper.getLayoutPosition() + 65)) + "")
                // A reused row starts unmarked.
                .setTextColor(R.id.option_tv, mContext.getResources().getColor(R.color.main_black))
                .setBackgroundRes(R.id.chk_cb, R.drawable.single_check_bg);
        TextView child = helper.getView(R.id.chk_cb);
        if (option.isSelected()) {
            child.setSelected(true);
            child.setFocusable(true);
            child.setFocusableInTouchMode(true);
            child.requestFocus();
        } else {
            child.setSelected(false);
        }
        // Example: userAnswer "1@@3" and rightAnswer "1@@2" leave row 0 black with da_img_rec, row
        // 1 green as a missed right answer, and row 2 with false_img_rec.
        if (userAnswer != null && rightAnswer != null && (userAnswer.contains("@@") || rightAnswer.contains("@@"))) {
            String[] user = userAnswer.split("@@");
            String[] right = rightAnswer.split("@@");
            //正确答案的选项，标记为绿色
            for (int j = 0; j < right.length; j++) {
                if (String.valueOf(helper.getLayoutPosition() + 1).equals(right[j])) {
                    helper.setTextColor(R.id.option_tv, mContext.getResources().getColor(R.color.green));
                }
            }
            for (int i = 0; i < user.length; i++) {
                // Empty pieces, such as the leading one from "@@2", are skipped so they never
                // match a row.
                if (!user[i].equals("")) {
                    boolean isRight = false;
                    for (int j = 0; j < right.length; j++) {
                        if (!right[j].equals("")) {
                            if (user[i].equals(right[j])) {
                                isRight = true;
                            }
                        }
                    }
                    //用户选择的选项，标记对错
                    if (String.valueOf(helper.getLayoutPosition() + 1).equals(user[i])) {
                        if (isRight) {
                            helper.setText(R.id.chk_cb, "");
                            // A correctly chosen option returns to black, so green stays only on
                            // right answers the user did not choose.
                            helper.setTextColor(R.id.option_tv, mContext.getResources().getColor(R.color.main_black));
                            helper.getView(R.id.chk_cb).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.da_img_rec));
                        } else {
                            helper.setText(R.id.chk_cb, "");
                            helper.getView(R.id.chk_cb).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.false_img_rec));
                        }
                    }
                }
            }
        } else if (String.valueOf(helper.getLayoutPosition() + 1).equals(userAnswer)) {
            helper.setText(R.id.chk_cb, "");
            if (userAnswer.equals(rightAnswer)) {
                helper.getView(R.id.chk_cb).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.da_img));
            } else {
                helper.getView(R.id.chk_cb).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.false_img));
            }
        } else if (String.valueOf(helper.getLayoutPosition() + 1).equals(rightAnswer)) {
            helper.setTextColor(R.id.option_tv, mContext.getResources().getColor(R.color.green));
        }

    }

    /**
     * Neither setter notifies the adapter, so rows already bound keep their old marks until they
     * are bound again.
     */
    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
