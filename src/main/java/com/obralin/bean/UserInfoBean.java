/*
 * Mutable holder for a user's profile, deposit and wallet values. Each field has a setter, and
 * walletBalance is the only one with a getter, so it is the only value read back through this
 * class.
 */
package com.obralin.bean;

/**
 * User details kept by UserInfoManager.
 */
public class UserInfoBean {

    private String realName;
    private String zone;
    /**
     * An int code; nothing in this class limits its range, so any value given to setSex is stored.
     */
    private int sex;
    private String loginName;
    private String country;
    private String inviteCode;
    private String depositCurrency;
    /**
     * Deposit and wallet amounts are doubles, unlike the cent longs of TransactionBean; no unit or
     * rounding is applied here.
     */
    private double depositAmount;
    private double walletBalance;
    private String walletCurrency;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setDepositCurrency(String depositCurrency) {
        this.depositCurrency = depositCurrency;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    /**
     * Plain assignment with no check, so a negative value is stored as given.
     */
    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWalletCurrency(String walletCurrency) {
        this.walletCurrency = walletCurrency;
    }
}
