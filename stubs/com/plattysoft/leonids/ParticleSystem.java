/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry serves: a
 * renderer, kept plain. oneShot shows the drawable's particles flying out of the view and removes
 * them when their time is over.
 */
package com.plattysoft.leonids;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRedId;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, scaleMin = 1, scaleMax = 1, rotationMin, rotationMax, acceleration;
    private int accelerationAngle;
    private TimeInterpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRedId = drawableRedId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        rotationMin = minRotationSpeed;
        rotationMax = maxRotationSpeed;
        return this;
    }

    /** The particles fade over their whole life, paced by the interpolator. */
    public ParticleSystem setFadeOut(long duration, TimeInterpolator interpolator) {
        // The duration is ignored here, whereas in Leonids it sets how many milliseconds before
        // the end of each particle's life the fade begins.
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Speeds are in pixels per millisecond and acceleration in pixels per square millisecond. */
    public void oneShot(View emitter, int numParticles) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        float x = location[0] + emitter.getWidth() / 2f, y = location[1] + emitter.getHeight() / 2f;
        double fall = acceleration * timeToLive * timeToLive / 2;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRedId);
            layer.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(x);
            particle.setY(y);
            double angle = random.nextDouble() * 2 * Math.PI;
            double distance = between(speedMin, speedMax) * timeToLive;
            float scale = between(scaleMin, scaleMax);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance + Math.cos(Math.toRadians(accelerationAngle)) * fall))
                    .translationYBy((float) (Math.sin(angle) * distance + Math.sin(Math.toRadians(accelerationAngle)) * fall))
                    .rotationBy(between(rotationMin, rotationMax) * timeToLive / 1000f)
                    .alpha(0f).setInterpolator(fadeOutInterpolator).setDuration(timeToLive).start();
        }
        layer.postDelayed(() -> decor.removeView(layer), timeToLive);
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
