/*
 * Checks that the voice-pack list and the news screen build their views when a test adds them
 * straight into the main activity's container. The list is pointed at one pack through its
 * json_name argument and must show eleven clips.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.fragment.NewsFragment;
import com.raldator.gamevoicechange.fragment.VoicesListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HostedScreensTest extends AppTest {

    @Test
    public void aPacksListAndTheNewsOpenWhenAHostAddsThem() {
        grantAll();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        VoicesListFragment list = new VoicesListFragment();
        Bundle arguments = new Bundle();
        // The list reads the pack to show from this argument, and the count of 11 below is tied to
        // this pack.
        arguments.putString("json_name", "zilian.json");
        list.setArguments(arguments);
        NewsFragment news = new NewsFragment();
        // commitNow runs the transaction at once, so both views exist before the checks; both
        // fragments are added to the same container.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, list).add(R.id.fl_main, news).commitNow();

        RecyclerView clips = list.requireView().findViewById(R.id.recyclerView);
        assertEquals(11, clips.getAdapter().getItemCount());
        assertNotNull(news.getView());
    }
}
