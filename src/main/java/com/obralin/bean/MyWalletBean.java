/*
 * Holds five values, four as int and one as float, with a getter and setter for each and a
 * toString that lists all five.
 */
package com.obralin.bean;

public class MyWalletBean {

    private int deposit;
    /**
     * wallet is a float, so it carries about seven significant digits and prints in decimal form,
     * for example 0.0 for an unset instance and 12.5 after setWallet(12.5f).
     */
    private float wallet;
    private int zhimaCredit;
    private int status;
    private int couponCount;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public float getWallet() {
        return wallet;
    }

    public void setWallet(float wallet) {
        this.wallet = wallet;
    }

    public int getZhimaCredit() {
        return zhimaCredit;
    }

    public void setZhimaCredit(int zhimaCredit) {
        this.zhimaCredit = zhimaCredit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    @Override
    public String toString() {
        return "MyWalletBean{" +
                "deposit=" + deposit +
                ", wallet=" + wallet +
                ", zhimaCredit=" + zhimaCredit +
                ", status=" + status +
                ", couponCount=" + couponCount +
                '}';
    }
}
