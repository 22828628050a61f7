/*
 * Records for two seconds, picks the third voice effect, saves it and checks the result end to
 * end. The result must be a changedV_ WAV with a dated name in the app's Downloads folder and a
 * lower pitch, judged by fewer zero crossings than the recording. The save must also show a
 * confirmation toast, write one database row with the effect's sort and length, and add one row to
 * the Mine tab.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.jptabbar.JPTabBar;
import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.bean.VoicesInfo;
import com.raldator.gamevoicechange.db.DBMgr;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

public class SaveTest extends AppTest {

    @Test
    public void theChangedVoiceIsSavedAndListedInMine() throws Exception {
        grantAll();
        PreferenceUtil.put("voice2", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        record(main, 2000);
        short[] recording = samples(newest(main));
        RecyclerView effects = main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        // Position 2 is the third effect in the home fragment's list, and its sort is checked
        // against the database row below.
        effects.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(600);

        tap(main, R.id.iv_record_save);
        assertNotNull(find(main, R.id.rtl_get));
        tap(main, R.id.rtl_pro);
        File downloads = new File(main.getExternalFilesDir(null), "Downloads");
        // The folder is polled until exactly one changedV_ file exists, because the save does not
        // finish within the click.
        waitFor(() -> downloads.list() != null && downloads.list().length == 1 && downloads.list()[0].startsWith("changedV_"));
        idle(100);

        File saved = downloads.listFiles()[0];
        // The name is changedV_, then eight date digits, then hour, minute and second as two
        // digits each.
        assertTrue(saved.getName().matches("changedV_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.wav"));
        // Keeping under 80% of the original zero crossings shows that the effect lowered the
        // pitch; for example, 1000 crossings in the recording must drop below 800.
        assertTrue(zeroCrossings(samples(saved)) < zeroCrossings(recording) * 0.8);
        assertEquals("已保存到我的语音", toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_record_action).getVisibility());
        List<VoicesInfo> voices = DBMgr.getAllMyVoices();
        assertEquals(1, voices.size());
        assertEquals(saved.getAbsolutePath(), voices.get(0).getPath());
        assertEquals("大叔", voices.get(0).getSort());
        assertEquals("2", voices.get(0).getVoiceLength());

        ((JPTabBar) main.findViewById(R.id.tabbar)).getChildAt(2).performClick();
        idle(10);
        RecyclerView mine = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView);
        assertEquals(1, mine.getAdapter().getItemCount());
    }
}
