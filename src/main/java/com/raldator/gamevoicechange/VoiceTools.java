/*
 * Turns a recorded mono 16-bit PCM WAV into an effect version, then saves it as a new WAV or
 * streams it to the speaker. changeVoice parses the chunks into samples and a rate, apply picks
 * the transform, and toWav builds the 44-byte-header file used by both saving and playing. The
 * static audioTrack is the shared playback state: play writes only while it holds its own track,
 * and pauseVoice clears it to end that loop.
 */
package com.raldator.gamevoicechange;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * 变声工具：读取录音（单声道16位PCM的wav），按音效处理后播放或保存。
 * 音效类型即Constants.SOUND_EFFECTS_NAME的下标：0原声 1萌妹 2大叔 3惊悚 4搞怪 5空灵。
 * 两个方法都在子线程调用。
 */
public class VoiceTools {
    private static final int CHUNK = 4096;
    /**
     * Volatile so a clear made by pauseVoice on one thread is seen by the write loop in play on
     * another.
     */
    private static volatile AudioTrack audioTrack;

    /**
     * @param path 录音文件
     * @param type 音效类型
     * @param save true 保存为DOWNLOAD_PATH下的changedVoice.wav，false 直接播放
     */
    public static void changeVoice(String path, int type, boolean save) {
        try {
            ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
            int sampleRate = 0;
            short[] samples = null;
            // RIFF头12字节之后是各个chunk：fmt 给出采样率，data 是PCM数据
            for (int pos = 12; pos + 8 <= wav.limit(); pos += 8 + wav.getInt(pos + 4)) {
                // Each chunk is a 4-byte id read here, a 4-byte size at pos + 4 and the body at
                // pos + 8; in a standard header fmt sits at 12 with size 16, so data starts at 12
                // + 8 + 16 = 36 and its samples at 44.
                String id = new String(wav.array(), pos, 4, "US-ASCII");
                if (id.equals("fmt ")) {
                    // Offsets inside fmt: format tag at +8 (1 is PCM), channel count at +10, bits
                    // per sample at +22.
                    if (wav.getShort(pos + 8) != 1 || wav.getShort(pos + 10) != 1 || wav.getShort(pos + 22) != 16) {
                        throw new IOException("not mono 16-bit PCM: " + path);
                    }
                    sampleRate = wav.getInt(pos + 12);
                } else if (id.equals("data")) {
                    // Takes the smaller of the declared size and the bytes present, so a truncated
                    // file yields what is there; the short view below keeps the buffer's
                    // little-endian order.
                    samples = new short[Math.min(wav.getInt(pos + 4), wav.limit() - pos - 8) / 2];
                    ((ByteBuffer) wav.position(pos + 8)).asShortBuffer().get(samples);
                    break;
                }
            }
            // Also thrown when data comes before fmt, since the loop stops at data.
            if (sampleRate == 0 || samples == null) throw new IOException("not a wav file: " + path);
            short[] changed = apply(samples, sampleRate, type);
            if (save) {
                File out = new File(MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedVoice.wav");
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), toWav(changed, sampleRate));
            } else {
                play(changed, sampleRate);
            }
        } catch (IOException e) {
            // Only logged; the caller gets no failure signal.
            Log.e("VoiceTools", "changeVoice: " + path, e);
        }
    }

    /**
     * 停止正在播放的变声
     */
    public static void pauseVoice() {
        AudioTrack track = audioTrack;
        // Cleared first so the loop in play exits at its next check and then stops and releases
        // the track itself.
        audioTrack = null;
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.pause();
            track.flush();
        }
    }

    static short[] apply(short[] in, int sampleRate, int type) {
        float[] out;
        // Type 0 and any unknown index fall to default and get an unchanged copy.
        switch (type) {
            case 1: //萌妹：升调
                out = pitch(in, 1.5);
                break;
            case 2: //大叔：降调
                out = pitch(in, 0.7);
                break;
            case 3: //惊悚：音量颤动
                out = new float[in.length];
                for (int i = 0; i < in.length; i++) {
                    // Gain swings between 0.1 and 1.0 eight times a second; at 16000 Hz one cycle
                    // spans 2000 samples.
                    out[i] = in[i] * (float) (0.55 + 0.45 * Math.sin(2 * Math.PI * 8 * i / sampleRate));
                }
                break;
            case 4: //搞怪：加快并升调
                // Reading every 1.6th sample shortens the audio and raises the pitch together:
                // 16000 samples become 10000.
                out = new float[(int) (in.length / 1.6)];
                for (int i = 0; i < out.length; i++) {
                    out[i] = sampleAt(in, i * 1.6);
                }
                break;
            case 5: //空灵：回声
                int delay = sampleRate / 4;
                out = new float[in.length + 2 * delay];
                for (int i = 0; i < out.length; i++) {
                    // Feeding back out itself gives echoes at 0.5, 0.25 and so on; the tail of two
                    // delays, 4000 samples each at 16000 Hz, lets them fade.
                    out[i] = (i < in.length ? in[i] : 0) + (i >= delay ? 0.5f * out[i - delay] : 0);
                }
                break;
            default: //原声
                return in.clone();
        }
        short[] result = new short[out.length];
        for (int i = 0; i < out.length; i++) {
            // Clamped because echo and overlap sums can leave the 16-bit range.
            result[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(out[i])));
        }
        return result;
    }

    /**
     * 变调不变速：每个半重叠的汉宁窗片段从原位置开始，以factor倍速读取
     */
    private static float[] pitch(short[] in, double factor) {
        int grain = 1024;
        float[] out = new float[in.length];
        // Grains of 1024 start every 512 samples; Hann weights at half overlap sum to 1, except in
        // the first 512 samples, which have no earlier grain and only fade in.
        for (int start = 0; start < in.length; start += grain / 2) {
            for (int i = 0; i < grain && start + i < out.length; i++) {
                double window = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / grain);
                // Inside a grain the source is read factor times faster, shifting pitch by factor,
                // while grains keep their start so the length is unchanged: factor 1.5 at start
                // 512 reads up to about 2046.
                out[start + i] += window * sampleAt(in, start + i * factor);
            }
        }
        return out;
    }

    private static float sampleAt(short[] in, double position) {
        int index = (int) position;
        // The last sample has no neighbour and is returned as is; positions beyond it read as
        // silence.
        if (index + 1 >= in.length) return index < in.length ? in[index] : 0;
        double fraction = position - index;
        // Linear interpolation: 10.25 gives 0.75 × in[10] + 0.25 × in[11].
        return (float) (in[index] * (1 - fraction) + in[index + 1] * fraction);
    }

    private static void play(short[] samples, int sampleRate) {
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK * 2);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack = track;
        track.play();
        byte[] wav = toWav(samples, sampleRate); //44字节的头之后是PCM数据
        // Skips the 44-byte header and stops early once audioTrack holds anything but this track.
        for (int offset = 44; offset < wav.length && audioTrack == track; offset += CHUNK) {
            track.write(wav, offset, Math.min(CHUNK, wav.length - offset));
        }
        try {
            // Only when playback ran to the end: bufferSize bytes / 2 is samples and / rate is
            // seconds, so 8192 bytes at 16000 Hz waits 256 ms; 1000L comes first so integer
            // division does not truncate to 0.
            if (audioTrack == track) {
                //等缓冲区里最后的数据播完
                Thread.sleep(1000L * bufferSize / 2 / sampleRate);
                audioTrack = null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Reached after a full run, an early stop or an interrupt, so the track is released in
        // each of these cases.
        track.stop();
        track.release();
    }

    private static byte[] toWav(short[] samples, int sampleRate) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples.length * 2);
        // Fills from position 44 onward in little-endian order; 16000 samples give a 32044-byte
        // array.
        b.asShortBuffer().put(samples);
        return b.array();
    }
}
