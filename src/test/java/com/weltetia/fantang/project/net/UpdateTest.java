/*
 * Checks the update check that runs when MainActivity is created. Each test sets the version and
 * forced flag TestServer reports, builds the activity, then watches for the update dialog or for
 * an install intent. updateDialog picks the update dialog out of every dialog shown by the view id
 * only it carries. waitForInstaller drains started activities until an ACTION_VIEW intent appears,
 * then checks that it points at a non-empty APK in the download directory through the app's
 * FileProvider. Storage permission is granted up front wherever a download is expected, except in
 * the last test, which grants it only after the activity asks.
 */
package com.weltetia.fantang.project.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.module.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        // The stand-in is shared by every test class: back to the version data.json ships.
        TestServer.get().setVersion("1.0.0", false);
    }

    /**
     * Returns null when no shown dialog holds the version field, which is what the no-dialog tests
     * assert; the scan covers every dialog shown so far in the test.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.updataversioncode) != null) return dialog;
        }
        return null;
    }

    private static Intent waitForInstaller(final Activity activity) {
        // A one-element array lets the lambda hand back its result, since a lambda may only read
        // effectively final locals.
        final Intent[] found = new Intent[1];
        TestServer.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so this loop empties the
            // queue and skips any intent that is not ACTION_VIEW.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        Intent install = found[0];
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI must come from the app's FileProvider authority with read permission
        // granted, so the installer can open the file.
        assertEquals("com.weltetia.fantang.project.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is looked up by the URI's last path segment in DownloadManager's directory; a
        // length above zero shows the download wrote bytes.
        File apk = new File(DownloadManager.getInstance().getDownloadDir(), install.getData().getLastPathSegment());
        assertTrue(apk.length() > 0);
        return install;
    }

    @Test
    public void newerVersionShowsDialog() {
        TestServer.get().setVersion("1.0.1", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("1.0.1", ((TextView) dialog.findViewById(R.id.updataversioncode)).getText().toString());
        // The second field shows the installed version, 1.0.0 in this build, next to the offered
        // one.
        assertEquals("当前版本:1.0.0", ((TextView) dialog.findViewById(R.id.updataversioncode2)).getText().toString());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        TestServer.get().setVersion("1.0.0", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no event to wait for, the test keeps waiting 1.5 seconds so that a late version
        // answer would have had time to show a dialog.
        final long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(updateDialog());
    }

    @Test
    public void versionsCompareByParts() {
        // Against the installed 1.0.0, "0.9.10" is older and "1.1" is newer.
        TestServer.get().setVersion("0.9.10", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        final long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
        // 0.9.10 counts as older: the first parts compare 0 against 1, which decides the result
        // before the 10 is looked at.
        assertNull(updateDialog());
        // TestServer is changed mid-test, and the second MainActivity asks again and sees the new
        // value.
        TestServer.get().setVersion("1.1", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> updateDialog() != null);
        // 1.1 is newer: the first parts are both 1 and the second parts are 1 against 0, so the
        // missing third part is never needed.
        assertEquals("1.1", ((TextView) updateDialog().findViewById(R.id.updataversioncode)).getText().toString());
    }

    @Test
    public void upgradeDownloadsAndStartsInstaller() {
        // Granted before the activity exists, so that clicking upgrade can download at once
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.get().setVersion("1.0.1", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> updateDialog() != null);
        // The upgrade button starts the download that waitForInstaller then expects to finish.
        updateDialog().findViewById(R.id.upgrade).performClick();
        waitForInstaller(activity);
    }

    @Test
    public void forcedUpdateDownloadsWithoutDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With forced set, the download must start on its own; the closing assertion checks that
        // no dialog was shown at all.
        TestServer.get().setVersion("1.0.1", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForInstaller(activity);
        assertNull(updateDialog());
    }

    @Test
    public void withoutStoragePermissionAsksThenDownloadsOnceGranted() {
        // No grant this time, so the forced update has to ask for storage before downloading.
        TestServer.get().setVersion("1.0.1", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric's shadow only records the request, so the test grants the permission and
        // then delivers the result by hand, passing the recorded request code back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForInstaller(activity);
    }
}
