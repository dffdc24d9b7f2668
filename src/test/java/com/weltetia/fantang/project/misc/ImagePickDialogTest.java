/*
 * Shows an ImagePickDialog whose listener records each choice in a list. The camera option is
 * clicked, the dialog must close, the same ImagePickDialog is shown again and the gallery option
 * is clicked. The list must end as [camera, gallery], proving each click reached the listener
 * exactly once and in order.
 */
package com.weltetia.fantang.project.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.dialog.ImagePickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickDialogTest {

    @Test
    public void eachChoiceIsReportedAndClosesTheDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Final so the anonymous listener can append to it; the order of entries records the order
        // of the callbacks.
        final List<String> picks = new ArrayList<>();
        ImagePickDialog pick = new ImagePickDialog(host, new ImagePickDialog.PickListener() {
            @Override
            public void onCameraClick() {
                picks.add("camera");
            }

            @Override
            public void onPicClick() {
                picks.add("gallery");
            }
        });
        Dialog dialog = pick.show();
        dialog.findViewById(R.id.tv_cammmera).performClick();
        assertFalse(dialog.isShowing());
        // Calling show() again on the same ImagePickDialog after a choice must give a showing
        // dialog whose views can be clicked.
        dialog = pick.show();
        dialog.findViewById(R.id.tv_pic).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[camera, gallery]", picks.toString());
    }
}
