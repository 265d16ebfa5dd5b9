/*
 * Shows each SingleQuestion as a fill-in-the-blank row whose EditText writes the typed answer
 * straight back into the question object. convert hands each row to bindBlankItem, which swaps the
 * row's text watcher so that a recycled view only ever updates the question it currently shows.
 */
package com.tallefen.app.module.course.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;

public class BlankAdapter extends BaseQuickAdapter<SingleQuestion,BaseViewHolder> {

    private Context context;
    public BlankAdapter(Context context) {
        super(R.layout.item_tiankong);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SingleQuestion item) {

        bindBlankItem(helper,item);

    }

    protected void bindBlankItem(BaseViewHolder holder, final SingleQuestion question){
        final EditText editText = holder.getView(R.id.que_edt);
        editText.setHint(question.getHint());
        // The watcher from the last bind is kept in the view's tag under the same id. Removing it
        // before setText stops the recycled text from being copied into the previous question.
        Object oldWatcher = editText.getTag(R.id.que_edt);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.que_edt,question.getText());

        // Only selected questions can be edited; the others show their text read-only.
        if (question.isSelected()){
            editText.setEnabled(true);
        }else {
            editText.setEnabled(false);
        }


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, so the question always holds the current text without a
                // separate save step.
                question.setText(editText.getText().toString());

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.que_edt, watcher);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

    }
}
