/*
 * Binds each question in the Q&A square list: refresh-status tips, the asker's name (masked when
 * it is all digits), content, time, images, the quoted original viewpoint and a nested list of
 * appended asks. convert runs resetTip first so a recycled row starts with every tip removed. The
 * item's refresh flags may then show one tip. If several flags are set the later call wins, so the
 * end tip beats the error tip. Clicks on the open, append-ask, image and refresh areas go to the
 * adapter's child-click listener.
 */
package com.stone.secure.module.interactive;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.researchinstitute.view.CustomListViewGroup;
import com.stone.secure.net.rxnet.result.AskAndAnserResult;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.AutoImagesLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class QuestionAndAnswerSquareAdapter extends BaseQuickAdapter<AskAndAnserResult, HomeViewHolder> {

    public QuestionAndAnswerSquareAdapter(List<AskAndAnserResult> list) {
        super(R.layout.question_and_answer_square_item, list);
    }

    @Override
    protected void convert(final HomeViewHolder helper, AskAndAnserResult item) {
        helper.addOnClickListener(R.id.ll_open)
                .addOnClickListener(R.id.ll_append_ask)
                .addOnClickListener(R.id.auto_image);
        resetTip(helper);
        if (item.isPreFrist()) {
            showFresh(helper);
        }

        if (item.isRefreshErr()) {

            showErr(helper);
        }

        if (item.isRefreshEnd()) {

            showEnd(helper);
        }

        // For example, "13812345678" is shown as "13***78", while shorter or non-digit names
        // appear unchanged.
        if (item != null && item.getName() != null && isNumeric(item.getName()) && item.getName().length() > 3) {
            String name = item.getName().substring(0, 2) + "***" + item.getName().substring(item.getName().length() - 2);
            // setGone(id, true) makes a view visible and false removes it, so the append-ask
            // button appears only when isCanQuestion is true.
            helper.setImageResource(R.id.iv_head, R.drawable.head_pic_gray)
                    .setText(R.id.tv_account_name, name)
                    .setText(R.id.tv_ask_content, item.getContent())
                    .setText(R.id.tv_time, item.getTimeDescribe())
                    .setGone(R.id.ll_append_ask, item.isCanQuestion())
                    .addOnClickListener(R.id.ll_fresh);
        } else {
            helper.setImageResource(R.id.iv_head, R.drawable.head_pic_gray)
                    .setText(R.id.tv_account_name, item.getName())
                    .setText(R.id.tv_ask_content, item.getContent())
                    .setText(R.id.tv_time, item.getTimeDescribe())
                    .setGone(R.id.ll_append_ask, item.isCanQuestion())
                    .addOnClickListener(R.id.ll_fresh);
        }

        // tv_who appears when the name equals the logged-in account. An empty name leaves it as it
        // was.
        if (!TextUtils.isEmpty(item.getName()))
            helper.setGone(R.id.tv_who, item.getName().equals(UserManager.instance().getAccount()));

        AutoImagesLayout autoImagesLayout = helper.getView(R.id.auto_image);

        if (item.getImgUrls() != null && item.getImgUrls().length != 0) {
            autoImagesLayout.setVisibility(View.VISIBLE);
            autoImagesLayout.setImgs(item.getImgUrls());
        }
        else
        {
            autoImagesLayout.setVisibility(View.GONE);
        }


        // The viewpoint block is removed when there is no original content. Otherwise the prefix
        // string and the content are rendered together as HTML.
        if(TextUtils.isEmpty(item.getOriginContent()))
        {
            helper.setGone(R.id.ll_view_point,false);
        }
        else
        {
            helper.setGone(R.id.ll_view_point,true);
            String viewpoint = mContext.getString(R.string.original_viewpoint)+item.getOriginContent() ;
            TextView textView = helper.getView(R.id.tv_viewpoint);
            textView.setText(Html.fromHtml(viewpoint));
        }


        createList(item, helper);
    }

    /**
     * This is the same digit-only check as the append-ask filler, and empty input matches.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Uses setVisible, so these keep their space. The whole tip row is hidden 2000 ms later if it
     * still shows the end tip, so a recycled row rebound to another tip keeps it.
     */
    private void showEnd(HomeViewHolder helper) {
        helper.setVisible(R.id.ll_fresh, false);
        helper.setVisible(R.id.ll_refresh_err, false);
        helper.setVisible(R.id.ll_refresh_end, true);
        final View textView = helper.getView(R.id.rl_refresh);
        final View endView = helper.getView(R.id.ll_refresh_end);
        endView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (endView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * Unlike showEnd, this uses setGone so the hidden tips take no space, and nothing hides the
     * row later.
     */
    private void showErr(HomeViewHolder helper) {
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, true);
        helper.setGone(R.id.ll_refresh_end, false);
        helper.getView(R.id.rl_refresh);
    }

    private void showFresh(HomeViewHolder helper) {
        helper.setGone(R.id.ll_fresh, true);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);

    }

    /**
     * Shows the tip container with all three tips removed. This also undoes a row hidden by an
     * earlier showEnd timer.
     */
    private void resetTip(HomeViewHolder helper) {
        helper.setGone(R.id.rl_refresh, true);
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);
    }

    /**
     * Rebuilds the nested list on every bind. Old children are removed first, so a recycled row
     * never keeps another item's appended asks.
     */
    private void createList(AskAndAnserResult item, HomeViewHolder helper) {
        LinearLayout list_linearlayout = helper.getView(R.id.ll_list);
        if (list_linearlayout != null && !SysUtil.isEmpty(item.getChild())) {
            helper.setGone(R.id.iv_triangle_up,true);
            list_linearlayout.setVisibility(View.VISIBLE);
            list_linearlayout.removeAllViews();
            CustomListViewGroup listViewGroup = new CustomListViewGroup(mContext, 1,
                    item.getChild(), R.layout.append_ask_item);
            // The filler fills the appended-ask rows from the item's Child entries.
            listViewGroup.setListener(new OnAppendAskItemFillterListeneriml(mContext, item.getChild()));
            listViewGroup.notifalDataSetChanged();
            list_linearlayout.addView(listViewGroup);
        } else {
            list_linearlayout.setVisibility(View.GONE);
            // The up-triangle is shown only together with the nested list.
            helper.setGone(R.id.iv_triangle_up,false);
        }

    }

}
