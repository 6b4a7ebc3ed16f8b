/*
 * Holds the logo and card type looked up for a card number while it is being bound.
 */
package com.welvevio.kqcj.bean;

/**
 * Bank of a card number being bound. accountType 1 is a debit card, 2 a credit card.
 */
public class BankCardBean {

    private String bankLogo;
    /**
     * Left unset, it stays 0, which is neither debit nor credit.
     */
    private int accountType;

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
