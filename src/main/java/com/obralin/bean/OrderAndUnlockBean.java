/*
 * Holds three order numbers as Strings with a getter and setter each; all three are null until set
 * and are stored independently of each other.
 */
package com.obralin.bean;

public class OrderAndUnlockBean {
    private String undoneOrderNo;
    private String abnormalOrderNo;
    private String orderNo;

    @Override
    public String toString() {
        // Each number is quoted in the output, so an unset field shows as 'null' and not as an
        // empty value.
        return "OrderAndUnlockBean{" +
                "undoneOrderNo='" + undoneOrderNo + '\'' +
                ", abnormalOrderNo='" + abnormalOrderNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }

    public String getUndoneOrderNo() {
        return undoneOrderNo;
    }

    public void setUndoneOrderNo(String undoneOrderNo) {
        this.undoneOrderNo = undoneOrderNo;
    }

    public String getAbnormalOrderNo() {
        return abnormalOrderNo;
    }

    public void setAbnormalOrderNo(String abnormalOrderNo) {
        this.abnormalOrderNo = abnormalOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
