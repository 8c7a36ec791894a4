/*
 * Detects the soft keyboard opening or closing by comparing the window's visible display height on
 * every global layout pass against a stored baseline. The first pass only records that baseline; a
 * later drop of more than 200 pixels reports a show and a rise of more than 200 reports a hide,
 * each with the difference, and only those reports move the baseline. setListener builds an
 * instance, which registers itself on the view tree, then attaches the callback; removeListener
 * detaches the most recent registration through the static fields.
 */
package com.stone.secure.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardShowOrHideUtil {
	private static View rootView;
	private static ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
	/**
	 * Last accepted visible height in pixels; 0 means no baseline yet, so the first layout pass
	 * only stores it.
	 */
	int rootViewVisibleHeight;

	public SoftKeyBoardShowOrHideUtil(View Root) {
		rootView = Root;
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// 获取当前根视图在屏幕上显示的大小
				Rect r = new Rect();
				// Its own root, as the static one is cleared by removeListener.
				Root.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();

				// Example: baseline 1920, keyboard opens and the frame becomes 1100, 1920 - 1100 =
				// 820 > 200, so keyBoardShow(820) fires and the baseline becomes 1100.
				if (rootViewVisibleHeight == 0) {
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				//根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
				if (rootViewVisibleHeight == visibleHeight) {
					return;
				}
				//根视图显示高度变小超过一定范围，可以看作软键盘由隐藏变为显示
				if (rootViewVisibleHeight - visibleHeight > 200) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				//根视图显示高度变大超过一定范围，可以看作软键盘由显示变为隐藏
				if (visibleHeight - rootViewVisibleHeight > 200) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
					}
					// Changes of 200 pixels or less fall through without moving the baseline, so
					// several small shifts add up against the old value and can later cross the
					// threshold together.
					rootViewVisibleHeight = visibleHeight;
					return;
				}

			}
		};

		// Registration happens here, before the callback is set, so a layout pass in between only
		// updates the baseline through the null checks.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	/**
	 * The static fields hold only the latest instance, so this detaches only the most recently
	 * registered listener and does nothing without a prior construction.
	 */
	public static void removeListener(){
		if (rootView == null || globalLayoutListener == null) {
			return;
		}
		// API 16 added removeOnGlobalLayoutListener; older releases only have the deprecated
		// removeGlobalOnLayoutListener.
		if (Build.VERSION.SDK_INT >= 16) {
			rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		} else {
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
		}
		rootView = null;
		globalLayoutListener = null;
	}
	private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener){
		onSoftKeyBoardChangeListener = listener;
	}

	/**
	 * Each call registers one more layout listener and overwrites the static references.
	 */
	public static void setListener(View rootView,OnSoftKeyBoardChangeListener listener){
		SoftKeyBoardShowOrHideUtil softKeyBoardShowOrHideUtil = new SoftKeyBoardShowOrHideUtil(rootView);
		softKeyBoardShowOrHideUtil.setOnSoftKeyBoardChangeListener(listener);
	}

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

}
