/*
 * Stand-in for the recorder library (com.zlw.main.recorderlib), which no registry serves: a small
 * working recorder. start() reads mono 16-bit PCM from the microphone on a worker thread into a
 * new file in the record dir; stop() ends it as a WAV file and hands the file to the result
 * listener on the main thread.
 */
package com.zlw.main.recorderlib;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordManager {
    private static final int SAMPLE_RATE = 16000;
    private static final RecordManager instance = new RecordManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private volatile boolean recording;

    public static RecordManager getInstance() {
        return instance;
    }

    /**
     * The format only sets the file's extension here, and the bytes written are always WAV,
     * whereas the library can also write other formats.
     */
    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start() {
        if (recording) return;
        recording = true;
        File file = new File(recordDir, "record_" + System.currentTimeMillis() + "." + format.name().toLowerCase());
        new Thread(() -> record(file)).start();
    }

    public void stop() {
        recording = false;
    }

    @SuppressLint("MissingPermission")
    private void record(File file) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord audioRecord = null;
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord.startRecording();
            notifyState(RecordHelper.RecordState.RECORDING);
            byte[] buffer = new byte[bufferSize];
            long started = System.nanoTime();
            long bytes = 0;
            while (recording) {
                // A microphone gives samples no faster than they are spoken; never take more.
                if (bytes >= (System.nanoTime() - started) / 1000_000 * SAMPLE_RATE * 2 / 1000) {
                    Thread.sleep(10);
                    continue;
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) throw new IOException("AudioRecord.read returned " + read);
                out.write(buffer, 0, read);
                bytes += read;
            }
            out.seek(0);
            out.write(wavHeader(bytes));
        } catch (IOException | InterruptedException | RuntimeException e) {
            recording = false;
            mainHandler.post(() -> {
                if (stateListener != null) stateListener.onError(e.toString());
            });
            return;
        } finally {
            if (audioRecord != null) audioRecord.release();
        }
        notifyState(RecordHelper.RecordState.FINISH);
        mainHandler.post(() -> {
            if (resultListener != null) resultListener.onResult(file);
        });
    }

    private void notifyState(RecordHelper.RecordState state) {
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(state);
        });
    }

    private static byte[] wavHeader(long dataSize) {
        byte[] header = new byte[44];
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataSize);
        return header;
    }
}
