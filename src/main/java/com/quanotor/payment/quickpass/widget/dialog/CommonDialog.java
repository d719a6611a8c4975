/*
 * Builds the dialog from the jdpay_cp_dialog layout in the constructor, so every view exists
 * before any setter runs. The title row disappears when no title is given, and the caller chooses
 * the cancel button's visibility. The message and the confirm label can still be changed after
 * creation. Cancel only dismisses, while confirm calls the listener, if one is set, before
 * dismissing.
 */
package com.quanotor.payment.quickpass.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.quickpass.R;

/**
 * The SDK's prompt: an optional title, a message, a confirm button and a cancel button. Either
 * button closes the dialog; confirm first tells its listener.
 */
public class CommonDialog extends Dialog {

    /**
     * Called when the user confirms the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView messageView;
    private final Button confirmButton;
    private OnConfirmListener confirmListener;

    /**
     * @param cancelVisibility visibility of the cancel button: View.VISIBLE, View.INVISIBLE or
     *                         View.GONE
     */
    public CommonDialog(Context context, String title, String message, int cancelVisibility) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jdpay_cp_dialog);

        TextView titleView = findViewById(R.id.txt_title);
        // Null and "" both hide the title view instead of leaving an empty row.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView = findViewById(R.id.txt_msg);
        messageView.setText(message);

        Button cancelButton = findViewById(R.id.jdpay_cpdialog_btn_cancel);
        cancelButton.setVisibility(cancelVisibility);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = findViewById(R.id.jdpay_cpdialog_btn_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm behaves just like cancel.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        // Replaces any earlier listener; null removes it, since the click handler checks for null.
        confirmListener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
