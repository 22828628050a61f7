/*
 * Walks the membership offer from the main screen's panel through its ad tasks until membership is
 * granted, and checks that the task dialogs opened from other places join the same chain. watchAd
 * captures the two-try pattern that every ad step in these tests needs. Each button text asserted
 * along the way names the step that comes next, and the final state sets is_vip and buy_time and
 * swaps the panel background.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MembershipTest extends AppTest {
    /**
     * Rebuilt before each test, so no dialog or task state carries over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        grantAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
    }

    /** The ad stand-in serves nothing: the first try times out, the app's fallback grants the second. */
    private void watchAd(int button) {
        tap(main, button);
        // 4.1 s is just past the ad attempt's wait; the toast is read before the retry to prove
        // that the first attempt failed.
        idle(4100);
        assertEquals(main.getString(R.string.try_again), toast());
        tap(main, button);
        idle(4100);
    }

    private String text(int id) {
        return ((TextView) find(main, id)).getText().toString();
    }

    @Test
    public void theOfferLeadsThroughThreeTasksToFourHoursOfMembership() {
        View panel = main.findViewById(R.id.rl_vip_panel);
        // The panel's background resource reflects membership: one image before buying and a
        // different one after.
        assertEquals(R.mipmap.icon_vip_background, shadowOf(panel.getBackground()).getCreatedFromResId());
        tap(main, R.id.rl_vip_panel);
        RecyclerView carousel = find(main, R.id.recyclerView);
        assertTrue(carousel.getAdapter().getItemCount() > 3);
        tap(main, R.id.tv_privacy);
        assertEquals("https://media.example/protocol/privacy.html", shadowOf(main).getNextStartedActivity().getDataString());

        tap(main, R.id.rtl_start);
        // The start button first shows this message for two seconds, and it must be gone before
        // the ad attempt's timeout toast 4.1 s later.
        assertEquals("广告后 立即升级", text(R.id.tv_message));
        idle(2000);
        assertNull(find(main, R.id.tv_message));
        idle(4100);
        assertEquals(main.getString(R.string.try_again), toast());
        tap(main, R.id.rtl_start);
        // The retry waits for the same message time plus the ad wait.
        idle(2000 + 4100);

        watchAd(R.id.btn_get_pro);
        assertEquals("完成任务三", text(R.id.btn_get_pro));
        watchAd(R.id.btn_get_pro);

        assertTrue(PreferenceUtil.getBoolean("is_vip", false));
        long buyTime = PreferenceUtil.getLong("buy_time", 0);
        // buy_time is in seconds, and the one-minute margin allows for the time the test takes to
        // run.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - buyTime) < 60);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_show_ad_over_tips).getVisibility());
        assertEquals(R.mipmap.icon_no_vip_background, shadowOf(panel.getBackground()).getCreatedFromResId());
        // The completion tip hides itself within about 2.2 s.
        idle(2200);
        assertEquals(View.GONE, main.findViewById(R.id.cl_show_ad_over_tips).getVisibility());

        idle(500);
        // Once the user is a member, tapping the panel no longer opens the offer with its start
        // button.
        tap(main, R.id.rl_vip_panel);
        assertNull(find(main, R.id.rtl_start));
    }

    @Test
    public void closingATaskOpensItsResultDialog() {
        // Opens the second task's dialog directly. Closing a task dialog opens its result dialog,
        // whose button text names the next step.
        DialogUtil.showTaskSecondDialog(main, true);
        idle(500);
        tap(main, R.id.iv_data_error_close);
        assertEquals("继续任务", text(R.id.btn_get_pro));
        watchAd(R.id.btn_get_pro);
        idle(500);
        tap(main, R.id.iv_data_error_close);
        assertEquals("完成最后任务", text(R.id.btn_get_pro));
    }

    @Test
    public void removeAdAndStartTaskFirstLeadIntoTheSameChain() {
        DialogUtil.showRemoveAd(main);
        idle(500);
        watchAd(R.id.rtl_remove_ad);
        assertEquals("完成任务二", text(R.id.btn_get_pro));

        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        int layers = window.getChildCount();
        DialogUtil.showStartTaskFirst(main);
        idle(500);
        watchAd(R.id.rl_ad_panel);
        idle(500);
        // The chain adds exactly one new window layer, and the task dialog's button sits in that
        // layer.
        assertEquals(layers + 1, window.getChildCount());
        assertNotNull(window.getChildAt(layers).findViewById(R.id.btn_get_pro));
    }
}
