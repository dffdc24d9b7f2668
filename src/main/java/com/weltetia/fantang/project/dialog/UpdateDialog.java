/*
 * Shows a dimmed dialog announcing a new version next to the current one, with two buttons whose
 * clicks go to an UpdateListener and then close the dialog. showUpdateDialog builds a new Dialog
 * on each call and stores it in the field that onClick dismisses, so it must run before any click.
 * Touches outside the dialog do not close it.
 */
package com.weltetia.fantang.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltetia.fantang.project.R;

public class UpdateDialog implements View.OnClickListener{

    private Dialog dialog;
    private Context context;
    private LayoutInflater inflater;
    private UpdateListener listener;
    // 构造类，传入上下文
    public UpdateDialog(Context context, UpdateListener listener) {
        this.context = context;
        // 初始化LayoutInflater
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * newVersion is shown exactly as given. currentVersion gets the "当前版本:" prefix, so a null
     * currentVersion shows as the text "null".
     */
    public Dialog showUpdateDialog(String newVersion, String currentVersion) {
        // 填充视图
        View view = inflater.inflate(R.layout.dialog_upapp, null);
        // 取消按钮
        view.findViewById(R.id.up_detle).setOnClickListener(this);
        // 添加更新
        view.findViewById(R.id.upgrade).setOnClickListener(this);
        dialog = new Dialog(context, R.style.loaddialog);
        // The window attributes are read, dimAmount is set and the attributes are written back;
        // the dim only appears because FLAG_DIM_BEHIND is added after that.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        TextView textViewVersion = (TextView) view.findViewById(R.id.updataversioncode);
        TextView currentVersionView = (TextView) view.findViewById(R.id.updataversioncode2);
        textViewVersion.setText(newVersion);
        currentVersionView.setText("当前版本:"+currentVersion);
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//设置点击外面不会取消
        // The width is the screen width minus 100dp, a wider inset than the 50dp used by
        // ImagePickDialog; the height wraps the content.
        dialog.getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_detle:
                // up_detle maps to onDetailClick and upgrade maps to onUpgradeClick. In both cases
                // the listener runs before the dialog is dismissed.
                listener.onDetailClick();
                dialog.dismiss();
                break;
            case R.id.upgrade:
                listener.onUpgradeClick();
                dialog.dismiss();
                break;
        }
    }

    public int getDialogWidth() {
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // At density 3.0, 100dp gives 300 pixels, so a screen 1080 pixels wide yields a dialog 780
        // pixels wide.
        int padding = dp2px(context, 100);
        return screenWidth - padding;
    }

    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating; at
        // density 1.5, 100dp gives 150.5, which becomes 150.
        return (int) (dpValue * scale + 0.5f);
    }


    public interface UpdateListener {

        public void onUpgradeClick();

        public void onDetailClick();

    }
}
