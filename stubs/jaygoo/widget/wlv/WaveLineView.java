/*
 * Stand-in for the WaveLineView library (jaygoo.widget.wlv), which no registry serves: a renderer,
 * kept plain. While animating it draws a sine line that moves along.
 */
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean animating;
    private boolean paused;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    public void startAnim() {
        animating = true;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        animating = false;
        invalidate();
    }

    public void onResume() {
        paused = false;
        if (animating) postInvalidateOnAnimation();
    }

    public void onPause() {
        paused = true;
    }

    public void release() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) return;
        float middle = getHeight() / 2f;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, middle + (float) Math.sin(x / 30f + phase) * middle * 0.8f);
        }
        canvas.drawPath(path, paint);
        phase += 0.2f;
        if (!paused) postInvalidateOnAnimation();
    }
}
