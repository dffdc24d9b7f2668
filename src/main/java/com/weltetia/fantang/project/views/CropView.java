/*
 * An ImageView that remembers the bitmap it was given and draws a white square outline over its
 * centred square. The same square can be cut out on request. The square's side is the shorter
 * edge, offset by half the difference along the longer edge, and onDraw maps it through the image
 * matrix to screen coordinates.
 */
package com.weltetia.fantang.project.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.fantang.project.MyApplication;
import com.weltetia.fantang.project.date.BitmapUtils;

import java.io.File;

/**
 * Shows an image whole with a frame around the centred square that is cut out of it.
 */
@SuppressLint("AppCompatCustomView")
public class CropView extends ImageView {

    /**
     * setImageBitmap updates it; other ways of setting the image leave it as it was.
     */
    public Bitmap bitmap;

    private final Paint framePaint = new Paint();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setImagePath(String path) {
        // decodeFile returns null for an unreadable file, which clears both the image and the
        // frame.
        setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /** The centred square of the image, or null with no image. */
    public Bitmap getCropBitMap() {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For example, a 400×300 bitmap gives side 300 and offsets (50, 0), which crops columns 50
        // to 349.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** Saves the crop in MyApplication.ROOT_DIR and returns its path, or null when it can't. */
    public String getCropPath() {
        String name = "crop_" + System.currentTimeMillis();
        // The returned path is built separately here, so it holds only while saveBitmapToAppDir
        // writes to ROOT_DIR/name.jpeg.
        if (!BitmapUtils.saveBitmapToAppDir(getContext(), getCropBitMap(), name)) {
            return null;
        }
        return MyApplication.ROOT_DIR + File.separator + name + ".jpeg";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        RectF frame = new RectF((bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                (bitmap.getWidth() + side) / 2, (bitmap.getHeight() + side) / 2);
        // The rect is in bitmap pixels. The image matrix scales and centres it the way FIT_CENTER
        // drew the bitmap, and padding is added afterwards because that matrix leaves padding out.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
