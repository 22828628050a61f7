/*
 * Stand-in for the AnyLayer library (per.goweii.anylayer), which no registry serves: a dialog laid
 * over the activity's window, with only what the project calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Activity activity;
    private int contentViewId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private long animDuration = -1;
    private LayerManager.OnLayerDismissListener dismissListener;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    private final SparseArray<Boolean> dismissOnClick = new SparseArray<>();
    private FrameLayout layer;
    private View content;
    private boolean shown;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            clicks.put(id, listener);
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            dismissOnClick.put(id, true);
            if (clicks.indexOfKey(id) < 0) clicks.put(id, null);
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        onClickToDismiss(viewId);
        return onClick(listener, viewId);
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(backgroundColor);
        layer.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
            return true;
        });
        content = LayoutInflater.from(activity).inflate(contentViewId, layer, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        layer.addView(content, params);
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        shown = true;
        if (dataBinder != null) dataBinder.bind(this);
        wireClicks();
        startAnim(contentAnim == null ? null : contentAnim.inAnim(content));
    }

    /** Each clickable id once: its listener (null when it only dismisses) and whether it dismisses. */
    private void wireClicks() {
        for (int i = 0; i < clicks.size(); i++) {
            int id = clicks.keyAt(i);
            LayerManager.OnLayerClickListener listener = clicks.valueAt(i);
            boolean toDismiss = dismissOnClick.get(id, false);
            getView(id).setOnClickListener(v -> {
                if (toDismiss) dismiss();
                if (listener != null) listener.onClick(this, v);
            });
        }
    }

    private Animator startAnim(Animator animator) {
        if (animator != null) {
            if (animDuration >= 0) animator.setDuration(animDuration);
            animator.start();
        }
        return animator;
    }

    public <V extends View> V getView(int viewId) {
        return content.findViewById(viewId);
    }

    public boolean isShow() {
        return shown;
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        if (dismissListener != null) dismissListener.onDismissing(this);
        Animator out = startAnim(contentAnim == null ? null : contentAnim.outAnim(content));
        if (out == null) {
            remove();
        } else {
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    remove();
                }
            });
        }
    }

    private void remove() {
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (dismissListener != null) dismissListener.onDismissed(this);
    }
}
