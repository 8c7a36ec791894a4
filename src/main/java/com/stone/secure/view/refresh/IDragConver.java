package com.stone.secure.view.refresh;

/**
 * Description: 拖动阻力实现，通过该方法来控制阻力大小的变化
 */
public interface IDragConver {
    /**
     * @param scrollDist   滚动距离
     * @param headViewSecondHeight    headView的height
     * @return             转换后的拖动距离
     */
    float convert(float scrollDist, float headViewSecondHeight);
}
