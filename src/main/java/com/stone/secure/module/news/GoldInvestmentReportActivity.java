/*
 * Shows a list of gold investment report items in a RecyclerView and opens a chosen report as a
 * PDF. loadData fetches the list once. The callback appends the items to dataSource, which is the
 * same list object the adapter was built with in initViews. Tapping an item's "see whole" child
 * view requests storage permissions. The emitted result then calls startJumpPage, which starts
 * PdfFileActivity with that item's URL. A response that arrives before initViews has created the
 * adapter is dropped.
 */
package com.stone.secure.module.news;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.module.news.adapter.GoldInvestmentReportAdapter;
import com.stone.secure.module.researchinstitute.PdfFileActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.GoldInvestmentReportResult;
import com.stone.secure.net.rxnet.result.GoldInvestmentReportWrapper;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.TextUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:GoldInvestmentReportActivity
 * @PackageName:com.stone.secure.module.news
 */
public class GoldInvestmentReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    private Disposable mExternalStorageDisposable;
    private Disposable mDisposable;

    /**
     * Built during field initialisation with the activity itself, so one instance serves every
     * permission request made from this screen.
     */
    private RxPermissions mRxPermissions = new RxPermissions(this);

    /**
     * The Intent carries no extras, so every launch runs the same report request.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GoldInvestmentReportActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_investment_report;
    }

    @Override protected void initToolBar() {
        mTitle.setText(TextUtils.Base64BaseToDefaultApi(getString(R.string.gold_investment_report)));
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoldInvestmentReportAdapter(dataSource);
        // The adapter shows this layout while dataSource is empty, which includes an empty or
        // failed response.
        adapter.setEmptyView(LayoutInflater.from(GoldInvestmentReportActivity.this).inflate(R.layout.layout_empty_report,null));
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private GoldInvestmentReportAdapter adapter;
    /**
     * This same list instance is passed to the adapter in initViews and again to setNewData, so
     * both the activity and the adapter read the same contents.
     */
    List<GoldInvestmentReportResult> dataSource  = new ArrayList<>();
    @Override
    protected void loadData() {
        getData();
    }

    public void getPermissions() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the "see whole" child view react. Positions at or beyond the current list
        // size are skipped, so dataSource.get cannot go out of range.
        if(R.id.tv_see_whole == view.getId()){
            if(dataSource != null && dataSource.size() > position){
                // The subscription is kept in mDisposable. Whatever boolean the request emits, the
                // lambda calls startJumpPage with the tapped position.
                mDisposable = mRxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> startJumpPage(position));
            }
        }
    }

    private void startJumpPage(int position) {
        // Passes the item's URL under "pdf_path" and a fixed title string under "pdf_title", the
        // two keys PdfFileActivity is started with.
        startActivity(new Intent(GoldInvestmentReportActivity.this, PdfFileActivity.class).putExtra("pdf_path",dataSource.get(position).getUrl()).putExtra("pdf_title",TextUtils.Base64BaseToDefaultApi("5oqV6LWE5oql5ZGK")));
    }

    private void getData(){
        // Called with the arguments 1 and 0. Results are appended to dataSource rather than
        // replacing it.
        RxHttpManager.getGoldInvestmentReport(1, 0, new CommonObjCallback<GoldInvestmentReportWrapper>(GoldInvestmentReportWrapper.class) {
            @Override
            public void onSuccess(GoldInvestmentReportWrapper bean) {
                // Returns without touching the list when the adapter is not yet built, the bean is
                // null, or its list is empty according to SysUtil.isNotEmpty.
                if(adapter == null || bean == null || ! SysUtil.isNotEmpty(bean.getList())){
                    return ;
                }
                dataSource.addAll(bean.getList());
                adapter.setNewData(dataSource);
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only printed, and the list keeps whatever it already held.
                e.printStackTrace();
            }
        });
    }


}
