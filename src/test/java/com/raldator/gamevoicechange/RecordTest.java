/*
 * Tests the hold-to-record button on the main screen. A hold of a second or more keeps a WAV file
 * with its length in seconds, while a shorter hold discards it. Members are stopped at 15 s, and
 * non-members with ads are stopped at 10 s with an upgrade dialog. A recording can be played and
 * deleted, and without permissions the press first explains them and then requests three with code
 * 10002. record and newest come from the shared base class; they drive the touch and locate the
 * resulting file.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

public class RecordTest extends AppTest {

    private static MainActivity start() {
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        return main;
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void holdingAndReleasingLeavesTheRecordingWithItsSeconds() {
        MainActivity main = start();
        record(main, 3000);

        File wav = newest(main);
        // 44 bytes is a bare WAV header, so a longer file holds actual samples.
        assertTrue(wav.length() > 44);
        // A 3000 ms hold is shown as 3, followed by a space and a double prime.
        assertEquals("3 ''", ((TextView) main.findViewById(R.id.tv_sound_count)).getText().toString());
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_sound));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_record_save));
        assertEquals(View.GONE, visibility(main, R.id.iv_record_action));
        assertTrue(PreferenceUtil.getBoolean("has_record", false));
    }

    @Test
    public void releasingWithinASecondDiscardsIt() {
        MainActivity main = start();
        record(main, 500);

        assertEquals(View.GONE, visibility(main, R.id.ll_sound));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_record_action));
        assertFalse(PreferenceUtil.getBoolean("has_record", true));
    }

    @Test
    public void aMemberIsStoppedAtFifteenSeconds() {
        // A buy_time of now starts a membership, which gives the longer recording limit.
        PreferenceUtil.put("buy_time", System.currentTimeMillis() / 1000);
        MainActivity main = start();
        record(main, 16000);

        assertEquals(main.getString(R.string.record_is_end), toast());
        // The 16 s hold is cut off at 15.
        assertEquals("15 ''", ((TextView) main.findViewById(R.id.tv_sound_count)).getText().toString());
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_record_save));
    }

    @Test
    public void aNonMemberWithAdsIsStoppedAtTenSecondsWithTheDialog() {
        MainActivity main = start();
        record(main, 11000);

        // The recording panel closes and the upgrade dialog's button appears, while has_record
        // stays false.
        assertEquals(View.GONE, visibility(main, R.id.rl_recording));
        assertNotNull(find(main, R.id.tv_update_vip));
        assertFalse(PreferenceUtil.getBoolean("has_record", true));
        tap(main, R.id.tv_update_vip);
        idle(500);
        // Tapping the upgrade button closes that dialog.
        assertEquals(null, find(main, R.id.tv_update_vip));
    }

    @Test
    public void theRecordingPlaysFromItsSecondsAndCanBeDeleted() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = start();
        record(main, 2000);
        File wav = newest(main);

        tap(main, R.id.tv_sound_count);
        // The shared player may not exist right after the tap, so the test waits for it.
        waitFor(() -> MediaUtil.getInstances() != null);
        assertEquals(DataSource.toDataSource(wav.getAbsolutePath()), shadowOf(MediaUtil.getInstances()).getDataSource());

        tap(main, R.id.iv_delete);
        // Deleting removes the file from disk and returns the screen to the record button.
        assertFalse(wav.exists());
        assertEquals(View.GONE, visibility(main, R.id.ll_sound));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_record_action));
    }

    @Test
    public void withoutPermissionsThePressAsksForThem() {
        // grantAll is skipped here, so the permissions are missing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.iv_record_action);
        // A raw ACTION_DOWN is sent because the button reacts to the press itself, not to a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(10);
        assertTrue(((TextView) find(main, R.id.tvContent)).getText().toString().contains("录音权限"));

        tap(main, R.id.btn_know);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(10002, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
    }
}
