package com.obralin.util.fastble.scan;

/**
 * What a scan reports: with a device MAC set, only that device.
 */
public class BleScanRuleConfig {

    private String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }

    public static class Builder {

        private String deviceMac;

        public Builder setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.deviceMac = deviceMac;
            return config;
        }
    }
}
