/*
 * Lets one listener serve several spans in a text, each span reporting the index it was built
 * with.
 */
package com.weltetia.fantang.project.module.login;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that reports its index to the listener when tapped.
 */
public class IndexedClickableSpan extends ClickableSpan {
  /**
   * listener must not be null, since onClick calls it without a check.
   */
  private OnSpanClickListener listener;
  private int index;

  public IndexedClickableSpan(OnSpanClickListener listener, int index) {
    this.listener = listener;
    this.index = index;
  }

  @Override
  public void onClick(View widget) {
    listener.onSpanClick(index);
  }

  public interface OnSpanClickListener {
    void onSpanClick(int index);
  }
}
