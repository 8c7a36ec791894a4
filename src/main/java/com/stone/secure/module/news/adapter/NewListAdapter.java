/*
 * Binds news rows for two categories, "热点新闻" and "建仓建议", each with its own read-id store in
 * GlobalDBManager. convert resets the refresh banner, applies the fresh, error or end state from
 * the item's flags, then fills in the image, title, update time and writer, graying titles whose
 * ID is in readStatusList. setReadSet adds an id once and saves it, so the next bind of that item
 * shows it as read.
 */
package com.stone.secure.module.news.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.net.rxnet.result.NewsResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewListAdapter extends BaseQuickAdapter<NewsResult, HomeViewHolder> {
    /**
     * Read ids are loaded at construction for the two known categories and extended by setReadSet.
     */
    List<String> readStatusList = new ArrayList<>();
    private final String category;

    public NewListAdapter(List<NewsResult> resultList, String category) {
        super(R.layout.item_hotnews, resultList);
        this.category = category;
        readStatusList.clear();
        // Only the two matching categories preload read ids. Any other category starts with an
        // empty list and never saves reads.
        if (category.equals("热点新闻")) {
            readStatusList.addAll(GlobalDBManager.getInstance().readHotNewsReadStatus());
        }else  if (category.equals("建仓建议")){
            readStatusList.addAll(GlobalDBManager.getInstance().readCommentReadStatus());
        }
    }

    public void setReadSet(String id) {
        if (!readStatusList.contains(id)) {
            readStatusList.add(id);
            if (category.equals("热点新闻")) {
                GlobalDBManager.getInstance().writeHotNewsReadStatus(id);
            }else  if (category.equals("建仓建议")){
                GlobalDBManager.getInstance().writeCommentReadStatus(id);
            }
        }
    }

    @Override
    protected void convert(HomeViewHolder helper, NewsResult item) {
        resetTip(helper);
        if (item.isPreFirst()) {
            showFresh(helper);
        }
        if (item.isRefreshErr()) {
            showErr(helper);
        }
        if (item.isRefreshEnd()) {
            showEnd(helper);
        }
        // Registers both areas with the adapter's child-click callback so the screen can react to
        // taps on the banner or on the article body.
        helper.addOnClickListener(R.id.rl_refresh)
                .addOnClickListener(R.id.ll_content);
        helper.loadImage(R.id.iv_img, item.getTitlePic(), mContext, R.drawable.img_defalut_3)
                .setText(R.id.tv_news, item.getTitle())
                .setText(R.id.tv_time, DateUtil.getUpdateTime(item.getNewsTime()));
        RoundImageView roundImageView = (RoundImageView) helper.getView(R.id.iv_img);
        roundImageView.setType(1);
        roundImageView.setRadius(DensityUtil.dp2px(4));
        if (category.equals("热点新闻")) {
            // Hot news adds a source prefix before the writer and shows nothing when the writer is
            // empty. Position advice shows the writer name as it is.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getWriterName()) ? "" : "来源:" + item.getWriterName());
        }else  if (category.equals("建仓建议")){
            helper.setText(R.id.tv_name, item.getWriterName());
        }
        // The title is gray when the item's ID was marked read and black otherwise. Calling
        // setReadSet and then rebinding is what changes it.
        helper.setTextColor(R.id.tv_news, readStatusList.contains(item.getID()) ? mContext.getResources().getColor(R.color.text_gray) : mContext.getResources().getColor(R.color.text_black));

    }

    private void showErr(HomeViewHolder helper) {
        helper.setGone(R.id.tv_fresh,false);
        helper.setGone(R.id.tv_refresh_err,true);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的文章啦，休息一下吧！");
    }

    private void showFresh(HomeViewHolder helper) {
        helper.setGone(R.id.tv_fresh,true);
        helper.setGone(R.id.tv_refresh_err,false);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的文章啦，休息一下吧！");
    }

    private void resetTip(HomeViewHolder helper) {
        // Each bind starts with the banner container shown and all three tips hidden, and the show
        // methods then turn one tip on.
        helper.setGone(R.id.rl_refresh,true);
        helper.setGone(R.id.tv_fresh,false);
        helper.setGone(R.id.tv_refresh_err,false);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的文章啦，休息一下吧！");
    }

    private void showEnd(HomeViewHolder helper) {
        helper.setVisible(R.id.tv_fresh, false);
        helper.setVisible(R.id.tv_refresh_err, false);
        helper.setVisible(R.id.tv_refresh_end, true);
        final View textView = helper.getView(R.id.rl_refresh);
        helper.getView(R.id.tv_refresh_end).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The visibility check stops the delayed hide from collapsing the banner when the
                // view has since been rebound and resetTip has hidden the end tip.
                if (helper.getView(R.id.tv_refresh_end).getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }
        }, 2000);

    }

}
