// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview) (not served by any registry here): only the members this app calls, written from its callers.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales items by their distance from the centre: full size when centred, down to minScale
 * at one item width away and beyond.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;

    private ScaleTransformer() {
    }

    @Override
    public void transformItem(View item, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /** Builds a ScaleTransformer (minimum scale 0.8 unless set). */
    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
