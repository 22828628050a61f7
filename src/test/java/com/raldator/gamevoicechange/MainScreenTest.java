/*
 * Exercises the main activity's tab switching, its two-press back exit, membership expiry, the
 * update prompt and the interstitial ad request. System properties prefixed bfy. steer the update
 * and ad behaviour in these tests, and clearSettings removes them after each test so they do not
 * leak into the next. start builds the activity through to resumed and runs the looper briefly.
 * shown finds the visible fragment to tell which tab is on screen.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jpeng.jptabbar.JPTabBar;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.fragment.HomeFragment;
import com.raldator.gamevoicechange.fragment.MineFragment;
import com.raldator.gamevoicechange.fragment.VoicesFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class MainScreenTest extends AppTest {

    @Before
    public void setUp() {
        grantAll();
    }

    @After
    public void clearSettings() {
        System.clearProperty("bfy.UpdateVersion");
        System.clearProperty("bfy.ForceUpdate");
        System.clearProperty("bfy.ShowAd");
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment in the manager's list, or null if none is
            // visible; the tests assume only one tab fragment is visible at a time.
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndKeepThem() {
        MainActivity main = start();
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);

        tabs.getChildAt(1).performClick();
        idle(10);
        assertTrue(shown(main) instanceof VoicesFragment);
        // The record button is hidden away from the home tab and must come back when home is
        // selected again.
        assertEquals(View.GONE, main.findViewById(R.id.iv_record_action).getVisibility());

        tabs.getChildAt(2).performClick();
        idle(10);
        assertTrue(shown(main) instanceof MineFragment);

        tabs.getChildAt(0).performClick();
        idle(10);
        // assertSame proves that the original home fragment instance was kept across the switches
        // and not recreated.
        assertSame(home, shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_record_action).getVisibility());
        assertEquals(0, tabs.getSelectPosition());
    }

    @Test
    public void backTwiceWithinASecondExits() throws InterruptedException {
        MainActivity main = start();
        // The first press only arms the exit. Waiting 1.1 s lets that window lapse, so the next
        // press arms it again, and only the press that follows within the second finishes the
        // activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Thread.sleep(1100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void membershipEndsFourHoursAfterTheTasks() {
        long now = System.currentTimeMillis() / 1000;
        // buy_time is stored in seconds. Three hours ago falls within the four-hour membership and
        // five hours ago falls past it, so is_vip goes from true to false across the two launches.
        PreferenceUtil.put("buy_time", now - 3 * 3600);
        start();
        assertTrue(PreferenceUtil.getBoolean("is_vip", false));

        PreferenceUtil.put("buy_time", now - 5 * 3600);
        start();
        // The default of true makes this check fail if the key were simply absent rather than
        // written as false.
        assertFalse(PreferenceUtil.getBoolean("is_vip", true));
    }

    @Test
    public void newerVersionPromptsTheUpdateWhichOpensTheStore() {
        // With no UpdateVersion property set, no update dialog appears.
        assertNull(find(start(), R.id.btn_update));

        // The value 5 is expected to be above the installed version, which triggers the prompt.
        System.setProperty("bfy.UpdateVersion", "5");
        MainActivity main = start();
        tap(main, R.id.btn_update);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.raldator.gamevoicechange", store.getDataString());
    }

    @Test
    public void aForcedUpdateStaysOpenWhenTappedOutside() {
        System.setProperty("bfy.UpdateVersion", "5");
        System.setProperty("bfy.ForceUpdate", "true");
        MainActivity main = start();
        View outside = find(main, R.id.btn_update);
        while (outside.getParent() != main.getWindow().getDecorView()) outside = (View) outside.getParent();
        outside.performClick();
        // Gives any delayed close 1.1 s to run before checking that the forced dialog is still
        // there.
        idle(1100);
        assertNotNull(find(main, R.id.btn_update));
    }

    @Test
    public void interstitialIsAskedForOnlyWhenAdsAreOn() {
        start();
        // The ad call is observed only through its log line under the BFYAdMethod tag.
        assertTrue(ShadowLog.getLogsForTag("BFYAdMethod").stream().anyMatch(log -> log.msg.startsWith("showHomePopAd")));

        // Logs are cleared so the second launch is judged on its own output alone.
        ShadowLog.clear();
        System.setProperty("bfy.ShowAd", "false");
        start();
        assertTrue(ShadowLog.getLogsForTag("BFYAdMethod").isEmpty());
    }
}
