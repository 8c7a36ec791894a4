/*
 * Shows an FAQ screen with three modes: a help-center panel, a category's answers loaded by id,
 * and keyword search results, all sharing one RecyclerView fed by FAQAdapter. Clicks arrive in
 * onClick, which switches which panel is visible through setView or direct setVisibility calls and
 * then starts a request through RxHttpManager. The request callbacks replace the fAQList field and
 * hand it to the adapter. The item click handler reads that same field to expand one answer at a
 * time.
 */
package com.stone.secure.module.me.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseActivity {
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_integral_faq)
    TextView tvIntegralFaq;
    @BindView(R.id.tv_goldPoint_faq)
    TextView tvGoldPointFaq;
    @BindView(R.id.tv_level_faq)
    TextView tvLevelFaq;
    @BindView(R.id.tv_helpCenter)
    TextView tvHelpCenter;
    @BindView(R.id.tv_secondary_title)
    TextView tvSecondaryTitle;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.rv_faq_list)
    RecyclerView rvFaqList;
    @BindView(R.id.tv_manual_solution)
    TextView tvManualSolution;
    private List<FAQEntity.FAQBean> fAQList = new ArrayList<>();
    private FAQAdapter faqAdapter;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("常见问题");

        // Adds a toolbar action that opens customer service, the same call the tv_manual_solution
        // button makes.
        mTitleAction1.setVisibility(View.VISIBLE);
        mTitleAction1.setImageResource(R.mipmap.icon_faq_kf);
        mTitleAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SysUtil.handleCustomerService(FAQActivity.this);
            }
        });
    }

    @Override
    protected void initArgument() {
        super.initArgument();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to the six listed views; those
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvFaqList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the field's current list; later loads swap in another list through
        // setNewData rather than adding to this one.
        faqAdapter = new FAQAdapter(fAQList);
        View empty_inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_faq, null);
        // BaseQuickAdapter shows this layout in place of rows whenever its data is empty, as after
        // a cleared search or a failed category load.
        faqAdapter.setEmptyView(empty_inflate);
        rvFaqList.setAdapter(faqAdapter);
        faqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row, then collapses every other row, so at most one answer is
                // open. Tapping an already open row closes it and leaves none open. The rows come
                // from fAQList, which refers to the list last handed to the adapter, so positions
                // line up.
                fAQList.get(position).isShow = !fAQList.get(position).isShow;
                for (int i = 0; i < fAQList.size(); i++) {
                    if (i != position) {
                        fAQList.get(i).isShow = false;
                    }
                }
                // A full refresh is used because up to two rows change on one tap: the tapped one
                // and any row that was open before.
                faqAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_helpCenter, R.id.tv_level_faq, R.id.tv_search, R.id.tv_integral_faq, R.id.tv_goldPoint_faq, R.id.tv_manual_solution})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // An empty query returns to the help-center panel instead of searching. Text made
                // only of spaces is not empty, so it is sent as a search.
                if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
                    setView(View.VISIBLE, View.GONE);
                    SysUtil.hideKeyboard(etSearchContent);
                    return;
                }
                rvFaqList.setVisibility(View.VISIBLE);
                llCenter.setVisibility(View.GONE);
                llGuide.setVisibility(View.GONE);
                // Clearing before the request blanks old results at once. The search failure
                // callback does nothing, so a failed search leaves this empty list, and the empty
                // view, showing.
                fAQList.clear();
                faqAdapter.setNewData(fAQList);
                getFAQKeyWords(etSearchContent.getText().toString());
                break;
            case R.id.tv_helpCenter:
                // Returns to the help-center panel and drops any loaded answers, so they do not
                // reappear the next time the list is shown.
                fAQList.clear();
                faqAdapter.setNewData(fAQList);
                setView(View.VISIBLE, View.GONE);
                break;
            // Category taps do not clear the list first. If the request fails, the list is emptied
            // so the empty view shows under the new title.
            case R.id.tv_integral_faq:
                setView(View.GONE, View.VISIBLE);
                tvSecondaryTitle.setText("积分相关");
                getFAQList("49");
                break;
            case R.id.tv_goldPoint_faq:
                setView(View.GONE, View.VISIBLE);
                tvSecondaryTitle.setText("赠金点相关");
                getFAQList("50");
                break;
            case R.id.tv_level_faq:
                setView(View.GONE, View.VISIBLE);
                tvSecondaryTitle.setText("账户等级相关");
                getFAQList("51");
                break;
            case R.id.tv_manual_solution:
                SysUtil.handleCustomerService(this);
                break;
            default:
                break;
        }
    }

    // The list shares its visibility with the guide section.
    private void setView(int llCenter, int llGuide) {
        // Example: setView(VISIBLE, GONE) shows the center panel and hides both the guide and the
        // list; setView(GONE, VISIBLE) does the reverse.
        this.llCenter.setVisibility(llCenter);
        this.llGuide.setVisibility(llGuide);
        this.rvFaqList.setVisibility(llGuide);
    }

    /**
     * Loads one category's answers. On success the response items become the list; on failure an
     * empty list replaces whatever was there.
     */
    private void getFAQList(String categoryId) {
        RxHttpManager.getFAQList(categoryId, new XACommonObjCallback<FAQEntity>(FAQEntity.class) {
            @Override
            public void onSuccess(FAQEntity faqEntity) {
                fAQList = faqEntity.items;
                faqAdapter.setNewData(fAQList);
            }

            @Override
            public void onFailure(Exception e) {
                fAQList = new ArrayList<>();
                faqAdapter.setNewData(fAQList);
            }
        });
    }

    /**
     * Searches by keyword. The keyboard is hidden only after a successful response, so it stays
     * open when the request fails.
     */
    private void getFAQKeyWords(String keyWords) {
        RxHttpManager.getFAQKeyWords(keyWords, new XACommonObjCallback<FAQEntity>(FAQEntity.class) {
            @Override
            public void onSuccess(FAQEntity faqEntity) {
                fAQList = faqEntity.items;
                faqAdapter.setNewData(fAQList);
                SysUtil.hideKeyboard(etSearchContent);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public String getScreenName() {
        return "常见问题";
    }
}
