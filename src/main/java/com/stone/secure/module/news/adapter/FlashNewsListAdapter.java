/*
 * Supplies a grouped, date-headed flash news list to NoGroupFooterListAdapter. Each
 * FlashNewsResult is one group whose header shows the day and month, and its entities are child
 * rows showing time, title and body. Group and child counts come straight from mDatas, and both
 * bind methods return early for out-of-range group positions or null data. Read ids are kept in
 * readStatusList, which is loaded from GlobalDBManager and written back to it only when the
 * category is "快讯".
 */
package com.stone.secure.module.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.net.rxnet.result.FlashNewsResult;
import com.view.widgets.groupadapter.adapters.NoGroupFooterListAdapter;
import com.view.widgets.groupadapter.holder.BaseAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FlashNewsListAdapter extends NoGroupFooterListAdapter {
    private List<FlashNewsResult> mDatas;
    /**
     * Holds ids already marked as read. setReadSet checks before adding, so no id appears twice.
     */
    private List<String> readStatusList = new ArrayList<>();

    private final String category;
    public FlashNewsListAdapter(Context context, List<FlashNewsResult> datas,String category) {
        super(context);
        // A null list is replaced with an empty one so the adapter starts with zero groups.
        if(datas == null)
            datas = new ArrayList<>();
        this.category = category;
        readStatusList.clear();
        mDatas = datas;
        // category must be non-null, since equals is called on it here.
        if (category.equals("快讯")){
            readStatusList.addAll( GlobalDBManager.getInstance().readFlashNewsReadStatus());
        }
    }

    public FlashNewsListAdapter(Context context) {
        // Defaults to an empty list and the "快讯" category, so the stored read ids are loaded from
        // the database.
        this(context, null,"快讯");
    }

    public void setDatas(List<FlashNewsResult> datas) {
        mDatas = datas;
        changeDataSet();
    }

    public void addDatas(List<FlashNewsResult> datas) {
        // When the current list is null or empty, the incoming list replaces it rather than being
        // appended to it. Later addDatas calls then add into that same list object.
        if (mDatas == null || mDatas.isEmpty())
            mDatas = datas;
        else
            mDatas.addAll(datas);
        changeDataSet();
    }
    public List<FlashNewsResult> getDatas() {
        if(mDatas == null)
            return new ArrayList<>();
        return mDatas;
    }
    public void setReadSet(String id){
        // The contains check turns repeated calls for the same id into a no-op, so each id is
        // written to the database at most once per adapter.
        if(!readStatusList.contains(id)) {
            readStatusList.add(id);
            if (category.equals("快讯")){
                GlobalDBManager.getInstance().writeFlashNewsReadStatus(id);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return mDatas==null ? 0 : mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPos) {
        if (mDatas == null || mDatas.size() == 0 || groupPos < 0 || groupPos >= getGroupCount()) {
            return 0;
        }
        List<FlashNewsResult.FlashNewsEntity> list = mDatas.get(groupPos).getDatas();
        if(list == null)
            return 0;
        return list.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseAdapterViewHolder holder, int groupPos) {
        if (mDatas == null || mDatas.size() == 0 || groupPos < 0 || groupPos >= mDatas.size()) {
            return;
        }
        FlashNewsResult result = mDatas.get(groupPos);
        if(result == null)
            return;
        holder.setText(R.id.tv_day, result.getDay()).setText(R.id.tv_month, result.getMonth() + "月");
    }

    @Override
    public void onBindChildViewHolder(BaseAdapterViewHolder holder, int groupPos, int childPos) {
        if (mDatas == null || mDatas.size() == 0 || groupPos < 0 || groupPos >= mDatas.size()) {
            return;
        }
        List<FlashNewsResult.FlashNewsEntity> news = mDatas.get(groupPos).getDatas();
        if (news == null || news.size() == 0) {
            return;
        }
        // childPos is not range-checked here, so it must be below getChildrenCount for this group.
        FlashNewsResult.FlashNewsEntity entity = news.get(childPos);
        if (entity == null)
            return;
        // The timestamp is converted to a date and then reformatted as hours:minutes:seconds for
        // the timeline label.
        holder.setText(R.id.tv_time, FlashNewsResult.dateFormat(FlashNewsResult.timeStamp2Date(entity.getTime(), ""), "HH:mm:ss"))
                .setText(R.id.tv_thesenpapier, entity.getContext());
        TextView titleTv = (TextView) holder.get(R.id.tv_title);
        // An empty title is hidden with GONE so the row collapses to the time and body.
        titleTv.setVisibility(TextUtils.isEmpty(entity.getTitle())?View.GONE:View.VISIBLE);
        titleTv.setText(entity.getTitle());
        // Read state here comes from the entity's own isread flag. Read entries use gray for both
        // title and body, unread entries get a blue title and a black body, and the time badge is
        // always yellow.
        holder.setTextColor(R.id.tv_title,entity.isread()?mContext.getResources().getColor(R.color.text_gray):mContext.getResources().getColor(R.color.text_blue))
                .setTextColor(R.id.tv_time,mContext.getResources().getColor(R.color.yellow)).setBackgroundRes(R.id.tv_time,R.drawable.shape_bg_timeline_yellow)
                .setTextColor(R.id.tv_thesenpapier,entity.isread()?mContext.getResources().getColor(R.color.text_gray):mContext.getResources().getColor(R.color.text_black));
    }

    @Override
    public int getChildLayout(int groupPos) {
        return R.layout.item_flash_news;
    }

    @Override
    public int getHeaderLayout(int groupPos) {
        return R.layout.item_flash_news_group_header_layout;
    }
}
