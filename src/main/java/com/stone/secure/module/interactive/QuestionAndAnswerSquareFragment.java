/*
 * Shows a paged list of question-and-answer entries, either the public square or the user's own
 * asks, depending on the TYPE argument set by newInstance. A pull-to-refresh resets pageIndex to
 * 0, and scrolling to the end advances it; both call requestData, whose callback replaces or
 * extends dataSource and sets tip flags on the first entry. The follow-up action shows
 * realTimeAskEditView, and its submit sends the text for the entry at currSelect through
 * postAppendAsk. A successful send posts a CreateAskEvent, which createAsk receives here to
 * refresh again, and login and logout events clear the list and refresh. The EventBus registration
 * in initView is paired with the unregister in onDestroy.
 */
package com.stone.secure.module.interactive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.CreateAskEvent;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.module.dialog.ActiveTipDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.AskAndAnserResult;
import com.stone.secure.net.rxnet.result.AskAndAnswerListResult;
import com.stone.secure.net.rxnet.result.SendAskOrViewPointResult;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.SoftKeyBoardShowOrHideUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.MyLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答广场
 */
public class QuestionAndAnswerSquareFragment extends ViewPagerBaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    /**
     * Becomes null after unbind, so the network callbacks and event subscribers test it before
     * touching views.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Wraps dataSource itself, so clearing or filling dataSource changes what the adapter shows
     * once it is notified.
     */
    private QuestionAndAnswerSquareAdapter adapter;
    private FragmentActivity activity;
    /**
     * Zero-based page number; the offset sent to the server is pageCount * pageIndex, so page 2
     * with 10 per page asks from offset 20.
     */
    private int pageIndex;
    private List<AskAndAnserResult> dataSource = new ArrayList<>();
    /**
     * Page size; a response holding fewer items than this marks the list as ended.
     */
    private int pageCount = 10;
    private View emptyView;
    /**
     * 是否加载完毕
     */
    private boolean isLoadEnd;
    /**
     * Index in dataSource of the entry a follow-up is being written for; postAppendAsk reads it.
     */
    private int currSelect = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_answer_square;
    }


    @Override
    protected void initView(View rootView) {
        activity = getActivity();
        // Must come before any CreateAskEvent, LoginSuccessEvent or LoginOutEvent can reach this
        // fragment.
        EventBus.getDefault().register(this);
        // Inflated without a parent; the adapter shows it while dataSource is empty.
        emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_empty_interactive, null);

        recyclerView.setLayoutManager(new CatchBugLinearLayoutManager(getActivity()));
        adapter = new QuestionAndAnswerSquareAdapter(dataSource);
        recyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0, which sends requestData down its
                // replace-the-list branch.
                pageIndex = 0;
                requestData();
            }

        });

        /**
         * 加载更多
         */
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd) {//滑到最低了 手动刷新一遍
                    // Cleared before autoRefresh so the refresh's own response decides the flag
                    // again.
                    isLoadEnd = false;
                    refreshlayout.autoRefresh();
                } else {
                    // Advanced before the request; onFailure steps it back, so a retry asks for
                    // the same page.
                    pageIndex++;
                    requestData();
                }
            }
        }, recyclerView);

        refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (adapter != null) {
                    // Rebinds every row once the refresh header closes, so the tip flags set on
                    // the first entry are drawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps, as judged by isDoubleClick, are ignored.
                if (isDoubleClick()) {
                    return;
                }
                switch (view.getId()) {

                    case R.id.ll_fresh:
                        // The refresh action inside a row starts the same pull-to-refresh after a
                        // 300 ms delay.
                        refreshlayout.autoRefresh(300);
                        break;

                    //追问
                    case R.id.ll_append_ask:

                        // Prepares the account-exchange helper with doAsk(position) as its success
                        // action, so a completed exchange opens the follow-up input for this row.
                        final ExchangeAccountConfig accountConfig = new ExchangeAccountConfig(null
                                , 0, 1);
                        ExchangeAccountHelper.getInstance().init(activity, accountConfig, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
                            @Override
                            public void onExchangeSuccess() {
                                super.onExchangeSuccess();
                                doAsk(position);
                            }

                        });
                        // A user for whom LoginState.isReal() is false gets a tip dialog, and the
                        // input stays hidden.
                        if (!LoginState.instance().isReal()) {
                            new ActiveTipDialog(getActivity(), "app_interact_login_resreal",
                                    6).show();
                            return;
                        }
                        // Otherwise the row is recorded and the input is shown straight away.
                        currSelect = position;
                        realTimeAskEditView.setVisibility(View.VISIBLE);

                        break;
                    case R.id.ll_open:
                        // A checked box means the text is currently expanded: the tap collapses it
                        // to 4 lines and sets the label to "展开" (expand). An unchecked box lifts
                        // the limit to 10000 lines with the label "收起" (collapse). The box is then
                        // toggled.
                        CheckBox ck = (CheckBox) view.findViewById(R.id.ck_open_close);
                        TextView tvText = (TextView) view.findViewById(R.id.tv_open_close);
                        View view1 = adapter.getViewByPosition(recyclerView,
                                position, R.id.tv_viewpoint);
                        // The row's view can be missing, for example when it is scrolled off
                        // screen, and then the tap does nothing.
                        if (view1 == null || !(view1 instanceof TextView)) {
                            return;
                        }
                        TextView tv = (TextView) view1;
                        tv.setMaxLines(ck.isChecked() ? 4 : 10000);
                        tvText.setText(ck.isChecked() ? "展开" : "收起");
                        ck.setChecked(!ck.isChecked());
                        break;

                }
            }
        });

        // Only the hide event matters: hiding the keyboard also hides and empties the follow-up
        // input, which is how a sent or abandoned follow-up closes.
        SoftKeyBoardShowOrHideUtil.setListener(activity.getWindow().getDecorView(),
                new SoftKeyBoardShowOrHideUtil.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        if (realTimeAskEditView == null) {
                            return;
                        }
                        realTimeAskEditView.setVisibility(View.GONE);
                        realTimeAskEditView.getEditText().setText("");
                    }
                });
        // Asking a new question goes through toOpenReal, which opens the ask screen after the
        // account exchange.
        iv_go_to_ask.setOnClickListener(view -> {
            if (isDoubleClick()) {
                return;
            }
             toOpenReal();

        });

        // Submitting sends the input's text as a follow-up to the entry at currSelect.
        realTimeAskEditView.setOnSumbitListener(new RealTimeAskEditView.OnSumbitListener() {
            @Override
            public void onSumbit() {
                postAppendAsk();
            }
        });


        // Sets the load-more footer, lets the footer be tapped after the list has ended, and shows
        // emptyView while there are no entries.
        adapter.setLoadMoreView(new MyLoadingMoreView());
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(emptyView);
    }

    /**
     * The follow-up input, shown by the follow-up action or doAsk and hidden again by the
     * keyboard-hide listener.
     */
    @BindView(R.id.re_editext)
    RealTimeAskEditView realTimeAskEditView;

    @BindView(R.id.iv_go_to_ask)
    ImageView iv_go_to_ask;


    private void requestData() {
        // Captures the page this request is for. For example, a load-more captures 3, a refresh
        // then sets pageIndex to 0, and because 3 > 0 the late reply is ignored.
        final int requestPage = pageIndex;
        // Sends the account, the page size, whether TYPE equals MyAsk, and the offset pageCount *
        // pageIndex. It relies on newInstance having set the arguments.
        RxHttpManager.getAskAndAnswerList(UserManager.instance().getAccount(), pageCount,
                getArguments().getInt(TYPE) == MyAsk, pageCount * pageIndex,
                new XACommonObjCallback<AskAndAnswerListResult>(AskAndAnswerListResult.class) {
                    @Override
                    public void onSuccess(AskAndAnswerListResult askAndAnswerListResult) {
                        // The response can arrive after unbind has cleared the views. A load-more
                        // reply that a refresh has overtaken is dropped.
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }
                        // Page 0 replaces the whole list.
                        if (requestPage == 0) {
                            // Flags each new item whose id, compared as a string, equals the
                            // current top entry's id as preFrist, marking where the old list
                            // began.
                            if (!SysUtil.isEmpty(dataSource) && askAndAnswerListResult.getItems() != null) {
                                String firstId = dataSource.get(0).getId() + "";
                                for (AskAndAnserResult result : askAndAnswerListResult.getItems()) {
                                    if (firstId.equals(result.getId() + "")) {
                                        result.setPreFrist(true);
                                    } else {
                                        result.setPreFrist(false);
                                    }
                                }
                            }
                            // If the old top entry is still first, nothing new arrived above it,
                            // so that item gets refreshEnd instead. For example, with old top 42,
                            // a reply of [42, 41, ...] sets refreshEnd on item 0, while [43, 42,
                            // ...] leaves preFrist on item 1.
                            if (!SysUtil.isEmpty(askAndAnswerListResult.getItems())
                                    && askAndAnswerListResult.getItems().get(0).isPreFrist()) {
                                askAndAnswerListResult.getItems().get(0).setPreFrist(false);
                                askAndAnswerListResult.getItems().get(0).setRefreshEnd(true);
                            }
                            dataSource.clear();
                            if (askAndAnswerListResult.getItems() != null) {
                                dataSource.addAll(askAndAnswerListResult.getItems());
                            }
                            adapter.notifyDataSetChanged();
                            // Returns the view to the top after the list has been replaced.
                            recyclerView.scrollToPosition(0);
                        } else {
                            if (askAndAnswerListResult.getItems() != null) {
                                // Later pages are appended through the adapter so that it notifies
                                // the new rows itself.
                                adapter.addData(askAndAnswerListResult.getItems());
                            }
                        }
                        // A full page means more may follow. With pageCount 10, 10 items call
                        // loadMoreComplete, while 7 items, or null items, call loadMoreEnd and set
                        // isLoadEnd.
                        if (askAndAnswerListResult.getItems() != null
                                && askAndAnswerListResult.getItems().size() >= pageCount) {
                            adapter.loadMoreComplete();
                            isLoadEnd = false;
                        } else {
                            adapter.loadMoreEnd();
                            isLoadEnd = true;
                        }

                        // Stops the refresh header on every success path that got past the guard.
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }

                        // A failed load-more steps pageIndex back and shows the retry footer.
                        if (requestPage > 0) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        } else {
                            // A failed refresh keeps the old list and marks its first entry with
                            // refreshErr in place of refreshEnd.
                            if (!SysUtil.isEmpty(dataSource)) {
                                dataSource.get(0).setRefreshEnd(false);
                                dataSource.get(0).setRefreshErr(true);
                                adapter.notifyDataSetChanged();

                                if (isLoadEnd) {//滑到最低了 手动刷新一遍
                                    adapter.loadMoreFail();
                                }
                            }
                        }

                        refreshlayout.finishRefresh();
                    }
                });
    }

    /**
     * The value stored under TYPE is compared with MyAsk in requestData; the two constants below
     * are its expected values.
     */
    public static QuestionAndAnswerSquareFragment newInstance(int title) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, title);
        QuestionAndAnswerSquareFragment fragment = new QuestionAndAnswerSquareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes only when the list is still empty, so returning to this page keeps the loaded
     * entries.
     */
    @Override
    public void fetchData() {
        reLoaing();
    }


    /**
     * Needs currSelect to index an existing entry in dataSource, and the account string to parse
     * as an int; Integer.parseInt throws NumberFormatException otherwise.
     */
    private void postAppendAsk() {
        RxHttpManager.postAppendAsk(dataSource.get(currSelect).getId(),
                Integer.parseInt(UserManager.instance().getAccount()),
                realTimeAskEditView.getEditText().getText().toString().trim(),
                new XACommonObjCallback<SendAskOrViewPointResult>(SendAskOrViewPointResult.class) {
                    @Override
                    public void onSuccess(SendAskOrViewPointResult result) {
                        // On success the keyboard is hidden, which also hides and clears the
                        // input. The page is reset, and the CreateAskEvent is received by
                        // createAsk, which refreshes the list. A refused send shows the server's
                        // message in the limit dialog.
                        if (result.isSucceeded()) {
                            ToastUtils.showLongToast(getActivity(), "追问发送成功!");
                            SysUtil.hideKeyboard(realTimeAskEditView.getEditText());
                            pageIndex=0;
                            EventBus.getDefault().post(new CreateAskEvent(-1));
                        } else {
                            showTheAskLimitDialog(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtils.showLongToast(getActivity(), "追问发送失败,请稍后再试!");
                    }
                });
    }


    /**
     * 问答次数限制提醒
     */
    private void showTheAskLimitDialog(String msg) {
        // All three buttons only dismiss the dialog.
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View rightView, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View leftView, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View centerView, Dialog dialog) {
                dialog.dismiss();
            }
        };
        // Shows msg with a single "返回" (back) button.
        ShowDialogUtil.showCloseDaliog(getActivity(), msg,
                "返回", onDialogClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        ExchangeAccountHelper.getInstance().unRegisterLoginRequestHelper();
    }


    /**
     * 创建问答的result
     *
     * @param askAndAnswerResult
     */
    @Subscribe
    public void createAsk(CreateAskEvent askAndAnswerResult) {

        // The null check covers events that arrive after the views have been unbound.
        if (refreshlayout != null) {
            refreshlayout.autoRefresh(300);
        }
    }

    /**
     * 登陆成功的回调
     *
     * @param loginSuccessEvent
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // Events with type 1 are ignored; any other type clears the list and refreshes.
        if (loginSuccessEvent.type == 1) {
            return;
        }
        if (refreshlayout != null) {
            // Clearing first leaves requestData no previous top entry to compare, so no preFrist
            // flags are set.
            dataSource.clear();
            refreshlayout.autoRefresh(300);
        }
    }


    /**
     * 登出的回调
     *
     * @param loginOutEvent
     */
    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent) {
        if (refreshlayout != null) {
            dataSource.clear();
            refreshlayout.autoRefresh(300);
        }

    }


    /**
     * Arguments key for the list type.
     */
    public static final String TYPE = "type";
    /**
     * 问答广场
     */
    public static final int QUESTIONANDANSWERSQUARE = 1;
    /**
     * 我的提问
     */
    public static final int MyAsk = 2;

    private void reLoaing() {
        // Does nothing when entries are already loaded.
        if (SysUtil.isEmpty(dataSource)) {
            if (refreshlayout != null) {
                refreshlayout.autoRefresh(300);
            }
        }
    }

    /**
     * Hands the ask-screen intent to the exchange helper; once the exchange succeeds, goNextPage
     * is called with this activity.
     */
    private void toOpenReal(){
        Intent intent = new Intent(getActivity(), AskQuestionActivity.class);

        final ExchangeAccountConfig accountConfig = new ExchangeAccountConfig(intent, 1, 0);
        ExchangeAccountHelper.getInstance().init(getActivity(), accountConfig, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
            @Override
            public void onExchangeSuccess() {
                super.onExchangeSuccess();
                ExchangeAccountHelper.getInstance().goNextPage(getActivity());
            }

        });
    }

    /**
     * 选择账号的切换账号之后的回调
     */
    private OnChangeAccountInterface onChangeAccountInterface = () -> ExchangeAccountHelper.getInstance()
            .exchangeAccount(getActivity());

    /**
     * Runs as the success action of the account exchange set up for the follow-up tap. It records
     * the row and shows the input that postAppendAsk reads.
     */
    private void doAsk(int position) {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the follow-up input and the keyboard. When it hides again, the keyBoardHide
        // listener hides and clears the input box.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS);
        currSelect = position;
        realTimeAskEditView.setVisibility(View.VISIBLE);
    }
}
