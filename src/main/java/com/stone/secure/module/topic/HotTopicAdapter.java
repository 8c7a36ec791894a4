/*
 * Renders a sectioned hot-topic list: the section head shows the topic, a two-option vote, live
 * long/short ratio bars and rise/fall trade buttons, and each item row shows the first lecturer
 * comment. Clicks on the vote and trade buttons all arrive in onItemChildClick, and isReal gates
 * them so that accounts that are not real get a tip dialog instead. The head's view holder and the
 * fetched ratio are kept in fields, so that notifyScaleViewIfOnWindown can replay the ratio
 * animation when the bar scrolls back into view. A successful vote redraws the head as voted and
 * then fires the fragment's refresh listener.
 */
package com.stone.secure.module.topic;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.ActiveTipDialog;
import com.stone.secure.module.dialog.InfoDialog;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.order.PlaceOrderActivity;
import com.stone.secure.module.topic.item.TopicSectionItem;
import com.stone.secure.module.trade.dialog.MessageDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;
import com.stone.secure.net.rxnet.result.LongAndShortRatioResult;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.TextViewWithAnimation;
import com.stone.secure.view.topic.VoteResultView;
import com.view.widgets.ViewUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HotTopicAdapter extends BaseSectionQuickAdapter<TopicSectionItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "HotTopicAdapter";
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The title is read for every click, but it is only used for the rise/fall event tracking
        // below.
        String title = ((TopicEntity) ((TopicSectionItem) adapter.getData().get(position)).t).title;
        if (view.getId() == R.id.confirmVote) {
            if(!isReal()){
                return;
            }
            // tag_first holds 1 or 2; initHeader sets it and the radio listener updates it, and
            // the cast unboxes an Integer.
            int choiceTag = (int) view.getTag(R.id.tag_first);
            vote(((TopicEntity) ((TopicSectionItem) adapter.getData().get(position)).t).id, choiceTag, view);
        } else if (view.getId() == R.id.tvRiseImmediately) {
            EventCountUtil.title = title;
            handlerClick((String) view.getTag(), true);
        } else if (view.getId() == R.id.tvFallImmediately) {
            EventCountUtil.title = title;
            handlerClick((String) view.getTag(), false);
        }
    }

    private HotTopicFragment.OnRefreshListner mRefreshListner;
    HotTopicAdapter(int layoutResId, int sectionHeadResId, List<TopicSectionItem> data,
                    HotTopicFragment.OnRefreshListner listner) {
        super(layoutResId, sectionHeadResId, data);
        mRefreshListner = listner;
        // Registering itself routes clicks from every view passed to addOnClickListener into
        // onItemChildClick.
        setOnItemChildClickListener(this);
    }

    /**
     * Remembers whether barUp was on the window at the last check, so the animation replays only
     * on a change from off to on.
     */
    private boolean isShowInWindown = false;
    /**
     * Example: the bar is off-window, so the flag is false; on the next call it is on-window, the
     * flag becomes true and the cached ratio animates; further calls do nothing until it leaves
     * again and the flag resets. It does nothing before any head is bound.
     */
    void notifyScaleViewIfOnWindown() {
        if (mHeaderHolder == null) {
            return;
        }
        if (!isShowInWindown && (ViewUtils.isViewOnWindow(mHeaderHolder.getView(R.id.barUp)))) {
            isShowInWindown = true;
            initLayoutRealScale(mHeaderHolder,result);
        }else if (!ViewUtils.isViewOnWindow(mHeaderHolder.getView(R.id.barUp))){
            isShowInWindown = false;
        }
    }
    /**
     * The last holder bound as a section head; it is null until convertHead runs.
     */
    private BaseViewHolder mHeaderHolder;
    /**
     * The ratio entry matching the head's symbol; it stays null until a fetch succeeds, or when no
     * entry matches, and then initLayoutRealScale skips drawing.
     */
    private LongAndShortRatioEnity result;
    @Override
    protected void convertHead(BaseViewHolder helper, TopicSectionItem item) {
        mHeaderHolder = helper;
        initHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicSectionItem item) {
        initItem(helper, item);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, and
     * posted bar fills run there.
     */
    private Handler mHandler = new Handler();

    private void initHeader(BaseViewHolder helper, TopicSectionItem item) {

        helper.setText(R.id.tvTitle, item.t.title);
        helper.setText(R.id.tvDate, item.t.createTime);
        helper.setText(R.id.tvJoin, mContext.getString(R.string._userJoin, String.valueOf(item.t.joinedUsersCount)));
        helper.setText(R.id.tvDesc, item.t.content);

        // BaseQuickAdapter's setGone shows the view when the flag is true and hides it (GONE) when
        // false.
        helper.setGone(R.id.tvScaleTitle, item.t.buySellScale.isShow);
        helper.setGone(R.id.layout_rise_fall_scale, item.t.buySellScale.isShow);
        RadioGroup radioGroup = helper.getView(R.id.radiogroup);
        RadioButton first = radioGroup.findViewById(R.id.radioYes);
        first.setText(item.t.fullViewpoint1);
        RadioButton second = radioGroup.findViewById(R.id.radioNo);
        second.setText(item.t.fullViewpoint2);


        // Each bind resets the pending choice to 1, so Yes starts selected.
        helper.setTag(R.id.confirmVote, R.id.tag_first, 1);
        // AtomicInteger serves as a mutable holder that the listener lambda can update.
        AtomicInteger id = new AtomicInteger(1);
        radioGroup.check(id.get() == 1 ? R.id.radioYes : R.id.radioNo);

        // Keeps tag_first in step with the radio selection: Yes gives 1 and No gives 2.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            if (i == R.id.radioYes) {
                id.set(1);
            } else if (i == R.id.radioNo) {
                id.set(2);
            }
            helper.setTag(R.id.confirmVote, R.id.tag_first, id.get());
        });
        // The holder is stored on the button so the vote callback, which receives only the view,
        // can reach the head's other views.
        helper.setTag(R.id.confirmVote, R.id.tag_second, helper);
        // This runs after the default check at 238, so a voted user's own choice replaces the
        // default selection.
        handleVoted(helper, item.t.userVote.isVote, item.t.userVote.voteResults, item);
        helper.addOnClickListener(R.id.confirmVote);

        // A new request starts on every head bind, and its result is applied to this holder when
        // it arrives.
        fetchRealTimeScale(helper, item.t.buySellScale.symbol);
        helper.setText(R.id.tvTopicProduct,mContext.getString(R.string.topicProduct,item.t.buySellScale.getSymbol()));
        // The rise/fall row is hidden in approval mode.
        helper.setGone(R.id.layoutRiseFall, !(CompileManger.getInstance().isApprovalMode()));
        // In the default scheme the rise views use the first resource of each pair and the fall
        // views the second; any other scheme swaps them.
        helper.setBackgroundRes(R.id.tvRiseImmediately,isDefaultTheme()? R.drawable.shape_f73e2b: R.drawable.shape_08cd73);
        helper.setBackgroundRes(R.id.tvFallImmediately,isDefaultTheme()? R.drawable.shape_08cd73: R.drawable.shape_f73e2b);
        helper.setTextColor(R.id.tvRiseTitle,mContext.getResources().getColor(isDefaultTheme()? R.color.color_FF5C4B: R.color.color_08CD73));
        helper.setTextColor(R.id.tvRise,mContext.getResources().getColor(isDefaultTheme()? R.color.color_FF5C4B: R.color.color_08CD73));
        helper.setTextColor(R.id.tvFallTitle,mContext.getResources().getColor(isDefaultTheme()? R.color.color_08CD73: R.color.color_FF5C4B));
        helper.setTextColor(R.id.tvFall,mContext.getResources().getColor(isDefaultTheme()? R.color.color_08CD73: R.color.color_FF5C4B));
        helper.setBackgroundRes(R.id.tvFallImmediately,isDefaultTheme()? R.drawable.shape_08cd73: R.drawable.shape_f73e2b);

        VoteResultView barUp = helper.getView(R.id.barUp);
        VoteResultView barDown = helper.getView(R.id.barDown);
        barUp.setProgressDrawable(isDefaultTheme()? R.drawable.bar_drawable_3 : R.drawable.bar_drawable_8);
        barDown.setProgressDrawable(isDefaultTheme()? R.drawable.bar_drawable_4 : R.drawable.bar_drawable_7);
        // The symbol tag is read back as a String in onItemChildClick and passed to handlerClick.
        helper.setTag(R.id.tvRiseImmediately, item.t.buySellScale.symbol);
        helper.setTag(R.id.tvFallImmediately, item.t.buySellScale.symbol);
        helper.addOnClickListener(R.id.tvRiseImmediately);
        helper.addOnClickListener(R.id.tvFallImmediately);

        // The comment heading shows only when the topic has at least one lecturer comment.
        helper.setGone(R.id.tvCommentTitle, !(item.t.lecturerComment == null || item.t.lecturerComment.isEmpty()));
    }

    private boolean isDefaultTheme() {
        return TextUtils.equals(HSApplication.coloring_scheme,"red_rose_green");// 对应default颜色  涨红跌绿
    }

    /**
     * Example: buyScale 62.7 and sellScale 37.3 give bar weights 62 and 37 after floor, while the
     * text tickers animate to the unfloored 62.7 and 37.3.
     */
    private void initLayoutRealScale(BaseViewHolder helper, LongAndShortRatioEnity mResult) {
        if (mResult == null) {
            return;
        }
        startScaleBar((VoteResultView) helper.getView(R.id.barUp),(int) Math.floor(mResult.getBuyScale()));
        startScaleBar((VoteResultView) helper.getView(R.id.barDown),(int) Math.floor(mResult.getSellScale()));
        startScaleText((TextViewWithAnimation) helper.getView(R.id.tvRise),(float) mResult.getBuyScale());
        startScaleText((TextViewWithAnimation) helper.getView(R.id.tvFall),(float) mResult.getSellScale());
        helper.setText(R.id.tvScaleDate, mContext.getString(R.string.updateDate_, mResult.getUpdateTime()));
    }

    private void initItem(BaseViewHolder helper, TopicSectionItem item) {
        // Only the first lecturer comment is used, so each item row needs a non-empty
        // lecturerComment list or get(0) throws.
        if (!TextUtils.isEmpty(item.t.lecturerComment.get(0).lecturer.portarit)) {
            Glide.with(mContext).load(item.t.lecturerComment.get(0).lecturer.portarit)
                    .apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.icPotrait));
        }
        helper.setText(R.id.tvName, item.t.lecturerComment.get(0).lecturer.name);
        helper.setText(R.id.tvWinRate, mContext.getString(R.string.winRate_,
                item.t.lecturerComment.get(0).lecturer.reteWin + "%"));
        helper.setGone(R.id.icTop, item.t.lecturerComment.get(0).isTop);
        helper.setText(R.id.tvComment, item.t.lecturerComment.get(0).comment);
        // The divider is shown only when this row's first comment id equals that of the last row
        // in the data, which holds for the last row itself.
        helper.setGone(R.id.divider,
                item.t.lecturerComment.get(0).id.equals(getData().get(getData().size() - 1).t.lecturerComment.get(0).id));
    }


    /**
     * When not voted the bar is hidden and left untouched; otherwise a progress of 62.5 rounds to
     * 63 before the ticker starts.
     */
    private void initVoteBar(boolean isVoted, VoteResultView voteBar, float progress) {
        voteBar.setVisibility(isVoted ? View.VISIBLE : View.GONE);
        if (!isVoted) {
            return;
        }
        voteBar.setProgressBar(Math.round(progress));
        voteBar.startTicker();
    }

    /**
     * The weight sets the bar's share of the row; the bar itself is then filled to 100, posted
     * with zero delay so it runs after the current bind returns.
     */
    private void startScaleBar(VoteResultView view, int scale) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = scale;
        view.setLayoutParams(view.getLayoutParams());
        mHandler.postDelayed(() -> {
            initVoteBar(true, view, 100);
        }, 0L);

    }
    /**
     * The step is the target value the ticker animates the text toward.
     */
    private void startScaleText(TextViewWithAnimation textView, float scale) {
        textView.setStep(scale);
        textView.startTicker();

    }


    /**
     * The result bars appear only after voting, filled to the topic's yes/no percentages.
     */
    private void handleVoted(BaseViewHolder helper, boolean voted, int choice, TopicSectionItem item) {
        //第一个结果
        initVoteBar(voted, helper.getView(R.id.layoutFirst), item.t.votedScaleYes);
        //第二个结果
        initVoteBar(voted, helper.getView(R.id.layoutSecond), item.t.votedScaleNo);

        if (!voted) {
            return;
        }
        ((RadioGroup) helper.getView(R.id.radiogroup)).check(choice == 1 ? R.id.radioYes : R.id.radioNo);
        // Any choice other than 1 is treated as the second option; only the chosen radio stays
        // enabled.
        if (choice == 1) {
            helper.getView(R.id.radioYes).setEnabled(true);
            helper.getView(R.id.radioNo).setEnabled(false);
        } else {
            helper.getView(R.id.radioNo).setEnabled(true);
            helper.getView(R.id.radioYes).setEnabled(false);
        }

        MaterialButton confirm = helper.getView(R.id.confirmVote);
        // The button is disabled first, so the isEnabled checks below always pick the voted text
        // and icon.
        confirm.setEnabled(false);
        confirm.setText(confirm.isEnabled() ? R.string.confirmVote : R.string.confirmVoted);
        confirm.setIconResource(confirm.isEnabled() ? 0 : R.drawable.ic_voted);
    }

    private void handlerClick(String symbol, boolean isRise) {
        if (!isReal()) {
            return;
        }
        // Tradable symbols open the order screen, buy for rise and sell for fall; otherwise an
        // info dialog explains that trading is not offered for this symbol.
        if (TradeUtil.canTrade(symbol)) {
            if (isRise) {
                PlaceOrderActivity.startActivityForBuy(symbol, mContext, "热点话题");
            } else {
                PlaceOrderActivity.startActivityForShell(symbol, mContext, "热点话题");
            }
        } else {
            InfoDialog.newDialog(mContext).setMessage("参考行情，不提供交易服务\n请选择其他品种进行交易").show();
        }
    }

    /**
     * The OK button leads to login and the cancel button to real-account registration, each
     * dismissing the dialog first.
     */
    private void showOpenAccountDialog(Context context) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.tvTitle.setText("提示");
        dialog.tvMessage.setText("您好，游客不能进行交易，如需更多服务，请开户或登录使用，谢谢！");
        dialog.btnOk.setText("登录");
        dialog.btnCancle.setText("立即开户");
        // This later call is the one in effect, so a touch outside does dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoginUserActivity.startActivity(context, true, "首页");
            }
        });
        dialog.btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RealRegisterActivity.startActivity("行情", context);
            }
        });
        dialog.show();
    }

    private void fetchRealTimeScale(BaseViewHolder helper,String symbol) {
        // The request uses fixed arguments regardless of symbol; filter then picks the entry for
        // this head's symbol on the client.
        RxHttpManager.getLongAndShortRatio("all",
                "24", new CustomObjCallback<LongAndShortRatioResult>(LongAndShortRatioResult.class) {
                    @Override
                    public void onFailure(Exception e) {
                        HsLogUtil.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onSuccess(LongAndShortRatioResult data) {
                        Log.i(TAG, "onSuccess: data " + data);
                        // A response arriving after the adapter lost its context, or with no data,
                        // is dropped.
                        if (mContext == null || data == null) {
                            return;
                        }
                        // Caching the result lets notifyScaleViewIfOnWindown replay the animation
                        // without fetching again.
                        result = filter(data,symbol);
                        initLayoutRealScale(helper,result);
                    }
                });
    }

    private void vote(int id, int choice, View view) {
        RxHttpManager.Topic.voteTopic(id, choice, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                Log.i(TAG, "onSuccess: " + data);
                // The holder comes from the button's tag_second, and the first data entry is taken
                // as the head section for the vote scales.
                handleVoted((BaseViewHolder) view.getTag(R.id.tag_second), true, choice, getData().get(0));
                // The listener runs after the local redraw, so the head looks voted before any
                // reload.
                refresh();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure nothing is redrawn; the user only sees the exception message as a
                // toast.
                Log.e(TAG, "onSuccess: " + e.getMessage());
                e.printStackTrace();
                ToastUtils.show(mContext, Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT));
            }
        });
    }

    /**
     * Returns the first entry whose symbol matches, or null when none does.
     */
    private LongAndShortRatioEnity filter(LongAndShortRatioResult data,String symbol) {
        LongAndShortRatioEnity enity = null;
        for (int i = 0; i < data.getData().size(); i++) {
            if(TextUtils.equals(data.getData().get(i).getSymbol(),symbol)){
                enity = data.getData().get(i);
                break;
            }
        }
        return enity;
    }


    /**
     * 返回true 用户为真实账户
     * 返回false 非真实账户，弹出提示
     */
    private boolean isReal() {
        // Each blocked action shows a new tip dialog.
        if (!LoginState.instance().isReal()) {
            new ActiveTipDialog(mContext,"app_topic_login_resreal",-500).show();
            return false;
        }
        return true;
    }


    private void refresh() {
        // With no listener the vote still redraws locally but nothing reloads.
        if (mRefreshListner != null) {
            mRefreshListner.onRefresh();
        }
    }

}
