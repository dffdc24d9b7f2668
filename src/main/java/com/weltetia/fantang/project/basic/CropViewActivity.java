/*
 * Screen that shows an image file in a CropView and returns the crop to the caller when the user
 * confirms. The path arrives in the PATH extra. Images with a nonzero EXIF rotation are decoded to
 * a bitmap first, and all others are loaded by the view from the path. The ok button returns
 * either a saved crop path or the cropped bitmap as bytes, chosen by the save extra. Cancel
 * finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.weltetia.fantang.project.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.ExifUtils;
import com.weltetia.fantang.project.date.StringUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.views.CropView;

import java.io.File;

/**
 * 图片裁剪的页面
 */
public class CropViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These extra keys hold the same strings as those declared in ImageCropActivity, so intents
     * built with either class's constants are read the same way.
     */
    public static final String EXTRA_PATH = "PATH";
    public static final String EXTRA_BYTES = "key_btye";
    public static final String EXTRA_SAVE = "key_save";

    private static final String TAG = "PostsTag";
    String imagePath;

    private CropView cropView;
    private Handler handler;

    /**
     * Shows a toast and returns if the file does not exist. Otherwise it starts ImageCropActivity
     * for a result, with type as the request code. The context must be an Activity for the cast to
     * succeed.
     */
    public static void start(final Context context, String imgUrl, final int type,
                                  boolean save) {
        if (!new File(imgUrl).exists()) {
            ToastUtil.showAppToast("图片不存在!");
            return;
        }

        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(CropViewActivity.EXTRA_PATH, imgUrl);
        intent.putExtra(CropViewActivity.EXTRA_SAVE, save);
        ((Activity) context).startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        handler = new Handler();
        cropView = (CropView) findViewById(R.id.cropView);

        imagePath = getIntent().getStringExtra(EXTRA_PATH);
        // A missing or empty path closes the screen before any layout work on the image.
        if (StringUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        // A nonzero EXIF rotation routes the image through ExifUtils.decodeBitmap and
        // setImageBitmap; a zero rotation lets the view load the file itself.
        if (ExifUtils.getExifRotation(imagePath) != 0) {
            Bitmap bitmap = ExifUtils.decodeBitmap(imagePath);
            cropView.setImageBitmap(bitmap);
        } else {
            cropView.setImagePath(imagePath);
        }
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycles the view's bitmap field only if it is not already recycled, then drops the
        // reference and requests a collection.
        if (!cropView.bitmap.isRecycled()) {
            cropView.bitmap.recycle();
            cropView.bitmap = null;
            System.gc();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.ok_btn:
                // The save flag decides the result form, a file path or encoded bytes. Both are
                // returned with RESULT_OK.
                if (getIntent().getBooleanExtra(EXTRA_SAVE, false)) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, cropView.getCropPath()));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_BYTES, ExifUtils
                            .bitmapToBytes(cropView.getCropBitMap())));
                }

                finish();
                break;
        }
    }


}
