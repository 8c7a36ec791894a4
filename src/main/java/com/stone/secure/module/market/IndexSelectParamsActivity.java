/*
 * Lets the user pick a chart index from a stored list and edit that index's numeric parameters
 * through seek bars. The left list and the parameter list share `data` and `position`.
 * initArgument loads the list and the remembered selection name, initViews turns that name into a
 * position and shows its parameters, and onItemClick moves the position and stores the new name.
 * Save copies each row's seek bar value back into the Params objects, clamped to min and max, then
 * writes the whole list. Recovery resets the values to defaults. PBX, DKBY and QHLSR show a prompt
 * instead of editable rows.
 */
package com.stone.secure.module.market;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.kchart.entity.Index;
import com.stone.secure.kchart.entity.Params;
import com.stone.secure.kchart.util.KParamConfig;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.viewholder.IndexViewHolder;
import com.stone.secure.view.widget.IndexParamsSeekBar;

import java.util.List;

public class IndexSelectParamsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.params_contanier)
    RecyclerView params_contanier;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.bt_recovery)
    Button bt_recovery;
    /**
     * Edits change the Params objects inside this list in place, and both save and recovery write
     * the whole list back, not just the selected index.
     */
    private List<Index> data;
    private AdapterList adapterList;
    private AdapterParams adapterParams;
    /**
     * AdapterList compares every row's name against this to decide the highlight, so it must hold
     * a value before rows are bound.
     */
    private String selectedName;
    /**
     * Index into data of the entry whose parameters are shown; save and recovery act only on
     * data.get(position).
     */
    private int position;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_index;
    }

    @Override
    protected void initArgument() {
        data = GlobalDBManager.getInstance().readIndexList();
        // "BBI" is the fallback used when no selection has been stored yet.
        selectedName = KParamConfig.getIndexSelectName(this,"BBI");
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("设置指标");
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterList = new AdapterList(data);
        recyclerView.setAdapter(adapterList);
        adapterList.setOnItemClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        params_contanier.setLayoutManager(linearLayoutManager);
        // An unmatched name gives position 0, so the first index's parameters are shown while no
        // list row is highlighted. An empty data list makes data.get throw here.
        position = getPositionByName(selectedName);
        adapterParams = new AdapterParams(data.get(position).getParamsList());
        params_contanier.setAdapter(adapterParams);
        // For PBX, DKBY and QHLSR, the parameter rows and both buttons are swapped for the prompt text.
        if (!TextUtils.isEmpty(selectedName) && (selectedName.equals("PBX") ||
                selectedName.equals("DKBY") || selectedName.equals("QHLSR"))) { //隐藏按钮
            bt_recovery.setVisibility(View.GONE);
            bt_save.setVisibility(View.GONE);
            params_contanier.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan in which the first matching name wins. The method returns 0 when no entry
     * matches.
     */
    private int getPositionByName(String selectedName) {
        for (int i = 0; i < data.size(); i++) {
            if (selectedName.equals(data.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    @OnClick({R.id.bt_save, R.id.bt_recovery})
    public void onClick(View view) {
        if (view.getId() == R.id.bt_save) { //保存
            // Row i of params_contanier is paired with params i purely by child index.
            for (int i = 0; i < data.get(position).getParamsList().size(); i++) {
                Params params = data.get(position).getParamsList().get(i);
                if (params == null) {
                    continue;
                }
                // getChildAt returns only children that are currently laid out, so a row that is
                // not attached gives null and keeps its old value.
                LinearLayout relativeLayout = (LinearLayout) params_contanier.getChildAt(i);
                if (relativeLayout == null) {
                    continue;
                }
                IndexParamsSeekBar indexParamsSeekBar = (IndexParamsSeekBar) relativeLayout.getChildAt(0);
                // A progress of -1 means the parameter was never set. In that case save stops with
                // a toast and writes nothing, though values already copied into earlier Params
                // remain changed in memory.
                if (indexParamsSeekBar == null || indexParamsSeekBar.getProgress() == -1) {
                    ToastUtils.showLongToast(IndexSelectParamsActivity.this, "请为参数" + params.getName() + "赋值");
                    return;
                }
                // Example: min 2, max 250 and progress 300 set the bar to 250, and 250 is stored.
                if (params.getMin() > indexParamsSeekBar.getProgress()) {
                    indexParamsSeekBar.setProgress(params.getMin());
                } else if (params.getMax() < indexParamsSeekBar.getProgress()) {
                    indexParamsSeekBar.setProgress(params.getMax());
                }
                params.setValue(indexParamsSeekBar.getProgress());
            }
            GlobalDBManager.getInstance().writeIndexList(data);
            ToastUtils.showShortToast(IndexSelectParamsActivity.this, "参数保存成功");
        } else if (view.getId() == R.id.bt_recovery) { //恢复默认
            for (int i = 0; i < data.get(position).getParamsList().size(); i++) {
                Params params = data.get(position).getParamsList().get(i);
                if (params == null) {
                    continue;
                }
                // After the defaults are copied in, notifyDataSetChanged rebinds each row so
                // setItem shows the restored values.
                params.setValue(params.getDefValue());
            }
            GlobalDBManager.getInstance().writeIndexList(data);
            adapterParams.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        // For these three indices the params adapter keeps the previous index's rows while hidden;
        // only position and the highlight change.
        if ("PBX".equals(data.get(position).getName()) ||
                "DKBY".equals(data.get(position).getName()) ||
                "QHLSR".equals(data.get(position).getName())) { //隐藏按钮
            bt_recovery.setVisibility(View.GONE);
            bt_save.setVisibility(View.GONE);
            params_contanier.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        } else { //显示
            bt_recovery.setVisibility(View.VISIBLE);
            bt_save.setVisibility(View.VISIBLE);
            params_contanier.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
            adapterParams.setNewData(data.get(position).getParamsList());
            params_contanier.setAdapter(adapterParams);
        }

        // Stores the new name, persists it so initArgument restores it next time, and rebinds the
        // list so convert sees the new highlight.
        adapterList.setSelectedName(data.get(position).getName());
        KParamConfig.setIndexSelectName(IndexSelectParamsActivity.this, data.get(position).getName());
        adapterList.notifyDataSetChanged();

    }

    /**
     * Inner, not static, so convert can read and setSelectedName can write the activity's
     * selectedName.
     */
    class AdapterList extends BaseQuickAdapter<Index, BaseViewHolder> {

        public AdapterList(List<Index> data) {
            super(R.layout.item_select_param, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Index item) {
            helper.setText(R.id.item_text_param, item.getName());
            if (selectedName.equals(item.getName())) {
                // The selected row gets a flat grey background and every other row gets the
                // drawable, so rebinding clears any old highlight.
                helper.setBackgroundColor(R.id.item_text_param, Color.parseColor("#e5e5e5"));
            } else {
                helper.setBackgroundRes(R.id.item_text_param, R.drawable.bg_select_index_item);
            }
        }

        public void setSelectedName(String selectedName) {
            IndexSelectParamsActivity.this.selectedName = selectedName;
        }
    }

    /**
     * Each row hands its Params to the seek bar through setItem; the bar's progress is read back
     * at save time.
     */
    static class AdapterParams extends BaseQuickAdapter<Params, IndexViewHolder> {

        public AdapterParams(List<Params> data) {
            super(R.layout.item_select_index_param, data);
        }

        @Override
        protected void convert(IndexViewHolder helper, Params item) {
            IndexParamsSeekBar indexParamsSeekBar = helper.getIndexParamsSeekBar(R.id.item_seek_bar_param);
            indexParamsSeekBar.setItem(item);
        }
    }
}
