/*
 * Callback with the same signature as Activity.onKeyDown.
 */
package com.weltetia.fantang.project.basic.web;

import android.view.KeyEvent;

/**
 * 按键按下事件的回调
 */
public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
