/*
 * A ViewPager page that lists real-time questions in pages and lets the user send a follow-up
 * question on an item, like an item, refresh the list or open a screen to write a new question. It
 * also shows an email-subscription banner that can be dismissed for the day. Pull-to-refresh and
 * load-more both set pageIndex and call requestData, which either replaces dataSource (page 0) or
 * appends to the adapter. Ask and like clicks go through ExchangeAccountHelper first, and only its
 * success callback reaches doAsk or doZan. Those two store the tapped row in currSelect, which
 * postAsk and giveTheThumsUp later read.
 */
package com.stone.secure.module.interactive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.EmailSubscribeStatusBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.CreateAskEvent;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.me.SettingActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.RealTimeAskListResult;
import com.stone.secure.net.rxnet.result.RealTimeAskResult;
import com.stone.secure.net.rxnet.result.SendAskOrViewPointResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.SoftKeyBoardShowOrHideUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.MyLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实时问
 */
public class RealTimeAskFragment extends ViewPagerBaseFragment {

    /**
     * Each bound view is assigned by RealTimeAskFragment_ViewBinding and set back to null on
     * unbind, which is why the network callbacks check fields such as refreshlayout for null.
     */
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    //去提问
    @BindView(R.id.iv_go_to_ask)
    ImageView iv_go_to_ask;
    @BindView(R.id.re_editext)
    RealTimeAskEditView realTimeAskEditView;
    @BindView(R.id.tvEmailSubscribeNotice)
    TextView tvEmailSubscribeNotice;
    @BindView(R.id.layoutEmailSubscribe)
    ConstraintLayout layoutEmailSubscribe;

    private RealTimeAskAdapter adapter;
    /**
     * The list passed to the adapter in initView. A refresh clears and refills it, and rows are
     * read from it by index through currSelect.
     */
    private List<RealTimeAskResult> dataSource = new ArrayList<>();
    /**
     * Read from the fragment arguments in initView (default 0) and handed to the adapter.
     */
    private int type;
    private FragmentActivity activity;
    //滑到底部时是否已没有更多数据
    private boolean isLoadEnd;
    private View emptyView;
    private CreateAskEvent event;
    /**
     * The position of the row last tapped for ask or like. postAsk and giveTheThumsUp index
     * dataSource with it, so it must be set before either runs.
     */
    private int currSelect = 0;
    /**
     * Passed to every ExchangeAccountHelper.init call in this class as the account-switch action.
     */
    private OnChangeAccountInterface onChangeAccountInterface = () -> ExchangeAccountHelper.getInstance().exchangeAccount(getActivity());

