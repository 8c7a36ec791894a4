/*
 * Turns raw drag into a header offset: the offset follows the drag linearly up to the header
 * height, then eases with a tension capped at three header heights in total.
 */
package com.stone.secure.view.refresh;

/**
 * Description: 模仿Material刷新的弹性阻力
 */
public class MaterialConver implements IDragConver {

    @Override
    public float convert(float scrollDist, float headViewSecondHeight) {
        float originalDragPercent = Math.abs(scrollDist/ headViewSecondHeight);
        float dragPercent = Math.min(1f, originalDragPercent);
        float extraOffset = Math.abs(scrollDist) - headViewSecondHeight;
        float slingshotDist = headViewSecondHeight * 2;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOffset, slingshotDist) / headViewSecondHeight);
        float tensionPercent = (float) (tensionSlingshotPercent / 4 - Math.pow(tensionSlingshotPercent / 4, 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent * 2;
        // For example, with height 100 and drag 150: percent 1, tension 0.5 gives 0.21875,
        // extraMove is 87.5, and the result is 187. A drag of 50 gives 50.
        int targetOrigin = (int) ((headViewSecondHeight * dragPercent + extraMove));
        return targetOrigin;
    }
}
