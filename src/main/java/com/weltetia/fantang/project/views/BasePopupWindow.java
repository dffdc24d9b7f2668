/*
 * Shows a full-width popup whose content comes from a subclass layout, and fades its root_group
 * view in and out. Every show method first shows the window and then runs fadeIn. dismiss only
 * starts fadeOut; the window really closes in dismissWindow after the fade ends, and that fires
 * the framework dismiss callback. This object is that callback and passes it on to every listener
 * added through setOnDismissListener. The dismissing flag links the two fades, so repeated dismiss
 * calls during a fade start only one fade-out.
 */
package com.weltetia.fantang.project.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.DataUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener {

    protected View contentView;

    protected Context context;
    private View rootGroup;

    private View tipButton;

    private List<OnDismissListener> dismissListeners;
    /**
     * True from the start of a fade-out until just before the deferred real close; fadeIn clears
     * it so a popup shown again can be dismissed again.
     */
    private boolean dismissing;

    protected abstract int getLayoutId();

    /**
     * getLayoutId and initViews run inside this constructor, before subclass field initializers,
     * so overrides must not rely on the subclass's own fields.
     */
    public BasePopupWindow(Context context, Activity mainActivity) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        initViews(contentView, mainActivity);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(0);
        // A non-null background drawable that holds no bitmap, so the popup paints no background
        // of its own.
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) null));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The layout must contain root_group and tip_button, and tip_button's parent must be a
     * LinearLayout or the cast below fails; clicks on tip_button reach onClick, which subclasses
     * override.
     */
    protected void initViews(View contentView, Activity mainActivity) {
        rootGroup = contentView.findViewById(R.id.root_group);
        tipButton = contentView.findViewById(R.id.tip_button);
        tipButton.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipButton.getLayoutParams();
        layoutParams.height = DataUtils.dp2px(mainActivity, 340);
        tipButton.setLayoutParams(layoutParams);
    }

    @Override
    public void onDismiss() {
        // Reached once dismissWindow closes the window; listeners run in the order they were
        // added.
        if (dismissListeners != null) {
            for (OnDismissListener dismissListener : dismissListeners)
                dismissListener.onDismiss();
        }
    }

    /**
     * Keeps a list instead of replacing the listener: a non-null listener is added once, with
     * duplicates ignored, and this object becomes the framework listener; null drops all listeners
     * and unhooks this object.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        if (listener == null) {
            if (dismissListeners != null)
                dismissListeners.clear();
            super.setOnDismissListener(null);
        } else {
            if (dismissListeners == null)
                dismissListeners = new ArrayList<>();
            if (!dismissListeners.contains(listener))
                dismissListeners.add(listener);
            super.setOnDismissListener(this);
        }
    }

    public void fadeIn() {
        // Clears the flag so the next dismiss starts a fresh fade-out.
        dismissing = false;
        rootGroup.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
        rootGroup.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootGroup.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void fadeOut() {
        // A second dismiss while a fade-out runs is ignored, so the window is closed once.
        if (dismissing)
            return;
        dismissing = true;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
        rootGroup.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the content hidden so it does not reappear at full opacity once the
                // animation is cleared, before the window goes away.
                rootGroup.setVisibility(View.INVISIBLE);
                rootGroup.clearAnimation();
                // The real close is posted to run after this animation callback returns, on the
                // looper of the thread running it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissing = false;
                        dismissWindow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        fadeIn();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        fadeIn();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        fadeIn();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        fadeIn();
    }

    @Override
    public void dismiss() {
        fadeOut();
    }

    /**
     * Skips the fade; only the runnable posted at the end of fadeOut calls it.
     */
    private void dismissWindow() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
    }
}
