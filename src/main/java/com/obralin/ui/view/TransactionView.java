/*
 * A callback pair that delivers a TransactionBean on success or an error string on failure.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.TransactionBean;

public interface TransactionView extends ProgressView {
    void getTransactionSuccess(TransactionBean transactionBean);

    void getTransactionFailed(String error);
}
