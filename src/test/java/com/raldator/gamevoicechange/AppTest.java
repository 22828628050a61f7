package com.raldator.gamevoicechange;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.gamevoicechange.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: each starts as a fresh process of the app would, and the helpers do what a user
 * would: let time pass, grant permissions, record, tap the topmost view with an id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String[] ALL_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL_PERMISSIONS);
    }

    /** The view with this id in the topmost layer (dialog) of the window that has one. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View view = decor.getChildAt(i).findViewById(id);
            if (view != null) return (V) view;
        }
        return null;
    }

    /** Holds the record button for the given time while the microphone hears a 440 Hz tone, then lets go. */
    static void record(Activity main, long millis) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    buffer[i] = (byte) value;
                    buffer[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
        View button = main.findViewById(R.id.iv_record_action);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sleep(300);
        idle(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 1, 1, 0));
        // the recorder's worker writes the WAV header last, then hands the file over on the main thread
        for (int i = 0; i < 250 && !finished(newest(main)); i++) {
            sleep(20);
        }
        idle(1000);
    }

    /** The newest recording in the recorder's folder. */
    static File newest(Activity main) {
        File[] files = new File(main.getExternalFilesDir(null), "Records").listFiles();
        if (files == null || files.length == 0) return null;
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files[files.length - 1];
    }

    private static boolean finished(File wav) {
        try {
            return wav != null && new String(Files.readAllBytes(wav.toPath()), 0, 4, StandardCharsets.US_ASCII).equals("RIFF");
        } catch (IOException | IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to five seconds of real time for work on other threads, letting the main looper run. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            sleep(50);
            idle(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The 16-bit samples of a WAV file. */
    static short[] samples(File wav) throws IOException {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        return pcm(Arrays.copyOfRange(bytes, 44, bytes.length));
    }

    static short[] pcm(byte[] bytes) {
        short[] samples = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    /** How often the signal crosses zero: the higher the pitch, the more. */
    static int zeroCrossings(short[] samples) {
        int count = 0;
        for (int i = 1; i < samples.length; i++) {
            if ((samples[i - 1] < 0) != (samples[i] < 0)) count++;
        }
        return count;
    }

    /** Taps like a user: BaseActivity and BaseFragment drop a tap that comes within 500 ms of the last. */
    static void tap(Activity activity, int id) {
        sleep(510);
        View view = find(activity, id);
        if (view == null) throw new AssertionError("nothing to tap: " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle(10);
    }

    /** Robolectric keeps static state between tests; a new process of the app would not. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Constants.mAdError = 0;
        DialogUtil.isAnylayer = false;
    }
}
