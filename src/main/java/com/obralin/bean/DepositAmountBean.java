/*
 * Data holder for a credit score and a deposit amount, with getters, setters and a toString for
 * logging.
 */
package com.obralin.bean;

/**
 * 押金及芝麻信用分信息
 */

public class DepositAmountBean {
    private int antCredit;//芝麻信用分
    /**
     * Stored as a long, so it only holds whole values of whatever unit the data uses.
     */
    private long depositMoney;//押金

    public int getAntCredit() {
        return antCredit;
    }

    public void setAntCredit(int antCredit) {
        this.antCredit = antCredit;
    }

    public long getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(long depositMoney) {
        this.depositMoney = depositMoney;
    }

    @Override
    public String toString() {
        return "DepositAmountBean{" +
                "antCredit=" + antCredit +
                ", depositMoney=" + depositMoney +
                '}';
    }
}
