/*
 * Scrolls itself by posting a task to its own view queue that scrolls 2 px on each axis and
 * reposts every 16 ms while running.
 */
package com.raldator.gamevoicechange.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的RecyclerView：start()后每16ms滚动一段，stop()停止
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long DELAY = 16;
    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // Checked on each tick, so a task already running when stop is called does not repost.
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancelling first keeps repeated start calls to a single chain instead of several
        // scrolling at multiplied speed.
        stop();
        running = true;
        postDelayed(autoPollTask, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }
}
