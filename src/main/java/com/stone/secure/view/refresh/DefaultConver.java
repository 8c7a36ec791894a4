/*
 * Halves every drag distance to give a uniform resistance; the threshold argument is ignored.
 */
package com.stone.secure.view.refresh;

/**
 * 默认变换
 */
public class DefaultConver implements IDragConver {

    //衰减除数
    private static final float DEFAULT_OFFSET_RATIO = 2.0f;


    @Override
    public float convert(float drag, float threshold) {
        return drag / DEFAULT_OFFSET_RATIO;
    }
}