    /**
     * Stores type under "type", the key initView reads back.
     */
    public static RealTimeAskFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        RealTimeAskFragment fragment = new RealTimeAskFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_real_time_ask;
    }

    /**
     * Reloads only when the page is visible, and reLoaing itself does nothing unless the list is
     * empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible()) {
            return;
        }
        reLoaing();
    }

    /**
     * Becoming the visible page reloads an empty list and re-checks the subscription banner. This
     * can run before the views are bound, so the helpers it calls check bound fields for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reLoaing();
            checkEmailSubscribeStatus();
        }
    }

    /**
     * Left empty; loading is started through autoRefresh in reLoaing and the refresh listener.
     */
    @Override
    public void fetchData() {
    }

    @Override
    protected void initView(View view) {
        activity = getActivity();
        type = getArguments().getInt("type",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_interactive, null);
        adapter = new RealTimeAskAdapter(dataSource, type);
        recyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // A pull-to-refresh always restarts from page 0, and requestData then replaces the whole
        // list.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                requestData();
            }
        });
        // After the list has ended, a load-more request clears isLoadEnd and refreshes from the
        // top instead of fetching the next page. enableLoadMoreEndClick below lets that request
        // come from the end footer.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd) {
                    isLoadEnd = false;
                    refreshlayout.autoRefresh();
                    return;
                }
                pageIndex++;
                requestData();
            }
        }, recyclerView);
        // Rebinds every row once the refresh header finishes, so row flags changed during the
        // refresh are redrawn.
        refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener(){
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isDoubleClick()) {
                    return;
                }
                // A single config serves both the ask and the like branch.
                ExchangeAccountConfig config = new ExchangeAccountConfig(null, 0, 1);
                switch (view.getId()) {
                    case R.id.ll_ask:
                        //提问
                        ExchangeAccountHelper.getInstance().init(activity, config, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
                            @Override
                            public void onExchangeSuccess() {
                                super.onExchangeSuccess();
                                doAsk(position);
                            }
                        });
                        // The input view is shown at once, before the helper's success callback,
                        // and doAsk only opens the keyboard and records the row.
                        realTimeAskEditView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.ll_zan:
                        //点赞
                        ExchangeAccountHelper.getInstance().init(activity, config, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
                            @Override
                            public void onExchangeSuccess() {
                                super.onExchangeSuccess();
                                doZan(view, position);
                            }
                        });
                        break;
                    case R.id.ll_fresh:
                        //刷新
                        refreshlayout.autoRefresh(300);
                        break;
                }
            }
        });
        iv_go_to_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                // The intent for AskQuestionActivity travels inside the config, and goNextPage is
                // called only after the helper reports success.
                ExchangeAccountConfig config = new ExchangeAccountConfig(intent, 1, 0);
                ExchangeAccountHelper.getInstance().init(getActivity(), config, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
                    @Override
                    public void onExchangeSuccess() {
                        super.onExchangeSuccess();
                        ExchangeAccountHelper.getInstance().goNextPage(getActivity());
                    }
                });
            }
        });
        SoftKeyBoardShowOrHideUtil.setListener(activity.getWindow().getDecorView(), new SoftKeyBoardShowOrHideUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                if (realTimeAskEditView == null) {
                    return;
                }
            }

            // Hiding the keyboard discards the typed text and hides the input, so an unsent
            // question is lost.
            @Override
            public void keyBoardHide(int keyboardHeight) {
                if (realTimeAskEditView == null) {
                    return;
                }
                realTimeAskEditView.getEditText().setText("");
                realTimeAskEditView.setVisibility(View.GONE);
            }
        });

        realTimeAskEditView.setOnSumbitListener(new RealTimeAskEditView.OnSumbitListener() {
            @Override
            public void onSumbit() {
                // Submitting sends the text for the row recorded in currSelect.
                if (isDoubleClick()) {
                    return;
                }
                postAsk();
            }
        });
        adapter.setLoadMoreView(new MyLoadingMoreView());
        adapter.setEmptyView(emptyView);
        // Together with the isLoadEnd branch in the load-more listener, this makes the "no more"
        // footer act as a refresh trigger.
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        initEmailSubscribeNotice();
    }


    /**
     * Removes the keyboard listener and unregisters the helper that the click handlers registered
     * with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SoftKeyBoardShowOrHideUtil.removeListener();
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
    }

    //发送提问
    private void postAsk() {
        // Sends the row id at currSelect, the trimmed input text and the account parsed as an int;
        // parseInt throws NumberFormatException if the account is not a decimal integer. A success
        // posts CreateAskEvent(1) on the EventBus, and a refused request shows the server's
        // message in a dialog.
        RxHttpManager.postViewPointAsk(dataSource.get(currSelect).getId(),realTimeAskEditView.getEditText().getText().toString().trim(), Integer.parseInt(UserManager.instance().getAccount()), new XACommonObjCallback<SendAskOrViewPointResult>(SendAskOrViewPointResult.class) {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.showLongToast(getActivity(), "提问发送失败,请稍后再试!");
            }

            @Override
            public void onSuccess(SendAskOrViewPointResult data) {
                // The reply can arrive after unbind has cleared the views.
                if (realTimeAskEditView == null) {
                    return;
                }
                if (data.isSucceeded()) {
                    ToastUtils.showLongToast(getActivity(), "提问发送成功!");
                    SysUtil.hideKeyboard(realTimeAskEditView.getEditText());
                    EventBus.getDefault().post(new CreateAskEvent(1));
                } else {
                    showTheAskLimitDialog(data.getMessage());
                }
            }
        });
    }

    /**
     * Every button of the dialog only dismisses it.
     */
    private void showTheAskLimitDialog(String msg) {
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }
        };
        ShowDialogUtil.showCloseDaliog(getActivity(), msg, "返回", onDialogClickListener);
    }

    //给评论点赞
    private void giveTheThumsUp(View view) {
        // Likes the row at currSelect for the account and device IMEI. A failed request is ignored
        // and leaves the row unchanged.
        RxHttpManager.postGiveTheThumbsUp(dataSource.get(currSelect).getId(), Integer.parseInt(UserManager.instance().getAccount()), SysUtil.getDeviceImei(), new XACommonObjCallback<SendAskOrViewPointResult>(SendAskOrViewPointResult.class) {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(SendAskOrViewPointResult data) {
                // view is the tapped child passed from the click listener, so the count is read
                // from inside that row.
                TextView tv_zan_num = view.findViewById(R.id.tv_zan_num);
                if (tv_zan_num.getText() == null) {
                    return;
                }
                // Adds one to the shown count, for example "7" becomes "8", and the new text is
                // then stored back into the row's data. parseInt throws if the text is not an
                // integer.
                tv_zan_num.setText("" + (Integer.parseInt(tv_zan_num.getText().toString()) + 1));
                dataSource.get(currSelect).setEncouragements(Integer.parseInt(tv_zan_num.getText().toString()));
                // Both lookups can return null when the row is not bound on screen, hence the
                // check before restyling.
                ImageView imageView = (ImageView) adapter.getViewByPosition(recyclerView, currSelect, R.id.iv_zan);
                TextView tv = (TextView) adapter.getViewByPosition(recyclerView, currSelect, R.id.tv_zan_num);
                // Marking the row as liked makes doZan show the already-liked toast on the next
                // tap.
                dataSource.get(currSelect).setCanEncourage(false);
                if (imageView != null && tv != null) {
                    imageView.setImageResource(R.drawable.ic_zan_ed);
                    tv.setTextColor(ContextCompat.getColor(getContext(),R.color.mainCenter));
                }
                ToastUtils.showLongToast(getContext(), "点赞成功");
            }
        });
    }

    private void requestData() {
        // Skips the request when the fragment is detached or its activity is finishing.
        if (getContext() == null || getActivity().isFinishing()){
            return;
        }
        // The page is captured so the callbacks can tell whether a refresh has reset pageIndex
        // while this request was in flight.
        final int requestPage = pageIndex;
        // Requests pageCount items starting at offset pageIndex * pageCount; for example, page 2
        // with 10 per page starts at 20.
        RxHttpManager.getRealTimeAskList(SysUtil.getDeviceImei(),UserManager.instance().getAccount(), pageCount, pageIndex * pageCount,
                new XACommonObjCallback<RealTimeAskListResult>(RealTimeAskListResult.class) {
                    @Override
                    public void onFailure(Exception e) {
                        // A load-more failure for page 2 that arrives after a refresh has set
                        // pageIndex to 0 is stale and dropped.
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }
                        // A failed load-more rolls pageIndex back. If page 3 fails, pageIndex
                        // returns to 2, and the next attempt asks for page 3 again.
                        if (requestPage > 0) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        } else {
                            // A failed refresh keeps the old rows but flags the first one with
                            // refreshErr so it can show the error; if the list had already ended,
                            // the footer also switches to its failed state.
                            if (!SysUtil.isEmpty(dataSource)) {
                                dataSource.get(0).setRefreshEnd(false);
                                dataSource.get(0).setRefreshErr(true);
                                adapter.notifyDataSetChanged();
                                if (isLoadEnd) {
                                    adapter.loadMoreFail();
                                }
                            }
                        }
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(RealTimeAskListResult data) {
                        // The response can arrive after unbind has cleared the views. A load-more
                        // reply that a refresh has overtaken is dropped.
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }
                        // Page 0 replaces the list; later pages are appended through the adapter.
                        if (requestPage == 0 ) {
                            // Marks every new item whose id matches the current first row's id
                            // (compared as strings), so the previous top item can be found in the
                            // new list.
                            if (!SysUtil.isEmpty(dataSource) && data.getItems() != null){
                                String idFrist = ""+dataSource.get(0).getId();
                                for (RealTimeAskResult ne : data.getItems()) {
                                    if (idFrist.equals(""+ne.getId())) {
                                        ne.setPreFrist(true);
                                    } else {
                                        ne.setPreFrist(false);
                                    }
                                }
                            }
                            // If the new first item is the old first item, nothing new arrived at
                            // the top; it is flagged refreshEnd instead. For example, old top id
                            // 42 and new list starting with 42.
                            if (data.getItems() != null && !data.getItems().isEmpty() && data.getItems().get(0).isPreFrist()) {
                                data.getItems().get(0).setPreFrist(false);
                                data.getItems().get(0).setRefreshEnd(true);
                            }
                            // The list is cleared and the adapter notified before the new items
                            // are added.
                            dataSource.clear();
                            adapter.notifyDataSetChanged();
                            if (data.getItems() != null) {
                                dataSource.addAll(data.getItems());
                            }
                            recyclerView.scrollToPosition(0);
                        } else {
                            if (data.getItems() != null) {
                                adapter.addData(data.getItems());
                            }
                        }

                        // A short or missing page ends loading: 7 items with pageCount 10 calls
                        // loadMoreEnd and sets isLoadEnd, while exactly 10 keeps load-more active.
                        if (data.getItems() == null || data.getItems().size() < pageCount) {
                            adapter.loadMoreEnd();
                            isLoadEnd = true;
                        } else {
                            adapter.loadMoreComplete();
                            isLoadEnd = false;
                        }
                        refreshlayout.finishRefresh();
                    }
                });
    }

    /**
     * pageIndex is the zero-based page last requested, and pageCount is the page size used both as
     * the count and to compute the offset.
     */
    private int pageIndex = 0;
    private int pageCount = 10;

    /**
     * Starts a delayed refresh only when nothing is loaded yet and the views are bound, so a
     * filled list is not reloaded on every resume.
     */
    private void reLoaing() {
        if (SysUtil.isEmpty(dataSource)) {
            if (refreshlayout != null) {
                refreshlayout.autoRefresh(300);
                event = null;
            }
        }
    }

    /**
     * 检查邮箱订阅状态
     */
    private void checkEmailSubscribeStatus() {
       // Guests never get the banner check, so the banner keeps its current visibility.
       if (LoginState.instance().isGuest()) {
            return;
        }
        RxHttpManager.getEmailSubscribeStatus(new CommonObjCallback<EmailSubscribeStatusBean>(EmailSubscribeStatusBean.class) {
            @Override
            public void onSuccess(EmailSubscribeStatusBean data) {
                // The banner is hidden if the user is subscribed or already dismissed it today. A
                // dismissal stores the same DateUtil.getNowTime2() string that is compared here; a
                // null reply leaves the banner as it is.
                String remindDate = new SPUtils(requireActivity(), "xsjy").getString("email_subscribe_remind_date_interactive", "");
                String nowTime2 = DateUtil.getNowTime2();
                if (data != null) {
                    if (data.isSubscribe() || remindDate.equalsIgnoreCase(nowTime2)) {
                        setEmailSubScribeStatus(false);
                    } else {
                        setEmailSubScribeStatus(true);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed status request hides the banner.
                setEmailSubScribeStatus(false);
            }
        });
    }

    /**
     * Guards against unbound views, and rebuilds the notice text each time the banner is shown.
     */
    private void setEmailSubScribeStatus(boolean isVisible){
        if (layoutEmailSubscribe != null){
            layoutEmailSubscribe.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (isVisible){
            initEmailSubscribeNotice();
        }
    }


    private void initEmailSubscribeNotice() {
        SpannableString spannableString = new SpannableString(getString(R.string.interactive_email_subscribe_notice));
        // Characters 16 to 22 of the string resource are both colored and made clickable, and
        // tapping them opens SettingActivity. setSpan throws if the string is shorter than 22
        // characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_D2A765)), 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the text to the ClickableSpan.
        tvEmailSubscribeNotice.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmailSubscribeNotice.setText(spannableString);
    }

    /**
     * Saving today's date hides the banner, and checkEmailSubscribeStatus keeps it hidden for the
     * rest of that day.
     */
    @OnClick(R.id.ivEmailSubScribeDelete)
    public void onViewClicked() {
        new SPUtils(requireActivity(), "xsjy").putString("email_subscribe_remind_date_interactive", DateUtil.getNowTime2());
        layoutEmailSubscribe.setVisibility(View.GONE);
    }


    /*
    *
    * 响应事件
    * */

    private void doAsk( final int position) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The keyboard is forced open first; the submit later reads currSelect, which this sets.
        currSelect = position;
    }

    /**
     * currSelect is set before the like check, so the success callback and the already-liked check
     * use this row.
     */
    private void doZan(View view, final int position) {
        currSelect = position;
        if (!dataSource.get(currSelect).isCanEncourage()) {
            ToastUtils.showLongToast(getContext(), "已经点过赞了，亲～");
        } else {
            giveTheThumsUp(view);
        }
    }

}
