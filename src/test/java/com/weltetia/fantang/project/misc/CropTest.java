/*
 * Exercises ImageCropActivity and CropViewActivity under Robolectric's native graphics mode, so
 * bitmaps really encode and decode. setUp builds a host FragmentActivity and writes a 200 by 100
 * solid red JPEG into its cache directory as the input image. A starter is called on the host,
 * started() takes the recorded intent-for-result and checks its request code, and the crop screen
 * is then built from that intent; okResult taps OK, waits for the screen to finish and returns its
 * result intent. Tests cover a path versus a byte result, the centred square, cancel, a missing
 * file, the pinch-zoom lower bound and a save that fails.
 */
package com.weltetia.fantang.project.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.weltetia.fantang.project.MyApplication;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.CropViewActivity;
import com.weltetia.fantang.project.basic.ImageCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Nothing in the app opens the crop screens: they are started through their own starters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    private FragmentActivity host;
    private String image;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A 200 by 100 image has 100 as its shorter side, so a centred square crop is expected to
        // be 100 by 100.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = File.createTempFile("pick", ".jpg", host.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        image = file.getPath();
    }

    private Intent started(int requestCode) {
        // getNextStartedActivityForResult consumes the recorded start, so each call sees the next
        // one.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static Intent okResult(Activity crop) {
        crop.findViewById(R.id.ok_btn).performClick();
        // The save can end after performClick returns, so the helper waits for finishing before
        // reading the result.
        TestServer.waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    @Test
    public void imageCropStart2SavesTheCropAndReturnsItsPath() {
        ImageCropActivity.start(host, image, 3, true);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, started(3)).setup().get();
        // Started with the last argument true, the result is read as a file path under
        // MyApplication.ROOT_DIR that must decode as a bitmap.
        String path = okResult(crop).getStringExtra(ImageCropActivity.EXTRA_PATH);
        assertTrue(path.startsWith(MyApplication.ROOT_DIR + "/"));
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void cropViewStartOpensImageCropWhichReturnsBytes() {
        // CropViewActivity.start is expected to open ImageCropActivity, not CropViewActivity; with
        // false the result carries JPEG bytes instead of a path.
        CropViewActivity.start(host, image, 4, false);
        Intent intent = started(4);
        assertEquals(ImageCropActivity.class.getName(), intent.getComponent().getClassName());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        byte[] bytes = okResult(crop).getByteArrayExtra(ImageCropActivity.EXTRA_BYTES);
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    @Test
    public void cropViewActivityReturnsTheCentredSquare() {
        Intent intent = new Intent(host, CropViewActivity.class)
                .putExtra(CropViewActivity.EXTRA_PATH, image).putExtra(CropViewActivity.EXTRA_SAVE, true);
        CropViewActivity crop = Robolectric.buildActivity(CropViewActivity.class, intent).setup().get();
        Bitmap result = BitmapFactory.decodeFile(okResult(crop).getStringExtra(CropViewActivity.EXTRA_PATH));
        // 200 by 100 in, 100 by 100 out: the square takes the shorter side.
        assertEquals(100, result.getWidth());
        assertEquals(100, result.getHeight());

        // The same intent with EXTRA_SAVE false is reused, and this time the crop must come back
        // as bytes of the same 100-pixel width.
        intent.putExtra(CropViewActivity.EXTRA_SAVE, false);
        crop = Robolectric.buildActivity(CropViewActivity.class, intent).setup().get();
        byte[] bytes = okResult(crop).getByteArrayExtra(CropViewActivity.EXTRA_BYTES);
        assertEquals(100, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }

    @Test
    public void cancelReturnsNothing() {
        Intent intent = new Intent(host, CropViewActivity.class).putExtra(CropViewActivity.EXTRA_PATH, image);
        CropViewActivity crop = Robolectric.buildActivity(CropViewActivity.class, intent).setup().get();
        crop.findViewById(R.id.cancel_btn).performClick();
        // Cancel finishes at once, with no wait, as RESULT_CANCELED and without a result intent.
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    @Test
    public void missingFileShowsToastAndOpensNothing() {
        // Appending ".gone" names a file that does not exist, so the starter must only show the
        // toast and start nothing.
        ImageCropActivity.start(host, image + ".gone", 3, true);
        assertEquals("图片不存在!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    /** Sends view a touch of fingers at x - half and x + half on line y; ACTION_DOWN has the first. */
    private static void fingers(View view, int action, float x, float y, float half) {
        // ACTION_DOWN carries one pointer, the left one; ACTION_POINTER_DOWN and ACTION_MOVE carry
        // two. With x = 100 and half = 60 the fingers sit at 40 and 160.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -half : half);
            coords[i].y = y;
        }
        // Only the first count entries of the pointer id and coordinate arrays are read, so the
        // two-element id array serves both cases.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled back to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    private static RectF shown(ImageView view) {
        RectF rect = new RectF(view.getDrawable().getBounds());
        // Mapping the drawable bounds through the image matrix gives the rectangle the image
        // occupies on screen.
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    @Test
    public void pinchingBelowTheSmallestScaleShowsTheImageHalfTheScreenWide() {
        ImageCropActivity.start(host, image, 3, true);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, started(3)).setup().get();
        ImageView view = crop.findViewById(R.id.imageView);
        RectF start = shown(view);
        fingers(view, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY(), 60);
        fingers(view, MotionEvent.ACTION_POINTER_DOWN, start.centerX(), start.centerY(), 60);
        // The fingers close from 120 to 20 pixels apart, asking for a scale six times smaller; the
        // shown width is still expected to be half the display width, within one pixel.
        fingers(view, MotionEvent.ACTION_MOVE, start.centerX(), start.centerY(), 10);
        assertEquals(crop.getResources().getDisplayMetrics().widthPixels / 2f, shown(view).width(), 1);
    }

    @Test
    public void aSaveThatFailsSaysSoAndKeepsTheScreenOpen() {
        ImageCropActivity.start(host, image, 3, true);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, started(3)).setup().get();
        // File.delete removes a directory only when it is empty, so the assertTrue also requires
        // ROOT_DIR to exist and be empty; with it gone the save has nowhere to write.
        assertTrue(new File(MyApplication.ROOT_DIR).delete());
        crop.findViewById(R.id.ok_btn).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own layout, so its text is read from TextViewInfo and not through
        // getTextOfLatestToast.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("操作错误请重新选择图片", text.getText().toString());
        // After the failed save the screen must stay open, letting the user try again.
        assertFalse(crop.isFinishing());
    }
}
