/* Stand-in for the AnyLayer library (per.goweii.anylayer), which no registry serves: its listener types. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer layer);

        void onDismissed(AnyLayer layer);
    }

    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }
}
