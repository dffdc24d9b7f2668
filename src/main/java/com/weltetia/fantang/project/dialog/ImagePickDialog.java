/*
 * Shows a dimmed dialog offering a camera choice and a picture choice, reports the tap to a
 * PickListener and then dismisses the dialog. Each show call inflates a fresh view and builds a
 * new Dialog in the field that onClick dismisses, so show must run before any click arrives.
 */
package com.weltetia.fantang.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weltetia.fantang.project.R;

public class ImagePickDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private LayoutInflater inflater;
    /**
     * 监听
     */
    private PickListener listener;


    public ImagePickDialog(Context context,  PickListener listener) {
        this.context = context;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.listener = listener;
    }

    public Dialog show(){
        View view =inflater.inflate(R.layout.select_picdialog, null);
        view.findViewById(R.id.tv_cammmera).setOnClickListener(this);
        view.findViewById(R.id.tv_pic).setOnClickListener(this);


        dialog = new Dialog(context, R.style.loaddialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setContentView(view);
        // The width is the screen width minus 50dp, and the height wraps the content.
        dialog.getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_cammmera:
                // The listener is called before the dialog is dismissed.
                listener.onCameraClick();
                dialog.dismiss();
                break;
            case R.id.tv_pic:
                listener.onPicClick();
                dialog.dismiss();
                break;
        }
    }

    public int getDialogWidth() {
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int padding = dp2px(context, 50);
        return screenWidth - padding;
    }

    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before the int cast truncates. At density
        // 2.625, 50dp gives 131.25 + 0.5 = 131.75, which becomes 131.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface PickListener  {
        public void onCameraClick();

        public void onPicClick();
    }
}
