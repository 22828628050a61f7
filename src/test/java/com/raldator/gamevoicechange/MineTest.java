/*
 * Checks the Mine tab's list of saved voices: the empty state, newest-first order, playback,
 * deletion, the first download's folder prompt and survival across an application restart.
 * openMine builds the main activity, selects the third tab and takes the list from the second
 * fragment in the manager. row forces a fixed-size layout so that view holders exist. saveTwo
 * stores two voices more than a second apart so that their order is fixed.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.jptabbar.JPTabBar;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.db.DBMgr;
import com.raldator.gamevoicechange.utils.MediaUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MineTest extends AppTest {
    private MainActivity main;

    private RecyclerView openMine() {
        grantAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(2).performClick();
        idle(10);
        // Index 1 relies on the manager holding the home fragment first and this tab's fragment
        // next; the voices tab is never opened here.
        return main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView);
    }

    private View row(RecyclerView list, int position, int id) {
        // A RecyclerView creates no holders without a layout pass, so it is measured and laid out
        // at 480x800 px before a position is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void saveTwo() {
        DBMgr.saveVoice(0, "我的语音", "", "/voices/first.wav", "3", "萌妹");
        // The 1.1 s gap gives the second save a clearly later time, so newest-first ordering is
        // unambiguous.
        sleep(1100);
        DBMgr.saveVoice(0, "我的语音", "", "/voices/second.wav", "5", "空灵");
    }

    @Test
    public void withNothingSavedTheTabSaysSo() {
        RecyclerView list = openMine();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_record).getVisibility());
    }

    @Test
    public void savedVoicesAreListedNewestFirstAndPlay() {
        // Every data source reports a 2000 ms duration, so preparing the player succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        saveTwo();
        RecyclerView list = openMine();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("空灵", ((TextView) row(list, 0, R.id.tv_voice_sort)).getText().toString());
        // The second save's length string, 5, is shown followed by a double prime.
        assertEquals("5''", ((TextView) row(list, 0, R.id.tv_sound_count)).getText().toString());
        // Only the last row shows iv_last: with two rows, position 0 hides it and position 1 shows
        // it.
        assertEquals(View.GONE, row(list, 0, R.id.iv_last).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iv_last).getVisibility());

        row(list, 1, R.id.ll_sound).performClick();
        // Row 1 is the older save, so its path is the one that reaches the shared player.
        assertEquals(DataSource.toDataSource("/voices/first.wav"), shadowOf(MediaUtil.getInstances()).getDataSource());
    }

    @Test
    public void deletingRemovesTheRowAndTheStoredVoice() {
        saveTwo();
        RecyclerView list = openMine();
        row(list, 0, R.id.tv_delete).performClick();
        idle(10);
        list = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // After the newer row is deleted, only the older voice remains, both in the list and in
        // the database.
        assertEquals("/voices/first.wav", DBMgr.getAllMyVoices().get(0).getPath());

        row(list, 0, R.id.tv_delete).performClick();
        idle(10);
        assertTrue(DBMgr.getAllMyVoices().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_record).getVisibility());
    }

    @Test
    public void theFirstDownloadAsksForTheFolderAndTheToastFollows() {
        saveTwo();
        RecyclerView list = openMine();
        row(list, 0, R.id.tv_download).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message ends with the Downloads folder path.
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith("/Downloads/ ?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is not up at 1.4 s but is up by 1.6 s, so it follows the confirmation after a
        // delay in that range.
        idle(1400);
        assertNull(toast());
        idle(200);
        assertEquals("已将语音保存到本机的文件管理", toast());

        ShadowAlertDialog.reset();
        row(list, 1, R.id.tv_download).performClick();
        idle(1600);
        // Only the first download asks for confirmation; the second proceeds without showing a
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theListSurvivesARestart() {
        saveTwo();
        // Running onCreate again on the same application repeats app setup, and the saved rows
        // must still be read back afterwards.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, openMine().getAdapter().getItemCount());
    }
}
