/*
 * Pages a list of banners for a ViewPager. Each page inflates a banner layout and loads the
 * banner's image URL into its rounded image view through Glide. Tapping a page records an
 * analytics event and opens the banner's link in the in-app web view. The adapter holds the
 * caller's list directly, so the page count follows that list's size.
 */
package com.stone.secure.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.R;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.rxnet.result.BannerResult;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<BannerResult> listData = new ArrayList<>();
    private Context mContext;

    public BannerAdapter(List<BannerResult> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false and added to the container further down, because the
        // pager expects instantiateItem to add the page itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, container, false);
        RoundImageView bannerImage = (RoundImageView) view.findViewById(R.id.img_banner);

        // The same default drawable covers both loading and failure, and ALL caches both the
        // source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_defalut_long)
                .error(R.drawable.img_defalut_long);

        Glide.with(mContext).load(listData.get(position).imgUrl)
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(options)
                .into(bannerImage);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCountUtil.sendEvent("首页","顶部banner","首页");
                // position is captured when the page is built, so the click reads whatever entry
                // sits at that index in the list at click time.
                MyWebViewActivity.startWebActivity(mContext, "banner位", listData.get(position).url,"首页-顶部banner");
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem, which is the same object the pager passes
        // back here.
        container.removeView((View) object);
    }
}
