/*
 * Drives the splash activity through its first-run notice and permission request, and checks what
 * it stores in preferences and where it goes next. Agreeing stores notice version 4 and shows a
 * permission explanation. Acknowledging that explanation requests permissions with code 1315, and
 * the granted result records phone-state access, the new-user flag and today's date before the
 * splash starts the main activity and finishes. Disagreeing finishes without storing anything, and
 * a stored version of 4 skips the notice.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.activity.SplashActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunAgreesThroughThePermissionsToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash screen's posted work run for 200 ms so its notice buttons exist before
        // they are looked up.
        idle(200);
        tap(splash, R.id.btn_agree);
        assertEquals(4, PreferenceUtil.getInt("version", 0));
        TextView content = find(splash, R.id.tvContent);
        assertTrue(content.getText().toString().startsWith("存储权限"));

        tap(splash, R.id.btn_know);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1315, request.requestCode);
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The permissions are granted on the shadow before the callback is invoked by hand, so any
        // check the activity makes then sees them as granted; Robolectric does not deliver
        // onRequestPermissionsResult by itself.
        splash.onRequestPermissionsResult(1315, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        // firstDay is compared as yyyy-MM-dd in the default time zone, so a run that crosses
        // midnight between the save and this line would see two different dates.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PreferenceUtil.getString("firstDay", ""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesTheAppAndKeepsTheNotice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        tap(splash, R.id.btn_disagree);
        assertTrue(splash.isFinishing());
        assertEquals(0, PreferenceUtil.getInt("version", 0));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunsSkipTheNotice() {
        // Storing the current notice version makes the splash treat this launch as a later run.
        PreferenceUtil.put("version", 4);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        assertNull(find(splash, R.id.btn_agree));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }
}
