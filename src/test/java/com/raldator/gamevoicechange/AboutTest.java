/*
 * Drives the privacy red dot end to end: with a policy value set, both dots show on MainActivity's
 * third tab, opening the privacy page from About hides them at once through the event, and a
 * freshly started MainActivity keeps them hidden from the stored value.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jpeng.jptabbar.JPTabBar;
import com.raldator.gamevoicechange.activity.AboutActivity;
import com.raldator.gamevoicechange.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends AppTest {

    @After
    public void clearSettings() {
        // Clears the policy value this test sets so it does not reach later tests in the same JVM.
        System.clearProperty("bfy.PrivacyPolicy");
    }

    private static MainActivity startOnMine() {
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted startup work run before the third tab is tapped.
        idle(10);
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(2).performClick();
        idle(10);
        return main;
    }

    private static int mineVisibility(MainActivity main) {
        // Assumes that fragment 1 of those added is the one the third tab shows.
        return main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.iv_point).getVisibility();
    }

    @Test
    public void aChangedPrivacyPolicyShowsRedPointsUntilItIsOpened() {
        System.setProperty("bfy.PrivacyPolicy", "2");
        MainActivity main = startOnMine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.VISIBLE, mineVisibility(main));

        tap(main, R.id.iv_right);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Only the prefix is checked, so the version name can change freely.
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().startsWith("游戏变声器 v"));

        tap(activity, R.id.tv_privacy);
        assertEquals("https://media.example/protocol/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // The About tap must hide the dot in the MainActivity that is still running, not only on
        // the next start.
        assertEquals(View.GONE, main.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.GONE, mineVisibility(main));

        MainActivity next = startOnMine();
        assertEquals(View.GONE, next.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.GONE, mineVisibility(next));
    }
}
