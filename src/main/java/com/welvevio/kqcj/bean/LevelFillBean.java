/*
 * Extends DictionaryBean with one boolean. select starts false, so every tag begins unselected
 * until setSelect(true).
 */
package com.welvevio.kqcj.bean;

/**
 * A rating tag as shown in the tag grid: a DictionaryBean's fields plus the selection flag the
 * screen toggles on tap.
 */
public class LevelFillBean extends DictionaryBean {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
