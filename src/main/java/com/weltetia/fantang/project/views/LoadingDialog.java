/*
 * Centred loading dialog built on load_dialog. Its views are looked up in onCreate, which runs on
 * the first show. The static helpers accept a null dialog and then do nothing. Otherwise they show
 * the dialog first and only then touch messageView or loadLayout, so those fields are filled
 * before use. Any exception they hit is printed and dropped. dismissLoading closes the dialog only
 * while it is showing.
 */
package com.weltetia.fantang.project.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.fantang.project.R;

/**
 * 加载动画类
 */
public class LoadingDialog extends Dialog {

    Context context;
    LinearLayout loadLayout;
    MyProgress progress;
    TextView messageView;

    /**
     * 初始化dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs on the first show, not in the constructor, so the view fields stay null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_dialog);
        messageView = (TextView) findViewById(R.id.msg);
        loadLayout = (LinearLayout) findViewById(R.id.ll_load);
        progress = (MyProgress) findViewById(R.id.loading);
    }

    /**
     * 构造方法
     */
    public LoadingDialog(Context context) {
        super(context, R.style.loaddialog);
        this.context = context;
        // Unlike ExitDialog, a touch outside cancels this dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogLoad);
    }

    /**
     * 设置内容
     */
    public void setMessage(String message) {
        // Needs the dialog to have been shown once; before that messageView is null.
        messageView.setText(message);
    }

    /**
     * 设置内容
     */
    public void setMessageId(int messageId) {
        messageView.setText(messageId);
    }


    /**
     * 跟据状态显示加载条
     */
    public static void showWithLoadingVisible(LoadingDialog dialog, boolean visible) {
        if (dialog == null)
            return;
        try {
            dialog.show();
            // Only the ll_load part is shown or hidden; the message view is left as it is.
            if (visible) {
               dialog.loadLayout.setVisibility(View.VISIBLE);
            } else {
                dialog.loadLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载动画
     */
    public static void showWithMessageId(LoadingDialog dialog, int messageResId) {
        if (dialog == null)
            return;
        try {
            dialog.show();
            dialog.setMessageId(messageResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWithMessage(LoadingDialog dialog, String message) {
        if (dialog == null)
            return;
        try {
            dialog.show();
            // An empty or null message keeps whatever text was set before.
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static void showLoading(LoadingDialog loadingDialog) {
        showWithMessage(loadingDialog, "正在加载中......");
    }

    public static void dismissLoading(LoadingDialog loadingDialog) {
        // Does nothing for null or for a dialog that is not showing.
        if (loadingDialog != null){
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

    }
}
