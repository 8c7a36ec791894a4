/*
 * Pages one category of messages from the server into a multi-layout RecyclerView. The first
 * request asks for 3 items; each load-more request asks for 10, and mPageIndex and isDefault carry
 * the paging state between callbacks. The adapter is created on the first successful response;
 * later responses append to or replace its data. Tapping an item opens MessageDetailActivity with
 * detail type 3. Items with a negative id are drawn differently and do not open the detail screen.
 */
package com.stone.secure.module.me.message;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.msg.MessageEntitiyWrapper;
import com.stone.secure.bean.msg.MessageEntity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.view.TopicLoadingMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page size while isDefault is true, meaning only the first request.
     */
    private static final int PAGE_SIZE_DEFAUL = 3;
    /**
     * Page size for every request after the first success.
     */
    private static final int PAGE_SIZE_TEN = 10;

    /**
     * Category names from resources, indexed by category number minus one.
     */
    private String[] types;
    /**
     * Page sent with the next request: 0 first, then 1, 2, 3 after each success.
     */
    private int mPageIndex = 0;
    /**
     * True until the first successful response; it also keeps load-more disabled until then.
     */
    private boolean isDefault = true;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutEmpty)
    View mEmptyView;

    public static MessageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgument() {
        types = getContext().getResources().getStringArray(R.array.messageType);
    }

    @Override
    protected void loadData() {
        // The first fetch is not a load-more, so no adapter footer state is touched.
        fetchMessages(false);
    }

    /**
     * Builds the adapter once, on the first response; getArguments() must hold the "type" put in
     * by newInstance.
     */
    private void initRecyler(boolean isLoadMore, List<Entity> list) {
        if (mRecyclerView.getAdapter() == null) {
            MyAdapter adapter = new MyAdapter(getArguments().getInt("type"), list);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(() -> fetchMessages(true), mRecyclerView);
            adapter.setOnItemChildClickListener(this);
            adapter.setLoadMoreView(new TopicLoadingMoreView(R.layout.layout_message_loading_more));
            // Turns load-more off while the first page does not fill the screen.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            mRecyclerView.addOnScrollListener(getScrollListener(adapter));
        } else {
            // mPageIndex is read before onSuccess bumps it. Trace: the first load-more runs with
            // mPageIndex 1 and replaces the list, and later ones (2, 3, ...) append.
            if (isLoadMore && mPageIndex != 1) {
                ((MyAdapter) mRecyclerView.getAdapter()).addData(list);
            } else {
                ((MyAdapter) mRecyclerView.getAdapter()).replaceData(list);
            }
        }
    }

    /**
     * @param description 假数据
     */
    private void send(String description) {
        if (mRecyclerView.getAdapter() == null) {
            return;
        }
        MessageEntity entity = new MessageEntity();
        entity.time = DateUtil.getLongTimeString(System.currentTimeMillis());
        entity.contentType = MyAdapter.CUSTOM_TEXT;
        entity.description = description;
        entity.id = -1;
        entity.thumbnail = "";
        entity.type = getArguments().getInt("type");
        entity.title = types[entity.type - 1];

        Entity item = new Entity(entity);
        ((MyAdapter) mRecyclerView.getAdapter()).addTmpData(item);
        mRecyclerView.scrollToPosition(0);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private View createEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.layout_base_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.msgNone);
        return emptyView;
    }


    private RecyclerView.OnScrollListener getScrollListener(MyAdapter myAdapter) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i(TAG, "onScrollStateChanged: " + newState);
                // Any scroll state change turns load-more on, but only once isDefault has been
                // cleared by a successful response.
                myAdapter.setEnableLoadMore(!isDefault);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
    }

    /**
     * An empty load-more page ends paging, and a non-empty one re-arms the footer. The initial
     * fetch leaves the footer alone.
     */
    private void loadMoreFinish(boolean isLoadMore, MessageEntitiyWrapper wrapper) {
        if (isLoadMore) {
            if (wrapper.list.isEmpty()) {
                //结束
                ((MyAdapter) mRecyclerView.getAdapter()).loadMoreEnd();
            } else {
                ((MyAdapter) mRecyclerView.getAdapter()).loadMoreComplete();
            }
        }
    }

    private void fetchMessages(boolean isLoadMore) {
        //加载中...
        showNewLoadingDialog(getActivity().getString(R.string.tipLoading));
        // Sends the category, the current page and the size: 3 while isDefault, else 10.
        RxHttpManager.Message.getMessages(getArguments().getInt("type"),mPageIndex, isDefault ? PAGE_SIZE_DEFAUL : PAGE_SIZE_TEN,
                new CommonObjCallback<MessageEntitiyWrapper>(MessageEntitiyWrapper.class) {
                    @Override
                    public void onSuccess(MessageEntitiyWrapper wrapper) {
                        dismissNewLoadingDialog();
                        initRecyler(isLoadMore, wrapper(wrapper.list));
                        // The empty view is shown only for an empty first page; the shown code
                        // never hides it again.
                        if (isDefault && wrapper.list.isEmpty()) {
                            //当前分页为空
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        // Trace: the first success sets 1, and each later success increments, so 1
                        // becomes 2, then 3. isDefault is cleared after this check.
                        mPageIndex = isDefault ? 1 : ++mPageIndex;
                        isDefault = false;
                        loadMoreFinish(isLoadMore, wrapper);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissNewLoadingDialog();
                        e.printStackTrace();
                        // Only load-more failures mark the footer failed. A failed first fetch
                        // leaves no adapter, and isDefault stays true.
                        if (isLoadMore && mRecyclerView != null) {
                            ((MyAdapter) mRecyclerView.getAdapter()).loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Wraps each server entity so the adapter can read its contentType as the item type; an empty
     * list gives an empty list.
     */
    private List<Entity> wrapper(List<MessageEntity> list) {
        List<Entity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list1.add(new Entity(list.get(i)));
        }
        return list1;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only layoutContent clicks are registered, in initViews.
        if (view.getId() == R.id.layoutContent) {
            Entity entity = ((Entity) adapter.getData().get(position));
            Log.i(TAG, "onItemChildClick: " + entity.entity.id);
            // Negative ids do not open the detail screen. Detail type 3 makes the activity call
            // getMessageDetail, and the entity's type is passed as srctype.
            if (isValid(entity.entity.id)) {
                MessageDetailActivity.startActivityToSelf(getContext(), 3, entity.entity.type, String.valueOf(entity.entity.id));
            }
        }
    }

    private boolean isValid(int id) {
        return id >= 0 ? true : false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    /**
     * Picks a row layout from each item's contentType, so every contentType must be one of the
     * four registered below.
     */
    static class MyAdapter extends BaseMultiItemQuickAdapter<MessageListFragment.Entity, BaseViewHolder> {
        private static final int CUSTOM_TEXT = 3;
        private static final int TEXT = 0;
        private static final int TEXT_IMAGE = 1;
        private static final int TEXT_VIDEO = 2;

        /**
         * Every replaceData call adds to this list, and addTmpData puts items at its front; the
         * shown code never clears it, so a replace shows everything replaced before.
         */
        private List<Entity> tmpData = new ArrayList<>();
        /**
         * Category number used to index iconRes, so it must be 1..6.
         */
        private int mType;

        public MyAdapter(int type, List<MessageListFragment.Entity> data) {
            super(data);
            mType = type;
            addItemTypes();
        }

        private void addItemTypes() {
            addItemType(TEXT, R.layout.item_msg_text);
            addItemType(TEXT_IMAGE, R.layout.item_msg_text_image);
            addItemType(TEXT_VIDEO, R.layout.item_msg_text_video);
            addItemType(CUSTOM_TEXT, R.layout.item_msg_text_right);
        }

        private int[] iconRes = {
                R.drawable.ic_strategy,
                R.drawable.ic_trade_center,
                R.drawable.ic_dipost_withdraw,
                R.drawable.ic_activity_notification,
                R.drawable.ic_system_msg,
                R.drawable.ic_other_msg
        };

        @Override
        protected void convert(BaseViewHolder holder, Entity item) {
            initViews(holder, item);
        }

        @Override
        public void replaceData(Collection<? extends Entity> data) {
            tmpData.addAll(data);
            super.replaceData(tmpData);
        }

        /**
         * Inserts at the front of both tmpData and the shown list, so the item survives a later
         * replaceData.
         */
        void addTmpData(Entity entity) {
            tmpData.add(0, entity);
            addData(0, entity);
        }

        private void initViews(BaseViewHolder helper, Entity item) {
            // An id of -1 gets the gray head icon; all other items get the category icon. The
            // title string with a space is used only when the title has no "【". The divider is
            // hidden on the first row, and the title is hidden for every id other than -1.
            helper.setImageResource(R.id.icon, item.entity.id == -1 ? R.drawable.head_pic_gray : iconRes[mType - 1])
                    .setText(R.id.tvDate, getTime(item))
                    .setText(R.id.tvTitle, mContext.getString(item.entity.title.contains("【") ? R.string.msgItemTitle_ : R.string.msgItemTitle_space_, item.entity.title))
                    .setText(R.id.tvDesc, item.entity.description)
                    .setGone(R.id.divider, item == mData.get(0))
                    .setGone(R.id.tvTitle, item.entity.id != -1);

            helper.addOnClickListener(R.id.layoutContent);

            // Thumbnails load only for the image and video layouts, with corners rounded by the
            // l_4 dimension.
            if (!isText(item)) {
                Glide.with(mContext)
                        .load(item.entity.thumbnail)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) mContext.getResources().getDimension(R.dimen.l_4))))
                        .into((ImageView) helper.getView(R.id.icImg));
            }
            // Read items get gray text, and unread items get dark text.
            if (item.entity.isRead) {
                helper.setTextColor(R.id.tvDesc, ContextCompat.getColor(mContext, R.color.text_aaaaaa));
                helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.text_aaaaaa));
            } else {
                helper.setTextColor(R.id.tvDesc, ContextCompat.getColor(mContext, R.color.text_color_222222));
                helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.text_color_222222));
            }
        }

        /**
         * A time with three or more dash-separated parts loses its first part and that dash, so
         * "YYYY-MM-DD hh:mm" shows as "MM-DD hh:mm"; shorter strings are kept as they are.
         */
        private String getTime(Entity item) {
            String[] split = item.entity.time.split("-");
            if (split.length >= 3) {
                return item.entity.time.substring(split[0].length() + 1);
            }
            return item.entity.time;
        }

        /**
         * TEXT and CUSTOM_TEXT layouts have no thumbnail view to fill.
         */
        private boolean isText(Entity item) {
            return item.entity.contentType == TEXT || item.entity.contentType == CUSTOM_TEXT;
        }
    }


    static class Entity implements MultiItemEntity {
        public MessageEntity entity;

        Entity(MessageEntity entity) {
            this.entity = entity;
        }

        @Override
        public int getItemType() {
            // The server's contentType chooses the row layout directly.
            return entity.contentType;
        }
    }
}
