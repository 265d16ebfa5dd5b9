package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;

import com.tallefen.bjgxyzkcgx.widget.ConfirmDialog;

/**
 * Yes/no questions on widget/ConfirmDialog. Either button closes the dialog, then calls the
 * listener.
 */
public class DialogUtils {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public static void showConfirm(Context context, String title, String message, ConfirmListener listener) {
        showConfirmWithButtons(context, title, message, null, null, listener);
    }

    /**
     * A null button text keeps the layout's own label.
     */
    public static void showConfirmWithButtons(Context context, String title, String message, String yesText,
                                              String noText, final ConfirmListener listener) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setPositiveButton(yesText, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.setNegativeButton(noText, new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.show();
        // The dialog's views exist only after show().
        dialog.setTitleText(title);
        dialog.setMessageText(message);
    }
}
