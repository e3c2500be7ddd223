package com.obralin.bean;

import java.util.List;

/**
 * Recharge promotion; the first rule line is shown on the recharge screen.
 */
public class WalletRechargeInfoBean {

    private List<String> rule;

    public List<String> getRule() {
        return rule;
    }
}
