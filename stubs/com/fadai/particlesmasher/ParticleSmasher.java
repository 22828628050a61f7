/*
 * Stand-in for the ParticleSmasher library (com.fadai.particlesmasher), which no registry serves: a
 * renderer, kept plain. The smashed view fades out and shrinks until it is gone; reShowView brings
 * it back.
 */
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    private final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    public void reShowView(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setVisibility(View.VISIBLE);
    }

    public static class SmashAnimator {
        private final View view;
        private float horizontalMultiple = 1f, verticalMultiple = 1f;

        SmashAnimator(View view) {
            this.view = view;
        }

        public SmashAnimator setStyle(int style) {
            // The style is ignored here, whereas in the library it chooses the pattern in which
            // the particles fly apart.
            return this;
        }

        public SmashAnimator setHorizontalMultiple(float multiple) {
            horizontalMultiple = multiple;
            return this;
        }

        public SmashAnimator setVerticalMultiple(float multiple) {
            verticalMultiple = multiple;
            return this;
        }

        public void start() {
            view.animate().alpha(0f).scaleX(1 / horizontalMultiple).scaleY(1 / verticalMultiple).setDuration(600)
                    .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
        }
    }
}
