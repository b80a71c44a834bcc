package my.solvovio.earlyedition.util;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * The ID cards' look in their carousel: the centred card at full size, its neighbours shrunk
 * towards the minimum scale and drawn that many pixels closer, so they overlap the centre card.
 */
public class ElectionTransformer implements DiscreteScrollItemTransformer {

    private final float minScale;
    private final int overlapDistance;

    private ElectionTransformer(float minScale, int overlapDistance) {
        this.minScale = minScale;
        this.overlapDistance = overlapDistance;
    }

    @Override
    public void transformItem(View item, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setTranslationX(-Math.signum(position) * overlapDistance * distance);
    }

    public static class Builder {
        private float minScale = 1f;
        private int overlapDistance;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setOverlapDistance(int overlapDistance) {
            this.overlapDistance = overlapDistance;
            return this;
        }

        public ElectionTransformer build() {
            return new ElectionTransformer(minScale, overlapDistance);
        }
    }
}
