/*
 * Builds and shows a dimmed confirmation dialog from the copy_windows layout, sized to the screen
 * width less a margin. Its sure button calls the OnSureListener given at construction and then
 * closes the dialog. Each showCopyDialog call inflates a new layout and replaces the dialog field,
 * so onClick closes the most recently shown dialog.
 */
package com.weltetia.fantang.project.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.StringUtils;

/**
 * 复制提示框
 */

public class CopyDialog implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private OnSureListener listener ;
    public Dialog dialog;
    public TextView textView ;

    /**
     * 复制提示框
     * @param mcontext 上下文
     * @param listener 确定回调
     */
    public CopyDialog(Context mcontext, OnSureListener listener) {
        this.context = mcontext;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener ;
    }

    /**
     * 显示复制提示弹窗
     * @param mContent 提示内容
     */
    public Dialog showCopyDialog(String mContent) {
        View layout = inflater.inflate(R.layout.copy_windows, null);
        // When StringUtils treats the text as empty, the layout's own text stays.
        if (!StringUtils.isEmpty(mContent)){
            ((TextView)layout.findViewById(R.id.textView5)).setText(mContent);
        }
        layout.findViewById(R.id.btn_sure).setOnClickListener(this);
        dialog = new Dialog(context, R.style.loaddialog);
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        // Half-strength dimming of whatever is behind the dialog; FLAG_DIM_BEHIND below turns it
        // on.
        param.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(param);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(getDialogWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * 点击操作
     * @param v 点击的button
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure: //确定
                // The callback runs before the dialog closes.
                listener.onSure();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗宽度：屏幕宽度减去80dp
     */
    public int getDialogWidth() {
        // Takes the default display width in pixels and subtracts 80 dp, which leaves 40 dp on
        // each side.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width = width - DataUtils.dp2px(context, 80);
        return width;
    }

    public interface OnSureListener {
        void onSure();
    }
}
