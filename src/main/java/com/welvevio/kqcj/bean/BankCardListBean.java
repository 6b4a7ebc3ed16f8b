/*
 * One bound card as the server lists it, with its id, logo, account number and type, plus a
 * selection flag used only in the app.
 */
package com.welvevio.kqcj.bean;

/**
 * A bound bank card. f_account_type "1" is a debit card. check is the pay screens' own selection
 * flag and is not sent by the server.
 */
public class BankCardListBean {

    private String id;
    private String bankLogo;
    private String f_account_no;
    /**
     * This is a string, so it has to be compared with "1", not with the number 1.
     */
    private String f_account_type;
    /**
     * Starts false on every new instance until setCheck changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getF_account_no() {
        return f_account_no;
    }

    public void setF_account_no(String f_account_no) {
        this.f_account_no = f_account_no;
    }

    public String getF_account_type() {
        return f_account_type;
    }

    public void setF_account_type(String f_account_type) {
        this.f_account_type = f_account_type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
