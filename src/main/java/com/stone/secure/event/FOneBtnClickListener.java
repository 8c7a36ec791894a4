/*
 * Callback interface with one no-argument method that is called when the confirm button is
 * clicked.
 */
package com.stone.secure.event;

public interface FOneBtnClickListener
{
  //确定
  void onFOneBtnClick();
}
