package com.stone.secure.module.me.message;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.msg.MessageTypeEntity;
import com.stone.secure.bean.msg.MessageTypeWrapper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.event.UnReadMessageEvent;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.winutil.Utils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MessageTypeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tvTipOpenPush)
    TextView tvTipOpenPush;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.vsNoMsg)
    ViewStub vsNoMsg;

    /**
     * 未读的消息数量
     */
    private int mNewFlagCount;

    public static MessageTypeFragment newInstance() {
        Bundle args = new Bundle();
        MessageTypeFragment fragment = new MessageTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_type;
    }

    @Override
    protected void initView() {
        initOpenNotificationTipTv();
    }

    @Override
    protected void loadData() {
        fetchTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleNotificationPush();
    }

    private void initOpenNotificationTipTv() {
        tvTipOpenPush.setText(Html.fromHtml(getString(R.string.tipOpenNotificationPush)));
        visibleNotificationPush();
    }

    private void visibleNotificationPush() {
        layoutTip.setVisibility(isOpenNotificationPush() ? View.GONE : View.VISIBLE);
    }

    private void initRecyleView(List<MessageTypeEntity> datas) {
        MyAdapter adapter = new MyAdapter(Objects.requireNonNull(getContext()), R.layout.item_msg_type, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }


    private boolean isOpenNotificationPush() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(Objects.requireNonNull(getContext()));
        return manager.areNotificationsEnabled();
    }

    private int filterNewFlagCount(List<MessageTypeEntity> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            MessageTypeEntity enity = list.get(i);
            if (enity.isNew) {
                count++;
            }
        }
        return count;
    }

    private void updateNewFlagCount() {
        mNewFlagCount -= 1;
        mNewFlagCount = mNewFlagCount < 0 ? 0 : mNewFlagCount;
    }

    private void senClearNewFlag() {
        // 未登录的情况不进行处理
        if (!LoginState.instance().isUserLogin()) {
            return;
        }
        // 仍有未读消息的情况不进行处理
        if (mNewFlagCount > 0) {
            return;
        }
        EventBus.getDefault().post(new UnReadMessageEvent(mNewFlagCount));
    }

    private void fetchTypes() {
        showNewLoadingDialog(getActivity().getString(R.string.tipLoading));
        RxHttpManager.Message.getMessageTypes(new CustomObjCallback<MessageTypeWrapper>(MessageTypeWrapper.class) {
            @Override
            public void onSuccess(MessageTypeWrapper wrapper) {
                if (getContext() == null) {
                    return;
                }
                dismissNewLoadingDialog();
                mNewFlagCount = filterNewFlagCount(wrapper.data);
                initRecyleView(wrapper.data);
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
                vsNoMsg.inflate();
                dismissNewLoadingDialog();
            }
        });
    }


    static class MyAdapter extends BaseQuickAdapter<MessageTypeEntity, BaseViewHolder> {


        private String[] titles;

        private int[] iconRes = {R.drawable.ic_strategy, R.drawable.ic_trade_center, R.drawable.ic_dipost_withdraw,
                R.drawable.ic_activity_notification, R.drawable.ic_system_msg, R.drawable.ic_other_msg};

        public MyAdapter(Context context, int layoutResId, List<MessageTypeEntity> data) {
            super(layoutResId, data);
            titles = context.getResources().getStringArray(R.array.messageType);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageTypeEntity item) {
            helper.setVisible(R.id.tvNewIndicator, item.isNew);
            helper.setText(R.id.tvTitle, item.typeName);
            helper.setText(R.id.tvDesc, TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.desc) ? mContext.getString(R.string.msgNone) :
                    mContext.getString(R.string.msgTypeDesc_, item.title, item.desc));

            helper.addOnClickListener(R.id.layoutContent);

            helper.setGone(R.id.diviver, item == mData.get(mData.size() - 1));


            Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.icon));
        }

        private int getPos(MessageTypeEntity item) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) == item) {
                    return i;
                }
            }
            return 0;
        }


    }


    /**
     * 是否无权限访问
     *
     * @return true/false
     */
    private boolean isNotPermissed(MessageTypeEntity item) {
        boolean isProtected = item.type == MessageTypeEntity.Types.TRADE.ordinal() || item.type == MessageTypeEntity.Types.DIPOSITWITHDRAW.ordinal();
        return !LoginState.instance().isUserLogin() && isProtected;
    }

    @OnClick({R.id.layoutTip, R.id.icClose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layoutTip) {//dakai push tip
            Utils.requestNotification(HSApplication.getInstance());
        } else if (view.getId() == R.id.icClose) {//push tip close
            layoutTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//message type list
        if (view.getId() == R.id.layoutContent) {
            MessageTypeEntity item = (MessageTypeEntity) adapter.getData().get(position);
            if (isNotPermissed(item)) {
                showOpenAccountDialog(getContext());
            } else {
                item.isNew = false;
                MessageListAtivity.startActivityToSelf(getContext(), item.type, item.typeName);
                adapter.notifyItemChanged(position);
                updateNewFlagCount();
                senClearNewFlag();
                updateMsgUpdateTime();
            }
        }
    }

    /**
     * 清空消息最后更新时间
     */
    private void updateMsgUpdateTime() {
        if (mNewFlagCount <= 0) {
            SPUtils spUtils = new SPUtils(getActivity(), "xsjy");
            spUtils.putLong("msg_last_update_timestamp", 0L);
            spUtils.putBoolean("msg_has_new", false);
        }
    }

}
