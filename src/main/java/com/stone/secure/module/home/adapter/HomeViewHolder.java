/*
 * Extends the quick-adapter view holder with typed lookups and chainable setters used by the home
 * adapters. Each method fetches a child view by id and casts it to the expected type, so the id
 * must name a view of that type in the bound layout. Image loaders run through Glide with the
 * given context. Most setters return this so calls can be chained, as ImportanceAdapter does with
 * loadImage followed by setText.
 */
package com.stone.secure.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.view.MyPageIndicatorView;
import com.stone.secure.view.RealTimeTextView;
import com.stone.secure.view.mzbanner.MZBannerView;

public class HomeViewHolder extends BaseViewHolder {
    public HomeViewHolder(View view) {
        super(view);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    /************************************************
     * 图片加载
     **************************************************/
    public HomeViewHolder loadImage(int viewId, String url, Context mContext) {
        // A plain load with a cross-fade and no placeholder, error image or crop.
        ImageView imageView = (ImageView) getView(viewId);
        Glide.with(mContext)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        return this;
    }

    /************************************************
     * 图片加载(动画 居中裁剪)
     **************************************************/
    public HomeViewHolder loadImage(int viewId, String url, Context mContext, int errResId) {
        ImageView imageView = (ImageView) getView(viewId);

        // centerCrop fills the view and trims the excess. errResId serves as both placeholder and
        // error image, and ALL caches source and result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errResId)
                .error(errResId);

        Glide.with(mContext)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(options)
                .into(imageView);
        return this;
    }

    /************************************************
     * 图片加载(未裁剪)
     **************************************************/
    public HomeViewHolder normalLoadImage(int viewId, String url, Context mContext, int errResId) {
        ImageView imageView = (ImageView) getView(viewId);
        // Same caching and fallback image as the cropped loader, but with no crop and no
        // cross-fade, so scaling is left to the ImageView's scale type.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errResId)
                .error(errResId);

        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(imageView);

        return this;
    }

    /************************************************
     * 给RecyclerView 设置适配器
     **************************************************/
    public HomeViewHolder setRecyclerViewAdapter(int viewId, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = (RecyclerView) getView(viewId);
        // Accepts only a BaseQuickAdapter; other RecyclerView adapters must be set through
        // getRecyclerView.
        recyclerView.setAdapter(adapter);
        return this;
    }

    /************************************************
     * 轮播图Adapter
     **************************************************/
    public HomeViewHolder setViewPagerAdapter(int viewId, PagerAdapter adapter) {
        ViewPager vp_topic = (ViewPager) getView(viewId);
        vp_topic.setAdapter(adapter);
        return this;
    }

    /************************************************
     * 获取RecyclerView条目
     **************************************************/
    public RecyclerView getRecyclerView(int viewId) {
        return (RecyclerView) getView(viewId);
    }

    /************************************************
     * 给RecyclerView添加scrollHelper
     **************************************************/
    public HomeViewHolder setSnapHelperToRecylerView(int viewId, SnapHelper snapHelper) {
        RecyclerView recyclerView = (RecyclerView) getView(viewId);
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any earlier one, such as from a previous bind, is removed first.
        recyclerView.setOnFlingListener(null); //必须
        snapHelper.attachToRecyclerView(recyclerView);
        return this;
    }

    /************************************************
     * 设置LayoutManager
     **************************************************/
    public HomeViewHolder setLayoutManager(int viewId, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = (RecyclerView) getView(viewId);
        recyclerView.setLayoutManager(layoutManager);
        return this;
    }

    /************************************************
     * 获取ViewPager
     **************************************************/
    public MZBannerView getViewPager(int viewId) {
        return (MZBannerView) getView(viewId);
    }

    /************************************************
     * 页码指示器
     **************************************************/
    public MyPageIndicatorView getPageIndicatorView(int viewId) {
        return (MyPageIndicatorView) getView(viewId);
    }

    /***********************************************
     * 设置 涨跌文字 颜色  和 设置涨跌文字内容
     ***********************************************/
    public HomeViewHolder setRealTimeUpOrDown(int viewId, double lastData, double nowData, String digit) {
        RealTimeTextView textView = (RealTimeTextView) getView(viewId);
        // The colour changes only when the value moved; equal values leave the previous up or down
        // state on the view. For example, 1.25 after 1.20 calls setUp.
        if (nowData > lastData) {
            textView.setUp();
        } else if (nowData < lastData) {
            textView.setDown();
        }
        // Without a digit spec, the double is printed as is, so 1.5 shows as 1.5. Otherwise
        // TradeUtil's format for that digit string is applied.
        if (TextUtils.isEmpty(digit)) {
            textView.setText(nowData + "");
        } else {
            textView.setText(TradeUtil.getDecimalFormat(digit).format(nowData));
        }

        return this;
    }

    /***********************************************
     * 获取 涨跌文字
     ***********************************************/
    public RealTimeTextView getRealTimeTextView(int viewId) {
        return (RealTimeTextView) getView(viewId);
    }

    /***********************************************
     * 设置 文字 大小
     ***********************************************/
    public void setTextSize(int viewid, int size) {
        TextView tv = (TextView) getView(viewid);
        // The size is taken as sp, so it follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public TextView getWindTextView(int viewid) {
        TextView tv = (TextView) getView(viewid);
        return tv;
    }

    public ImageView getWindImageView(int viewid) {
        ImageView imageView = (ImageView) getView(viewid);
        return imageView;
    }
}
