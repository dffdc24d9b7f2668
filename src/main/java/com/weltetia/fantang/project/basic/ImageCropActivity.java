package com.weltetia.fantang.project.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.weltetia.fantang.project.MyApplication;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.BitmapUtils;
import com.weltetia.fantang.project.date.DateUtils;
import com.weltetia.fantang.project.date.ExifUtils;
import com.weltetia.fantang.project.date.StringUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.dialog.ScreenUtils;

import java.io.File;

/**
 * Lets the user pan, pinch-zoom and rotate the image in 90° steps. The crop is a square cut from a
 * capture of the window, returned either as a saved path or as bytes.
 */
public class ImageCropActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
    public static final String EXTRA_PATH = "PATH";
    public static final String EXTRA_BYTES = "key_btye";
    public static final String EXTRA_SAVE = "key_save";
    /**
     * Height of status bar.
     */
    private int statusBarHeight = 0;
    /**
     * Height of title bar.
     */
    private int titleBarHeight = 0;




    //the value is to counting rotation.
    private int rotationCount = 0;
    //the rotation must be less than 4, to prevent repeat.
    private int rotation = 0;

    private boolean enabled = true;
    /**
     * The loaded bitmap.
     */
    private Bitmap bitmap;
    /**
     * Image View.
     */
    private ImageView imageView;

    /**
     * Screen width.
     */
    private int screenWidth;
    /**
     * Screen height.
     */
    private int screenHeight;

    /**
     * Image bounds.
     */
    private Rect imageBounds;




    /**
     * The image matrix that stores the modifications to the displayed image.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * A temporary matrix that stores modifiations before they are committed to {@code imageMatrix}.
     */
    Matrix savedMatrix = new Matrix();


    /**
     * 这三个常量是作为图片（或者触摸）的状态值
     */
    static final int MODE_NONE = 0;

    /**
     * Dragging image.
     */
    static final int MODE_DRAG = 1;

    /**
     * Zooming image.
     */
    static final int MODE_ZOOM = 2;

    /**
     * The minimum distance between the fingers before we assume the user is scaling the image.
     */
    static final float MIN_SCALE_DISTANCE = 10f;


    int touchMode = MODE_NONE;

    PointF startPoint = new PointF();

    PointF midPoint = new PointF();

    /**
     * The distance between user's fingers the last time we checked.
     */
    float oldDist = 1f;
    boolean saveToFile = false;

    String path;

    /**
     * The minimum scale factor of the image.
     */
    float minScale;

    DisplayMetrics metrics;



    /**
     * Returns early if the file is missing. context must be an Activity, otherwise the cast
     * throws.
     */
    public static void start(final Context context, String imgUrl, final int type,
                                boolean save) {
        if (!new File(imgUrl).exists()) {
            ToastUtil.showAppToast("图片不存在!");
            return;
        }

        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(ImageCropActivity.EXTRA_PATH, imgUrl);
        // CropViewActivity defines the same "key_save" string, so onCreate reads this value
        // through EXTRA_SAVE.
        intent.putExtra(CropViewActivity.EXTRA_SAVE, save);
        ((Activity) context).startActivityForResult(intent, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);

        findViewById(R.id.rotate_btn).setOnClickListener(this);


        // Runs before the extra checks, so metrics and listeners exist even when the activity
        // finishes at once.
        initViews();

        if (!getIntent().hasExtra(EXTRA_PATH)) {
            finish();
            return;
        }
        saveToFile = getIntent().getBooleanExtra(EXTRA_SAVE, false);
        path = getIntent().getStringExtra(EXTRA_PATH);
        if (StringUtils.isEmpty(path)) {
            ToastUtil.showToastMessage(this, "未发现图片");
            finish();
            return;
        } else {

            bitmap = ExifUtils.decodeBitmap(path);


            if (bitmap != null) {
                imageView.setDrawingCacheEnabled(false);
                imageView.setImageBitmap(bitmap);
                /**得到图片的边框信息*/
                imageBounds = imageView.getDrawable().getBounds();
                // Order matters: initMatrix sets the scale, centerImage translates using that
                // scale, and only then is the matrix applied to the view.
                initMatrix();
                centerImage();
                imageView.setImageMatrix(imageMatrix);

            } else {
                ToastUtil.showToastMessage(this, "操作错误请重新选择图片");
                finish();
            }

        }
    }

    /*init views*/
    private void initViews() {

        imageView = (ImageView) findViewById(R.id.imageView);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

        imageView.setOnTouchListener(this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Swapped so that screenWidth is always the shorter side, which the square crop size
        // relies on.
        if (screenWidth > screenHeight) {
            int t = screenHeight;
            screenHeight = screenWidth;
            screenWidth = t;
        }
        imageView.setImageMatrix(imageMatrix);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.ok_btn:
                if (bitmap == null) {
                    ToastUtil.showToastMessage(this,"操作错误请重新选择图片");
                    finish();
                }
                if (saveToFile) {
                    // The name is the current unix second, so two saves within one second share a
                    // name.
                    final String fileName = DateUtils.currentUnixSeconds();
                    path = MyApplication.ROOT_DIR + File.separator + fileName + ".jpeg";
                    // The window is captured here on the main thread; only the save runs on the
                    // worker.
                    final Bitmap bitmap = getCroppedBitmap();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean result = BitmapUtils.saveBitmapToAppDir(ImageCropActivity.this, bitmap, fileName);
                            // On failure the activity stays open. A result is set only after a
                            // successful save.
                            if (!result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToastMessage(MyApplication.getAppContext(), "操作错误请重新选择图片");
                                    }
                                });

                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_PATH, path);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }).start();

                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_BYTES, ExifUtils.bitmapToBytes(getCroppedBitmap()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rotate_btn:
                // rotationCount keeps growing while rotation stays in 0..3, e.g. 5 taps give 1.
                // isTouchInImage and alignImage depend on this value.
                rotation = (++rotationCount) % 4;
                // Each tap turns the image 90° counter-clockwise about the view centre.
                imageMatrix.postRotate(-90f, imageView.getWidth() / 2, imageView.getHeight() / 2);
                savedMatrix.postRotate(-90f);
                imageView.setImageMatrix(imageMatrix);
                break;
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Single-finger down.
            case MotionEvent.ACTION_DOWN:
                // Snapshot taken at gesture start. MOVE always rebuilds from it, so offsets are
                // not added up event by event.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                if (isTouchInImage(event.getX(), event.getY())) {
                    touchMode = MODE_DRAG;
                }
                else {
                    touchMode = MODE_NONE;
                }
                break;
            // Multiple-finger down.
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only if the fingers are more than 10 px apart and the first pointer
                // lies on the image.
                oldDist = spacing(event);
                boolean validSpacing = (oldDist > MIN_SCALE_DISTANCE);
                boolean inImage = isTouchInImage(event.getX(), event.getY());

                if (validSpacing && inImage) {
                    savedMatrix.set(imageMatrix);
                    setMidPoint(midPoint, event);
                    touchMode = MODE_ZOOM;
                }
                break;
            // Multiple-finger up.
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture. The remaining finger does not drag until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                touchMode = MODE_NONE;
                break;
            // Swiping.
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    // Move image using a matrix.
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);
                }
                else if (touchMode == MODE_ZOOM) {
                    // Scale image using a matrix.
                    float newDist = spacing(event);
                    // Minimum scaling threshold.
                    if (newDist > MIN_SCALE_DISTANCE) {
                        imageMatrix.set(savedMatrix);
                        // Scale is relative to gesture start, e.g. fingers moving from 100 px to
                        // 150 px apart give 1.5.
                        float tScale = newDist / oldDist;
                        imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
            default:
                break;
        }

        // Check and correct image scaling.
        checkScaleLimits();

        // Apply the matrix to the image view.
        view.setImageMatrix(imageMatrix);

        // enabled is never changed, so every touch on the image is consumed.
        return enabled;
    }

    private float spacing(MotionEvent event) {

        // Uses pointers 0 and 1 only; a third finger is ignored. Needs at least two pointers, or
        // getX(1) throws.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) (Math.sqrt(x * x + y * y));
    }

    /**
     * Calculates the mid point between two MotionEvent points.
     *
     * @param point1
     *            The point to be modified to the new mid point.
     * @param event
     *            A MotionEvent with two touches.
     */
    private void setMidPoint(PointF point1, MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point1.set(x, y);
    }


    private boolean isTouchInImage(float x, float y) {

        // After a 90° turn the scale moves from f[0] into f[1], hence the max of both. f[2] and
        // f[5] are the translation.
        float[] f = new float[9];
        imageMatrix.getValues(f);
        float fScaleX = Math.abs(f[0]);
        float fScaleY = Math.abs(f[1]);
        float scale = Math.max(fScaleX, fScaleY);
        RectF modImageRect = null;
        // For each rotation the translated point is a different corner of the image. The rectangle
        // grows away from it, with width and height swapped for 1 and 3.
        switch (rotation) {
            case 0:
                modImageRect = new RectF(f[2], f[5], f[2] + imageBounds.width()
                        * scale, f[5] + imageBounds.height() * scale);
                break;
            case 1:
                modImageRect = new RectF(f[2], f[5] - imageBounds.width()
                        * scale, f[2] + imageBounds.height() * scale, f[5]);
                break;
            case 2:
                modImageRect = new RectF(f[2] - imageBounds.width() * scale,
                        f[5] - imageBounds.height() * scale, f[2], f[5]);
                break;
            case 3:
                modImageRect = new RectF(f[2] - imageBounds.height() * scale,
                        f[5], f[2], f[5] + imageBounds.width() * scale);
                break;
            default:
                break;
        }
        return modImageRect != null && modImageRect.contains(x, y);
    }
    /**
     * Initialize image matrix.
     */
    private void initMatrix() {
        // Compute minimum scale by measuring the viewport and resource sizes.
        minScale = Math.min(metrics.widthPixels / (float) bitmap.getWidth() / 2,
                metrics.widthPixels / (float) bitmap.getHeight() / 2);
        // Set initial image matrix to scale to fill.
        int width = ScreenUtils.getScreenWidth(this);
        // Multiplying before dividing keeps the integer height exact enough that sx and sy match,
        // e.g. width 1080 and a 2000×1500 bitmap give height 810 and sx = sy = 0.54.
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        float sx = ((float) width / bitmap.getWidth());
        float sy = ((float) height / bitmap.getHeight());
        imageMatrix.postScale(sx, sy);
    }


    /**
     * Make sure image is properly scaled and not too small or large.
     */
    private void checkScaleLimits() {
        float[] f = new float[9];
        imageMatrix.getValues(f);
        float fScaleX = Math.abs(f[0]);
        float fScaleY = Math.abs(f[1]);
        float scale = Math.max(fScaleX, fScaleY);
        // Corrects only while zooming. setScale discards translation and rotation, and centerImage
        // then restores both.
        if (touchMode == MODE_ZOOM) {
            // Check min scale.
            if (scale < minScale) {
                imageMatrix.setScale(minScale, minScale);
                centerImage();
            }
            // Check max scale.
            if (scale > MIN_SCALE_DISTANCE) {
                imageMatrix.set(savedMatrix);
            }
        }
    }

    /**
     * Aligns the image both horizontally and vertically.
     */
    private void centerImage() {
        alignImage(true, true);
    }


    /**
     * Aligns the image to the screen along the requested axes, then reapplies the current rotation.
     */
    protected void alignImage(boolean testHorizontal, boolean testVertical) {

        Matrix matrix = new Matrix();
        matrix.set(imageMatrix);
        RectF rect;
        float height;
        float width;
        float deltaY = 0;
        float deltaX = 0;

        // Maps the bitmap rectangle through the current matrix to get its on-screen extent.
        rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        height = rect.height();
        width = rect.width();
        if (testVertical) {
            // Align top of image to top of crop area.
            if (height < screenHeight) {
                // statusBarHeight stays 0 until updateStatusBarOffset runs in getCroppedBitmap, so
                // centring before the first crop ignores it.
                deltaY = (screenHeight - height - statusBarHeight) / 2 - rect.top;
            }
            else if (rect.top > 0) {
                deltaY = -rect.top;
            }
            else if (rect.bottom < screenHeight) {
                deltaY = imageView.getHeight() - rect.bottom;
            }
        }

        if (testHorizontal) {
            // Align left edge of image to left edge of crop area.
            if (width < screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            }
            else if (rect.left > 0) {
                deltaX = -rect.left;
            }
            else if (rect.right > screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            }
        }

        // Finalize alignment.
        imageMatrix.postTranslate(deltaX, deltaY);


        // Translation is computed in the unrotated frame, then the rotation is added about the
        // view centre. Before layout the view size is 0, so that pivot is the top-left corner.
        if (rotation % 4 != 0) {
            imageMatrix.postRotate(rotation % 4 * -90, imageView.getWidth() / 2, imageView.getHeight() / 2);
        }

    }





    /**
     * Take a bitmap of the crop area.
     *
     * @return Image within crop area.
     */
    private Bitmap getCroppedBitmap() {
        // Bar heights must be measured right before capture, because the crop rectangle depends on
        // them.
        updateStatusBarOffset();


        Bitmap capture = captureScreen();
        // The crop is a square of side screenWidth − 11 starting 6 px from the left, centred
        // vertically below the bars. For a 1080×1920 screen with zero bars that is x=6, y=421,
        // side 1069.
        if (capture == null) {
            return null;
        }


            // Return Cropped image; the loaded bitmap stays what the view shows.
        return Bitmap.createBitmap(capture, (1 + 5),
                    ((screenHeight - screenWidth + statusBarHeight + titleBarHeight) / 2 + 1),
                screenWidth  - 5 - 5 - 1, screenWidth  - 5 - 5 - 1);

    }

    /**
     * Calculates the height of the status and title bar.
     */

    private void updateStatusBarOffset() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        statusBarHeight = frame.top;
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        titleBarHeight = contentViewTop - statusBarHeight;
    }

    /**
     * Capture the current screen contents.
     *
     * @return Bitmap
     */
    private Bitmap captureScreen() {
        View view = getWindow().getDecorView();
        // The returned bitmap is the decor view's drawing cache and may be null, which the caller
        // checks.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    protected void onDestroy() {
        // Recycles the loaded image; a crop is a bitmap of its own, left to the save that holds it.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }


}
