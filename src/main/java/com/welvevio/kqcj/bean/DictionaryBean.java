/*
 * Plain holder with a no-argument constructor and a getter and setter for each field. The f_ names
 * are kept as they stand in both the fields and the accessors.
 */
package com.welvevio.kqcj.bean;

/**
 * A dictionary entry used as a rating tag. f_type "1" tags belong to ratings of one to four
 * stars, any other type to five stars.
 */
public class DictionaryBean {

    /**
     * id is an int, so an entry that never had it set reads as 0.
     */
    private int id;
    private int f_parent_id;
    /**
     * f_type is text, so a test against "1" has to use equals, not ==.
     */
    private String f_type;
    private String f_name;
    private int f_weight;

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
}
