/*
 * Wraps a list of banner results as one multi-type list item whose view type is always BANNER_AREA
 * (0), so a multi-item adapter can send it to its banner layout; the list stays null until
 * setBannerList is called.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.net.rxnet.result.BannerResult;

import java.util.List;

public class BannerMultiItem implements MultiItemEntity {
    public static final int BANNER_AREA = 0;

    private List<BannerResult> bannerList;

    public List<BannerResult> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerResult> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public int getItemType() {
        return BANNER_AREA;
    }
}
