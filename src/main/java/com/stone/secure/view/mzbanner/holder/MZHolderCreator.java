package com.stone.secure.view.mzbanner.holder;

/**
 * Makes a new MZViewHolder for every banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
