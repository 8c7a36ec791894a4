/*
 * A row of up to three teacher cards built from a list of VipTeacherParenResult. setData picks a
 * center index: 0 when there are fewer than three items, otherwise 1, after moving a preferred
 * teacher into slot 1. init then rebuilds the cards, selects the card at that index, and setData
 * reports that card's admin id to the listener. A click on another card deselects the current one,
 * and with three or more items it also moves the clicked card to the middle child slot. The
 * listener must be set before setData to receive the first selection, and the list passed in is
 * reordered in place.
 */
package com.stone.secure.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.secure.net.rxnet.result.VipTeacherParenResult;

import java.util.ArrayList;
import java.util.List;

public class TeacherSelectGroupView extends LinearLayout {

    // 导师的id，由外面传入
    private String mTeacherId = "";

    public TeacherSelectGroupView(Context context) {
        super(context);
    }

    public TeacherSelectGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 中间位置
    private int centerPos;
    // 当前选中的导师
    private TeacherSelectChildView currentView;
    // 导师列表
    List<VipTeacherParenResult> listData;

    // 选择导师的监听
    public interface OnTeacherSelectedListener {
        void onTeacherSelected(String adminId);
    }

    private OnTeacherSelectedListener listener;

    public void setListener(OnTeacherSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(String teacherId, ArrayList<VipTeacherParenResult> list) {
        // A null id becomes "", so TextUtils.isEmpty picks the name rule.
        mTeacherId = teacherId == null ? "" : teacherId;
        setData(list);
    }

    public void setData(ArrayList<VipTeacherParenResult> list) {
        listData = list;
        if (listData != null) {
            // 不足3个  0默认选中
            if (listData.size() < 3) {
                // With one or two items, the first item is selected.
                centerPos = 0;
            }
            // 3个及以上  处理默认中间位置
            else {
                centerPos = 1;
                // This moves the preferred teacher to index 1 of the caller's own list, which is
                // both the middle card and the selected one.
                setMomoTeacherCenter();
            }
        }
        // init returns at once for a null list, so the old cards stay in that case.
        init();
        // An empty list leaves centerPos at 0 with nothing to read, so no callback is made.
        if (listener != null && listData != null && !listData.isEmpty()) {
            listener.onTeacherSelected(listData.get(centerPos).getInfo().getAdmin_id());
        }
    }

    private void setMomoTeacherCenter() {
        // Each move removes at i and inserts at 1, so the size stays the same; with [A,B,C,D] and
        // D matching at i=3, the list becomes [A,D,B,C].
        for (int i = 0; i < listData.size(); i++) {
            if (TextUtils.isEmpty(mTeacherId)) {
                // 没有传入导师id时，按名字把指定老师移到中间
                if (listData.get(i).getInfo().getRealname().contains("青青")) {
                    VipTeacherParenResult result = listData.get(i);
                    listData.remove(i);
                    listData.add(1, result);
                }
            } else {
                if (TextUtils.equals(listData.get(i).getInfo().getAdmin_id(), mTeacherId)) {
                    VipTeacherParenResult result = listData.get(i);
                    listData.remove(i);
                    listData.add(1, result);
                }
            }


        }
    }

    private void init() {
        if (listData == null) {
            return;
        }
        // Every setData call rebuilds the cards from scratch.
        removeAllViews();

        // Only the first three entries get a card; with five items, only indexes 0 to 2 are shown.
        for (int i = 0; i < (listData.size() > 3 ? 3 : listData.size()); i++) {
            TeacherSelectChildView view = new TeacherSelectChildView(getContext());
            view.setName(listData.get(i).getInfo().getRealname());
            view.setHeader(listData.get(i).getInfo().getImages());

            // 保存导师id
            view.setTag(listData.get(i).getInfo().getAdmin_id());
            // 保存导师胜率
            view.setRate(listData.get(i).getInfo().getWin());

            // The other cards are not given setUnSelected here, so they keep their starting scale
            // until a later click.
            if (i == centerPos) {
                view.setSelected();
                currentView = view;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the card that is already selected does nothing and reports
                    // nothing.
                    if (currentView == v) {
                        return;
                    }
                    // 有三个或者三个以上选项，才有切换位置的动画
                    if (listData.size() > 2) {
                        currentView.setUnSelected();
                        // Removing the card and adding it back at child index 1 moves it to the
                        // middle: with children [A,B,C], B selected and C clicked, the order
                        // becomes [A,C,B]; listData itself keeps its order.
                        removeView(v);
                        addView(v, 1);
                        currentView = (TeacherSelectChildView) v;
                        currentView.setSelected();

                        // 只有两个选项，只做放大的动画效果
                    } else if (listData.size() == 2) {
                        // With two cards, neither card moves; only the selection and its animation
                        // change.
                        currentView.setUnSelected();
                        currentView = (TeacherSelectChildView) v;
                        currentView.setSelected();
                    }

                    // The listener receives the clicked card's admin id, taken from its tag.
                    if (listener != null) {
                        listener.onTeacherSelected((String) v.getTag());
                    }
                }
            });
            addView(view);
        }
    }

}
