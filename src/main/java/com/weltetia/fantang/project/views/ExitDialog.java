/*
 * Shows a dimmed prompt from the exit_app_windows layout in one of two forms chosen by mType, and
 * passes button taps to an OnExitListener. Type 1 shows a message with a sure button, plus a
 * cancel button when mChooseButton is true. Type 2 shows a success panel with a single close
 * button. Back presses and outside touches are swallowed, so only the buttons close it. Each call
 * builds a new Dialog and replaces the dialog field that onClick closes.
 */
package com.weltetia.fantang.project.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.StringUtils;

/**
 * 退出提示框
 */

public class ExitDialog implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private OnExitListener listener;
    public Dialog dialog;
    public TextView textView;

    /**
     * 创建提示框
     */
    public ExitDialog(Context mcontext, OnExitListener listener) {
        this.context = mcontext;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * Any mType other than 1 or 2 leaves both panels as the layout defines them and wires no
     * button.
     */
    public Dialog showExitDialog(String mContent, Boolean mChooseButton, int mType) {
        View layout = inflater.inflate(R.layout.exit_app_windows, null);
        if (mType == 1) {
            layout.findViewById(R.id.dialog_one_layout).setVisibility(View.VISIBLE);//可选按钮的弹窗
            layout.findViewById(R.id.dialog_two_layout).setVisibility(View.GONE);//成功提示弹窗
            if (!StringUtils.isEmpty(mContent)) {
                ((TextView) layout.findViewById(R.id.textView5)).setText(mContent);
            }
            layout.findViewById(R.id.btn_sure).setOnClickListener(this);
            // When mChooseButton is false, cancel keeps its visibility from the layout, and its
            // click listener is never set.
            if (mChooseButton) {
                layout.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }
        } else if (mType == 2) {//仅一个按钮的弹窗
            layout.findViewById(R.id.dialog_one_layout).setVisibility(View.GONE);//可选按钮的弹窗
            layout.findViewById(R.id.dialog_two_layout).setVisibility(View.VISIBLE);//成功提示弹窗
            layout.findViewById(R.id.dialog_suuccess_delete).setOnClickListener(this);//删除
            if (!StringUtils.isEmpty(mContent)) {
                ((TextView) layout.findViewById(R.id.dialog_suuccess_title)).setText(mContent);
            }
        }

        dialog = new Dialog(context, R.style.loaddialog);
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        param.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(param);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(getDialogWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with the key listener below, this leaves the buttons as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses are consumed; every other key returns false and gets normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sure closes the dialog before notifying, while cancel notifies first and then
            // closes.
            case R.id.btn_sure: //确定
                dialog.dismiss();
                listener.onSure();
                break;
            case R.id.btn_cancel://取消
                listener.onCancel();
                dialog.dismiss();
                break;
            // The type-2 close button reports to the listener as sure.
            case R.id.dialog_suuccess_delete:
                dialog.dismiss();
                listener.onSure();
                break;

        }
    }

    /**
     * Display width in pixels minus 80 dp, the same rule CopyDialog uses.
     */
    public int getDialogWidth() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width = width - DataUtils.dp2px(context, 80f);
        return width;
    }

    public interface OnExitListener {
        void onSure();

        void onCancel();
    }
}
