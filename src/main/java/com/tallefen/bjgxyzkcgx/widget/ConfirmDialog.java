/*
 * Two-button confirmation dialog whose title, message and button labels can be set before it is
 * shown. The setters store the text in fields, and onCreate inflates the layout, finds the views
 * and copies any stored text into them. A click goes to whichever ConfirmListener or
 * CancelListener is stored at that moment, so listeners may be replaced while the dialog is
 * showing.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallefen.bjgxyzkcgx.R;

public class ConfirmDialog extends Dialog {

    private String title;
    private String message;
    private String yesText;
    private String noText;
    private Button yesButton;
    private Button noButton;
    private TextView titleView;
    private TextView messageView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * A null text keeps the current label (a shown dialog takes the new one at once); a null
     * listener makes the button do nothing.
     */
    public void setNegativeButton(String text, CancelListener listener) {
        if (text != null) {
            noText = text;
            if (noButton != null) {
                noButton.setText(noText);
            }
        }
        this.cancelListener = listener;
    }

    public void setPositiveButton(String text, ConfirmListener listener) {
        if (text != null) {
            yesText = text;
            if (yesButton != null) {
                yesButton.setText(yesText);
            }
        }
        this.confirmListener = listener;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.custom_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run first, because applyTexts and bindListeners use the views it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_dialog_custom_layout);
        bindViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
        // The handlers read the listener fields on every click instead of capturing them. A null
        // listener simply ignores the click.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    private void applyTexts() {
        // Null fields are skipped, so the layout's own texts stay for anything that was never set.
        if (title != null) {
            titleView.setText(title);
        }
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void bindViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    /**
     * Unlike setPositiveButton, this setter and the three after it write straight to their view,
     * so onCreate must have bound the views first.
     */
    public void setTitleText(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setMessageText(String message) {
        this.message = message;
        messageView.setText(this.message);
    }

    public void setPositiveText(String yesText) {
        this.yesText = yesText;
        yesButton.setText(this.yesText);
    }

    public void setNegativeText(String noText) {
        this.noText = noText;
        noButton.setText(this.noText);
    }

    /**
     * Applies a fixed colour to the negative button only. It also needs the views bound.
     */
    public void setNegativeTextColor(){
        noButton.setTextColor(Color.parseColor("#23364e"));
    }
}
