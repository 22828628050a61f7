/*
 * Plays effects on a recorded 440 Hz tone through MainActivity and captures every byte written to
 * AudioTrack. Without a recording only a toast appears, and the original effect reproduces the
 * recording sample for sample. A locked effect previews its sample, fails the first reward
 * attempt, then unlocks through the fallback, plays pitch-lowered audio and stays unlocked for
 * four hours.
 */
package com.raldator.gamevoicechange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.gamevoicechange.activity.MainActivity;
import com.raldator.gamevoicechange.utils.DialogUtil;
import com.raldator.gamevoicechange.utils.MediaUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;

public class EffectsTest extends AppTest {
    /**
     * Locked because the writes come from the playback thread while the test thread reads.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };
    private MainActivity main;

    @Before
    public void setUp() {
        // Added before the activity exists so no write is missed; the listener list is static,
        // hence the removal in tearDown.
        ShadowAudioTrack.addAudioDataListener(speaker);
        grantAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    private void tapEffect(int index) {
        // Fragment 0 holds the effect list; the row is clicked as a user would.
        RecyclerView effects = main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        effects.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle(600);
    }

    private short[] heard(int size) {
        waitFor(() -> {
            synchronized (played) {
                return played.size() >= size;
            }
        });
        synchronized (played) {
            return pcm(played.toByteArray());
        }
    }

    @Test
    public void withoutARecordingAnEffectOnlySaysSo() {
        tapEffect(0);
        assertEquals(main.getString(R.string.no_record), toast());
        assertEquals(0, played.size());
    }

    @Test
    public void theOriginalEffectPlaysTheRecordingUnchanged() throws Exception {
        record(main, 2000);
        short[] recording = samples(newest(main));
        tapEffect(0);
        // Two bytes per sample; exact equality shows that parsing, copying and rebuilding the WAV
        // lose nothing.
        assertArrayEquals(recording, heard(recording.length * 2));
    }

    @Test
    public void aLockedEffectUnlocksThroughTheAdFallbackForFourHours() throws Exception {
        record(main, 2000);
        short[] recording = samples(newest(main));
        tapEffect(2);
        assertEquals("大叔语音特效", ((TextView) find(main, R.id.tv_title)).getText().toString());
        // Gives every source a 2000 ms length so the preview player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        tap(main, R.id.rtl_voice);
        assertEquals(DataSource.toDataSource(DialogUtil.URL[1]), shadowOf(MediaUtil.getInstances()).getDataSource());

        tap(main, R.id.rtl_get);
        // After 4.1 s the first attempt ends with the try-again toast and nothing played; AppTest
        // resets Constants.mAdError so this holds in every test.
        idle(4100);
        assertEquals(main.getString(R.string.try_again), toast());
        assertEquals(0, played.size());
        tap(main, R.id.rtl_get);
        idle(4100);
        idle(600);
        short[] lower = heard(recording.length * 2);
        // Factor 0.7 turns 440 Hz into 308 Hz, so 880 zero crossings a second fall to about 616,
        // well under the 0.8 bound of 704.
        assertTrue(zeroCrossings(lower) < zeroCrossings(recording) * 0.8);
        assertTrue(PreferenceUtil.getLong("voice2", 0) > 0);

        // unlocked: no dialog for four hours
        idle(500);
        tapEffect(2);
        assertNull(find(main, R.id.rtl_get));
        // Back-dates the stored unlock time by four hours and one second, so the effect is locked
        // again.
        PreferenceUtil.put("voice2", System.currentTimeMillis() - 4 * 3600 * 1000L - 1000);
        tapEffect(2);
        assertEquals("大叔语音特效", ((TextView) find(main, R.id.tv_title)).getText().toString());
    }
}
