/*
 * Lists a user's coupons in one of two modes, chosen by the "type" argument: TYPE_ALL rows show a
 * use button and the header shows two counts, while TYPE_PROFITED rows show a withdraw button and
 * the header shows two dollar amounts. A pull-to-refresh runs fetch, which loads the header
 * figures and page 1 of the list. The adapter's load-more callback fetches later pages, with
 * mPageIndex holding the next page number to request. Row taps open other screens, send withdraw
 * or "seen" requests, and redraw only the touched row. The fragment registers with EventBus in
 * initView and unregisters in onDestroyView, so onCouponOrderEvent is only delivered while the
 * view exists.
 */
package com.stone.secure.module.me.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.bean.coupon.CouponEntitiesWrapper;
import com.stone.secure.bean.coupon.CouponEntity;
import com.stone.secure.bean.coupon.CouponProfitLossEntity;
import com.stone.secure.bean.coupon.CouponProfitTotalEntity;
import com.stone.secure.bean.coupon.CouponWithdrawEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.coupon.CouponOrderEvent;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.TopicLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type field picks the request, header text, empty view and row layout, and is fixed once
 * initView has read the arguments.
 */
public class CouponFragment extends ViewPagerBaseFragment {

    /**
     * Mode values passed to newInstance; TYPE_PROFITED is 1, and fetchCoupon and MyAdapter also
     * test the raw value 0 for the all mode.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PROFITED = TYPE_ALL + 1;
    /**
     * Rows requested per page; load-more stops once a page comes back empty.
     */
    private static final int PAGE_SIZE = 10;

