package com.obralin.bean;

import java.util.List;

/**
 * One page of the coupon history.
 */
public class CouponsDetailBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One history row; every value is shown as the text it arrives as.
     */
    public static class RecordsBean {
        private String operationTime;
        private String operation;
        private String operationValue;

        public String getOperationTime() {
            return operationTime;
        }

        public String getOperation() {
            return operation;
        }

        public String getOperationValue() {
            return operationValue;
        }
    }
}
