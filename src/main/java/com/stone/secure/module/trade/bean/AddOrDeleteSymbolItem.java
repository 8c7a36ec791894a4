package com.stone.secure.module.trade.bean;

/**
 * One row of the add-to-watch-list page. Sorting puts the tradable symbols before the reference
 * ones and keeps the order within each part.
 */
public class AddOrDeleteSymbolItem implements Comparable<AddOrDeleteSymbolItem> {

    private String symbol;
    private String chSymbol;
    /**
     * true when the symbol can't be traded and is listed for reference only.
     */
    private boolean reference;
    /**
     * true when the symbol is in the watch list.
     */
    private boolean selected;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getChsymbol() {
        return chSymbol;
    }

    public void setChSymbol(String chSymbol) {
        this.chSymbol = chSymbol;
    }

    public boolean isReference() {
        return reference;
    }

    public void setReference(boolean reference) {
        this.reference = reference;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(AddOrDeleteSymbolItem other) {
        return Boolean.compare(reference, other.reference);
    }
}
