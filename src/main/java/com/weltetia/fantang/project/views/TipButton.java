/*
 * Radio button that draws a red badge over its top icon, or beside its text when it has no icon.
 * The badge is either a small dot or a pill holding a count. setTipOn switches to dot mode and
 * turns the dot on or off; setTipCount switches to count mode with formatted text; both redraw.
 * onDraw asks shouldShowTip, sizes the shape and hands it to drawPill. Badge sizes are static,
 * computed once from the first context's screen density and shared by all instances.
 */
package com.weltetia.fantang.project.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.StringUtils;

/**
 * 带红点或者未读个数的Button.
 */
@SuppressLint("AppCompatCustomView")
public class TipButton extends RadioButton {
    // 是否显示圆点或者显示tip.
    private boolean dotMode;
    // 是否显示tip.
    private boolean tipOn;
    // tip的内容。
    private String tipText;

    // 圆点的画笔。
    private Paint dotPaint;
    // Tip文字的画笔
    private Paint textPaint;
    // Tip文字的边框
    private Rect textBounds;

    // 缓存的尺寸
    private static int dotDiameter, dotOffset, pillHeight, tipTextSize, tipPadding;

    /**
     * 初始化尺寸等参数。
     */
    private static void initDimens(Context context) {
        // Zero means not yet computed; after the first instance, later contexts reuse these values
        // even if their density differs.
        if (dotDiameter != 0) return;

        final float density = context.getResources().getDisplayMetrics().density;

        // At density 2 this gives a 16 px dot, a 6 px offset, a 32 px pill height, 20 px text and
        // 6 px padding.
        dotDiameter = (int) (density * 8);
        dotOffset = (int) (density * 3);
        pillHeight = (int) (density * 16);
        tipTextSize = (int) (density * 10);
        tipPadding = (int) (density * 3);
    }

    public TipButton(Context context) {
        super(context);

        initState();
    }

    public TipButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initState();
    }

    public TipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initState();
    }

    private void initState() {
        this.tipOn = false;
        this.dotMode = true;
        this.textBounds = new Rect();
        // "0" counts as no tip, so a new button shows nothing until setTipOn(true) or a non-zero
        // count.
        this.tipText = "0";

        initDimens(getContext());
    }

    /**
     * 文字界面显示
     */
    private void setTipText(String countInfo) {
        // Unchanged text returns before dotMode is cleared, so after setTipOn the same count does
        // not bring back count mode; null text passes through and then counts as empty.
        if (countInfo != null && countInfo.equals(tipText))
            return;

        dotMode = false;
        tipText = countInfo;

        invalidate();
    }

    /**
     * 设置显示跟个数的Tip数字.
     */
    public void setTipCount(int count) {
        setTipText(StringUtils.formatCount(count));
    }


    /**
     * 设置是否显示tip功能.
     *
     * @param newTipOn true为显示Tip.
     */
    public void setTipOn(boolean newTipOn) {
        // An unchanged value returns before dotMode is set, so calling setTipOn(true) while it is
        // already on does not leave count mode.
        if (tipOn == newTipOn)
            return;

        tipOn = newTipOn;
        dotMode = true;

        invalidate();
    }

    /**
     * 是否显示Tip.
     */
    public boolean shouldShowTip() {
        // The dot shows only in dot mode with tipOn set; otherwise a tip shows whenever the text
        // is not empty, and in dot mode that text is still drawn only as a dot.
        return (dotMode && tipOn) || !isEmptyTip(tipText);

    }

    /**
     * 获取圆点画笔.
     */
    private Paint getDotPaint() {
        if (dotPaint == null) {
            dotPaint = new Paint();

            int color = getContext().getResources().getColor(R.color.common_red);
            dotPaint.setColor(color);
            dotPaint.setStrokeJoin(Paint.Join.ROUND);
            dotPaint.setStrokeCap(Paint.Cap.ROUND);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setAntiAlias(true);
        }

        return dotPaint;
    }

    /**
     * 获取Tip画笔.
     */
    private Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(tipTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
        }
        return textPaint;
    }

    /**
     * 判断tip是否有有效数字，判断tip是否需要隐藏。
     *
     * @return tip是否有有效数字。
     */
    private boolean isEmptyTip(String tipText) {
        // Treats null, "" and a stored tip of "0" as no tip.
        return (tipText == null) || tipText.equals("") || this.tipText.equals("0");

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shouldShowTip()) {
            // Index 1 is the top compound drawable.
            Drawable drawable = getCompoundDrawables()[1];
            float cx, cy;
            if (drawable != null) {
                int dw = drawable.getIntrinsicWidth();
                // Integer halves put the badge's left edge at the icon's right edge, so a width of
                // 100 and an icon of 40 give cx 70; only dot mode is moved down by dotOffset.
                cx = (getWidth() / 2 + dw / 2);
                cy = (dotMode ? dotOffset : 0);
            } else {
                //没有图标
                float textLength = getPaint().measureText(getText().toString());
                float textSize = getTextSize();
                // Without an icon, the badge starts at the right end of the centred text, with its
                // top half a text size above the vertical middle.
                cx = (textLength / 2 + getWidth() / 2);
                cy = (getHeight() / 2 - textSize / 2);
            }
            float width = dotDiameter;
            float height = dotDiameter;
            if (!dotMode) {
                getTextPaint().getTextBounds(tipText, 0, tipText.length(), textBounds);
                // The pill fits the text plus padding on both sides but is never narrower than it
                // is tall; at density 2, a 14 px text gives max(26, 32) = 32.
                width = Math.max(textBounds.width() + (tipPadding * 2), pillHeight);
                height = pillHeight;
            }
            // drawPill gets half the width and half the height; in dot mode these are equal, so
            // only a circle is drawn.
            drawPill(canvas, cx, cy, width / 2, height / 2, getDotPaint());
            if (!dotMode) {
                // The count is centred on the pill, which drawPill spans from cx, cy over half of
                // width and height.
                canvas.drawText(tipText, cx + width / 4, cy + height / 4 - textBounds.exactCenterY(),
                        getTextPaint());
            }
        }
    }

    /**
     * Draws a round-ended shape from cx to cx + hw and from cy to cy + hh. A circle of diameter hh
     * sits at the left end; when hw > hh, a rectangle and a second circle reach the right end. For
     * example, hw 20 and hh 16 give r 8, a left circle centred at cx+8, a rectangle from cx+8 to
     * cx+12 and a right circle centred at cx+12.
     */
    private static void drawPill(Canvas canvas, float cx, float cy, float hw, float hh, Paint paint) {
        float r = hh / 2;
        final float t = cy;
        final float rr = cx + hw - hh / 2;
        final float bb = cy + hh;
        float oy = (cy + hh / 2);
        float ox = (cx + hh / 2);
        canvas.drawCircle(ox, oy, r, paint);

        if (hw > hh) {
            canvas.drawRect(ox, t, rr, bb, paint);
            canvas.drawCircle(rr, oy, r, paint);
        }
    }
}
