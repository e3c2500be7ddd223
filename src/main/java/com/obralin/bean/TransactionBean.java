package com.obralin.bean;

import java.util.List;

/**
 * One page of wallet transactions.
 */
public class TransactionBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * Time in milliseconds.
         */
        private long gmtTrade;
        private String businessName;
        /**
         * Contains "cz" for money in, "gmqx" for a riding card purchase.
         */
        private String businessCode;
        /**
         * In cents.
         */
        private long money;
        /**
         * 0 wallet, 1 Alipay, 2 and 3 WeChat.
         */
        private int payType;

        public long getGmtTrade() {
            return gmtTrade;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public long getMoney() {
            return money;
        }

        public int getPayType() {
            return payType;
        }
    }
}