    //顶部tab页面
    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTookCount)
    TextView mTvTookCount;
    @BindView(R.id.tvTakeCount)
    TextView mTvTakeCount;

    private int type;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * At most one coupon dialog is kept here; every show method dismisses the previous one first,
     * and onDestroyView dismisses the last.
     */
    private Dialog mDialog;

    /**
     * Stores the mode in the arguments bundle so it is read back in initView, including after the
     * fragment is recreated.
     */
    public static CouponFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initView(View root) {
        // A missing argument falls back to 0, which is TYPE_ALL.
        type = getArguments().getInt("type", 0);

        // Zeros fill the header until fetchCouponProfitTotal or fetchCouponWithdrawal answers and
        // calls initTitleTab again.
        initTitleTab(0, 0);
        initRefreshLayout();
        // Registration here is paired with unregister in onDestroyView; registering twice without
        // that would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    /**
     * In TYPE_ALL the values are cast to int and shown as counts, so 3.9 shows as 3; in
     * TYPE_PROFITED they go through the _dollar format unchanged.
     */
    private void initTitleTab(double took, double take) {
        if (type == TYPE_ALL) {
            tvLeftTitle.setText(R.string.coupon_all_title1);
            tvRightTitle.setText(TextUtils.Base64BaseToDefaultApi(getContext().getString(R.string.coupon_all_title2)));
            mTvTookCount.setText(getString(R.string.coupon_all_title_val, (int) took));
            mTvTakeCount.setText(getString(R.string.coupon_all_title_val, (int) take));
        } else if (type == TYPE_PROFITED) {
            tvLeftTitle.setText(R.string.couponTook);
            tvRightTitle.setText(R.string.couponTake);
            mTvTookCount.setText(getString(R.string._dollar, took));
            mTvTakeCount.setText(getString(R.string._dollar, take));
        }
    }

    @Override
    public void fetchData() {
        // Starts the refresh animation after 300 ms, and the refresh listener set in
        // initRefreshLayout then calls fetch, so data loading always goes through the header.
        mRefreshLayout.autoRefresh(300);
    }


    /**
     * The header request and the list request run independently, and either may finish first.
     */
    private void fetch() {
        fetchTitleTabData();
        fetchCoupon(false);
    }

    /**
     * On load-more with an adapter already attached, the page is appended; otherwise (refresh,
     * first load or failure) a new adapter replaces the old one, so earlier rows are dropped and
     * all listeners and the empty view are set again.
     */
    private void initRecycler(boolean isLoadmore, List<CouponEntity> list) {
        if (isLoadmore && mRecyclerView.getAdapter() != null) {
            ((MyAdapter) mRecyclerView.getAdapter()).addData(list);
            loadMoreFinish(isLoadmore, list);
            return;
        }
        MyAdapter adapter = new MyAdapter(requireContext(), R.layout.item_all_coupon, type, list);
        mRecyclerView.setAdapter(adapter);


        // Load-more is wired to the RecyclerView here and asks fetchCoupon for the page held in
        // mPageIndex.
        adapter.setOnLoadMoreListener(() -> {
            fetchCoupon(true);
        }, mRecyclerView);

        // A tap on the row body opens the rule screen for the coupon id and then clears the row's
        // new mark if it is still set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CouponRuleActivity.startActivityToSelf(getContext(), ((CouponEntity) adapter1.getData().get(position)).id);
            updateCouponRedState(type == TYPE_PROFITED, ((CouponEntity) adapter1.getData().get(position)), position);
        });

        // The child ids come from addOnClickListener in the adapter: tvProfit only in
        // TYPE_PROFITED rows, tvUse only in TYPE_ALL rows; either tap also clears the new mark.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tvProfit) {
                applyCouponWithdraw(((CouponEntity) adapter1.getData().get(position)), position);
            } else if (view.getId() == R.id.tvUse) {
                CouponEntity couponEntity = ((CouponEntity) adapter1.getData().get(position));
                CouponOpenOrderActivity.startActivityToSelf(getContext(),
                        couponEntity.id,
                        couponEntity.symbols,
                        ((CouponEntity) adapter1.getData().get(position)).money);
            }

            updateCouponRedState(type == TYPE_PROFITED, ((CouponEntity) adapter1.getData().get(position)), position);
        });
        adapter.setLoadMoreView(new TopicLoadingMoreView(R.layout.layout_coupon_loading_more));
        // The empty view is shown by the adapter whenever its data list is empty, which includes
        // after a failed request.
        adapter.setEmptyView(createEmptyView());
    }

    private View createEmptyView() {
        View mEmptyView;
        if (type == TYPE_ALL) {
            mEmptyView = View.inflate(getContext(), R.layout.layout_coupon_all_empty, null);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
            // The TYPE_ALL empty text depends on an app setting: value 1 picks couponEmptyTip1,
            // anything else couponEmptyTip2.
            int msgId = AppSettingUtil.getInstance().get().getIsUserOpenAccountGiveCoupon() == 1 ? R.string.couponEmptyTip1 : R.string.couponEmptyTip2;
            tvEmpty.setText(msgId);
        } else {
            mEmptyView = View.inflate(getContext(), R.layout.layout_coupon_profit_empty, null);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(Api.Base64BaseToDefaultApi("5pqC5peg5Y+v5o+Q5Y+W55uI5Yip"));
        }

        return mEmptyView;
    }

    private void initRefreshLayout() {
        // Every refresh, whether pulled or started by autoRefresh, reloads both the header and
        // page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> fetch());

        // While the header is dragged or released, the list's top margin follows the drag so the
        // content moves with the header.
        mRefreshLayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.i(TAG, "onHeaderPulling: " + percent + " " + offset);
                updateLayoutParams(percent, offset, headerHeight);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.i(TAG, "onHeaderReleasing: " + percent + " " + offset);
                updateLayoutParams(percent, offset, headerHeight);
            }
        });
    }

    /**
     * The margin tracks the drag offset up to a full pull and then holds at the header height;
     * with a 100 px header, percent 0.5 at offset 50 gives 50, and percent 1.4 at offset 140 gives
     * 100.
     */
    private void updateLayoutParams(float percent, int offset, int headerHeight) {
        if (mRefreshLayout == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.topMargin = percent <= 1.0 ? offset : headerHeight;
        mRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * After a load-more, an empty page ends paging (loadMoreEnd) and any other page re-arms it;
     * after a refresh, load-more is simply re-enabled.
     */
    private void loadMoreFinish(boolean isLoadmore, List<CouponEntity> list) {
        if (isLoadmore) {
            if (list.isEmpty()) {
                ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreEnd();
            } else {
                ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreComplete();
            }
        } else {
            enableLoadMore();
        }
    }

    private void enableLoadMore() {
        ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreComplete();
    }


    /**
     * The raw value 0 (TYPE_ALL) selects the all-coupons request; every other mode uses the
     * profited list.
     */
    private void fetchCoupon(boolean isLoadmore) {
        if (type == 0) {
            fetchUsefulCoupon(isLoadmore);
        } else {
            fetchProfitedCoupon(isLoadmore);
        }
    }

    private void fetchTitleTabData() {
        if (type == TYPE_ALL) {
            fetchCouponProfitTotal();
        } else {
            fetchCouponWithdrawal();
        }
    }

    private void fetchUsefulCoupon(boolean isLoadmore) {
        // A refresh always asks for page 1, while load-more asks for mPageIndex; for example, a
        // refresh that returns rows leaves mPageIndex at 2, and the next load-more asks for page
        // 2.
        int offsets = isLoadmore ? mPageIndex : 1;
        mPageIndex = offsets;
        RxHttpManager.Coupon.getCouponUseful(offsets, PAGE_SIZE, new CommonObjCallback<CouponEntitiesWrapper>(CouponEntitiesWrapper.class) {
            @Override
            public void onSuccess(CouponEntitiesWrapper result) {
                Log.i(TAG, "onSuccess: " + result);
                // A null bound view means the view is gone, so the late response is dropped.
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh(300);
                initRecycler(isLoadmore, result.list);
                // The pre-increment moves mPageIndex to the next page only when rows came back; an
                // empty page leaves it unchanged, and loadMoreFinish then ends paging.
                mPageIndex = result.list.isEmpty() ? mPageIndex : ++mPageIndex;
                loadMoreFinish(isLoadmore, result.list);
            }

            @Override
            public void onFailure(Exception e) {
                if (mRefreshLayout == null) return;
                // On failure the list is replaced by an empty adapter even during load-more, so
                // the empty view appears and a network-error toast is shown.
                initRecycler(false, new ArrayList<>());
                mRefreshLayout.finishRefresh(300);
                showToast("网络异常，请重试");
                HsLogUtil.e(TAG, "onFailure" + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void fetchProfitedCoupon(boolean isLoadmore) {
        // Same paging rules as fetchUsefulCoupon, applied to the profited list request.
        int offsets = isLoadmore ? mPageIndex : 1;
        mPageIndex = offsets;
        RxHttpManager.Coupon.getCouponProitedList(offsets, PAGE_SIZE, new CommonObjCallback<CouponEntitiesWrapper>(CouponEntitiesWrapper.class) {
            @Override
            public void onSuccess(CouponEntitiesWrapper list) {
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh(300);
                initRecycler(isLoadmore, list.list);
                // Advances the next page only when the returned list has rows.
                mPageIndex = list.list.isEmpty() ? mPageIndex : ++mPageIndex;
                loadMoreFinish(isLoadmore, list.list);
            }

            @Override
            public void onFailure(Exception e) {
                if (mRefreshLayout == null) return;
                initRecycler(false, new ArrayList<>());
                mRefreshLayout.finishRefresh(300);
                showToast("网络异常，请重试");
                HsLogUtil.e(TAG, "onFailure" + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void fetchCouponWithdrawal() {
        RxHttpManager.Coupon.getCouponWithdrawal(new CommonObjCallback<CouponProfitLossEntity>(CouponProfitLossEntity.class) {
            @Override
            public void onSuccess(CouponProfitLossEntity entity) {
                if (mRefreshLayout == null) return;
                // The two amounts fill the TYPE_PROFITED header slots in order: left value first,
                // right value second.
                initTitleTab(entity.withdrawalMoney, entity.noWithdrawal);
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "withdrawal data error " + e.getMessage());
                showToast("网络异常，请重试");
            }
        });
    }

    private void fetchCouponProfitTotal() {
        // Uses the account held by UserManager; the two totals fill the TYPE_ALL header as
        // whole-number counts.
        RxHttpManager.Coupon.getCouponProfitTotalNumber(UserManager.instance().getAccount(), new CommonObjCallback<CouponProfitTotalEntity>(CouponProfitTotalEntity.class) {
            @Override
            public void onSuccess(CouponProfitTotalEntity entity) {
                if (mRefreshLayout == null) return;
                initTitleTab(entity.getCouponTotal(), entity.getCouponExtractTotal());
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "CouponProfitTotal data error " + e.getMessage());
                showToast("网络异常，请重试");
            }
        });
    }


    /**********************
     * 优惠券动作请求begin
     *********************/
    private void applyCouponWithdraw(CouponEntity entity, int pos) {
        // The loading dialog is dismissed on both success and failure, before any view check.
        showLoadingDialog("");
        RxHttpManager.Coupon.applyCouponWithdraw(entity.id, new CommonObjCallback<CouponWithdrawEntity>(CouponWithdrawEntity.class) {
                    @Override
                    public void onSuccess(CouponWithdrawEntity result) {
                        dismissLoadingDialog();
                        if (mRecyclerView == null) return;
                        // Shows the dialog that matches the returned status even when it is not 1.
                        showWithdrawTip(result.status, result.tip);

                        if (result.status == 1) {
                            // Status 1 moves the row to withdrawalStatus 3,
                            // MyAdapter.TYPE_APPLIED, so the redraw disables the button, which is
                            // only enabled for statuses 1 and 2.
                            entity.withdrawalStatus = 3;
                            mRecyclerView.getAdapter().notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast(getContext(), "申请提取失败，请重试");
                    }
                });
    }

    private void updateCouponRedState(boolean isProfit, CouponEntity entity, int pos) {
        // The request is sent only while the row is still new for this tab. The profited tab
        // sends orderId, and the all tab sends id.
        if (!(isProfit ? entity.isNewProfit : entity.isNew)) {
            return;
        }

        RxHttpManager.Coupon.applyCouponRed(isProfit, isProfit ? entity.orderId : entity.id, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The server's Boolean becomes the new value of both flags, and the row at pos is
                // redrawn.
                updateNewFalg(entity, aBoolean, pos);
                Log.i(TAG, "onSuccess: update red " + aBoolean);
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, " update red error !\n" + e.getMessage());
            }
        });
    }


    /**********************
     * 优惠券动作请求end
     *********************/
    private void showWithdrawTip(int status, String tip) {
        // Status 1 shows the success dialog, 2 the deposit-error dialog, 3 the deposit-needed
        // dialog and 4 the trade-count dialog with zero values; any other status shows nothing.
        switch (status) {
            case 1:
                showCanTakeDialog(tip);
                break;
            case 2:
                showDepostError(tip);
                break;
            case 3:
                showNotDipositDialog(tip);
                break;
            case 4:
                showTradeNumNotEnoughDialog(tip, 0, 0);
                break;
        }
    }

    /*********************************
     * CouponDialog
     * begin
     ********************************/

    private void showNotDipositDialog(String tip) {
        // Uses the server tip when it is non-empty and a resource text otherwise; the second
        // button ("点击存款") closes the dialog and opens the payment flow through PayHelper.
        dimissDialog();
        mDialog = CouponDialogHelper.createBase1Dialog(getContext(),
                android.text.TextUtils.isEmpty(tip) ? TextUtils.Base64BaseToDefaultApi(getString(R.string.couponTakeTip1)) : tip,
                "关闭",
                "点击存款",
                v -> dimissDialog(),
                v -> {
                    dimissDialog();
                    PayHelper.goToPay(getContext());
                });
        mDialog.show();
    }

    /**
     * The message joins a fixed prefix with couponTakeTip2 formatted with outOfDate; both buttons
     * close the dialog, and the second also opens payment.
     */
    private void showOutOfDateDepositDialog(int outOfDate) {
        dimissDialog();
        mDialog = CouponDialogHelper.createBase1Dialog(getContext(),
                Api.Base64BaseToDefaultApi("5bCK5pWs55qE55So5oi377yM5oKo6ZyA6KaB5a6M5oiQ5Lul5LiL5pON5L2c5pa55Y+v5o+Q5Y+W5Y+v5Y+W5Y2h5Yi455uI5Yip77yaXG4tIA==") + getString(R.string.couponTakeTip2, outOfDate),
                "关闭",
                "点击存款",
                v -> dimissDialog(),
                v -> {
                    dimissDialog();
                    PayHelper.goToPay(getContext());
                });

        mDialog.show();
    }

    /**
     * An empty tip is replaced by the fixed prefix plus couponTakeTip3 formatted with tradeNum and
     * then tmpAmount; the second button ("查看行情") returns to MainActivity.
     */
    private void showTradeNumNotEnoughInDayDialog(String tip, int tradeNum, float tmpAmount) {
        dimissDialog();
        mDialog = CouponDialogHelper.createBase1Dialog(getContext(),
                android.text.TextUtils.isEmpty(tip) ? Api.Base64BaseToDefaultApi("5bCK5pWs55qE55So5oi377yM5oKo6ZyA6KaB5a6M5oiQ5Lul5LiL5pON5L2c5pa55Y+v5o+Q5Y+W5Y+v5Y+W5Y2h5Yi455uI5Yip77yaXG4tIA==") +
                        getString(R.string.couponTakeTip3, tradeNum, tmpAmount) : tip,
                "关闭",
                "查看行情",
                v -> dimissDialog(),
                v -> {
                    dimissDialog();
                    goToMain();
                });

        mDialog.show();
    }

    /**
     * The parameter order here is (tip, tmpAmount, tradeNum), yet the format receives tradeNum
     * first; showWithdrawTip passes zeros for both.
     */
    private void showTradeNumNotEnoughDialog(String tip, float tmpAmount, int tradeNum) {
        dimissDialog();
        mDialog = CouponDialogHelper.createBase1Dialog(getContext(),
                android.text.TextUtils.isEmpty(tip) ? getString(R.string.couponTakeTip4, tradeNum, tmpAmount) + Api.Base64BaseToDefaultApi("77yM6K+l5Y2h5Yi455uI5Yip5bey5aSx5pWI44CC") : tip,
                "关闭",
                "查看行情",
                v -> dimissDialog(),
                v -> {
                    dimissDialog();
                    goToMain();
                });
        mDialog.show();
    }

    private void showCanTakeDialog(String tip) {
        dimissDialog();
        // The single-button dialog only closes itself; the true flag is handed to
        // CouponDialogHelper as given.
        mDialog = CouponDialogHelper.createBase2Dialog(getContext(),
                android.text.TextUtils.isEmpty(tip) ? Api.Base64BaseToDefaultApi(getString(R.string.couponTakeTip5)) : tip,
                "确定",
                true,
                v -> dimissDialog());
        mDialog.show();
    }

    private void showDepostError(String tip) {
        dimissDialog();
        // Same layout as showCanTakeDialog with the same fallback text, but the button reads "关闭"
        // (close).
        mDialog = CouponDialogHelper.createBase2Dialog(getContext(),
                android.text.TextUtils.isEmpty(tip) ? Api.Base64BaseToDefaultApi(getString(R.string.couponTakeTip5)) : tip,
                "关闭",
                true,
                v -> dimissDialog());
        mDialog.show();
    }

    private void goToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, clearing the activities above
        // it instead of stacking a new one, and the "jumpIndex" extra of 1 goes with the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpIndex", 1);
        getActivity().startActivity(intent);
    }

    /*********************************
     * CouponDialog
     * end
     ********************************/

    private void dimissDialog() {
        // Dismisses without clearing mDialog, so calling it again on an already dismissed dialog
        // is harmless.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Linear search over the adapter's rows that returns the first match by couponOrderId, or null
     * when none matches; it needs an adapter to be attached.
     */
    private CouponEntity filterCouponEntity(int couponOrderId) {
        CouponEntity entity = null;
        List<CouponEntity> list = ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).getData();

        for (CouponEntity couponEntity : list) {
            if (couponEntity.couponOrderId == couponOrderId) {
                entity = couponEntity;
                break;
            }
        }

        return entity;
    }

    /**
     * Returns the index of the first matching row, or 0 when none matches; onCouponOrderEvent only
     * calls it after filterCouponEntity has found a row.
     */
    private int filterCouponEntityPos(int couponOrderId) {
        List<CouponEntity> list = ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).getData();
        int pos = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).couponOrderId == couponOrderId) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    private void updateNewFalg(CouponEntity entity, boolean isNew, int pos) {
        // Both flags are set together, so a row cleared in one mode also reads as cleared in the
        // other.
        entity.isNew = isNew;
        entity.isNewProfit = isNew;
        if (mRecyclerView != null) mRecyclerView.getAdapter().notifyItemChanged(pos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps EventBus from delivering order events to a fragment whose views
        // are gone; the open dialog is dismissed as well.
        EventBus.getDefault().unregister(this);
        dimissDialog();
    }


    /**
     * Delivered on the main thread because it changes adapter data and redraws a row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponOrderEvent(CouponOrderEvent event) {
        CouponEntity entity = filterCouponEntity(event.couponId);
        if (entity != null && event.isSuccess && entity.couponOrderId == event.couponId) {
            // Status 2 is MyAdapter.TYPE_USEING, so the redrawn row shows the second label and
            // background and a disabled use button.
            entity.useCouponStatus = 2;
            mRecyclerView.getAdapter().notifyItemChanged(filterCouponEntityPos(event.couponId));
        }
    }

    /**
     * Binds one coupon row; the mode passed in picks the label array, the background array, and
     * which half of the row is filled.
     */
    static class MyAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

        /**
         * Indexed by status minus 1: useCouponStatus in TYPE_ALL, withdrawalStatus in
         * TYPE_PROFITED.
         */
        private String[] typeStrings;
        /**
         * Five backgrounds per mode, in the same order as typeStrings, so each status indexes both
         * arrays alike.
         */
        private int[] typesColors;

        /**
         * Values of useCouponStatus; only TYPE_USE enables the use button, and TYPE_INVAILID
         * disables the left and right images.
         */
        static final int TYPE_USE = 1;
        static final int TYPE_USEING = 2;
        static final int TYPE_DISABLE = 3;
        static final int TYPE_USED = 4;
        static final int TYPE_INVAILID = 5;

        /**
         * Values of withdrawalStatus; only TYPE_APPLY and TYPE_APPLAY_AGAIN enable the withdraw
         * button, and TYPE_APPLAY_AGAIN also shows the apply-again tip.
         */
        static final int TYPE_APPLY = 1;
        static final int TYPE_APPLAY_AGAIN = 2;
        static final int TYPE_APPLIED = 3;
        static final int TYPE_WITHDRAW = 4;
        static final int TYPE_WITHDRAW_OK = 5;

        static final int TYPE_NOT_DEPOSIT = 1;
        static final int TYPE_DEPOSIT_WITH_DAY = 2;
        static final int TYPE_TRADE_AFTER_DAY_VOLUMN = 3;
        static final int TYPE_TRADE_NOT_ENOUGH_WITH_DAY_VOLUMN = 4;
        static final int TYPE_OUT_OF_DATE = 5;
        private String[] couponTypeStrings;

        /**
         * Maps the digit count of the amount text to a layout id: 1 to 4 map one-to-one, 5 or more
         * share layout_5, and 0 or less fall back to layout_1.
         */
        private int getLayoutId(int moneyLength) {
            if (moneyLength == 1) {
                return R.id.layout_1;
            } else if (moneyLength == 2) {
                return R.id.layout_2;
            } else if (moneyLength == 3) {
                return R.id.layout_3;
            } else if (moneyLength == 4) {
                return R.id.layout_4;
            } else if (moneyLength >= 5) {
                return R.id.layout_5;
            } else {
                return R.id.layout_1;
            }
        }

        private int type = 0;

        MyAdapter(Context context, int layoutResId, int type, List<CouponEntity> data) {
            super(layoutResId, data);
            // The mode is tested as the raw 0 here; any other value picks the profited labels.
            typeStrings = context.getResources().getStringArray(type == 0 ?
                    R.array.couponTypeAll
                    : R.array.couponTypeProfited);
            this.type = type;
            typesColors = type == 0 ? new int[]{R.drawable.bg_r14_f73d2b, R.drawable.bg_r14_33f73d2b, R.drawable.bg_r14_dddddd, R.drawable.bg_r14_dddddd, R.drawable.bg_r14_dddddd}
                    : new int[]{R.drawable.bg_r14_d2a765, R.drawable.bg_r14_d2a765, R.drawable.bg_r14_33d2a765, R.drawable.bg_r14_dddddd, R.drawable.bg_r14_dddddd};

            couponTypeStrings = context.getResources().getStringArray(R.array.couponType);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponEntity item) {
            // The left amount area is set for every row before the mode-specific right half is
            // filled.
            initLeftLayout(helper, item);

            init(helper, item);
        }


        private void init(BaseViewHolder holder, CouponEntity item) {
            //构建两种样式的item
            if (type == CouponFragment.TYPE_ALL) {
                initItemsCouponAll(holder, item);
            } else {
                initItemsCouponProfit(holder, item);
            }
        }


        private void setRightContentVisible(BaseViewHolder holder, int withdrawalStatus) {
            // In BaseQuickAdapter, setGone with true makes a view visible and with false makes it
            // gone, so only the half matching the mode is shown.
            holder.setGone(R.id.layoutAll, type == CouponFragment.TYPE_ALL);
            holder.setGone(R.id.layoutProfit, type != CouponFragment.TYPE_ALL);
            holder.setGone(R.id.tvApplyAgainTip, type != CouponFragment.TYPE_ALL && withdrawalStatus == TYPE_APPLAY_AGAIN);
        }

        private void initItemsCouponAll(BaseViewHolder helper, CouponEntity item) {
            setRightContentVisible(helper, item.withdrawalStatus);
            // The flag icon shows for new rows and also for rows with TYPE_INVAILID status, using
            // a per-symbol-type image.
            helper.setGone(R.id.imgNewFlag, item.useCouponStatus == TYPE_INVAILID || item.isNew);
            helper.setImageResource(R.id.imgNewFlag, getImageResId(item.symbolType))
                    .getView(R.id.imgLeft).setEnabled(!(item.useCouponStatus == TYPE_INVAILID));
            helper.getView(R.id.imgRight).setEnabled(!(item.useCouponStatus == TYPE_INVAILID));

            helper.setText(R.id.tvNum, item.name)
                    .setText(R.id.tvDesc, item.description)
                    .setText(R.id.tvStartDate, parseTime(item.startTime))
                    .setText(R.id.tvEndDate, parseTime(item.endTime))
                    .setText(R.id.tvUse, typeStrings[item.useCouponStatus - 1])
                    .setTextColor(R.id.tvUse, mContext.getResources().getColor(item.useCouponStatus == TYPE_USEING ? R.color.can_not_trade_text_color_n : R.color.white))
                    .setBackgroundRes(R.id.tvUse, typesColors[item.useCouponStatus - 1])
                    .getView(R.id.tvUse).setEnabled(item.useCouponStatus == TYPE_USE);
            // Registers tvUse so its taps reach the fragment's child-click listener.
            helper.addOnClickListener(R.id.tvUse);
        }

        private void initItemsCouponProfit(BaseViewHolder helper, CouponEntity item) {
            setRightContentVisible(helper, item.withdrawalStatus);
            try {
                // The label and background indexes are clamped at 0, so a withdrawalStatus of 0 or
                // below reuses the first entry.
                helper.setGone(R.id.imgNewFlag, item.isNewProfit)
                        .setImageResource(R.id.imgNewFlag, R.drawable.ic_coupon_profit_new)
                        .setText(R.id.tvCouponType, couponTypeStrings[1])
                        .setText(R.id.tvUseTime, parseTime(item.userTime))
                        .setText(R.id.tvCloseTime, parseTime(item.closeTime))
                        .setText(R.id.tvTakeWay, item.withdrawalWay)
                        .setText(R.id.tvProfit, typeStrings[item.withdrawalStatus - 1 >= 0 ? item.withdrawalStatus - 1 : 0])
                        .setBackgroundRes(R.id.tvProfit, typesColors[item.withdrawalStatus - 1 >= 0 ? item.withdrawalStatus - 1 : 0])
                        .setTextColor(R.id.tvProfit, mContext.getResources().getColor(item.withdrawalStatus == TYPE_APPLIED ? R.color.text_color_d2a765 : R.color.white))
                        .getView(R.id.tvProfit).setEnabled(item.withdrawalStatus == TYPE_APPLY || item.withdrawalStatus == TYPE_APPLAY_AGAIN);
                helper.addOnClickListener(R.id.tvProfit);

                // The profit is cast to float before the _dollar format.
                helper.setText(R.id.tvTakeCount, mContext.getResources().getString(R.string._dollar, (float) item.profit));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        private void initLeftLayout(BaseViewHolder helper, CouponEntity item) {
            // The digit count of the amount text decides which layout holds it; for example, "50"
            // has length 2, so layout_2 gets the text as its second child.
            String s = String.valueOf(item.money);
            ViewGroup layout = (ViewGroup) helper.getView(getLayoutId(s.length()));
            TextView textView2 = (TextView) layout.getChildAt(1);
            textView2.setText(s);
            ViewGroup layoutContent = (ViewGroup) helper.getView(getLayoutId(s.length())).getParent();

            //只显示与金额位数对应的布局，位数大于等于5时复用第5个布局
            for (int i = 0; i < layoutContent.getChildCount(); i++) {
                if (i == 0) {
                    continue;
                } else if (i >= 6) {
                    return;
                }
                // Index 5 also stays visible for texts of 5 or more characters, matching
                // getLayoutId's use of layout_5 for them.
                if (i == s.length() || (i == 5 && i <= s.length())) {
                    layoutContent.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    layoutContent.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }


        /**
         * Empty or null input gives an empty string; dashes always become slashes.
         */
        private String parseTime(String oldTime) {
            if (android.text.TextUtils.isEmpty(oldTime)) {
                return "";
            }

            String[] dateTimes = oldTime.split(":");


            // Three colon-separated parts mean seconds are present, so the part after the last
            // colon is cut: "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd HH:mm", while "yyyy-MM-dd
            // HH:mm" is only converted.
            if (dateTimes.length > 2) {
                return oldTime.substring(0, oldTime.lastIndexOf(":")).replace("-", "/");
            } else {
                return oldTime.replace("-", "/");
            }
        }

        private int getImageResId(int symobleType) {
            //type :1贵金属，2能源：3：股指:4:外汇; 5:数字货币
            int resId = R.drawable.ic_coupon_new_flag;
            switch (symobleType) {
                case 1:
                    resId = R.drawable.ic_coupon_metals_flag;
                    break;
                case 2:
                    resId = R.drawable.ic_coupon_energy_flag;
                    break;
                case 3:
                    resId = R.drawable.ic_coupon_indices_flag;
                    break;
                case 4:
                    resId = R.drawable.ic_coupon_forex_flag;
                    break;
                case 5:
                    resId = R.drawable.ic_coupon_new_flag_currency;
                    break;
            }

            return resId;
        }

    }
}
