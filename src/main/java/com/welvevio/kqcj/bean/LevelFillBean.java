package com.welvevio.kqcj.bean;

/**
 * A rating tag as shown in the tag grid: a DictionaryBean's fields plus the selection flag the
 * screen toggles on tap.
 */
public class LevelFillBean {

    private int id;
    private int f_parent_id;
    private String f_type;
    private String f_name;
    private int f_weight;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getF_parent_id() {
        return f_parent_id;
    }

    public void setF_parent_id(int f_parent_id) {
        this.f_parent_id = f_parent_id;
    }

    public String getF_type() {
        return f_type;
    }

    public void setF_type(String f_type) {
        this.f_type = f_type;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public int getF_weight() {
        return f_weight;
    }

    public void setF_weight(int f_weight) {
        this.f_weight = f_weight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
